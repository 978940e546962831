/*
 * Shows a static about screen whose back image is handed to BackClickListener; ScreensTest expects
 * that click to finish the activity.
 */
package com.velverel.livevideochat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.agora.livevideochat.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));
    }
}
