/*
 * Click handler that opens the drawer held statically by StartCallActivity from its start edge.
 */
package com.velverel.livevideochat;

import android.view.Gravity;
import android.view.View;

class OpenDrawerListener implements View.OnClickListener{
    final StartCallActivity activity;

    OpenDrawerListener(StartCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartCallActivity.drawerLayout.openDrawer(Gravity.START);
    }
}
