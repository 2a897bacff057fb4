/*
 * The measurement frontend: it runs the tasks one at a time, in order, on a single
 * "ScionFrontendApi" thread. The first task, InitializeTask, connects the client every later task
 * sends to. It also turns the app's activity lifecycle into tasks. An exception during start-up
 * stops it, and every later task is then skipped.
 */
package measurement.internal;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

final class MeasurementService {
    /**
     * Present for the tasks' clock checks; they read the system clocks themselves.
     */
    final Object clock = new Object();
    final String tag = "Measurement";
    volatile boolean stopped;
    volatile BinderHandle measurementClient;
    private final Function<Context, BinderHandle> clientConnector;
    private final ThreadPoolExecutor executor;

    /**
     * @param clientConnector connects the measurement client for a Context; it may return null
     *                        when there is no client.
     */
    MeasurementService(Context context, String name, Bundle params, Function<Context, BinderHandle> clientConnector) {
        this.clientConnector = clientConnector;
        // One thread, so tasks run in submission order; it ends when idle.
        executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new FrontendThreadFactory());
        executor.allowCoreThreadTimeOut(true);
        submit(new InitializeTask(this, name, context, params));
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
        }
    }

    /**
     * The origin and name are known when both are given.
     */
    static boolean isKnownOrigin(String origin, String name) {
        return origin != null && name != null;
    }

    BinderHandle connectClient(Context context) {
        return clientConnector.apply(context);
    }

    /**
     * Logs a task's failure. A failure during start-up stops the service; otherwise, when report
     * is set, the client is told that data was lost (that report is sent with report unset, so it
     * cannot repeat).
     */
    void reportException(Exception e, boolean initFailed, boolean report) {
        if (initFailed) {
            stopped = true;
            Log.w(tag, "Measurement start-up failed; nothing will be sent.", e);
            return;
        }
        Log.w(tag, "Error with data collection. Data lost.", e);
        if (report) {
            submit(new DispatchTask(this, e));
        }
    }

    void submit(Runnable task) {
        executor.execute(task);
    }
}
