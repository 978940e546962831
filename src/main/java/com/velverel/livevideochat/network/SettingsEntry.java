package com.velverel.livevideochat.network;

/**
 * Key/value pair whose key can be set but only the value read.
 */
public class SettingsEntry {

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private String key;
    private String value;
}
