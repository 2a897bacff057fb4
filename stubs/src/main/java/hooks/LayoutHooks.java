/* Stand-in for the layout instrumentation hooks (not available here): only the members this project calls. */
package hooks;

public final class LayoutHooks {

    public static void prepareAttach() {
    }

    public static void prepareDetach() {
    }
}
