/*
 * Sends the user to an app's store listing, first through the market scheme and, when no installed
 * app handles that scheme, through the web listing URL.
 */
package app.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppShareHelper {

    /**
     * Opens the store page of packageName through the market scheme, or its web page when no app
     * handles that scheme.
     */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity resolves the market URI; this second start is not
            // guarded, so its failure reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
