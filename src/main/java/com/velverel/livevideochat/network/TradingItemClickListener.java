/*
 * Opens the store page for the app at the captured row position, reading the adapter's list and
 * activity at click time.
 */
package com.velverel.livevideochat.network;

import android.view.View;

import app.settings.AppShareHelper;

class TradingItemClickListener implements View.OnClickListener {
    final TradingAppAdapter adapter;
    final int position;

    TradingItemClickListener(TradingAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppShareHelper.openStorePage(this.adapter.activity, adapter.items.get(position).getAppId());
    }
}
