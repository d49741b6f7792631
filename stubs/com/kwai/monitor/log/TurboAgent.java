/*
 * Stand-in for the Kuaishou attribution SDK (not served by any registry). Only the members that
 * KuaishouSdk calls; each call is logged with its values under the tag "TurboAgent".
 */
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {

    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " channel=" + config.appChannel
                + " debug=" + config.enableDebug + " oaid=" + config.oaidProxy.getOAID());
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }

    public static void onPay(double amount) {
        Log.i(TAG, "onPay " + amount);
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "onPageResume " + activity.getClass().getSimpleName());
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "onPagePause " + activity.getClass().getSimpleName());
    }

    public static void onGameCreateRole(String role) {
        Log.i(TAG, "onGameCreateRole " + role);
    }

    public static void onGameUpgradeRole(int level) {
        Log.i(TAG, "onGameUpgradeRole " + level);
    }
}
