/*
 * Writes or clears the Custom Tabs session binder in an extras Bundle; clearSession stores null
 * under the same key rather than removing the key.
 */
package compat;

import android.os.Bundle;
import android.os.IBinder;

public abstract class CustomTabsBundles {

	public static void clearSession(Bundle extras) {
		String key = "android.support.customtabs.extra.SESSION";
        extras.putBinder(key, null);
	}

	public static void putSession(Bundle extras, IBinder binder) {
		String key = "android.support.customtabs.extra.SESSION";
		extras.putBinder(key, binder);
	}
}
