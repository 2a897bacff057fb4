package app.ludo;

import com.google.android.gms.internal.ads.mt0;
import com.google.android.gms.internal.ads.zzcbj;

public final class Pair2 {

  public Object first;
  public Object second;

  public Pair2(Object x, Object y) {
    first = x;
    second = y;
  }

  public Pair2() {}

  public Pair2(String x, String[] y) {
    first = x;
    second = y;
  }

  /**
   * The arguments are stored crosswise: x goes to second and y to first.
   */
  public Pair2(mt0 x, zzcbj y) {
    second = x;
    first = y;
  }
}
