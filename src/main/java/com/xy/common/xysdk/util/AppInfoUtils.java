/*
 * Resolves this app's identifiers (app id, channel id, lock key, SHA-1 of the signing certificate)
 * and handles attribution codes copied to the clipboard. getAppId and getAid try stored
 * preferences, then AppMetaReader, then manifest meta-data. checkClipboard retries the code cached
 * under the "bdVid" preference before the codes that getClipboardCodes extracts.
 * applyClipboardCode accepts a code only when its app and aid equal StringUtils.appid and
 * StringUtils.aid; it then sets StringUtils.bdVid and desginId and caches the code. Those two
 * StringUtils ids must be set before checkClipboard runs, because they are the match targets.
 */
package com.xy.common.xysdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AppInfoUtils {

    /**
     * 获取 appId   XOPENSDK_APPKEY
     */
    public static String getAppId(Context mContext) throws PackageManager.NameNotFoundException {
        // Lookup order is stored prefs, then AppMetaReader, then manifest meta-data. getInt
        // returns 0 for a missing key, so an absent XOPENSDK_APPKEY yields "0", not "". If
        // metaData is null, appId keeps whatever AppMetaReader returned.
        String appId = (String) SharedPreferencesUtil.getParam(mContext, "xyappid", "");
        if (StringUtils.isEmpty(appId)) {
            appId = AppMetaReader.getAppId(mContext);
            if (StringUtils.isEmpty(appId)) {
                ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    appId = "" + info.metaData.getInt("XOPENSDK_APPKEY");
                }
            }
        }
        return appId;
    }

    /**
     * 获取渠道号 AID
     */
    public static String getAid(Context mContext) throws PackageManager.NameNotFoundException {
        // Uses the same three-step lookup as getAppId with the keys "xyaid" and "AID", so a
        // manifest without AID also yields "0".
        String aid = (String) SharedPreferencesUtil.getParam(mContext, "xyaid", "");
        if (StringUtils.isEmpty(aid)) {
            aid = AppMetaReader.getAid(mContext);
            if (StringUtils.isEmpty(aid)) {
                ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    aid = String.valueOf(info.metaData.getInt("AID"));
                }
            }
        }
        return aid;
    }

    /**
     * 锁
     */
    public static String getLockKey(Context mContext) {

        // Stays "" when meta-data is absent or the lookup throws. Exceptions are printed and
        // swallowed, so callers never see NameNotFoundException here.
        String lockKey = "";
        try {
            ApplicationInfo info = mContext.getPackageManager().
                    getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                lockKey = String.valueOf(info.metaData.getString("XY_LOCK"));
            }
            return lockKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lockKey;
    }

    public static void checkClipboard(Context context) {
        String bdCopy = (String) SharedPreferencesUtil.getParam(context, "bdVid", "");
        // The clipboard is read once up front, and both branches use that list.
        ArrayList<String> clipboardCodes = getClipboardCodes(context);
        // With no cache, the first clipboard code that matches wins. With a cache, the cached code
        // is retried, and the clipboard is consulted only if the cached code no longer matches the
        // current ids. A matching code is written back to the cache by applyClipboardCode.
        if (StringUtils.isEmpty(bdCopy)) {
            //无缓存 则使用复制口令并缓存
            if (clipboardCodes != null && clipboardCodes.size() > 0) {
                for (String copy : clipboardCodes) {
                    if (applyClipboardCode(context, copy)) {
                        break;
                    }
                }
            }
        } else {
            //有缓存使用，缓存无效则使用剪切板口令
            if (!applyClipboardCode(context, bdCopy)) {
                if (clipboardCodes != null && clipboardCodes.size() > 0) {
                    for (String copy : clipboardCodes) {
                        if (applyClipboardCode(context, copy)) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取剪切板内容
     */
    public static ArrayList<String> getClipboardCodes(Context context) {
        // Only items wrapped as kyxy::...::kyxy are kept, with the markers removed, so
        // "kyxy::app=1&aid=2::kyxy" becomes "app=1&aid=2". Duplicates are dropped and order
        // follows the clip items. An empty list, not null, is returned when nothing matches.
        ArrayList<String> codes = new ArrayList<>();

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                try {
                    // getText() can be null for non-text items. The resulting exception is
                    // swallowed and that item is skipped.
                    String copyCode = clipData.getItemAt(i).getText().toString();
                    if (copyCode.startsWith("kyxy::") && copyCode.endsWith("::kyxy")) {
                        // replace removes every occurrence, so a marker inside the payload is
                        // stripped as well.
                        copyCode = copyCode.replace("kyxy::", "");
                        copyCode = copyCode.replace("::kyxy", "");
                        if (!codes.contains(copyCode)) {
                            codes.add(copyCode);
                        }
                    }
                } catch (Exception e) {

                }
            }

        }
        return codes;
    }

    /**
     * 解析口令，与当前应用匹配时生效并缓存
     */
    public static boolean applyClipboardCode(Context context, String copy) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isEmpty(copy)) return false;
        // Parses copy as &-separated key=value pairs. A part without "=" is ignored, only the text
        // between the first and second "=" is kept ("k=a=b" gives "a"), and a repeated key keeps
        // its last value.
        String codes[] = copy.split("&");
        //参数解析
        for (String code : codes) {
            String pv[] = code.split("=");
            if (pv.length > 1) {
                params.put(pv[0], pv[1]);
            }
        }
        // Both app and aid must be present; a missing key gives null, which never equals the
        // current id. For example, with appid "12" and aid "3", the code "app=12&aid=3&bd_vid=v"
        // sets bdVid to "v" and returns true.
        if (StringUtils.appid.equals(params.get("app")) && StringUtils.aid.equals(params.get("aid"))) {
            if (params.containsKey("bd_vid")) {
                StringUtils.bdVid = params.get("bd_vid");
            }
            if (params.containsKey("desgin_id")) {
                StringUtils.desginId = params.get("desgin_id");
            }
            // The whole raw code is cached, not just bd_vid, so a later checkClipboard can
            // re-parse it.
            SharedPreferencesUtil.setParam(context, "bdVid", copy);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the first signature is hashed. Each digest byte becomes two upper-case hex digits
     * followed by a colon, so the bytes 0x0A, 0xFF give "0A:FF:", including the last colon. Any
     * failure returns "".
     */
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            // 证书的 SHA1 摘要
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                String appendString = Integer.toHexString(0xFF & digest[i])
                        .toUpperCase(Locale.US);
                // toHexString drops the leading zero for values below 0x10, so without this
                // padding 0x0A would print as "A".
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                hexString.append(":");
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
