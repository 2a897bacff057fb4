/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.RemoteProxyBase;

/** Base of the ad binder proxies: K() and S(...) are ipc.RemoteProxyBase's obtainParcel and transact. */
public class h1_2 extends RemoteProxyBase {
    protected h1_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected Parcel K() {
        return obtainParcel();
    }

    protected void S(Parcel data, int code) throws RemoteException {
        transact(data, code);
    }
}
