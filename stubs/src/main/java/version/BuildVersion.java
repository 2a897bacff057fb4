/* Stand-in for Play services' client-library version lookup (not available here): only the members this project calls. */
package version;

import android.content.Context;
import android.content.pm.PackageManager;

public final class BuildVersion {
    private BuildVersion() {
    }

    /**
     * The app's versionName, or null when the package manager does not know the app.
     */
    public static String getVersionString(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
