/*
 * Callbacks for a connection that becomes established or is suspended, the latter with an integer
 * cause.
 */
package app.gms.api;

public interface ConnectionListener {
  void onConnectionSuspended(int cause);

  void onConnected();
}
