/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

/** A provider: a() yields the value it provides. */
public interface jg1 {
    Object a();
}
