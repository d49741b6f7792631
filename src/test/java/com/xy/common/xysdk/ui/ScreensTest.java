/*
 * Drives the SDK screens under Robolectric against a LoopbackServer. setUp fills the static SDK
 * state with a server address, a user, a float-menu code list, a VIP contact whose QR image comes
 * from that server, and a callback that records its calls. Tests call the entry points, build the
 * started activity and tap its views. They then check texts, clipboard, toasts, finishing state
 * and the reports the server received. Static state is reassigned in every setUp because it
 * outlives a single test.
 */
package com.xy.common.xysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.xy.common.xysdk.LoopbackServer;
import com.xy.common.xysdk.data.Xy2VipkfpopBean;
import com.xy.common.xysdk.util.ResourceUtils;
import com.xy.common.xysdk.util.StringUtils;
import com.ys.floatingitem.FloatingState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private LoopbackServer server;
    private Activity game;
    private final List<String> callbacks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new server per test gives a fresh port and an empty POST queue; tearDown stops it.
        server = new LoopbackServer();
        XYSdkPresenter.config = new XYSdkPresenter.Config();
        XYSdkPresenter.config.serverUrl = server.url();
        XYSdkPresenter.settings = new XYSdkPresenter.Settings();
        // Six codes; the More-screen test expects three grid entries from them.
        XYSdkPresenter.settings.floatSwitchSet = Arrays.asList("1", "3", "4", "5", "6", "8");
        XYSdkPresenter.userInfo = new XYSdkPresenter.UserInfo();
        XYSdkPresenter.userInfo.id = "u1";
        Xy2VipkfpopBean bean = new Xy2VipkfpopBean();
        bean.nickname = "小王";
        bean.wchat = "wx123";
        // Points the QR image at the loopback server, which answers any GET with the test PNG.
        bean.pic = server.url() + "/qr.png";
        bean.vip_kfchat_ball = "1";
        XYLoginCenter.instance().xy2VipkfpopBean = bean;
        XYLoginCenter.instance().callback = new XYLoginCenter.Callback() {
            @Override
            public void indexWeb() {
                callbacks.add("indexWeb");
            }

            @Override
            public void refresh() {
                callbacks.add("refresh");
            }
        };
        // setup takes the plain Activity through create, start and resume so it can launch the SDK
        // screens.
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Finds a view by its resource name; the caller's variable decides the cast.
     */
    private static <T extends View> T view(Activity activity, String id) {
        return activity.findViewById(ResourceUtils.getResId(activity, "id", id));
    }

    /** Starts the activity that the last call asked for, as Android would. */
    private static Activity started(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity consumes the oldest recorded start, so successive calls check
        // launches in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built with the intent the caller sent, as it would receive it on a
        // device.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void waitForImage(ImageView image) throws InterruptedException {
        // Up to 250 passes of 20 ms, about five seconds. Each pass runs the tasks posted to the
        // main looper, so a bitmap handed over from a background thread can be set. The loop does
        // not fail by itself; the caller's assertions do.
        for (int i = 0; i < 250 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void vipScreenShowsTheContactCopiesTheNumberAndCloses() throws Exception {
        // The default qualifiers give a portrait configuration, so the portrait class is expected.
        XYLoginCenter.instance().showThinkMember(game, 3);
        Activity vip = started(game, XYVIPServiceActivity.class);
        assertEquals("小王", ((TextView) view(vip, "tv_name")).getText().toString());
        assertEquals("微信号：wx123", ((TextView) view(vip, "tv_vx_number_copy")).getText().toString());
        ImageView qr = view(vip, "iv_vx_img");
        // The QR image loads from the loopback server on a background thread, so the test waits
        // before checking the 32-pixel width of the served PNG.
        waitForImage(qr);
        assertEquals(32, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        // Copy puts the bare id wx123 on the clipboard, without the label prefix.
        view(vip, "iv_vx_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) vip.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，快去微信搜索添加客服微信吧~", ShadowToast.getTextOfLatestToast());
        view(vip, "iv_vip_close").performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeGameOpensTheLandscapeVipScreen() throws Exception {
        // The land qualifier makes the configuration landscape, so showThinkMember picks the
        // landscape screen.
        XYLoginCenter.instance().showThinkMember(game, 3);
        Activity vip = started(game, XYVIPServiceLandscapeActivity.class);
        assertEquals("微信号：wx123", ((TextView) view(vip, "tv_vx_number_copy")).getText().toString());
        waitForImage((ImageView) view(vip, "iv_vx_img"));
        assertTrue(((ImageView) view(vip, "iv_vx_img")).getDrawable() instanceof BitmapDrawable);
        view(vip, "iv_vip_close").performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void vipScreenWithoutBeanStillCloses() {
        // Without a contact, the screen must still render with an empty name and still close.
        XYLoginCenter.instance().xy2VipkfpopBean = null;
        Activity vip = Robolectric.buildActivity(XYVIPServiceActivity.class).setup().get();
        assertEquals("", ((TextView) view(vip, "tv_name")).getText().toString());
        view(vip, "iv_vip_close").performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void moreScreenListsTheEntriesAfterTheFirstThreeAndRoutesTaps() throws Exception {
        // The screen reads the six codes from setUp; the grid should hold three entries, and the
        // flag should say there are more.
        XYUserCenterMoreActivity more = Robolectric.buildActivity(XYUserCenterMoreActivity.class).setup().get();
        GridView grid = view(more, "gird_usercenter_more");
        ListAdapter adapter = grid.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(FloatingState.hasMoreItems);
        assertEquals("游戏助手", ((Map<?, ?>) adapter.getItem(0)).get("text"));

        // Position 0 opens the app-help page on the server and sends a click report that begins
        // type=1&uid=u1, with appid and aid after value.
        grid.performItemClick(null, 0, 0);
        Intent page = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.url() + "/apphelp", page.getDataString());
        // nextPost waits up to five seconds because reports are sent on their own threads.
        assertTrue(server.nextPost().startsWith("/report/click?type=1&uid=u1&event=BallFunction_DownApp_Android&value=1"));

        // Position 1 goes to the game's indexWeb callback instead of opening a page, and still
        // reports a click, with type 0.
        grid.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("indexWeb"), callbacks);
        assertTrue(server.nextPost().startsWith("/report/click?type=0&uid=u1&event=BallFunction_home"));

        // isRealName is a static shared across tests, so it is set before each tap that depends on
        // it.
        StringUtils.isRealName = false;
        grid.performItemClick(null, 2, 2);
        assertEquals(server.url() + "/realname", shadowOf(more).getNextStartedActivity().getDataString());
        assertTrue(StringUtils.isFromManger);
        assertTrue(server.nextPost().contains("event=BallFunction_realname"));

        // Adds a view with the float-ball tag to this window, so the next tap can be seen hiding
        // it.
        View floatball = new View(more);
        floatball.setTag(XYLoginCenter.FLOATBALL_TAG);
        more.addContentView(floatball, new ViewGroup.LayoutParams(10, 10));
        // When the account is already verified, the tap hides the ball and opens
        // XYRealNamedActivity instead of the page.
        StringUtils.isRealName = true;
        grid.performItemClick(null, 2, 2);
        assertEquals(View.GONE, floatball.getVisibility());
        Activity realNamed = started(more, XYRealNamedActivity.class);
        view(realNamed, "btn_realnamed_close").performClick();
        assertTrue(realNamed.isFinishing());

        view(more, "iv_vip").performClick();
        started(more, XYVIPServiceActivity.class);
        // Back is consumed without finishing; only the screen's own back button closes it.
        assertTrue(more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(more.isFinishing());
        view(more, "iv_query_back").performClick();
        assertTrue(more.isFinishing());

        // Four codes give one entry, matching a grid that shows what follows the first three
        // codes.
        XYSdkPresenter.settings.floatSwitchSet = Arrays.asList("1", "3", "4", "7");
        more = Robolectric.buildActivity(XYUserCenterMoreActivity.class).setup().get();
        adapter = ((GridView) view(more, "gird_usercenter_more")).getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("刷新", ((Map<?, ?>) adapter.getItem(0)).get("text"));
    }

    @Test
    public void vipButtonHidesWithoutBeanOrWhenTurnedOff() {
        // Setting the flag to "0" or clearing the contact both hide the VIP button.
        XYLoginCenter.instance().xy2VipkfpopBean.vip_kfchat_ball = "0";
        Activity more = Robolectric.buildActivity(XYUserCenterMoreActivity.class).setup().get();
        assertEquals(View.GONE, view(more, "iv_vip").getVisibility());
        XYLoginCenter.instance().xy2VipkfpopBean = null;
        more = Robolectric.buildActivity(XYUserCenterMoreActivity.class).setup().get();
        assertEquals(View.GONE, view(more, "iv_vip").getVisibility());
    }
}
