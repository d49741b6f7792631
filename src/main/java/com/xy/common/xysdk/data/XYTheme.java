/*
 * Mutable statics shared by the whole process. A value changed here applies to whatever reads it
 * afterwards, and nothing checks that colours parse or that sizes are positive.
 */
package com.xy.common.xysdk.data;

/**
 * Theme values of the SDK pages. Sizes are in dp (text in sp), colours are "#RRGGBB" strings.
 */
public class XYTheme {
    public static String primaryColor = "#333333";
    public static String backgroundColor = "#FFFFFF";
    public static String tipDialogColor = "#F5F5F5";
    public static int UIWidth = 320;
    public static int UIHeight = 240;
    public static int UIRadius = 8;
    public static int bigdialogbackgroundColorWidth = 340;
    public static int bigdialogbackgroundColorHeight = 260;
    public static int loginTipSize = 16;
}
