/*
 * End-of-call screen. onCreate records "ThanksActivity" as Constants.lastActivityName and wires
 * the back, home and rate buttons to their listeners. The system back key first finishes the
 * VideoChatViewActivity still held in its static instance and then closes itself, so the user does
 * not land back in the ended call.
 */
package com.velverel.livevideochat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.PreferenceStore;

import io.agora.livevideochat.R;

public class ThanksActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // The null check is needed because VideoChatViewActivity clears instance in onDestroy when
        // instance still points at itself.
        if (VideoChatViewActivity.instance != null) {
            VideoChatViewActivity.instance.finish();
        }
        finish();
    }

    /**
     * Bound to the app's default preferences in onCreate.
     */
    public PreferenceStore preferences;
    LinearLayout backButton, homeButton;
    ImageView rateUsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thanks);
        preferences = new PreferenceStore(this);
        Constants.lastActivityName = "ThanksActivity";
        backButton = findViewById(R.id.img_back);
        homeButton = findViewById(R.id.img_home);
        backButton.setOnClickListener(new ThanksBackListener(this));
        homeButton.setOnClickListener(new ThanksHomeListener(this));
        rateUsButton = findViewById(R.id.img_rate_us);
        rateUsButton.setOnClickListener(new RateAppListener(this));
    }
}
