package app.gms.api;

/**
 * An {@link ApiCall} that a {@link TaskEntry} queues.
 */
public abstract class ApiTaskImpl extends ApiCall {
  public ApiTaskImpl(int requestCode) {
    super(requestCode);
  }
}
