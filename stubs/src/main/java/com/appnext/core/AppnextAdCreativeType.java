/*
 * Stand-in for the ad SDK's creative type: the placeholder ad is a static one.
 */
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
