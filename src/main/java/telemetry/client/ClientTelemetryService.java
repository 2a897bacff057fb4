package telemetry.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.TelemetryData;

import ipc.RemoteProxyBase;

/**
 * Proxy for the remote telemetry service.
 */
final class ClientTelemetryService
        extends RemoteProxyBase {
    ClientTelemetryService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    /**
     * Sends one TelemetryData without waiting for the service (one-way, code 1): a presence
     * marker, then the data. A failed send is logged, not thrown.
     */
    final void logTelemetry(TelemetryData telemetryData) {
        Parcel parcel = obtainParcel();
        try {
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            asBinder().transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            Log.w("ClientTelemetry", "Failed to send telemetry", e);
        } finally {
            parcel.recycle();
        }
    }
}
