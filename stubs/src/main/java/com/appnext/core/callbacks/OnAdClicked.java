/*
 * Stand-in for the ad SDK's OnAdClicked callback (no ad server here).
 */
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
