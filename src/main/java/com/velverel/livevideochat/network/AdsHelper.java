/*
 * Static ad helpers for three networks. loadFacebookInterstitial and loadGoogleInterstitial fill
 * the two static interstitial fields. showInterstitial picks one network from the stored rotation
 * and shows its ad, and each interstitial listener reloads its field after a close so the next
 * call has a fresh ad. Skipped, unready and finished ads for the known networks lead to
 * sendAdClosedBroadcast, which tells the screen named in Constants.lastActivityName to continue.
 * loadNativeAd and populateNativeAd fill a container with a Google native ad.
 */
package com.velverel.livevideochat.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.settings.PreferenceStore;

import com.velverel.livevideochat.BaseActivity;
import com.velverel.livevideochat.Constants;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;

import io.agora.livevideochat.R;

import java.util.Random;

public class AdsHelper {
    /**
     * Replaced by loadFacebookInterstitial and shown by showInterstitial only once isAdLoaded is
     * true. It stays null until the first load made while a network is available.
     */
    public static InterstitialAd facebookInterstitial;
    /**
     * Same role for Google: showInterstitial checks isLoaded before showing, and
     * GoogleInterstitialListener loads a new one after each close.
     */
    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;

    /**
     * The Unity callbacks only log, except onUnityAdsFinish, which reports the ad as closed
     * whatever its finish state.
     */
    public static class UnityAdsListener implements IUnityAdsListener {


        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e("Ads_Management", "onUnityAdsReady: " + placementId);
            Log.e("Ads_Management", "onUnityAdsReady: " + UnityAds.isReady(placementId));
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e("Ads_Management", "onUnityAdsStart: " + placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Log.e("Ads_Management", "onUnityAdsFinish: " + placementId);
            Log.e("Ads_Management", "onUnityAdsFinish: " + finishState);
            // The listener holds no activity of its own, so it broadcasts through
            // BaseActivity.currentActivity.
            sendAdClosedBroadcast(BaseActivity.currentActivity);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.e("Ads_Management", "onUnityAdsError: " + message);
            Log.e("Ads_Management", "onUnityAdsError: " + error.toString());
        }

    }

