/* Stand-in for the app set request parameters (obfuscated com.google.android.gms.appset.zza; not available here): only
 * the members this project calls (AppSetCreator builds it from field ids 1 and 2). */
package com.google.android.gms.appset;

public final class zza {
    public final String first;
    public final String second;

    public zza(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
