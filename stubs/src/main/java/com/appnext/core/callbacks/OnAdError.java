/*
 * Stand-in for the ad SDK's OnAdError callback (no ad server here).
 */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
