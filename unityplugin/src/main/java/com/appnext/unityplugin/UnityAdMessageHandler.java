/*
 * Keeps, for each ad event (error, closed, clicked, loaded, opened, impression), the name of a
 * Unity game object and a method, and forwards events to them. A set method records one pair. The
 * matching send method calls into Unity only when both names in its pair are non-empty, so an
 * event with no registered target is dropped silently. Delivery goes through reflection on the
 * Unity player class, so this class has no compile-time tie to the Unity runtime and does nothing
 * when that class cannot be found.
 */
package com.appnext.unityplugin;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class UnityAdMessageHandler {

    /**
     * Every pair starts as empty strings, which the send methods treat as no target. Passing null
     * or "" to a setter also turns that event off, because TextUtils.isEmpty is true for both.
     */
    private String adErrorGameObject = "", adErrorMethod = "";
    private String adClosedGameObject = "", adClosedMethod = "";
    private String adClickedGameObject = "", adClickedMethod = "";
    private String adLoadedGameObject = "", adLoadedMethod = "";
    private String adOpenedGameObject = "", adOpenedMethod = "";
    private String adImpressionReportedGameObject = "", adImpressionReportedMethod = "";

    public void setOnAdErrorCallback(final String gameObject, final String methodName) {
        adErrorGameObject = gameObject;
        adErrorMethod = methodName;
    }

    public void setOnAdClosedCallback(final String gameObject, final String methodName) {
        adClosedGameObject = gameObject;
        adClosedMethod = methodName;
    }

    public void setOnAdClickedCallback(final String gameObject, final String methodName) {
        adClickedGameObject = gameObject;
        adClickedMethod = methodName;
    }

    public void setOnAdLoadedCallback(final String gameObject, final String methodName) {
        this.adLoadedGameObject = gameObject;
        this.adLoadedMethod = methodName;
    }

    public void setOnAdOpenedCallback(final String gameObject, final String methodName) {
        this.adOpenedGameObject = gameObject;
        this.adOpenedMethod = methodName;
    }

    public void setOnAdImpressionReportCallback(final String gameObject, final String methodName) {
        this.adImpressionReportedGameObject = gameObject;
        this.adImpressionReportedMethod = methodName;
    }

    /**
     * The error text is the message payload. A null error becomes "" inside unitySendMessage.
     */
    public void sendOnAdError(String error) {
        if (!TextUtils.isEmpty(adErrorGameObject) && !TextUtils.isEmpty(adErrorMethod)) {
            unitySendMessage(adErrorGameObject, adErrorMethod, error);
        }
    }

    /**
     * Every event except error carries an empty payload.
     */
    public void sendOnAdClosed() {
        if (!TextUtils.isEmpty(adClosedGameObject) && !TextUtils.isEmpty(adClosedMethod)) {
            unitySendMessage(adClosedGameObject, adClosedMethod, "");
        }
    }

    public void sendOnAdClicked() {
        if (!TextUtils.isEmpty(adClickedGameObject) && !TextUtils.isEmpty(adClickedMethod)) {
            unitySendMessage(adClickedGameObject, adClickedMethod, "");
        }
    }

    public void sendOnAdLoaded() {
        if (!TextUtils.isEmpty(adLoadedGameObject) && !TextUtils.isEmpty(adLoadedMethod)) {
            unitySendMessage(adLoadedGameObject, adLoadedMethod, "");
        }
    }

    public void sendOnAdOpened() {
        if (!TextUtils.isEmpty(adOpenedGameObject) && !TextUtils.isEmpty(adOpenedMethod)) {
            unitySendMessage(adOpenedGameObject, adOpenedMethod, "");
        }
    }

    public void sendOnAdImpressionReported() {
        if (!TextUtils.isEmpty(adImpressionReportedGameObject) && !TextUtils.isEmpty(adImpressionReportedMethod)) {
            unitySendMessage(adImpressionReportedGameObject, adImpressionReportedMethod, "");
        }
    }

    /**
     * Looks up the static UnitySendMessage(String, String, String) on the Unity player class on
     * every call and invokes it with a null receiver, as a static method needs. Any failure is
     * swallowed: a missing class or method, or the call itself throwing. Callers never see an
     * error.
     */
    protected void unitySendMessage(String gameObject, String methodName, String data) {
        // The target method takes three strings, so null data is replaced with "" and the message
        // always carries a string.
        if (data == null) data = "";
        try {
            final Class<?> unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            final Method unitySendMessage = unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            if (unitySendMessage != null) {
                try {
                    unitySendMessage.invoke(null, gameObject, methodName, data);
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                    // UnitySendMessage could not be called
                }
            }
        } catch (Exception ignore) {
        }
    }

}
