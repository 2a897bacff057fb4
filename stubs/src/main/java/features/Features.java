/* Stand-in for Play services' telemetry feature list (not available here): only the members this project calls. */
package features;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature primary = new Feature("telemetry");
    public static final Feature[] all = {primary};

    private Features() {
    }
}
