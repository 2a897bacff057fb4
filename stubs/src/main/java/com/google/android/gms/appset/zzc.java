/* Stand-in for the app set ID result (obfuscated com.google.android.gms.appset.zzc; not available here): only the
 * members this project calls (AppSetCreator builds it from field ids 1 and 2). */
package com.google.android.gms.appset;

public final class zzc {
    public final String id;
    public final int scope;

    public zzc(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
