/*
 * Bundles ten collaborators into one immutable holder: each final field is set once in the
 * constructor from the same-named parameter, and nothing here checks, copies or uses them, so a
 * null argument is stored as is.
 */
package ads.format;

import android.content.Context;

import com.google.android.gms.internal.ads.ax0;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.i_2;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.x00;
import com.google.android.gms.internal.ads.yg0;
import com.google.android.gms.internal.ads.zzcgz;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The ad service that AdServiceFactory assembles: it holds the parts it was built from.
 */
final class AdService {
    final x00 component;
    final Context context;
    final i_2 configuration;
    final dv0 loader;
    final f51 sharedInstance;
    /**
     * The executor is only held here; nothing in this class starts, schedules on or shuts it down.
     */
    final ScheduledExecutorService scheduler;
    final yg0 listener;
    final tw0 request;
    final ax0 response;
    final zzcgz versionInfo;

    /**
     * Every parameter has a distinct type, so arguments passed in the wrong order fail to compile
     * rather than landing in the wrong field.
     */
    AdService(
            x00 component,
            Context context,
            i_2 configuration,
            dv0 loader,
            f51 sharedInstance,
            ScheduledExecutorService scheduler,
            yg0 listener,
            tw0 request,
            ax0 response,
            zzcgz versionInfo
    ) {
        this.component = component;
        this.context = context;
        this.configuration = configuration;
        this.loader = loader;
        this.sharedInstance = sharedInstance;
        this.scheduler = scheduler;
        this.listener = listener;
        this.request = request;
        this.response = response;
        this.versionInfo = versionInfo;
    }
}
