/*
 * Groups static helpers of several kinds: conversions between integer codes and work-scheduling
 * enums, lazily cached device-type checks, stream and collection utilities, button and text
 * helpers, and a field-tagged Parcel format. In that format each field begins with a header int
 * whose low 16 bits carry the field id and whose high 16 bits carry the byte size, or are all set
 * when a separate size int follows. Writers reserve that size int and back-fill it once the
 * payload is written, and readers use the size to land exactly on the field's end. An object is
 * framed by beginObjectHeader and finishObjectHeader when writing and by readObjectHeader and
 * checkOverread when reading. The device checks keep their answers in static fields shared by all
 * callers.
 */
package app.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.dorvilin.core.RootActivity;

import compat.CustomTabsBundles;

import work.UriTriggers;
import work.NetworkConstraint;
import work.WorkState;

import graphics.GuiButton;

import platform.VersionChecks;

import collection.CompactMap;
import collection.CompactSet;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public abstract class CompatHelper {
    /**
     * Bundle.putIBinder found by reflection for platforms before JELLY_BEAN_MR2; set back to null
     * after a failed invoke so putBinder stops trying it.
     */
    private static Method putIBinderMethod;

    /**
     * Set after the first lookup whether or not it succeeded, so a missing method is searched for
     * only once.
     */
    private static boolean putIBinderLookedUp;
    /**
     * Application context for which instantAppFlag was computed; the two fields together form a
     * one-entry cache.
     */
    private static Context appContext;
    /**
     * Answer cached for appContext; recomputed whenever a different application context is passed.
     */
    private static Boolean instantAppFlag;
    /**
     * Cached results of the feature checks below; null means not yet computed, and once set they
     * are kept for the rest of the process, whatever context later callers pass.
     */
    private static Boolean watchFlag;
    private static Boolean cnGoogleFlag;
    private static Boolean servicesUpdaterFlag;
    private static Boolean iotFlag;
    private static Boolean automotiveFlag;

    public CompatHelper() {
        new AtomicReference<>();
    }

    /**
     * Requires KITKAT_WATCH or later before asking for the watch feature; the package manager is
     * fetched on every call even when the cached answer is returned.
     */
    public static boolean isWatch(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (watchFlag == null) {
            watchFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        return watchFlag;
    }

    /**
     * Maps stored integer codes 0 to 5 onto network constraints; any code outside that range
     * throws IllegalArgumentException.
     */
    public static NetworkConstraint toNetworkType(int i) {
        switch (i) {
            case 0:
                return NetworkConstraint.NOT_REQUIRED;

            case 1:
                return NetworkConstraint.CONNECTED;

            case 2:
                return NetworkConstraint.UNMETERED;

            case 3:
                return NetworkConstraint.NOT_ROAMING;

            case 4:
                return NetworkConstraint.METERED;

            case 5:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    return NetworkConstraint.TEMPORARILY_UNMETERED;
                // below API 30 this value is not supported and falls through to the error

            default:
                throw new IllegalArgumentException("Could not convert " + i + " to NetworkType");
        }
    }

    /**
     * Inverse of toWorkState: each state maps to the code that toWorkState turns back into it, so
     * BLOCKED gives 4 and 4 gives BLOCKED.
     */
    public static int stateToInt(WorkState state) {
        switch (state) {
            case ENQUEUED:
                return 0;

            case RUNNING:
                return 1;

            case SUCCEEDED:
                return 2;

            case FAILED:
                return 3;

            case BLOCKED:
                return 4;

            case CANCELLED:
                return 5;

            default:
                throw new IllegalArgumentException("Could not convert " + state + " to int");
        }
    }

    /**
     * Codes outside 0 to 5 throw instead of falling back to a default state.
     */
    public static WorkState toWorkState(int i) {
        switch (i) {
            case 0:
                return WorkState.ENQUEUED;

            case 1:
                return WorkState.RUNNING;

            case 2:
                return WorkState.SUCCEEDED;

            case 3:
                return WorkState.FAILED;

            case 4:
                return WorkState.BLOCKED;

            case 5:
                return WorkState.CANCELLED;

            default:
                throw new IllegalArgumentException("Could not convert " + i + " to State");
        }
    }

    /**
     * Shifts the stored code up by one: 0 becomes 1 and 1 becomes 2; every other input throws.
     */
    public static int toBackoffPolicy(int i) {
        switch (i) {
            case 0:
                return 1;

            case 1:
                return 2;

            default:
                throw new IllegalArgumentException("Could not convert " + i + " to BackoffPolicy");
        }
    }

    /**
     * Same shift as toBackoffPolicy: 0 becomes 1, 1 becomes 2, and anything else throws.
     */
    public static int toOutOfQuotaPolicy(int i) {
        switch (i) {
            case 0:
                return 1;

            case 1:
                return 2;

            default:
                throw new IllegalArgumentException("Could not convert " + i + " to OutOfQuotaPolicy");
        }
    }

    /**
     * Expects an object-stream header, then an int count, then that many pairs of a UTF string,
     * parsed as a Uri, and a boolean flag.
     */
    public static UriTriggers deserializeUriTriggers(byte[] bytes) {
        UriTriggers victim = new UriTriggers();

        // Null input yields an empty collection rather than null.
        if(bytes == null) return victim;

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);

        ObjectInputStream objectInputStream = null;

        try {

            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            int size = objectInputStream.readInt();
            // A zero or negative count skips the loop and returns the empty collection.
            while(size > 0) {
                --size;
                Uri uri = Uri.parse(objectInputStream.readUTF());
                boolean flag = objectInputStream.readBoolean();
                victim.add(uri, flag);
            }

        } catch(IOException err) {
            // An IOException, including a stream cut short, is only printed; pairs read before it
            // stay in the result.
            err.printStackTrace();
        } finally {
            // The object stream is still null when its constructor failed on the header, so only
            // the underlying byte stream is closed in that case.
            if(objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch(IOException err) {
                    err.printStackTrace();
                }
            }
            try {
                byteArrayInputStream.close();
            } catch(IOException err) {
                err.printStackTrace();
            }
        }

        return victim;
    }

    public static boolean hasCnGoogleFeature(Context context) {
        // Answers false below LOLLIPOP without querying the package manager; cached for the
        // process after the first call.
        if (cnGoogleFlag == null) cnGoogleFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context.getPackageManager().hasSystemFeature("cn.google");
        return cnGoogleFlag;
    }

    /**
     * Synchronized so the check and the update of the two-field cache happen together.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();

        // Reuses the cached answer only for the very same application context instance; any other
        // instance forces recomputation.
        if (appContext != null && instantAppFlag != null && appContext == applicationContext) {
            return instantAppFlag;
        }

        instantAppFlag = null;

        if (VersionChecks.isAtLeastO()) {
            instantAppFlag = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            // older platforms expose instant apps only through the supervisor runtime class
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppFlag = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                instantAppFlag = Boolean.FALSE;
            }
        }
        // Stored after a value is computed, so the cache key and its answer change together.
        appContext = applicationContext;

        return instantAppFlag;
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so it can run in finally blocks
     * without replacing an exception already in flight.
     */
    public static void closeQuietly(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (IOException ex) {}
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes and returns the total byte count; for example a
     * 2500-byte source read in full chunks gives 1024, 1024 and 452, totalling 2500.
     */
    public static long copyStream(InputStream is, OutputStream os, boolean close) throws IOException {
        long total = 0;
        int readed;
        byte[] buff = new byte[1024];

        try {
            while ((readed = is.read(buff, 0, 1024)) != -1) {
                total += readed;
                os.write(buff, 0, readed);
            }
        } finally {
            // With close set, both streams are closed even when a read or write throws, and that
            // exception still propagates to the caller.
            if (close) {
                closeQuietly(is);
                closeQuietly(os);
            }
        }
        return total;
    }

    /**
     * Reads an object header and returns the absolute position where the object ends, which the
     * caller later passes to checkOverread.
     */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The size is read before the marker is checked, because with all high bits set it is the
        // next int and must be consumed either way.
        int objectSize = readSize(parcel, header);
        int objectStart = parcel.dataPosition();

        // Only the low 16 bits are compared with 20293, the id that beginObjectHeader writes; the
        // high bits belong to the size.
        if ((char) header != (char) 20293) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }

        int objectEnd = objectStart + objectSize;

        // The first test catches int overflow in start plus size, the second a size that reaches
        // past the parcel's data.
        if (objectEnd < objectStart || objectEnd > parcel.dataSize())
            throw new ParseException("Size read is invalid start=" + objectStart + " end=" + objectEnd, parcel);

        return objectEnd;
    }

    /**
     * Takes the position returned by beginObjectHeader and back-fills the object's total size once
     * all its fields are written.
     */
    public static void finishObjectHeader(Parcel parcel, int header) {
        finishSizeHeader(parcel, header);
    }

    /**
     * Maps color codes to the names used in button image paths; unknown codes fall back to blue,
     * the same as 0.
     */
    public static String colorName(int i) {
        switch (i) {
            case 0:
                return "blue";
            case 1:
                return "yellow";
            case 2:
                return "green";
            case 3:
                return "red";
            case -1:
                return "gray";
            default:
                return "blue";
        }
    }

    /**
     * Pairs keys[i] with values[i]; a repeated key keeps the value of its last occurrence, so the
     * map can hold fewer entries than the arrays.
     */
    public static Map toUnmodifiableMap(Object[] keys, Object[] values) {
        int length = keys.length;
        if (length == values.length) {
            switch (length) {
                case 0:
                    return Collections.emptyMap();
                case 1:
                    return Collections.singletonMap(keys[0], values[0]);
                default:
                    // Up to 256 entries use CompactMap; larger inputs use a HashMap sized to the
                    // length with load factor 1.0, so its resize threshold is at least the length
                    // and filling it never rehashes.
                    Map map = length <= 256 ? new CompactMap(length) : new HashMap(length, 1.0f);
                    for (int i = 0; i < keys.length; i++) {
                        map.put(keys[i], values[i]);
                    }
                    return Collections.unmodifiableMap(map);
            }
        }
        // Reached only when the lengths differ, so mismatched arrays are rejected before anything
        // is built.
        throw new IllegalArgumentException("Key and values array lengths not equal: " + length + " != " + values.length);
    }

    /**
     * Returns an unmodifiable three-entry map holding the arguments under fixed keys, in argument
     * order.
     */
    public static Map buildRequestOptions(String str, String str2, String str3) {
        Map options = new CompactMap(3);
        options.put("muteStart", str);
        options.put("customControlsRequested", str2);
        options.put("clickToExpandRequested", str3);
        return Collections.unmodifiableMap(options);
    }

    /**
     * Stores the binder under the custom-tabs session key; from JELLY_BEAN_MR2 the work is handed
     * to CustomTabsBundles.putSession.
     */
    public static void putBinder(Bundle bundle, IBinder iBinder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            CustomTabsBundles.putSession(bundle, iBinder);
            return;
        }
        // Below JELLY_BEAN_MR2 the setter is reached through reflection, looked up once and
        // reused.
        if (!putIBinderLookedUp) {
            try {
                CompatHelper.putIBinderMethod = Bundle.class.getMethod("putIBinder", String.class, IBinder.class);
                CompatHelper.putIBinderMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("BundleCompatBaseImpl", "Failed to retrieve putIBinder method", e);
            }
            putIBinderLookedUp = true;
        }
        // When the lookup failed, or an earlier invoke failed, the call does nothing and the
        // binder is not stored.
        if (CompatHelper.putIBinderMethod != null) {
            try {
                CompatHelper.putIBinderMethod.invoke(bundle, "android.support.customtabs.extra.SESSION", iBinder);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Log.i("BundleCompatBaseImpl", "Failed to invoke putIBinder via reflection", ex);
                // Dropping the method after a failed invoke makes later calls skip reflection
                // entirely.
                CompatHelper.putIBinderMethod = null;
            }
        }
    }

    // The upper 16 bits of a field header hold its size, unless they are all set;
    // then the size follows as a separate int.
    public static int readSize(Parcel parcel, int i) {
        // Example: header 0x00080005 has high bits 8, giving size 8 with no further read; header
        // 0xFFFF0005 makes the next int the size.
        if ((i & -65536) != -65536) {
            return (char) (i >> 16);
        }
        return parcel.readInt();
    }

    /**
     * Back-fills the size slot reserved by writeHeaderPlaceholder: position i lies just past that
     * slot, so the size goes at i - 4 and equals the bytes written since i; the write position is
     * then restored to the end.
     */
    private static void finishSizeHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Writes the count, then each element as a length-prefixed nested object, or a bare 0 for a
     * null element; a null array writes nothing, so the field is absent.
     */
    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelableArr, int flags) {
        if (parcelableArr == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelableArr[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, parcelable, flags);
            }
        }
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    /**
     * Writes 1 into the length slot first, lets the object write itself, then overwrites that slot
     * with the byte length of what it wrote and moves back to the end.
     */
    private static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, i);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }

    /**
     * Used by the fixed-width readers: the header must declare exactly the width they read,
     * otherwise ParseException reports the expected and actual sizes.
     */
    private static void validateSize(Parcel parcel, int i, int expectedSize) {
        int readSize = readSize(parcel, i);
        if (readSize != expectedSize) {
            String hexString = Integer.toHexString(readSize);
            throw new ParseException("Expected size " + expectedSize + " got " + readSize + " (0x" + hexString + ")",
                    parcel);
        }
    }

    /**
     * A null array writes no field at all, so a reader finds the field missing rather than a null
     * value.
     */
    public static void writeByteArray(Parcel parcel, int i, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        parcel.writeByteArray(bytes);
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    /**
     * Writes the header with all 16 high bits set, so readSize takes the size from the following
     * int, then a 0 in that slot to be back-filled; returns the position after the slot. Example:
     * field 5 writes 0xFFFF0005 followed by 0.
     */
    private static int writeHeaderPlaceholder(Parcel parcel, int i) {
        parcel.writeInt(i | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Same framing as writeByteArray around the platform's string-list encoding.
     */
    public static void writeStringList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        parcel.writeStringList(list);
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    /**
     * Uses the fixed field id 53 instead of a caller-supplied one; writes the count and then each
     * Integer unboxed, so a null element throws NullPointerException.
     */
    public static void writeIntList(Parcel parcel, List list) {
        if (list == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, 53);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeInt(((Integer) list.get(i)).intValue());
        }
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    /**
     * Like writeParcelableArray, but elements are cast to Parcelable and always written with flags
     * 0.
     */
    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, parcelable, 0);
            }
        }
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    public static void writeStringArray(Parcel parcel, int i, String[] strings) {
        if (strings == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        parcel.writeStringArray(strings);
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    /**
     * Fixed-width fields carry their size inline: 262144 is 4 shifted left 16, so readSize returns
     * 4 without reading a size int. Example: field 3 with value 7 writes 0x00040003 then 7. The
     * field id must fit in 16 bits or it would merge into the size.
     */
    public static void writeInt(Parcel parcel, int i, int value) {
        parcel.writeInt(262144 | i);
        parcel.writeInt(value);
    }

    /**
     * 524288 is 8 shifted left 16, the inline size of the 8-byte long that readLong validates.
     */
    public static void writeLong(Parcel parcel, int i, long value) {
        parcel.writeInt(524288 | i);
        parcel.writeLong(value);
    }

    /**
     * Stored as a 4-byte int, 1 or 0, matching the size 4 that readBoolean validates.
     */
    public static void writeBoolean(Parcel parcel, int i, boolean value) {
        parcel.writeInt(i | 262144);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeIntArray(Parcel parcel, int i, int[] values) {
        if (values == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        parcel.writeIntArray(values);
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    /**
     * The object's own writeToParcel output is the whole payload, without the length prefix
     * writeNestedParcelable adds.
     */
    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        parcelable.writeToParcel(parcel, flags);
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    /**
     * True for watches below N, and for watches with the cn.google feature below O.
     */
    static public boolean isLegacyWatch(Context context) {
        return isWatch(context) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || hasCnGoogleFeature(context) && !VersionChecks.isAtLeastO());
    }

    /**
     * Appends every byte of the second parcel as one field, always under id 2.
     */
    public static void writeParcel(Parcel parcel, Parcel parcel2) {
        if (parcel2 == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, 2);
        parcel.appendFrom(parcel2, 0, parcel2.dataSize());
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        parcel.writeBundle(bundle);
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    public static void writeBinder(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        parcel.writeStrongBinder(iBinder);
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    public static void writeString(Parcel parcel, int i, String string) {
        if (string == null) {
            return;
        }
        int writeHeaderPlaceholder = writeHeaderPlaceholder(parcel, i);
        parcel.writeString(string);
        finishSizeHeader(parcel, writeHeaderPlaceholder);
    }

    /**
     * Jumps past a field the caller does not handle, using the same size rules as the typed
     * readers.
     */
    public static void skipUnknownField(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return;
        }
        parcel.setDataPosition(dataPosition + readSize);
    }

    /**
     * Takes the end position from readObjectHeader and throws unless reading stopped exactly
     * there, whether short of it or past it.
     */
    public static void checkOverread(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            throw new ParseException("Overread allowed size end=" + i, parcel);
        }
    }

    /**
     * Opens an object with 20293 as its field id; the returned position must be passed to
     * finishObjectHeader after all fields are written.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return writeHeaderPlaceholder(parcel, 20293);
    }

    /**
     * Any nonzero int reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    /**
     * Pattern shared by the variable-size readers: a size of 0 returns null without moving;
     * otherwise, after decoding, the position is set to the field's start plus its size, so the
     * next header is read from the right place even if the decoder consumed less.
     */
    public static byte[] readByteArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(readSize + dataPosition);
        return createByteArray;
    }

    public static int[] readIntArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        int[] createIntArray = parcel.createIntArray();
        parcel.setDataPosition(readSize + dataPosition);
        return createIntArray;
    }

    public static int readInt(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int i) {
        validateSize(parcel, i, 8);
        return parcel.readLong();
    }

    public static Bundle readBundle(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(readSize + dataPosition);
        return readBundle;
    }

    public static IBinder readStrongBinder(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(readSize + dataPosition);
        return readStrongBinder;
    }

    public static String readString(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(readSize + dataPosition);
        return readString;
    }

    public static double readDouble(Parcel parcel, int i) {
        validateSize(parcel, i, 8);
        return parcel.readDouble();
    }

    /**
     * Payload is the unscaled value as bytes in BigInteger's big-endian two's-complement form,
     * then the scale; for example bytes 0x04 0xD2 with scale 2 give 1234 scaled to 12.34.
     */
    public static BigDecimal readBigDecimal(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        int readInt = parcel.readInt();
        parcel.setDataPosition(readSize + dataPosition);
        return new BigDecimal(new BigInteger(createByteArray), readInt);
    }

    public static float readFloat(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        return parcel.readFloat();
    }

    /**
     * Element construction is done by the given creator; an empty field gives null rather than an
     * empty array.
     */
    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Object[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(readSize + dataPosition);
        return createTypedArray;
    }

    public static ArrayList readTypedArrayList(Parcel parcel, int i, Parcelable.Creator creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        ArrayList createTypedArrayList = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(readSize + dataPosition);
        return createTypedArrayList;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean objectsEqual(Object a, Object b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return (a == b) || (a != null && a.equals(b));
        else
            return (a == b) || (a != null && a.equals(b));
    }

    public static ArrayList readStringArrayList(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(readSize + dataPosition);
        return createStringArrayList;
    }

    public static String[] readStringArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(readSize + dataPosition);
        return createStringArray;
    }

    /**
     * The creator reads the object's contents straight from the field payload.
     */
    public static Parcelable readParcelable(Parcel parcel, int i, Parcelable.Creator creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Object createFromParcel = creator.createFromParcel(parcel);
        parcel.setDataPosition(readSize + dataPosition);
        return (Parcelable) createFromParcel;
    }

    /**
     * Falls back to the backtick-quoted name, so a lookup for id also matches a column named `id`;
     * if neither exists, getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int getColumnIndexCompat(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + str + "`");
    }

    /**
     * Appends the short class name, an opening brace and the identity hash in hex; no closing
     * brace is written here.
     */
    public static void appendShortObjectString(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the text after the last dot of the full
        // name is used; for a.b.Foo$1 that is Foo$1.
        if (simpleName.length() <= 0) {
            String name = obj.getClass().getName();
            int lastDot = name.lastIndexOf('.');
            simpleName = lastDot > 0 ? name.substring(lastDot + 1) : name;
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    /**
     * Writes each entry as a quoted key, a colon and a quoted value, or bare null for a null
     * value, in the map's iteration order; keys and values go in as they are. Example: a to 1 and
     * b to null gives {"a":"1","b":null}.
     */
    public static void appendJsonMap(StringBuilder sb, HashMap hashMap) {
        sb.append("{");
        boolean first = true;
        for (String str : (Set<String>) hashMap.keySet()) {
            // The first flag suppresses the comma only before the opening entry.
            if (!first) {
                sb.append(",");
            }
            String str2 = (String) hashMap.get(str);
            sb.append("\"");
            sb.append(str);
            sb.append("\":");
            if (str2 == null) {
                sb.append("null");
            } else {
                sb.append("\"");
                sb.append(str2);
                sb.append("\"");
            }
            first = false;
        }
        sb.append("}");
    }



    /**
     * Both features must be present; cached after the first call.
     */
    public static boolean hasServicesUpdater(Context context) {
        if (servicesUpdaterFlag == null) {
            PackageManager packageManager = context.getPackageManager();
            servicesUpdaterFlag =
                packageManager.hasSystemFeature("com.google.android.feature.services_updater") &&
                    packageManager.hasSystemFeature("cn.google.services");
        }
        return servicesUpdaterFlag;
    }

    /**
     * Either feature is enough; cached after the first call.
     */
    public static boolean isIotOrEmbedded(Context context) {
        if (iotFlag == null) {
            PackageManager packageManager = context.getPackageManager();
            iotFlag = packageManager.hasSystemFeature("android.hardware.type.iot") || packageManager.hasSystemFeature("android.hardware.type.embedded");
        }
        return iotFlag;
    }

    /**
     * Requires O or later; cached after the first call.
     */
    public static boolean isAutomotive(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (automotiveFlag == null) {
            automotiveFlag = VersionChecks.isAtLeastO() && packageManager.hasSystemFeature("android.hardware.type.automotive");
        }
        return automotiveFlag;
    }

    /**
     * Same threshold as toUnmodifiableMap: 256 or fewer elements use CompactSet, more use a
     * HashSet sized so filling it never rehashes.
     */
    private static Set createSet(int i) {
        return (i > 256) ? new HashSet(i, 1.0f) : new CompactSet(i);
    }

    /**
     * Builds the image path from color and size: color 3 with size 2 loads
     * buttons/redButton_long.png, and any size other than 2 picks the short image. The color is
     * also kept in the button's state.
     */
    public static GuiButton createButtonWithLabel(String label, int color, int size, RootActivity activity) {
        GuiButton button = new GuiButton(activity, label);

        button.state = color;
        button.loadButtonImage("buttons/" + colorName(color) + "Button_" + (size == 2 ? "long" : "short") + ".png", size);

        return button;
    }

    /**
     * Resolves the string resource through the activity, then builds the button as
     * createButtonWithLabel does.
     */
    public static GuiButton createButton(int labelRes, int color, int size, RootActivity activity) {
        return createButtonWithLabel(activity.getString(labelRes), color, size, activity);
    }

    /**
     * Duplicate elements collapse, so the set can hold fewer items than were passed; sizes 0 and 1
     * use the platform's immutable empty and singleton sets.
     */
    public static Set toUnmodifiableSet(Object... elements) {
        switch (elements.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(elements[0]);
            case 2:
                Object obj = elements[0];
                Object obj2 = elements[1];
                Set createSet = createSet(2);
                createSet.add(obj);
                createSet.add(obj2);
                return Collections.unmodifiableSet(createSet);
            case 3:
                Object obj3 = elements[0];
                Object obj4 = elements[1];
                Object obj5 = elements[2];
                Set createSet2 = createSet(3);
                createSet2.add(obj3);
                createSet2.add(obj4);
                createSet2.add(obj5);
                return Collections.unmodifiableSet(createSet2);
            case 4:
                Object obj6 = elements[0];
                Object obj7 = elements[1];
                Object obj8 = elements[2];
                Object obj9 = elements[3];
                Set createSet3 = createSet(4);
                createSet3.add(obj6);
                createSet3.add(obj7);
                createSet3.add(obj8);
                createSet3.add(obj9);
                return Collections.unmodifiableSet(createSet3);
            default:
                // Five or more elements are added in one pass into a set sized to the count.
                Set createSet4 = createSet(elements.length);
                Collections.addAll(createSet4, elements);
                return Collections.unmodifiableSet(createSet4);
        }
    }

    /**
     * The one-argument setTextAppearance exists from M; earlier versions need the variant that
     * takes a context.
     */
    public static void setTextAppearanceCompat(TextView textView, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(i);
        } else
            textView.setTextAppearance(textView.getContext(), i);
    }
}
