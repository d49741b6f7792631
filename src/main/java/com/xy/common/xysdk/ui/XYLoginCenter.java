/*
 * One shared instance holds the VIP contact and the game's Callback, both public fields that
 * callers set and read. Most entries open a page of the SDK server by appending a path to
 * XYSdkPresenter.config.serverUrl and firing an ACTION_VIEW intent, so config must be set first.
 * getAppHelp also sends a click report carrying the signed-in user's id.
 */
package com.xy.common.xysdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;

import com.xy.common.xysdk.data.Xy2VipkfpopBean;
import com.xy.common.xysdk.util.StringUtils;

public class XYLoginCenter {

    /** The tag of the float-ball view on the game's window. */
    public static final String FLOATBALL_TAG = "xyfloatball";

    private static final XYLoginCenter INSTANCE = new XYLoginCenter();

    public Xy2VipkfpopBean xy2VipkfpopBean;
    /** Handed in by the game. */
    public Callback callback;

    public interface Callback {
        void indexWeb();

        void refresh();
    }

    public static XYLoginCenter instance() {
        return INSTANCE;
    }

    /** Opens the VIP service screen that fits the activity's orientation. */
    public void showThinkMember(Activity activity, int from) {
        // Only landscape picks the landscape screen; portrait and an undefined orientation both
        // open XYVIPServiceActivity.
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.startActivity(new Intent(activity, landscape ? XYVIPServiceLandscapeActivity.class : XYVIPServiceActivity.class));
    }

    public void accountManagement(Activity activity) {
        openPage(activity, "/account");
    }

    public void getNotice(Activity activity, boolean fromBall) {
        openPage(activity, "/notice");
    }

    public void getGift(Activity activity) {
        openPage(activity, "/gift");
    }

    public void getHelpService(Activity activity) {
        openPage(activity, "/service");
    }

    public void getAppHelp(Activity activity, String event) {
        openPage(activity, "/apphelp");
        StringUtils.openisclick(activity, "1", XYSdkPresenter.userInfo.id, event, "1");
    }

    public void getRealName(Activity activity) {
        openPage(activity, "/realname");
    }

    public void hideFloatball(Activity activity) {
        // findViewWithTag searches the whole window's view tree. Without a tagged view nothing
        // happens, and a found view stays attached with only its visibility changed.
        View floatball = activity.getWindow().getDecorView().findViewWithTag(FLOATBALL_TAG);
        if (floatball != null) {
            floatball.setVisibility(View.GONE);
        }
    }

    private void openPage(Activity activity, String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(XYSdkPresenter.config.serverUrl + path)));
    }
}
