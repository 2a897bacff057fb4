/* Stand-in for androidx.fragment.app.Fragment (obfuscated d_2; not available here): only the members this project calls. */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

public class d_2 {
    private Bundle arguments;

    /**
     * Fragment.instantiate: builds the named d_2 subclass through its no-argument constructor and
     * hands it the arguments.
     */
    public static d_2 h(Context context, String className, Bundle args) {
        try {
            d_2 fragment = (d_2) context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
            fragment.arguments = args;
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
