/* Stand-in for Play services' ClientSettings (not available here): a type only. */
package service;

public final class ConnectionSettings {
}
