/*
 * Stand-in for the ad SDK's OnAdOpened callback (no ad server here).
 */
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
