/*
 * Each call reopens the package file as a zip, loads the whole properties entry and returns one
 * value, with nothing cached. Any failure along the way, from opening to parsing, yields "" just
 * like a missing key.
 */
package com.xy.common.xysdk.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the appid and aid that channel packaging writes into the app's own package file, as a
 * properties entry under META-INF.
 */
public class AppMetaReader {

    static final String ENTRY = "META-INF/xychannel.properties";

    public static String getAppId(Context context) {
        return read(context, "appid");
    }

    public static String getAid(Context context) {
        return read(context, "aid");
    }

    /** Returns "" when the package file, the entry or the key is absent. */
    private static String read(Context context, String key) {
        // sourceDir is the path of the installed package file, which is a zip archive.
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = zip.getEntry(ENTRY);
            if (entry == null) {
                return "";
            }
            Properties properties = new Properties();
            try (InputStream in = zip.getInputStream(entry)) {
                properties.load(in);
            }
            // Properties keeps trailing spaces in a value, so trim is what turns a line "appid=123
            // " into "123".
            return properties.getProperty(key, "").trim();
        } catch (Exception e) {
            return "";
        }
    }
}
