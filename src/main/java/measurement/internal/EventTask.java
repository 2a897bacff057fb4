/*
 * Logs one event to the measurement client under code 2, with origin, name, parameters, two flags
 * and a timestamp. The only constructor leaves timestamp null and both flags true, so tasks it
 * builds always send creationTime and two 1s.
 */
package measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import common.ObjectUtils;

final class EventTask extends ServiceTask {
    final MeasurementService owner;
    final Bundle bundle;
    final String name;
    final String origin;
    /**
     * Boxed so that null can mean "use the creation time instead".
     */
    final Long timestamp;
    final boolean flagA;
    final boolean flagB;

    EventTask(MeasurementService measurementService, String origin, String name, Bundle bundle) {
        super(measurementService, true);
        this.owner = measurementService;
        this.timestamp = null;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
        this.flagA = true;
        this.flagB = true;
    }

    @Override
    final void execute() throws RemoteException {
        Long explicitTime = this.timestamp;
        // Example: with timestamp null and creationTime 1000, time is 1000; a non-null timestamp
        // of 500 would be sent instead.
        long time = explicitTime == null ? this.creationTime : explicitTime.longValue();
        BinderHandle binderHandle = this.owner.measurementClient;
        ObjectUtils.checkNotNull(binderHandle);
        String originText = this.origin;
        String nameText = this.name;
        Bundle bundle = this.bundle;
        boolean flagAValue = this.flagA;
        boolean flagBValue = this.flagB;
        ServiceProxy serviceProxy = (ServiceProxy) binderHandle;
        Parcel parcel = serviceProxy.obtainParcel();
        parcel.writeString(originText);
        parcel.writeString(nameText);
        ParcelUtil.writeParcelable(parcel, bundle);
        parcel.writeInt(flagAValue ? 1 : 0);
        parcel.writeInt(flagBValue ? 1 : 0);
        parcel.writeLong(time);
        serviceProxy.transact(parcel, 2);
    }
}
