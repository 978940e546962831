/*
 * Holds shared ad constants and a static list of AdResponse objects, and picks the next ad type
 * from a comma-separated list kept in preferences. getNextAdType cycles through that list using a
 * stored position, starting again from the first type once the position reaches the stored total.
 */
package com.velverel.livevideochat.network;

import android.app.Activity;
import android.util.Log;

import app.settings.PreferenceStore;

import java.util.ArrayList;

public class AdsUtils {
    public static String priorityKey = "Priority", extraParameterKey = "extraparameter", rateScreenKey = "ratescreen", liveUserRangeKey = "liveuserrange";
    public static String defaultValue = "0", rateScreenTag = "ratescreen";
    public static String adsBaseUrl = "http://ads-server.example/Ads/";
    public static String servicesUrl = "https://ads.example/Ads/Services/app_services.php?app_id=";
    public static ArrayList<AdResponse> configs = new ArrayList<>();
    public static boolean adsEnabled = false;
    public static String supportEmail = "contact@mail.example";

    public static String getNextAdType(Activity activity) {
        PreferenceStore prefsStore = new PreferenceStore(activity);
        String adsTypeString = prefsStore.getString("AdsType");
        // An unset or empty AdsType falls back to "f".
        if (adsTypeString == null || adsTypeString.equals("")) {
            return "f";
        }
        String[] adsTypeList = adsTypeString.split(",");
        if (adsTypeList == null || adsTypeList.length <= 0) {
            return "f";

        } else if (prefsStore.getInt("AdsPosition", 0) < prefsStore.getInt("AdsTotalPosition", 0)) {
            // With AdsType "a,b" and AdsTotalPosition 2: position 0 returns "a" and stores 1,
            // position 1 returns "b" and stores 2, then the next call takes the else branch.
            String type = adsTypeList[prefsStore.getInt("AdsPosition", 0)];
            prefsStore.putInt("AdsPosition", prefsStore.getInt("AdsPosition", 0) + 1);
            Log.e("AppUtils", "getNextAds: " + type);
            return type;
        } else {
            String type = adsTypeList[0];
            // Stores 1, not 0, because index 0 is returned right here, so the next call continues
            // at index 1.
            prefsStore.putInt("AdsPosition", 1);
            Log.e("AppUtils", "getNextAds: " + type);
            return type;
        }
    }
}
