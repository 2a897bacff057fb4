/*
 * Connects the measurement client and sends it the first call, code 1, carrying a wrapped Context,
 * a zzz describing versions and identity, and the creation time. It stores the connected client in
 * the service's measurementClient, which every other task reads, so it has to run before them in
 * the queue. Unlike the other tasks it catches its own exceptions and reports them with its own
 * flags.
 */
package measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzz;
import version.BuildVersion;
import dynamite.DynamiteVersions;
import remote.loader.ObjectWrapper;
import common.ObjectUtils;

final class InitializeTask extends ServiceTask {
    final Context context;
    final Bundle bundle;
    final MeasurementService owner;
    final String origin;
    final String name;

    InitializeTask(MeasurementService owner, String name, Context context, Bundle bundle) {
        super(owner, true);
        this.owner = owner;
        this.origin = "am";
        this.name = name;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public final void execute() {
        MeasurementService measurementService = owner;
        String name = this.name;
        String origin = this.origin;
        Context context = this.context;
        try {
            String tag = null;
            // origin is always "am" here. When the pair is not recognised, both origin and name
            // are cleared and tag stays null.
            if (MeasurementService.isKnownOrigin(origin, name)) {
                tag = measurementService.tag;
            } else {
                origin = null;
                name = null;
            }
            ObjectUtils.checkNotNull(context);
            measurementService.measurementClient = measurementService.connectClient(context);
            if (measurementService.measurementClient == null) {
                Log.w(measurementService.tag, "Failed to connect to measurement client.");
                // Returning here leaves measurementClient null, so later tasks read a null client.
                return;
            }
            int localVersion = DynamiteVersions.getLocalVersion(context, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteVersions.getRemoteVersion(context, "com.google.android.gms.measurement.dynamite", false);
            // The module version is the larger of the two, and the flag is true only when the
            // local one is newer. Local 12 with remote 10 gives 12 and true; equal versions give
            // false.
            zzz params = new zzz(39065L, (long) Math.max(localVersion, remoteVersion), remoteVersion < localVersion, tag, origin, name, this.bundle, BuildVersion.getVersionString(context));
            BinderHandle binderHandle = measurementService.measurementClient;
            ObjectUtils.checkNotNull(binderHandle);
            Context context2 = this.context;
            ObjectWrapper wrap = ObjectWrapper.wrap(context2);
            long timestamp = this.creationTime;
            ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
            Parcel parcel = serviceProxy.obtainParcel();
            ParcelUtil.writeStrongBinder(parcel, wrap);
            ParcelUtil.writeParcelable(parcel, params);
            parcel.writeLong(timestamp);
            serviceProxy.transact(parcel, 1);
        } catch (Exception e) {
            measurementService.reportException(e, true, false);
        }
    }

}
