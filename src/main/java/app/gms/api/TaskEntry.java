/*
 * Immutable record that pairs an API task with its attempt number and the listener to notify.
 */
package app.gms.api;

import core.Listener;

public final class TaskEntry {
  public final ApiCall task;
  public final int attempt;
  public final Listener listener;

  public TaskEntry(ApiTaskImpl task, int attempt, Listener listener) {
    this.task = task;
    this.attempt = attempt;
    this.listener = listener;
  }
}
