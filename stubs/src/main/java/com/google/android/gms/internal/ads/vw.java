/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class vw {
    /** Logs the message with the error. */
    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
