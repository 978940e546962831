/*
 * Forwards every click to the held AboutActivity's onBackPressed, so the button acts the same as
 * the system back key.
 */
package com.velverel.livevideochat;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AboutActivity activity;
    BackClickListener(AboutActivity instance) {
        activity = instance;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
