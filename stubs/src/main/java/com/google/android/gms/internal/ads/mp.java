/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** The proxy for a remote np. */
public final class mp extends h1_2 implements np {
    public mp(IBinder remote) {
        super(remote, "com.google.android.gms.internal.ads.np");
    }
}
