/*
 * Four methods: f and g may throw IOException, h takes an nl1, and i takes two longs.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface ll1 {
   boolean f(il1 input) throws IOException;

   int g(ml1 input, i7 position) throws IOException;

   void h(nl1 output);

   void i(long first, long second);
}
