/*
 * Exercises the static helpers in CompatHelper: the object-header parcel format and its error
 * messages, the int codes for work states and network types, URI trigger decoding, and cached
 * device-feature flags together with the PackageHelperProvider singleton. It also covers small
 * map, set, JSON, cursor and stream utilities. Several helpers cache results in static fields, so
 * resetCaches clears them after each test to keep the tests independent of their order.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import work.NetworkConstraint;
import work.UriTriggers;
import work.WorkState;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Uses reflection to set each named static field of CompatHelper, and the helper held by the
     * PackageHelperProvider singleton, back to null. Without this, a flag cached under one test's
     * package-manager setup would answer the next test.
     */
    @After
    public void resetCaches() throws Exception {
        for (String name : new String[] {"appContext", "instantAppFlag", "watchFlag", "cnGoogleFlag",
                "servicesUpdaterFlag", "iotFlag", "automotiveFlag"}) {
            Field field = CompatHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field instance = PackageHelperProvider.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        Field helper = PackageHelperProvider.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(instance.get(null), null);
    }

    /**
     * Returns the message of the RuntimeException the action throws and fails the test if nothing
     * is thrown. Errors are not caught and end the test as they are.
     */
    private static String failure(Runnable action) {
        try {
            action.run();
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        fail("no exception");
        return null;
    }

    @Test
    public void safeParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        Bundle extras = new Bundle();
        extras.putInt("n", 3);
        int header = CompatHelper.beginObjectHeader(parcel);
        CompatHelper.writeInt(parcel, 2, 7);
        CompatHelper.writeString(parcel, 3, "blue");
        // The null string in field 4 and the int array in field 6 are written but never read. They
        // fall to skipUnknownField, which must step over them exactly, or every later field would
        // be read from the wrong place.
        CompatHelper.writeString(parcel, 4, null);
        CompatHelper.writeLong(parcel, 5, 1L << 40);
        CompatHelper.writeIntArray(parcel, 6, new int[] {1, 2});
        CompatHelper.writeBundle(parcel, 7, extras);
        CompatHelper.writeBoolean(parcel, 8, true);
        CompatHelper.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);

        Map<Integer, Object> fields = new HashMap<>();
        int end = CompatHelper.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // The cast to char keeps the low 16 bits of the field word, which hold the field id.
            // The read helpers get the whole word and check the size it records against the size
            // they expect.
            switch ((char) field) {
                case 2: fields.put(2, CompatHelper.readInt(parcel, field)); break;
                case 3: fields.put(3, CompatHelper.readString(parcel, field)); break;
                case 5: fields.put(5, CompatHelper.readLong(parcel, field)); break;
                case 7: fields.put(7, CompatHelper.readBundle(parcel, field).getInt("n")); break;
                case 8: fields.put(8, CompatHelper.readBoolean(parcel, field)); break;
                default: CompatHelper.skipUnknownField(parcel, field);
            }
        }
        // After the loop the position must sit exactly at end; checkOverread throws if a read ran
        // past it.
        CompatHelper.checkOverread(parcel, end);
        assertEquals(Map.of(2, 7, 3, "blue", 5, 1L << 40, 7, 3, 8, true), fields);
        parcel.recycle();
    }

    @Test
    public void safeParcelRejectsBadInput() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0x4d2);
        parcel.setDataPosition(0);
        // 0x4d2 is not an object header, so the read fails and reports the word in hex.
        assertEquals("Expected object header. Got 0x4d2", failure(() -> CompatHelper.readObjectHeader(parcel)));

        parcel.setDataPosition(0);
        // A size of 100 goes in the high 16 bits. The payload starts at 4, just after the header
        // word, so its end would be 104, beyond the four bytes the parcel holds.
        parcel.writeInt(20293 | (100 << 16));
        parcel.setDataPosition(0);
        assertEquals("Size read is invalid start=4 end=104", failure(() -> CompatHelper.readObjectHeader(parcel)));

        parcel.setDataPosition(0);
        CompatHelper.writeLong(parcel, 2, 9L);
        parcel.setDataPosition(0);
        // writeLong records a size of 8 for field 2, while readInt expects 4, so it throws with
        // both sizes, the second also in hex.
        assertEquals("Expected size 4 got 8 (0x8)", failure(() -> CompatHelper.readInt(parcel, parcel.readInt())));
        // The header word has already been read, so the position is at least 4, past the end of 0
        // given here.
        assertEquals("Overread allowed size end=0", failure(() -> CompatHelper.checkOverread(parcel, 0)));
        parcel.recycle();
    }

    @Test
    public void workConvertersRoundTrip() {
        for (WorkState state : WorkState.values()) {
            // Each state must come back through stateToInt and toWorkState as the very same enum
            // constant.
            assertSame(state, CompatHelper.toWorkState(CompatHelper.stateToInt(state)));
        }
        for (int code = 0; code < 6; code++) {
            // Codes map to constants by ordinal, so reordering NetworkConstraint would break this
            // loop.
            assertEquals(NetworkConstraint.values()[code], CompatHelper.toNetworkType(code));
        }
        // 6 is one past the last code of both enums.
        assertEquals("Could not convert 6 to NetworkType", failure(() -> CompatHelper.toNetworkType(6)));
        assertEquals("Could not convert 6 to State", failure(() -> CompatHelper.toWorkState(6)));
    }

    @Test
    public void uriTriggersDeserialize() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream before toByteArray, which flushes the data
        // ObjectOutputStream still buffers; without that the array could be incomplete.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(3);
            out.writeUTF("content://saves/1");
            out.writeBoolean(true);
            out.writeUTF("content://saves/2");
            out.writeBoolean(false);
        }
        // The count promises three entries; the two that are there are kept.
        UriTriggers triggers = CompatHelper.deserializeUriTriggers(bytes.toByteArray());
        assertEquals(2, triggers.triggers.size());
        assertEquals(Uri.parse("content://saves/1"), triggers.triggers.get(0).uri);
        assertTrue(triggers.triggers.get(0).triggerForDescendants);
        assertFalse(triggers.triggers.get(1).triggerForDescendants);
        // A null array decodes to an empty UriTriggers instead of failing.
        assertTrue(CompatHelper.deserializeUriTriggers(null).triggers.isEmpty());
    }

    @Test
    public void deviceFlagsAndPackageHelperAnswerFromThePackageManager() throws Exception {
        // The Robolectric shadow lets the test switch on the system features the flag helpers
        // query.
        var packages = shadowOf(context.getPackageManager());
        packages.setSystemFeature("android.hardware.type.watch", true);
        assertTrue(CompatHelper.isWatch(context));
        // Expected false, since only the watch feature has been turned on.
        assertFalse(CompatHelper.isIotOrEmbedded(context));
        // Cached: a later change is not seen.
        packages.setSystemFeature("android.hardware.type.watch", false);
        assertTrue(CompatHelper.isWatch(context));

        PackageHelper helper = PackageHelperProvider.getInstance(context);
        // getInstance hands out one shared helper for the context.
        assertSame(helper, PackageHelperProvider.getInstance(context));
        String name = context.getPackageName();
        // The label and package info are compared with what the platform's package manager reports
        // for the test application itself.
        assertEquals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), helper.getAppLabel(name).toString());
        assertEquals(name, helper.getPackageInfo(name, 0).packageName);
        assertFalse(helper.isCallerInstantApp());
    }

    @Test
    public void toUnmodifiableSetReturnsTheSet() {
        Set set = CompatHelper.toUnmodifiableSet("a", "b", "c");
        assertEquals(Set.of("a", "b", "c"), set);
        // The set rejects additions, so a caller cannot change it.
        assertThrows(UnsupportedOperationException.class, () -> set.add("d"));
    }

    @Test
    public void smallHelpers() throws IOException {
        // Keys pair with values by position, and the repeated "a" keeps its last value, 3.
        Map map = CompatHelper.toUnmodifiableMap(new Object[] {"a", "b", "a"}, new Object[] {1, 2, 3});
        assertEquals(Map.of("a", 3, "b", 2), map);
        // Arrays of different lengths are rejected, with both lengths in the message.
        assertEquals("Key and values array lengths not equal: 2 != 1",
                failure(() -> CompatHelper.toUnmodifiableMap(new Object[] {"a", "b"}, new Object[] {1})));

        StringBuilder json = new StringBuilder();
        // A LinkedHashMap fixes the iteration order, so the expected text can put "muted" before
        // "seat".
        HashMap<String, String> values = new LinkedHashMap<>();
        values.put("muted", null);
        values.put("seat", "red");
        CompatHelper.appendJsonMap(json, values);
        // A null value is written as a bare null, and a string value is quoted.
        assertEquals("{\"muted\":null,\"seat\":\"red\"}", json.toString());

        try (MatrixCursor cursor = new MatrixCursor(new String[] {"`key`"})) {
            // The column's name is wrapped in backticks, yet the plain name "key" still finds it
            // at index 0.
            assertEquals(0, CompatHelper.getColumnIndexCompat(cursor, "key"));
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] data = new byte[3000];
        // With a nonzero last byte, a copy that drops the tail fails the array comparison.
        data[2999] = 5;
        // The return value is the number of bytes copied, here all 3000.
        assertEquals(3000, CompatHelper.copyStream(new ByteArrayInputStream(data), out, true));
        assertArrayEquals(data, out.toByteArray());
    }
}
