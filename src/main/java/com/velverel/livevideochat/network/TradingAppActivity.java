/*
 * Full-screen grid of trending apps with blinking icons, filled from the first entry of
 * AdsUtils.configs. The back key and the close button both go through exitScreen, which shows the
 * inherited exit dialog instead of closing the screen.
 */
package com.velverel.livevideochat.network;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velverel.livevideochat.BaseActivity;

import io.agora.livevideochat.R;

import java.util.ArrayList;

public class TradingAppActivity extends BaseActivity {
    BlinkingTradingAdapter adapter;
    ImageView closeButton;
    RecyclerView recyclerView;

    private LinearLayout toolbarLayout;

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior, so back never finishes the activity directly.
        exitScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set here, before super.onCreate and setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trading_activity);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        toolbarLayout = (LinearLayout) findViewById(R.id.main);
        // Needs recyclerView, which is looked up above.
        setupGrid();
        closeButton.setOnClickListener(new TradingCloseListener(this));
    }

    public void setupGrid() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BlinkingTradingAdapter(this);
        recyclerView.setAdapter(adapter);
        ArrayList<AdResponse> configs = AdsUtils.configs;
        // Requires AdsUtils.configs to be non-null with at least one entry before this screen
        // opens. Otherwise get(0) throws during onCreate.
        adapter.setItems(configs.get(0).getTrendingApps());
    }

    public void exitScreen() {
        showExitDialog();
    }

}
