package sizing;

/**
 * An ad size in width and height, compared by value. A width of -1 with a height of -2 marks the
 * flexible size.
 */
public final class AdSizeCore {
  private final int width;
  private final int height;

  public AdSizeCore(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof AdSizeCore)) {
      return false;
    }
    AdSizeCore size = (AdSizeCore) other;
    return width == size.width && height == size.height;
  }

  @Override
  public int hashCode() {
    return 31 * width + height;
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
