/*
 * Round-trips custom-tabs calls through binder proxies and stubs in one process. Relay hides the
 * stub's local interface, so asInterface has to build a proxy. Each call is then parceled, sent
 * through transact and unparceled by the stub's onTransact. The first test sends warmup and
 * newSession from the service proxy and checks what the Service stub stored. The second sends each
 * callback through a callback proxy and compares the recorded lines in order.
 */
package customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.compat.CompatHelper;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {

    /** Records each callback it receives as one line. */
    static class Callbacks extends CustomTabsCallbackStub {
        /**
         * Holds one line per callback, in arrival order, and null extras show as the word null.
         * onExtraCallback and onPostMessage read extras without a null check, so the tests pass
         * them a bundle.
         */
        final List<String> received = new ArrayList<>();

        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            received.add("navigation " + navigationEvent + " " + (extras == null ? null : extras.getString("k")));
        }

        @Override
        public void onRelationshipValidationResult(int relation, Uri origin, boolean status, Bundle extras) {
            received.add("relationship " + relation + " " + origin + " " + status + " " + (extras == null ? null : extras.getString("k")));
        }

        @Override
        public void onExtraCallback(Bundle extras, String name) {
            received.add("extra " + name + " " + extras.getString("k"));
        }

        @Override
        public void onPostMessage(Bundle extras, String message) {
            received.add("post " + message + " " + extras.getString("k"));
        }

        @Override
        public void onMessageChannelReady(Bundle extras) {
            received.add("ready " + (extras == null ? null : extras.getString("k")));
        }
    }

    /** A binder with no local interface that hands each transaction on, as a remote one would. */
    static class Relay extends Binder {
        final IBinder target;

        Relay(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return target.transact(code, data, reply, flags);
        }
    }

    /** Answers warmup and newSession; the other calls are not sent by the proxy. */
    static class Service extends CustomTabsServiceStub {
        long warmedUp;
        CustomTabsCallback session;

        @Override
        public boolean warmup(long flags) {
            warmedUp = flags;
            return true;
        }

        @Override
        public boolean newSession(CustomTabsCallback callback) {
            session = callback;
            // Returns false for a null callback, which the last newSession check relies on to show
            // that null crosses the binder as null.
            return callback != null;
        }

        @Override public boolean mayLaunchUrl(CustomTabsCallback callback, Uri url) { return false; }
        @Override public boolean requestPostMessageChannel(CustomTabsCallback token, Uri origin, Bundle extras, ArrayList others) { return false; }
        @Override public int sendPostMessage(CustomTabsCallback token, String message, Bundle extras) { return 0; }
        @Override public boolean keepAliveRequest(CustomTabsCallback token, Bundle extras) { return false; }
        @Override public Bundle sendExtraCommand(Bundle args, String name) { return null; }
        @Override public boolean validateRelationship(CustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("k", value);
        return bundle;
    }

    @Test
    public void serviceAnswersWarmupAndNewSessionThroughItsProxy() throws RemoteException {
        Service service = new Service();
        Callbacks callbacks = new Callbacks();
        // Wrapping the stub in a Relay makes queryLocalInterface return null, so asInterface
        // returns a CustomTabsServiceProxy rather than the stub itself.
        CustomTabsService proxy = CustomTabsServiceStub.asInterface(new Relay(service));
        assertTrue(proxy instanceof CustomTabsServiceProxy);

        assertTrue(proxy.warmup(42L));
        assertEquals(42L, service.warmedUp);
        // The callback binder is relayed as well, so the service side receives a
        // CustomTabsCallbackProxy instead of the Callbacks object.
        assertTrue(proxy.newSession(CustomTabsCallbackStub.asInterface(new Relay(callbacks))));
        assertTrue(service.session instanceof CustomTabsCallbackProxy);
        assertFalse(proxy.newSession(null));

        Bundle extras = new Bundle();
        // Expected to store the binder under the session extra key, where it is read back as the
        // very same object.
        CompatHelper.putBinder(extras, callbacks);
        assertSame(callbacks, extras.getBinder("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void callbackProxyDeliversEachCallback() throws RemoteException {
        Callbacks callbacks = new Callbacks();
        // The proxy wraps the stub directly, yet each call still goes through transact and
        // onTransact, so argument parceling is exercised.
        CustomTabsCallback proxy = new CustomTabsCallbackProxy(callbacks);
        proxy.onNavigationEvent(1, null);
        proxy.onPostMessage(bundle("p"), "hello");
        proxy.onMessageChannelReady(bundle("r"));
        proxy.onExtraCallback(bundle("e"), "name");
        // The two relationship calls cover a present origin with null extras and a null origin
        // with present extras, and both must survive parceling.
        proxy.onRelationshipValidationResult(2, Uri.parse("https://example.com"), true, null);
        proxy.onRelationshipValidationResult(1, null, false, bundle("x"));
        assertEquals(List.of("navigation 1 null", "post hello p", "ready r", "extra name e",
                "relationship 2 https://example.com true null", "relationship 1 null false x"), callbacks.received);
    }
}
