package app.appset;

import tasks.TaskResult;

/**
 * Supplies the pending task through which app set ID information is obtained.
 */
public interface AppSetSource {

    /**
     * Returns a pending task for the app set ID information.
     * @return the pending task.
     */
    TaskResult getTask();
}
