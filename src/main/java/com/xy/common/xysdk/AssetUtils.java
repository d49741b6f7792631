/*
 * Loads images bundled in the app's assets. getBitmap opens the named file, decodes it and closes
 * the stream; on any exception it logs the error and returns null.
 */
package com.xy.common.xysdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class AssetUtils {

    /** Decodes an image from the assets; null when the file is missing. */
    public static Bitmap getBitmap(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.log("asset " + fileName + " not loaded: " + e);
            return null;
        }
    }
}
