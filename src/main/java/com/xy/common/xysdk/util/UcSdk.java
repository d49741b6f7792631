/*
 * Wraps the Gism (UC) SDK behind a static initialized flag that is set only when init completes.
 * Launch, exit, role-creation and pay events are dropped until then, while onRegisterType sends
 * its event without checking the flag. onCreateRole remembers lastRoleId so that an identical id
 * arriving right after the last reported one is not sent twice, and a 5-second timer clears that
 * memory.
 */
package com.xy.common.xysdk.util;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.gism.sdk.event.CustomGismEvent;
import com.xy.common.xysdk.Logger;

public class UcSdk {

    private static boolean initialized = false; // 初始化标志
    private static String lastRoleId = "";

    public static void init(Application app, String tcAid, String tcAppName) {
        Logger.log("UC init");

        try {
            GismSDK.init(GismConfig.newBuilder(app)
                    .appID(tcAid).appName(tcAppName).appChannel(StringUtils.appid + "-" + StringUtils.aid).build());
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void onLaunchApp() {
        if (!initialized) return;

        try {
            Logger.log("上报uc launchApp");
            GismSDK.onLaunchApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onExitApp() {
        if (!initialized) return;

        try {
            Logger.log("上报uc exitApp");
            GismSDK.onExitApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCreateRole(String extra) {
        if (!initialized) return;

        try {
            Logger.log("上报uc创角数据 = " + extra);
            // A repeat of the last reported id is skipped and also clears lastRoleId, so a third
            // identical call reports again. For example, "r1", "r1", "r1" sends, skips, then
            // sends.
            if (!TextUtils.equals(lastRoleId, extra)) {
                GismSDK.onEvent(((CustomGismEvent.Builder) GismEventBuilder.onCustomEvent().action("createRole")
                        .putKeyValue("uid", extra))
                        .build());
                lastRoleId = extra;
            } else {
                lastRoleId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // new Handler() binds to the calling thread's Looper, so onCreateRole must run on a thread
        // that has one, such as the main thread; this line is outside the try. After 5000 ms the
        // memory is cleared, whichever branch ran.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lastRoleId = "";
            }
        }, 5000);
    }

    public static void onPay(String data) {
        if (!initialized) return;

        Logger.log("上报uc支付数据 " + data);

        try {
            // data is parsed as a float amount and always reported as a successful payment.
            // Unparsable text throws and is caught.
            GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true)
                    .payAmount(Float.parseFloat(data))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void onRegister() {
        // Registration is reported with the fixed type "mobile".
        onRegisterType("mobile");
    }

    public static void onRegisterType(String type) {
        Logger.log("上报uc appUCRegister");
        try {
            GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType(type)
                    .build());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
