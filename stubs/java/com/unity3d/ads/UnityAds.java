/*
 * Stand-in for the Unity Ads SDK, written for this app: no ad is ever ready. initialize keeps
 * the listener, and show reports onUnityAdsError to it.
 */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        SHOW_ERROR
    }

    /**
     * Keeps only the listener; unlike the SDK, gameId and testMode are ignored.
     */
    public static synchronized void initialize(Activity activity, String gameId,
                                               IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener current;
        synchronized (UnityAds.class) {
            current = listener;
        }
        if (current != null) {
            current.onUnityAdsError(UnityAdsError.SHOW_ERROR,
                    "Placement " + placementId + " is not ready");
        }
    }
}
