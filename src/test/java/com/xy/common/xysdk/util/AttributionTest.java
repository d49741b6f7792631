/*
 * Drives each attribution wrapper (BaiduSdk, KuaishouSdk, ToutiaoSdk, UcSdk) through its static
 * calls and checks what reached the SDK classes by reading the messages ShadowLog captured under
 * that SDK's tag. setUp fills the static StringUtils appid, aid and oaid that the wrappers read,
 * which is why the channels come out as 105, 10_5 and 10-5. Only the BaiduSdk test also points
 * XYSdkPresenter.config at a LoopbackServer, because that wrapper posts reports to the SDK server
 * as well as calling its SDK. Tests that compare whole lists pin both the order of the calls and
 * the absence of any other call.
 */
package com.xy.common.xysdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.xy.common.xysdk.LoopbackServer;
import com.xy.common.xysdk.ui.XYSdkPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Each wrapper is seen in what its SDK stand-in logged. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These statics keep their values between tests, so each test sets them again; KuaishouSdk
        // joins appid and aid as 105, ToutiaoSdk as 10_5 and UcSdk as 10-5.
        StringUtils.appid = "10";
        StringUtils.aid = "5";
        StringUtils.oaid = "oaid-1";
    }

    /**
     * Returns the messages logged under the tag in the order they were written; Robolectric resets
     * ShadowLog between tests, so earlier tests add nothing.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void baiduReportsToItsSdkAndToTheSdkServer() throws Exception {
        LoopbackServer server = new LoopbackServer();
        try {
            // A fresh Config keeps settings from other tests out; BaiduSdk builds its report URLs
            // from serverUrl.
            XYSdkPresenter.config = new XYSdkPresenter.Config();
            XYSdkPresenter.config.serverUrl = server.url();
            BaiduSdk.init(app, 1234L, "key");
            BaiduSdk.agreePrivacy();
            // The amount string reaches the SDK unchanged as purchase_money, while the report
            // query carries order, product, currency, success and the StringUtils appid and aid.
            BaiduSdk.onPay("6", app, "order-1", "gold", "p1", "CNY", true);
            assertEquals("/report/pay?orderId=order-1&productName=gold&productId=p1&currencyType=CNY&success=true&appid=10&aid=5",
                    server.nextPost());
            // A created role is both reported to createRole on the server and logged to the SDK as
            // a REGISTER action.
            BaiduSdk.onCreateRole("role-1", app);
            assertEquals("/report/createRole?role=role-1&appid=10&aid=5", server.nextPost());
            BaiduSdk.onRequestPermissionsResult(4097, new String[]{"p"}, new int[]{0});
        } finally {
            // Stopping in finally frees the server even when an assertion above fails; the logs
            // are read only afterwards.
            server.stop();
        }
        List<String> log = logged("BaiduAction");
        // Only init is pinned to first place; the later messages are checked for presence, not
        // position.
        assertEquals("init 1234 key", log.get(0));
        assertTrue(log.contains("setPrivacyStatus 1"));
        assertTrue(log.contains("logAction PURCHASE {\"purchase_money\":\"6\"}"));
        assertTrue(log.contains("logAction REGISTER"));
        assertTrue(log.contains("onRequestPermissionsResult 4097 [p] [0]"));
    }

    @Test
    public void kuaishouReportsAndSkipsAnAmountThatDoesNotParse() {
        KuaishouSdk.init(activity, "ks1", "game");
        KuaishouSdk.onPay("6.5");
        // An amount that does not parse logs nothing and throws nothing, so the expected list
        // holds one onPay only.
        KuaishouSdk.onPay("six");
        KuaishouSdk.onRegister();
        KuaishouSdk.onResume(activity);
        KuaishouSdk.onPause(activity);
        KuaishouSdk.onCreateRole("role-1");
        KuaishouSdk.onUpgradeRole(3);
        // init is followed at once by onAppActive, with debug off and the oaid matching the
        // StringUtils.oaid set in setUp.
        assertEquals(List.of("init appId=ks1 appName=game channel=105 debug=false oaid=oaid-1", "onAppActive",
                "onPay 6.5", "onRegister", "onPageResume Activity", "onPagePause Activity",
                "onGameCreateRole role-1", "onGameUpgradeRole 3"), logged("TurboAgent"));
    }

    @Test
    public void toutiaoReportsPurchaseAsWholeAmount() {
        ToutiaoSdk.init(app, "tt1", "game");
        ToutiaoSdk.onResume(activity);
        // 6.99 reaches the SDK as 6: the amount is cut to a whole number, not rounded.
        ToutiaoSdk.onPurchase("6.99");
        ToutiaoSdk.onRegister("user-1");
        // onLogin passes an empty method, hence the two spaces in its expected message.
        ToutiaoSdk.onLogin();
        ToutiaoSdk.onPause(activity);
        assertEquals(List.of("init aid=tt1 appName=game uriConfig=0 enablePlay=true autoStart=true channel=10_5",
                "onResume Activity", "onEventPurchase 元宝 元宝 1 1 支付宝 人民币 true 6", "setUserUniqueID user-1",
                "onEventRegister wechat true", "onEventLogin  true", "onPause Activity"), logged("AppLog"));
    }

    @Test
    public void ucSkipsARepeatedRole() {
        UcSdk.init(app, "uc1", "game");
        UcSdk.onLaunchApp();
        UcSdk.onCreateRole("role-1");
        // The second create with the same role logs no event.
        UcSdk.onCreateRole("role-1");
        UcSdk.onPay("3.5");
        UcSdk.onRegister();
        UcSdk.onExitApp();
        // Event values print in insertion order, so pay shows success before amount.
        assertEquals(List.of("init appID=uc1 appName=game channel=10-5", "onLaunchApp",
                "onEvent createRole {uid=role-1}", "onEvent pay {success=true, amount=3.5}",
                "onEvent register {success=true, type=mobile}", "onExitApp"), logged("GismSDK"));
    }
}
