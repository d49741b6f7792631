/*
 * Both checks apply one rule to different keys. canRequest uses the time saved by saveRequestTime;
 * canRequestWrite uses the time saved by PreferenceUtils.setPermissionsWriteTime.
 */
package com.xy.common.xysdk.util;

import android.content.Context;

/**
 * Throttles permission requests: a request is asked again only after WAIT_MILLIS since the last
 * recorded one.
 */
public class PermissionStateManager {

    /**
     * 48 hours: 48 × 60 × 60 × 1000 = 172,800,000 ms, computed in long.
     */
    static final long WAIT_MILLIS = 48L * 60 * 60 * 1000;
    private static final String REQUEST_TIME = "permissionRequestTime";
    private static final PermissionStateManager INSTANCE = new PermissionStateManager();

    public static PermissionStateManager getInstance() {
        return INSTANCE;
    }

    public boolean canRequest(Context context) {
        return waited(context, REQUEST_TIME);
    }

    public boolean canRequestWrite(Context context) {
        return waited(context, PreferenceUtils.PERMISSIONS_WRITE_TIME);
    }

    public void saveRequestTime(Context context) {
        SharedPreferencesUtil.setParam(context, REQUEST_TIME, System.currentTimeMillis());
    }

    private boolean waited(Context context, String key) {
        long last = (long) SharedPreferencesUtil.getParam(context, key, 0L);
        // With no saved time, the default 0 makes the difference the whole clock value, so the
        // first check passes.
        return System.currentTimeMillis() - last >= WAIT_MILLIS;
    }
}
