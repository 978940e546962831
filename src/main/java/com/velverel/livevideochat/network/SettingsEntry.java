package com.velverel.livevideochat.network;

/**
 * Summary/value pair whose summary can be set but only the value read.
 */
public class SettingsEntry {

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private String summary;
    private String value;
}
