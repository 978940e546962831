/*
 * Click handler for one row of the blinking grid that opens the store page for that row's app id.
 */
package com.velverel.livevideochat.network;

import android.view.View;

import app.settings.AppShareHelper;

class BlinkingItemClickListener implements View.OnClickListener {
    final BlinkingTradingAdapter adapter;
    final int position;

    BlinkingItemClickListener(BlinkingTradingAdapter tradingadapter, int itemPosition) {
        adapter = tradingadapter;
        position = itemPosition;
    }

    @Override
    public void onClick(View view) {
        // The row index is fixed when the row is bound, but the list is read on each click. A
        // setItems call after binding can therefore change which app opens.
        AppShareHelper.openStorePage(adapter.activity, adapter.items.get(position).getAppId());
    }
}
