/* Stand-in for Play services' TaskCompletionSource (not available here): only the members this project calls.
 * The calls here complete with no result, so the result object is not kept. */
package tasks;

public final class TaskSource {
    private final TaskResult task = new TaskResult();

    public void setResult(Object result) {
        task.complete();
    }

    public void setException(Exception exception) {
        task.complete();
    }

    public TaskResult getTask() {
        return task;
    }
}
