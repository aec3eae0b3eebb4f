/*
 * Interstitial ad for Unity that turns SDK callbacks into Unity messages and reports setter
 * failures as ad errors. Each string-based callback setter stores the game object and method in a
 * UnityAdMessageHandler, then registers the matching SDK listener, which forwards the event to
 * that handler. The handler sends a message only when both names are set. The overridden option
 * setters call the base setter inside a try block, so an exception never reaches Unity as a throw,
 * only as a message to the error target.
 */
package com.appnext.unityplugin;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class UnityInterstitial extends Interstitial {

    /**
     * One handler per interstitial, so each ad's events go only to the targets set on that ad.
     */
    private UnityAdMessageHandler messageHandler = new UnityAdMessageHandler();

    public UnityInterstitial(Context context, String placementID) {
        super(context, placementID);
    }

    /**
     * Overloads the SDK's setOnAdErrorCallback(OnAdError). The string version stores the target,
     * then hands the SDK a listener that forwards the error text unchanged.
     */
    public void setOnAdErrorCallback(final String gameObject, final String methodName) {
        messageHandler.setOnAdErrorCallback(gameObject, methodName);

        setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                messageHandler.sendOnAdError(error);
            }
        });

    }

    public void setOnAdClosedCallback(final String gameObject, final String methodName) {
        messageHandler.setOnAdClosedCallback(gameObject, methodName);

        // The SDK listener is created on every call, and each new one forwards to the same
        // handler, whose target is the latest one stored.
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

        // The banner id and creative type are not forwarded. The Unity method receives an empty
        // payload.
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

    /**
     * If the base setter throws, its message goes to the error target. With no error target set
     * yet, the failure disappears, so register setOnAdErrorCallback before calling the option
     * setters.
     */
    @Override
    public void setCategories(String cats) {
        try {
            super.setCategories(cats);
        } catch (Exception e){
            handleException(e);
        }
    }

    @Override
    public void setSkipText(String text) {
        try {
            super.setSkipText(text);
        } catch (Exception e){
            handleException(e);
        }
    }

    @Override
    public void setPostback(String postback) {
        try {
            super.setPostback(postback);
        } catch (Exception e){
            handleException(e);
        }
    }

    @Override
    public void setButtonColor(String buttonColor) {
        try {
            super.setButtonColor(buttonColor);
        } catch (Exception e){
            handleException(e);
        }
    }

    /**
     * Wrapped like the other setters. A creative type that the base class refuses by throwing is
     * reported as an ad error, not thrown.
     */
    @Override
    public void setCreativeType(String creativeType) {
        try {
            super.setCreativeType(creativeType);
        } catch (Exception e){
            handleException(e);
        }
    }

    @Override
    public void setOrientation(String Orientation) {
        try {
            super.setOrientation(Orientation);
        } catch (Exception e){
            handleException(e);
        }
    }

    /**
     * Integer setters are wrapped the same way. Any exception the base setter throws for this
     * value reaches Unity only as an error message.
     */
    @Override
    public void setMaxVideoLength(int maxDuration) {
        try {
            super.setMaxVideoLength(maxDuration);
        } catch (Exception e){
            handleException(e);
        }
    }

    @Override
    public void setMinVideoLength(int mindur) {
        try {
            super.setMinVideoLength(mindur);
        } catch (Exception e){
            handleException(e);
        }
    }

    /**
     * getMessage may return null. UnityAdMessageHandler then sends "" as the data, so Unity still
     * gets the error call, with empty text.
     */
    private void handleException(Exception e){
        messageHandler.sendOnAdError(e.getMessage());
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
        return "600";
    }
}
