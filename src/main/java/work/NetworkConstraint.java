package work;

/**
 * The kind of network a unit of work needs; CompatHelper reads them from the ints 0 to 5.
 */
public enum NetworkConstraint {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}
