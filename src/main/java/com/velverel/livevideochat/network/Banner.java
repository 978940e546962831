package com.velverel.livevideochat.network;

/**
 * Ad header holder; the image and click URLs stay null until set.
 */
public class Banner {
    private String imageUrl;
    private String clickUrl;

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
