/*
 * Constant strings: the Audience Network placement ids that AdManager passes when it creates its
 * ads, and the public key that MainActivity gives IabHelper.
 */
package com.ralrivia.hcr.ads;

public interface Parmas {

    String FB_AD_BANNER_ID="YOUR_FB_BANNER_PLACEMENT_ID";

    String FB_AD_INTERSTITIAL_ID="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    String FB_AD_NATIVE_BANNER_ID="YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";

    String FB_AD_NATIVE_ID="YOUR_FB_NATIVE_PLACEMENT_ID";

    String FB_AD_VIDEO_ID="YOUR_FB_REWARDED_VIDEO_PLACEMENT_ID";

    String FB_AD_NATIVE_MOUDLE_ID="";

    String public_key="YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
