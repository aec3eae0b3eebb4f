/*
 * Stand-in for Unity's player, so the plugin runs without the engine: whoever plays Unity's part
 * sets currentActivity, and each message the engine would receive is logged (tag "Unity").
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
    }
}
