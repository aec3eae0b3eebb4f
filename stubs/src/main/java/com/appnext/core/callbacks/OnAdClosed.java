/*
 * Stand-in for the ad SDK's OnAdClosed callback (no ad server here).
 */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
