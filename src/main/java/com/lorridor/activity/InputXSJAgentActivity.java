package com.lorridor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorridor.R;
import com.lorridor.base.BaseActivity;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.BaseResp;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.JianxiResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.utils.UIHelper;

public class InputXSJAgentActivity extends BaseActivity {

    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.tv_apply_agent)
    TextView tvApplyAgent;

    private String wechat;

    /**
     * Written only in handleMessage and read by the polling thread, hence volatile. Once true, it
     * stays true for the activity's life.
     */
    private volatile boolean isCheck = false;

    private int reqTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTextTitle("完善合伙人信息");
        tvApplyAgent.setOnClickListener(v -> {
            wechat = etWechat.getText().toString().trim();
            if (TextUtils.isEmpty(wechat)) {
                showToast("请输入微信号");
            } else {
                reqApply();
            }
        });
    }

    private void reqApply() {
        // Blocks repeat taps while the request runs; the callback re-enables the button on both
        // outcomes.
        tvApplyAgent.setClickable(false);
        showProgress();
        HttpConnection.getInstance().sendReq(NetworkApi.XSJ_AGENT_APPLY, BaseResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    // On success the progress stays visible; it is hidden by openApplyResult when
                    // polling finishes.
                    startResultPolling();
                } else {
                    hideProgress();
                    showToast(msgOrBean.toString());
                }
                tvApplyAgent.setClickable(true);
            }
        }, new BasicNameValuePair("wechat", wechat));
    }

    private void startResultPolling() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // About 6 seconds in all: three rounds of a 2000 ms sleep followed by a request.
                // Requests are asynchronous, so the loop does not wait for their responses.
                for (int i = 0; i < 3; i++) {
                    if (!isCheck) {
                        // An interruption or any other exception is swallowed, and that round ends
                        // without a request.
                        try {
                            Thread.sleep(2000);
                            // Checked again after the sleep, because a reply from an earlier round
                            // may have set isCheck in the meantime.
                            if (!isCheck) {
                                requestApplyResult();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                // Fallback: after the third round the result page opens even without status 1,
                // unless a reply has already opened it.
                if (!isCheck) {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    private void requestApplyResult() {
        HttpConnection.getInstance().sendReq(NetworkApi.APPLY_JIANXI_RESULT, JianxiResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    JianxiResp resp = (JianxiResp) msgOrBean;
                    // Any status other than 1, and any failed request, is ignored and left to the
                    // next round or to the fallback.
                    if (resp.getStatus() == 1) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    /**
     * Created in a field initializer, so it is tied to the looper of the thread that constructs
     * the activity, and messages from the polling thread are handled there. The what value of a
     * message is never read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // only the first message opens the result page
            if (isCheck) {
                return;
            }
            isCheck = true;
            openApplyResult();
        }
    };

    private void openApplyResult() {
        hideProgress();
        UIHelper.startActivity(getBaseContext(), "xsj://apply_result");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_xsj_agent_input;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }
}
