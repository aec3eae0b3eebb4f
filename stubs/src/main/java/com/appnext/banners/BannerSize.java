/*
 * Stand-in for the ad SDK's banner sizes, in dp.
 */
package com.appnext.banners;

public enum BannerSize {
    BANNER(320, 50);

    final int width, height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
