/*
 * Wraps the Baidu conversion SDK behind a static initialized flag. onPay, onCreateRole,
 * onRequestPermissionsResult and agreePrivacy each return at once until init has completed. init
 * leaves clipboard reading and the privacy status off, and only agreePrivacy turns them on.
 * Purchase and role-creation events are also forwarded to GenericReporter.
 */
package com.xy.common.xysdk.util;

import android.app.Application;
import android.content.Context;

import com.baidu.mobads.action.BaiduAction;
import com.xy.common.xysdk.Logger;

import org.json.JSONObject;

public class BaiduSdk {


    private static boolean initialized = false; // 初始化标志

    public static void init(Application application, long bdAid, String bdAppName) {
        try {
            // Probes for the Baidu library by reflection. When it is absent, init returns here
            // with initialized still false.
            Class.forName("com.baidu.mobads.action.BaiduAction");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }

        try {
            Logger.log("baidu init");
            BaiduAction.init(application, bdAid, bdAppName);
            BaiduAction.setPrintLog(false);
            BaiduAction.setActivateInterval(application, 1);
            BaiduAction.enableClip(false);
            // Privacy starts at 0 with clipboard reading disabled. agreePrivacy switches both on,
            // so it must run after a successful init to have any effect.
            BaiduAction.setPrivacyStatus(0);
            // Set only after every configuration call has returned without throwing.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPay(String money, Context mContext, String orderId, String productName, String productId, String currencyType, boolean success) {
        if (!initialized) return;

        try {
            JSONObject conversions=new JSONObject();
            // money is passed through as given. GenericReporter is reached only if logAction did
            // not throw, because both calls share one try.
            conversions.put("purchase_money", money);
            BaiduAction.logAction("PURCHASE",conversions);
            Logger.log("baidu pay");
            GenericReporter.reportPay(mContext, orderId, productName, productId, currencyType, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCreateRole(String extras2, Context mContext) {
        if (!initialized) return;
        try {
            BaiduAction.logAction("REGISTER");
            Logger.log("baidu createRole");
            GenericReporter.reportCreateRole(extras2, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!initialized) return;
        try {
            BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
            Logger.log("baidu onRequestPermissionsResult");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void agreePrivacy() {
        if (!initialized) return;

        try {
            BaiduAction.enableClip(true);
            BaiduAction.setPrivacyStatus(1);
            Logger.log("baidu 设置隐私政策状态");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
