/*
 * Shows and edits the user's account settings: avatar, nickname, profile text, bound mobile,
 * display language, push switch, Taobao authorization through AlibcLogin, points and logout.
 * onCreate binds the annotated views and registers a receiver for nickname, profile and mobile
 * changes. It then fills the screen through initData and checkTaoBaoAuth, which rely on the plain
 * views that init looks up by id. An avatar change goes from SelectPicActivity back through
 * onActivityResult into an upload. Logout calls the server, then wipes the stored session, SQB
 * data and third-party tokens whatever the reply. Changes are announced to other screens with
 * broadcasts.
 */
package com.lorridor.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.base.BaseActivity;
import com.lorridor.bean.LoginInfo;
import com.lorridor.bean.UserInfo;
import com.lorridor.config.Config;
import com.lorridor.database.dao.CommonKVDao;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.database.dao.UserDao;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.BaseResp;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.ui.widget.TipDialog;
import com.lorridor.utils.BitmapHelper;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.Logger;
import com.lorridor.utils.SharedPreferencesUtils;
import com.lorridor.utils.UIHelper;

public class UserInfoSettingActivity extends BaseActivity {
    private LinearLayout llPhone;
    private RelativeLayout rlUserAvatar;
    private RelativeLayout rlQRCode;
    private Button btnBind;
    private SimpleDraweeView ivUserAvatar;
    private TextView tvNickName;
    private TextView tvPhone;
    private TextView tvChangePwd;
    private UserInfo userInfo;
    private LinearLayout llUserDesc;
    private TextView tvUserDesc;
    /**
     * Created and registered in onCreate and unregistered in onDestroy; it writes into views that
     * init assigns.
     */
    private SettingReceiver receiver;
    /**
     * Set once in init from the OS major version; the avatar click listener is attached only when
     * this is true and the user is logged in.
     */
    private boolean canClick;//是否能点击用户头像
    /**
     * First holds the path returned by SelectPicActivity, then is replaced in toUploadFile by the
     * path of the compressed copy that is actually posted.
     */
    private String picPath = null;//原图片的路径
    /**
     * Created at the end of init and shown only during the avatar upload; logout uses showProgress
     * and hideProgress instead.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.cb_push_setting)
    SwitchCompat cbPushSetting;
    @BindView(R.id.ll_taobao_auth)
    LinearLayout llTaobaoAuth;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.tv_taobao_login)
    TextView tvTaobaoLogin;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.ll_language)
    LinearLayout llLanguage;
    @BindView(R.id.ll_temp)
    LinearLayout llTemp;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so that the @BindView fields exist before initData and
        // checkTaoBaoAuth use them below.
        ButterKnife.bind(this);
        // The application's own user object is referenced here, not copied, so the avatar written
        // to it after an upload is seen elsewhere in the app; when it is null, initData leaves the
        // profile rows unfilled.
        userInfo = XsjApp.getInstance().userInfo;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_nick_name_action");
        intentFilter.addAction("change_user_desc_action");
        intentFilter.addAction("bind_mobile_success");
        receiver = new SettingReceiver();
        // Registering with Config.BROADCAST_PERMISSION means only senders holding that permission
        // reach this receiver.
        registerReceiver(receiver, intentFilter, Config.BROADCAST_PERMISSION, null);
        setTitle(R.string.setting);
        initData();
        // Sets the Taobao row labels once at start; onResume and the login and logout callbacks
        // call it again to keep them current.
        checkTaoBaoAuth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver stops writing to views once the
        // activity is destroyed.
        unregisterReceiver(receiver);
    }

    /**
     * No session and a session that is not logged in give the same two labels; only a logged-in
     * session shows the authorized tip and the logout label.
     */
    private void checkTaoBaoAuth() {
        if (AlibcLogin.getInstance().getSession() != null) {
            if (AlibcLogin.getInstance().isLogin()) {
                tvTaobaoLogin.setText(R.string.taobao_authed_tip);
                tvAuthStatus.setText(R.string.taobao_logout);
            } else {
                tvAuthStatus.setText(R.string.taobao_no_auth);
                tvTaobaoLogin.setText(R.string.taobao_auth_login_tip);
            }
        } else {
            tvAuthStatus.setText(R.string.taobao_no_auth);
            tvTaobaoLogin.setText(R.string.taobao_auth_login_tip);
        }
    }

