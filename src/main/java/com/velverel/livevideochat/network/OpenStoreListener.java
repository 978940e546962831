/*
 * Click handler that opens the store page for this app's own package name, using the activity to
 * start it.
 */
package com.velverel.livevideochat.network;

import android.view.View;

import app.settings.AppShareHelper;

class OpenStoreListener implements View.OnClickListener {
    final AdsActivity activity;

    OpenStoreListener(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppShareHelper.openStorePage(activity, activity.getPackageName());
    }
}
