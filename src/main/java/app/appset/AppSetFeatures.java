/*
 * Declares the app set ID feature and a one-element array holding it.
 */
package app.appset;

import com.google.android.gms.common.Feature;

abstract public class AppSetFeatures {

    public static final Feature APP_SET_ID = new Feature("app_set_id");
    public static final Feature[] FEATURES = {APP_SET_ID};
}
