/*
 * Subclass of m11 holding one int: a, b, c and d ignore their arguments and return this same
 * instance, and e returns the stored value.
 */
package com.google.android.gms.internal.ads;

final class l11 extends m11 {
   final int d;

   l11(int d) {
      this.d = d;
   }

   public final m11 a(Object left, Object right, t21 other) {
      return this;
   }

   public final m11 b(int first, int second) {
      return this;
   }

   public final m11 c() {
      return this;
   }

   public final m11 d(boolean first, boolean second) {
      return this;
   }

   public final int e() {
      return this.d;
   }
}
