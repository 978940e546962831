package com.velverel.livevideochat.network;

/**
 * Plain holder for a flag's summary and priority; these default to null and 0.
 */
public class AdConfig {
    private String summary;
    private int priority;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
