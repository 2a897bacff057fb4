/*
 * Lazily creates one shared PackageHelper under a lock on the singleton provider. Later calls
 * return that first helper whatever context they pass.
 */
package app.compat;

import android.content.Context;

public final class PackageHelperProvider {
    private static PackageHelperProvider sInstance = new PackageHelperProvider();
    private PackageHelper helper = null;


    public static PackageHelper getInstance(Context context) {
        PackageHelperProvider instance = sInstance;
        synchronized (instance) {
            if (instance.helper == null) {
                Context appInstance = context;

                // The application context is preferred so the shared helper does not keep a
                // short-lived Activity; it falls back to the given context when that is null.
                if (context.getApplicationContext() != null)
                    appInstance = context.getApplicationContext();

                instance.helper = new PackageHelper(appInstance);
            }
            return instance.helper;
        }
    }
}
