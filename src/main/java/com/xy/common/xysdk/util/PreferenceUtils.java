/*
 * Saves the current time under the key from which PermissionStateManager.canRequestWrite measures
 * its 48-hour wait.
 */
package com.xy.common.xysdk.util;

import android.content.Context;

public class PreferenceUtils {

    /** Read by PermissionStateManager.canRequestWrite. */
    static final String PERMISSIONS_WRITE_TIME = "permissionsWriteTime";

    public static void setPermissionsWriteTime(Context context) {
        SharedPreferencesUtil.setParam(context, PERMISSIONS_WRITE_TIME, System.currentTimeMillis());
    }
}
