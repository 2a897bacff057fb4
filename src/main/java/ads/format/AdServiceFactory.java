/*
 * Assembles an AdService from nine injected providers plus one static value each time a() runs.
 * The constructor only stores the providers. a() reads them in a fixed order, casts each result to
 * the type AdService takes and passes them to its constructor in that same order. Two providers
 * are cast themselves to z00 and e10 and read through b() instead of a(), so those arguments must
 * be of those classes or a() throws ClassCastException.
 */
package ads.format;

import android.content.Context;

import com.google.android.gms.internal.ads.ax0;
import com.google.android.gms.internal.ads.cg1;
import com.google.android.gms.internal.ads.cx;
import com.google.android.gms.internal.ads.dg1;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.e10;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.fx0;
import com.google.android.gms.internal.ads.i_2;
import com.google.android.gms.internal.ads.jg1;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.x00;
import com.google.android.gms.internal.ads.yg0;
import com.google.android.gms.internal.ads.z00;
import com.google.android.gms.internal.ads.zzcgz;

import java.util.concurrent.ScheduledExecutorService;

public final class AdServiceFactory implements cg1 {
    private final jg1 componentProvider;
    private final jg1 contextProvider;
    private final jg1 configurationProvider;
    private final jg1 loaderProvider;
    private final jg1 schedulerProvider;
    private final jg1 listenerProvider;
    private final jg1 requestProvider;
    private final jg1 responseProvider;
    private final jg1 versionInfoProvider;

    public AdServiceFactory(
            dg1 componentProvider,
            jg1 contextProvider,
            jg1 configurationProvider,
            jg1 loaderProvider,
            jg1 schedulerProvider,
            jg1 listenerProvider,
            jg1 requestProvider,
            jg1 responseProvider,
            jg1 versionInfoProvider
    ) {
        this.componentProvider = componentProvider;
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
        this.loaderProvider = loaderProvider;
        this.schedulerProvider = schedulerProvider;
        this.listenerProvider = listenerProvider;
        this.requestProvider = requestProvider;
        this.responseProvider = responseProvider;
        this.versionInfoProvider = versionInfoProvider;
    }

    @Override
    public final Object a() {
        // A provider that yields an object of another type fails here with ClassCastException,
        // before any AdService is built.
        x00 component = (x00) this.componentProvider.a();
        Context context = ((z00) this.contextProvider).b();
        i_2 configuration = (i_2) this.configurationProvider.a();
        dv0 loader = (dv0) this.loaderProvider.a();
        // This argument comes from the static field cx.a rather than from a provider, so every
        // AdService built here gets that same reference. It is handed to fx0.E0 first, and nothing
        // from that call is kept.
        f51 sharedInstance = cx.a;
        fx0.E0(sharedInstance);
        ScheduledExecutorService scheduler = (ScheduledExecutorService) this.schedulerProvider.a();
        yg0 listener = (yg0) this.listenerProvider.a();
        tw0 request = (tw0) this.requestProvider.a();
        ax0 response = (ax0) this.responseProvider.a();
        zzcgz versionInfo = ((e10) this.versionInfoProvider).b();
        return new AdService(
                component,
                context,
                configuration,
                loader,
                sharedInstance,
                scheduler,
                listener,
                request,
                response,
                versionInfo
        );
    }
}
