package com.appnext.unityplugin;

import android.content.Context;

import com.appnext.banners.BannerView;
import com.appnext.banners.e;

/**
 * Banner view that supplies a Unity-specific adapter in place of the base one.
 */
public class UnityBannerView extends BannerView {

    public UnityBannerView(Context context) {
        super(context);
    }

    @Override
    protected e getBannerAdapter() {
        // Created on first call and reused afterwards, so every call returns the same
        // AppnextUnityBannerAdapter instance.
        if(bannerAdapter == null) {
            bannerAdapter = new AppnextUnityBannerAdapter();
        }
        return bannerAdapter;
    }
}
