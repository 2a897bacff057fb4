/*
 * Passes a ResultFuture binder to the measurement client as the sole argument of one of five
 * calls, so the client can answer through the future. type selects the code: 0 sends 21, 1 sends
 * 19, 2 sends 22, 3 sends 16 and anything else sends 17. If ServiceTask.run skips the task because
 * the service is stopped, or execute throws, onSkipped sets the future to null for every type, so
 * whoever waits on it always gets an answer.
 */
package measurement.internal;

import android.os.Parcel;
import android.os.RemoteException;

import common.ObjectUtils;

final class SetListenerTask extends ServiceTask {
    final MeasurementService owner;
    /**
     * Shared by the outgoing call and by onSkipped. It must be non-null, because onSkipped calls
     * set on it without a check.
     */
    final ResultFuture listener;
    public final int type;

    public SetListenerTask(MeasurementService owner, ResultFuture listener, int type) {
        super(owner, true);
        this.type = type;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    final void execute() throws RemoteException {
        switch (type) {
            case 0:
                BinderHandle binderHandle = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle);
                ResultFuture resultFuture = listener;
                ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
                Parcel parcel = serviceProxy.obtainParcel();
                // The future is the only argument; no timestamp is sent for these calls.
                ParcelUtil.writeStrongBinder(parcel, resultFuture);
                serviceProxy.transact(parcel, 21);
                break;
            case 1:
                BinderHandle binderHandle2 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle2);
                ResultFuture resultFuture2 = listener;
                ServiceProxy serviceProxy2 = (ServiceProxy) binderHandle2;
                Parcel parcel2 = serviceProxy2.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel2, resultFuture2);
                serviceProxy2.transact(parcel2, 19);
                break;
            case 2:
                BinderHandle binderHandle3 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle3);
                ResultFuture resultFuture3 = listener;
                ServiceProxy serviceProxy3 = (ServiceProxy) binderHandle3;
                Parcel parcel3 = serviceProxy3.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel3, resultFuture3);
                serviceProxy3.transact(parcel3, 22);
                break;
            case 3:
                BinderHandle binderHandle4 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle4);
                ResultFuture resultFuture4 = listener;
                ServiceProxy serviceProxy4 = (ServiceProxy) binderHandle4;
                Parcel parcel4 = serviceProxy4.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel4, resultFuture4);
                serviceProxy4.transact(parcel4, 16);
                break;

            // Any type outside 0 to 3 reaches this branch and code 17.
            default:
                BinderHandle binderHandle5 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle5);
                ResultFuture resultFuture5 = listener;
                ServiceProxy serviceProxy5 = (ServiceProxy) binderHandle5;
                Parcel parcel5 = serviceProxy5.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel5, resultFuture5);
                serviceProxy5.transact(parcel5, 17);
                break;
        }
    }

    @Override
    protected final void onSkipped() {
        // Every branch does the same thing, so the future is completed whichever type ran.
        switch (type) {
            case 0:
                ResultFuture resultFuture = listener;
                resultFuture.set(null);
                break;
            case 1:
                ResultFuture resultFuture2 = listener;
                resultFuture2.set(null);
                break;
            case 2:
                ResultFuture resultFuture3 = listener;
                resultFuture3.set(null);
                break;
            case 3:
                ResultFuture resultFuture4 = listener;
                resultFuture4.set(null);
                break;

            default:
                ResultFuture resultFuture5 = listener;
                resultFuture5.set(null);
                break;
        }
    }

}
