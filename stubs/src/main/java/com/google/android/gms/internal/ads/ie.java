/* Stand-in for the Mobile Ads view-tree helper (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ie {

    /** Does nothing: GlobalLayoutAttacher registers the listener itself. */
    public static void d(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    }
}
