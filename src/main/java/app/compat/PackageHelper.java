/*
 * Wraps a Context and forwards permission, application-info, label, icon and package-info queries
 * to its PackageManager. It also decides whether the app calling in over Binder is an instant app.
 * The package lookups throw NameNotFoundException when the named package is not installed.
 */
package app.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Process;

import platform.VersionChecks;
import model.AppLabelIcon;

public final class PackageHelper {
    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }


    public final int checkWriteStoragePermission() {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Returns PackageManager.PERMISSION_GRANTED if either the current IPC caller or this app
        // holds the permission, otherwise PERMISSION_DENIED.
        return context.checkCallingOrSelfPermission(permission);
    }


    public final int checkPermission(String permissionName, String packageName) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permissionName, packageName);
    }


    public final ApplicationInfo getApplicationInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationInfo(packageName, flags);
    }


    public final CharSequence getAppLabel(String packageName)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Flags 0 request the basic ApplicationInfo, which is enough to resolve the label.
        ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
        return pm.getApplicationLabel(appInfo);
    }


    /**
     * Fetches the ApplicationInfo once and reads both the label and the icon from it.
     */
    public final AppLabelIcon getAppLabelAndIcon(String packageName)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
        CharSequence label = pm.getApplicationLabel(appInfo);
        Drawable icon = pm.getApplicationIcon(appInfo);

        return new AppLabelIcon(label, icon);
    }


    public final PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        return pm.getPackageInfo(packageName, flags);
    }


    public final boolean isCallerInstantApp() {
        // Outside an incoming Binder call, getCallingUid returns this process's own uid, so the
        // first branch then covers the app itself.
        int uid = Binder.getCallingUid();
        if (uid == Process.myUid())
            return CompatHelper.isInstantApp(context);

        // Before Android O this yields false for any other caller, since there is no
        // isInstantApp(String) to ask.
        if (VersionChecks.isAtLeastO()) {
            PackageManager pm = context.getPackageManager();
            String name;
            // A uid with no package name (null) is treated as not an instant app.
            if ((name = pm.getNameForUid(uid)) != null)
                return pm.isInstantApp(name);
        }
        return false;
    }
}
