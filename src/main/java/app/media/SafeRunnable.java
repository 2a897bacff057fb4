/*
 * Wraps a runnable so any Exception it throws is swallowed; Errors still propagate.
 */
package app.media;

/**
 * Ignores exceptions thrown by a runnable.
 */
final class SafeRunnable implements Runnable {

    final Runnable task;

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Exception ex) {
        }
    }

    SafeRunnable(Runnable task) {
        this.task = task;
    }
}
