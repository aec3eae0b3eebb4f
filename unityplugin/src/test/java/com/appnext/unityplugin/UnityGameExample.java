/*
 * Drives each wrapper as a game script would, with made-up placements and targets, then prints the
 * "Unity" and "AdSDK" log lines in the order they were written.
 */
package com.appnext.unityplugin;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The example: plays a Unity game's part (no engine here) and prints what Unity's player receives
 * and the requests the ad SDK would send. It asserts nothing and is left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() {
        // Unity's player sets the activity it runs in.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        // AdBuilder is called only after currentActivity is set, as it hands out that activity.
        UnityInterstitial interstitial = AdBuilder.getInterstitial("example-interstitial");
        interstitial.setOnAdLoadedCallback("AdsManager", "OnInterstitialLoaded");
        interstitial.setOnAdOpenedCallback("AdsManager", "OnInterstitialOpened");
        interstitial.setOnAdClosedCallback("AdsManager", "OnInterstitialClosed");
        interstitial.setOnAdErrorCallback("AdsManager", "OnInterstitialError");
        interstitial.loadAd();
        // This dialog is never dismissed, so no close message is printed.
        interstitial.showAd();

        UnityFullScreenVideo fullScreenVideo = AdBuilder.getFullScreenVideo("example-video");
        fullScreenVideo.setOnAdLoadedCallback("AdsManager", "OnVideoLoaded");
        fullScreenVideo.setOnAdOpenedCallback("AdsManager", "OnVideoOpened");
        fullScreenVideo.setOnVideoEndedCallback("AdsManager", "OnVideoEnded");
        fullScreenVideo.loadAd();
        // Video ended is posted to the main looper, so its message, like the rewarded one's, is
        // printed only after the idle below runs it.
        fullScreenVideo.showAd();

        UnityRewardedVideo rewardedVideo = AdBuilder.getRewardedVideo("example-rewarded");
        rewardedVideo.setOnAdLoadedCallback("AdsManager", "OnRewardedLoaded");
        rewardedVideo.setOnAdOpenedCallback("AdsManager", "OnRewardedOpened");
        rewardedVideo.setOnVideoEndedCallback("AdsManager", "OnRewardedEnded");
        rewardedVideo.loadAd();
        rewardedVideo.showAd();

        UnityBanner banner = AdBuilder.getBanner("example-banner");
        banner.setOnAdLoadedCallback("BannerManager", "OnBannerLoaded");
        banner.setOnAdImpressionReportedCallback("BannerManager", "OnBannerImpression");
        banner.setOnAdErrorCallback("BannerManager", "OnBannerError");
        // The Categories and Postback values show up in the banner's logged request.
        banner.loadAd("{\"Position\":\"top\",\"Categories\":\"Action\",\"Postback\":\"level-1\"}");
        shadowOf(getMainLooper()).idle();
        banner.destroy();
        // Idles again so any work destroy posted has run before the logs are read.
        shadowOf(getMainLooper()).idle();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Robolectric records every tag, so only the two tags the stubs write are printed.
            if (item.tag.equals("Unity") || item.tag.equals("AdSDK")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
