/*
 * Proxy for the measurement client's binder. Each call writes the interface token first
 * (obtainParcel) and reads the reply's exception after the transaction (transact).
 */
package measurement.internal;

import android.os.IBinder;

import ipc.RemoteProxyBase;

final class ServiceProxy extends RemoteProxyBase implements BinderHandle {
    /**
     * The interface the measurement client implements; the client checks this token.
     */
    static final String DESCRIPTOR = "measurement.internal.BinderHandle";

    ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
