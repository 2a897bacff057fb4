/* Stand-in for the Mobile Ads string helpers (not available here): only the members this project calls. */
package com.google.android.gms.internal.ads;

public final class a1_2 {

    /** s + i; the first argument is only a capacity hint. */
    public static String k(int capacity, String s, int i) {
        return s + i;
    }

    /** a + i + b + j; the first argument is only a capacity hint. */
    public static String l(int capacity, String a, int i, String b, int j) {
        return a + i + b + j;
    }

    /** sb + a + b. */
    public static String m(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** sb + a + b + c. */
    public static String n(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
