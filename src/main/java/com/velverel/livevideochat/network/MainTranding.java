/*
 * Landing screen that shows a native ad, may prompt for a rating, and lists trending apps in a
 * three-column grid. The rate setting and the trending app list both come from the first entry of
 * the static AdsUtils.configs. A receiver for the package name plus ".response" is registered only
 * between onResume and onPause. The Get Started button hands off to StartCallClickListener.
 */
package com.velverel.livevideochat.network;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.velverel.livevideochat.BaseActivity;

import io.agora.livevideochat.R;

import java.util.ArrayList;

public class MainTranding extends BaseActivity {
    private Button btnGetStarted;
    private RecyclerView recyclerView;
    /**
     * Registered in onResume and removed in onPause. These calls must stay paired, since
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    BroadcastReceiver receiver = new MainTrandingReceiver(this);
    private TradingAppAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tranding_splash_activity);
        final FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.native_banner_ad_container);
        AdsHelper.loadNativeAd(this, adPlaceholder, 300);
        ArrayList<AdResponse> configs = AdsUtils.configs;
        // Each level is null-checked. A null or empty configs list, or null settings, means no
        // rate prompt.
        if (configs != null && configs.size() > 0 && configs.get(0).getSettings() != null) {
            if (configs.get(0).getSettings().getShowRate() != null
                    && configs.get(0).getSettings().getShowRate().getValue() == 1
            ) {
                // A missing "isRated" key reads as 0. Only a value of exactly 0 shows the prompt.
                int isRated = prefs.getInt("isRated", 0);
                if (isRated == 0) {
                    showRateDialog();
                }
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        btnGetStarted = (Button) findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(new StartCallClickListener(this));
        // Must run after recyclerView is assigned above, because setupGrid uses it right away.
        setupGrid();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter(getPackageName() + ".response"));
    }

    public void setupGrid() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new TradingAppAdapter(this);
        recyclerView.setAdapter(adapter);
        ArrayList<AdResponse> configs = AdsUtils.configs;
        // Only a non-empty configs list is required here. A null trending list still reaches the
        // adapter, whose getItemCount then reports 0.
        if (configs != null && configs.size() > 0) {
            adapter.setItems(configs.get(0).getTrendingApps());
        }


    }

}
