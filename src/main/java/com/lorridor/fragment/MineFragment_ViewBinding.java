/*
 * Binds the views of the mine page into a MineFragment's fields and sends the clicks of 21 of them
 * to the fragment's single onClick(View). The constructor looks up each id in the source view,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * its own reference in a private field and installs a debouncing listener. unbind reverses this:
 * it nulls every target field, then removes each listener through the private references, then
 * drops target, so a second unbind throws.
 */
package com.lorridor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;

/**
 * Binds the views of the mine page to the fragment's fields and routes the clicks of its rows and
 * buttons to its onClick. bind(this, view) runs on every onCreateView, even for a reused view.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Set once by the constructor and nulled at the end of unbind; a null value is how unbind
     * detects that the bindings are already released.
     */
    protected T target;

    /**
     * Each of these private fields holds a clickable view so unbind can still reach it after the
     * fragment's matching field has been nulled.
     */
    private View llGetListView;

    private View tvOrderView;

    private View tvSqbLoginView;

    private View checkVerionView;

    private View tvWebView;

    private View tvHelpView;

    private View ivUserIconView;

    private View llNewRoadView;

    private View llQqNumView;

    private View llWechatNumView;

    private View activateBtnView;

    private View rlJoinAgentView;

    private View tvQrcodeView;

    /**
     * From here down the fields hold views that the fragment has no field for, so these references
     * are the only way unbind can remove their listeners.
     */
    private View tvOpenPushView;

    private View llAgentView;

    private View llSetView;

    private View ivCloseTipView;

    private View tvToCashView;

    private View llWalletView;

    private View llOverviewView;

    private View tvFxForAgentView;

    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids makes
     * construction fail with the quoted field name in the message, not leave a null field behind.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for each clickable view: found, cast into the fragment's field,
        // remembered in a private field, then given its listener.
        View view;
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_get_list, "field 'llGetList' and method 'onClick'");
        // castView checks the found view against the field's declared type, so changing the layout
        // element to another widget class makes binding fail here.
        target.llGetList = Utils.castView(view, R.id.ll_get_list, "field 'llGetList'", LinearLayout.class);
        llGetListView = view;
        // DebouncingOnClickListener ignores a further click, on this or any other debounced view,
        // until the main thread has handled the first one, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same onClick, so the fragment must tell them
                // apart by the id of p0.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
        target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        tvOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Here the id and field name differ: the view with id user_order_image_btn fills
        // tvSqbLogin and is also its click source.
        view = Utils.findRequiredView(source, R.id.user_order_image_btn, "field 'tvSqbLogin' and method 'onClick'");
        target.tvSqbLogin = Utils.castView(view, R.id.user_order_image_btn, "field 'tvSqbLogin'", TextView.class);
        tvSqbLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view with id ll_check_version fills the field checkVerion, spelled as it stands.
        view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'checkVerion' and method 'onClick'");
        target.checkVerion = Utils.castView(view, R.id.ll_check_version, "field 'checkVerion'", LinearLayout.class);
        checkVerionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvAboutApp and tvVersion are only looked up; they get no listener, so clicks on them are
        // not routed to onClick.
        target.tvAboutApp = Utils.findRequiredViewAsType(source, R.id.about_app, "field 'tvAboutApp'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_web, "field 'tvWeb' and method 'onClick'");
        target.tvWeb = Utils.castView(view, R.id.tv_web, "field 'tvWeb'", TextView.class);
        tvWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // webLine is kept as a plain View without a cast, so any widget type in the layout
        // satisfies it.
        target.webLine = Utils.findRequiredView(source, R.id.web_line, "field 'webLine'");
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
        target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
        tvHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llTuiTip and the following text fields are display-only and get no listener.
        target.llTuiTip = Utils.findRequiredViewAsType(source, R.id.ll_tui_tip, "field 'llTuiTip'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // The layout element with id iv_user_icon must be a SimpleDraweeView, or castView throws.
        view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", SimpleDraweeView.class);
        ivUserIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRoleState = Utils.findRequiredViewAsType(source, R.id.tv_role_state, "field 'tvRoleState'", TextView.class);
        target.tvRoleDesc = Utils.findRequiredViewAsType(source, R.id.tv_role_desc, "field 'tvRoleDesc'", TextView.class);
        // The id tv_cash fills the field tvCashNum.
        target.tvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCashNum'", TextView.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
        // rlDoing is typed as a RelativeLayout, so the layout element must be one.
        target.rlDoing = Utils.findRequiredViewAsType(source, R.id.rl_doing, "field 'rlDoing'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_new_road, "field 'llNewRoad' and method 'onClick'");
        target.llNewRoad = Utils.castView(view, R.id.ll_new_road, "field 'llNewRoad'", LinearLayout.class);
        llNewRoadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llIconBg through tvCashTip are display-only; the id cash_tip fills tvCashTip.
        target.llIconBg = Utils.findRequiredViewAsType(source, R.id.ll_icon_bg, "field 'llIconBg'", LinearLayout.class);
        target.ivRoleHead = Utils.findRequiredViewAsType(source, R.id.iv_role_head, "field 'ivRoleHead'", ImageView.class);
        target.ivRole = Utils.findRequiredViewAsType(source, R.id.iv_role, "field 'ivRole'", ImageView.class);
        target.llComplete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
        target.tvCashTip = Utils.findRequiredViewAsType(source, R.id.cash_tip, "field 'tvCashTip'", TextView.class);
        // The two rows ll_qq_num and ll_wechat_num take clicks, while the texts inside them are
        // bound separately below as tvQQNum and tvWechatNum.
        view = Utils.findRequiredView(source, R.id.ll_qq_num, "field 'llQqNum' and method 'onClick'");
        target.llQqNum = Utils.castView(view, R.id.ll_qq_num, "field 'llQqNum'", LinearLayout.class);
        llQqNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_num, "field 'llWechatNum' and method 'onClick'");
        target.llWechatNum = Utils.castView(view, R.id.ll_wechat_num, "field 'llWechatNum'", LinearLayout.class);
        llWechatNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // qq_num and wechat_num fill the display texts of the two rows above and take no clicks
        // themselves.
        target.tvQQNum = Utils.findRequiredViewAsType(source, R.id.qq_num, "field 'tvQQNum'", TextView.class);
        target.tvWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'tvWechatNum'", TextView.class);
        target.llMineItem = Utils.findRequiredViewAsType(source, R.id.mine_item, "field 'llMineItem'", LinearLayout.class);
        // The id ll_fx_for_agent fills tvForAgent as a LinearLayout; the separate id
        // tv_fx_for_agent near the end only takes clicks.
        target.tvForAgent = Utils.findRequiredViewAsType(source, R.id.ll_fx_for_agent, "field 'tvForAgent'", LinearLayout.class);
        // The id activate_image_btn fills activateBtn, which must be a TextView in the layout.
        view = Utils.findRequiredView(source, R.id.activate_image_btn, "field 'activateBtn' and method 'onClick'");
        target.activateBtn = Utils.castView(view, R.id.activate_image_btn, "field 'activateBtn'", TextView.class);
        activateBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
        // numLine, like webLine, is a plain View with no type check.
        target.numLine = Utils.findRequiredView(source, R.id.num_line, "field 'numLine'");
        target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
        target.llFxH5 = Utils.findRequiredViewAsType(source, R.id.ll_fx_h5, "field 'llFxH5'", LinearLayout.class);
        // ivNewTip is only looked up; the close control for the tip area is iv_close_tip further
        // down.
        target.ivNewTip = Utils.findRequiredViewAsType(source, R.id.iv_new_tip, "field 'ivNewTip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_join_agent, "field 'rlJoinAgent' and method 'onClick'");
        target.rlJoinAgent = Utils.castView(view, R.id.rl_join_agent, "field 'rlJoinAgent'", RelativeLayout.class);
        rlJoinAgentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qrcode, "field 'tvQrcode' and method 'onClick'");
        // The layout element with id tv_qrcode must be a LinearLayout to pass this cast.
        target.tvQrcode = Utils.castView(view, R.id.tv_qrcode, "field 'tvQrcode'", LinearLayout.class);
        tvQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivTopHead must be a SimpleDraweeView, like ivUserIcon.
        target.ivTopHead = Utils.findRequiredViewAsType(source, R.id.iv_top_head, "field 'ivTopHead'", SimpleDraweeView.class);
        target.rlAgentInfo = Utils.findRequiredViewAsType(source, R.id.rl_agent_info, "field 'rlAgentInfo'", RelativeLayout.class);
        // The description names only the method because no fragment field holds this view; it is
        // still required, so the id must exist in the layout.
        view = Utils.findRequiredView(source, R.id.tv_open_push, "method 'onClick'");
        tvOpenPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_agent, like the ids that follow, is bound for clicks alone.
        view = Utils.findRequiredView(source, R.id.ll_agent, "method 'onClick'");
        llAgentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set, "method 'onClick'");
        llSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_close_tip is bound for clicks alone, like the ids around it.
        view = Utils.findRequiredView(source, R.id.iv_close_tip, "method 'onClick'");
        ivCloseTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_to_cash is also bound for clicks alone, its listener kept only in tvToCashView.
        view = Utils.findRequiredView(source, R.id.tv_to_cash, "method 'onClick'");
        tvToCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
        llWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_overview, "method 'onClick'");
        llOverviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last click-only binding; this id differs from ll_fx_for_agent, which fills
        // tvForAgent above.
        view = Utils.findRequiredView(source, R.id.tv_fx_for_agent, "method 'onClick'");
        tvFxForAgentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * CallSuper requires any subclass binding that overrides unbind to call this one, so the
     * fields bound here are released too.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so a repeated call fails at once instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields drops its references to the destroyed view tree; fragment
        // code that reads these fields afterwards gets null.
        target.llUserInfo = null;
        target.llGetList = null;
        target.tvOrder = null;
        target.tvSqbLogin = null;
        target.checkVerion = null;
        target.tvAboutApp = null;
        target.tvVersion = null;
        target.tvWeb = null;
        target.webLine = null;
        target.tvHelp = null;
        target.llTuiTip = null;
        target.tvUserName = null;
        target.ivUserIcon = null;
        target.tvRoleState = null;
        target.tvRoleDesc = null;
        target.tvCashNum = null;
        target.tvToday = null;
        target.tvMonth = null;
        target.tvLastMonth = null;
        target.rlDoing = null;
        target.llNewRoad = null;
        target.llIconBg = null;
        target.ivRoleHead = null;
        target.ivRole = null;
        target.llComplete = null;
        target.tvCashTip = null;
        target.llQqNum = null;
        target.llWechatNum = null;
        target.tvQQNum = null;
        target.tvWechatNum = null;
        target.llMineItem = null;
        target.tvForAgent = null;
        target.activateBtn = null;
        target.llNum = null;
        target.numLine = null;
        target.tvTeamNum = null;
        target.llFxH5 = null;
        target.ivNewTip = null;
        target.rlJoinAgent = null;
        target.tvQrcode = null;
        target.ivTopHead = null;
        target.rlAgentInfo = null;

        // Listeners are removed through the private references because the target fields were
        // already nulled above; this also breaks the link from each view back to the fragment held
        // by the listener.
        llGetListView.setOnClickListener(null);
        llGetListView = null;
        tvOrderView.setOnClickListener(null);
        tvOrderView = null;
        tvSqbLoginView.setOnClickListener(null);
        tvSqbLoginView = null;
        checkVerionView.setOnClickListener(null);
        checkVerionView = null;
        tvWebView.setOnClickListener(null);
        tvWebView = null;
        tvHelpView.setOnClickListener(null);
        tvHelpView = null;
        ivUserIconView.setOnClickListener(null);
        ivUserIconView = null;
        llNewRoadView.setOnClickListener(null);
        llNewRoadView = null;
        llQqNumView.setOnClickListener(null);
        llQqNumView = null;
        llWechatNumView.setOnClickListener(null);
        llWechatNumView = null;
        activateBtnView.setOnClickListener(null);
        activateBtnView = null;
        rlJoinAgentView.setOnClickListener(null);
        rlJoinAgentView = null;
        tvQrcodeView.setOnClickListener(null);
        tvQrcodeView = null;
        // The click-only views are cleared the same way, though the fragment never held them.
        tvOpenPushView.setOnClickListener(null);
        tvOpenPushView = null;
        llAgentView.setOnClickListener(null);
        llAgentView = null;
        llSetView.setOnClickListener(null);
        llSetView = null;
        ivCloseTipView.setOnClickListener(null);
        ivCloseTipView = null;
        tvToCashView.setOnClickListener(null);
        tvToCashView = null;
        llWalletView.setOnClickListener(null);
        llWalletView = null;
        llOverviewView.setOnClickListener(null);
        llOverviewView = null;
        tvFxForAgentView.setOnClickListener(null);
        tvFxForAgentView = null;

        // Cleared last, since the guard at the top of unbind tests this field.
        this.target = null;
    }
}
