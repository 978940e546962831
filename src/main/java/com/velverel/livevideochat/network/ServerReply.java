package com.velverel.livevideochat.network;

/**
 * Holds a flag's numeric value and summary; only the value can be read back.
 */
public class ServerReply {

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String summary;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;
}
