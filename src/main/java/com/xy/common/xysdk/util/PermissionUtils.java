/*
 * Requests runtime permissions and interprets their results. Both public methods return 0 when
 * nothing is pending or needed, and 4353 or 4354 otherwise. When XYSdkPresenter.config exists and
 * either GDT check is false, request codes 4097 and 4098 are throttled, and
 * onRequestPermissionsResult stamps the matching request time. Callers must forward the Activity's
 * permission result to onRequestPermissionsResult for that time to be recorded.
 */
package com.xy.common.xysdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.xy.common.xysdk.ui.PermissionAlertDialogActivity;
import com.xy.common.xysdk.ui.XYSdkPresenter;

public class PermissionUtils {

    private static int doRequestPermission(Activity activity, String[] permissions, int requestCode) {
        // Throttling applies only to codes 4097 and 4098, and only when config exists and at least
        // one of isGDTAppid and isGDTAppname is false. A refused throttle returns 0 without asking
        // the user.
        if (XYSdkPresenter.config != null && (!XYSdkPresenter.config.isGDTAppid() || !XYSdkPresenter.config.isGDTAppname())) {
            if (requestCode == 4097) {
                if (!PermissionStateManager.getInstance().canRequest(activity)) {
                    return 0;
                }
            } else if (requestCode == 4098) {
                if (!PermissionStateManager.getInstance().canRequestWrite(activity)) {
                    return 0;
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限
            if (activity.checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                return 0;
            } else {
                // 请求权限
                activity.requestPermissions(permissions, requestCode);
                // 4353 signals that a system dialog was shown and its answer will arrive in
                // onRequestPermissionsResult.
                return 4353;
            }
        }

        // Below Android M permissions are granted at install, so there is nothing to request.
        return 0;
    }

    public static int requestPermission(Activity activity, String permission, int requestCode) {
        String[] permissions = new String[]{permission};
        return doRequestPermission(activity, permissions, requestCode);
    }

    public static int onRequestPermissionsResult(Activity activity,
                                                 int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        if (XYSdkPresenter.config != null && (!XYSdkPresenter.config.isGDTAppid() || !XYSdkPresenter.config.isGDTAppname())) {
            if (requestCode == 4097) {
                // The two codes record their time in different stores: 4097 through
                // PermissionStateManager and 4098 through PreferenceUtils.
                PermissionStateManager.getInstance().saveRequestTime(activity);
            } else if (requestCode == 4098) {
                PreferenceUtils.setPermissionsWriteTime(activity);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only 4098 and 4099 are judged, and always against WRITE_EXTERNAL_STORAGE whatever
            // the permissions array holds. 4097 and all other codes return 0.
            if (requestCode == 4098 || requestCode == 4099) {
                // 检查权限
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    return 0;
                } else {
                    if (requestCode == 4099) {
                        // Only 4099 opens the explanation screen on denial; both 4098 and 4099
                        // return 4354.
                        showPermissionAlert(activity);
                    }
                    return 4354;
                }
            }
        }
        return 0;
    }

    public static void showPermissionAlert(Context context) {
        // Opens PermissionAlertDialogActivity as a new screen and returns nothing to the caller.
        Intent intent = new Intent(context, PermissionAlertDialogActivity.class);
        context.startActivity(intent);
    }
}
