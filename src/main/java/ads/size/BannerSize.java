/*
 * Wraps an AdSizeCore width and height as an immutable banner size, with a few preset sizes as
 * constants. Getters, equals, hashCode and toString all delegate to the wrapped core, so two
 * BannerSize objects are equal exactly when their cores are equal.
 */
package ads.size;

import sizing.AdSizeCore;

public final class BannerSize {
  public static final BannerSize FLEXIBLE = new BannerSize(-1, -2);
  public static final BannerSize SIZE_320X50 = new BannerSize(320, 50);
  public static final BannerSize SIZE_300X250 = new BannerSize(300, 250);
  public static final BannerSize SIZE_468X60 = new BannerSize(468, 60);
  public static final BannerSize SIZE_728X90 = new BannerSize(728, 90);
  public static final BannerSize SIZE_160X600 = new BannerSize(160, 600);

  private final AdSizeCore adSize;


  private BannerSize(int width, int height) {
    this(new AdSizeCore(width, height));
  }

  public final int getWidth() {
    return adSize.getWidth();
  }

  public final int getHeight() {
    return adSize.getHeight();
  }


  @Override
  public final boolean equals(Object component1) {
    // The instanceof test also returns false for a null argument.
    if (!(component1 instanceof BannerSize)) {
      return false;
    }

    BannerSize other = (BannerSize) component1;
    return this.adSize.equals(other.adSize);
  }


  @Override
  public final int hashCode() {
    return adSize.hashCode();
  }


  @Override
  public final String toString() {
    return adSize.toString();
  }


  public BannerSize(AdSizeCore adSize) {
    this.adSize = adSize;
  }
}
