/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** A remote listener for ad errors. */
public interface np extends IInterface {}
