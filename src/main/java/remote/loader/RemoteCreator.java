/*
 * Loads a creator object from another installed package's code and caches it. It creates a package
 * context for com.google.android.gms that includes code, loads className with that context's class
 * loader and instantiates it as an IBinder. A subclass then wraps the binder through
 * createFromBinder. Later calls return the cached object without using the context. Load failures
 * surface as RemoteContextException.
 */
package remote.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;

import common.ObjectUtils;

public abstract class RemoteCreator {
	private final String className;
	private Object loadedCreator;


	protected RemoteCreator(String className) {
		this.className = className;
	}


	protected abstract Object createFromBinder(IBinder binder);


	protected final Object getRemoteCreator(Context context)
			throws RemoteContextException {
		Context remoteContext;
		ClassLoader classLoader;

		if (loadedCreator == null) {
			ObjectUtils.checkNotNull(context);

			remoteContext = null;
			try {
				// A NameNotFoundException is swallowed, so a missing package leaves remoteContext
				// null and is reported below.
				remoteContext = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException ex) {
			}
			if (remoteContext == null)
				throw new RemoteContextException();

			classLoader = remoteContext.getClassLoader();
			try {
				Class clazz = classLoader.loadClass(className);
				// The class needs an accessible no-argument constructor, and the cast fails with
				// an uncaught ClassCastException if the instance is not an IBinder.
				IBinder binder = (IBinder) clazz.newInstance();

				loadedCreator = createFromBinder(binder);
			} catch (ClassNotFoundException ex) {
				throw new RemoteContextException(
						"Could not load creator class.", ex);
			} catch (InstantiationException ex) {
				throw new RemoteContextException(
						"Could not instantiate creator.", ex);
			} catch (IllegalAccessException ex) {
				throw new RemoteContextException(
						"Could not access creator.", ex);
			}
		}
		return loadedCreator;
	}
}
