/*
 * Reports the connected network type for a context, checking the ACCESS_NETWORK_STATE permission
 * before asking the connectivity service.
 */
package com.norlaro.dgzp.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Wi-Fi is checked first, so this is false when Wi-Fi and mobile are both connected.
     */
    public static boolean isMobileConnected(Context context) {
        // "1" means mobile data
        return "1".equals(getNetworkTypes(context)[0]);
    }

    /**
     * first is 'wifi or mobile', second is detail type. wifi is "2", mobile is "1", otherwise "Unknown"
     */
    public static String[] getNetworkTypes(Context context) {

        // Both slots start as Unknown and change only for a connected network. A Wi-Fi result
        // leaves the second slot as Unknown, giving {2, Unknown}, while mobile gives {1, subtype
        // name}.
        String[] rlt = new String[]{"Unknown", "Unknown"};

        int permission = context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE",
                context.getPackageName());
        // Without the permission, the connectivity service is never queried and both slots stay
        // Unknown.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            rlt[0] = "Unknown";
        } else {

            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (conMan == null) {
                rlt[0] = "Unknown";
            } else {


                // detect wifi
                NetworkInfo network = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (network != null && network.getState() == NetworkInfo.State.CONNECTED) {
                    rlt[0] = "2";
                } else { // detect mobile
                    network = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (network != null && network.getState() == NetworkInfo.State.CONNECTED) {
                        rlt[0] = "1";

                        // set mobile network type
                        rlt[1] = network.getSubtypeName();
                    }
                }
            }


        }
        return rlt;
    }

}
