/*
 * Binds a savings code typed by the user or read from a scanned QR code, then sets up app state
 * for it. Both entry points end in doBindCode, which posts the code. On success, doBindCodeSuccess
 * stores the returned ActiveResp in the database and in the XsjApp singleton, starts checkFxInfo,
 * broadcasts the values under the "sqb_init" action, opens the index screen and finishes.
 * checkFxInfo separately fetches init data, updates the agent, fee and level flags on XsjApp,
 * broadcasts "sqb_agent" and may overwrite the stored info. The back button opens a confirmation
 * dialog instead of closing the screen directly.
 */
package com.lorridor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.activity.CaptureActivity;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.base.BaseActivity;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.InitResp;
import com.lorridor.network.bean.LoginResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.ui.widget.TipDialog;
import com.lorridor.utils.Logger;
import com.lorridor.utils.ToolUtils;
import com.lorridor.utils.UIHelper;

public class InputCodeActivity extends BaseActivity {

    @BindView(R.id.et_sqb_code)
    EditText etCode;
    @BindView(R.id.scan_image)
    ImageView scan;
    @BindView(R.id.tv_jump_captcha)
    TextView tvJump;

    /**
     * Request code passed to CaptureActivity and checked again in onActivityResult.
     */
    private int REQUEST_CODE = 1;

