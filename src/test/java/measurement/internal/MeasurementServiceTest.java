/*
 * Runs MeasurementService against FakeMeasurementClient and checks which client calls the
 * submitted tasks produce. The connector given to the service decides whether there is a client:
 * it returns a ServiceProxy around the fake, returns null, or throws. Tasks run on the service's
 * own thread, so the tests poll the fake's map and block on ResultFuture with timeouts instead of
 * idling a looper.
 */
package measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzz;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    /**
     * Key of the screen-state bundle inside an activity's saved state.
     */
    private static final String SCREEN_SERVICE = "com.google.app_measurement.screen_service";
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeMeasurementClient client = new FakeMeasurementClient();

    /**
     * The connector receives a context and returns the handle for the client binder, or null for
     * no client.
     */
    private MeasurementService start(Function<android.content.Context, BinderHandle> connector) {
        return new MeasurementService(app, "app-1", null, connector);
    }

    private MeasurementService connected() {
        return start(context -> new ServiceProxy(client));
    }

    /** The tasks run on the service's own thread; wait there, the main looper is not involved. */
    private void waitFor(int code) throws InterruptedException {
        // Polls every 10 ms for up to 500 rounds, about five seconds, and then fails if the call
        // never arrived.
        for (int i = 0; i < 500 && !client.received.containsKey(code); i++) {
            Thread.sleep(10);
        }
        assertTrue("call " + code, client.received.containsKey(code));
    }

    @Test
    public void tasksDeliverTheirCallsToTheClient() throws Exception {
        MeasurementService service = connected();
        Bundle params = new Bundle();
        params.putString("level", "3");
        ResultFuture property = new ResultFuture();
        service.submit(new EventTask(service, "app", "level_up", params));
        service.submit(new SetUserPropertyTask(service, "app", "mood", true, property));
        service.submit(new SetBundleTask(service, params, 0));
        // The activity set up here is the one that call 25 is expected to carry.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        waitFor(30);
        // The save-state task as onActivitySaveInstanceState submits it, with a wait that does not depend on load.
        ResultFuture saved = new ResultFuture();
        service.submit(new DispatchTask(new LifecycleCallbacks(service), activity.get(), saved));

        // Call 1 carries the application and a zzz whose origin, name and tag are checked next.
        zzz init = (zzz) client.received.get(1).get(1);
        assertSame(app, client.received.get(1).get(0));
        assertEquals(Arrays.asList("am", "app-1", "Measurement"), Arrays.asList(init.origin, init.name, init.tag));
        assertEquals("level_up", client.received.get(2).get(1));
        assertEquals("3", ((Bundle) client.received.get(2).get(2)).getString("level"));
        assertEquals(Arrays.asList("app", "mood", 1), client.received.get(5));
        // The fake answers each result binder with its own call code, so 5 shows that this future
        // was handed to call 5.
        assertEquals(5, property.get(1000).getInt("answer"));
        assertEquals("3", ((Bundle) client.received.get(8).get(0)).getString("level"));
        assertSame(activity.get(), client.received.get(25).get(0));
        // Likewise, 31 shows that the save-state future travelled with call 31.
        assertEquals(31, saved.get(5000).getInt("answer"));
    }

    @Test
    public void withoutClientFuturesAnswerNull() {
        MeasurementService service = start(context -> null);
        ResultFuture future = new ResultFuture();
        service.submit(new SetListenerTask(service, future, 0));
        // With a null connector the task is skipped, and the future is answered null within the
        // timeout.
        assertNull(future.get(5000));
        // The first answer wins, so a later one proves the null came from the skipped task.
        future.set(new Bundle());
        assertNull(future.get(0));
    }

    @Test
    public void failedStartStopsTheService() {
        MeasurementService service = start(context -> {
            throw new IllegalStateException("no module");
        });
        ResultFuture future = new ResultFuture();
        service.submit(new DispatchTask(service, "x", future, 2));
        // A throwing connector also answers the future null and marks the service stopped.
        assertNull(future.get(5000));
        future.set(new Bundle());
        assertNull(future.get(0));
        assertTrue(service.stopped);
    }

    @Test
    public void failedCallKeepsItsAnswerAndIsReported() throws Exception {
        client.failAfterAnswer = true;
        MeasurementService service = connected();
        ResultFuture future = new ResultFuture();
        service.submit(new SetUserPropertyTask(service, "app", "mood", false, future));
        waitFor(33);
        // The fake answered before writing its failure, so the future still holds 5 after call 33
        // has arrived.
        assertEquals(5, future.get(1000).getInt("answer"));
    }

    @Test
    public void createdActivitySendsOnlyTheScreenState() throws Exception {
        connected();
        Bundle screen = new Bundle();
        screen.putString("screen", "title");
        Bundle saved = new Bundle();
        saved.putBundle(SCREEN_SERVICE, screen);
        saved.putString("other", "x");
        // The saved state holds the screen bundle plus an unrelated key, and call 27 must carry a
        // bundle with only the screen key.
        Robolectric.buildActivity(Activity.class).create(saved);
        waitFor(27);
        Bundle sent = (Bundle) client.received.get(27).get(1);
        assertEquals(Set.of(SCREEN_SERVICE), sent.keySet());
        assertEquals("title", sent.getBundle(SCREEN_SERVICE).getString("screen"));
    }
}
