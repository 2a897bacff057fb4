/*
 * Stands in for the measurement client binder. Each call is checked for the ServiceProxy
 * descriptor, and its arguments are read in the order the proxy writes them and stored by
 * transaction code. Calls 5 and 31 also carry a result binder. That binder gets a Bundle whose
 * answer is the call code, sent through transaction 1 before the reply is written.
 */
package measurement.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzz;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import remote.loader.IObjectWrapper;
import remote.loader.ObjectWrapper;

/**
 * Host-side measurement client: keeps what each call it knows carries, answers every future it is
 * handed with {"answer": code}, and can then fail that call.
 */
final class FakeMeasurementClient extends Binder {
    /**
     * Holds the arguments of the latest call for each code, so a repeated code replaces the
     * earlier entry. It is concurrent because the service thread writes it while the test thread
     * polls it.
     */
    final Map<Integer, List<Object>> received = new ConcurrentHashMap<>();
    /**
     * Volatile, so a value the test thread sets is seen by the call on the service thread.
     */
    volatile boolean failAfterAnswer;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(ServiceProxy.DESCRIPTOR);
        boolean fail = false;
        switch (code) {
            // A leading int of 0 marks an absent parcelable, and bundle() reads the same flag
            // before each bundle.
            case 1 -> keep(code, unwrap(data), data.readInt() == 0 ? null : zzz.CREATOR.createFromParcel(data));
            case 2 -> keep(code, data.readString(), data.readString(), bundle(data));
            case 5 -> {
                keep(code, data.readString(), data.readString(), data.readInt());
                // The answer goes out before any exception is written, so the result binder keeps
                // the code even when the call fails.
                answer(data.readStrongBinder(), code);
                fail = failAfterAnswer;
            }
            case 8 -> keep(code, bundle(data));
            case 25 -> keep(code, unwrap(data));
            case 27 -> keep(code, unwrap(data), bundle(data));
            case 31 -> {
                keep(code, unwrap(data));
                answer(data.readStrongBinder(), code);
            }
            // Unknown codes are recorded with an empty argument list, which is enough for the
            // tests to wait on them.
            default -> keep(code);
        }
        if (fail) {
            reply.writeException(new IllegalStateException("client failed"));
        } else {
            reply.writeNoException();
        }
        return true;
    }

    private void keep(int code, Object... values) {
        received.put(code, Arrays.asList(values));
    }

    private static Object unwrap(Parcel data) {
        IBinder binder = data.readStrongBinder();
        // Works only when the wrapper binder is local to this process, because queryLocalInterface
        // then returns the wrapper itself.
        return ObjectWrapper.unwrap((IObjectWrapper) binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper"));
    }

    private static Bundle bundle(Parcel data) {
        return data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
    }

    private static void answer(IBinder future, int code) throws RemoteException {
        Bundle answer = new Bundle();
        answer.putInt("answer", code);
        Parcel call = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        call.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        call.writeInt(1);
        answer.writeToParcel(call, 0);
        future.transact(1, call, reply, 0);
        // Rethrows any exception the receiver wrote into its reply.
        reply.readException();
        call.recycle();
        reply.recycle();
    }
}
