/* Stand-in for Play services' Task (not available here): only the members this project and its tests call. */
package tasks;

public final class TaskResult {
    private boolean complete;
    private Exception exception;

    TaskResult() {
    }

    /**
     * The first outcome wins; later ones are ignored.
     */
    synchronized void complete(Exception exception) {
        if (!complete) {
            complete = true;
            this.exception = exception;
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
