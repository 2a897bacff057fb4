/*
 * Factory named in TelemetryClient's API definition; it turns generic connection arguments into a
 * TelemetryClientImpl.
 */
package telemetry.client;

import android.content.Context;
import android.os.Looper;

import api.ClientOptions;
import api.ServiceClient;

import app.dispatch.ClientBase;

import app.gms.api.ConnectionListener;
import app.gms.api.FailureListener;

import service.ConnectionSettings;
import service.TelemetryOptions;

final class TelemetryClientBuilder
        extends ClientBase {
    @Override
    public final ServiceClient buildClient(Context context, Looper looper,
                                    ConnectionSettings settings,
                                    ClientOptions options, ConnectionListener listener,
                                    FailureListener failureListener) {
        // The options must be a TelemetryOptions, because any other type fails this cast with a
        // ClassCastException.
        TelemetryOptions t=(TelemetryOptions)options;
        return new TelemetryClientImpl(context,looper,settings,t,listener,failureListener);
    }
}
