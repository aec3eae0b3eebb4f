/*
 * Shows a banner for Unity. It builds a UnityBannerView for a placement, puts it in a full-screen
 * RelativeLayout overlay above the Activity's content view, and loads ads using a JSON options
 * string. Listener events go through BannerListenerImp to a UnityAdMessageHandler, which calls the
 * game objects registered through the set methods. Events that fire before their target is set are
 * dropped. The overlay is created on the first loadAd and removed by destroy, and all changes to
 * the window's view tree are posted to the main looper.
 */
package com.appnext.unityplugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityBanner {

    /**
     * Null until the first loadAd builds it, and set back to null when the posted destroy work
     * runs.
     */
    private RelativeLayout relativeLayout;
    private BannerView bannerView;
    /**
     * Must be an Activity, because loadAd and destroy cast it to reach the window's content view.
     */
    private Context context;
    private BannerListenerImp bannerListenerImp;

    /**
     * The banner size is fixed to BannerSize.BANNER. The listener is attached only here, so
     * targets set later still take effect through the same BannerListenerImp.
     */
    public UnityBanner(Context context, String placementId){
        bannerView = new UnityBannerView(context);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerSize(BannerSize.BANNER);
        this.context = context;
        bannerListenerImp = new BannerListenerImp();
        bannerView.setBannerListener(bannerListenerImp);
    }

    /**
     * Reads "Position", "Categories" and "Postback" from the JSON, and optString gives "" for any
     * missing key. For example, {"Position":"top"} places the banner at top centre, while {}
     * places it at bottom centre. Malformed JSON is only printed: no error reaches Unity and no ad
     * is requested.
     */
    public void loadAd(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String pos = jsonObject.optString("Position");
            // Position is applied only when the overlay is built. A later loadAd with a different
            // "Position" does not move a banner that is already shown.
            if (relativeLayout == null){
                final ViewGroup mainLayout = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
                relativeLayout = new RelativeLayout(context);
                // The overlay fills the content view, and the banner sits inside it at its own
                // size, placed by RelativeLayout rules.
                final RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Fresh layout params, so no rule from an earlier overlay stays on the banner.
                relativeLayout.addView(bannerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                ((RelativeLayout.LayoutParams)bannerView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Only the exact, case-sensitive value "top" selects the top edge. Any other
                // value, such as "Top" or "", falls through to the bottom.
                if (pos != null && pos.equals("top")){
                    ((RelativeLayout.LayoutParams)bannerView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else {
                    ((RelativeLayout.LayoutParams)bannerView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }

                // Attaching to the window is posted to the main thread, so the ad request below is
                // issued before the overlay is attached.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mainLayout.addView(relativeLayout, relativeLayoutParams);
                    }
                });

            }
            // Builds a new request on each call, carrying only categories and postback. Either one
            // may be "" when the JSON lacks it.
            BannerAdRequest bannerAdRequest = new BannerAdRequest();
            bannerAdRequest.setCategories(jsonObject.optString("Categories"));
            bannerAdRequest.setPostback(jsonObject.optString("Postback"));
            bannerView.loadAd(bannerAdRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setOnAdLoadedCallback(final String gameObject, final String methodName) {
        bannerListenerImp.setOnAdLoaded(gameObject, methodName);
    }

    public void setOnAdClickedCallback(final String gameObject, final String methodName) {
        bannerListenerImp.setOnAdClicked(gameObject, methodName);
    }

    public void setOnAdErrorCallback(final String gameObject, final String methodName) {
        bannerListenerImp.setOnAdError(gameObject, methodName);
    }

    public void setOnAdImpressionReportedCallback(final String gameObject, final String methodName) {
        bannerListenerImp.setOnImpressionReported(gameObject, methodName);
    }

    /**
     * The posted work removes the overlay from the content view, takes the banner out of the
     * overlay, and destroys the banner. If loadAd never built an overlay, nothing is removed and
     * bannerView.destroy is not called.
     */
    public void destroy() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup mainLayout = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
                if (mainLayout != null) {
                    if (relativeLayout != null) {
                        mainLayout.removeView(relativeLayout);
                        relativeLayout.removeView(bannerView);
                        bannerView.destroy();
                        // The banner has left the dropped overlay, so a later loadAd can build a
                        // fresh one around it.
                        relativeLayout = null;
                    }
                }
            }
        });

    }

    /**
     * Turns BannerListener callbacks into Unity messages. Each UnityBanner has one of these with
     * its own message handler, so separate banners keep separate targets.
     */
    private class BannerListenerImp extends BannerListener {
        private UnityAdMessageHandler messageHandler = new UnityAdMessageHandler();

        public BannerListenerImp() {
            super();
        }

        /**
         * The banner id and creative type are dropped. Unity only learns that an ad loaded.
         */
        @Override
        public void onAdLoaded(String bannerID, AppnextAdCreativeType creativeType) {
            messageHandler.sendOnAdLoaded();
        }

        @Override
        public void onAdClicked() {
            messageHandler.sendOnAdClicked();
        }

        /**
         * A null error object still sends an error message, with "" as its text.
         */
        @Override
        public void onError(AppnextError appnextError) {
            String error = "";
            if (appnextError != null) {
                error = appnextError.getErrorMessage();
            }
            messageHandler.sendOnAdError(error);
        }

        @Override
        public void adImpression() {
            messageHandler.sendOnAdImpressionReported();
        }

        public void setOnAdLoaded(final String gameObject, final String methodName) {
            messageHandler.setOnAdLoadedCallback(gameObject, methodName);
        }

        public void setOnAdClicked(final String gameObject, final String methodName) {
            messageHandler.setOnAdClickedCallback(gameObject, methodName);
        }

        public void setOnAdError(final String gameObject, final String methodName) {
            messageHandler.setOnAdErrorCallback(gameObject, methodName);
        }

        public void setOnImpressionReported(final String gameObject, final String methodName) {
            messageHandler.setOnAdImpressionReportCallback(gameObject, methodName);
        }

    }
}
