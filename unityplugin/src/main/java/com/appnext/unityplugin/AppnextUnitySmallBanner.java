/*
 * Small banner ad that changes only the TID, VID and AUID strings its getters return, replacing
 * them with fixed values. Both constructors pass their arguments straight to the base class.
 */
package com.appnext.unityplugin;

import android.content.Context;

import com.appnext.banners.SmallBannerAd;
import com.appnext.core.Ad;

public class AppnextUnitySmallBanner extends SmallBannerAd {

    private final static String TID = "311";

    public AppnextUnitySmallBanner(Context appContext, String placementID) {
        super(appContext, placementID);
    }

    protected AppnextUnitySmallBanner(Ad ad) {
        super(ad);
    }

    @Override
    public String getTID() {
        return "341";
    }

    @Override
    public String getVID() {
        return "3.2.0";
    }

    @Override
    public String getAUID() {
        return "1000";
    }
}
