/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

public final class fx0 {
    /** Returns its argument; throws NullPointerException when it is null. */
    public static Object E0(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
