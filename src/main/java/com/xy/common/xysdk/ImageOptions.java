/*
 * Carries the ImageTarget that ImageLoader checks before setting a bitmap; instances come only
 * from of.
 */
package com.xy.common.xysdk;

import com.xy.common.xysdk.widget.ImageTarget;

public class ImageOptions {

    final ImageTarget target;

    private ImageOptions(ImageTarget target) {
        this.target = target;
    }

    public static ImageOptions of(ImageTarget target) {
        return new ImageOptions(target);
    }
}
