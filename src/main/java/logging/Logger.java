/*
 * Sends informational messages to logcat under one fixed tag; the static log method needs no
 * instance, and nothing reads the stored Context.
 */
package logging;

import android.content.Context;
import android.util.Log;

/**
 * Writes the game's messages to logcat.
 */
public final class Logger {

    private static final String TAG = "WHOOPS";

    private final Context context;

    public Logger() {
        this(null);
    }

    public Logger(Context context) {
        this.context = context;
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
