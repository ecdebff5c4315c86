/*
 * Tests the about-us screen against StubServer, which is reset before each test. It covers the
 * version text, the upgrade dialog and its download, the comparison of the notice's latestVersion
 * with the installed version code, and cache clearing. The version check needs the app's init
 * response, so initFromApp must run before open() on the upgrade paths. Dialogs and toasts are
 * read from Robolectric's shadows, which keep the latest one shown.
 */
package com.lorridor.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsActivityTest extends BackendCase {

    @Before
    public void resetBackend() {
        // Fresh data for each test, so requests and edits from an earlier test don't carry over.
        StubServer.reset();
    }

    /** The app's init notice (654, latestVersion 110), fetched the way the app does: the mine tab. */
    private static void initFromApp() {
        // Opening the mine tab sends the init request; the wait ends once the app holds its
        // response.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        Host.waitUntil(() -> XsjApp.getInstance().getInitResp() != null);
    }

    private static AboutUsActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://about_us"));
        return Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
    }

    /** The shown upgrade dialog (the latest AlertDialog holding dialog_update), or null. */
    private static AlertDialog upgradeDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns the dialog only if it is showing and holds tv_start_update, so a dismissed
        // dialog or some other AlertDialog yields null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_start_update) != null ? dialog : null;
    }

    private static String text(AboutUsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Version text; check version offers 1.1.0 and "立即更新" enqueues its apk download. */
    @Test
    public void checkVersionOffersUpgradeAndDownloads() {
        initFromApp();
        AboutUsActivity activity = open();
        // Checked before any click, so the version text must already be set by setup.
        assertEquals("小时界 2.0.6.0", text(activity, R.id.tv_version));

        activity.findViewById(R.id.tv_check_version).performClick();
        // The dialog appears only after the check's response is handled on the main looper.
        Host.waitUntil(() -> upgradeDialog() != null);
        AlertDialog dialog = upgradeDialog();
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.tv_new_vision_code)).getText().toString());
        assertEquals("1. 新增拼团购频道\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_new_info)).getText().toString());

        // Robolectric's DownloadManager.Request refuses a non-standard public folder from SDK 29 on,
        // whatever the target; the app targets 28, where the platform creates the folder. So the
        // tap runs as on an SDK 28 device.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is restored in finally, so later tests see the real level even if the click
        // throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            dialog.findViewById(R.id.tv_start_update).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Host.settle(100);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request, so a duplicate enqueue from one tap fails the test.
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://www.shopapp.example/download/shopapp-1.1.0.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // The tap must also dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The notice is newer only when latestVersion exceeds versionCode / 10. */
    @Test
    public void checkVersionComparesWithVersionCodeTenths() {
        initFromApp();
        Application app = RuntimeEnvironment.getApplication();
        // 1109 / 10 is 110 with integer division, equal to latestVersion 110 and so not newer: a
        // toast appears and no dialog does.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1109;
        AboutUsActivity activity = open();
        activity.findViewById(R.id.tv_check_version).performClick();
        Host.settle(100);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(upgradeDialog());

        // 1099 / 10 is 109, below 110, so the second tap on the same activity must show the
        // dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1099;
        activity.findViewById(R.id.tv_check_version).performClick();
        Host.waitUntil(() -> upgradeDialog() != null);
    }

    /** The image cache's size is shown; clearing it empties the folder and shows "0M". */
    @Test
    public void clearCacheShowsZero() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_cache/v2");
        // mkdirs returns false if the folder already exists, so this needs a clean cache
        // directory.
        assertTrue(cache.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.cnt"))) {
            // 2048 bytes, expected on screen as 2048 / 1024 = 2.00K.
            out.write(new byte[2048]);
        }
        AboutUsActivity activity = open();
        // The size is filled in after setup, so the test waits for it.
        Host.waitUntil(() -> text(activity, R.id.tv_cache_size).equals("已使用2.00K"));

        activity.findViewById(R.id.ll_clear_cache).performClick();
        Host.waitUntil(() -> text(activity, R.id.tv_cache_size).equals("0M"));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // Clearing removes image_cache itself, not just the v2 folder inside it.
        assertFalse(cache.getParentFile().exists());
    }
}
