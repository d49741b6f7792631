/*
 * Stand-in for the UC (Gism) attribution SDK (not served by any registry). Only the members that
 * UcSdk calls; each call is logged with its values under the tag "GismSDK".
 */
package com.gism.sdk;

import android.util.Log;

import com.gism.sdk.event.GismEvent;

public class GismSDK {

    private static final String TAG = "GismSDK";

    public static void init(GismConfig config) {
        Log.i(TAG, "init appID=" + config.appID + " appName=" + config.appName + " channel=" + config.appChannel);
    }

    public static void onLaunchApp() {
        Log.i(TAG, "onLaunchApp");
    }

    public static void onExitApp() {
        Log.i(TAG, "onExitApp");
    }

    public static void onEvent(GismEvent event) {
        Log.i(TAG, "onEvent " + event);
    }
}
