/*
 * Stand-in for the ad SDK's base ad (no ad server here): loadAd() logs the request the SDK would
 * send and reports loaded, or an error for an empty placement id; showAd() shows a plain
 * placeholder ad, one solid-colour view in a Dialog.
 */
package com.appnext.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public abstract class Ad {

    private final Context context;
    private final String placementID;
    private String categories = "", postback = "", orientation;
    private int minVideoLength, maxVideoLength;
    protected boolean loaded;

    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;

    public Ad(Context context, String placementID) {
        this.context = context;
        this.placementID = placementID;
    }

    protected Ad(Ad ad) {
        this(ad.context, ad.placementID);
        categories = ad.categories;
        postback = ad.postback;
    }

    public void loadAd() {
        Log.i("AdSDK", "request placement=" + placementID + " tid=" + getTID() + " vid=" + getVID()
                + " auid=" + getAUID() + " categories=" + categories + " postback=" + postback);
        if (TextUtils.isEmpty(placementID)) {
            adError("no placement id");
            return;
        }
        loaded = true;
        if (onAdLoaded != null) onAdLoaded.adLoaded(placementID, AppnextAdCreativeType.STATIC);
    }

    public void showAd() {
        if (!loaded) {
            adError("ad not loaded");
            return;
        }
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdClicked != null) onAdClicked.adClicked();
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onAdClosed != null) onAdClosed.onAdClosed();
            }
        });
        dialog.show();
        if (onAdOpened != null) onAdOpened.adOpened();
    }

    private void adError(String error) {
        if (onAdError != null) onAdError.adError(error);
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setPostback(String postback) {
        this.postback = postback;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setMinVideoLength(int minVideoLength) {
        if (minVideoLength < 0) throw new IllegalArgumentException("min video length must not be negative");
        this.minVideoLength = minVideoLength;
    }

    public void setMaxVideoLength(int maxVideoLength) {
        if (maxVideoLength < 0) throw new IllegalArgumentException("max video length must not be negative");
        this.maxVideoLength = maxVideoLength;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdOpenedCallback(OnAdOpened onAdOpened) {
        this.onAdOpened = onAdOpened;
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
        this.onAdClicked = onAdClicked;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public String getTID() {
        return "0";
    }

    public String getVID() {
        return "0";
    }

    public String getAUID() {
        return "0";
    }
}
