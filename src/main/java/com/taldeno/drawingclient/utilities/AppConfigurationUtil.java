/*
 * Compares the version configuration stored in App.configManager with the installed app's version
 * and, when the stored code is higher, shows a non-cancelable dialog that sends the user to the
 * app's store listing. The force-update flag decides which dialog appears: one with only an update
 * button, or one that also lets the user decline. A separate helper shows or hides a
 * server-connectivity banner depending on whether a PingServerEvent reports success. The update
 * check only reads values saved earlier, so it shows nothing until a configuration has been
 * stored.
 */
package com.taldeno.drawingclient.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.events.PingServerEvent;

/**
 * Class to handle stored version configuration, version checks and kicking off of updates.
 */
public class AppConfigurationUtil
{
    public static String getVersionString()
    {
        return "Version " + App.get.getVersionName();
    }

    public static void checkForUpdate(final Activity activity)
    {
        // Only check when a version configuration has been stored
        if (App.configManager.getVersionName() != null && App.configManager.getVersionCode() != -1)
        {
            // The null name and -1 code tested above are ConfigManagerPref's defaults, so reaching
            // here means a name and a code were saved. getForceUpdate defaults to false, so a
            // stored code with no stored flag leads to the optional dialog.
            Integer serverVersion = App.configManager.getVersionCode();
            Boolean forceUpdate = App.configManager.getForceUpdate();

            // Compare stored version code against the installed app version
            boolean updateAvailable = (serverVersion > App.get.getVersionCode());

            final String packageName = App.getStorePackageName();

            // Example: a stored code of 12 and an installed code of 10 make updateAvailable true.
            // With forceUpdate true, the next dialog has no decline button; with it false, the
            // optional dialog below is used instead. An equal or lower stored code shows no
            // dialog.
            if (updateAvailable && forceUpdate)
            {
                // Create required dialogs based on version code differences and force update bool
                new MaterialDialog.Builder(activity)
                        .content("This version no longer works correctly... Please update to the latest version to continue using. Make sure your tablet has an internet connection!")
                        .cancelable(false)
                        .positiveText("Let's Update!")
                        .onPositive((dialog, which) ->
                        {
                            // The market scheme opens the store app directly. If no activity can
                            // handle it, startActivity throws ActivityNotFoundException and the
                            // web listing is opened instead.
                            try
                            {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            }
                            catch (ActivityNotFoundException anfe)
                            {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                            }
                        })
                        .contentColor(activity.getResources().getColor(R.color.b))
                        .show();
            }
            else if (updateAvailable)
            {
                // No onNegative handler is set, so pressing the decline button starts no store
                // action.
                new MaterialDialog.Builder(activity)
                        .title("This version is out of date!")
                        .content("It is highly recommended that you update to the new app version to avoid any issues. Make sure your tablet has an internet connection!")
                        .positiveText("Let's Update!")
                        .onPositive((dialog, which) ->
                        {
                            try
                            {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            }
                            catch (ActivityNotFoundException anfe)
                            {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                            }
                        })
                        .cancelable(false)
                        .negativeText("No Thanks")
                        .contentColor(activity.getResources().getColor(R.color.b))
                        .positiveColor(activity.getResources().getColor(R.color.green))
                        .negativeColor(activity.getResources().getColor(R.color.red))
                        .show();
            }
        }
    }

    public static void updateServerConnectivityStatus(PingServerEvent event, RelativeLayout internetStatusLayout, TextView statusText, TextView stateLabel)
    {
        // On failure, the banner and its label are shown with a fixed message. On success, both
        // are set to GONE, which removes them from layout, and statusText keeps whatever text it
        // had.
        if (!event.isWasSuccessful())
        {
            internetStatusLayout.setVisibility(View.VISIBLE);

            stateLabel.setVisibility(View.VISIBLE);

            statusText.setText("UNABLE TO CONNECT TO SERVER");
        }
        else
        {
            internetStatusLayout.setVisibility(View.GONE);

            stateLabel.setVisibility(View.GONE);
        }
    }
}
