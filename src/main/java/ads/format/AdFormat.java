/*
 * Wraps an ad format name and turns it into lowercase forms or a pe constant. The name starts
 * null, so setFormatName or the copy constructor must supply one first; otherwise toLowerCase and
 * the string switch throw NullPointerException.
 */
package ads.format;

import com.google.android.gms.internal.ads.pe;

import java.util.HashSet;
import java.util.Locale;

public final class AdFormat {
    private String formatName;

    public final HashSet asLowerSet() {
        HashSet hashSet = new HashSet();
        hashSet.add(formatName.toLowerCase(Locale.ROOT));
        return hashSet;
    }

    public final String getLowercaseName() {
        return formatName.toLowerCase(Locale.ROOT);
    }

    public final void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public final pe toAdType() {
        pe ret = null;
        // Matching is exact and case-sensitive: "banner" falls to the default and yields
        // AD_INITIATER_UNSPECIFIED, while NATIVE maps to AD_LOADER.
        switch (formatName) {
            case "BANNER":
                ret = pe.BANNER;
                break;
            case "INTERSTITIAL":
                ret = pe.INTERSTITIAL;
                break;
            case "NATIVE":
                ret = pe.AD_LOADER;
                break;
            case "REWARDED":
                ret = pe.REWARD_BASED_VIDEO_AD;
                break;
            default:
                ret = pe.AD_INITIATER_UNSPECIFIED;
                break;
        }
        return ret;
    }

    public AdFormat(AdFormat adformat) {
        super();
        formatName = adformat.formatName;
    }

    public AdFormat() {}
}
