/* Stand-in for the SafeParcel reader's parse exception (not available here): only the members this project calls. */
package androidx.fragment.app;

import android.os.Parcel;

public class h_2 extends RuntimeException {

    public h_2(String message, Parcel parcel) {
        super(message);
    }
}
