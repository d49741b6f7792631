/*
 * Styling helpers that take sizes in dp and colours as strings. DensityUtils turns dp into pixels,
 * and Color.parseColor reads the colours, throwing IllegalArgumentException on an unknown format.
 */
package com.xy.common.xysdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.common.xysdk.AssetUtils;

public class ViewUtils {

    /** Sizes the view in dp and sets an image from the assets as its background. */
    public static void setBackgroundImage(Context context, View view, int widthDp, int heightDp, String assetFile) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params, such as one not yet added to a parent, keeps its size and
        // only gets the background.
        if (params != null) {
            params.width = DensityUtils.dpToPx(context, widthDp);
            params.height = DensityUtils.dpToPx(context, heightDp);
            view.setLayoutParams(params);
        }
        view.setBackground(new BitmapDrawable(context.getResources(), AssetUtils.getBitmap(context, assetFile)));
    }

    /** A rounded rectangle of the given colour, sized in dp. */
    public static Drawable createBackground(Context context, View view, int widthDp, int heightDp, String color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        // For example, a radius of 8dp at density 2 gives 16 px corners.
        drawable.setCornerRadius(DensityUtils.dpToPx(context, radiusDp));
        // setSize sets the drawable's intrinsic size; a view may still stretch it to its own
        // bounds.
        drawable.setSize(DensityUtils.dpToPx(context, widthDp), DensityUtils.dpToPx(context, heightDp));
        return drawable;
    }

    public static void setTextStyle(TextView textView, int sizeSp, String color) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor(color));
    }
}
