/*
 * Process-wide mutable SDK state plus small helpers. GenericReporter.send reads appid and aid here
 * at each report, so values set later reach only later reports. openisclick lays out the click
 * report's fields in order and hands them to send.
 */
package com.xy.common.xysdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringUtils {

    public static String appid = "";
    public static String aid = "";
    public static String oaid = "";
    public static String bdVid = "";
    public static String desginId = "";
    public static String account = "";
    public static boolean isRealName = false;
    /** Set when the real-name flow is opened from the user center. */
    public static boolean isFromManger = false;

    public static boolean isEmpty(String str) {
        // Only null and "" are empty; " " is not.
        return str == null || str.length() == 0;
    }

    /**
     * Shows the toast argument, not the copied text, after setting the clip.
     */
    public static void copyText(String text, Context context, String toast) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports a click on an SDK entry to the SDK server.
     */
    public static void openisclick(Context context, String type, String uid, String event, String value) {
        // For example, type "1", uid "u1", event E and value "1" become
        // type=1&uid=u1&event=E&value=1, followed by appid and aid.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("uid", uid);
        params.put("event", event);
        params.put("value", value);
        GenericReporter.send("/report/click", params);
    }
}
