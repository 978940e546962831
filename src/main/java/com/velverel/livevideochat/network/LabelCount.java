package com.velverel.livevideochat.network;

/**
 * Plain holder; summary reads null and value 0 until set.
 */
public class LabelCount {
    private String summary;
    private int value;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
