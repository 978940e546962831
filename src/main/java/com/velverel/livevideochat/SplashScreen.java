/*
 * Launch screen that starts the ad SDKs and then hands off to MainTranding. onCreate runs a
 * PreloadTask. Its onPreExecute runs on the UI thread and starts ad setup only when a network is
 * available. doInBackground does no work, and onPostExecute opens the next screen and finishes
 * this one.
 */
package com.velverel.livevideochat;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.velverel.livevideochat.network.AdsHelper;
import com.velverel.livevideochat.network.MainTranding;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import io.agora.livevideochat.R;

public class SplashScreen extends BaseActivity {

    private final class PreloadTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs right after the empty background step returns, so the next screen opens as soon
            // as the ad calls in onPreExecute have returned. Finishing here keeps back presses
            // from returning to the splash.
            startActivity(new Intent(SplashScreen.this, MainTranding.class));
            finish();
        }

        @Override
        protected void onPreExecute() {

            // Without a connection every ad call is skipped, and the hand-off to MainTranding
            // still happens.
            if (AdsHelper.isNetworkAvailable(SplashScreen.this)) {
                SplashScreen.this.initAds();
                MobileAds.initialize(SplashScreen.this);
                AudienceNetworkAds.initialize(SplashScreen.this);
                AdsHelper.loadGoogleInterstitial(SplashScreen.this);
                AdsHelper.loadFacebookInterstitial(SplashScreen.this);
                AdsHelper.showUnityAd(SplashScreen.this);
            }

            super.onPreExecute();
        }
    }

    /**
     * Set to the newest splash in onCreate so other code can reach it; nothing in this class
     * clears it.
     */
    public static SplashScreen instance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        instance = this;

        new PreloadTask().execute();
    }



}
