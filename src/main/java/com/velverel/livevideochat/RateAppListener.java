/*
 * Click handler on the thanks screen that asks AppShareHelper to open the store page for this
 * app's package name.
 */
package com.velverel.livevideochat;

import android.view.View;

import app.settings.AppShareHelper;

class RateAppListener implements View.OnClickListener {
    final ThanksActivity activity;

    RateAppListener(ThanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppShareHelper.openStorePage(activity, activity.getPackageName());
    }
}
