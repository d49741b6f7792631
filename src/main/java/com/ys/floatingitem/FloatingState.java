/*
 * A process-wide flag that keeps its value until assigned again.
 */
package com.ys.floatingitem;

public class FloatingState {
    /** Whether the float menu has more entries than its first row shows. */
    public static boolean hasMoreItems = false;
}
