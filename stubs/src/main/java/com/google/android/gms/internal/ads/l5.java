/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

/** Something applied to a listener by b. */
public interface l5 {
    void b(Object listener);
}
