/*
 * Binder receiver that accepts a single call, code 1, carrying an optional Bundle. It hands the
 * Bundle to the ResultFuture that this object must also be.
 */
package measurement.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * A stub for a Bundle Listener binder.
 */
public abstract class BundleReceiverStub extends Binder implements IInterface {

    protected BundleReceiverStub() {
        this.attachInterface(this, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    /**
     * Retrieves the object's associated binder.
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Receives one instance of a {@link Bundle} from the backend.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // IBinder.LAST_CALL_TRANSACTION is the last user transaction code. Anything above it is a
        // system code handled by Binder first, and only user codes have their interface descriptor
        // checked.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // execute received transaction.
        final ResultFuture future = (ResultFuture) this;
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            Bundle bundle;
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // A leading 0 means the sender wrote a null Bundle.
            if (data.readInt() == 0) {
                bundle = null;
            } else {
                bundle = creator.createFromParcel(data);
            }
            future.set(bundle);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
