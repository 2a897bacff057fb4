/*
 * A Binder that stands in for the telemetry service. It accepts transaction code 1 when it carries
 * a TelemetryData, and records the version int that comes with it.
 */
package telemetry.client;

import android.os.Binder;
import android.os.Parcel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Host-side telemetry service: keeps the version of each TelemetryData logged to it.
 */
final class FakeTelemetryService extends Binder {
    final List<Integer> versions = new CopyOnWriteArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // The first int is the null flag that j1_2.b writes: 0 means no TelemetryData follows, so
        // such a call is refused like any other code.
        if (code != 1 || data.readInt() == 0) {
            return false;
        }
        versions.add(data.readInt());
        return true;
    }
}
