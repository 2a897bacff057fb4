/*
 * Checks two things: how AdFormat turns a format name into an ad type and a lowercase name, and
 * that AdServiceFactory builds a service from the providers it is given. The format tests set a
 * name and read back the result. The factory test wires each provider to one fixed object, so
 * identity checks can follow that object into the built service.
 */
package ads.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.android.gms.internal.ads.ax0;
import com.google.android.gms.internal.ads.cx;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.e10;
import com.google.android.gms.internal.ads.i_2;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.x00;
import com.google.android.gms.internal.ads.yg0;
import com.google.android.gms.internal.ads.z00;
import com.google.android.gms.internal.ads.zzcgz;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AdFormat's name rules and AdServiceFactory's assembly.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFormatTest {

    /**
     * Builds a fresh AdFormat on each call, so a name set for one assertion cannot leak into the
     * next.
     */
    private static pe type(String name) {
        AdFormat format = new AdFormat();
        format.setFormatName(name);
        return format.toAdType();
    }

    @Test
    public void formatNamesMapExactlyToAdTypes() {
        assertEquals(pe.BANNER, type("BANNER"));
        assertEquals(pe.INTERSTITIAL, type("INTERSTITIAL"));
        assertEquals(pe.AD_LOADER, type("NATIVE"));
        assertEquals(pe.REWARD_BASED_VIDEO_AD, type("REWARDED"));
        // Names match exactly, case included: lowercase "banner" does not match "BANNER" and falls
        // through to the unspecified value. "NATIVE" and "REWARDED" map to constants with other
        // names.
        assertEquals(pe.AD_INITIATER_UNSPECIFIED, type("banner"));
    }

    @Test
    public void lowercaseNameIgnoresTheDeviceLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            AdFormat format = new AdFormat();
            format.setFormatName("INTERSTITIAL");
            AdFormat copy = new AdFormat(format);
            assertEquals("interstitial", copy.getLowercaseName());
            assertEquals(Collections.singleton("interstitial"), copy.asLowerSet());
        } finally {
            // Restored in finally so a failure cannot leave Turkish as the default for later
            // tests.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void factoryBuildsAServiceFromItsProviders() {
        Context context = RuntimeEnvironment.getApplication();
        x00 component = new x00();
        i_2 configuration = new i_2();
        dv0 loader = new dv0();
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        yg0 listener = new yg0();
        tw0 request = new tw0();
        ax0 response = new ax0();
        zzcgz versionInfo = new zzcgz();
        // Each lambda hands back the same object on every call, while z00 and e10 are given built
        // instances.
        AdServiceFactory factory = new AdServiceFactory(() -> component, new z00(context),
                () -> configuration, () -> loader, () -> scheduler, () -> listener, () -> request,
                () -> response, new e10(versionInfo));
        try {
            AdService service = (AdService) factory.a();
            assertSame(context, service.context);
            assertSame(cx.a, service.sharedInstance);
            // Two calls must yield distinct objects, yet the service still carries the object held
            // in cx.a.
            assertNotSame(service, factory.a());
        } finally {
            // Shuts the scheduler down so its thread does not outlive the test.
            scheduler.shutdown();
        }
    }
}
