/* Stand-in for the Mobile Ads SDK class of this name (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** An ad error; h is its code. */
public final class zzbcz implements Parcelable {
    public int h;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(h);
    }
}
