/*
 * Tests the code entry screen: binding a typed code, refusing empty and unknown codes, binding
 * from a scanned text, and the leave prompt on back. StubServer is reset before each test, so
 * requests() holds only that test's calls, and an empty list proves nothing was sent. Scans go
 * through a CaptureActivity created with the text in its intent; its result is handed back to the
 * screen as an activity result.
 */
package com.lorridor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.database.dao.SqbOrderDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InputCodeActivityTest extends BackendCase {

    @Before
    public void resetBackend() {
        // Resetting also clears the recorded requests that the assertions read.
        StubServer.reset();
    }

    private static InputCodeActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://input_code"));
        return Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
    }

    /**
     * Typing alone sends nothing; the tap on tv_jump_captcha starts the bind.
     */
    private static void enter(InputCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_sqb_code)).setText(code);
        activity.findViewById(R.id.tv_jump_captcha).performClick();
    }

    /** The scanner stand-in reads the text from its launching intent; its result goes back. */
    private static void scan(InputCodeActivity activity, String text) {
        activity.findViewById(R.id.scan_image).performClick();
        // The scan tap must have started CaptureActivity for a result; reading it here consumes
        // that start.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only create() runs, and the result it sets is read from its shadow right after.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(started.intent).putExtra("qr_scan_result", text)).create().get();
        // Delivers the scanner's result code and intent to the screen the way the platform would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Host.settle(50);
    }

    private static Intent broadcast(String action) {
        // First broadcast with that action, or null if none, so callers can wait on it.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static Map<String, String> request(String path) {
        // First recorded call to that path, or null; calling get on a null result throws, which
        // fails the test.
        return StubServer.requests().stream().filter(r -> r.get("path").equals(path)).findFirst().orElse(null);
    }

    /** A valid code is stored, set on the app, broadcast, refreshed by 654, and the index opens. */
    @Test
    public void bindCodeStoresItAndOpensIndex() {
        InputCodeActivity activity = open();
        enter(activity, "888888");
        // The screen finishes only after a successful bind, so this is the wait for the whole
        // bind.
        Host.waitUntil(activity::isFinishing);
        assertEquals("省钱口令绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xsj://index", shadowOf(activity).getNextStartedActivity().getDataString());
        // The sqb_init broadcast carries the bound shop's details in its bundle extra.
        Bundle cookie = broadcast("sqb_init").getBundleExtra("bundle_sqb_cookie");
        assertEquals(1001, cookie.getInt("sqb_appid"));
        assertEquals("省钱小铺", cookie.getString("sqb_name"));
        assertEquals("shenqian_helper", cookie.getString("sqb_wechat"));
        assertEquals("888888", cookie.getString("sqb_code"));

        // The sqb_agent broadcast comes later than sqb_init, so it is awaited separately before
        // checking the init request and the stored code.
        Host.waitUntil(() -> broadcast("sqb_agent") != null);
        assertEquals("1001", request("1/app/init").get("appId"));
        assertEquals("888888", SqbOrderDao.getInstance().getSqbInfo().getCode());
        assertEquals("mm_100_200_300", SqbOrderDao.getInstance().getSqbInfo().getPid());
        assertEquals(1001, XsjApp.getInstance().getSqbInfo().getAppId());
    }

    /** An empty code is refused before any request; an unknown one gets the server's message. */
    @Test
    public void emptyAndUnknownCodesAreRefused() {
        InputCodeActivity activity = open();
        // A code of spaces counts as empty and must send no request.
        enter(activity, "  ");
        Host.settle(50);
        assertEquals("口令不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.requests().isEmpty());

        enter(activity, "123456");
        // The constant goes first in equals because there may be no toast yet.
        Host.waitUntil(() -> "口令无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", request("1/app/bindNew").get("code"));
        // A refused code leaves nothing stored and keeps the screen open.
        assertNull(SqbOrderDao.getInstance().getSqbInfo());
        assertFalse(activity.isFinishing());
    }

    /** A scan binds the code of its "sqbkl" parameter; a scan without one is invalid. */
    @Test
    public void scanBindsItsSqbklCode() {
        InputCodeActivity activity = open();
        // A URL without an sqbkl parameter is refused before any request.
        scan(activity, "http://www.shopapp.example/h5/app?from=qr");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.requests().isEmpty());

        // The value of sqbkl is what gets sent and stored.
        scan(activity, "http://www.shopapp.example/h5/app?sqbkl=666666");
        Host.waitUntil(activity::isFinishing);
        assertEquals("666666", request("1/app/bindNew").get("code"));
        assertEquals("666666", SqbOrderDao.getInstance().getSqbInfo().getCode());
    }

    /** Back asks first: the right button stays, the left one leaves. */
    @Test
    public void backShowsTip() {
        InputCodeActivity activity = open();
        activity.onBackPressed();
        // Back opens a tip dialog instead of leaving.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("还没有输入省钱口令，确定要离开吗？",
                ((TextView) dialog.findViewById(R.id.tv_tip_dialog_content)).getText().toString());
        // The right button closes only the dialog.
        dialog.findViewById(R.id.tv_tip_dialog_right).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The left button closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_dialog_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
