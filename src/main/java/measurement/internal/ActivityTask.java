/*
 * Each task sends one activity lifecycle call, carrying only the wrapped Activity and the
 * elapsed-realtime timestamp captured at construction. type chooses the transaction code, and
 * LifecycleCallbacks supplies the type for each callback. There is no onSkipped override, so a
 * skipped or failed task does nothing further.
 */
package measurement.internal;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import remote.loader.ObjectWrapper;
import common.ObjectUtils;

/**
 * Reports an activity lifecycle event to the measurement service.
 */
final class ActivityTask extends ServiceTask {
    final Activity activity;
    final LifecycleCallbacks owner;
    /**
     * The mapping used by LifecycleCallbacks and execute: 0 (started) sends 25, 1 (resumed) sends
     * 30, 2 (paused) sends 29, 3 (stopped) sends 26, and 4 (destroyed), like any other value,
     * sends 28.
     */
    public final int type;

    public ActivityTask(LifecycleCallbacks owner, Activity activity, int type) {
        super(owner.service, true);
        this.type = type;
        // Every branch stores the same two fields, so type matters only later, in execute.
        switch (type) {
            case 1:
                this.owner = owner;
                this.activity = activity;
                return;
            case 2:
                this.owner = owner;
                this.activity = activity;
                return;

            case 3:
                this.owner = owner;
                this.activity = activity;
                return;

            case 4:
                this.owner = owner;
                this.activity = activity;
                return;

            default:
                this.owner = owner;
                this.activity = activity;
        }
    }

    @Override
    final void execute() throws RemoteException {
        switch (type) {
            case 0:
                // The client comes through owner.service, the same service ServiceTask's
                // constructor received. It is read when the task runs, not when the task is built.
                BinderHandle binderHandle = owner.service.measurementClient;
                ObjectUtils.checkNotNull(binderHandle);
                ObjectWrapper wrap = ObjectWrapper.wrap(activity);
                // elapsedTime was fixed at construction, so the reported time is when the callback
                // fired, not when the queue reached the task.
                long elapsed = this.elapsedTime;
                ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
                Parcel parcel = serviceProxy.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel, wrap);
                parcel.writeLong(elapsed);
                serviceProxy.transact(parcel, 25);
                break;
            case 1:
                BinderHandle binderHandle2 = owner.service.measurementClient;
                ObjectUtils.checkNotNull(binderHandle2);
                ObjectWrapper wrap2 = ObjectWrapper.wrap(activity);
                long elapsed2 = this.elapsedTime;
                ServiceProxy serviceProxy2 = (ServiceProxy) binderHandle2;
                Parcel parcel2 = serviceProxy2.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel2, wrap2);
                parcel2.writeLong(elapsed2);
                serviceProxy2.transact(parcel2, 30);
                break;
            case 2:
                BinderHandle binderHandle3 = owner.service.measurementClient;
                ObjectUtils.checkNotNull(binderHandle3);
                ObjectWrapper wrap3 = ObjectWrapper.wrap(activity);
                long elapsed3 = this.elapsedTime;
                ServiceProxy serviceProxy3 = (ServiceProxy) binderHandle3;
                Parcel parcel3 = serviceProxy3.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel3, wrap3);
                parcel3.writeLong(elapsed3);
                serviceProxy3.transact(parcel3, 29);
                break;
            case 3:
                BinderHandle binderHandle4 = owner.service.measurementClient;
                ObjectUtils.checkNotNull(binderHandle4);
                ObjectWrapper wrap4 = ObjectWrapper.wrap(activity);
                long elapsed4 = this.elapsedTime;
                ServiceProxy serviceProxy4 = (ServiceProxy) binderHandle4;
                Parcel parcel4 = serviceProxy4.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel4, wrap4);
                parcel4.writeLong(elapsed4);
                serviceProxy4.transact(parcel4, 26);
                break;

            // Type 4 and any value outside 0 to 3 land here.
            default:
                BinderHandle binderHandle5 = owner.service.measurementClient;
                ObjectUtils.checkNotNull(binderHandle5);
                ObjectWrapper wrap5 = ObjectWrapper.wrap(activity);
                long elapsed5 = this.elapsedTime;
                ServiceProxy serviceProxy5 = (ServiceProxy) binderHandle5;
                Parcel parcel5 = serviceProxy5.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel5, wrap5);
                parcel5.writeLong(elapsed5);
                serviceProxy5.transact(parcel5, 28);
                break;
        }
    }

}
