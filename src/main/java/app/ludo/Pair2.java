/*
 * Holds two untyped values, first and second, set by a constructor or assigned directly.
 */
package app.ludo;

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
}
