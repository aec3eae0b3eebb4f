/*
 * Lets a Unity game name a game object and method for each ad event, in place of Java callbacks.
 * Each string setter first stores its target in this ad's message handler, then installs an SDK
 * callback that calls the matching send method, so an event reaches Unity only after its setter
 * has run. Each SDK callback slot holds one listener, so a later call, or a direct call to the
 * inherited setter, replaces the forwarding for that event.
 */
package com.appnext.unityplugin;

import android.content.Context;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * Rewarded video that forwards SDK events, video ended among them, to Unity script methods.
 */
public class UnityRewardedVideo extends RewardedVideo {

    /**
     * One handler per ad, so two videos can send the same event to different game objects.
     */
    private UnityVideoAdMessageHandler messageHandler = new UnityVideoAdMessageHandler();

    public UnityRewardedVideo(Context context, String placementID) {
        super(context, placementID);
    }

    public void setOnAdErrorCallback(final String gameObject, final String methodName) {
        messageHandler.setOnAdErrorCallback(gameObject, methodName);

        // This resolves to the inherited setter that takes an OnAdError, not to this overload; the
        // same holds in each setter below.
        setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                messageHandler.sendOnAdError(error);
            }
        });

    }

    public void setOnAdClosedCallback(final String gameObject, final String methodName) {
        messageHandler.setOnAdClosedCallback(gameObject, methodName);

        setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                messageHandler.sendOnAdClosed();
            }
        });

    }

    public void setOnAdClickedCallback(final String gameObject, final String methodName) {
        messageHandler.setOnAdClickedCallback(gameObject, methodName);

        setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                messageHandler.sendOnAdClicked();
            }
        });

    }

    public void setOnAdLoadedCallback(final String gameObject, final String methodName) {
        messageHandler.setOnAdLoadedCallback(gameObject, methodName);

        setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID, AppnextAdCreativeType creativeType) {
                messageHandler.sendOnAdLoaded();
            }
        });
    }

    public void setOnAdOpenedCallback(final String gameObject, final String methodName) {
        messageHandler.setOnAdOpenedCallback(gameObject, methodName);

        setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                messageHandler.sendOnAdOpened();
            }
        });
    }

    public void setOnVideoEndedCallback(final String gameObject, final String methodName) {
        messageHandler.setOnVideoEndedCallback(gameObject, methodName);

        // In the stub, video ended is posted to the main looper during showAd, so it reaches Unity
        // only once that looper runs.
        setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                messageHandler.sendOnVideoEnded();
            }
        });
    }

    /**
     * The stub base ad's loadAd writes this value as tid= in its logged request line, and getVID's
     * value as vid=.
     */
    @Override
    public String getTID() {
        return "341";
    }

    @Override
    public String getVID() {
        return "3.2.0";
    }
}
