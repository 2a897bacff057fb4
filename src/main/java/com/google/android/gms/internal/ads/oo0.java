/*
 * Forwards an ad error to h, then, when i is present, makes two Parcel calls on it: the error
 * itself with code 3, then its int field h with code 2. Each call catches and logs its own
 * RemoteException, so a failure in the first does not skip the second.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

final class oo0 implements t60 {
	private final io0 h;
	private final np i;

	@Override
	public final void u0(zzbcz adError) {
		this.h.u0(adError);
		if (this.i != null) {
			try {
				h1_2 proxy = (mp)this.i;
				Parcel parcel = proxy.K();
				j1_2.b(parcel, adError);
				proxy.S(parcel, 3);
			} catch (RemoteException e) {
				vw.i("#007 Could not call remote method.", e);
			}
		}

		if (this.i != null) {
			try {
				int code = adError.h;
				h1_2 proxy = (mp)this.i;
				Parcel parcel = proxy.K();
				parcel.writeInt(code);
				proxy.S(parcel, 2);
			} catch (RemoteException e) {
				vw.i("#007 Could not call remote method.", e);
			}
		}

	}

	oo0(io0 h, np i) {
		this.h = h;
		this.i = i;
	}
}
