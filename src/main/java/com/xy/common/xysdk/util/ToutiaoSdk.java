/*
 * Wraps the ByteDance AppLog SDK. init builds an InitConfig and starts logging, and the static
 * initialized flag, set only when AppLog.init returns normally, keeps every other method a no-op
 * until then. The resume and pause methods track Activity lifecycle, while purchase, register and
 * login forward game events, each in its own try so failures are printed rather than thrown.
 */
package com.xy.common.xysdk.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.xy.common.xysdk.Logger;

public class ToutiaoSdk {

    private static boolean initialized = false; // 初始化标志
    private static String userId = "";

    public static void init(Context context, String tcAid, String tcAppName) {
        Logger.log("toutiao init aid=" + tcAid + "    appname=" + tcAppName);

        try {
            InitConfig config = new InitConfig(tcAid, tcAppName);
            config.setUriConfig(0);
            config.setEnablePlay(true);
            config.setAutoStart(true);
            // The channel is appid and aid joined by "_", as in "100_7", so StringUtils must
            // already hold both.
            config.setChannel(StringUtils.appid + "_" + StringUtils.aid);
            AppLog.init(context, config);
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume(Activity activity) {
        if (!initialized) return;
        try {
            AppLog.onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPause(Activity activity) {
        if (!initialized) return;

        try {
            AppLog.onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPurchase(String extras) {
        if (!initialized) return;

        Logger.log("上报toutiao支付数据 ");
        try {
            // Item, currency and payment-method values are fixed; only the amount varies. The
            // amount is truncated to an int, so "19.9" reports 19 and "0.5" reports 0. Non-numeric
            // text throws and is caught, so nothing is sent.
            GameReportHelper.onEventPurchase("元宝", "元宝", "1", 1, "支付宝", "人民币",
                    true, (int) Double.parseDouble(extras));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void onRegister(String extras2) {
        if (!initialized) return;

        Logger.log("toutiao register");
        try {
            // The unique id is set first so it is in place when the register event is sent.
            AppLog.setUserUniqueID(extras2);
            GameReportHelper.onEventRegister("wechat", true);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void onLogin() {
        if (!initialized) return;

        try {
            GameReportHelper.onEventLogin("", true);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
