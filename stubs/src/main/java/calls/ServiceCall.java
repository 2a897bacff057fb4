/* Stand-in for Play services' TaskApiCall (not available here): only the members this project calls. */
package calls;

public final class ServiceCall {
    private final ClientCall call;

    ServiceCall(ClientCall call) {
        this.call = call;
    }

    public static CallBuilder builder() {
        return new CallBuilder();
    }

    public ClientCall getCall() {
        return call;
    }
}