    /**
     * A logged-in session gets a confirm dialog that logs out on the right button; in every other
     * case the login page opens directly.
     */
    private void dealTaobaoAuthClick() {
        if (AlibcLogin.getInstance().getSession() != null) {
            if (AlibcLogin.getInstance().isLogin()) {
                // Dialog width is three quarters of the screen and height three quarters of that,
                // in integer steps. For example, 1080 gives 1080/4*3 = 810 wide and 810/4*3 =
                // 202*3 = 606 high.
                new TipDialog.Builder(this,
                        R.style.reportdialog,
                        getWindowManager().getDefaultDisplay().getWidth() / 4 * 3,
                        getWindowManager().getDefaultDisplay().getWidth() / 4 * 3 / 4 * 3)
                        .cancelable(true)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                dialogInterface.dismiss();
                            }
                        })
                        .tip(getString(R.string.taobao_auth_logout_tip))
                        .tipColor(getResources().getColor(R.color.text_color_1))
                        .leftText(getString(R.string.cancel))
                        .leftTextColor(getResources().getColor(R.color.text_color_3))
                        .onClickLeftCallback(new TipDialog.OnClickLeftCallback() {
                            @Override
                            public void callback(TipDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .rightText(getString(R.string.confirm))
                        .rightTextColor(getResources().getColor(R.color.colorPrimary))
                        .onClickRightCallback(new TipDialog.OnClickRightCallback() {
                            @Override
                            public void callback(TipDialog dialog) {
                                // Both outcomes refresh the row labels through checkTaoBaoAuth, so
                                // the screen follows the session state whether or not logout
                                // worked.
                                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                                    @Override
                                    public void onSuccess(int code) {
                                        showToast(getString(R.string.logout_success));
                                        checkTaoBaoAuth();
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        showToast(getString(R.string.taobao_logout_failure));
                                        checkTaoBaoAuth();
                                        Logger.error(getString(R.string.taobao_logout_failure) + ":" + msg);
                                    }
                                });
                                // The dialog closes as soon as logout starts; the result arrives
                                // later through the callback above.
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                showTaobaoLogin();
            }
        } else {
            showTaobaoLogin();
        }
    }

    /**
     * Opens the Taobao login UI; success and failure both end in checkTaoBaoAuth so the labels
     * match the new session state.
     */
    private void showTaobaoLogin() {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                showToast(getString(R.string.taobao_auth_success));
                checkTaoBaoAuth();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(getString(R.string.taobao_auth_failure));
                checkTaoBaoAuth();
                Logger.error("授权登陆失败：" + msg);
            }
        });
    }

    @Override
    public void initData() {
        // The label reflects the current language flag; the click handler below flips the flag and
        // the label together.
        if (XsjApp.getInstance().isEn()) {
            tvLanguage.setText(getString(R.string.english));
        } else {
            tvLanguage.setText(getString(R.string.chinese));
        }
        llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The broadcast carries "0" when switching to Chinese and "1" when switching to
                // English in the bundle_language_set extra, after the flag has already been
                // changed.
                Intent intent = new Intent("action_change_language");

                if (XsjApp.getInstance().isEn()) {
                    XsjApp.getInstance().setEn(false);
                    tvLanguage.setText(getString(R.string.chinese));
                    intent.putExtra("bundle_language_set", "0");
                    showToast("已经切换到中文");
                } else {
                    XsjApp.getInstance().setEn(true);
                    intent.putExtra("bundle_language_set", "1");
                    tvLanguage.setText(getString(R.string.english));
                    showToast("已经切换到英文");
                }
                sendBroadcast(intent);
            }
        });
        if (XsjApp.getInstance().isAgent()) {
            llTemp.setVisibility(View.GONE);
        } else {
            llTemp.setVisibility(View.GONE);
        }
        // With no user object, the phone, nickname, avatar and profile views keep their layout
        // defaults, but the points row is still requested below.
        if (userInfo != null) {
            String phone = userInfo.getMobile();
            if (!TextUtils.isEmpty(phone)) {
                llPhone.setVisibility(View.VISIBLE);
                // Keeps the first three and last four characters, so 12345678901 is shown as
                // 123****8901; the receiver applies the same masking after a bind.
                phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                tvPhone.setText(phone);
                btnBind.setVisibility(View.GONE);
                tvChangePwd.setVisibility(View.GONE);
            } else {
                llPhone.setVisibility(View.GONE);
                btnBind.setVisibility(View.VISIBLE);
                tvChangePwd.setVisibility(View.GONE);
                // The bind button appears only when no mobile is stored and passes the current
                // third-party login type to the bind screen.
                btnBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uri = "xsj://bind_mobile";
                        Bundle args = new Bundle();
                        args.putString("bundle_third_login_type", XsjApp.getInstance().getLoginType());
                        UIHelper.startActivity(UserInfoSettingActivity.this, uri, args);
                    }
                });
            }
            tvNickName.setText(userInfo.getName());
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                FrescoUtils.loadSimpleDraweeViewByTag(ivUserAvatar, userInfo.getAvatar());
            } else {
                // Without an avatar URL the view falls back to a fixed placeholder drawable
                // instead of loading from the network.
                ivUserAvatar.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
            }
            if (!TextUtils.isEmpty(userInfo.getDescribe())) {
                tvUserDesc.setText(userInfo.getDescribe());
            }
        }
        // Points are fetched on every initData call, after the profile views are filled.
        getScore();
    }

    private void getScore() {
        // The row stays hidden unless a logged-in request returns a response that enables it.
        llScore.setVisibility(View.GONE);
        if (XsjApp.getInstance().isLogin()) {
            HttpConnection.getInstance().sendReq(NetworkApi.GET_APP_INFO_SQB, ActiveResp.class, new NetworkCallback() {
                @Override
                public void onResponse(boolean isSuccess, Object msgOrBean) {
                    if (isSuccess) {
                        ActiveResp resp = (ActiveResp) msgOrBean;
                        if (resp != null) {
                            // The row is shown only when the app id is non-zero and the score
                            // status equals 1; any other reply keeps it hidden.
                            if (resp.getAppId() != 0 && resp.getScoreStatus() == 1) {
                                llScore.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(resp.getScore())) {
                                    // The score string is parsed as a double and truncated toward
                                    // zero, so "87.9" shows as 87; an empty score shows 0.
                                    double scores = Double.parseDouble(resp.getScore());
                                    int showScores = (int) scores;
                                    tvScore.setText(showScores + "");
                                } else {
                                    tvScore.setText("0");
                                }

                            }
                        }
                    } else {
                        // On failure the callback object holds the error message, which is only
                        // logged here.
                        Logger.error(msgOrBean.toString());
                    }
                }
            });
        }
    }

    @OnCheckedChanged({R.id.cb_push_setting})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Only the push switch is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.cb_push_setting:
                // Switching on takes effect at once and is stored under "push_setting"; switching
                // off first asks for confirmation.
                if (isChecked) {
                    PushManager.getInstance().turnOnPush(this);
                    SharedPreferencesUtils.putBoolean("push_setting", true);
                } else {
                    new TipDialog.Builder(this,
                            R.style.reportdialog,
                            getWindowManager().getDefaultDisplay().getWidth() / 4 * 3,
                            getWindowManager().getDefaultDisplay().getWidth() / 4 * 3 / 4 * 3)
                            .cancelable(true)
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    // Putting the switch back to checked fires this handler again
                                    // with isChecked true, which turns push on and stores true
                                    // once more.
                                    cbPushSetting.setChecked(true);
                                }
                            })
                            .tip(getString(R.string.push_close_tip))
                            .tipColor(getResources().getColor(R.color.text_color_1))
                            .leftText(getString(R.string.cancel))
                            .leftTextColor(getResources().getColor(R.color.text_color_3))
                            .onClickLeftCallback(new TipDialog.OnClickLeftCallback() {
                                @Override
                                public void callback(TipDialog dialog) {
                                    cbPushSetting.setChecked(true);
                                    dialog.dismiss();
                                }
                            })
                            .rightText(getString(R.string.confirm))
                            .rightTextColor(getResources().getColor(R.color.colorPrimary))
                            .onClickRightCallback(new TipDialog.OnClickRightCallback() {
                                @Override
                                public void callback(TipDialog dialog) {
                                    // Push is turned off and false stored only when the user
                                    // confirms; the switch then stays unchecked.
                                    PushManager.getInstance().turnOffPush(getBaseContext());
                                    SharedPreferencesUtils.putBoolean("push_setting", false);
                                    dialog.dismiss();
                                }
                            }).show();

                }
                break;
        }
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info_settings;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen, such as the Taobao login page, refreshes the
        // authorization labels.
        checkTaoBaoAuth();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Looks up the views not bound by ButterKnife and attaches their listeners; initData and
        // the receiver depend on these fields being assigned.
        llUserDesc = (LinearLayout) findViewById(R.id.ll_personal_profile);
        llUserDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivity(UserInfoSettingActivity.this, "xsj://change_user_desc");
            }
        });
        tvUserDesc = (TextView) findViewById(R.id.tv_personal_profile);

        rlUserAvatar = (RelativeLayout) findViewById(R.id.rl_user_avatar);
        // The major version (before the first dot) is parsed. For example, "4.4" gives 4, which
        // blocks avatar changes. If parsing throws, avatar clicks are allowed.
        String osVersion = XsjApp.getInstance().getOsVersion();
        try {
            int osVer = Integer.parseInt(osVersion.split("\\.")[0]);
            if (osVer >= 5) {
                canClick = true;
            } else {
                canClick = false;
            }
        } catch (Exception e) {
            canClick = true;
        }
        // When either condition fails, no listener is set, so tapping the avatar row does nothing.
        if (canClick && XsjApp.getInstance().isLogin()) {
            rlUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserInfoSettingActivity.this, SelectPicActivity.class);
                    // The same request code is checked in onActivityResult to route the chosen
                    // picture to the upload.
                    startActivityForResult(intent, 12289);
                }
            });
        }
        rlQRCode = (RelativeLayout) findViewById(R.id.rl_QR_code);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        ivUserAvatar = (SimpleDraweeView) findViewById(R.id.iv_user_avatar);
        tvNickName = (TextView) findViewById(R.id.tv_nickname);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        btnBind = (Button) findViewById(R.id.btn_bind);
        // Kept local because it is only needed to attach the logout confirmation below.
        TextView btnLogout = (TextView) findViewById(R.id.tv_logout);
        tvChangePwd = (TextView) findViewById(R.id.ll_change_pwd);
        tvChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.jumpToChangePwd(UserInfoSettingActivity.this);
            }
        });
        LinearLayout llNickName = (LinearLayout) findViewById(R.id.ll_nickname);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation has no cancel listener; only the right button leads to
                // doLogout.
                new TipDialog.Builder(UserInfoSettingActivity.this,
                        R.style.reportdialog,
                        getWindowManager().getDefaultDisplay().getWidth() / 4 * 3,
                        getWindowManager().getDefaultDisplay().getWidth() / 4 * 3 / 4 * 3)
                        .cancelable(true)
                        .tip(getString(R.string.login_out_tip))
                        .tipColor(getResources().getColor(R.color.text_color_1))
                        .leftText(getString(R.string.cancel))
                        .leftTextColor(getResources().getColor(R.color.text_color_3))
                        .onClickLeftCallback(new TipDialog.OnClickLeftCallback() {
                            @Override
                            public void callback(TipDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .rightText(getString(R.string.confirm))
                        .rightTextColor(getResources().getColor(R.color.colorPrimary))
                        .onClickRightCallback(new TipDialog.OnClickRightCallback() {
                            @Override
                            public void callback(TipDialog dialog) {
                                dialog.dismiss();
                                doLogout();
                            }
                        }).show();
            }
        });
        // Nickname editing is offered only to a logged-in user; otherwise the row has no click
        // action.
        if (XsjApp.getInstance().isLogin()) {
            llNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.jumpToChangeNickName(UserInfoSettingActivity.this);
                }
            });
        }
        // Created here so toUploadFile can show it; it must exist before any picture result
        // arrives.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the picture request starts an upload; cancelled or other
        // results are ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12289) {
                picPath = data.getStringExtra("photo_path");
                Logger.i(getTag(), "最终选择的图片=" + picPath);
                toUploadFile();
            }
        }
        // The base implementation still receives every result, whether or not it was handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void doLogout() {// 注销登录接口
        // The client id from PushManager is sent with the logout request as the clientId
        // parameter.
        showProgress();
        HttpConnection.getInstance().sendReq(NetworkApi.USER_LOGOUT_SQBAO, BaseResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean isSuccess, Object msgOrBean) {
                // Local cleanup runs on success and failure alike, so the user always ends up
                // logged out locally even if the server call failed.
                UserDao.getInstance().clearUserInfo();
                XsjApp.getInstance().userInfo = null;
                XsjApp.getInstance().resetConfig();
                // Clearing the request sign stops later requests from carrying the old session's
                // value.
                HttpConnection.getInstance().setSign("");
                // Tells other screens the login state changed, after the stored user and config
                // have already been reset.
                sendBroadcast(new Intent("user_login_action"));
                showToast(getResources().getString(R.string.logout_success));
                XsjApp.getInstance().getTencent().logout(getApplicationContext());
                // Removes the stored openid, access token and expiry that the Tencent login kept
                // in the key-value store.
                CommonKVDao.getInstance().deleteValueByKey("openid");
                CommonKVDao.getInstance().deleteValueByKey("access_token");
                CommonKVDao.getInstance().deleteValueByKey("expires_in");
                clearSqbInfo();
                // A server failure only adds its message as a second toast after the
                // logout-success toast.
                if (!isSuccess) {
                    showToast(msgOrBean.toString());
                }
                hideProgress();

                // Opens the index and then the login screen before closing this one, so the user
                // lands on login.
                UIHelper.jumpToIndex(UserInfoSettingActivity.this);
                UIHelper.jumpToLogin(getBaseContext());
                finish();

            }
        }, getUriParams(new BasicNameValuePair("clientId", PushManager.getInstance().getClientid(getApplicationContext()))));
    }

    /**
     * Clears the stored SQB data and the app's copy, then broadcasts sqb_init with empty qq,
     * wechat and code cookie values so listeners reset theirs.
     */
    private void clearSqbInfo() {
        SqbOrderDao.getInstance().clearSqbInfo();
        XsjApp.getInstance().setSqbInfo(null);
        Intent intent = new Intent("sqb_init");
        Bundle cookieBundle = new Bundle();
        cookieBundle.putString("sqb_qq", "");
        cookieBundle.putString("sqb_wechat", "");
        cookieBundle.putString("sqb_code", "");
        intent.putExtra("bundle_sqb_cookie", cookieBundle);
        sendBroadcast(intent);
    }

    @Override
    protected String getTag() {
        // Used as the log tag, for example when logging the chosen picture path in
        // onActivityResult.
        return "SettingActivity";
    }

    /**
     * Shows a progress dialog that cannot be cancelled, compresses the chosen picture to fit
     * 400x400, and then posts it under the form key "avatar"; without stored login info nothing is
     * posted and the dialog is dismissed at once.
     */
    private void toUploadFile() {
        progressDialog.setMessage(getString(R.string.uploading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String fileKey = "avatar";
        LoginInfo loginInfo = UserDao.getInstance().getLoginInfo();
        // The picture is compressed before the login check, so a compressed copy is made even when
        // nothing is posted.
        picPath = BitmapHelper.compressBitmap(UserInfoSettingActivity.this, picPath, 400, 400, false);
        // Stored login info is the only gate; without it the dialog is dismissed and the chosen
        // picture is dropped.
        if (loginInfo != null) {
            String url = "https://upload.avatar-service.example/api/1/user/changeAvatar";
            HttpConnection.getInstance().postFile(fileKey, picPath, UserInfo.class, url, new NetworkCallback() {
                @Override
                public void onResponse(boolean isSuccess, final Object msgOrBean) {
                    if (isSuccess) {
                        // View and user-object updates are posted to the main thread, because they
                        // run from the network callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserInfo uploadedUser = (UserInfo) msgOrBean;
                                FrescoUtils.loadSimpleDraweeViewByTag(ivUserAvatar, uploadedUser.getAvatar());
                                // Writes the new avatar into the shared user object and the
                                // database, then broadcasts so other screens reload it.
                                userInfo.setAvatar(uploadedUser.getAvatar());
                                UserDao.getInstance().setUserAvatar(uploadedUser.getAvatar());
                                sendBroadcast(new Intent("user_avatar_change_action"));
                                showToast(getString(R.string.upload_success));
                            }
                        });
                    } else {
                        showToast(msgOrBean.toString());
                    }
                    // The dialog closes on both outcomes; on success it may close before the
                    // posted UI update has run.
                    progressDialog.dismiss();
                }
            }, null);
        } else {
            progressDialog.dismiss();
        }

    }

    /**
     * Dispatches clicks for the six rows bound below: points, Taobao authorization, Taobao orders,
     * cart, push settings and history.
     */
    @OnClick({R.id.ll_score, R.id.ll_taobao_auth, R.id.tv_order_tb, R.id.tv_cart, R.id.tv_push, R.id.tv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_score:
                // The points, orders, cart and push rows open their screens by URI through
                // UIHelper with the base context; history uses the activity itself.
                UIHelper.startActivity(getBaseContext(), "xsj://sqb_integral");
                break;
            case R.id.ll_taobao_auth:
                dealTaobaoAuthClick();
                break;
            case R.id.tv_order_tb:
                UIHelper.startActivity(getBaseContext(), "xsj://shop_order");
                break;
            case R.id.tv_cart:
                UIHelper.startActivity(getBaseContext(), "xsj://shop_cart");
                break;
            case R.id.tv_push:
                UIHelper.startActivity(getBaseContext(), "xsj://push_set");
                break;
            case R.id.tv_history:
                UIHelper.jumpToHistory(UserInfoSettingActivity.this);
                break;
        }
    }

    /**
     * Inner class so it can update this activity's views directly; it handles the three actions
     * registered in onCreate.
     */
    class SettingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("change_nick_name_action".equals(action)) {
                    //修改用户昵称
                    String name = intent.getStringExtra("bundle_nick_name");
                    if (tvNickName != null) {
                        tvNickName.setText(name);
                    }
                } else if ("bind_mobile_success".equals(action)) {
                    //绑定手机号成功后，更新界面状态
                    if (!TextUtils.isEmpty(XsjApp.getInstance().getUserInfo().getMobile())) {
                        String phone = XsjApp.getInstance().getUserInfo().getMobile();
                        llPhone.setVisibility(View.VISIBLE);
                        phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                        tvPhone.setText(phone);
                        btnBind.setVisibility(View.GONE);
                        tvChangePwd.setVisibility(View.GONE);
                    }
                } else if ("change_user_desc_action".equals(action)) {
                    String userDesc = intent.getStringExtra("bundle_user_desc");
                    if (tvUserDesc != null) {
                        // A missing description clears the view, while the user object receives
                        // the raw value, which may be null.
                        tvUserDesc.setText(TextUtils.isEmpty(userDesc) ? "" : userDesc);
                        if (XsjApp.getInstance().getUserInfo() != null) {
                            XsjApp.getInstance().getUserInfo().setDescribe(userDesc);
                        }
                    }
                }
            }
        }
    }
}
