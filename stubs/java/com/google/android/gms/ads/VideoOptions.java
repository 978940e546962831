/*
 * Stand-in for the Google Mobile Ads SDK, written for this app: native video options with no
 * settings.
 */
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
