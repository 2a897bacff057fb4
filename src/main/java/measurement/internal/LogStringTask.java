/*
 * Sends one string and the task's elapsed-realtime timestamp to the measurement client. Type 0
 * uses code 23 and any other type uses 24; the parcel layout is the same in both branches.
 */
package measurement.internal;

import android.os.Parcel;
import android.os.RemoteException;

import common.ObjectUtils;

final class LogStringTask extends ServiceTask {
    final MeasurementService owner;
    final String value;
    public final int type;

    public LogStringTask(MeasurementService owner, String value, int type) {
        super(owner, true);
        // Any value other than 0 maps to code 24.
        this.type = type;
        this.owner = owner;
        this.value = value;
    }

    @Override
    final void execute() throws RemoteException {
        switch (type) {
            case 0:
                BinderHandle binderHandle = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle);
                String text = value;
                // elapsedTime is the boot-based clock captured at construction, not the wall-clock
                // creationTime other tasks send, so clock changes do not affect it.
                long elapsed = this.elapsedTime;
                ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
                Parcel parcel = serviceProxy.obtainParcel();
                parcel.writeString(text);
                parcel.writeLong(elapsed);
                serviceProxy.transact(parcel, 23);
                break;
            default:
                BinderHandle binderHandle2 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle2);
                String text2 = value;
                long elapsed2 = this.elapsedTime;
                ServiceProxy serviceProxy2 = (ServiceProxy) binderHandle2;
                Parcel parcel2 = serviceProxy2.obtainParcel();
                parcel2.writeString(text2);
                parcel2.writeLong(elapsed2);
                serviceProxy2.transact(parcel2, 24);
                break;
        }
    }

}
