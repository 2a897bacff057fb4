/*
 * Checked exception for failing to obtain a remote package context or load its creator.
 */
package remote.loader;

public final class RemoteContextException extends Exception {
  public RemoteContextException() {
    super("Could not get remote context.");
  }

  public RemoteContextException(String message, Exception cause) {
    super(message, cause);
  }
}
