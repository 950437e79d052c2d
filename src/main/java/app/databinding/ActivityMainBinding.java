/*
 * Wraps the view tree inflated from the activity_main layout and holds a typed reference to each
 * of its named child views, so callers reach them without repeated id lookups. The inflate
 * overloads build the tree and can attach it to a parent, then hand the root to bind. bind finds
 * every listed id in a fixed order, and the private constructor copies the results into public
 * final fields. The top view must be a DrawerLayout and every listed id must exist below it, or
 * bind throws and no binding is returned. An instance holds nothing but these references, and none
 * of them change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.teltario.jbp.view.AutoSizeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import com.weigan.loopview.LoopView;
import com.youth.banner.Banner;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout. All 69
 * public fields are filled once by the constructor: 68 come from id lookups in bind, and
 * activityMainDrawer comes from the root itself.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that activityMainDrawer
   * references, because bind supplies the root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field is final and non-null after bind returns, because bind throws rather than
   * pass a null to the constructor. Callers can use the fields without null checks for as long as
   * they hold the binding.
   */
  @NonNull
  public final Banner activityMainBanner;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View activityMainDivide;

  /**
   * Not found by id. bind casts the root view to DrawerLayout for this field, so
   * activityMainDrawer == getRoot() always holds.
   */
  @NonNull
  public final DrawerLayout activityMainDrawer;

  @NonNull
  public final ImageView activityMainIvMessage;

  /**
   * The declared type is the one bind checks against. If the layout places any other view class
   * under activity_main_iv_person_info, bind fails with ClassCastException instead of returning a
   * binding.
   */
  @NonNull
  public final SimpleDraweeView activityMainIvPersonInfo;

  @NonNull
  public final ImageView activityMainIvShopSelect;

  @NonNull
  public final LinearLayout activityMainLlAddressManagement;

  @NonNull
  public final LinearLayout activityMainLlCustomerService;

  @NonNull
  public final LinearLayout activityMainLlMainPage;

  @NonNull
  public final LinearLayout activityMainLlMyShop;

  @NonNull
  public final LinearLayout activityMainLlSalerList;

  @NonNull
  public final LinearLayout activityMainLlSetting;

  @NonNull
  public final LinearLayout activityMainLlShopSale;

  @NonNull
  public final LinearLayout activityMainLlShopSaleinfo;

  @NonNull
  public final LinearLayout activityMainLlShopSelector;

  @NonNull
  public final LinearLayout activityMainLlViewGroup;

  @NonNull
  public final LoopView activityMainLoopView;

  /**
   * Uses the Material components NavigationView. The view under activity_main_nav_view must be
   * that class or a subclass of it.
   */
  @NonNull
  public final NavigationView activityMainNavView;

  @NonNull
  public final View activityMainOverlay;

  @NonNull
  public final RelativeLayout activityMainRlShopScore;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout element under
   * activity_main_toolbar must match this class, or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar activityMainToolbar;

  @NonNull
  public final TextView activityMainTvCancel;

  @NonNull
  public final TextView activityMainTvConfirm;

  @NonNull
  public final AutoSizeTextView activityMainTvPersonalIntegral;

  @NonNull
  public final TextView activityMainTvPersonalPhone;

  @NonNull
  public final TextView activityMainTvShopName;

  @NonNull
  public final AutoSizeTextView astvPersonalScore;

  @NonNull
  public final AutoSizeTextView astvStoreScore;

  @NonNull
  public final ConstraintLayout conlStaticBannerContainer;

  @NonNull
  public final LinearLayout diyXcx;

  /**
   * Typed as the platform android.widget.GridLayout. The element under gl_panel must be that class
   * or a subclass of it, and an androidx GridLayout would fail the cast in bind.
   */
  @NonNull
  public final GridLayout glPanel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEworld;

  @NonNull
  public final ImageView ivIconMessage;

  @NonNull
  public final ImageView ivItnews;

  @NonNull
  public final ImageView ivNewShop;

  @NonNull
  public final ImageView ivPangshifu;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final LinearLayout llActCenter;

  @NonNull
  public final LinearLayout llActUpload;

  @NonNull
  public final LinearLayout llAssistant;

  @NonNull
  public final LinearLayout llBannerContainer;

  @NonNull
  public final LinearLayout llBatchScan;

  @NonNull
  public final LinearLayout llCyberday;

  @NonNull
  public final LinearLayout llExpress;

  @NonNull
  public final LinearLayout llLimitActContainer;

  @NonNull
  public final LinearLayout llLottery;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMarket;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llMiaosha;

  @NonNull
  public final LinearLayout llMultiScan;

  @NonNull
  public final LinearLayout llMyScan;

  @NonNull
  public final LinearLayout llMyStore;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  @NonNull
  public final LinearLayout llPersonalScoreContainer;

  @NonNull
  public final LinearLayout llPromote;

  @NonNull
  public final LinearLayout llQss;

  @NonNull
  public final LinearLayout llSaleScan;

  @NonNull
  public final LinearLayout llShopProduct;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final RelativeLayout rlPersonalScore;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvPersonalScore;

  @NonNull
  public final TextView tvPersonalScoreLabel;

  @NonNull
  public final TextView tvStoreScoreLabel;

  /**
   * Typed as a plain View, like activityMainDivide and activityMainOverlay. Callers get only View
   * methods on it.
   */
  @NonNull
  public final View viewUnderlineSaleList;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * first. The constructor just copies each argument into the field of the same name. Many
   * neighbouring parameters share a type, often LinearLayout, so a swapped pair in the call from
   * bind would still compile and quietly bind the wrong views.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull Banner activityMainBanner,
      @NonNull View activityMainDivide, @NonNull DrawerLayout activityMainDrawer,
      @NonNull ImageView activityMainIvMessage, @NonNull SimpleDraweeView activityMainIvPersonInfo,
      @NonNull ImageView activityMainIvShopSelect,
      @NonNull LinearLayout activityMainLlAddressManagement,
      @NonNull LinearLayout activityMainLlCustomerService,
      @NonNull LinearLayout activityMainLlMainPage, @NonNull LinearLayout activityMainLlMyShop,
      @NonNull LinearLayout activityMainLlSalerList, @NonNull LinearLayout activityMainLlSetting,
      @NonNull LinearLayout activityMainLlShopSale,
      @NonNull LinearLayout activityMainLlShopSaleinfo,
      @NonNull LinearLayout activityMainLlShopSelector, @NonNull LinearLayout activityMainLlViewGroup,
      @NonNull LoopView activityMainLoopView, @NonNull NavigationView activityMainNavView,
      @NonNull View activityMainOverlay, @NonNull RelativeLayout activityMainRlShopScore,
      @NonNull Toolbar activityMainToolbar, @NonNull TextView activityMainTvCancel,
      @NonNull TextView activityMainTvConfirm,
      @NonNull AutoSizeTextView activityMainTvPersonalIntegral,
      @NonNull TextView activityMainTvPersonalPhone, @NonNull TextView activityMainTvShopName,
      @NonNull AutoSizeTextView astvPersonalScore, @NonNull AutoSizeTextView astvStoreScore,
      @NonNull ConstraintLayout conlStaticBannerContainer, @NonNull LinearLayout diyXcx,
      @NonNull GridLayout glPanel, @NonNull ImageView ivBack, @NonNull ImageView ivEworld,
      @NonNull ImageView ivIconMessage, @NonNull ImageView ivItnews, @NonNull ImageView ivNewShop,
      @NonNull ImageView ivPangshifu, @NonNull ImageView ivQa, @NonNull LinearLayout llActCenter,
      @NonNull LinearLayout llActUpload, @NonNull LinearLayout llAssistant,
      @NonNull LinearLayout llBannerContainer, @NonNull LinearLayout llBatchScan,
      @NonNull LinearLayout llCyberday, @NonNull LinearLayout llExpress,
      @NonNull LinearLayout llLimitActContainer, @NonNull LinearLayout llLottery,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llMarket, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llMiaosha, @NonNull LinearLayout llMultiScan,
      @NonNull LinearLayout llMyScan, @NonNull LinearLayout llMyStore,
      @NonNull LinearLayout llNetworkUnavailableTip,
      @NonNull LinearLayout llPersonalScoreContainer, @NonNull LinearLayout llPromote,
      @NonNull LinearLayout llQss, @NonNull LinearLayout llSaleScan,
      @NonNull LinearLayout llShopProduct, @NonNull LinearLayout llStore,
      @NonNull RelativeLayout rlPersonalScore, @NonNull RelativeLayout rlSelect,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvPersonalScore,
      @NonNull TextView tvPersonalScoreLabel, @NonNull TextView tvStoreScoreLabel,
      @NonNull View viewUnderlineSaleList) {
    // rootView and activityMainDrawer, assigned next, receive the same DrawerLayout object from
    // bind.
    this.rootView = rootView;
    this.activityMainBanner = activityMainBanner;
    this.activityMainDivide = activityMainDivide;
    this.activityMainDrawer = activityMainDrawer;
    this.activityMainIvMessage = activityMainIvMessage;
    this.activityMainIvPersonInfo = activityMainIvPersonInfo;
    this.activityMainIvShopSelect = activityMainIvShopSelect;
    this.activityMainLlAddressManagement = activityMainLlAddressManagement;
    this.activityMainLlCustomerService = activityMainLlCustomerService;
    this.activityMainLlMainPage = activityMainLlMainPage;
    this.activityMainLlMyShop = activityMainLlMyShop;
    this.activityMainLlSalerList = activityMainLlSalerList;
    this.activityMainLlSetting = activityMainLlSetting;
    this.activityMainLlShopSale = activityMainLlShopSale;
    this.activityMainLlShopSaleinfo = activityMainLlShopSaleinfo;
    this.activityMainLlShopSelector = activityMainLlShopSelector;
    this.activityMainLlViewGroup = activityMainLlViewGroup;
    this.activityMainLoopView = activityMainLoopView;
    this.activityMainNavView = activityMainNavView;
    this.activityMainOverlay = activityMainOverlay;
    this.activityMainRlShopScore = activityMainRlShopScore;
    this.activityMainToolbar = activityMainToolbar;
    this.activityMainTvCancel = activityMainTvCancel;
    this.activityMainTvConfirm = activityMainTvConfirm;
    this.activityMainTvPersonalIntegral = activityMainTvPersonalIntegral;
    this.activityMainTvPersonalPhone = activityMainTvPersonalPhone;
    this.activityMainTvShopName = activityMainTvShopName;
    this.astvPersonalScore = astvPersonalScore;
    this.astvStoreScore = astvStoreScore;
    this.conlStaticBannerContainer = conlStaticBannerContainer;
    this.diyXcx = diyXcx;
    this.glPanel = glPanel;
    this.ivBack = ivBack;
    this.ivEworld = ivEworld;
    this.ivIconMessage = ivIconMessage;
    this.ivItnews = ivItnews;
    this.ivNewShop = ivNewShop;
    this.ivPangshifu = ivPangshifu;
    this.ivQa = ivQa;
    this.llActCenter = llActCenter;
    this.llActUpload = llActUpload;
    this.llAssistant = llAssistant;
    this.llBannerContainer = llBannerContainer;
    this.llBatchScan = llBatchScan;
    this.llCyberday = llCyberday;
    this.llExpress = llExpress;
    this.llLimitActContainer = llLimitActContainer;
    this.llLottery = llLottery;
    this.llMain = llMain;
    this.llMarket = llMarket;
    this.llMessage = llMessage;
    this.llMiaosha = llMiaosha;
    this.llMultiScan = llMultiScan;
    this.llMyScan = llMyScan;
    this.llMyStore = llMyStore;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.llPersonalScoreContainer = llPersonalScoreContainer;
    this.llPromote = llPromote;
    this.llQss = llQss;
    this.llSaleScan = llSaleScan;
    this.llShopProduct = llShopProduct;
    this.llStore = llStore;
    this.rlPersonalScore = rlPersonalScore;
    this.rlSelect = rlSelect;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvPersonalScore = tvPersonalScore;
    this.tvPersonalScoreLabel = tvPersonalScoreLabel;
    this.tvStoreScoreLabel = tvStoreScoreLabel;
    this.viewUnderlineSaleList = viewUnderlineSaleList;
  }

  /**
   * The narrowed return type DrawerLayout is a legal covariant override of ViewBinding.getRoot,
   * which returns View. Callers that need drawer methods therefore skip a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the view that bind received, whether the tree came from inflate or was built by the
    // caller and passed straight to bind.
    return rootView;
  }

  /**
   * Form with no parent. The tree is inflated unattached and without layout params taken from a
   * parent, so the caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. That combination never reaches the
    // addView call, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Use this form when the tree goes inside an existing ViewGroup. The parent then supplies the
   * LayoutParams for the inflated root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attachToParent is true. LayoutInflater then returns
    // the layout's own root rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching by hand after inflation keeps root pointing at the new tree. parent is marked
    // nullable, but null with attachToParent true throws NullPointerException here, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If an id is missing, the exception is thrown after the
    // view has already been added to parent.
    return bind(root);
  }

  /**
   * Validates and collects all required children in one pass. This is the only path that creates
   * an instance, so a returned binding always has every field set. The id order is fixed, and when
   * several views are missing, that order decides which one the exception names.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still held in `id`.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw with a single break.
    // Reaching the end of the block always returns, so the two statements after it run only when
    // some view was not found.
    missingId: {
      // id is reassigned before every lookup, so at each break it names exactly the view that was
      // not found. Example: if activity_main_banner is found but activity_main_divide is not, id
      // holds R.id.activity_main_divide when control leaves the block.
      id = R.id.activity_main_banner;
      // findChildViewById is generic, and the local's declared type fixes the class expected. A
      // view of an unrelated class under this id raises ClassCastException on this assignment, not
      // the NullPointerException at the end. The lookup covers the views below rootView.
      Banner activityMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityMainBanner == null) {
        break missingId;
      }

      id = R.id.activity_main_divide;
      View activityMainDivide = ViewBindings.findChildViewById(rootView, id);
      if (activityMainDivide == null) {
        break missingId;
      }

      // The drawer is the root itself, so there is no lookup or null check. The cast throws
      // ClassCastException if the layout's top element is not a DrawerLayout, before any of the
      // later ids are checked.
      DrawerLayout activityMainDrawer = (DrawerLayout) rootView;

      // R.id fields are compile-time constants. If an id is removed from the layout, the build
      // fails here rather than at run time. If an id still exists but is not under this root, the
      // null check catches it.
      id = R.id.activity_main_iv_message;
      ImageView activityMainIvMessage = ViewBindings.findChildViewById(rootView, id);
      if (activityMainIvMessage == null) {
        break missingId;
      }

      id = R.id.activity_main_iv_person_info;
      SimpleDraweeView activityMainIvPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityMainIvPersonInfo == null) {
        break missingId;
      }

      id = R.id.activity_main_iv_shop_select;
      ImageView activityMainIvShopSelect = ViewBindings.findChildViewById(rootView, id);
      if (activityMainIvShopSelect == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_address_management;
      LinearLayout activityMainLlAddressManagement = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlAddressManagement == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_customer_service;
      LinearLayout activityMainLlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlCustomerService == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_main_page;
      LinearLayout activityMainLlMainPage = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlMainPage == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_my_shop;
      LinearLayout activityMainLlMyShop = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlMyShop == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_saler_list;
      LinearLayout activityMainLlSalerList = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlSalerList == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_setting;
      LinearLayout activityMainLlSetting = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlSetting == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_shop_sale;
      LinearLayout activityMainLlShopSale = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlShopSale == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_shop_saleinfo;
      LinearLayout activityMainLlShopSaleinfo = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlShopSaleinfo == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_shop_selector;
      LinearLayout activityMainLlShopSelector = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlShopSelector == null) {
        break missingId;
      }

      id = R.id.activity_main_ll_viewGroup;
      LinearLayout activityMainLlViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLlViewGroup == null) {
        break missingId;
      }

      // The id is written exactly as declared, mixing camelCase with underscores, as is
      // activity_main_ll_viewGroup above. Renaming it in the layout requires the same rename here.
      id = R.id.activity_main_loopView;
      LoopView activityMainLoopView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainLoopView == null) {
        break missingId;
      }

      id = R.id.activity_main_nav_view;
      NavigationView activityMainNavView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainNavView == null) {
        break missingId;
      }

      id = R.id.activity_main_overlay;
      View activityMainOverlay = ViewBindings.findChildViewById(rootView, id);
      if (activityMainOverlay == null) {
        break missingId;
      }

      id = R.id.activity_main_rl_shop_score;
      RelativeLayout activityMainRlShopScore = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRlShopScore == null) {
        break missingId;
      }

      id = R.id.activity_main_toolbar;
      Toolbar activityMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainToolbar == null) {
        break missingId;
      }

      id = R.id.activity_main_tv_cancel;
      TextView activityMainTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTvCancel == null) {
        break missingId;
      }

      id = R.id.activity_main_tv_confirm;
      TextView activityMainTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTvConfirm == null) {
        break missingId;
      }

      id = R.id.activity_main_tv_personal_integral;
      // The type comes from the app's own view package. The view under
      // activity_main_tv_personal_integral must be that exact class or a subclass of it.
      AutoSizeTextView activityMainTvPersonalIntegral = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTvPersonalIntegral == null) {
        break missingId;
      }

      id = R.id.activity_main_tv_personal_phone;
      TextView activityMainTvPersonalPhone = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTvPersonalPhone == null) {
        break missingId;
      }

      id = R.id.activity_main_tv_shop_name;
      TextView activityMainTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTvShopName == null) {
        break missingId;
      }

      id = R.id.astv_personal_score;
      AutoSizeTextView astvPersonalScore = ViewBindings.findChildViewById(rootView, id);
      if (astvPersonalScore == null) {
        break missingId;
      }

      id = R.id.astv_store_score;
      AutoSizeTextView astvStoreScore = ViewBindings.findChildViewById(rootView, id);
      if (astvStoreScore == null) {
        break missingId;
      }

      id = R.id.conl_static_banner_container;
      ConstraintLayout conlStaticBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (conlStaticBannerContainer == null) {
        break missingId;
      }

      id = R.id.diy_xcx;
      LinearLayout diyXcx = ViewBindings.findChildViewById(rootView, id);
      if (diyXcx == null) {
        break missingId;
      }

      // Any null result breaks at once, so later ids such as iv_back are never searched after an
      // earlier miss. Lookups cost nothing beyond the first failure.
      id = R.id.gl_panel;
      GridLayout glPanel = ViewBindings.findChildViewById(rootView, id);
      if (glPanel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_eworld;
      ImageView ivEworld = ViewBindings.findChildViewById(rootView, id);
      if (ivEworld == null) {
        break missingId;
      }

      id = R.id.iv_icon_message;
      ImageView ivIconMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMessage == null) {
        break missingId;
      }

      id = R.id.iv_itnews;
      ImageView ivItnews = ViewBindings.findChildViewById(rootView, id);
      if (ivItnews == null) {
        break missingId;
      }

      id = R.id.iv_new_shop;
      ImageView ivNewShop = ViewBindings.findChildViewById(rootView, id);
      if (ivNewShop == null) {
        break missingId;
      }

      id = R.id.iv_pangshifu;
      ImageView ivPangshifu = ViewBindings.findChildViewById(rootView, id);
      if (ivPangshifu == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.ll_act_center;
      LinearLayout llActCenter = ViewBindings.findChildViewById(rootView, id);
      if (llActCenter == null) {
        break missingId;
      }

      id = R.id.ll_act_upload;
      LinearLayout llActUpload = ViewBindings.findChildViewById(rootView, id);
      if (llActUpload == null) {
        break missingId;
      }

      id = R.id.ll_assistant;
      LinearLayout llAssistant = ViewBindings.findChildViewById(rootView, id);
      if (llAssistant == null) {
        break missingId;
      }

      id = R.id.ll_banner_container;
      LinearLayout llBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBannerContainer == null) {
        break missingId;
      }

      id = R.id.ll_batch_scan;
      LinearLayout llBatchScan = ViewBindings.findChildViewById(rootView, id);
      if (llBatchScan == null) {
        break missingId;
      }

      id = R.id.ll_cyberday;
      LinearLayout llCyberday = ViewBindings.findChildViewById(rootView, id);
      if (llCyberday == null) {
        break missingId;
      }

      id = R.id.ll_express;
      LinearLayout llExpress = ViewBindings.findChildViewById(rootView, id);
      if (llExpress == null) {
        break missingId;
      }

      id = R.id.ll_limit_act_container;
      LinearLayout llLimitActContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLimitActContainer == null) {
        break missingId;
      }

      id = R.id.ll_lottery;
      LinearLayout llLottery = ViewBindings.findChildViewById(rootView, id);
      if (llLottery == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_market;
      LinearLayout llMarket = ViewBindings.findChildViewById(rootView, id);
      if (llMarket == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_miaosha;
      LinearLayout llMiaosha = ViewBindings.findChildViewById(rootView, id);
      if (llMiaosha == null) {
        break missingId;
      }

      id = R.id.ll_multi_scan;
      LinearLayout llMultiScan = ViewBindings.findChildViewById(rootView, id);
      if (llMultiScan == null) {
        break missingId;
      }

      id = R.id.ll_my_scan;
      LinearLayout llMyScan = ViewBindings.findChildViewById(rootView, id);
      if (llMyScan == null) {
        break missingId;
      }

      id = R.id.ll_my_store;
      LinearLayout llMyStore = ViewBindings.findChildViewById(rootView, id);
      if (llMyStore == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.ll_personal_score_container;
      LinearLayout llPersonalScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalScoreContainer == null) {
        break missingId;
      }

      id = R.id.ll_promote;
      LinearLayout llPromote = ViewBindings.findChildViewById(rootView, id);
      if (llPromote == null) {
        break missingId;
      }

      id = R.id.ll_qss;
      LinearLayout llQss = ViewBindings.findChildViewById(rootView, id);
      if (llQss == null) {
        break missingId;
      }

      id = R.id.ll_sale_scan;
      LinearLayout llSaleScan = ViewBindings.findChildViewById(rootView, id);
      if (llSaleScan == null) {
        break missingId;
      }

      id = R.id.ll_shop_product;
      LinearLayout llShopProduct = ViewBindings.findChildViewById(rootView, id);
      if (llShopProduct == null) {
        break missingId;
      }

      id = R.id.ll_store;
      LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.rl_personal_score;
      RelativeLayout rlPersonalScore = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalScore == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      // textView2 and textView3 are required like every other id here. A layout without them fails
      // bind even if no caller ever reads these fields.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_personal_score;
      TextView tvPersonalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalScore == null) {
        break missingId;
      }

      id = R.id.tv_personal_score_label;
      TextView tvPersonalScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalScoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_store_score_label;
      TextView tvStoreScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreScoreLabel == null) {
        break missingId;
      }

      // Last of the 68 id checks. Getting past it means every lookup succeeded and none of the
      // locals passed below is null.
      id = R.id.view_underline_sale_list;
      View viewUnderlineSaleList = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderlineSaleList == null) {
        break missingId;
      }

      // The root appears twice in the argument list: cast here for the private rootView, and
      // already cast above as activityMainDrawer. The argument order must follow the constructor's
      // parameter list exactly.
      return new ActivityMainBinding((DrawerLayout) rootView, activityMainBanner, activityMainDivide,
          activityMainDrawer, activityMainIvMessage, activityMainIvPersonInfo,
          activityMainIvShopSelect, activityMainLlAddressManagement,
          activityMainLlCustomerService, activityMainLlMainPage, activityMainLlMyShop,
          activityMainLlSalerList, activityMainLlSetting, activityMainLlShopSale,
          activityMainLlShopSaleinfo, activityMainLlShopSelector, activityMainLlViewGroup,
          activityMainLoopView, activityMainNavView, activityMainOverlay, activityMainRlShopScore,
          activityMainToolbar, activityMainTvCancel, activityMainTvConfirm,
          activityMainTvPersonalIntegral, activityMainTvPersonalPhone, activityMainTvShopName,
          astvPersonalScore, astvStoreScore, conlStaticBannerContainer, diyXcx, glPanel, ivBack,
          ivEworld, ivIconMessage, ivItnews, ivNewShop, ivPangshifu, ivQa, llActCenter, llActUpload,
          llAssistant, llBannerContainer, llBatchScan, llCyberday, llExpress, llLimitActContainer,
          llLottery, llMain, llMarket, llMessage, llMiaosha, llMultiScan, llMyScan, llMyStore,
          llNetworkUnavailableTip, llPersonalScoreContainer, llPromote, llQss, llSaleScan,
          llShopProduct, llStore, rlPersonalScore, rlSelect, textView2, textView3, tvPersonalScore,
          tvPersonalScoreLabel, tvStoreScoreLabel, viewUnderlineSaleList);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the layout id itself rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required view was absent. The message carries the
    // resource name of the first missing id in bind's order, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
