/* Stand-in for Play services' Api.Client (not available here): only the members this project calls. */
package api;

public interface ServiceClient {
    /**
     * Starts connecting; the client reports the outcome to the listeners it was built with.
     */
    void connect();
}
