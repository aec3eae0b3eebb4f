/*
 * Stand-in for the ad SDK's interstitial (no ad server here): keeps its settings; the button
 * colour must parse as a colour.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.graphics.Color;

import com.appnext.core.Ad;

public class Interstitial extends Ad {

    private String skipText, creativeType;
    private int buttonColor;

    public Interstitial(Context context, String placementID) {
        super(context, placementID);
    }

    public void setSkipText(String skipText) {
        this.skipText = skipText;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = Color.parseColor(buttonColor);
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }
}
