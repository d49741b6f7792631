/*
 * Adds nothing to SimpleAdapter: each map in data fills the views listed in to, using the keys in
 * from pairwise.
 */
package com.xy.common.xysdk;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** Binds the user-center menu entries to the grid's item layout. */
public class MenuGridAdapter extends SimpleAdapter {

    public MenuGridAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }
}
