/* Stand-in for Play services' Api.ApiOptions (not available here): a marker for the options a client is built with. */
package api;

public interface ClientOptions {
}
