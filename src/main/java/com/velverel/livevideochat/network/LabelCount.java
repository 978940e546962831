package com.velverel.livevideochat.network;

/**
 * Plain holder; label reads null and count 0 until set.
 */
public class LabelCount {
    private String label;
    private int count;

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
