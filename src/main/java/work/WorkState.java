package work;

/**
 * The lifecycle states of a unit of work; CompatHelper stores them as the ints 0 to 5.
 */
public enum WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED
}
