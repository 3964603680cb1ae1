/*
 * Responds to a connectivity broadcast by checking the WiFi network state and then queuing a
 * PingServerJob on App.jobManager. The job is queued on every broadcast, whether or not WiFi is
 * connected, so server reachability is checked again after any network change.
 */
package com.taldeno.drawingclient.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.jobs.PingServerJob;

public class ConnectivityReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // getNetworkInfo can return null when the device has no WiFi network type, and the null
        // test keeps isConnected false instead of throwing.
        boolean isConnected = mInfo != null && mInfo.isConnected();

        // Check if we can even connect to WiFi.
        if (isConnected)
        {
            // These are needed to check SSID
            WifiManager wifiManager = (WifiManager) App.get.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // Check for null and empty SSID
            if (wifiInfo != null && !wifiInfo.getSSID().equals("") && !TextUtils.isEmpty(wifiInfo.getSSID()))
            {
                String wifiName = wifiInfo.getSSID();
            }
        }

        App.jobManager.addJobInBackground(new PingServerJob());
    }
}
