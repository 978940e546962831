/*
 * Base activity that runs the app's own ad flow. initAds starts Unity Ads, resets the ad rotation
 * stored in preferences and launches AdsFetchTask, which downloads this package's ad configuration
 * on a worker thread. The parsed flags go into the PreferenceStore held in prefs. The popup and
 * trending app lists are published through AdsUtils.configs, followed by a "<package>.response"
 * broadcast. The dialog methods build promo, exit, privacy and rate dialogs and hand their clicks
 * to separate listener objects. prefs is created in onCreate, so initAds and resetAdsPosition must
 * run after it.
 */
package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import app.settings.PreferenceStore;

import com.velverel.livevideochat.view.VButton;
import com.loopj.android.http.HttpGet;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import io.agora.livevideochat.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsActivity extends AppCompatActivity {
    /**
     * Created in onCreate and shared with AdsFetchTask, which writes the fetched flags into it
     * from its background thread.
     */
    public PreferenceStore prefs;


    /**
     * Shows a dialog for one promoted app that cannot be canceled. item must not be null, because
     * its app name, description and redirect flag are read without a check.
     */
    public void showAdDialog(final AdItem item) {
        Log.e("AdsApiActivity", "adsDialog: ");
        // ThemeWithCorners plus a transparent window background let the dialog layout's own shape
        // show through.
        final Dialog dialog_download = new Dialog(this, R.style.ThemeWithCorners);
        dialog_download.setCancelable(false);
        dialog_download.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_download.setCanceledOnTouchOutside(false);
        dialog_download.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_download.setContentView(R.layout.new_ads_dialog);
        // Width fills the screen while height follows the content of new_ads_dialog.
        dialog_download.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_free = dialog_download.findViewById(R.id.btnFree);
        ImageView img_logo = dialog_download.findViewById(R.id.imgLogo);
        TextView tv_title = dialog_download.findViewById(R.id.txtTitle);
        TextView tv_des = dialog_download.findViewById(R.id.txtDescription);
        VButton btn_install = dialog_download.findViewById(R.id.btnInstall);
        ImageView img_close = dialog_download.findViewById(R.id.img_close);
        LinearLayout layout1 = dialog_download.findViewById(R.id.mainView);
        String imgUrl = "";

        // Uses the app icon if there is one, otherwise the ads image, each appended to
        // AdsUtils.adsBaseUrl. If neither is set, imgUrl stays empty.
        if (item != null && item.getAppIcon() != null && !item.getAppIcon().equals("")) {
            imgUrl = AdsUtils.adsBaseUrl + item.getAppIcon();
        } else if (item != null && item.getAdsImage() != null && !item.getAdsImage().equals("")) {
            imgUrl = AdsUtils.adsBaseUrl + item.getAdsImage();
        }
        Glide.with(AdsActivity.this).load(imgUrl).into(img_logo);

        tv_title.setText(item.getAppName());
        tv_des.setText(item.getAppDescription());

        // is_redirect 1 hides the close icon. The free button and the main view are then the only
        // click targets.
        if (item.getRedirect() == 1) {
            img_close.setVisibility(View.GONE);
        } else {
            img_close.setVisibility(View.VISIBLE);
        }

        // Each click target gets its own listener holding this activity, the item and the dialog.
        // Back presses and outside touches are disabled above, so closing the dialog is left to
        // these listeners.
        btn_free.setOnClickListener(new ShareClickListener(this, item, dialog_download));
        layout1.setOnClickListener(new ShareConfirmListener(this, item, dialog_download));
        img_close.setOnClickListener(new DismissListener(this, dialog_download));

        dialog_download.show();
    }

    /**
     * Exit dialog with a Google native ad above three actions. Only outside touches are disabled,
     * so the back button can still cancel it.
     */
    public void showExitDialog() {
        final Dialog exitDlg = new Dialog(this);
        exitDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDlg.setCanceledOnTouchOutside(false);
        exitDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDlg.setContentView(R.layout.exit_app);
        FrameLayout adContainer = exitDlg.findViewById(R.id.native_banner_ad_container);
        // The native ad fills adContainer asynchronously, with its media view 150 pixels high. If
        // loading fails, the container is hidden.
        AdsHelper.loadNativeAd(AdsActivity.this, adContainer, 150);
        TextView btnRate = exitDlg.findViewById(R.id.btnRate);
        TextView tv_close = exitDlg.findViewById(R.id.closeApp);
        ImageView img_restart = exitDlg.findViewById(R.id.btnContinue);

        // Close, continue and rate each get their own listener. The close and continue listeners
        // also receive the dialog.
        tv_close.setOnClickListener(new ExitAppListener(this, exitDlg));
        img_restart.setOnClickListener(new RestartCallListener(this, exitDlg));
        btnRate.setOnClickListener(new OpenStoreListener(this));

        exitDlg.show();
    }

    /**
     * The order matters. Unity Ads is initialized first, with the game id from resources and
     * AdsUtils.adsEnabled as its test mode flag. The rotation is then reset to the single "f"
     * entry, and only after that is the fetch started, so preferences hold that default until the
     * fetch replaces it.
     */
    public void initAds() {
        UnityAds.initialize(this, this.getResources().getString(R.string.unityGameID), new AdsHelper.UnityAdsListener(), AdsUtils.adsEnabled);
        resetAdsPosition();
        // An AsyncTask instance can be executed only once, so each initAds call creates a new
        // task, whose doInBackground runs on a worker thread.
        new AdsFetchTask().execute();
    }

    /**
     * Consent dialog that back presses and outside touches cannot dismiss. The accept button is
     * the only view given a click listener here.
     */
    public void showPrivacyDialog() {
        final Dialog _dialog = new Dialog(this, R.style.ThemeWithCorners);
        _dialog.setCancelable(false);
        _dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dialog.setContentView(R.layout.privacy_dialog);
        _dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView btn_accept = _dialog.findViewById(R.id.btn_accept);

        CheckBox chk = _dialog.findViewById(R.id.chk);
        chk.setChecked(true);

        TextView msg = _dialog.findViewById(R.id.msg);
        TextView msg1 = _dialog.findViewById(R.id.msg_1);
        TextView msg2 = _dialog.findViewById(R.id.msg_2);

        // LinkMovementMethod makes link spans in msg2's text clickable. msg2 keeps the text set in
        // its layout.
        msg2.setMovementMethod(LinkMovementMethod.getInstance());
        String appName = "<font color=\"blue\"><u>" + "Live Video Call" + "</u></font>";
        // Html.fromHtml turns the font and underline tags into spans, and BufferType.SPANNABLE
        // stores the text as a Spannable in the TextView.
        msg.setText(Html.fromHtml("You have to be  <font color=\"blue\"><u>18</u></font> year older to use " + appName), TextView.BufferType.SPANNABLE);
        msg1.setText(Html.fromHtml("We ask everyone on " + appName + " to be kind and respectful,so every person can have a great experience."), TextView.BufferType.SPANNABLE);

        msg2.setMovementMethod(LinkMovementMethod.getInstance());

        btn_accept.setOnClickListener(new DialogCloseListener(this, _dialog));
        _dialog.show();
    }

    /**
     * Rate prompt that cannot be canceled. Leaving it depends on the rate-now or close listener,
     * and both receive the dialog.
     */
    public void showRateDialog() {
        final Dialog _dialog = new Dialog(this, R.style.ThemeWithCorners);
        _dialog.setContentView(R.layout.thanks_rateapp_dialog);
        _dialog.setCancelable(false);
        TextView btn_rateNow = _dialog.findViewById(R.id.btn5StareRate);
        ImageView cancel = _dialog.findViewById(R.id.img_close);
        btn_rateNow.setOnClickListener(new RateNowListener(this, _dialog));
        cancel.setOnClickListener(new CancelListener(this, _dialog));
        _dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this);
    }

    /**
     * Default rotation: a single "f" entry at position 0 with a total of 1. AdsFetchTask falls
     * back to this when Flags arrives without a usable ads_sequence.
     */
    public void resetAdsPosition() {
        prefs.putString("AdsType", "f");
        prefs.putInt("AdsPosition", 0);
        prefs.putInt("AdsTotalPosition", 1);
    }

    // Loads the ad configuration from the server and broadcasts "<package>.response" when parsed.
    public class AdsFetchTask extends AsyncTask<String, Void, Void> {

        /**
         * One client per task instance. Every fetch builds a new task, so the client is never
         * reused across fetches.
         */
        HttpClient httpClient = new DefaultHttpClient();
        /**
         * Raw body of the request. BasicResponseHandler returns it as a string and throws for a
         * status of 300 or above, which lands in the ClientProtocolException handler.
         */
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... urls) {
            // Network and HTTP errors are caught and printed, leaving AdsUtils.configs and the
            // preferences as they were.
            try {
                // The URL is AdsUtils.servicesUrl followed by the package name. The urls arguments
                // passed to execute are not read.
                String url = AdsUtils.servicesUrl + getPackageName();
                HttpGet httpGet = new HttpGet(url);
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                response = httpClient.execute(httpGet, responseHandler);
                // Filled while parsing and published only when the parse succeeds, so a JSON
                // failure keeps the previous config.
                ArrayList<AdResponse> fetched = new ArrayList<>();
                try {
                    JSONObject mainObj = new JSONObject(response);
                    AdResponse config = new AdResponse();
                    JSONObject appDetail = mainObj.optJSONObject("App_Details");
                    // App_Details and Flags are optional. Once either is present, its inner keys
                    // read with getString or getInt are required, and a missing key throws
                    // JSONException, which ends the parse.
                    if (appDetail != null) {
                        Banner header = new Banner();
                        header.setAppId(appDetail.getString("app_id"));
                        header.setAppName(appDetail.getString("app_name"));
                        config.setAppDetails(header);
                    }
                    JSONObject flags = mainObj.optJSONObject("Flags");
                    AdSettings2 settings = new AdSettings2();
                    if (flags != null) {
                        JSONObject priority = flags.optJSONObject("ads_priority");
                        if (priority != null) {
                            AdConfig setting = new AdConfig();
                            setting.setSummary(priority.getString("Summary"));
                            setting.setPriority(priority.getInt("value"));
                            settings.setAdsPriority(setting);
                            // This value bounds AdsHelper.showInterstitial's random draw: with 3,
                            // an interstitial is tried on about one call in three.
                            prefs.putInt(AdsUtils.priorityKey, setting.getPriority());
                        }

                        JSONObject adsType = flags.optJSONObject("ads_type");
                        if (adsType != null) {
                            LabelCount setting = new LabelCount();
                            setting.setSummary(adsType.getString("Summary"));
                            setting.setValue(adsType.getInt("value"));
                            settings.setAdsType(setting);
                            prefs.putInt(AdsUtils.extraParameterKey, setting.getValue());
                        }
                        JSONObject showRate = flags.optJSONObject("show_rate");
                        if (showRate != null) {
                            ServerReply setting = new ServerReply();
                            setting.setSummary(showRate.getString("Summary"));
                            setting.setValue(showRate.getInt("value"));
                            settings.setShowRate(setting);
                        }
                        JSONObject rateScreen = flags.optJSONObject("rate_flag");
                        if (rateScreen != null) {
                            UserInfo setting = new UserInfo();
                            setting.setSummary(rateScreen.getString("Summary"));
                            setting.setValue(rateScreen.getString("value"));
                            settings.setRateFlag(setting);
                            prefs.putString(AdsUtils.rateScreenKey, setting.getValue());
                            // The value is read back from preferences into the static
                            // AdsUtils.defaultValue, so other code sees the new rate flag without
                            // a preferences lookup.
                            AdsUtils.defaultValue = prefs.getString(AdsUtils.rateScreenKey);
                            Log.e("rrrrrr1", "rrrr1" + setting.getValue());
                        }
                        JSONObject liveUserRange = flags.optJSONObject("live_user_range");
                        if (liveUserRange != null) {
                            SettingsEntry setting = new SettingsEntry();
                            setting.setSummary(liveUserRange.getString("Summary"));
                            setting.setValue(liveUserRange.getString("value"));
                            settings.setLiveUserRange(setting);
                            prefs.putString(AdsUtils.liveUserRangeKey, setting.getValue());
                            Log.e("rrrrrr", "rrrr" + setting.getValue());
                        }
                        JSONObject adsSequence = flags.optJSONObject("ads_sequence");

                        // For example, "f,g,u" stores that string with position 0 and total 3. A
                        // missing or empty value resets the rotation to the single "f".
                        if (adsSequence != null) {
                            LinkInfo info = new LinkInfo();
                            info.setSummary(adsSequence.getString("Summary"));
                            info.setValue(adsSequence.getString("value"));
                            settings.setAdsSequence(info);
                            if (info.getValue() != null && !info.getValue().equals("")) {
                                String[] arr = info.getValue().split(",");
                                if (arr != null && arr.length > 0) {
                                    prefs.putString("AdsType", info.getValue());
                                    prefs.putInt("AdsPosition", 0);
                                    prefs.putInt("AdsTotalPosition", arr.length);
                                } else {
                                    resetAdsPosition();
                                }
                            } else {
                                resetAdsPosition();
                            }
                        } else {
                            resetAdsPosition();
                        }
                        // settings is attached only when Flags exists. A response without Flags
                        // leaves config without settings and leaves the stored rotation as it was.
                        config.setSettings(settings);
                    }
                    // Popup_Ads and Trending_Apps are required, because getJSONArray throws
                    // JSONException for a missing key. That skips publishing and the broadcast,
                    // even though the flag preferences above were already written.
                    JSONArray popupAds = mainObj.getJSONArray("Popup_Ads");
                    if (popupAds != null) {
                        ArrayList<AdItem> items1 = new ArrayList<>();
                        for (int i = 0; i < popupAds.length(); i++) {
                            JSONObject jsonObject = popupAds.getJSONObject(i);
                            AdItem item = new AdItem();
                            item.setAppId(jsonObject.getString("app_id"));
                            item.setAppName(jsonObject.getString("app_name"));
                            item.setAppDescription(jsonObject.getString("app_description"));
                            item.setAppIcon(jsonObject.getString("app_icon"));
                            item.setAdsImage(jsonObject.getString("ads_image"));
                            // is_redirect feeds showAdDialog, where 1 hides the close icon.
                            item.setRedirect(jsonObject.getInt("is_redirect"));
                            items1.add(item);
                        }
                        config.setPopupAds(items1);
                    }

                    JSONArray array2 = mainObj.getJSONArray("Trending_Apps");
                    if (array2 != null) {
                        ArrayList<TradingItem> items2 = new ArrayList<>();
                        for (int i = 0; i < array2.length(); i++) {
                            JSONObject jsonObject = array2.getJSONObject(i);
                            TradingItem item = new TradingItem();
                            item.setAppId(jsonObject.getString("app_id"));
                            item.setAppName(jsonObject.getString("app_name"));
                            item.setAppDescription(jsonObject.getString("app_description"));
                            item.setAppIcon(jsonObject.getString("app_icon"));
                            items2.add(item);
                        }
                        config.setTrendingApps(items2);
                    }

                    // AdsUtils.configs is replaced by a new list holding this single config; the
                    // old list is not modified in place.
                    fetched.add(config);
                    AdsUtils.configs = fetched;
                    Log.e("AdsApiActivity", "doInBackground:Complate Ads Responce ");
                    // The intent carries no extras. Receivers learn only that the config is ready
                    // and read the data from AdsUtils.configs.
                    Intent intent = new Intent(getPackageName() + ".response");
                    sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Nothing runs on the UI thread after the fetch. Results reach the app through
         * AdsUtils.configs, the preferences and the broadcast.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
