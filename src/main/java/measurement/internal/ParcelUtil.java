/*
 * Writes the two kinds of optional argument the tasks send: a binder, and a Parcelable behind a
 * presence marker.
 */
package measurement.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

final class ParcelUtil {
    private ParcelUtil() {
    }

    /**
     * Writes the interface's binder, or a null binder when the interface is null.
     */
    static void writeStrongBinder(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    /**
     * Writes 0 for null, otherwise 1 followed by the object, which is how BundleReceiverStub reads
     * its Bundle.
     */
    static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }
}
