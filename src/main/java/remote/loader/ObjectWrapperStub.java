/*
 * Binder proxy for a remote IObjectWrapper, handing the binder and its interface descriptor to
 * RemoteProxyBase.
 */
package remote.loader;

import android.os.IBinder;

import ipc.RemoteProxyBase;

public final class ObjectWrapperStub extends RemoteProxyBase implements IObjectWrapper {
	ObjectWrapperStub(IBinder remote) {
		super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
	}
}
