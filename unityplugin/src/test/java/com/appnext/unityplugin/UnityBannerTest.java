/*
 * Robolectric tests of UnityBanner: loading with a JSON settings string adds one overlay holding
 * the BannerView to the activity's content view, placed by RelativeLayout rules chosen from the
 * Position key, and destroy removes it. Events are read from the stub UnityPlayer's log, and the
 * ad request from the stub SDK's "AdSDK" log.
 */
package com.appnext.unityplugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.appnext.unityplugin.UnityAdsTest.received;
import static com.appnext.unityplugin.UnityAdsTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The banner in its overlay over the activity's content view, as a Unity game drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBannerTest {

    private ViewGroup content;

    @Before
    public void startUnity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Empty before a load, so loadBanner's count of one is the overlay alone.
        content = activity.findViewById(android.R.id.content);
    }

    private View loadBanner(UnityBanner banner, String json) {
        banner.loadAd(json);
        // Idles so posted work, such as adding the overlay, has run before the child count is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, content.getChildCount());
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static int[] rules(View bannerView) {
        // Each rule slot holds RelativeLayout.TRUE when that rule is set and 0 when it is not.
        return ((RelativeLayout.LayoutParams) bannerView.getLayoutParams()).getRules();
    }

    @Test
    public void bannerLoadsAtTopAndReportsToUnity() {
        UnityBanner banner = AdBuilder.getBanner("placement");
        banner.setOnAdLoadedCallback("Ads", "OnLoaded");
        banner.setOnAdImpressionReportedCallback("Ads", "OnImpression");
        banner.setOnAdClickedCallback("Ads", "OnClicked");
        View bannerView = loadBanner(banner, "{\"Position\":\"top\",\"Categories\":\"Games\",\"Postback\":\"pb\"}");
        int[] rules = rules(bannerView);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        bannerView.performClick();
        // Impression follows loaded because the stub BannerView reports it once loaded and
        // attached; the click is forwarded only because loaded is set.
        assertEquals(Arrays.asList(sent("Ads", "OnLoaded", ""), sent("Ads", "OnImpression", ""),
                sent("Ads", "OnClicked", "")), received());
        List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag("AdSDK");
        // The first request line carries the wrapper's tid, vid and auid and the Categories and
        // Postback values from the JSON.
        assertTrue(requests.get(0).msg.endsWith("tid=341 vid=3.2.0 auid=1000 categories=Games postback=pb"));
    }

    @Test
    public void destroyRemovesOverlayAndNextLoadBuildsItAtBottom() {
        UnityBanner banner = AdBuilder.getBanner("placement");
        loadBanner(banner, "{\"Position\":\"top\"}");
        banner.destroy();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, content.getChildCount());
        // With no Position key the banner goes to the bottom, and the same UnityBanner builds a
        // new overlay after destroy.
        int[] rules = rules(loadBanner(banner, "{}"));
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
    }

    @Test
    public void badJsonLoadsNothingAndEmptyPlacementReportsError() {
        UnityBanner banner = AdBuilder.getBanner("placement");
        banner.setOnAdLoadedCallback("Ads", "OnLoaded");
        // Text that does not parse adds no overlay and sends no message.
        banner.loadAd("not json");
        shadowOf(getMainLooper()).idle();
        assertEquals(0, content.getChildCount());
        assertEquals(Collections.emptyList(), received());
        UnityBanner unplaced = AdBuilder.getBanner("");
        unplaced.setOnAdErrorCallback("Ads", "OnError");
        // The stub Ad reports an empty placement id as an error; with no idle before the check,
        // the message must arrive before loadAd returns.
        unplaced.loadAd("{}");
        assertEquals(Arrays.asList(sent("Ads", "OnError", "no placement id")), received());
    }
}
