/*
 * Sends one Bundle plus the task's wall-clock creation time to the measurement client. Type 0 uses
 * transaction code 8 and every other type uses 44; the parcel layout is otherwise identical. The
 * client handle is read only when the task runs, so it must have been set by the time the queue
 * reaches the task.
 */
package measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import common.ObjectUtils;

final class SetBundleTask extends ServiceTask {
    final Bundle bundle;
    final MeasurementService owner;
    /**
     * Only 0 is singled out; any other value takes the code-44 branch.
     */
    public final int type;

    public SetBundleTask(MeasurementService owner, Bundle bundle, int type) {
        super(owner, true);
        this.type = type;
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    final void execute() throws RemoteException {
        switch (type) {
            case 0:
                BinderHandle binderHandle = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle);
                Bundle bundle = this.bundle;
                long timestamp = this.creationTime;
                ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
                Parcel parcel = serviceProxy.obtainParcel();
                // The write order, Bundle first and then the long, defines the layout the
                // receiving side gets.
                ParcelUtil.writeParcelable(parcel, bundle);
                parcel.writeLong(timestamp);
                serviceProxy.transact(parcel, 8);
                break;
            default:
                BinderHandle binderHandle2 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle2);
                Bundle bundle2 = this.bundle;
                long timestamp2 = this.creationTime;
                ServiceProxy serviceProxy2 = (ServiceProxy) binderHandle2;
                Parcel parcel2 = serviceProxy2.obtainParcel();
                ParcelUtil.writeParcelable(parcel2, bundle2);
                parcel2.writeLong(timestamp2);
                serviceProxy2.transact(parcel2, 44);
                break;
        }
    }

}
