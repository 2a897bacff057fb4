/*
 * Checks RemoteCreator loading against Robolectric's package manager. Without a package named
 * com.google.android.gms there is no remote context. With that package, the named creator class is
 * built once, handed to createFromBinder and cached. Each failure surfaces as
 * RemoteContextException with its own message.
 */
package remote.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteCreatorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands back the binder the creator class built. */
    private static RemoteCreator creator(String className) {
        return new RemoteCreator(className) {
            @Override
            protected Object createFromBinder(IBinder binder) {
                return binder;
            }
        };
    }

    /**
     * Only the package name is set, which is enough for the shadow package manager to list the
     * package as installed.
     */
    private void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void withoutPlayServicesThereIsNoRemoteContext() {
        RemoteContextException e = assertThrows(RemoteContextException.class,
                () -> creator("android.os.Binder").getRemoteCreator(app));
        assertEquals("Could not get remote context.", e.getMessage());
    }

    @Test
    public void loadsTheCreatorOnceFromPlayServices() throws Exception {
        installPlayServices();
        RemoteCreator creator = creator("android.os.Binder");
        Object loaded = creator.getRemoteCreator(app);
        // A second call returns the same object, so each RemoteCreator builds its creator only
        // once.
        assertSame(loaded, creator.getRemoteCreator(app));
        // createFromBinder hands back its argument, so the loaded object is the instance built
        // from the class name itself.
        assertEquals(android.os.Binder.class, loaded.getClass());
    }

    @Test
    public void reportsCreatorClassesThatCannotBeBuilt() {
        installPlayServices();
        assertEquals("Could not load creator class.", assertThrows(RemoteContextException.class,
                () -> creator("com.google.android.gms.Missing").getRemoteCreator(app)).getMessage());
        // IBinder is an interface, so the class loads but cannot be instantiated, which gives the
        // second message.
        assertEquals("Could not instantiate creator.", assertThrows(RemoteContextException.class,
                () -> creator("android.os.IBinder").getRemoteCreator(app)).getMessage());
    }
}
