/*
 * Passes i to a listener through b, calling N when h is 0 and M for any other h; the constructor
 * keeps only the value and the mode.
 */
package com.google.android.gms.internal.ads;

final class ll implements l5 {
   public final int h;
   private final s2 i;

   public ll(r50 owner, s2 value, ef source, int mode) {
      this.h = mode;
      this.i = value;
   }

   public final void b(Object listener) {
      switch(this.h) {
      case 0:
         ((qz)(y50)listener).N(this.i);
         break;
      default:
         ((qz)(y50)listener).M(this.i);
      }

   }
}
