/*
 * Stand-in for the Google Mobile Ads SDK, written for this app: initializing does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Empty, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
