/* Stand-in for Play services' ObjectWrapper (not available here): only the members this project calls.
 * It carries an object across a binder call inside one process. */
package remote.loader;

import android.os.Binder;
import android.os.IBinder;

public final class ObjectWrapper extends Binder implements IObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }

    /**
     * Wraps any object, null included.
     */
    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    /**
     * Returns the object a wrapper from this process holds; a remote wrapper cannot be unwrapped.
     */
    public static Object unwrap(IObjectWrapper wrapper) {
        if (!(wrapper instanceof ObjectWrapper)) {
            throw new IllegalArgumentException("Not a local ObjectWrapper");
        }
        return ((ObjectWrapper) wrapper).wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
