/*
 * Robolectric tests that get each wrapper from AdBuilder, drive it through the stub SDK and
 * compare the lines the stub UnityPlayer logged under "Unity" with the expected UnitySendMessage
 * lines, in order. startUnity sets currentActivity before every test because AdBuilder hands out
 * that activity. The video tests idle the main looper because the stub posts video ended there,
 * and the error test expects thrown setting errors to arrive as error messages, not exceptions.
 */
package com.appnext.unityplugin;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.appnext.core.Ad;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interstitial and video wrappers as a Unity game joins them, and the forwarding rules.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {

    private Activity activity;

    @Before
    public void startUnity() {
        // setup() takes the activity through create, start and resume, so it can host the ad
        // Dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    static List<String> received() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Builds the exact text the stub logs, so expected calls compare with received lines as plain
     * strings.
     */
    static String sent(String gameObject, String methodName, String data) {
        return "UnitySendMessage(" + gameObject + ", " + methodName + ", " + data + ")";
    }

    /** Loads and shows the ad, clicks its placeholder, then dismisses it. */
    private static void playThrough(Ad ad) {
        // loadAd must come first: until loaded is set, the stub's showAd reports "ad not loaded"
        // and opens nothing.
        ad.loadAd();
        ad.showAd();
        // The placeholder is the first child of the Dialog's content view; clicking it fires the
        // click callback, and dismiss fires the close one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        // Runs the posted work in order: the video-ended runnable from showAd, then the dismiss
        // listener, which Dialog delivers through its handler; the full-screen test expects Ended
        // before Closed for that reason.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void adBuilderReadsUnityCurrentActivity() {
        // The null after clearing the field shows AdBuilder reads it on each call.
        assertSame(activity, AdBuilder.getActivity());
        UnityPlayer.currentActivity = null;
        assertNull(AdBuilder.getActivity());
    }

    @Test
    public void interstitialEventsReachUnity() {
        UnityInterstitial interstitial = AdBuilder.getInterstitial("placement");
        interstitial.setOnAdLoadedCallback("Ads", "OnLoaded");
        interstitial.setOnAdOpenedCallback("Ads", "OnOpened");
        interstitial.setOnAdClickedCallback("Ads", "OnClicked");
        interstitial.setOnAdClosedCallback("Ads", "OnClosed");
        playThrough(interstitial);
        assertEquals(Arrays.asList(sent("Ads", "OnLoaded", ""), sent("Ads", "OnOpened", ""),
                sent("Ads", "OnClicked", ""), sent("Ads", "OnClosed", "")), received());
    }

    @Test
    public void fullScreenVideoEventsReachUnity() {
        UnityFullScreenVideo video = AdBuilder.getFullScreenVideo("placement");
        video.setOnAdLoadedCallback("Ads", "OnLoaded");
        video.setOnAdOpenedCallback("Ads", "OnOpened");
        video.setOnAdClickedCallback("Ads", "OnClicked");
        video.setOnAdClosedCallback("Ads", "OnClosed");
        video.setOnVideoEndedCallback("Ads", "OnEnded");
        playThrough(video);
        assertEquals(Arrays.asList(sent("Ads", "OnLoaded", ""), sent("Ads", "OnOpened", ""),
                sent("Ads", "OnClicked", ""), sent("Ads", "OnEnded", ""), sent("Ads", "OnClosed", "")), received());
    }

    @Test
    public void rewardedVideoEventsReachUnity() {
        UnityRewardedVideo video = AdBuilder.getRewardedVideo("placement");
        video.setOnAdLoadedCallback("Ads", "OnLoaded");
        video.setOnAdOpenedCallback("Ads", "OnOpened");
        video.setOnVideoEndedCallback("Ads", "OnEnded");
        video.loadAd();
        video.showAd();
        // Nothing dismisses the dialog here, so no close is expected; idling only delivers the
        // posted video ended.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(sent("Ads", "OnLoaded", ""), sent("Ads", "OnOpened", ""),
                sent("Ads", "OnEnded", "")), received());
    }

    @Test
    public void earlyShowAndRejectedSettingsReachErrorCallback() {
        UnityInterstitial interstitial = AdBuilder.getInterstitial("placement");
        interstitial.setOnAdErrorCallback("Ads", "OnError");
        interstitial.showAd();
        // Color.parseColor throws IllegalArgumentException "Unknown color" for this text; the test
        // passes only if the wrapper catches it and sends its message.
        interstitial.setButtonColor("no colour");
        UnityFullScreenVideo video = AdBuilder.getFullScreenVideo("placement");
        video.setOnAdErrorCallback("Ads", "OnVideoError");
        // The stub throws on a negative length; its message is expected on the video's own error
        // target.
        video.setMinVideoLength(-1);
        assertEquals(Arrays.asList(sent("Ads", "OnError", "ad not loaded"), sent("Ads", "OnError", "Unknown color"),
                sent("Ads", "OnVideoError", "min video length must not be negative")), received());
    }

    @Test
    public void halfSetCallbacksSendNothingAndNullIsSentEmpty() {
        UnityVideoAdMessageHandler handler = new UnityVideoAdMessageHandler();
        handler.setOnAdLoadedCallback("", "OnLoaded");
        handler.sendOnAdLoaded();
        handler.setOnVideoEndedCallback("Ads", "");
        handler.sendOnVideoEnded();
        handler.setOnAdErrorCallback("Ads", "OnError");
        // A null error is expected to arrive as empty data, the only line sent in this test.
        handler.sendOnAdError(null);
        assertEquals(Arrays.asList(sent("Ads", "OnError", "")), received());
    }
}
