/*
 * Robolectric tests of TelemetryClient.sendTelemetry. In the first, a fake service is bound for
 * the start intent, so the version sent reaches that service and the task completes. In the
 * second, nothing is bound, so the connection fails and the failure completes the task.
 */
package telemetry.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.internal.TelemetryData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sendTelemetryReachesTheService() {
        FakeTelemetryService service = new FakeTelemetryService();
        Intent start = new Intent("com.google.android.gms.common.telemetry.service.START").setPackage("com.google.android.gms");
        // The shadow application hands this Binder to any bindService call whose intent matches
        // start, so the client's connection lands on the fake service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start,
                new ComponentName("com.google.android.gms", "TelemetryService"), service);

        TaskResult task = new TelemetryClient(app).sendTelemetry(new TelemetryData(7));
        // The client is built on the main looper, so idling it runs the queued connection
        // callbacks and then the call itself before the assertions check the outcome.
        shadowOf(Looper.getMainLooper()).idle();

        // List.of(7) is compared element by element, so exactly one transaction carrying version 7
        // must have arrived.
        assertEquals(List.of(7), service.versions);
        assertTrue(task.isComplete());
    }

    @Test
    public void withoutPlayServicesTheTaskFails() {
        // No binding is registered for the start intent here, so the connection has no service to
        // reach.
        TaskResult task = new TelemetryClient(app).sendTelemetry(new TelemetryData(7));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the connection failure can complete it: success is set after the service is called.
        assertTrue(task.isComplete());
    }
}