    /**
     * Each asset view is registered with adView before it is filled, and the getters below read
     * those views back. The ids must exist in the inflated ad layout.
     */
    static void populateNativeAd(UnifiedNativeAd nativeAd,
                                 UnifiedNativeAdView adView, int height) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // A height of 0 keeps the media view's layout size. Any other value makes it that many
        // pixels high at full width, for example 150 from showExitDialog.
        if (height != 0) {
            ViewGroup.LayoutParams params = mediaView.getLayoutParams();
            params.height = height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(params);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Missing text assets are made INVISIBLE, so they keep their space and the layout does not
        // shift. Only a missing icon uses GONE.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached after every asset view is filled, so it binds to a complete view.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();
        // Video lifecycle callbacks are set only for ads that carry video content.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoEndListener());
        }
    }

    /**
     * Does nothing when offline, which leaves any earlier ad in googleInterstitial. Otherwise each
     * call builds a new InterstitialAd and requests an ad with the test device id from resources.
     * Its listener broadcasts on close and then loads again.
     */
    public static void loadGoogleInterstitial(Activity activity) {
        if (isNetworkAvailable(activity)) {
            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
            googleInterstitial.setAdUnitId(activity.getResources().getString(R.string.google_fullscreen));
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice(activity.getResources().getString(R.string.test_id));
            AdRequest adRequest = adRequestBuilder.build();
            googleInterstitial.loadAd(adRequest);
            googleInterstitial.setAdListener(new GoogleInterstitialListener(activity));
        }
    }


    // Shows an interstitial from the next network in the configured sequence, or reports the ad as closed.
    public static void showInterstitial(Activity activity) {
        PreferenceStore prefs = new PreferenceStore(activity);
        if (isNetworkAvailable(activity)) {
            // The stored priority (default 3) bounds a draw from 0 to priority-1, and only 0 shows
            // an ad. With 3, the draws 1 and 2 go straight to the closed broadcast.
            int priority = randomInt(prefs.getInt(AdsUtils.priorityKey, 3));
            Log.e("Ads_Management", "Priority : " + priority);
            if (priority == 0) {
                // The next rotation entry is trimmed and lowercased before matching, so " G"
                // counts as "g". A value other than f, g or u shows nothing and sends no
                // broadcast.
                String adsOf = AdsUtils.getNextAdType(activity);
                adsOf = adsOf.trim().toLowerCase();
                if (adsOf.equals("f")) {
                    // Only a loaded ad is shown. Otherwise the caller is released at once with the
                    // closed broadcast.
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else {
                        sendAdClosedBroadcast(activity);
                    }
                } else if (adsOf.equals("g")) {
                    if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                        googleInterstitial.show();
                    } else {
                        sendAdClosedBroadcast(activity);
                    }
                } else if (adsOf.equals("u")) {
                    showUnityAd(activity);
                }
            } else {
                sendAdClosedBroadcast(activity);
            }
        } else {
            sendAdClosedBroadcast(activity);
        }
    }


    /**
     * Uses the placement id from resources. If Unity has no ad ready for it, the closed broadcast
     * is sent at once instead.
     */
    public static void showUnityAd(Activity activity) {
        String placementId = activity.getResources().getString(R.string.placementId);
        Log.e("Ads_Management", "showUnityFullscreenAds: " + UnityAds.isReady(placementId));
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(activity, placementId);
            UnityAdsImplementation.show(activity, placementId);
        } else {
            Log.e("Ads_Management", "onUnityAdsError: nooooo");
            sendAdClosedBroadcast(activity);
        }
    }

    /**
     * Maps Constants.lastActivityName to one action. StartCallActivity gets
     * "<package>.Start_event", VideoChatViewActivity gets "<package>.USER_ACTION" and
     * AboutActivity gets "<package>.about_event", each with one extra false and one true. Any
     * other name sends nothing.
     */
    public static void sendAdClosedBroadcast(Activity activity) {
        if (Constants.lastActivityName.equals("StartCallActivity")) {
            Intent refresh = new Intent(activity.getPackageName() + ".Start_event");
            refresh.putExtra(Constants.aboutBroadcastAction, false);
            refresh.putExtra(Constants.startCallBroadcastAction, true);
            activity.sendBroadcast(refresh);
            Log.e("Ads_Management", "onUnityAdsFinish: 7");
        } else if (Constants.lastActivityName.equals("VideoChatViewActivity")) {
            Intent refresh = new Intent(activity.getPackageName() + ".USER_ACTION");
            refresh.putExtra(Constants.channelBroadcastAction, false);
            refresh.putExtra(Constants.startCallBroadcastActionAlt, true);
            activity.sendBroadcast(refresh);
            Log.e("Ads_Management", "onUnityAdsFinish: 8");
        } else if (Constants.lastActivityName.equals("AboutActivity")) {
            Intent refresh = new Intent(activity.getPackageName() + ".about_event");
            refresh.putExtra(Constants.startCallBroadcastAction, false);
            refresh.putExtra(Constants.aboutBroadcastAction, true);
            activity.sendBroadcast(refresh);
        }
    }

    /**
     * True only when an active network exists and reports connected. getActiveNetworkInfo returns
     * null when there is no network.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Requests one native ad with the test device id. On success NativeAdLoadedListener inflates
     * the ad into layout with the given media height; on failure NativeAdFailedListener hides
     * layout.
     */
    public static void loadNativeAd(final Activity activity, final FrameLayout layout, final int height) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.google_native_ads_id));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(layout, activity, height));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new NativeAdFailedListener(layout));

        AdLoader adLoader = builder.build();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(activity.getResources().getString(R.string.test_id));
        adLoader.loadAd(adRequestBuilder.build());
    }


    /**
     * Returns a value from 0 to max-1 using a new Random on each call. max must be positive, since
     * nextInt throws IllegalArgumentException otherwise.
     */
    public static int randomInt(int max) {
        Random rand = new Random();
        return rand.nextInt(max);
    }

    /**
     * Initializes Audience Network on every call, even when offline. With a network, it replaces
     * facebookInterstitial with a new ad whose listener reloads it after each dismissal.
     */
    public static void loadFacebookInterstitial(final Activity activity) {
        AudienceNetworkAds.initialize(activity);
        if (isNetworkAvailable(activity)) {
            facebookInterstitial = new InterstitialAd(activity, activity.getResources().getString(R.string.faceboook_fullscreen_ads_id));
            AdSettings.addTestDevice(activity.getResources().getString(R.string.fb_test_id));
            facebookInterstitial.setAdListener(new FacebookInterstitialListener(activity));
            facebookInterstitial.loadAd();
        }
    }

}
