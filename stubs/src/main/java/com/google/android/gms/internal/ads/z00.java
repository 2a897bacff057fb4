/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Provides a Context; b() returns it typed, a() untyped. */
public final class z00 implements jg1 {
    private final Context context;

    public z00(Context context) {
        this.context = context;
    }

    @Override
    public Object a() {
        return b();
    }

    public Context b() {
        return context;
    }
}
