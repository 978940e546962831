package com.velverel.livevideochat.network;

import java.util.ArrayList;

/**
 * One ad payload: a header banner, two item lists and settings. Setters store the given lists by
 * reference, and getters return null until set.
 */
public class AdResponse {
    private Banner header;
    private ArrayList<AdItem> items;
    private ArrayList<TradingItem> extras;
    private AdSettings2 settings;

    public void setHeader(Banner header) {
        this.header = header;
    }

    public ArrayList<AdItem> getItems() {
        return items;
    }

    public ArrayList<TradingItem> getExtras() {
        return extras;
    }

    public void setItems(ArrayList<AdItem> items) {
        this.items = items;
    }

    public void setExtras(ArrayList<TradingItem> extras) {
        this.extras = extras;
    }

    public AdSettings2 getSettings() {
        return settings;
    }

    public void setSettings(AdSettings2 settings) {
        this.settings = settings;
    }
}
