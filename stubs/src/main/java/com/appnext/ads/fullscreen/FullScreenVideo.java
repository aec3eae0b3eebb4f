/*
 * Stand-in for the ad SDK's full-screen video (no ad server here): the placeholder has no length,
 * so video ended is posted as soon as it is shown.
 */
package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

public class FullScreenVideo extends Ad {

    private String videoLength;
    private boolean showClose;
    private OnVideoEnded onVideoEnded;

    public FullScreenVideo(Context context, String placementID) {
        super(context, placementID);
    }

    @Override
    public void showAd() {
        super.showAd();
        if (!loaded) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onVideoEnded != null) onVideoEnded.videoEnded();
            }
        });
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setOnVideoEndedCallback(OnVideoEnded onVideoEnded) {
        this.onVideoEnded = onVideoEnded;
    }
}
