/*
 * Binder interface for posting and cancelling notifications by id and tag, or all at once for a
 * package.
 */
package app.notification;

import android.app.Notification;
import android.os.IInterface;

public interface NotificationBinder extends IInterface {

    void cancelWithTag(int id, String tag, String pkg);

    void enqueueNotification(String pkg, int id, String tag, Notification notification);

    void cancelAllForPackage(String pkg);
}
