/*
 * Wraps Kuaishou's TurboAgent reporting. init configures TurboAgent and reports activation, and
 * its static initialized flag, set only when init finishes without an exception, gates every other
 * method. The other methods forward payment, registration, page resume and pause, and role events,
 * each inside its own try so a reporting failure is printed, not thrown.
 */
package com.xy.common.xysdk.util;

import android.app.Activity;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.xy.common.xysdk.Logger;

public class KuaishouSdk {

    private static boolean initialized = false; // 初始化标志

    public static void init(Activity mActivity, String tcAid, String tcAppName) {
        Logger.log("kuaishou init aid=" + tcAid + "    appname=" + tcAppName);
        try {
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(mActivity)
                    .setAppId(tcAid)
                    .setAppName(tcAppName)
                    .setAppChannel(StringUtils.appid + StringUtils.aid)
                    .setEnableDebug(false)
                    .setOAIDProxy(new OAIDProxy() {
                        @Override
                        public String getOAID() {
                            // StringUtils.oaid is read on each call rather than captured, so an
                            // oaid set after init is still returned.
                            return StringUtils.oaid;
                        }
                    })
                    .build());
            // Activation is reported immediately, so each successful init also reports one
            // activation.
            TurboAgent.onAppActive();
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPay(String data) {
        if (!initialized) return;

        Logger.log("上报kuaishou支付数据 ");
        try {
            // data must be a decimal string: "6.0" reports 6.0. Unparsable text throws
            // NumberFormatException, which is caught, so nothing is reported.
            TurboAgent.onPay(Double.parseDouble(data));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void onRegister() {
        if (!initialized) return;

        Logger.log("上报kuaishou注册数据 ");
        try {
            TurboAgent.onRegister();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void onResume(Activity mActivity) {
        if (!initialized) return;

        Logger.log("kuaishou resume");
        try {
            TurboAgent.onPageResume(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPause(Activity mActivity) {
        if (!initialized) return;

        Logger.log("kuaishou pause");
        try {
            TurboAgent.onPagePause(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCreateRole(String extras2) {
        if (!initialized) return;
        Logger.log("kuaishou onGameCreateRole");
        try {
            TurboAgent.onGameCreateRole(extras2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onUpgradeRole(int level)  {
        if (!initialized) return;
        Logger.log("kuaishou onGameUpgradeRole");
        try {
            TurboAgent.onGameUpgradeRole(level);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
