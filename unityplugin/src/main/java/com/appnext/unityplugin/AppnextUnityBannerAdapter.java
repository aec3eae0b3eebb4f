/*
 * Adapter whose only change is to make createAd return the Unity small banner subclass, so banner
 * ads carry that subclass's identifier strings.
 */
package com.appnext.unityplugin;

import android.content.Context;

import com.appnext.banners.a;
import com.appnext.core.Ad;

public class AppnextUnityBannerAdapter extends a {

    @Override
    protected Ad createAd(Context context, String placementId) {
        return new AppnextUnitySmallBanner(context, placementId);
    }
}
