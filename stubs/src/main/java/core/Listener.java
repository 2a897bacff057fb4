/* Stand-in for Play services' ListenerHolder.ListenerKey (not available here): a type only. */
package core;

public interface Listener {
}
