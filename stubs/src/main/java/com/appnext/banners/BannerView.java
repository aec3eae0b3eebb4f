/*
 * Stand-in for the ad SDK's banner view (no ad server here): a solid-colour placeholder of its
 * size, which loads its ad from its adapter and reports to its listener; a loaded banner reports
 * its impression once it is attached to a window; destroy() drops the loaded ad.
 */
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.appnext.core.Ad;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class BannerView extends View {

    protected BaseBannerAdapter bannerAdapter;
    private String placementId;
    private BannerSize bannerSize = BannerSize.BANNER;
    private BannerListener bannerListener = new BannerListener();
    private boolean loaded, impressionReported;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xff, 0x8f, 0x00));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded) bannerListener.onAdClicked();
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    protected BaseBannerAdapter getBannerAdapter() {
        if (bannerAdapter == null) {
            bannerAdapter = new a();
        }
        return bannerAdapter;
    }

    public void loadAd(BannerAdRequest request) {
        loaded = false;
        impressionReported = false;
        Ad ad = getBannerAdapter().createAd(getContext(), placementId);
        ad.setCategories(request.getCategories());
        ad.setPostback(request.getPostback());
        ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID, AppnextAdCreativeType creativeType) {
                loaded = true;
                bannerListener.onAdLoaded(bannerID, creativeType);
                reportImpression();
            }
        });
        ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                bannerListener.onError(new AppnextError(error));
            }
        });
        ad.loadAd();
    }

    public void destroy() {
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (loaded && !impressionReported && isAttachedToWindow()) {
            impressionReported = true;
            bannerListener.adImpression();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(bannerSize.width * density), Math.round(bannerSize.height * density));
    }
}
