/*
 * Robolectric tests for UserInfoSettingActivity. open() signs in with "demo-sign", optionally
 * stores a bound code for an app id, and builds the screen into the shared controller and root
 * fields. Every test starts with open(), and the helpers tap views or dialog buttons and then idle
 * the main looper, so their effects can be asserted right away. Assertions cover visible texts,
 * toasts, broadcasts, push state, the Taobao session, database rows and requests recorded by
 * StubServer. After each test, the Taobao test session and the request log are cleared.
 */
package com.lorridor.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.bean.UserInfo;
import com.lorridor.database.DBHelper;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.database.dao.UserDao;
import com.lorridor.network.bean.ActiveResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoSettingActivityTest extends BackendCase {

    /**
     * Set by open() and used by click(), dialogButton(), pickPhoto() and the tests that pause,
     * resume or finish the screen.
     */
    private ActivityController<UserInfoSettingActivity> controller;
    private View root;

    @After
    public void restore() {
        // taobaoAuthRow installs a session, and a later test would otherwise start as authorized.
        AlibcLogin.getInstance().setSessionForTest(null);
        StubServer.reset();
    }

    /** Masked phone, nickname, description, language, Taobao state and score (667) of the user. */
    @Test
    public void showsSignedInUser() {
        open(1001);
        // Reading all texts only after this value appears means the rows filled by the server
        // responses are present.
        Host.waitUntil(() -> Host.visibleTexts(root).contains("1288"));
        List<String> texts = Host.visibleTexts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("设置", "138****5678", "小美", "爱生活，爱省钱",
                "中文", "未授权", "授权淘宝账号，下单更方便", "我的积分")));
    }

    /** The score row stays hidden when the bound code's score status is not 1. */
    @Test
    public void scoreRowNeedsScoreStatusOne() {
        open(1002);
        Host.waitUntil(() -> request("1/app/getAppInfo") != null);
        // Settling after the request lets its response be handled, so the absent score row is
        // checked after the decision, not before it.
        Host.settle(500);
        assertFalse(Host.visibleTexts(root).contains("我的积分"));
    }

    /** Language toggles with its broadcast; push turns on at once and off only after the dialog's confirm. */
    @Test
    public void languageAndPushSwitch() {
        open(0);
        Application app = RuntimeEnvironment.getApplication();
        click(R.id.ll_language);
        assertEquals("已经切换到英文", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_language);
        assertTrue(Host.visibleTexts(root).contains("中文"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Two toggles send two broadcasts: the second-to-last is the switch to English ("1"), and
        // the last is the switch back ("0").
        assertEquals("action_change_language", sent.get(sent.size() - 2).getAction());
        assertEquals("1", sent.get(sent.size() - 2).getStringExtra("bundle_language_set"));
        assertEquals("0", sent.get(sent.size() - 1).getStringExtra("bundle_language_set"));

        SwitchCompat push = root.findViewById(R.id.cb_push_setting);
        push.setChecked(false);
        // Unchecking only opens the confirm dialog, so push stays on until a button is chosen.
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        // The left button cancels, and the switch is checked again with push still on.
        dialogButton(R.id.tv_tip_dialog_left);
        assertTrue(push.isChecked() && PushManager.getInstance().isPushTurnedOn(app));
        push.setChecked(false);
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("关闭推送后将收不到优惠通知，确定关闭吗？"));
        dialogButton(R.id.tv_tip_dialog_right);
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        // Turning push on needs no confirmation.
        push.setChecked(true);
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
    }

    /** Taobao row: login fails without a session; with one it shows authorized and logs out after confirm. */
    @Test
    public void taobaoAuthRow() {
        open(0);
        click(R.id.ll_taobao_auth);
        // With no session set, the tap fails and shows the failure toast.
        assertEquals("淘宝授权失败", ShadowToast.getTextOfLatestToast());
        AlibcLogin.getInstance().setSessionForTest(new Session());
        // Pausing and resuming makes the screen show the session set just before.
        controller.pause().resume();
        assertTrue(Host.visibleTexts(root).containsAll(Arrays.asList("已授权淘宝账号", "解除授权")));
        click(R.id.ll_taobao_auth);
        // The right button confirms logout from Taobao, and the row goes back to its unauthorized
        // text.
        dialogButton(R.id.tv_tip_dialog_right);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.visibleTexts(root).contains("未授权"));
    }

    /** Logout (659) clears the user, the bound code and the QQ tokens, then opens the index. */
    @Test
    public void logoutClearsUserCodeAndTokens() {
        open(1001);
        DBHelper.getInstance().getWritableDatabase().execSQL("INSERT INTO common_kv (k, v) VALUES (?, 'x'), (?, 'x'), (?, 'x')",
                new Object[]{"openid", "access_token", "expires_in"});
        click(R.id.tv_logout);
        dialogButton(R.id.tv_tip_dialog_right);
        // Finishing is the last step of the logout flow, so the state checks below run after it
        // has completed.
        Host.waitUntil(() -> controller.get().isFinishing());
        assertNull(UserDao.getInstance().getLoginInfo());
        assertNull(SqbOrderDao.getInstance().getSqbInfo());
        assertEquals(0, DatabaseUtils.queryNumEntries(DBHelper.getInstance().getReadableDatabase(), DBHelper.TABLE_COMMON_KV));
        assertFalse(XsjApp.getInstance().isLogin());
        assertEquals("xsj://index", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        Map<String, String> logout = request("1/user/logout");
        assertEquals("demo-sign", logout.get("sign"));
        // The logout request must carry the sign and a non-empty push client id.
        assertFalse(logout.get("clientId").isEmpty());
    }

    /** The picked photo (12289, "photo_path") is posted to the https upload host and the new avatar shown. */
    @Test
    public void avatarUpload() throws IOException {
        open(0);
        pickPhoto();
        Host.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = UserDao.getInstance().getUserInfo().getAvatar();
        assertTrue(avatar, avatar.startsWith("http://img.shopapp.example/img/avatar-"));
        // The image view's tag holds the URL it shows, so the new avatar is the uploaded one.
        assertEquals(avatar, root.findViewById(R.id.iv_user_avatar).getTag());
        assertEquals("demo-sign", request("1/user/changeAvatar").get("sign"));
    }

    /** Without stored login info a picked photo is not posted, and the progress dialog goes away. */
    @Test
    public void avatarWithoutLoginInfoPostsNothing() throws IOException {
        open(0);
        // Clearing the stored user after the screen is up leaves the avatar flow without login
        // info.
        UserDao.getInstance().clearUserInfo();
        pickPhoto();
        // The progress dialog is already closed right after the result, before any settling.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Host.settle(300);
        // Settling gives a late upload time to appear, so its absence holds beyond the first
        // instant.
        assertNull(request("1/user/changeAvatar"));
    }

    /** Taps the avatar and returns a photo from the picker (12289, "photo_path"). */
    private void pickPhoto() throws IOException {
        click(R.id.rl_user_avatar);
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The picker must be started with request code 12289, and receiveResult below answers that
        // same intent.
        assertEquals(12289, pick.requestCode);
        assertEquals(SelectPicActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(controller.get().getCacheDir(), "photo.png");
        // The image is copied from img/red.png, next to the path in the stub.data system property,
        // into the activity's cache directory.
        Files.copy(new File(new File(System.getProperty("stub.data")).getParentFile(), "img/red.png").toPath(), photo.toPath());
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("photo_path", photo.getPath()));
    }

    /** Nickname, description and bound-phone broadcasts update the rows (the phone masked). */
    @Test
    public void broadcastsUpdateRows() {
        open(0);
        controller.get().sendBroadcast(new Intent("change_nick_name_action").putExtra("bundle_nick_name", "小美美"));
        controller.get().sendBroadcast(new Intent("change_user_desc_action").putExtra("bundle_user_desc", "只买好物"));
        // bind_mobile_success carries no phone, so the new number is placed on the app's userInfo
        // first.
        XsjApp.getInstance().userInfo = new Gson().fromJson("{\"mobile\":\"13700002222\"}", UserInfo.class);
        controller.get().sendBroadcast(new Intent("bind_mobile_success"));
        // Running the looper delivers the three broadcasts before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.visibleTexts(root).containsAll(Arrays.asList("小美美", "只买好物", "137****2222")));
        // The description broadcast also updates the app's stored UserInfo, not only the row.
        assertEquals("只买好物", XsjApp.getInstance().getUserInfo().getDescribe());
    }

    /** Signs in demo-sign (with the bound code of that app id, unless 0) and opens xsj://user_setting. */
    private void open(int appId) {
        // Resetting here, before signing in, leaves only this screen's requests in the log for
        // request().
        StubServer.reset();
        // An app id of 0 means no bound code is stored.
        if (appId != 0) {
            ActiveResp code = new ActiveResp();
            code.setAppId(appId);
            SqbOrderDao.getInstance().insertSqbData(code);
        }
        Host.signIn("demo-sign");
        // The code and the sign-in are in place before setup(), so the screen reads them while it
        // is created.
        controller = Robolectric.buildActivity(UserInfoSettingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://user_setting"))).setup();
        root = controller.get().getWindow().getDecorView();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Idling runs the posted work and dialog setup that a tap triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first request of that path since the reset, or null. */
    private static Map<String, String> request(String path) {
        for (Map<String, String> r : StubServer.requests()) {
            // Only the first match is returned, and null means the path was never requested, which
            // the absence checks rely on.
            if (path.equals(r.get("path"))) {
                return r;
            }
        }
        return null;
    }
}
