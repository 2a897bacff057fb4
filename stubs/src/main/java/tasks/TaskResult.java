/* Stand-in for Play services' Task (not available here): only the members this project calls. */
package tasks;

public final class TaskResult {
    private boolean complete;

    TaskResult() {
    }

    synchronized void complete() {
        complete = true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }
}
