/* Stand-in for the measurement initialisation parameters (obfuscated com.google.android.gms.internal.measurement.zzz;
 * not available here): only the members this project calls. It writes field ids 1 to 8 as BundleParamsCreator reads them. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.compat.CompatHelper;
import measurement.internal.BundleParamsCreator;

/**
 * Holds eight final values set once by the constructor; writeToParcel writes the numbered fields
 * between CompatHelper.beginObjectHeader and finishObjectHeader, handing the value the first
 * returns to the second.
 */
public final class zzz implements Parcelable {
    public static final Parcelable.Creator<zzz> CREATOR = new BundleParamsCreator();

    public final long clientVersion;
    public final long moduleVersion;
    public final boolean localNewer;
    public final String tag;
    public final String origin;
    public final String name;
    public final Bundle bundle;
    public final String versionString;

    public zzz(long clientVersion, long moduleVersion, boolean localNewer, String tag, String origin, String name,
               Bundle bundle, String versionString) {
        this.clientVersion = clientVersion;
        this.moduleVersion = moduleVersion;
        this.localNewer = localNewer;
        this.tag = tag;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
        this.versionString = versionString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = CompatHelper.beginObjectHeader(parcel);
        CompatHelper.writeLong(parcel, 1, clientVersion);
        CompatHelper.writeLong(parcel, 2, moduleVersion);
        CompatHelper.writeBoolean(parcel, 3, localNewer);
        CompatHelper.writeString(parcel, 4, tag);
        CompatHelper.writeString(parcel, 5, origin);
        CompatHelper.writeString(parcel, 6, name);
        CompatHelper.writeBundle(parcel, 7, bundle);
        CompatHelper.writeString(parcel, 8, versionString);
        CompatHelper.finishObjectHeader(parcel, header);
    }
}
