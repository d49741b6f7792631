/*
 * Checks the util classes under Robolectric: SdkPrefs storage, PermissionUtils throttling and the
 * denied-storage alert, the order in which AppInfoUtils looks for appid and aid, clipboard codes
 * and the signature digest. Most tests set state through SharedPreferencesUtil, the shadow package
 * manager or the clipboard, then read it back through the class under test. setUp resets
 * XYSdkPresenter.config and the StringUtils statics because these classes read them as globals,
 * and the values would otherwise carry over from one test to the next.
 */
package com.xy.common.xysdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.xy.common.xysdk.ui.PermissionAlertDialogActivity;
import com.xy.common.xysdk.ui.XYSdkPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh Config clears gdtAppid and gdtAppname, which the throttling test sets and which
        // change what requestPermission returns.
        XYSdkPresenter.config = new XYSdkPresenter.Config();
        StringUtils.appid = "10";
        StringUtils.aid = "5";
        // checkClipboard writes bdVid and desginId, so they start empty for the clipboard test's
        // assertions.
        StringUtils.bdVid = "";
        StringUtils.desginId = "";
    }

    @Test
    public void sdkPrefsKeepValues() {
        // Defaults before any write: empty oaid, first init true, and 0 for an int key that was
        // never stored.
        assertEquals("", SdkPrefs.getOaid(app));
        assertTrue(SdkPrefs.isFirstSMInit(app));
        SdkPrefs.setOaid(app, "oaid-1");
        SdkPrefs.setFirstSMInit(app, false);
        SdkPrefs.setIntParam(app, "level", 7);
        assertEquals("oaid-1", SdkPrefs.getOaid(app));
        assertFalse(SdkPrefs.isFirstSMInit(app));
        assertEquals(7, SdkPrefs.getIntParam(app, "level"));
        assertEquals(0, SdkPrefs.getIntParam(app, "missing"));
    }

    @Test
    public void requestIsThrottledUntilTheWaitIsOverUnlessBothGdtValuesAreSet() {
        String phone = Manifest.permission.READ_PHONE_STATE;
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With nothing stored the call returns 4353; after a denial for the same code it returns 0
        // until the wait has passed.
        assertEquals(4353, PermissionUtils.requestPermission(activity, phone, 4097));
        PermissionUtils.onRequestPermissionsResult(activity, 4097, new String[]{phone}, new int[]{-1});
        assertEquals(0, PermissionUtils.requestPermission(activity, phone, 4097));

        PermissionUtils.onRequestPermissionsResult(activity, 4098, new String[]{storage}, new int[]{-1});
        assertEquals(0, PermissionUtils.requestPermission(activity, storage, 4098));
        // Setting PERMISSIONS_WRITE_TIME to WAIT_MILLIS plus a second in the past makes the wait
        // count as over, so the storage request returns 4353 again.
        SharedPreferencesUtil.setParam(app, PreferenceUtils.PERMISSIONS_WRITE_TIME,
                System.currentTimeMillis() - PermissionStateManager.WAIT_MILLIS - 1000);
        assertEquals(4353, PermissionUtils.requestPermission(activity, storage, 4098));

        // The phone denial was never backdated: with gdtAppid alone the call still returns 0, and
        // only once gdtAppname is also set does it return 4353 despite the wait.
        XYSdkPresenter.config.gdtAppid = "gdt";
        assertEquals(0, PermissionUtils.requestPermission(activity, phone, 4097));
        XYSdkPresenter.config.gdtAppname = "game";
        assertEquals(4353, PermissionUtils.requestPermission(activity, phone, 4097));
    }

    @Test
    public void deniedStorageOpensTheAlertOnlyFor4099() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial returns 4354 for both codes, but only 4099 starts
        // PermissionAlertDialogActivity; 4098 starts nothing.
        assertEquals(4354, PermissionUtils.onRequestPermissionsResult(activity, 4098, storage, new int[]{-1}));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(4354, PermissionUtils.onRequestPermissionsResult(activity, 4099, storage, new int[]{-1}));
        Intent alert = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionAlertDialogActivity.class.getName(), alert.getComponent().getClassName());

        // Building the page from the captured intent shows its dialog; its positive button must
        // open this app's details in system settings and finish the page.
        PermissionAlertDialogActivity page = Robolectric.buildActivity(PermissionAlertDialogActivity.class, alert).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(page.isFinishing());

        // Once the permission is actually granted, a granted result for 4099 returns 0.
        shadowOf(app).grantPermissions(storage);
        assertEquals(0, PermissionUtils.onRequestPermissionsResult(activity, 4099, storage, new int[]{0}));
    }

    @Test
    public void appIdentityComesFromPrefsThenPackageFileThenMetaData() throws Exception {
        Bundle metaData = new Bundle();
        // Meta-data ints come back as strings, for example 300 as "300"; the lock key is read from
        // XY_LOCK.
        metaData.putInt("XOPENSDK_APPKEY", 300);
        metaData.putInt("AID", 30);
        metaData.putString("XY_LOCK", "lock-1");
        // getInternalMutablePackageInfo edits the package info the shadow package manager hands
        // out, so AppInfoUtils sees this meta-data.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = metaData;
        assertEquals("300", AppInfoUtils.getAppId(app));
        assertEquals("30", AppInfoUtils.getAid(app));
        assertEquals("lock-1", AppInfoUtils.getLockKey(app));

        // A zip at sourceDir with an AppMetaReader.ENTRY entry of key=value lines outranks the
        // meta-data: appid turns from 300 to 200.
        File apk = File.createTempFile("channel", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(AppMetaReader.ENTRY));
            zip.write("appid=200\naid=20\n".getBytes());
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("200", AppInfoUtils.getAppId(app));
        assertEquals("20", AppInfoUtils.getAid(app));

        // Stored xyappid and xyaid outrank both the file and the meta-data, giving 100 and 10.
        SharedPreferencesUtil.setParam(app, "xyappid", "100");
        SharedPreferencesUtil.setParam(app, "xyaid", "10");
        assertEquals("100", AppInfoUtils.getAppId(app));
        assertEquals("10", AppInfoUtils.getAid(app));
    }

    @Test
    public void clipboardCodeAppliesOnlyWhenItMatchesThisApp() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Three items: a code for appid 11, plain text without the kyxy:: and ::kyxy markers, and
        // a code that matches appid 10 and aid 5.
        ClipData clip = ClipData.newPlainText("code", "kyxy::app=11&aid=5&bd_vid=other::kyxy");
        clip.addItem(new ClipData.Item("plain text"));
        clip.addItem(new ClipData.Item("kyxy::app=10&aid=5&bd_vid=vid1&desgin_id=d1::kyxy"));
        clipboard.setPrimaryClip(clip);

        // Only the two marked items count as codes; the plain text is dropped.
        assertEquals(2, AppInfoUtils.getClipboardCodes(app).size());
        // Applies the code that matches the StringUtils appid and aid: it sets bdVid and desginId
        // and stores that code, with the markers removed, under the bdVid preference.
        AppInfoUtils.checkClipboard(app);
        assertEquals("vid1", StringUtils.bdVid);
        assertEquals("d1", StringUtils.desginId);
        assertEquals("app=10&aid=5&bd_vid=vid1&desgin_id=d1", SharedPreferencesUtil.getParam(app, "bdVid", ""));
        // A code for another appid returns false and leaves bdVid as it was.
        assertFalse(AppInfoUtils.applyClipboardCode(app, "app=11&aid=5&bd_vid=other"));
        assertEquals("vid1", StringUtils.bdVid);
    }

    @Test
    public void signatureSha1IsColonSeparatedHex() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        // The expected digest has 20 bytes, each written as two uppercase hex digits followed by a
        // colon, so the string ends in a colon.
        assertEquals("70:37:80:71:98:C2:2A:7D:2B:08:07:37:1D:76:37:79:A8:4F:DF:CF:", AppInfoUtils.getSignatureSha1(app));
    }
}
