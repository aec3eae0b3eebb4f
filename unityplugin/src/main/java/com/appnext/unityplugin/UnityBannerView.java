/*
 * Banner view that uses the Unity banner adapter instead of the base adapter, so its ads are
 * created as the Unity small banner subclass.
 */
package com.appnext.unityplugin;

import android.content.Context;

import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerAdapter;

public class UnityBannerView extends BannerView{

    @Override
    protected BaseBannerAdapter getBannerAdapter() {
        // Created on the first request and reused afterwards, so each view has one adapter.
        if (bannerAdapter == null){
            bannerAdapter = new AppnextUnityBannerAdapter();
        }
        return bannerAdapter;
    }

    public UnityBannerView(Context context) {
        super(context);
    }
}
