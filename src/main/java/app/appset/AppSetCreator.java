/*
 * Builds parcelable objects from a Parcel, with kind choosing the type: 0 gives zza from two
 * strings, 1 gives zzc from a string and an int, and any other value gives FavaDiagnosticsEntity.
 * Each branch follows the same pattern: read the object header to get an end position, read tagged
 * fields until dataPosition reaches it, then check the end and construct. newArray uses the same
 * kind mapping.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.CompatHelper;

import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class AppSetCreator implements Parcelable.Creator {
    public final int kind;

    public AppSetCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields never found keep their defaults of null or 0, and a repeated field id keeps the
        // last value read.
        switch (kind) {
            case 0 -> {
                String first = null;
                String second = null;
                // The returned value is the end position that bounds the field loop below.
                int end = CompatHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps the low 16 bits of the header as the field id, while the full
                    // header is passed to the reader.
                    switch ((char) header) {
                        case 1 -> {
                            first = CompatHelper.readString(parcel, header);
                        }
                        case 2 -> {
                            second = CompatHelper.readString(parcel, header);
                        }
                        default -> {
                            // Unrecognised field ids are skipped rather than rejected, so extra
                            // fields do not stop decoding.
                            CompatHelper.skipUnknownField(parcel, header);
                        }
                    }
                }
                // Checked after the loop, once reading has reached or passed the end position.
                CompatHelper.checkOverread(parcel, end);
                return new zza(first, second);
            }
            case 1 -> {
                String id = null;
                int scope = 0;
                int end = CompatHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1 -> {
                            id = CompatHelper.readString(parcel, header);
                        }
                        case 2 -> {
                            scope = CompatHelper.readInt(parcel, header);
                        }
                        default -> {
                            CompatHelper.skipUnknownField(parcel, header);
                        }
                    }
                }
                CompatHelper.checkOverread(parcel, end);
                return new zzc(id, scope);
            }
        }
        // Kinds other than 0 and 1 reach this point; field 1 is the version code, field 2 the
        // namespace and field 3 the type number.
        int versionCode = 0;
        int typeNum = 0;
        String namespace = null;
        int end = CompatHelper.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1 -> {
                    versionCode = CompatHelper.readInt(parcel, header);
                }
                case 2 -> {
                    namespace = CompatHelper.readString(parcel, header);
                }
                case 3 -> {
                    typeNum = CompatHelper.readInt(parcel, header);
                }
                default -> {
                    CompatHelper.skipUnknownField(parcel, header);
                }
            }
        }
        CompatHelper.checkOverread(parcel, end);
        return new FavaDiagnosticsEntity(versionCode, typeNum, namespace);
    }

    @Override
    public final Object[] newArray(int size) {
        return switch (kind) {
            case 0 -> new zza[size];
            case 1 -> new zzc[size];
            default -> new FavaDiagnosticsEntity[size];
        };
    }
}
