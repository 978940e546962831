package com.velverel.livevideochat.network;

/**
 * Plain holder; summary and value stay null until their setters run.
 */
public class LinkInfo {
    private String summary,value;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
