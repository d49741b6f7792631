/*
 * Downloads one image and shows it in an ImageView through the chain with, load, apply, into. Each
 * into starts a new thread that opens the URL and decodes the stream, then posts the bitmap to the
 * main thread. A failure is logged and leaves the view untouched. url is read when that thread
 * runs and options when the posted task runs, so changing them on the same loader afterwards
 * alters a pending load.
 */
package com.xy.common.xysdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image on a background thread and sets it on the main thread, while the options'
 * target page is still there.
 */
public class ImageLoader {

    private String url;
    private ImageOptions options;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView imageView) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Logger.log("image " + url + " not loaded: " + e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap means the data did not decode. Without options the bitmap
                        // is set whenever it decoded.
                        if (bitmap != null && (options == null || options.target.isAlive())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }
}
