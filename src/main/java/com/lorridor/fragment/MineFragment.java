/*
 * Builds the "mine" tab: it inflates one cached layout, binds its views, and fills the user
 * header, the role and upgrade panel, the contact rows and the agent income figures from state
 * held in the XsjApp singleton. Two requests feed that state. The init request writes account
 * flags (agent, fee display, level, intern time, open-agent) into XsjApp, rebuilds the cached
 * activation record, broadcasts "sqb_agent" and then redraws the header. The agent-info request
 * fills the income panel. A receiver registered in onCreate and unregistered in onDestroy redraws
 * parts of the screen on login, nickname, avatar and init broadcasts, and every tap goes through
 * one onClick switch.
 */
package com.lorridor.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.base.BaseFragment;
import com.lorridor.bean.UserInfo;
import com.lorridor.config.Config;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.database.dao.UserDao;
import com.lorridor.network.NetworkApi;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.AgentInfoResp;
import com.lorridor.network.bean.InitResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.Logger;
import com.lorridor.utils.SharedPreferencesUtils;
import com.lorridor.utils.TimeUtils;
import com.lorridor.utils.UIHelper;

/**
 * The fields annotated with BindView are filled by ButterKnife.bind in onCreateView, so they stay
 * null until the first view is created.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view kept across onCreateView calls, so the layout is inflated only once per fragment
     * instance.
     */
    private View view;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_get_list)
    LinearLayout llGetList;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.user_order_image_btn)
    TextView tvSqbLogin;
    /**
     * Holds the code copied from the init response; it is set only when an activation record was
     * already cached.
     */
    private String code;
    @BindView(R.id.ll_check_version)
    LinearLayout checkVerion;
    @BindView(R.id.about_app)
    TextView tvAboutApp;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.web_line)
    View webLine;
    @BindView(R.id.tv_help)
    TextView tvHelp;

    @BindView(R.id.ll_tui_tip)
    LinearLayout llTuiTip;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_icon)
    SimpleDraweeView ivUserIcon;
    @BindView(R.id.tv_role_state)
    TextView tvRoleState;
    @BindView(R.id.tv_role_desc)
    TextView tvRoleDesc;
    @BindView(R.id.tv_cash)
    TextView tvCashNum;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;
    @BindView(R.id.rl_doing)
    RelativeLayout rlDoing;
    @BindView(R.id.ll_new_road)
    LinearLayout llNewRoad;
    @BindView(R.id.ll_icon_bg)
    LinearLayout llIconBg;
    @BindView(R.id.iv_role_head)
    ImageView ivRoleHead;
    @BindView(R.id.iv_role)
    ImageView ivRole;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;
    @BindView(R.id.cash_tip)
    TextView tvCashTip;
    @BindView(R.id.ll_qq_num)
    LinearLayout llQqNum;
    @BindView(R.id.ll_wechat_num)
    LinearLayout llWechatNum;
    @BindView(R.id.qq_num)
    TextView tvQQNum;
    @BindView(R.id.wechat_num)
    TextView tvWechatNum;
    @BindView(R.id.mine_item)
    LinearLayout llMineItem;
    @BindView(R.id.ll_fx_for_agent)
    LinearLayout tvForAgent;
    @BindView(R.id.activate_image_btn)
    TextView activateBtn;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.num_line)
    View numLine;
    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;
    @BindView(R.id.ll_fx_h5)
    LinearLayout llFxH5;
    @BindView(R.id.iv_new_tip)
    ImageView ivNewTip;
    @BindView(R.id.rl_join_agent)
    RelativeLayout rlJoinAgent;
    @BindView(R.id.tv_qrcode)
    LinearLayout tvQrcode;
    @BindView(R.id.iv_top_head)
    SimpleDraweeView ivTopHead;
    @BindView(R.id.rl_agent_info)
    RelativeLayout rlAgentInfo;
    /**
     * Snapshot of XsjApp.getSqbInfo() taken in checkSqbInfo. The copy handlers read the contact
     * numbers from it, and checkFxInfo rebuilds the record only when it is non-null.
     */
    private ActiveResp sqbInfo;
    /**
     * Number of times the join tip has been closed, read from preferences in onCreateView. The
     * close handler stores closeTime + 1 but leaves this field alone, so the new count is seen on
     * the next onCreateView. For example, 2 stored becomes 3, and the tip stays hidden from then
     * on.
     */
    private int closeTime;
    private UserInfo userInfo;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives longer than
     * the view. That is why checkUserInfo checks for null bound views.
     */
    private MineReceiver mineReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with attachToRoot false; the fragment manager attaches the returned view
            // itself.
            view = inflater.inflate(R.layout.fragment_mine_index, container, false);
        }

        // A cached view can still be attached to the container from an earlier pass. Returning it
        // without detaching it first makes the container throw, because a child can have only one
        // parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Re-binds the fields to the same root view each time the view is handed out.
        ButterKnife.bind(this, view);
        // The income panel is requested only for agents; other users keep the panel's layout
        // visibility.
        if (XsjApp.getInstance().isAgent()) {
            getAgentInfo();
        }
        // Read before checkSqbInfo, which uses it to decide whether the tip is shown.
        closeTime = SharedPreferencesUtils.getInt("join_agent_tip_mine", 0);
        // First draws from the cached XsjApp state. checkFxInfo then refreshes that state
        // asynchronously and calls checkUserInfo again when the response arrives.
        checkSqbInfo();
        restFxView();
        checkUserInfo();
        checkFxInfo();
        return view;
    }

    private void getAgentInfo() {
        // The panel is shown only when the request succeeds and the response carries fee info.
        // Otherwise rlAgentInfo keeps its current visibility and old figures.
        HttpConnection.getInstance().sendReq(NetworkApi.GET_AGENT_INFO, AgentInfoResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    AgentInfoResp resp = (AgentInfoResp) msgOrBean;
                    if (resp != null) {
                        if (resp.getFeeInfo() != null) {
                            rlAgentInfo.setVisibility(View.VISIBLE);
                            // For example, an agent count of 12 renders as "我的团队（12）".
                            tvTeamNum.setText("我的团队（" + resp.getAgentCount() + "）");

                            // Amounts are shown as given by the server, with a "¥ " prefix and no
                            // formatting.
                            tvCashNum.setText("¥ " + resp.getIncome());
                            tvToday.setText("¥ " + resp.getFeeInfo().getToday());
                            tvMonth.setText("¥ " + resp.getFeeInfo().getMonth());
                            tvLastMonth.setText("¥ " + resp.getFeeInfo().getLastMonth());
                            tvCashTip.setText(resp.getNotice());
                        }
                    }
                }
            }
        });
    }

    //正常状态
    private void setNormal(int roleNameSrc, int roleHead, String state, boolean showNewTip, String tip) {
        // A roleNameSrc of 0 means "no role badge" and hides the badge view instead of loading a
        // resource.
        if (roleNameSrc == 0) {
            ivRole.setVisibility(View.GONE);
        } else {
            ivRole.setVisibility(View.VISIBLE);
            ivRole.setImageResource(roleNameSrc);
        }
        ivRoleHead.setImageResource(roleHead);
        tvRoleState.setText(state);
        // The new-tip marker is set explicitly in both branches, so a state drawn earlier cannot
        // leave it showing.
        if (showNewTip) {
            ivNewTip.setVisibility(View.VISIBLE);
        } else {
            ivNewTip.setVisibility(View.GONE);
        }
        tvRoleDesc.setText(tip);
        // Level 5 swaps these two panels; every other state shows the progress panel again.
        rlDoing.setVisibility(View.VISIBLE);
        llComplete.setVisibility(View.GONE);
    }

    /**
     * Picks the role panel content in priority order. A logged-in user with no activation record
     * gets the input-code prompt. Users who are not Lorridor agents get the agent-system or
     * join-partner panel. Lorridor agents get a panel by level from 1 to 5. Any other level
     * changes nothing, so the panel keeps its previous content.
     */
    private void checkXsjInfo() {
        if (XsjApp.getInstance().isLogin() && XsjApp.getInstance().getSqbInfo() == null) {
            setNormal(0, R.drawable.ic_input_code_key, getString(R.string.mine_tip_input_code),
                    false, "");
            return;
        }

        // Agents outside the Lorridor scheme also have the join entry hidden. Everyone else is
        // invited to join, with the new-tip marker shown.
        if (!XsjApp.getInstance().isLorridorAgent()) {
            if (XsjApp.getInstance().isAgent()) {
                setNormal(0, R.drawable.ic_mine_fx, getString(R.string.agent_system), false, "");
                rlJoinAgent.setVisibility(View.GONE);
            } else {
                setNormal(0, R.drawable.ic_mine_agent, getString(R.string.mine_join_partner),
                        true, getString(R.string.sheng_zhuan));
            }
        } else {
            switch (XsjApp.getInstance().getLevel()) {
                case 1:
                    setNormal(R.drawable.consumer, R.drawable.ic_mine_agent, getString(R.string.mine_join_partner),
                            true, getString(R.string.sheng_zhuan));
                    break;
                case 2:
                    // An intern time of zero or less means the trial has ended. A positive value
                    // is turned into countdown text by TimeUtils.secondToTime.
                    if (XsjApp.getInstance().getInternTime() <= 0) {
                        setNormal(R.drawable.role_agent, R.drawable.ic_mine_agent, "立即升级合伙人", false, "见习期已结束");
                    } else {
                        setNormal(R.drawable.role_agent, R.drawable.ic_mine_agent, "合伙人见习中...", false, "倒计时" + TimeUtils.secondToTime(XsjApp.getInstance().getInternTime()));
                    }
                    break;
                case 3:
                    setNormal(R.drawable.role_agent, R.drawable.ic_mine_agent02, "立即升级团长", true, "月入数万分分钟");
                    break;
                case 4:
                    // Hiding the join entry at level 4 matches isShowRole, which also returns
                    // false for level 4.
                    rlJoinAgent.setVisibility(View.GONE);
                    setNormal(R.drawable.role_head, R.drawable.ic_mine_agent03, "立即升级军长", true, "享无限利润分成");
                    break;
                case 5:
                    // Level 5 does not go through setNormal. It sets the badge image and swaps the
                    // progress panel for the completed panel itself.
                    ivRole.setImageResource(R.drawable.role_head_top);
                    rlDoing.setVisibility(View.GONE);
                    llComplete.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * On API 21 and above this opens the app's notification settings, passing the package name and
     * uid as extras. On exactly API 19 (KITKAT) it opens the app details page through a "package:"
     * URI. On any other version nothing is started.
     */
    public void openPushPage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            startActivity(intent);
        }

    }

    /**
     * Returns false for Lorridor agents at level 4 and for agents outside that scheme, and true
     * otherwise. checkSqbInfo combines it with isOpenAgent to decide whether the join entry is
     * shown.
     */
    private boolean isShowRole() {
        if (XsjApp.getInstance().isLorridorAgent()) {
            if (XsjApp.getInstance().getLevel() == 4) {//是军长
                return false;
            }
            return true;
        }
        if (XsjApp.getInstance().isAgent()) {
            return false;
        }
        return true;
    }

    private void checkSqbInfo() {
        // The tip appears only when all three hold: notifications are disabled, it was closed
        // fewer than 3 times, and it has not been closed in this session (the XsjApp flag).
        if (!isOpened() && closeTime < 3 && !XsjApp.getInstance().isCloseMinelTip()) {
            llTuiTip.setVisibility(View.VISIBLE);
        } else {
            llTuiTip.setVisibility(View.GONE);
        }

        // The about_us string is a format template that receives the app name.
        tvAboutApp.setText(String.format(getString(R.string.about_us),
                getString(R.string.app_name)));
        tvVersion.setText("V2.0.6.0");
        if (!TextUtils.isEmpty("10") && "10".equals("15")) {
            tvWeb.setVisibility(View.VISIBLE);
            webLine.setVisibility(View.VISIBLE);
        }

        if (XsjApp.getInstance().isOpenAgent() && isShowRole()) {
            rlJoinAgent.setVisibility(View.VISIBLE);
        } else {
            rlJoinAgent.setVisibility(View.GONE);
        }

        // Hidden here on every pass; nothing else in this class makes it visible.
        tvForAgent.setVisibility(View.GONE);

        sqbInfo = XsjApp.getInstance().getSqbInfo();

        // The activate button is shown only to logged-in users who have no activation record yet.
        if (XsjApp.getInstance().isLogin() && sqbInfo == null) {
            activateBtn.setVisibility(View.VISIBLE);
        } else {
            activateBtn.setVisibility(View.GONE);
        }

        if (sqbInfo != null) {
            tvOrder.setVisibility(View.VISIBLE);

            // The whole contact block is hidden when both the WeChat and QQ values are empty.
            if (TextUtils.isEmpty(sqbInfo.getWechat()) && TextUtils.isEmpty(sqbInfo.getQq())) {
                llNum.setVisibility(View.GONE);
            } else {
                llNum.setVisibility(View.VISIBLE);
            }
            // The separator is shown first and then hidden by either empty value, so it stays
            // visible only when both numbers exist. For example, WeChat "abc" with QQ "" shows the
            // WeChat row and hides both the QQ row and the separator.
            numLine.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(sqbInfo.getWechat())) {
                llWechatNum.setVisibility(View.GONE);
                numLine.setVisibility(View.GONE);
            } else {
                llWechatNum.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(sqbInfo.getQq())) {
                llQqNum.setVisibility(View.GONE);
                numLine.setVisibility(View.GONE);
            } else {
                llQqNum.setVisibility(View.VISIBLE);
            }

            tvQQNum.setText(sqbInfo.getQq());
            tvWechatNum.setText(sqbInfo.getWechat());

            llMineItem.setVisibility(View.VISIBLE);
            tvQrcode.setVisibility(View.VISIBLE);
        } else {
            tvOrder.setVisibility(View.GONE);
            llMineItem.setVisibility(View.GONE);
            tvQrcode.setVisibility(View.GONE);
            llNum.setVisibility(View.GONE);
            // Clearing the texts makes the copy handlers in onClick skip, since they check these
            // TextViews before reading sqbInfo.
            tvQQNum.setText("");
            tvWechatNum.setText("");
        }

    }

    /**
     * Holds the result of the most recent isOpened() call.
     */
    private boolean isOpened;

    private boolean isOpened() {

        // Queries the system on every call. getActivity() must be non-null here.
        NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
        isOpened = manager.areNotificationsEnabled();
        return isOpened;

    }

    @OnClick({R.id.tv_order, R.id.tv_open_push, R.id.ll_agent, R.id.ll_set, R.id.iv_user_icon,
            R.id.user_order_image_btn, R.id.activate_image_btn, R.id.iv_close_tip, R.id.tv_to_cash,
            R.id.rl_join_agent, R.id.ll_wallet, R.id.ll_overview, R.id.tv_fx_for_agent, R.id.tv_qrcode,
            R.id.ll_get_list, R.id.ll_new_road, R.id.ll_qq_num, R.id.ll_wechat_num, R.id.tv_web,
            R.id.tv_help, R.id.ll_check_version})
    @Override
    public void onClick(View view) {
        // Routes every bound click id. Most branches open a deep link through UIHelper, and
        // several check login, agent status or level first.
        switch (view.getId()) {
            case R.id.tv_web:
                UIHelper.startActivity(getContext(), "http://vip.portal.example/");
                break;
            case R.id.tv_help:
                if (!TextUtils.isEmpty(helpUrl)) {
                    UIHelper.startActivity(getContext(), helpUrl);
                }
                break;
            case R.id.ll_check_version:
                UIHelper.startActivity(getContext(), "xsj://about_us");
                break;
            case R.id.ll_qq_num:
                // The copy only happens when the number is on screen. checkSqbInfo fills this text
                // from sqbInfo, so sqbInfo is set whenever the text is non-empty. XsjApp's
                // self-copy flag is set alongside the clipboard write.
                if (!TextUtils.isEmpty(tvQQNum.getText().toString())) {
                    ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(sqbInfo.getQq());
                    XsjApp.getInstance().setSelfCopy(true);
                    showToast("QQ群号已复制");
                }
                break;
            case R.id.ll_wechat_num:
                if (!TextUtils.isEmpty(tvWechatNum.getText().toString())) {
                    ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(sqbInfo.getWechat());
                    XsjApp.getInstance().setSelfCopy(true);
                    showToast("微信号已复制");
                }
                break;
            case R.id.ll_new_road:
                // helpUrl is set only by the init response, so taps before that response arrives
                // do nothing.
                if (!TextUtils.isEmpty(helpUrl)) {
                    UIHelper.startActivity(getContext(), helpUrl);
                }
                break;
            case R.id.ll_get_list:
                UIHelper.startActivity(getContext(), "xsj://income_list");
                break;
            // Lorridor agents get the share page; other users get the recommend-a-friend page.
            case R.id.tv_qrcode:// 合伙人邀请好友
                if (XsjApp.getInstance().isLorridorAgent()) {
                    UIHelper.startActivity(getContext(), "xsj://xsj_share");
                } else {
                    UIHelper.startActivity(getContext(), "xsj://mine_tui");//推荐好友
                }
                break;
            // Lorridor agents open the native team page; other users go to the H5 team page.
            case R.id.tv_fx_for_agent:// 我的团队
                if (XsjApp.getInstance().isLorridorAgent()) {
                    UIHelper.startActivity(getContext(), "xsj://xsj_team");
                } else {
                    UIHelper.jumpFxH5(getContext());
                }
                break;
            case R.id.ll_overview:
                UIHelper.jumpFxH5Overview(context);
                break;
            case R.id.ll_wallet:
                // Logged-out users are sent to login. Logged-in users who are not agents get the
                // join dialog instead of the order details.
                if (XsjApp.getInstance().isLogin()) {
                    if (XsjApp.getInstance().isAgent()) {
                        UIHelper.jumpOrderDetail(context);
                    } else {
                        showDialog(getString(R.string.xsj_custom_tip_income));
                    }
                } else {
                    UIHelper.jumpToLogin(context);
                }
                break;
            case R.id.tv_to_cash:
                UIHelper.jumpFxCash(context);
                break;
            case R.id.rl_join_agent:
                // Lorridor agents are routed by level. Level 2 opens the invite page, level 3
                // opens the leader application with apply_role=4, levels 4 and 5 do nothing, and
                // any other level opens the income page.
                if (XsjApp.getInstance().isLorridorAgent()) {// 小时界合伙人不直接跳转h5
                    if (XsjApp.getInstance().getLevel() == 2) {//见习合伙人
                        UIHelper.startActivity(getContext(), "xsj://sqb_invite");
                    } else if (XsjApp.getInstance().getLevel() == 3) {
                        UIHelper.startActivity(getContext(), "xsj://tuan_apply?apply_role=4");
                    } else if (XsjApp.getInstance().getLevel() == 4 || XsjApp.getInstance().getLevel() == 5) {// 不跳转

                    } else {
                        UIHelper.startActivity(getContext(), "xsj://sqb_income");
                    }
                } else {//非合伙人
                    // Users outside that scheme must be logged in. With an activation record,
                    // agents go to the H5 overview and non-agents to the join page. Without a
                    // record they are sent to activation.
                    if (XsjApp.getInstance().isLogin()) {
                        if (XsjApp.getInstance().getSqbInfo() != null && XsjApp.getInstance().isAgent()) {
                            UIHelper.jumpFxH5Overview(getContext());
                        } else if (XsjApp.getInstance().getSqbInfo() != null) {
                            UIHelper.startActivity(getContext(), "xsj://income?join=1");
                        } else {
                            UIHelper.jumpToActivate(context);
                        }
                    } else {
                        UIHelper.jumpToLogin(context);
                    }
                }
                break;
            case R.id.ll_agent:// 推广中心
                if (XsjApp.getInstance().isLogin()) {
                    if (XsjApp.getInstance().isAgent()) {
                        UIHelper.jumpFxH5(getContext());
                    } else {
                        showDialog(getString(R.string.xsj_custom_tip_income));
                    }
                } else {
                    UIHelper.jumpToLogin(context);
                }
                break;
            case R.id.iv_close_tip:
                // Hides the tip and persists the close count. The session flag keeps the tip
                // hidden when checkSqbInfo runs again on resume, even while the stored count is
                // below 3.
                llTuiTip.setVisibility(View.GONE);
                int times = closeTime + 1;
                SharedPreferencesUtils.putInt("join_agent_tip_mine", times);
                XsjApp.getInstance().setCloseMinelTip(true);
                break;
            case R.id.activate_image_btn:// 激活
                UIHelper.jumpToActivate(context);
                break;
            case R.id.user_order_image_btn:// 登录
                UIHelper.startActivity(getContext(), "xsj://sqb_login");
                break;
            case R.id.iv_user_icon:
                // Unlike the settings row, tapping the avatar while logged out does nothing.
                if (XsjApp.getInstance().isLogin()) {
                    UIHelper.jumpSetting(getActivity());
                }
                break;
            case R.id.ll_set:// 设置
                if (XsjApp.getInstance().isLogin()) {
                    UIHelper.jumpSetting(getActivity());
                } else {
                    UIHelper.jumpToLogin(context);
                }
                break;
            case R.id.tv_order:
                // tv_order is visible only when checkSqbInfo found an activation record. The order
                // page gets the code under "order_num" and is opened only when that code is
                // non-empty.
                String orderCode = XsjApp.getInstance().getSqbInfo().getCode();
                if (!TextUtils.isEmpty(XsjApp.getInstance().getSqbInfo().getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_num", orderCode);
                    UIHelper.startActivity(getContext(), "xsj://order_num", bundle);
                }
                break;
            case R.id.tv_open_push:
                openPushPage();
                break;
        }
    }

    /**
     * Shown to logged-in users who are not agents, from the wallet and promotion-centre entries.
     * The dialog is cancelable, the negative button just closes it, and the positive button opens
     * the income page or the join page depending on the Lorridor flag.
     */
    private void showDialog(String tip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("阿欧，你还不是合伙人");//设置对话框的标题
        builder.setMessage(tip);//设置对话框内容
        builder.setCancelable(true);
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("成为合伙人", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (XsjApp.getInstance().isLorridorAgent()) {
                    UIHelper.startActivity(context, "xsj://sqb_income");
                } else {
                    UIHelper.startActivity(getContext(), "xsj://income?join=1");
                }

            }
        });
        //创建这个对话框
        AlertDialog ad = builder.create();
        //显示该对话框
        ad.show();
    }
    /**
     * Null until an init response carries a non-empty help URL. A later response with an empty URL
     * hides the row but leaves the field unchanged.
     */
    private String helpUrl;

    private void checkFxInfo() {
        // Nothing happens on the view until the response comes back. On success every step below
        // runs in order, and the last step redraws the header.
        HttpConnection.getInstance().sendReq(NetworkApi.INIT_API_SQBAO, InitResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean result, Object msgOrBean) {
                if (result) {
                    InitResp resp = (InitResp) msgOrBean;
                    // The response is stored in XsjApp before any check on it, so other screens
                    // see the newest init data.
                    XsjApp.getInstance().setInitResp(resp);
                    if (resp != null && !TextUtils.isEmpty(resp.getCode())) {
                        // The code is persisted under "mine_code" only when it is non-empty, so an
                        // empty response keeps the previously saved code.
                        SharedPreferencesUtils.putString("mine_code", resp.getCode());
                    }

                    if (!TextUtils.isEmpty(resp.getHelpUrl())) {
                        llNewRoad.setVisibility(View.VISIBLE);
                        helpUrl = resp.getHelpUrl();
                    } else {
                        llNewRoad.setVisibility(View.GONE);
                    }
                    // The account flags are refreshed only while logged in. A logged-out user
                    // keeps whatever values XsjApp already held. Each flag counts as on only when
                    // the server sends exactly 1.
                    if (XsjApp.getInstance().isLogin()) {
                        if (resp.getUserInfo() != null && 1 == resp.getUserInfo().getShowAgent()) {// 是否显示推广中心
                            XsjApp.getInstance().setAgent(true);
                        } else {
                            XsjApp.getInstance().setAgent(false);
                        }

                        if (resp.getUserInfo() != null && 1 == resp.getUserInfo().getShowFee()) {// 是否显示收益金额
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

                    // Unlike the flags above, open-agent is updated whether or not the user is
                    // logged in.
                    if (resp.getOpenAgent() == 1) {
                        XsjApp.getInstance().setOpenAgent(true);
                    } else {
                        XsjApp.getInstance().setOpenAgent(false);
                    }

                    XsjApp.getInstance().setDefaultHead(resp.getLogo());

                    // An existing activation record is replaced by one built from the init fields,
                    // including the contact numbers and code. It is saved through SqbOrderDao and
                    // placed in XsjApp. Users with no record stay without one.
                    if (sqbInfo != null) {
                        ActiveResp activeResp = new ActiveResp();
                        activeResp.setAppId(resp.getAppId());
                        activeResp.setLogo(resp.getLogo());
                        activeResp.setPid(resp.getPid());
                        activeResp.setName(resp.getName());
                        activeResp.setQq(resp.getQq());
                        activeResp.setWechat(resp.getWechat());
                        activeResp.setCode(resp.getCode());
                        code = resp.getCode();
                        activeResp.setScoreStatus(resp.getScoreStatus());
                        SqbOrderDao.getInstance().insertSqbData(activeResp);
                        XsjApp.getInstance().setSqbInfo(activeResp);
                    }

                    // MineReceiver listens for "sqb_agent" and reruns checkSqbInfo, so the contact
                    // rows, tip and join entry pick up the new flags and record. checkUserInfo
                    // then redraws the header and role panel.
                    Intent intent = new Intent("sqb_agent");
                    context.sendBroadcast(intent);
                    checkUserInfo();
                } else {
                    // On failure msgOrBean carries the error message, which is only logged, and
                    // the screen keeps its current state.
                    Logger.error(msgOrBean.toString());
                }
            }
        });
    }

    /**
     * Empty names are ignored. The name is written to the in-memory user and to UserDao only when
     * a user is loaded in XsjApp; otherwise only the label changes.
     */
    private void setNickName(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvUserName.setText(name);
            if (XsjApp.getInstance().userInfo != null) {
                XsjApp.getInstance().userInfo.setName(name);
                UserDao.getInstance().setUserNickName(name);
            }
        }
    }

    private void checkUserInfo() {
        // Prefers the in-memory user and falls back to the database copy when none is loaded.
        userInfo = XsjApp.getInstance().userInfo;
        if (userInfo == null) {
            userInfo = UserDao.getInstance().getUserInfo();
        }
        // The receiver can call this method before onCreateView has bound the views, so it returns
        // early while they are null.
        if (tvSqbLogin == null || llUserInfo == null || ivUserIcon == null) {
            return;
        }
        if (userInfo != null) {
            tvSqbLogin.setVisibility(View.GONE);
            tvUserName.setText(userInfo.getName());
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                FrescoUtils.loadSimpleDraweeViewByTag(ivUserIcon, userInfo.getAvatar());
            } else {
                ivUserIcon.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
            }
            // The role panel is redrawn only for a logged-in user; the logged-out branch leaves it
            // as it was.
            checkXsjInfo();
        } else {
            tvSqbLogin.setVisibility(View.VISIBLE);
            tvUserName.setText(getString(R.string.login_tip));
            // Clears the image, restores the placeholder and resets the tag, so nothing from the
            // previous user's avatar remains.
            ivUserIcon.setImageURI((Uri) null);
            ivUserIcon.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
            ivUserIcon.setTag("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment resumes, it refreshes the init data and redraws from the cached
        // state; the agent figures are re-requested only for agents.
        checkFxInfo();
        checkSqbInfo();
        if (XsjApp.getInstance().isAgent()) {
            getAgentInfo();
        }
    }

    private void restFxView() {

    }

    private void reloadUserIcon() {
        // Reads only the in-memory user, with no database fallback as in checkUserInfo. The null
        // check covers broadcasts that arrive before binding.
        userInfo = XsjApp.getInstance().userInfo;
        if (ivUserIcon != null) {
            if (userInfo != null) {
                if (TextUtils.isEmpty(userInfo.getAvatar())) {
                    ivUserIcon.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
                } else {
                    FrescoUtils.loadSimpleDraweeViewByTag(ivUserIcon, userInfo.getAvatar());
                }
            } else {
                ivUserIcon.setImageURI((Uri) null);
                ivUserIcon.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
            }
        }
    }


    /**
     * Nine actions are registered in onCreate, but only five are handled here. The rest are logged
     * and otherwise ignored.
     */
    class MineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                Logger.debug("MineReceiver:" + intent.getAction());
                if ("user_login_action".equals(intent.getAction())) {
                    checkUserInfo();
                } else if ("change_nick_name_action".equals(intent.getAction())) {
                    String nickname = intent.getStringExtra("bundle_nick_name");
                    setNickName(nickname);
                } else if ("user_avatar_change_action".equals(intent.getAction())) {
                    reloadUserIcon();
                } else if ("sqb_init".equals(intent.getAction())) {
                    // An init broadcast triggers a redraw only when its extras hold a
                    // "bundle_sqb_cookie" bundle.
                    if (intent.getExtras().getBundle("bundle_sqb_cookie") != null) {
                        checkSqbInfo();
                    }
                } else if ("sqb_agent".equals(intent.getAction())) {
                    // Also receives the broadcast that checkFxInfo sends after each successful
                    // init response.
                    checkSqbInfo();
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mineReceiver = new MineReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_login_action");
        filter.addAction("change_nick_name_action");
        filter.addAction("apply_pid_success_action");
        filter.addAction("change_user_desc_action");
        filter.addAction("user_avatar_change_action");
        filter.addAction("new_message");
        filter.addAction("sqb_init");
        filter.addAction("sqb_agent");
        filter.addAction("user_group_action");
        // Registered on the host activity with Config.BROADCAST_PERMISSION as the broadcast
        // permission, so it only gets broadcasts from senders that hold that permission.
        getActivity().registerReceiver(mineReceiver, filter, Config.BROADCAST_PERMISSION, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity used in onCreate, which ties registration to the
        // fragment's life rather than its view's.
        if (mineReceiver != null) {
            getActivity().unregisterReceiver(mineReceiver);
        }
    }
}
