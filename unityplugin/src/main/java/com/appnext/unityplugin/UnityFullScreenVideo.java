/*
 * Full-screen video ad for Unity that turns SDK callbacks into Unity messages and reports setter
 * failures as ad errors. Each string-based callback setter first stores the Unity target in the
 * message handler, then registers an SDK listener that forwards the event to that handler. A later
 * call therefore sets a new target and registers a new listener. The overridden option setters
 * call the base setter inside a try block and send any exception's message to the error target
 * instead of throwing into Unity.
 */
package com.appnext.unityplugin;

import android.content.Context;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

public class UnityFullScreenVideo extends FullScreenVideo {

    /**
     * One handler per ad object, so each ad's events go only to the targets set on that ad.
     */
    private UnityVideoAdMessageHandler messageHandler = new UnityVideoAdMessageHandler();

    public UnityFullScreenVideo(Context context, String placementID) {
        super(context, placementID);
    }

    /**
     * Overloads the SDK's setOnAdErrorCallback(OnAdError). This string version records the target,
     * then calls the SDK version with a listener that forwards the error text.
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

        // The SDK listener is registered each time this is called, not once in the constructor, so
        // no loaded listener exists until this method runs.
        setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID, AppnextAdCreativeType creativeType) {
                // The banner id and creative type from the SDK are ignored. Unity is only told
                // that loading finished.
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
     * The video-ended event goes through the same two steps as the others: store the target, then
     * register the SDK listener.
     */
    public void setOnVideoEndedCallback(final String gameObject, final String methodName) {
        messageHandler.setOnVideoEndedCallback(gameObject, methodName);

        setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                messageHandler.sendOnVideoEnded();
            }
        });
    }

    /**
     * An exception from the base setter becomes an error message. If no error target was set yet,
     * the message is dropped, so call setOnAdErrorCallback before the option setters to see these
     * failures.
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
    public void setPostback(String postback) {
        try {
            super.setPostback(postback);
        } catch (Exception e){
            handleException(e);
        }
    }

    @Override
    public void setVideoLength(String videoLen) {
        try {
            super.setVideoLength(videoLen);
        } catch (Exception e){
            handleException(e);
        }
    }

    @Override
    public void setShowClose(boolean enabled) {
        try {
            super.setShowClose(enabled);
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
     * Wrapped like the string setters. Any exception the base setter throws for this value reaches
     * Unity only as an error message.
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
     * Forwards only the exception's message, which may be null. The stack trace and exception type
     * are not passed on.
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
        return "700";
    }
}
