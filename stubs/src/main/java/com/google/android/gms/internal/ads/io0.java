/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

/** An ad error receiver that does nothing with the error. */
public class io0 implements t60 {
    @Override
    public void u0(zzbcz adError) {}
}
