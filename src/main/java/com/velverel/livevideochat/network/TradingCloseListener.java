/*
 * Close button handler that calls exitScreen, so it shows the same exit dialog as the back key.
 */
package com.velverel.livevideochat.network;

import android.view.View;

class TradingCloseListener implements View.OnClickListener {
    final TradingAppActivity activity;

    TradingCloseListener(TradingAppActivity tradingappactivity) {
        activity = tradingappactivity;
    }

    @Override
    public void onClick(View view) {
        activity.exitScreen();
    }
}
