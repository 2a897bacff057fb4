/*
 * Connection to the client telemetry service. It names the start action and the interface
 * descriptor to bind with, and it passes its TelemetryOptions as extra arguments. It turns the
 * returned binder into the ClientTelemetryService that TelemetryRequest calls.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.gms.api.ConnectionListener;
import app.gms.api.FailureListener;

import features.Features;

import service.BoundServiceClient;
import service.ConnectionSettings;
import service.TelemetryOptions;

public final class TelemetryClientImpl
        extends BoundServiceClient {
    private final TelemetryOptions options;

    public TelemetryClientImpl(Context context, Looper looper, ConnectionSettings settings,
                               TelemetryOptions options,
                               ConnectionListener listener, FailureListener failureListener) {
        super(context, looper, 270, settings, listener, failureListener);
        this.options=options;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if (binder==null){
            return null;
        }else{
            // If the binder already holds a local ClientTelemetryService, that object is returned
            // directly; otherwise a new ClientTelemetryService wraps the remote binder.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            return (localInterface instanceof ClientTelemetryService)?(ClientTelemetryService)localInterface:new ClientTelemetryService(binder);
        }
    }

    @Override
    protected final Bundle getExtraArgs() {
        // The options are handed over as a Bundle of extra arguments.
        return options.toBundle();
    }

    @Override
    protected final String getStartAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final int getMinVersion() {
        return 203390000;
    }

    @Override
    public final Feature[] getFeatures() {
        return Features.all;
    }
}
