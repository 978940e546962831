package com.velverel.livevideochat.network;

/**
 * Row data for both trading grids. The link is appended to AdsUtils.adsBaseUrl to load the logo,
 * and the title is passed on when the row is clicked.
 */
public class TradingItem {
    private String hint;
    private String iconPath;
    private String link;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
