/*
 * Turns each activity lifecycle callback into a task and submits it to the service, so only the
 * save-state callback waits for the client. onActivityCreated uses DispatchTask type 3 and the
 * save-state callback uses DispatchTask type 4. The other five callbacks use ActivityTask with
 * types 0 to 4.
 */
package measurement.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final MeasurementService service;

    LifecycleCallbacks(MeasurementService service) {
        this.service = service;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DispatchTask task = new DispatchTask(this, savedInstanceState, activity);
        service.submit(task);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityTask task = new ActivityTask(this, activity, 4);
        service.submit(task);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityTask task = new ActivityTask(this, activity, 2);
        service.submit(task);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityTask task = new ActivityTask(this, activity, 1);
        service.submit(task);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ResultFuture resultFuture = new ResultFuture();
        DispatchTask task = new DispatchTask(this, activity, resultFuture);
        service.submit(task);
        // Blocks the callback thread with a bounded wait of 50 in ResultFuture's unit. Any null
        // result leaves the outgoing state untouched.
        Bundle reply = resultFuture.get(50L);
        if (reply != null) {
            // putAll merges, so keys from the reply overwrite same-named keys the Activity already
            // saved.
            outState.putAll(reply);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ActivityTask task = new ActivityTask(this, activity, 0);
        service.submit(task);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityTask task = new ActivityTask(this, activity, 3);
        service.submit(task);
    }
}
