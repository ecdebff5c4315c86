/*
 * Drives the mine tab of MainActivity under Robolectric against the stub backend, checking what a
 * logged-out user, a signed-in agent and a signed-in non-agent see, and where their clicks lead.
 * Each test first seeds state, such as a bound code in SqbOrderDao or a sign through Host, and
 * then calls openMine. openMine builds the activity, switches tabs and stores the controller and
 * decor view that click, next and the view lookups use. Later answers are awaited with
 * Host.waitUntil, and controller.pause().resume() makes the page ask the backend again. Routes
 * that open no activity are checked through the UIHelper log.
 */
package com.lorridor.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.activity.MainActivity;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.network.bean.ActiveResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends BackendCase {

    /**
     * Set by openMine; calling pause().resume() on it re-runs the page's resume path, which the
     * tests use to make it reload.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Decor view of the activity's window, so lookups reach the tab bar, the fragment and any
     * dialog-free view under them.
     */
    private View root;

    @After
    public void restoreData() {
        // Puts the stub server back on its default data, undoing a data file swapped in by
        // serveLevel so later tests see the normal users.
        StubServer.reset();
    }

    /** Logged out: login tip and button; the init info (654) is kept for the about screen. */
    @Test
    public void loggedOutShowsLogin() {
        openMine();
        // Waits for the init answer before reading texts, so the check does not race the first
        // request.
        Host.waitUntil(() -> XsjApp.getInstance().getInitResp() != null);
        List<String> texts = Host.visibleTexts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("点击登录", "登录", "新手指南")));
        assertFalse(texts.contains("激活"));
        // Logged out, the order button opens no screen; the route it asks for shows up only as a
        // "no screen for" log line.
        click(R.id.user_order_image_btn);
        assertTrue(routeLogged("xsj://sqb_login"));
    }

    /** Signed-in agent: name, level 3 role, QQ / WeChat rows copied with toasts, 708 overview. */
    @Test
    public void signedInAgentWithBoundCode() {
        // The bound code is stored before signing in and opening the page, so the first load
        // already sees app id 1001.
        SqbOrderDao.getInstance().insertSqbData(code(1001));
        Host.signIn("demo-sign");
        openMine();
        Host.waitUntil(() -> Host.visibleTexts(root).contains("立即升级团长"));
        assertTrue(XsjApp.getInstance().isShowFee());
        controller.pause().resume(); // back on the page: now known as an agent, the overview is asked for
        Host.waitUntil(() -> Host.visibleTexts(root).contains("¥ 2560.00"));
        List<String> texts = Host.visibleTexts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小美", "月入数万分分钟", "800123456",
                "shenqian_helper", "¥ 12.50", "¥ 368.20", "¥ 1024.80", "每月25日结算上月收益")));
        // click idles the main looper, so the toast and the clipboard write are done before they
        // are read.
        click(R.id.ll_qq_num);
        assertEquals("QQ群号已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("800123456", clipboard());
        click(R.id.ll_wechat_num);
        assertEquals("微信号已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("shenqian_helper", clipboard());
    }

    /** Clicks of a signed-in agent reach their screens or, without one, their routes. */
    @Test
    public void clicksReachDestinations() {
        SqbOrderDao.getInstance().insertSqbData(code(1001));
        Host.signIn("demo-sign");
        openMine();
        // Waits for the agent flag so that the clicks below take the agent branches.
        Host.waitUntil(() -> XsjApp.getInstance().isAgent());
        click(R.id.ll_check_version);
        // next pops started activities in order, so each check sees only the intent from the click
        // just before it.
        assertEquals("xsj://about_us", next());
        click(R.id.ll_get_list);
        assertEquals("xsj://income_list", next());
        click(R.id.ll_set);
        assertEquals("xsj://user_setting", next());
        click(R.id.ll_wallet);
        // The wallet and join rows ask for routes that have no screen, so they are checked in the
        // log instead of as started activities.
        assertTrue(routeLogged("xsj://order_detail"));
        click(R.id.rl_join_agent);
        assertTrue(routeLogged("xsj://tuan_apply?apply_role=4"));
    }

    /** Signed-in non-agent: asked for a code first; with one the partner offer and the wallet dialog. */
    @Test
    public void nonAgentUser() {
        Host.signIn("guest-sign");
        openMine();
        // With no bound code the page prompts for one and offers the activate button.
        Host.waitUntil(() -> Host.visibleTexts(root).contains("输入省钱口令"));
        assertTrue(Host.visibleTexts(root).contains("激活"));
        click(R.id.activate_image_btn);
        assertEquals("xsj://input_code", next());

        SqbOrderDao.getInstance().insertSqbData(code(1002));
        // Code 1002 is stored, the app restarted and the page resumed, so it loads again as a user
        // with a code.
        Host.restartApp();
        controller.pause().resume();
        // the role text and the code's contact (from its app info) arrive in separate answers
        Host.waitUntil(() -> Host.visibleTexts(root).containsAll(Arrays.asList("自购省钱，分享赚钱", "haoquan_kefu")));
        List<String> texts = Host.visibleTexts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("成为合伙人", "haoquan_kefu")));
        // A non-agent with a code sees the partner offer and the code's contact, but no QQ group
        // row.
        assertFalse(texts.contains("QQ群（点击复制）"));
        assertFalse(XsjApp.getInstance().isAgent() || XsjApp.getInstance().isShowFee());
        click(R.id.ll_wallet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.visibleTexts(dialog.getWindow().getDecorView()).contains("阿欧，你还不是合伙人"));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the looper so the positive button's handler has run before the log is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(routeLogged("xsj://income?join=1"));
    }

    /** The role texts of a partner by level (2: intern time counting down, then ended). */
    @Test
    public void roleTextsByLevel() throws IOException {
        SqbOrderDao.getInstance().insertSqbData(code(1001));
        Host.signIn("demo-sign");
        openMine();
        // Each row holds level, intern time in seconds, expected state text and expected
        // description; 3725 s is 1 h 2 min 5 s, shown as 01:02:05.
        Object[][] cases = {
                {1, 0, "成为合伙人", "自购省钱，分享赚钱"},
                {2, 3725, "合伙人见习中...", "倒计时01:02:05"},
                {2, 0, "立即升级合伙人", "见习期已结束"},
                {4, 0, "立即升级军长", "享无限利润分成"},
                {5, 0, "您已是最高等级", null}};
        for (Object[] c : cases) {
            Host.drain();
            serveLevel((Integer) c[0], (Integer) c[1]);
            // Resuming after the data swap makes the page load the new level.
            controller.pause().resume();
            TextView state = root.findViewById(R.id.tv_role_state);
            TextView desc = root.findViewById(R.id.tv_role_desc);
            // The top level has no description to compare, so only its state text is looked for
            // among the visible texts.
            if (c[3] != null) {
                Host.waitUntil(() -> c[2].equals(state.getText().toString()) && c[3].equals(desc.getText().toString()));
            } else {
                Host.waitUntil(() -> Host.visibleTexts(root).contains(c[2]));
            }
        }
        // After the last row the level 4 text must be gone, showing the state view was replaced
        // rather than left stale.
        assertFalse(Host.visibleTexts(root).contains("立即升级军长"));
    }

    /**
     * Must run before click, next or root is used in a test.
     */
    private void openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        root = controller.get().getWindow().getDecorView();
        click(R.id.tab_mine);
    }

    /**
     * Clicks the view with that id and idles the main looper, so work posted by the handler is
     * done when the call returns.
     */
    private void click(int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the data URI of the next activity started from the page's activity, the route a
     * screen was opened with.
     */
    private String next() {
        return shadowOf(controller.get()).getNextStartedActivity().getDataString();
    }

    /**
     * True when UIHelper logged that no screen exists for exactly this route; such routes start no
     * activity, so this is how they are checked.
     */
    private static boolean routeLogged(String route) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UIHelper")) {
            if (item.msg.equals("no screen for " + route)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the text on the application clipboard, where the contact rows copy to.
     */
    private static String clipboard() {
        Context app = RuntimeEnvironment.getApplication();
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** Stores a bound code of that app id; the init (654) fills in the rest. */
    private static ActiveResp code(int appId) {
        ActiveResp code = new ActiveResp();
        code.setAppId(appId);
        return code;
    }

    /** Serves demo-sign with another level and intern time (an edited copy of the data file). */
    private static void serveLevel(int level, int internTime) throws IOException {
        JsonObject data;
        // Reads the default data file named by the stub.data system property, edits only the first
        // user's level and internTime, and serves the edited copy from a temp file removed when
        // the JVM exits.
        try (FileReader reader = new FileReader(System.getProperty("stub.data"))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        JsonObject user = data.getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("level", level);
        user.addProperty("internTime", internTime);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), new Gson().toJson(data).getBytes(UTF_8));
        StubServer.reset(file.getPath());
    }
}
