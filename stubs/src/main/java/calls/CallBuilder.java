/* Stand-in for Play services' TaskApiCall.Builder (not available here): only the members this project calls.
 * Features and auto-resolution only matter to a real Play services host, so they are accepted and not kept. */
package calls;

import com.google.android.gms.common.Feature;

public final class CallBuilder {
    private ClientCall call;

    CallBuilder() {
    }

    public void setFeatures(Feature... features) {
    }

    public void disableAutoResolve() {
    }

    public void setCall(ClientCall call) {
        this.call = call;
    }

    public ServiceCall build() {
        return new ServiceCall(call);
    }
}
