package app.media;

import android.content.Intent;
import android.net.Uri;

import com.dorvilin.core.RootActivity;

import sync.Barrier;

/**
 * Application utilities.
 */
abstract public class AppUtil {

    /**
     * Open a URL.
     * @param activity root activity.
     * @param url URL.
     */
    public static void openUrl(RootActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Runs a task in the background.
     * @param task task to run.
     */
    public static void runInBackground(Runnable task) {
        Thread thread = new Thread(new SafeRunnable(task));
        thread.start();
    }

    /**
     * Runs a task on the UI thread and waits for it to finish.
     * @param activity main activity.
     * @param task task to run.
     */
    public static void runOnUiThreadAndWait(RootActivity activity, Runnable task) {
        // Calling this on the UI thread itself runs the task immediately, so the wait returns at
        // once.
        Barrier latch = new Barrier(1);
        activity.runOnUiThread(new LatchedRunnable(task, latch));
        // Blocks the calling thread until the UI thread has run the task.
        latch.await();
    }

    /**
     * Sleeps the current thread.
     * @param ms time to sleep, in milliseconds.
     */
    public static void sleep(int ms) {
        try {
            // An interruption ends the sleep early and prints a stack trace. It is not rethrown,
            // and the interrupt flag stays cleared.
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
