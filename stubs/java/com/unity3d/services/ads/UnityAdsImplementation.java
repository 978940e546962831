/*
 * Stand-in for the Unity Ads SDK, written for this app: show does nothing, because no ad is
 * ever ready.
 */
package com.unity3d.services.ads;

import android.app.Activity;

public class UnityAdsImplementation {
    private UnityAdsImplementation() {
    }

    public static void show(Activity activity, String placementId) {
    }
}
