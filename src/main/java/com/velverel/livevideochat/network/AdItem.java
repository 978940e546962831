/*
 * Carries one ad entry's image, description, name, id and icon strings plus an int redirect code
 * between the code that fills it and the code that reads it, with one getter and one setter per
 * field. AdResponse keeps a list of these as its popup items.
 */
package com.velverel.livevideochat.network;

/**
 * Ad entry holder. Every string stays null and redirect stays 0 until set; the setters store
 * values without checking them.
 */
public class AdItem {
    private String adsImage,appDescription,appName,appId,appIcon;
    private int redirect;

    public String getAdsImage() {
        return adsImage;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the int exactly as stored; nothing in this class gives meaning to particular values.
     */
    public int getRedirect() {
        return redirect;
    }

    public void setAdsImage(String adsImage) {
        this.adsImage = adsImage;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }
}
