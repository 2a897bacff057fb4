/*
 * Carries five unrelated calls to the measurement client, told apart by type, with payload, extra
 * and owner holding different objects in each. Types 0 to 2 are owned by the MeasurementService;
 * types 3 and 4 are owned by a LifecycleCallbacks whose service supplies the client. Type 0
 * reports a data-collection error, 1 sends a Bundle with a reply future, 2 sends a string with a
 * reply future, 3 reports an activity creation with filtered saved state, and 4 asks for state to
 * save through a future. Only types 1 and 2 complete their future in onSkipped.
 */
package measurement.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import remote.loader.ObjectWrapper;
import common.ObjectUtils;

final class DispatchTask extends ServiceTask {
    final Object payload;
    final Object extra;
    /**
     * Declared as Object because it is either a MeasurementService or a LifecycleCallbacks.
     * execute casts it according to type, so type and owner must agree.
     */
    final Object owner;
    public final int type;

    public DispatchTask(MeasurementService owner, Object error) {
        // This is the only constructor that passes false, so when this error report fails,
        // reportException receives false as its third argument.
        super(owner, false);
        this.type = 0;
        this.owner = owner;
        this.payload = "Error with data collection. Data lost.";
        this.extra = error;
    }

    /**
     * Used for types 1 and 2. Type 1 casts payload to Bundle and type 2 casts it to String; both
     * cast extra to ResultFuture.
     */
    public DispatchTask(MeasurementService owner, Object payload, ResultFuture future, int type) {
        super(owner, true);
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.extra = future;
    }

    public DispatchTask(LifecycleCallbacks callbacks, Bundle payload, Activity extra) {
        super(callbacks.service, true);
        this.type = 3;
        this.owner = callbacks;
        this.payload = payload;
        this.extra = extra;
    }

    public DispatchTask(LifecycleCallbacks callbacks, Activity payload, ResultFuture extra) {
        super(callbacks.service, true);
        this.type = 4;
        this.owner = callbacks;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    final void execute() throws RemoteException {
        switch (type) {
            case 0:
                BinderHandle binderHandle = ((MeasurementService) owner).measurementClient;
                ObjectUtils.checkNotNull(binderHandle);
                String message = (String) payload;
                ObjectWrapper wrap = ObjectWrapper.wrap(extra);
                ObjectWrapper wrap2 = ObjectWrapper.wrap(null);
                ObjectWrapper wrap3 = ObjectWrapper.wrap(null);
                ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
                Parcel parcel = serviceProxy.obtainParcel();
                // The layout is the int 5, the fixed message and three wrapped objects, of which
                // only the first holds anything.
                parcel.writeInt(5);
                parcel.writeString(message);
                ParcelUtil.writeStrongBinder(parcel, wrap);
                ParcelUtil.writeStrongBinder(parcel, wrap2);
                ParcelUtil.writeStrongBinder(parcel, wrap3);
                serviceProxy.transact(parcel, 33);
                break;
            case 1:
                BinderHandle binderHandle2 = ((MeasurementService) owner).measurementClient;
                ObjectUtils.checkNotNull(binderHandle2);
                Bundle bundle = (Bundle) payload;
                ResultFuture resultFuture = (ResultFuture) extra;
                // Type 1 sends the wall-clock creation time, while types 3 and 4 below send the
                // elapsed-realtime value.
                long timestamp = this.creationTime;
                ServiceProxy serviceProxy2 = (ServiceProxy) binderHandle2;
                Parcel parcel2 = serviceProxy2.obtainParcel();
                ParcelUtil.writeParcelable(parcel2, bundle);
                ParcelUtil.writeStrongBinder(parcel2, resultFuture);
                parcel2.writeLong(timestamp);
                serviceProxy2.transact(parcel2, 32);
                break;
            case 2:
                BinderHandle binderHandle3 = ((MeasurementService) owner).measurementClient;
                ObjectUtils.checkNotNull(binderHandle3);
                String argument = (String) payload;
                ResultFuture resultFuture2 = (ResultFuture) extra;
                ServiceProxy serviceProxy3 = (ServiceProxy) binderHandle3;
                Parcel parcel3 = serviceProxy3.obtainParcel();
                parcel3.writeString(argument);
                ParcelUtil.writeStrongBinder(parcel3, resultFuture2);
                serviceProxy3.transact(parcel3, 6);
                break;

            case 3:
                Bundle savedState = (Bundle) payload;
                if (savedState != null) {
                    // Only the screen service entry is passed on.
                    Bundle filtered = new Bundle();
                    // Example: saved state holding the screen-service key with a Bundle, plus
                    // other keys, is reduced to that one entry. If the key holds something other
                    // than a Bundle, an empty Bundle is sent instead, and a null saved state stays
                    // null.
                    if (savedState.containsKey("com.google.app_measurement.screen_service")) {
                        Object screenService = savedState.get("com.google.app_measurement.screen_service");
                        if (screenService instanceof Bundle) {
                            filtered.putBundle("com.google.app_measurement.screen_service", (Bundle) screenService);
                        }
                    }
                    savedState = filtered;
                }
                BinderHandle binderHandle6 = ((LifecycleCallbacks) owner).service.measurementClient;
                ObjectUtils.checkNotNull(binderHandle6);
                ObjectWrapper wrap4 = ObjectWrapper.wrap((Activity) extra);
                long elapsed = this.elapsedTime;
                ServiceProxy serviceProxy6 = (ServiceProxy) binderHandle6;
                Parcel parcel6 = serviceProxy6.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel6, wrap4);
                ParcelUtil.writeParcelable(parcel6, savedState);
                parcel6.writeLong(elapsed);
                serviceProxy6.transact(parcel6, 27);
                break;
            default:
                // Type 4 reaches here. The Activity is the payload and the future is the extra,
                // the opposite of type 3, where the Activity is the extra.
                BinderHandle binderHandle7 = ((LifecycleCallbacks) owner).service.measurementClient;
                ObjectUtils.checkNotNull(binderHandle7);
                ObjectWrapper wrap5 = ObjectWrapper.wrap((Activity) payload);
                ResultFuture resultFuture3 = (ResultFuture) extra;
                long elapsed2 = this.elapsedTime;
                ServiceProxy serviceProxy7 = (ServiceProxy) binderHandle7;
                Parcel parcel7 = serviceProxy7.obtainParcel();
                ParcelUtil.writeStrongBinder(parcel7, wrap5);
                ParcelUtil.writeStrongBinder(parcel7, resultFuture3);
                parcel7.writeLong(elapsed2);
                serviceProxy7.transact(parcel7, 31);
                break;
        }
    }

    @Override
    protected final void onSkipped() {
        switch (type) {
            case 1:
                ResultFuture resultFuture = (ResultFuture) extra;
                resultFuture.set(null);
                break;
            case 2:
                ResultFuture resultFuture3 = (ResultFuture) extra;
                resultFuture3.set(null);
                break;
        }
    }

}
