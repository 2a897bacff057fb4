package app.appset;

/**
 * Holds an app set ID and its scope.
 */
public final class AppSetIdInfo {

    /**
     * Both fields are fixed at construction; the class has no setters.
     */
    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    /**
     * @return the app set ID.
     */
    public final String getId() {
        return id;
    }

    /**
     * @return the scope of the ID.
     */
    public final int getScope() {
        return scope;
    }
}