    /**
     * Declared here with the value 0xA1, so onActivityResult compares the scanner's result code
     * against this value rather than against the platform's Activity.RESULT_OK (-1).
     */
    private int RESULT_OK = 0xA1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scan.setOnClickListener(v -> dealScan());
        tvJump.setOnClickListener(v -> {
            // The trimmed text is read twice: once for the empty check and again for the request.
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                showToast("口令不能为空");
            } else {
                doBindCode(etCode.getText().toString().trim());
            }
        });
    }

    private void dealScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void doBindCode(String code) {
        // The null test matters for the scan path, where the lookup of "sqbkl" can return null.
        // "".equals(null) is false, so a null code still reaches this branch through the second
        // test.
        if ("".equals(code) || null == code) {
            showToast(getString(R.string.order_account_not_null_tip));
        } else {
            HttpConnection.getInstance().sendReq(NetworkApi.BINE_NEW_APPID_SQB, LoginResp.class, new NetworkCallback() {
                @Override
                public void onResponse(boolean result, Object msgOrBean) {
                    if (result) {
                        LoginResp loginResp = (LoginResp) msgOrBean;
                        doBindCodeSuccess(loginResp.getActiveResp());
                        showToast("省钱口令绑定成功");
                    } else {
                        showToast(msgOrBean.toString());
                    }
                }
            }, new BasicNameValuePair("code", code));
        }
    }

    /**
     * The data is saved and set on XsjApp before checkFxInfo, whose callback reads getSqbInfo, and
     * before the broadcast that notifies listeners. Only then does the activity open the index and
     * finish.
     */
    private void doBindCodeSuccess(ActiveResp resp) {
        SqbOrderDao.getInstance().insertSqbData(resp);
        XsjApp.getInstance().setSqbInfo(resp);
        checkFxInfo();
        Intent intent = new Intent("sqb_init");
        Bundle cookieBundle = new Bundle();
        cookieBundle.putInt("sqb_appid", resp.getAppId());
        cookieBundle.putString("sqb_logo", resp.getLogo());
        cookieBundle.putString("sqb_name", resp.getName());
        cookieBundle.putString("sqb_pid", resp.getPid());
        cookieBundle.putString("sqb_qq", resp.getQq());
        cookieBundle.putString("sqb_wechat", resp.getWechat());
        cookieBundle.putString("sqb_code", resp.getCode());
        intent.putExtra("bundle_sqb_cookie", cookieBundle);
        sendBroadcast(intent);
        UIHelper.jumpToIndex(InputCodeActivity.this);
        scrollToFinishActivity();
    }

    private void checkFxInfo() {
        HttpConnection.getInstance().sendReq(NetworkApi.INIT_API_SQBAO, InitResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    InitResp resp = (InitResp) msgOrBean;
                    // The user-specific flags are updated only for a logged-in user and otherwise
                    // keep their previous values. The open-agent flag, default head and
                    // mini-program setting below are updated in every successful case.
                    if (XsjApp.getInstance().isLogin()) {
                        // A missing userInfo is treated like a value other than 1 and clears the
                        // flag.
                        if (resp.getUserInfo() != null && 1 == resp.getUserInfo().getShowAgent()) {
                            XsjApp.getInstance().setAgent(true);
                        } else {
                            XsjApp.getInstance().setAgent(false);
                        }
                        if (resp.getUserInfo() != null && 1 == resp.getUserInfo().getShowFee()) {
                            XsjApp.getInstance().setShowFee(true);
                        } else {
                            XsjApp.getInstance().setShowFee(false);
                        }
                        if (resp.getIsLorridorAgent() == 1) {
                            XsjApp.getInstance().setLorridorAgent(true);
                        } else {
                            XsjApp.getInstance().setLorridorAgent(false);
                        }
                        XsjApp.getInstance().setInternTime(resp.getInternTime());
                        XsjApp.getInstance().setLevel(resp.getLevel());
                    }
                    //是否展示代理入口
                    if (resp.getOpenAgent() == 1) {
                        XsjApp.getInstance().setOpenAgent(true);
                    } else {
                        XsjApp.getInstance().setOpenAgent(false);
                    }
                    XsjApp.getInstance().setDefaultHead(resp.getLogo());
                    XsjApp.getInstance().setOpenMiniProgram(resp.getIsOpenMiniProgram());
                    Intent intent = new Intent("sqb_agent");
                    sendBroadcast(intent);
                    // When bound info is present, as doBindCodeSuccess sets it before this call,
                    // it is rebuilt from the init response and replaces both the database row and
                    // the XsjApp copy. The init values therefore win over those returned by the
                    // bind request.
                    if (XsjApp.getInstance().getSqbInfo() != null) {
                        ActiveResp activeResp = new ActiveResp();
                        activeResp.setAppId(resp.getAppId());
                        activeResp.setLogo(resp.getLogo());
                        activeResp.setPid(resp.getPid());
                        activeResp.setName(resp.getName());
                        activeResp.setQq(resp.getQq());
                        activeResp.setWechat(resp.getWechat());
                        activeResp.setCode(resp.getCode());
                        activeResp.setScoreStatus(resp.getScoreStatus());
                        SqbOrderDao.getInstance().insertSqbData(activeResp);
                        XsjApp.getInstance().setSqbInfo(activeResp);
                    }
                } else {
                    Logger.error(msgOrBean.toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored without a message.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            if (scanResult == null || "".equals(scanResult)) {
                showToast(getString(R.string.scan_fail));
            } else {
                // Results that do not contain the text "sqbkl" at all are rejected before parsing.
                // The code itself is then taken from the parsed parameter named "sqbkl".
                if (!scanResult.contains("sqbkl")) {
                    showToast(getString(R.string.invalid_scan));
                } else {
                    String code = "";
                    try {
                        mUriParams = ToolUtils.parseUri(scanResult);
                        if (mUriParams == null) {
                            showToast(getString(R.string.invalid_scan));
                            return;
                        }
                        code = mUriParams.get("sqbkl");
                    } catch (Exception e) {
                        showToast(getString(R.string.scan_fail));
                        return;
                    }
                    doBindCode(code);
                }
            }
        }
    }

    /**
     * Back goes through showTip, so the screen closes only through the dialog's left button.
     */
    @Override
    public void onBackPressed() {
        showTip();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_input_code;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }

    private void showTip() {
        // The dialog is three quarters of the display width wide, and its height is three quarters
        // of that, using integer division. For a 1080-pixel-wide display that gives 1080/4*3 = 810
        // wide and 810/4*3 = 202*3 = 606 high.
        new TipDialog.Builder(this, R.style.reportdialog, getWindowManager().getDefaultDisplay().getWidth() / 4 * 3,
                getWindowManager().getDefaultDisplay().getWidth() / 4 * 3 / 4 * 3)
                .cancelable(true)
                .tip(getString(R.string.back_tip_input_code))
                .tipColor(getResources().getColor(R.color.text_color_1))
                .leftText(getString(R.string.dialog_just_visited))
                .leftTextColor(getResources().getColor(R.color.text_color_3))
                .onClickLeftCallback(new TipDialog.OnClickLeftCallback() {
                    @Override
                    public void callback(TipDialog dialog) {
                        dialog.dismiss();
                        InputCodeActivity.this.scrollToFinishActivity();
                    }
                })
                .rightText(getString(R.string.dialog_input_code))
                .rightTextColor(getResources().getColor(R.color.colorPrimary))
                .onClickRightCallback(new TipDialog.OnClickRightCallback() {
                    @Override
                    public void callback(TipDialog dialog) {
                        // The right button only closes the dialog and keeps the user on this
                        // screen.
                        dialog.dismiss();
                    }
                }).show();
    }
}
