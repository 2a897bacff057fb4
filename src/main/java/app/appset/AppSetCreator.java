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
        switch (kind) {
            case 0 -> {
                String first = null;
                String second = null;
                int end = CompatHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (((char) header)) {
                        case '\u0001' -> {
                            first = CompatHelper.readString(parcel, header);
                        }
                        case '\u0002' -> {
                            second = CompatHelper.readString(parcel, header);
                        }
                        default -> {
                            CompatHelper.skipUnknownField(parcel, header);
                        }
                    }
                }
                CompatHelper.checkOverread(parcel, end);
                return new zza(first, second);
            }
            case 1 -> {
                String text = null;
                int number = 0;
                int end = CompatHelper.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (((char) header)) {
                        case '\u0001' -> {
                            text = CompatHelper.readString(parcel, header);
                        }
                        case '\u0002' -> {
                            number = CompatHelper.readInt(parcel, header);
                        }
                        default -> {
                            CompatHelper.skipUnknownField(parcel, header);
                        }
                    }
                }
                CompatHelper.checkOverread(parcel, end);
                return new zzc(text, number);
            }
        }
        int firstInt = 0;
        int secondInt = 0;
        String text = null;
        int end = CompatHelper.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (((char) header)) {
                case '\u0001' -> {
                    firstInt = CompatHelper.readInt(parcel, header);
                }
                case '\u0002' -> {
                    text = CompatHelper.readString(parcel, header);
                }
                case '\u0003' -> {
                    secondInt = CompatHelper.readInt(parcel, header);
                }
                default -> {
                    CompatHelper.skipUnknownField(parcel, header);
                }
            }
        }
        CompatHelper.checkOverread(parcel, end);
        return new FavaDiagnosticsEntity(firstInt, secondInt, text);
    }

    @Override
    public final Object[] newArray(int n) {
        return switch (kind) {
            case 0 -> new zza[n];
            case 1 -> new zzc[n];
            default -> new FavaDiagnosticsEntity[n];
        };
    }
}
