/*
 * Names resolve at runtime, so a wrong type or name yields 0 rather than a build error.
 */
package com.xy.common.xysdk.util;

import android.content.Context;

public class ResourceUtils {

    /** Looks a resource up by type and name in the app's package; 0 when there is none. */
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
