package com.velverel.livevideochat.network;

/**
 * Row data for both trading grids. The app icon is appended to AdsUtils.adsBaseUrl to load the
 * logo, and the app id is passed on when the row is clicked.
 */
public class TradingItem {
    private String appDescription;
    private String appName;
    private String appIcon;
    private String appId;

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
