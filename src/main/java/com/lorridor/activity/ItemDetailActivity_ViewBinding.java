/*
 * Binds the item detail screen's views from a layout root onto fields of an ItemDetailActivity and
 * routes clicks on ten of those views to the activity's single onClick method. The constructor
 * does all lookups and listener wiring in one pass, so by the time it returns every bound field is
 * non-null. The binding keeps its own references to the clickable views, separate from the
 * activity's fields, because some clickable views have no activity field at all. unbind reverses
 * the work once: it clears the activity's fields, detaches every listener, then drops the target,
 * and a second call throws.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.ui.widget.ItemDetailScrollView;

/**
 * The generic bound lets the binding serve ItemDetailActivity or any subclass of it, writing
 * directly into the target's fields, which must therefore be visible to this package.
 */
public class ItemDetailActivity_ViewBinding<T extends ItemDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null here as its marker that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these View fields holds a view that received a click listener, kept so unbind can
   * detach the listener even after the matching target field has been nulled.
   */
  private View tvShowDetailView;

  private View tvGetCouponView;

  private View llShareView;

  private View ivShareView;

  private View ivBackView;

  private View ivTipCloseView;

  private View tvJumpJoinView;

  /**
   * This view, and the tv_again and ll_copy_tkl views below, are only clickable and have no target
   * field, so this field is the only reference through which their listener can later be removed.
   */
  private View llJumpBuyView;

  private View tvAgainView;

  private View llCopyTklView;

  /**
   * Must run on the main thread since it touches views and sets listeners; source is the root
   * whose hierarchy contains every id looked up here, and a missing id stops construction with an
   * exception naming the field or method that needed it.
   */
  @UiThread
  public ItemDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType both locates the view and checks it is a RecyclerView, failing with
    // the quoted description if the id is absent or the type differs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The lookup and cast are split here because the same view is needed three ways: assigned to
    // the target field, remembered for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onClick'");
    // castView checks the already-found view against TextView, so a layout that changes
    // tv_show_detail to another widget type fails here rather than later in the activity.
    target.tvShowDetail = Utils.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    tvShowDetailView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // handling has finished and the listener has been re-enabled, which guards onClick against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners forward to the same target.onClick, so that method must tell the
        // clicked view apart, for example by its id.
        target.onClick(p0);
      }
    });
    // The field names use the letter O where the ids use zero, as in tv_dec_03 bound to tvDecO3;
    // renaming either side requires matching the other.
    target.tvDecO3 = Utils.findRequiredViewAsType(source, R.id.tv_dec_03, "field 'tvDecO3'", TextView.class);
    target.tvDecO2 = Utils.findRequiredViewAsType(source, R.id.tv_dec_02, "field 'tvDecO2'", TextView.class);
    target.tvDecO1 = Utils.findRequiredViewAsType(source, R.id.tv_dec_01, "field 'tvDecO1'", TextView.class);
    target.icStatus03 = Utils.findRequiredViewAsType(source, R.id.ic_status_03, "field 'icStatus03'", ImageView.class);
    target.icStatus02 = Utils.findRequiredViewAsType(source, R.id.ic_status_02, "field 'icStatus02'", ImageView.class);
    target.icStatus01 = Utils.findRequiredViewAsType(source, R.id.ic_status_01, "field 'icStatus01'", ImageView.class);
    target.sdvShopRank = Utils.findRequiredViewAsType(source, R.id.sdv_shop_rank, "field 'sdvShopRank'", SimpleDraweeView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvRom = Utils.findRequiredViewAsType(source, R.id.tv_rom, "field 'tvRom'", TextView.class);
    target.llRom = Utils.findRequiredViewAsType(source, R.id.ll_rom, "field 'llRom'", LinearLayout.class);
    target.llShopScore = Utils.findRequiredViewAsType(source, R.id.ll_shop_score, "field 'llShopScore'", LinearLayout.class);
    target.tvLimitDate = Utils.findRequiredViewAsType(source, R.id.tv_limit_date, "field 'tvLimitDate'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'tvGetCoupon' and method 'onClick'");
    target.tvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    tvGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonthSale = Utils.findRequiredViewAsType(source, R.id.tv_month_Sales, "field 'tvMonthSale'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCopyTkl = Utils.findRequiredViewAsType(source, R.id.tv_copy_tkl, "field 'tvCopyTkl'", TextView.class);
    target.tvJumpBuy = Utils.findRequiredViewAsType(source, R.id.tv_jump_buy, "field 'tvJumpBuy'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.infinite_banner, "field 'banner'", InfiniteIndicatorLayout.class);
    // The ViewStub is bound before it is inflated; once inflated, the stub removes itself from the
    // hierarchy, so this field then refers to a detached view.
    target.vsCoupon = Utils.findRequiredViewAsType(source, R.id.vs_coupon, "field 'vsCoupon'", ViewStub.class);
    target.sliderBanner = Utils.findRequiredViewAsType(source, R.id.slider_banner, "field 'sliderBanner'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llShad = Utils.findRequiredViewAsType(source, R.id.ll_shad, "field 'llShad'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Note the offset pairing: sdv_flag1 goes to sdvFlag and sdv_flag2 goes to sdvFlag1.
    target.sdvFlag = Utils.findRequiredViewAsType(source, R.id.sdv_flag1, "field 'sdvFlag'", SimpleDraweeView.class);
    target.sdvFlag1 = Utils.findRequiredViewAsType(source, R.id.sdv_flag2, "field 'sdvFlag1'", SimpleDraweeView.class);
    target.llFloatView = Utils.findRequiredViewAsType(source, R.id.ll_float_view, "field 'llFloatView'", LinearLayout.class);
    target.tvFloatStr = Utils.findRequiredViewAsType(source, R.id.tv_float_str, "field 'tvFloatStr'", TextView.class);
    target.sdvFloatImg = Utils.findRequiredViewAsType(source, R.id.sdv_float_img, "field 'sdvFloatImg'", SimpleDraweeView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_item_detail_image, "field 'llImages'", LinearLayout.class);
    target.rlCouponView = Utils.findRequiredViewAsType(source, R.id.rl_coupon_view, "field 'rlCouponView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_do_share, "field 'tvShare'", TextView.class);
    target.tvAlonePrice = Utils.findRequiredViewAsType(source, R.id.tv_alone_price, "field 'tvAlonePrice'", TextView.class);
    target.tvPinPrice = Utils.findRequiredViewAsType(source, R.id.tv_pin_price, "field 'tvPinPrice'", TextView.class);
    target.tvOriginName = Utils.findRequiredViewAsType(source, R.id.origin_name, "field 'tvOriginName'", TextView.class);
    // The scroll view is bound as the app's ItemDetailScrollView subclass, so the layout must
    // declare that exact class or the type check fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ItemDetailScrollView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
    target.llDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetailInfo'", LinearLayout.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    // bot_body and bot_detail are bound as plain View with no type check, so any widget type in
    // the layout is accepted.
    target.botBody = Utils.findRequiredView(source, R.id.bot_body, "field 'botBody'");
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.botDetail = Utils.findRequiredView(source, R.id.bot_detail, "field 'botDetail'");
    target.llShadBg = Utils.findRequiredViewAsType(source, R.id.ll_shad_bg, "field 'llShadBg'", LinearLayout.class);
    target.llTipJoin = Utils.findRequiredViewAsType(source, R.id.ll_tip_join, "field 'llTipJoin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tip_close, "field 'ivTipClose' and method 'onClick'");
    target.ivTipClose = Utils.castView(view, R.id.iv_tip_close, "field 'ivTipClose'", ImageView.class);
    ivTipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_join_money, "field 'tvJoinMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_join, "field 'tvJumpJoin' and method 'onClick'");
    target.tvJumpJoin = Utils.castView(view, R.id.tv_jump_join, "field 'tvJumpJoin'", TextView.class);
    tvJumpJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description mentions only the method because no field is bound, so a missing ll_jump_buy
    // fails with a message pointing at onClick.
    view = Utils.findRequiredView(source, R.id.ll_jump_buy, "method 'onClick'");
    llJumpBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'onClick'");
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the ten click bindings; adding a new clickable view means adding a field, wiring it
    // here and clearing it in unbind.
    view = Utils.findRequiredView(source, R.id.ll_copy_tkl, "method 'onClick'");
    llCopyTklView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclass bindings that override unbind must call this implementation so the fields and
   * listeners set here are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the null check and all the clearing below work on one
    // reference even though this.target is reset at the end.
    T target = this.target;
    // A second unbind call fails here instead of throwing a NullPointerException partway through
    // the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields lets the views be collected once the activity no longer
    // needs them; the three click-only views have no field here.
    target.recyclerView = null;
    target.tvShowDetail = null;
    target.tvDecO3 = null;
    target.tvDecO2 = null;
    target.tvDecO1 = null;
    target.icStatus03 = null;
    target.icStatus02 = null;
    target.icStatus01 = null;
    target.sdvShopRank = null;
    target.tvShopName = null;
    target.tvRom = null;
    target.llRom = null;
    target.llShopScore = null;
    target.tvLimitDate = null;
    target.tvCouponPrice = null;
    target.tvGetCoupon = null;
    target.tvMonthSale = null;
    target.tvOriginPrice = null;
    target.tvPrice = null;
    target.tvScore = null;
    target.tvRecommend = null;
    target.tvTitle = null;
    target.tvCopyTkl = null;
    target.tvJumpBuy = null;
    target.banner = null;
    target.vsCoupon = null;
    target.sliderBanner = null;
    target.llEmpty = null;
    target.llShad = null;
    target.llShare = null;
    target.sdvFlag = null;
    target.sdvFlag1 = null;
    target.llFloatView = null;
    target.tvFloatStr = null;
    target.sdvFloatImg = null;
    target.llImages = null;
    target.rlCouponView = null;
    target.ivShare = null;
    target.tvShare = null;
    target.tvAlonePrice = null;
    target.tvPinPrice = null;
    target.tvOriginName = null;
    target.scrollView = null;
    target.rlTopbar = null;
    target.ivBack = null;
    target.llMenu = null;
    target.llBody = null;
    target.llDetailInfo = null;
    target.tvBody = null;
    target.botBody = null;
    target.tvDetail = null;
    target.botDetail = null;
    target.llShadBg = null;
    target.llTipJoin = null;
    target.ivTipClose = null;
    target.tvJoinMoney = null;
    target.tvJumpJoin = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from the view.
    tvShowDetailView.setOnClickListener(null);
    tvShowDetailView = null;
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTipCloseView.setOnClickListener(null);
    ivTipCloseView = null;
    tvJumpJoinView.setOnClickListener(null);
    tvJumpJoinView = null;
    llJumpBuyView.setOnClickListener(null);
    llJumpBuyView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    llCopyTklView.setOnClickListener(null);
    llCopyTklView = null;

    // Reset last, after all clearing succeeded, so it also arms the already-cleared check for any
    // later call.
    this.target = null;
  }
}
