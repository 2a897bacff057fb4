/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

/** Provides a zzcgz; b() returns it typed, a() untyped. */
public final class e10 implements jg1 {
    private final zzcgz value;

    public e10(zzcgz value) {
        this.value = value;
    }

    @Override
    public Object a() {
        return b();
    }

    public zzcgz b() {
        return value;
    }
}
