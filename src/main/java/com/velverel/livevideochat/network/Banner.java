package com.velverel.livevideochat.network;

/**
 * Holder for the App_Details section; the app id and name stay null until set.
 */
public class Banner {
    private String appName;
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
