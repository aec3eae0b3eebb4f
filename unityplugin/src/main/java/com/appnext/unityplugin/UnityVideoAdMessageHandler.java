/*
 * Adds a video-ended target to the events its parent handler keeps; sendOnVideoEnded sends empty
 * data only when both names are non-empty.
 */
package com.appnext.unityplugin;

import android.text.TextUtils;

/**
 * Adds the video-ended event to the ad events forwarded to Unity.
 */
class UnityVideoAdMessageHandler extends UnityAdMessageHandler {

    /**
     * Empty until set, so a video-ended event before the setter, or with one name empty, sends
     * nothing.
     */
    private String adVideoEndedGameObject = "", adVideoEndedMethod = "";

    public void setOnVideoEndedCallback(final String gameObject, final String methodName) {
        this.adVideoEndedGameObject = gameObject;
        this.adVideoEndedMethod = methodName;
    }

    public void sendOnVideoEnded() {
        if (!TextUtils.isEmpty(adVideoEndedGameObject) && !TextUtils.isEmpty(adVideoEndedMethod)) {
            unitySendMessage(adVideoEndedGameObject, adVideoEndedMethod, "");
        }
    }
}
