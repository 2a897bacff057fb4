/* Stand-in for Play services' DynamiteModule version queries (not available here): only the members this project calls.
 * No module is bundled with the app and Play services is absent, so both versions are 0. */
package dynamite;

import android.content.Context;

public final class DynamiteVersions {
    private DynamiteVersions() {
    }

    public static int getLocalVersion(Context context, String moduleId) {
        return 0;
    }

    public static int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
