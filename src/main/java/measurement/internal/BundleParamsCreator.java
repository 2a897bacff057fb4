/*
 * Rebuilds a zzz from a Parcel. A header read gives the position where the object's fields end,
 * and the loop reads one tagged field at a time until it reaches that position, storing each value
 * by its field id. Ids 1 to 8 fill the eight constructor arguments and other ids are skipped. Any
 * field that never appears keeps its default of 0, false or null when the constructor is called.
 */
package measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.compat.CompatHelper;
import com.google.android.gms.internal.measurement.zzz;

/**
 * Creator for {@link zzz}.
 */
public final class BundleParamsCreator implements Parcelable.Creator<zzz> {
    @Override
    public final zzz createFromParcel(Parcel parcel) {
        // The loop uses this value as an end bound, so it must be read before any field.
        int end = CompatHelper.readObjectHeader(parcel);
        long clientVersion = 0;
        long moduleVersion = 0;
        boolean localNewer = false;
        String tag = null;
        String origin = null;
        String name = null;
        Bundle bundle = null;
        String versionString = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, so a header
            // of 0x00050004 selects case 4.
            switch ((char) fieldHeader) {
                case 1:
                    clientVersion = CompatHelper.readLong(parcel, fieldHeader);
                    break;
                case 2:
                    moduleVersion = CompatHelper.readLong(parcel, fieldHeader);
                    break;
                case 3:
                    localNewer = CompatHelper.readBoolean(parcel, fieldHeader);
                    break;
                case 4:
                    tag = CompatHelper.readString(parcel, fieldHeader);
                    break;
                case 5:
                    origin = CompatHelper.readString(parcel, fieldHeader);
                    break;
                case 6:
                    name = CompatHelper.readString(parcel, fieldHeader);
                    break;
                case 7:
                    bundle = CompatHelper.readBundle(parcel, fieldHeader);
                    break;
                case 8:
                    versionString = CompatHelper.readString(parcel, fieldHeader);
                    break;
                default:
                    // Skipping rather than stopping keeps the position advancing, so fields after
                    // an unrecognised one are still read.
                    CompatHelper.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        CompatHelper.checkOverread(parcel, end);
        return new zzz(clientVersion, moduleVersion, localNewer, tag, origin, name, bundle, versionString);
    }

    @Override
    public final zzz[] newArray(int i) {
        return new zzz[i];
    }
}
