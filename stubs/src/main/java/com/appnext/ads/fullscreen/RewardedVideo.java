/*
 * Stand-in for the ad SDK's rewarded video: a video ad like the full-screen one (no ad server here).
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

public class RewardedVideo extends FullScreenVideo {

    public RewardedVideo(Context context, String placementID) {
        super(context, placementID);
    }
}
