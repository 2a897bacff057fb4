/* Stand-in for Play services' TelemetryLoggingOptions (not available here): only the members this project calls. */
package service;

import android.os.Bundle;

import api.ClientOptions;

public final class TelemetryOptions implements ClientOptions {
    public static final TelemetryOptions DEFAULT = new TelemetryOptions();

    private TelemetryOptions() {
    }

    /**
     * The default options carry nothing.
     */
    public Bundle toBundle() {
        return new Bundle();
    }
}
