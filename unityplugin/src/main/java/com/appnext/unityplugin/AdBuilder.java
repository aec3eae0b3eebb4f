/*
 * Builds ad objects for the Unity side, each tied to the game's current Activity. Each getter
 * reads that Activity through reflection on the Unity player class and passes it, with the
 * placement id, to the matching wrapper's constructor. Nothing is cached, so every call creates a
 * new ad object.
 */
package com.appnext.unityplugin;

import android.app.Activity;

import java.lang.reflect.Field;

public class AdBuilder {

    public static UnityInterstitial getInterstitial(final String placementId) {
        return new UnityInterstitial(getActivity(), placementId);
    }

    public static UnityFullScreenVideo getFullScreenVideo(final String placementId) {
        return new UnityFullScreenVideo(getActivity(), placementId);
    }

    public static UnityRewardedVideo getRewardedVideo(final String placementId) {
        return new UnityRewardedVideo(getActivity(), placementId);
    }

    public static UnityBanner getBanner(final String placementId) {
        return new UnityBanner(getActivity(), placementId);
    }

    /**
     * Returns the value of the Unity player's public static currentActivity field, or null when
     * the class, the field or the read fails. Every failure is swallowed, so a caller gets null
     * rather than an exception, and the wrapper is then built with a null context.
     */
    protected static Activity getActivity() {
        Activity activity = null;
        try {
            final Class<?> unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            final Field currentActivity = unityPlayerClass.getField("currentActivity");
            if (currentActivity != null) {
                try {
                    // For a static field, Field.get ignores its argument, so passing the class
                    // object works. A value that is not an Activity throws ClassCastException,
                    // which is caught here and leaves null.
                    activity = (Activity) currentActivity.get(unityPlayerClass);
                } catch (Exception e) {
                    // error getting currentActivity
                }
            }
        } catch (ClassNotFoundException e) {
            // could not find UnityPlayer class
        } catch (NoSuchFieldException e) {
            // could not find currentActivity field
        } catch (Exception e) {
            // unknown exception occurred locating currentActivity
        }
        return activity;
    }
}
