/*
 * Holds one Activity. isAlive turns false once the activity starts finishing or is destroyed, and
 * stays false.
 */
package com.xy.common.xysdk.widget;

import android.app.Activity;

/** The page that a loaded image is for: the image is set only while the page is still there. */
public class ImageTarget {

    private final Activity activity;

    public ImageTarget(Activity activity) {
        this.activity = activity;
    }

    public boolean isAlive() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
