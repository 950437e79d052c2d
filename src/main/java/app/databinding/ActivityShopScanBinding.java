/*
 * Binds the activity_shop_scan layout, whose root is a DrawerLayout, to typed final fields.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * each required child by id in a fixed order and casts each result to the field's declared widget
 * type. It then passes all views to the private constructor in one call. The root is used twice,
 * as rootView behind getRoot and as the public drawer field. Any absent id aborts the whole
 * binding, so no partly filled instance is created, and the fields never change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.teltario.jbp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code R.layout.activity_shop_scan}.
 */
public final class ActivityShopScanBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout instance as drawer, because bind casts the one root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class at this id. Callers needing more
   * than View methods must cast it themselves.
   */
  @NonNull
  public final View activitySaleRecordLine;

  /**
   * Not looked up by id: bind assigns the root itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView activityShopScanCalendarEnd;

  @NonNull
  public final ImageView activityShopScanCalendarStart;

  @NonNull
  public final TextView activityShopScanCommit;

  @NonNull
  public final EditText activityShopScanEtModel;

  @NonNull
  public final ImageView activityShopScanFilter;

  /**
   * FlexboxLayout comes from the Google flexbox library, which must therefore be on the classpath
   * for this class to load.
   */
  @NonNull
  public final FlexboxLayout activityShopScanFlProduct;

  @NonNull
  public final FlexboxLayout activityShopScanFlTag;

  /**
   * Each Button field is filled by a lookup whose result is cast to Button. The layout must
   * therefore declare a Button, or a subclass of it, at that id, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button activityShopScanLastMonth;

  @NonNull
  public final Button activityShopScanLastQuarter;

  @NonNull
  public final TextView activityShopScanModelTitle;

  @NonNull
  public final TextView activityShopScanProductTitle;

  @NonNull
  public final RelativeLayout activityShopScanRecord;

  @NonNull
  public final TextView activityShopScanRecordTitle;

  /**
   * Plain View like activitySaleRecordLine; bind only checks that it exists in the tree.
   */
  @NonNull
  public final View activityShopScanRecordTitleLine;

  @NonNull
  public final TextView activityShopScanReset;

  @NonNull
  public final RelativeLayout activityShopScanStatistic;

  @NonNull
  public final TextView activityShopScanStatisticTitle;

  @NonNull
  public final View activityShopScanStatisticTitleLine;

  @NonNull
  public final TextView activityShopScanTagTitle;

  @NonNull
  public final Button activityShopScanThisMonth;

  @NonNull
  public final Button activityShopScanThisQuarter;

  @NonNull
  public final RelativeLayout activityShopScanTimeEnd;

  @NonNull
  public final RelativeLayout activityShopScanTimeStart;

  @NonNull
  public final TextView activityShopScanTvEndTime;

  @NonNull
  public final TextView activityShopScanTvStartTime;

  /**
   * Both list fields are UltimateRecyclerView instances from the library of that name, not plain
   * RecyclerView. The layout must use that class at both ids.
   */
  @NonNull
  public final UltimateRecyclerView activityShopScanUrvRecord;

  @NonNull
  public final UltimateRecyclerView activityShopScanUrvStatistic;

  @NonNull
  public final ImageView ivBack;

  /**
   * The lookup for this id searches only this binding's own tree, so the same id in other layouts
   * causes no clash.
   */
  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check first. The parameter order must match the argument order at the end of bind: many
   * neighbours share a type, so a swap would still compile.
   */
  private ActivityShopScanBinding(@NonNull DrawerLayout rootView,
      @NonNull View activitySaleRecordLine, @NonNull DrawerLayout drawer,
      @NonNull ImageView activityShopScanCalendarEnd,
      @NonNull ImageView activityShopScanCalendarStart, @NonNull TextView activityShopScanCommit,
      @NonNull EditText activityShopScanEtModel, @NonNull ImageView activityShopScanFilter,
      @NonNull FlexboxLayout activityShopScanFlProduct,
      @NonNull FlexboxLayout activityShopScanFlTag, @NonNull Button activityShopScanLastMonth,
      @NonNull Button activityShopScanLastQuarter, @NonNull TextView activityShopScanModelTitle,
      @NonNull TextView activityShopScanProductTitle,
      @NonNull RelativeLayout activityShopScanRecord,
      @NonNull TextView activityShopScanRecordTitle,
      @NonNull View activityShopScanRecordTitleLine, @NonNull TextView activityShopScanReset,
      @NonNull RelativeLayout activityShopScanStatistic,
      @NonNull TextView activityShopScanStatisticTitle,
      @NonNull View activityShopScanStatisticTitleLine, @NonNull TextView activityShopScanTagTitle,
      @NonNull Button activityShopScanThisMonth, @NonNull Button activityShopScanThisQuarter,
      @NonNull RelativeLayout activityShopScanTimeEnd,
      @NonNull RelativeLayout activityShopScanTimeStart,
      @NonNull TextView activityShopScanTvEndTime,
      @NonNull TextView activityShopScanTvStartTime,
      @NonNull UltimateRecyclerView activityShopScanUrvRecord,
      @NonNull UltimateRecyclerView activityShopScanUrvStatistic, @NonNull ImageView ivBack,
      @NonNull LinearLayout llNetworkUnavailableTip) {
    this.rootView = rootView;
    this.activitySaleRecordLine = activitySaleRecordLine;
    this.drawer = drawer;
    this.activityShopScanCalendarEnd = activityShopScanCalendarEnd;
    this.activityShopScanCalendarStart = activityShopScanCalendarStart;
    this.activityShopScanCommit = activityShopScanCommit;
    this.activityShopScanEtModel = activityShopScanEtModel;
    this.activityShopScanFilter = activityShopScanFilter;
    this.activityShopScanFlProduct = activityShopScanFlProduct;
    this.activityShopScanFlTag = activityShopScanFlTag;
    this.activityShopScanLastMonth = activityShopScanLastMonth;
    this.activityShopScanLastQuarter = activityShopScanLastQuarter;
    this.activityShopScanModelTitle = activityShopScanModelTitle;
    this.activityShopScanProductTitle = activityShopScanProductTitle;
    this.activityShopScanRecord = activityShopScanRecord;
    this.activityShopScanRecordTitle = activityShopScanRecordTitle;
    this.activityShopScanRecordTitleLine = activityShopScanRecordTitleLine;
    this.activityShopScanReset = activityShopScanReset;
    this.activityShopScanStatistic = activityShopScanStatistic;
    this.activityShopScanStatisticTitle = activityShopScanStatisticTitle;
    this.activityShopScanStatisticTitleLine = activityShopScanStatisticTitleLine;
    this.activityShopScanTagTitle = activityShopScanTagTitle;
    this.activityShopScanThisMonth = activityShopScanThisMonth;
    this.activityShopScanThisQuarter = activityShopScanThisQuarter;
    this.activityShopScanTimeEnd = activityShopScanTimeEnd;
    this.activityShopScanTimeStart = activityShopScanTimeStart;
    this.activityShopScanTvEndTime = activityShopScanTvEndTime;
    this.activityShopScanTvStartTime = activityShopScanTvStartTime;
    this.activityShopScanUrvRecord = activityShopScanUrvRecord;
    this.activityShopScanUrvStatistic = activityShopScanUrvStatistic;
    this.ivBack = ivBack;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers can use drawer methods without
   * a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and the add happens explicitly below; parent still
    // supplies the root's layout params. With attachToParent true, parent must be non-null, or the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_shop_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required id is missing, the new root is therefore already
    // attached to parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityShopScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is updated before each lookup. When a lookup returns null, the labelled break leaves id
      // holding exactly the resource that was not found.
      id = R.id.activity_sale_record_line;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when no descendant carries the id.
      View activitySaleRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (activitySaleRecordLine == null) {
        break missingId;
      }

      // This cast comes after the first lookup. If activity_sale_record_line is absent, the
      // missing-view NullPointerException is thrown first; a non-DrawerLayout root surfaces as
      // ClassCastException only after that view was found.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // Each block from here repeats the same steps: set id, look up, break if null. New views
      // must follow that pattern to keep the reported id accurate.
      id = R.id.activity_shop_scan_calendar_end;
      ImageView activityShopScanCalendarEnd = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanCalendarEnd == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_calendar_start;
      ImageView activityShopScanCalendarStart = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanCalendarStart == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_commit;
      TextView activityShopScanCommit = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanCommit == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_et_model;
      EditText activityShopScanEtModel = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanEtModel == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_filter;
      ImageView activityShopScanFilter = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanFilter == null) {
        break missingId;
      }

      // The generic result is cast to FlexboxLayout at this assignment. A view of another class at
      // this id therefore throws ClassCastException rather than breaking out.
      id = R.id.activity_shop_scan_fl_product;
      FlexboxLayout activityShopScanFlProduct = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanFlProduct == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_fl_tag;
      FlexboxLayout activityShopScanFlTag = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanFlTag == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_last_month;
      Button activityShopScanLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanLastMonth == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_last_quarter;
      Button activityShopScanLastQuarter = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanLastQuarter == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_model_title;
      TextView activityShopScanModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanModelTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_product_title;
      TextView activityShopScanProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanProductTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_record;
      RelativeLayout activityShopScanRecord = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanRecord == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_record_title;
      TextView activityShopScanRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanRecordTitle == null) {
        break missingId;
      }

      // Example: if activity_shop_scan_record_title_line is absent, id holds
      // R.id.activity_shop_scan_record_title_line when the break fires. The message then ends with
      // the package:id/activity_shop_scan_record_title_line name built below.
      id = R.id.activity_shop_scan_record_title_line;
      View activityShopScanRecordTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanRecordTitleLine == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_reset;
      TextView activityShopScanReset = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanReset == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_statistic;
      RelativeLayout activityShopScanStatistic = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanStatistic == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_statistic_title;
      TextView activityShopScanStatisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanStatisticTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_statistic_title_line;
      View activityShopScanStatisticTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanStatisticTitleLine == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_tag_title;
      TextView activityShopScanTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanTagTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_this_month;
      Button activityShopScanThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanThisMonth == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_this_quarter;
      Button activityShopScanThisQuarter = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanThisQuarter == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_time_end;
      RelativeLayout activityShopScanTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanTimeEnd == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_time_start;
      RelativeLayout activityShopScanTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanTimeStart == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_tv_end_time;
      TextView activityShopScanTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanTvEndTime == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_tv_start_time;
      TextView activityShopScanTvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanTvStartTime == null) {
        break missingId;
      }

      // Both list lookups expect UltimateRecyclerView, so a plain RecyclerView at either id fails
      // the cast.
      id = R.id.activity_shop_scan_urv_record;
      UltimateRecyclerView activityShopScanUrvRecord = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanUrvRecord == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_urv_statistic;
      UltimateRecyclerView activityShopScanUrvStatistic = ViewBindings.findChildViewById(rootView, id);
      if (activityShopScanUrvStatistic == null) {
        break missingId;
      }

      // iv_back and ll_network_unavailable_tip lack the activity_shop_scan prefix, but they are
      // still resolved only within this tree.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again here for the root field,
      // while drawer already holds the same object.
      return new ActivityShopScanBinding((DrawerLayout) rootView, activitySaleRecordLine, drawer,
          activityShopScanCalendarEnd, activityShopScanCalendarStart, activityShopScanCommit,
          activityShopScanEtModel, activityShopScanFilter, activityShopScanFlProduct,
          activityShopScanFlTag, activityShopScanLastMonth, activityShopScanLastQuarter,
          activityShopScanModelTitle, activityShopScanProductTitle, activityShopScanRecord,
          activityShopScanRecordTitle, activityShopScanRecordTitleLine, activityShopScanReset,
          activityShopScanStatistic, activityShopScanStatisticTitle,
          activityShopScanStatisticTitleLine, activityShopScanTagTitle, activityShopScanThisMonth,
          activityShopScanThisQuarter, activityShopScanTimeEnd, activityShopScanTimeStart,
          activityShopScanTvEndTime, activityShopScanTvStartTime, activityShopScanUrvRecord,
          activityShopScanUrvStatistic, ivBack, llNetworkUnavailableTip);
    }
    // Reached only through a break, so id is the last value set above. getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a readable name marks a layout that lacks a required view. The
    // fields themselves are never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
