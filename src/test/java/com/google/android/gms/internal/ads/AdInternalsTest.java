/*
 * Checks two ad-internal classes through the calls they make on test doubles. The first test
 * builds ll in mode 0 and mode 2 and records which listener method receives the value. The second
 * drives oo0 once with no remote and once with a Binder-backed remote, and records each forwarded
 * error and each transaction code and payload.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad-internal fragments ll and oo0.
 */
@RunWith(RobolectricTestRunner.class)
public class AdInternalsTest {

    @Test
    public void llPassesItsValueToNInMode0AndToMOtherwise() {
        List<String> calls = new ArrayList<>();
        s2 value = new s2();
        qz listener = new qz() {
            @Override
            public void N(s2 v) {
                calls.add("N" + (v == value));
            }

            @Override
            public void M(s2 v) {
                calls.add("M" + (v == value));
            }
        };
        // Mode 0 is expected to reach N and mode 2 to reach M, each with the same s2 instance, so
        // the list reads Ntrue then Mtrue.
        new ll(new r50(), value, new ef(), 0).b(listener);
        new ll(new r50(), value, new ef(), 2).b(listener);
        assertEquals(List.of("Ntrue", "Mtrue"), calls);
    }

    @Test
    public void oo0ForwardsTheErrorThenSendsItAndItsCodeEvenIfTheFirstCallFails() {
        List<zzbcz> forwarded = new ArrayList<>();
        io0 local = new io0() {
            @Override
            public void u0(zzbcz adError) {
                forwarded.add(adError);
            }
        };
        List<Integer> sent = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                sent.add(code);
                // Failing transaction 3 checks that transaction 2 is still sent afterwards. Only
                // code 2 gets past the interface check, and it records the 42 taken from h.
                if (code == 3) {
                    throw new RemoteException("gone");
                }
                data.enforceInterface("com.google.android.gms.internal.ads.np");
                sent.add(data.readInt());
                reply.writeNoException();
                return true;
            }
        };
        zzbcz error = new zzbcz();
        error.h = 42;

        // With a null remote only the local forward happens. That is why forwarded holds two
        // errors while sent holds only the second instance's calls.
        new oo0(local, null).u0(error);
        new oo0(local, new mp(remote)).u0(error);

        assertEquals(2, forwarded.size());
        assertSame(error, forwarded.get(1));
        assertEquals(List.of(3, 2, 42), sent);
    }
}
