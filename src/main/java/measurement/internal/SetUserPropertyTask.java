/*
 * Sends one of two calls to the measurement client. The first constructor builds type 0, which
 * sends origin, name, the active flag as an int and a ResultFuture binder under code 5. The second
 * builds type 1, which sends origin, name, a wrapped value, a flag fixed to true and the creation
 * time under code 4. Only type 0 has a future, so only it is completed with null when the task is
 * skipped or fails.
 */
package measurement.internal;

import android.os.Parcel;
import android.os.RemoteException;

import remote.loader.ObjectWrapper;
import common.ObjectUtils;

final class SetUserPropertyTask extends ServiceTask {
    final boolean active;
    final String name;
    final MeasurementService owner;
    final String origin;
    /**
     * Holds a ResultFuture for type 0 and any object for type 1; execute casts it only in the
     * type-0 branch.
     */
    final Object value;
    public final int type;

    public SetUserPropertyTask(MeasurementService owner, String origin, String name, boolean active, ResultFuture value) {
        super(owner, true);
        this.type = 0;
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.active = active;
        this.value = value;
    }

    public SetUserPropertyTask(MeasurementService owner, String origin, String name, Object value) {
        super(owner, true);
        this.type = 1;
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.active = true;
    }

    @Override
    final void execute() throws RemoteException {
        switch (type) {
            case 0:
                BinderHandle binderHandle = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle);
                boolean isActive = active;
                String originText = origin;
                String nameText = name;
                ResultFuture resultFuture = (ResultFuture) value;
                ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
                Parcel parcel = serviceProxy.obtainParcel();
                parcel.writeString(originText);
                parcel.writeString(nameText);
                // The boolean goes over as the int 1 or 0.
                parcel.writeInt(isActive ? 1 : 0);
                ParcelUtil.writeStrongBinder(parcel, resultFuture);
                serviceProxy.transact(parcel, 5);
                break;

            default:
                BinderHandle binderHandle2 = owner.measurementClient;
                ObjectUtils.checkNotNull(binderHandle2);
                ObjectWrapper wrap = ObjectWrapper.wrap(value);
                String originText2 = origin;
                String nameText2 = name;
                boolean isActive2 = active;
                long timestamp = this.creationTime;
                ServiceProxy serviceProxy2 = (ServiceProxy) binderHandle2;
                Parcel parcel2 = serviceProxy2.obtainParcel();
                parcel2.writeString(originText2);
                parcel2.writeString(nameText2);
                // In this call the wrapped value comes before the flag, the reverse of the type-0
                // layout, where the flag precedes the binder.
                ParcelUtil.writeStrongBinder(parcel2, wrap);
                parcel2.writeInt(isActive2 ? 1 : 0);
                parcel2.writeLong(timestamp);
                serviceProxy2.transact(parcel2, 4);
                break;
        }
    }

    @Override
    protected final void onSkipped() {
        switch (type) {
            case 0:
                ResultFuture resultFuture = (ResultFuture) value;
                resultFuture.set(null);
                break;
        }
    }
}
