/*
 * Stand-in for the ad SDK's banner adapter type: it creates the ad that a BannerView loads.
 */
package com.appnext.banners;

import android.content.Context;

import com.appnext.core.Ad;

public abstract class BaseBannerAdapter {

    protected abstract Ad createAd(Context context, String placementId);
}
