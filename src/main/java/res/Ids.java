package res;

public abstract class Ids {

  // Attribute resource ids
  public static final int[] ids =
      new int[] {2130771972, 2130771974, 2130771998};
}
