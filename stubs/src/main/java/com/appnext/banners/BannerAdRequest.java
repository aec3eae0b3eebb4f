/*
 * Stand-in for the ad SDK's banner request: its categories and postback.
 */
package com.appnext.banners;

public class BannerAdRequest {

    private String categories = "", postback = "";

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setPostback(String postback) {
        this.postback = postback;
    }

    String getCategories() {
        return categories;
    }

    String getPostback() {
        return postback;
    }
}
