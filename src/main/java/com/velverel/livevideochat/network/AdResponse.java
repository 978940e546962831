package com.velverel.livevideochat.network;

import java.util.ArrayList;

/**
 * One ad payload: the app details, two item lists and settings. Setters store the given lists by
 * reference, and getters return null until set.
 */
public class AdResponse {
    private Banner appDetails;
    private ArrayList<AdItem> popupAds;
    private ArrayList<TradingItem> trendingApps;
    private AdSettings2 settings;

    public void setAppDetails(Banner appDetails) {
        this.appDetails = appDetails;
    }

    public ArrayList<AdItem> getPopupAds() {
        return popupAds;
    }

    public ArrayList<TradingItem> getTrendingApps() {
        return trendingApps;
    }

    public void setPopupAds(ArrayList<AdItem> popupAds) {
        this.popupAds = popupAds;
    }

    public void setTrendingApps(ArrayList<TradingItem> trendingApps) {
        this.trendingApps = trendingApps;
    }

    public AdSettings2 getSettings() {
        return settings;
    }

    public void setSettings(AdSettings2 settings) {
        this.settings = settings;
    }
}
