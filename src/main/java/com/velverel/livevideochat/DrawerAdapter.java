/*
 * Backs the navigation drawer list and carries the actions its rows trigger. getView builds each
 * row from the title and the icon at the same position. It attaches a DrawerItemClickListener
 * holding that position, which calls back into shareApp, sendFeedbackEmail, showPrivacyDialog,
 * rateApp or openUrl. Because icons has six entries, titles must not hold more than six, or
 * getView fails with an index out of bounds. All actions use the activity given to the
 * constructor.
 */
package com.velverel.livevideochat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.velverel.livevideochat.network.AdsUtils;
import com.velverel.livevideochat.view.VButton;

import io.agora.livevideochat.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by all instances and replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater = null;
    Activity activity;
    /**
     * The icon order must match the position switch in DrawerItemClickListener: share, feedback,
     * privacy, rate, more apps, about.
     */
    int[] icons = {R.drawable.ic_share, R.drawable.ic_feedback,
            R.drawable.privacy_policy, R.drawable.ic_rate, R.drawable.ic_more_app,
            R.drawable.ic_about};
    ArrayList<String> titles;
    /**
     * -1 means no row has been chosen yet; DrawerItemClickListener sets it on each click.
     */
    int selectedPosition = -1;
    /**
     * getView appends every row it inflates here, and nothing in this class removes them.
     */
    List<View> views = new ArrayList();

    public DrawerAdapter(Activity activity, ArrayList<String> titles) {
        this.titles = titles;
        this.activity = activity;
        inflater = (LayoutInflater)activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds a plain-text send intent to the support address, with the OS release and app version
     * in the body. It sends the intent straight to a mail app when one can be picked out by its
     * package or activity name.
     */
    public void sendFeedbackEmail() {
        PackageInfo pinfo = null;
        try {
            pinfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String versionName = pinfo.versionName;
        String deviceVersion = Build.VERSION.RELEASE;
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        final PackageManager pm = activity.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        ResolveInfo best = null;
        // Later matches overwrite earlier ones, so the last qualifying app wins. If none
        // qualifies, best stays null and the system resolves the intent.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { AdsUtils.supportEmail });
        intent.putExtra(Intent.EXTRA_SUBJECT, "Live Video Call Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "Hello Admin,\nDevice:Android with Os:"
                + deviceVersion + "\n App Version:" + versionName
                + "\n\n[---Add Your Name here---]");
        if (best != null)
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        activity.startActivity(intent);

    }

    /**
     * Shows the age and conduct notice in a dialog that neither back nor an outside touch can
     * close. The Ok button, through DismissDialogListener, is the only way to close it.
     */
    public void showPrivacyDialog() {
        final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        // It must be requested before setContentView or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.privacy_dialog);
        // Full width, height fitted to content. This is set after setContentView.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final VButton btnAccept = (VButton) dialog.findViewById(R.id.btn_accept);

        final CheckBox chk = (CheckBox) dialog.findViewById(R.id.chk);

        chk.setChecked(true);

        btnAccept.setText("Ok");

        TextView txt_msg = (TextView) dialog.findViewById(R.id.msg);
        TextView txt_msg_1 = (TextView) dialog.findViewById(R.id.msg_1);
        TextView txt_msg_2 = (TextView) dialog.findViewById(R.id.msg_2);


        String msg1 = "You have to be  <font color=\"blue\"><u>18</u></font> year older to use <font color=\"blue\"><u>Live Video Call</u></font>";
        // Html.fromHtml turns the font and underline tags into styled spans, shown as blue
        // underlined words.
        txt_msg.setText(Html.fromHtml(msg1), TextView.BufferType.SPANNABLE);

        String msg2 = "We ask everyone on <font color=\"blue\"><u>Live Video Call</u></font> to be kind and respectful,so every person can have a great experience.";
        txt_msg_1.setText(Html.fromHtml(msg2), TextView.BufferType.SPANNABLE);


        // Lets any links in the text this view gets from its layout respond to taps.
        txt_msg_2.setMovementMethod(LinkMovementMethod.getInstance());

        btnAccept.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();

    }

    /**
     * Opens the store listing for this package through the market scheme. When no app handles that
     * scheme, startActivity throws ActivityNotFoundException and the web listing opens instead.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id="
                + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + activity.getPackageName())));
        }

    }

    /**
     * Sends the share_text string, with the store link appended directly after it, through the
     * system chooser. Any exception is printed and ignored.
     */
    public void shareApp() {
        try {
            String share_text = activity.getResources().getString(
                    R.string.share_text);
            Intent sendIntent = new Intent();
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent
                    .putExtra(
                            Intent.EXTRA_TEXT,
                            share_text
                                    + "https://play.google.com/store/apps/details?id="
                                    + activity.getPackageName());
            sendIntent.setType("text/plain");

            Intent chooserIntent = Intent.createChooser(sendIntent, "Share this via");

            activity.startActivity(chooserIntent);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the title.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored. So the holder is local
        // and never stored on the view.
        final ViewHolder holder = new ViewHolder();
        View rowView;

        rowView = inflater.inflate(R.layout.layout_drawer_item, null);

        holder.title = (TextView) rowView.findViewById(R.id.tv_title);
        holder.icon = (ImageView) rowView.findViewById(R.id.img_icon);
        holder.title.setText(titles.get(position));

        Glide.with(activity).load(icons[position]).into(holder.icon);
        views.add(rowView);

        rowView.setOnClickListener(new DrawerItemClickListener(this, position));
        return rowView;
    }

    public class ViewHolder {
        TextView title;
        ImageView icon;
    }

    public void openUrl(String url) {

        try {

            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException activityNotFoundException) {

            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
