package com.velverel.livevideochat.network;

/**
 * Plain holder for an ad's title and priority; these default to null and 0.
 */
public class AdConfig {
    private String title;
    private int priority;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
