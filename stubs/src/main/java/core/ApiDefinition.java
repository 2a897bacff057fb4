/* Stand-in for Play services' Api (not available here): only the members this project calls. */
package core;

import app.dispatch.ClientBase;

public final class ApiDefinition {
    private final String name;
    private final ClientBase builder;

    /**
     * The key only tells APIs apart in Play services, so it is not kept.
     */
    public ApiDefinition(String name, ClientBase builder, Object key) {
        this.name = name;
        this.builder = builder;
    }

    public String getName() {
        return name;
    }

    public ClientBase getBuilder() {
        return builder;
    }
}
