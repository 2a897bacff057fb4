/*
 * Sends telemetry data to a bound platform service through the service API layer. Every instance
 * shares one static API definition, built once with TelemetryClientBuilder. sendTelemetry wraps
 * the data in a TelemetryRequest and returns the pending TaskResult.
 */
package telemetry.client;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import api.ApiSettings;
import api.ServiceApi;

import calls.CallBuilder;
import calls.ServiceCall;

import core.ApiDefinition;

import features.Features;

import logging.Logger;

import service.TelemetryOptions;

import tasks.TaskResult;

public final class TelemetryClient
        extends ServiceApi {
    private static final ApiDefinition API;
    static {
        Logger key = new Logger();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        API = new ApiDefinition("ClientTelemetry.API", clientBuilder, key);
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, ApiSettings.defaults);
    }

    public final TaskResult sendTelemetry(TelemetryData telemetryData) {
        CallBuilder builder = ServiceCall.builder();
        builder.setFeatures(Features.primary);
        builder.disableAutoResolve();
        builder.setCall(new TelemetryRequest(telemetryData));
        // The returned task is completed with null by TelemetryRequest.invoke.
        return execute(builder.build());
    }
}
