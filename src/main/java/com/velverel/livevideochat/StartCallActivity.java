/*
 * Home screen of the call flow. onCreate registers one receiver for two package-prefixed actions
 * and builds the channel API base URL from the native library's string. It then shows the one-time
 * privacy dialog, a random popup ad and the rate dialog when their conditions hold, and builds the
 * drawer menu last. onResume shows a user count picked at random from a stored range.
 * onBackPressed closes an open drawer first, then opens TradingAppActivity or the exit dialog,
 * depending on the ad config.
 */
package com.velverel.livevideochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.PreferenceStore;

import com.velverel.livevideochat.network.AdsHelper;
import com.velverel.livevideochat.network.AdsUtils;
import com.velverel.livevideochat.network.TradingAppActivity;

import io.agora.livevideochat.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;

public class StartCallActivity extends BaseActivity {

    /*
     * A native method that is implemented by the 'native-lib' native library.
     */
    public native String stringFromJNI();

    // Loads the 'native-lib' library when this class is first used.
    static {
        // If the library cannot be loaded, class initialisation fails with UnsatisfiedLinkError
        // before any method of this activity runs.
        System.loadLibrary("native-lib");
    }

    public static StartCallActivity instance = null;
    /**
     * One receiver object serves both actions registered in onCreate, so the single unregister in
     * onDestroy removes both.
     */
    BroadcastReceiver eventReceiver = new StartCallReceiver(this);

    TextView privacyPolicyView;

    TextView userCountView;


    ImageView startCallButton;

    DrawerAdapter drawerAdapter;

    /**
     * The range is inclusive at both ends: nextInt(max - min + 1) gives 0..max-min, which is then
     * shifted by min. For example, 100 and 500 yield 100..500. max must be at least min, or
     * nextInt receives a non-positive bound.
     */
    private int randomInRange(int min, int max) {

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    private ListView drawerList;
    ArrayList<String> menuItems;

    public static DrawerLayout drawerLayout;

    /**
     * The adapter is built over menuItems, so the list must be filled first; onCreate calls this
     * method last for that reason.
     */
    private void initDrawer() {
        drawerList = (ListView) findViewById(R.id.lv_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ImageView openMenu = (ImageView) findViewById(R.id.img_menu);
        openMenu.setOnClickListener(new OpenDrawerListener(this));
        drawerAdapter = new DrawerAdapter(this, menuItems);
        drawerList.setAdapter(drawerAdapter);
    }

    /**
     * Keeps the characters at odd indexes and drops the even ones. For example, "aXbYcZ" gives
     * "XYZ", and an input of zero or one characters gives nothing.
     */
    public String everyOtherChar(String src) {
        String out = "";
        for (int i = 0; i < src.length(); i++) {
            if (i % 2 == 0) {
            } else {
                out += src.charAt(i);
            }
        }
        return out;
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the first back press without leaving the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // Each link is checked in turn, so an absent or empty config, or one with no trending
        // apps, falls through to the exit dialog instead of failing.
        if (AdsUtils.configs != null
                && AdsUtils.configs.size() > 0
                && AdsUtils.configs.get(0).getTrendingApps() != null
                && AdsUtils.configs.get(0).getTrendingApps().size() > 0) {
            super.onBackPressed();
            startActivity(new Intent(this, TradingAppActivity.class));
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        instance = this;
        // currentActivity is this activity at this point, because BaseActivity.onCreate set it in
        // the super call above. That is why the unregister on this in onDestroy matches.
        BaseActivity.currentActivity.registerReceiver(
                eventReceiver,
                new IntentFilter(BaseActivity.currentActivity.getPackageName() + ".Start_event")
        );
        BaseActivity.currentActivity.registerReceiver(
                eventReceiver,
                new IntentFilter(BaseActivity.currentActivity.getPackageName() + ".about_event")
        );
        // The native string is reduced to its odd-index characters and then Base64-decoded as
        // UTF-8. The result becomes the base URL that VideoChatViewActivity's channel requests are
        // built on.
        String url = everyOtherChar(stringFromJNI());
        Constants.channelApiUrl = decodeBase64(url);

        // The flag lives in a private file named after the package, apart from the default
        // preferences that PreferenceStore uses. commit writes it synchronously, so later launches
        // skip the privacy dialog.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean dialogShown = prefs.getBoolean("dialogShown", false);
        if (!dialogShown) {
            showPrivacyDialog();
            prefs.edit().putBoolean("dialogShown", true).commit();
        }

        // A popup ad is shown only when online and the first config has a non-empty popup list.
        // The index comes from AdsHelper.randomInt over that list's size.
        if (AdsHelper.isNetworkAvailable(this)) {
            if (AdsUtils.configs != null) {
                if (AdsUtils.configs.size() > 0) {
                    if (AdsUtils.configs.get(0).getPopupAds() != null
                            && AdsUtils.configs.get(0).getPopupAds().size() > 0) {
                        int adPos = AdsHelper.randomInt(AdsUtils.configs.get(0).getPopupAds().size());
                        showAdDialog(AdsUtils.configs.get(0).getPopupAds().get(adPos));
                    }
                }
            }
        }

        // The rate dialog needs the first config's showRate value to equal 1 and isRated to read
        // 0; a missing isRated key also counts as 0.
        if (AdsUtils.configs != null
                && AdsUtils.configs.size() > 0
                && AdsUtils.configs.get(0).getSettings() != null
                && AdsUtils.configs.get(0).getSettings().getShowRate() != null
                && AdsUtils.configs.get(0).getSettings().getShowRate().getValue() == 1
                && this.prefs.getInt("isRated", 0) == 0
                ) {
            showRateDialog();
        }
        // The labels are given in the drawer's display order, and initDrawer hands this list to
        // DrawerAdapter.
        menuItems = new ArrayList<>();
        menuItems.add("Share App");
        menuItems.add("Feedback");
        menuItems.add("Privacy Policy");
        menuItems.add("Rate Us");
        menuItems.add("More App");
        menuItems.add("About");
        privacyPolicyView = findViewById(R.id.txt_privacy_policy);
        privacyPolicyView.setOnClickListener(new OpenPrivacyPolicyListener(this));
        startCallButton = findViewById(R.id.img_call_start);
        startCallButton.setOnClickListener(new ShareAppListener(this));
        initDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(eventReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the shown count changes each time the screen returns.
        userCountView = findViewById(R.id.txt_user_cnt);

        PreferenceStore preferenceStore = new PreferenceStore(BaseActivity.currentActivity);
        // The stored value must have the form min-max with integer ends. For example, "100-500"
        // splits into 100 and 500 and shows a count from 100 to 500 inclusive.
        String str = preferenceStore.getString(AdsUtils.liveUserRangeKey);
        String[] out = str.split("-");
        String str1 = out[0];
        String str2 = out[1];
        int val1 = Integer.parseInt(str1);
        int val2 = Integer.parseInt(str2);


        Log.e("separated", "" + str1 + "  " + str2);

        int userCount = randomInRange(val1, val2);
        userCountView.setText(userCount + "");

    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Every Java platform supports
     * UTF-8, so the catch branch is not reached in practice.
     */
    public String decodeBase64(String cipher) {
        byte[] data = Base64.decode(cipher, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

}
