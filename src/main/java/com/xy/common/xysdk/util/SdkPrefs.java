/*
 * Gives named accessors over SharedPreferencesUtil for the OAID, the payment-channel type, uid and
 * token, the first-open and first-SM-init flags, and arbitrary int keys. Each accessor fixes one
 * key string, so a getter and setter share data only through that key. An absent key yields the
 * default given here: "" for the OAID, true for isFirstSMInit, and 0 for getIntParam.
 */
package com.xy.common.xysdk.util;

import android.content.Context;

public class SdkPrefs {

    public static String getOaid(Context context) {
        return (String) SharedPreferencesUtil.getParam(context, "oaid", "");
    }

    public static void setOaid(Context context, String oaid) {
        SharedPreferencesUtil.setParam(context, "oaid", oaid);
    }

    public static void setPcType(Context context, String payCassType) {
        SharedPreferencesUtil.setParam(context, "pcType", payCassType);
    }

    public static void setPcUid(Context context, String payCassUid) {
        SharedPreferencesUtil.setParam(context, "pcUid", payCassUid);
    }

    public static void setPcToken(Context context, String payCassToken) {
        SharedPreferencesUtil.setParam(context, "pcToken", payCassToken);
    }

    public static void setFirstOpen(Context context, boolean isFirstOpen) {
        SharedPreferencesUtil.setParam(context, "isFirstOpen", isFirstOpen);
    }

    public static boolean isFirstSMInit(Context mContext) {
        // Defaults to true, so the flag reads true until setFirstSMInit(false) is stored.
        return (boolean) SharedPreferencesUtil.getParam(mContext, "isFirstSMInit", true);
    }

    public static void setFirstSMInit(Context mContext, boolean isFirstSMInit) {
        SharedPreferencesUtil.setParam(mContext, "isFirstSMInit", isFirstSMInit);
    }

    public static int getIntParam(Context context, String key) {
        // The value is cast to int, so the key should have been written through setIntParam or
        // left absent.
        return (int) SharedPreferencesUtil.getParam(context, key, 0);
    }

    public static void setIntParam(Context context, String key, int value) {
        SharedPreferencesUtil.setParam(context, key, value);
    }
}
