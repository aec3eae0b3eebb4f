/*
 * Stand-in for the ad SDK's small banner ad (no ad server here).
 */
package com.appnext.banners;

import android.content.Context;

import com.appnext.core.Ad;

public class SmallBannerAd extends Ad {

    public SmallBannerAd(Context context, String placementID) {
        super(context, placementID);
    }

    protected SmallBannerAd(Ad ad) {
        super(ad);
    }
}
