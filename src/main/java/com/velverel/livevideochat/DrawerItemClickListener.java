/*
 * Turns a drawer row click into its action by position: 0 share, 1 feedback email, 2 privacy
 * dialog, 3 rate, 4 developer store page, 5 about screen through an interstitial ad. Each branch
 * first closes the drawer held statically by StartCallActivity, if it is open. A position outside
 * 0 to 5 only updates the selection.
 */
package com.velverel.livevideochat;

import android.view.Gravity;
import android.view.View;

import com.velverel.livevideochat.network.AdsHelper;

class DrawerItemClickListener implements View.OnClickListener {
    final DrawerAdapter drawer;
    final int position;

    DrawerItemClickListener(DrawerAdapter drawer, int position) {
        this.drawer = drawer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // notifyDataSetChanged makes the list call getView again, which in DrawerAdapter inflates
        // new rows.
        drawer.selectedPosition = position;
        drawer.notifyDataSetChanged();

        if (position == 0) {
            if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
            }

            // Share This App
            drawer.shareApp();
        } else if (position == 1) {
            if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
            }

            //Send Feedback
            drawer.sendFeedbackEmail();
        } else if (position == 2) {
            if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
            }

            //Privacy Policy
            drawer.showPrivacyDialog();
        } else if (position == 3) {
            if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
            }

            //Rate the App
            drawer.rateApp();
        } else if (position == 4) {
            if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
            }

            // Play More Apps Url
            drawer.openUrl("https://play.google.com/store/apps/developer?id=Example+Developer");
        } else if (position == 5) {
            if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
            }
            // Records the requesting screen name in shared state before showInterstitial is
            // called.
            Constants.lastActivityName = "AboutActivity";
            AdsHelper.showInterstitial(drawer.activity);
        }
    }
}
