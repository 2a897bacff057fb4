/*
 * Single-method interface whose y returns an Android View.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

public interface o00 {
   View y();
}
