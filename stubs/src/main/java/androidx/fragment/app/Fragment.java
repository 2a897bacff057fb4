/* Stand-in for androidx.fragment.app.Fragment (not available here): only the members this project calls. */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    /**
     * Builds the named Fragment subclass through its no-argument constructor and hands it the
     * arguments.
     */
    public static Fragment instantiate(Context context, String className, Bundle args) {
        try {
            Fragment fragment = (Fragment) context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
            fragment.arguments = args;
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
