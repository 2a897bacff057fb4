/* Stand-in for the SafeParcel reader of Play services (not available here): only its parse exception, which this project throws. */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class SafeParcelReader {

    public static class ParseException extends RuntimeException {

        public ParseException(String message, Parcel parcel) {
            super(message);
        }
    }
}
