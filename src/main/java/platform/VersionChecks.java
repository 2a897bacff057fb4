package platform;

import android.os.Build;

/**
 * Platform version tests shared by the compat helpers.
 */
public final class VersionChecks {

    private VersionChecks() {
    }

    /**
     * True from Android 8.0 (API 26).
     */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
