/*
 * A plain holder; its ints start at 0 and its strings at null.
 */
package com.xy.common.xysdk;

/** One entry of the float menu. */
public class MenuItemInfo {
    public int iconResId;
    public String text;
    public String iconFile;
    public int tag;
}
