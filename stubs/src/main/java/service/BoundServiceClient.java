/* Stand-in for Play services' GmsClient (not available here): only the members this project calls.
 * It binds the service that answers getStartAction() in the Play services package and wraps its binder. */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ServiceClient;
import app.gms.api.ConnectionListener;
import app.gms.api.FailureListener;
import com.google.android.gms.common.Feature;

/**
 * Binds the Play services service that answers getStartAction() and reports the outcome to the two
 * listeners. The looper, service id and settings are ignored in this stub, so callbacks arrive on
 * the thread that delivers ServiceConnection events, unlike GmsClient, which hands them to its
 * given looper.
 */
public abstract class BoundServiceClient implements ServiceClient {
    /** ConnectionResult.SERVICE_MISSING: nothing answered the bind. */
    private static final int SERVICE_MISSING = 1;

    private final Context context;
    private final ConnectionListener connectionListener;
    private final FailureListener failureListener;
    private volatile IInterface service;

    protected BoundServiceClient(Context context, Looper looper, int serviceId, ConnectionSettings settings,
                                 ConnectionListener connectionListener, FailureListener failureListener) {
        this.context = context;
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    protected Bundle getExtraArgs() {
        return new Bundle();
    }

    protected abstract String getStartAction();

    protected abstract String getServiceDescriptor();

    public int getMinVersion() {
        return 0;
    }

    public Feature[] getFeatures() {
        return new Feature[0];
    }

    public IInterface getService() {
        return service;
    }

    @Override
    public void connect() {
        Intent intent = new Intent(getStartAction()).setPackage("com.google.android.gms").putExtras(getExtraArgs());
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = createServiceInterface(binder);
                if (service == null) {
                    failureListener.onConnectionFailed(SERVICE_MISSING);
                    context.unbindService(this);
                } else {
                    connectionListener.onConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                connectionListener.onConnectionSuspended(1);
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            failureListener.onConnectionFailed(SERVICE_MISSING);
        }
    }
}
