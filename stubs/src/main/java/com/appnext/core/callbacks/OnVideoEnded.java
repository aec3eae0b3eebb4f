/*
 * Stand-in for the ad SDK's OnVideoEnded callback (no ad server here).
 */
package com.appnext.core.callbacks;

public interface OnVideoEnded {
    void videoEnded();
}
