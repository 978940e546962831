package com.velverel.livevideochat.network;

/**
 * Holds a flag's summary and value; only the value can be read back.
 */
public class UserInfo {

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
