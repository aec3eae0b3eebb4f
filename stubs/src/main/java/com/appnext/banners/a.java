/*
 * Stand-in for the ad SDK's default banner adapter: it creates a SmallBannerAd.
 */
package com.appnext.banners;

import android.content.Context;

import com.appnext.core.Ad;

public class a extends BaseBannerAdapter {

    @Override
    protected Ad createAd(Context context, String placementId) {
        return new SmallBannerAd(context, placementId);
    }
}
