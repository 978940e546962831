/*
 * Fills a RecyclerView grid from a list of TradingItem rows, showing each app's name and a
 * Glide-loaded logo that blinks. setItems replaces the whole list and asks for a full rebind. Each
 * bind builds a BlinkingItemClickListener that holds this adapter and the row position. On a
 * click, that listener reads the adapter's shared items list and activity to open the app's store
 * page.
 */
package com.velverel.livevideochat.network;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.agora.livevideochat.R;

import java.util.ArrayList;

public class BlinkingTradingAdapter extends RecyclerView.Adapter<BlinkingTradingAdapter.BlinkingViewHolder> {
    private LayoutInflater inflater;
    Activity activity;
    /**
     * Starts empty so getItemCount returns 0 before setItems runs. setItems may later store null,
     * which getItemCount also reports as 0.
     */
    ArrayList<TradingItem> items = new ArrayList<>();

    public BlinkingTradingAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public void setItems(ArrayList<TradingItem> items) {
        // The caller's list reference itself is kept, so later changes the caller makes to it
        // appear on the next bind.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BlinkingViewHolder tradingviewholder, int position) {
        // Any exception while filling the title or logo is only logged. Binding then continues to
        // the click listener below.
        try {
            tradingviewholder.title.setText(items.get(position).getAppName());
            tradingviewholder.title.setSelected(true);
            // The icon string is appended directly to adsBaseUrl with nothing in between, so the
            // separator must already be in one of the two parts.
            Glide.with(activity).load(AdsUtils.adsBaseUrl + items.get(position).getAppIcon()).centerCrop().into(tradingviewholder.logo);
            // Runs on every bind, so a recycled row starts the blink again for its new item.
            blinkView(tradingviewholder.logo);
        } catch (Exception e) {
            Log.e("TradingAppAdapter", "onBindViewHolder: ");
        }
        // This sits outside the try, so the row stays clickable even when the title or logo step
        // failed.
        tradingviewholder.container.setOnClickListener(new BlinkingItemClickListener(this, position));
    }

    @Override
    public BlinkingViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        // Inflates with the parent's context, not the stored inflater. The view type is ignored
        // because every row uses trading_grid_row.
        return new BlinkingViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.trading_grid_row, viewgroup, false));
    }

    private void blinkView(View v) {
        // A new Animation is loaded from R.anim.blink_animation on each call rather than shared
        // between views.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.blink_animation);
        v.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row. This adapter reads only logo, title
     * and container.
     */
    public class BlinkingViewHolder extends RecyclerView.ViewHolder {
        TextView hint;
        ImageView logo;
        RelativeLayout container;
        LinearLayout rowBackground;
        TextView title;

        BlinkingViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.imgAppLogo);
            title = (TextView) view.findViewById(R.id.txtAppTitle);
            container = (RelativeLayout) view.findViewById(R.id.main);
            rowBackground = (LinearLayout) view.findViewById(R.id.rowbg);
            hint = (TextView) view.findViewById(R.id.txtadhint);
        }
    }
}
