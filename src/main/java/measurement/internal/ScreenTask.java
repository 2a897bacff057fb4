/*
 * Sends screen-related calls to the measurement client, choosing payload kind and transaction code
 * by type. Type 0 sends two strings and a Bundle (code 9). Type 1 sends two strings and a
 * ResultFuture binder for a reply (code 10). Any other type sends a wrapped Activity, two strings
 * and the creation time (code 15), and the Activity constructor fixes type at 2. When
 * ServiceTask.run skips the task or it fails, onSkipped completes the type-1 future so its waiter
 * still gets a result.
 */
package measurement.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import remote.loader.ObjectWrapper;
import common.ObjectUtils;

final class ScreenTask extends ServiceTask {
    final String origin;
    final String name;
    final MeasurementService owner;
    /**
     * Holds a Bundle, a ResultFuture or an Activity depending on type, and execute casts it to
     * match. A mismatched pair throws ClassCastException when the task runs.
     */
    final Object payload;
    public final int type;

    public ScreenTask(MeasurementService owner, String origin, String name, Object payload, int type) {
        super(owner, true);
        this.type = type;
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.payload = payload;
    }

    public ScreenTask(MeasurementService owner, Activity activity, String origin, String name) {
        super(owner, true);
        this.type = 2;
        this.owner = owner;
        this.payload = activity;
        this.origin = origin;
        this.name = name;
    }

    @Override
    final void execute() throws RemoteException {
        switch (type) {
            case 0:
                BinderHandle binderHandle = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle);
                Bundle bundle = (Bundle) payload;
                String originText = origin;
                String nameText = name;
                ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
                Parcel parcel = serviceProxy.obtainParcel();
                parcel.writeString(originText);
                parcel.writeString(nameText);
                ParcelUtil.writeParcelable(parcel, bundle);
                serviceProxy.transact(parcel, 9);
                break;
            case 1:
                BinderHandle binderHandle2 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle2);
                ResultFuture resultFuture = (ResultFuture) payload;
                String originText2 = origin;
                String nameText2 = name;
                ServiceProxy serviceProxy2 = (ServiceProxy) binderHandle2;
                Parcel parcel2 = serviceProxy2.obtainParcel();
                parcel2.writeString(originText2);
                parcel2.writeString(nameText2);
                ParcelUtil.writeStrongBinder(parcel2, resultFuture);
                serviceProxy2.transact(parcel2, 10);
                break;

            default:
                BinderHandle binderHandle3 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle3);
                // The Activity is wrapped so it travels as a binder object rather than being
                // parceled.
                ObjectWrapper wrap = ObjectWrapper.wrap((Activity) payload);
                String originText3 = this.origin;
                String nameText3 = this.name;
                long timestamp = this.creationTime;
                ServiceProxy serviceProxy3 = (ServiceProxy) binderHandle3;
                Parcel parcel3 = serviceProxy3.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel3, wrap);
                parcel3.writeString(originText3);
                parcel3.writeString(nameText3);
                parcel3.writeLong(timestamp);
                serviceProxy3.transact(parcel3, 15);
                break;
        }
    }

    @Override
    protected final void onSkipped() {
        switch (type) {
            // Only type 1 carries a future; the other types have nothing to complete.
            case 1:
                ResultFuture resultFuture = (ResultFuture) payload;
                resultFuture.set(null);
                break;
        }
    }
}
