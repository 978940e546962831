/*
 * Fills a RecyclerView grid with TradingItem rows, showing each app's name and a logo that Glide
 * loads from AdsUtils.adsBaseUrl plus the item's icon path. setItems swaps the whole list and
 * triggers a full rebind. Each bind attaches a TradingItemClickListener carrying this adapter and
 * the row position. That listener reads the shared items list and activity to open the store page.
 */
package com.velverel.livevideochat.network;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.agora.livevideochat.R;

import java.util.ArrayList;

public class TradingAppAdapter extends RecyclerView.Adapter<TradingAppAdapter.TradingViewHolder> {
    private LayoutInflater inflater;
    Activity activity;
    /**
     * Empty by default so the grid shows 0 rows until setItems runs. A null list set later is also
     * counted as 0.
     */
    ArrayList<TradingItem> items = new ArrayList<>();

    public TradingAppAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public void setItems(ArrayList<TradingItem> items) {
        // Keeps the caller's list reference, so edits the caller makes to that list appear on the
        // next rebind.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TradingViewHolder tradingviewholder, int position) {
        // Exceptions from reading the item or loading the logo are only logged, leaving that row
        // partly filled.
        try {
            tradingviewholder.title.setText(items.get(position).getAppName());
            tradingviewholder.title.setSelected(true);
            // The icon path is joined to adsBaseUrl by plain concatenation, so one of them must
            // already contain the separator.
            Glide.with(activity).load(AdsUtils.adsBaseUrl + items.get(position).getAppIcon()).centerCrop().into(tradingviewholder.logo);
        } catch (Exception e) {
            Log.e("TradingAppAdapter", "onBindViewHolder: ");
        }
        // Set outside the try, so a row stays clickable even when its text or image step failed.
        tradingviewholder.container.setOnClickListener(new TradingItemClickListener(this, position));
    }

    @Override
    public TradingViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        // Every row inflates trading_grid_row from the parent's context, so the view type argument
        // is ignored.
        return new TradingViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.trading_grid_row, viewgroup, false));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    /**
     * Holds a row's views, found once when the row is inflated. Only logo, title and container are
     * used when binding.
     */
    public class TradingViewHolder extends RecyclerView.ViewHolder {
        TextView hint;
        ImageView logo;
        RelativeLayout container;
        LinearLayout rowBackground;
        TextView title;

        TradingViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.imgAppLogo);
            title = (TextView) view.findViewById(R.id.txtAppTitle);
            container = (RelativeLayout) view.findViewById(R.id.main);
            rowBackground = (LinearLayout) view.findViewById(R.id.rowbg);
            hint = (TextView) view.findViewById(R.id.txtadhint);
        }
    }
}
