/*
 * Checks that BannerSize reports the dimensions of its AdSizeCore and compares by value. Equal
 * width and height give equal objects and hash codes, swapped dimensions do not, and a bare
 * AdSizeCore never equals a BannerSize.
 */
package ads.size;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import sizing.AdSizeCore;

/**
 * BannerSize reports its sizes and compares by value.
 */
public class BannerSizeTest {

    @Test
    public void sizesAreReportedAndComparedByValue() {
        assertEquals(-2, BannerSize.FLEXIBLE.getHeight());

        BannerSize same = new BannerSize(new AdSizeCore(728, 90));
        assertEquals(BannerSize.SIZE_728X90, same);
        assertEquals(BannerSize.SIZE_728X90.hashCode(), same.hashCode());
        assertNotEquals(BannerSize.SIZE_728X90, new BannerSize(new AdSizeCore(90, 728)));
        assertNotEquals(BannerSize.SIZE_728X90, new AdSizeCore(728, 90));
    }
}
