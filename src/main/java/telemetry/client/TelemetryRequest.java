/*
 * A single telemetry call, run against a connected TelemetryClientImpl.
 */
package telemetry.client;

import com.google.android.gms.common.internal.TelemetryData;

import api.ServiceClient;

import calls.ClientCall;

import tasks.TaskSource;

final class TelemetryRequest
        implements ClientCall {
    private final TelemetryData telemetryData;

    TelemetryRequest(TelemetryData telemetryData) {
        this.telemetryData=telemetryData;
    }

    @Override
    public final void invoke(ServiceClient client, TaskSource source) {
        ((ClientTelemetryService)((TelemetryClientImpl)client).getService()).logTelemetry(
                telemetryData);
        // The task completes with null as soon as logTelemetry returns, and no reply from the
        // service is read.
        source.setResult(null);
    }
}
