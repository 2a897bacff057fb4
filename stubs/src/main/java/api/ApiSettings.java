/* Stand-in for Play services' GoogleApi.Settings (not available here): only the members this project calls. */
package api;

public final class ApiSettings {
    public static final ApiSettings defaults = new ApiSettings();

    private ApiSettings() {
    }
}
