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

import a.i0_2;
import a.j0_2;
import u.b_2;
import u.c_2;

/**
 * A view binding class for the layout {@code R.layout.activity_shop_scan}.
 */
public final class ActivityShopScanBinding implements b_2 {
  /**
   * Holds the drawer root and thirty child views of the shop scan screen. Both rootView and drawer
   * refer to the same DrawerLayout object.
   */
  @i0_2
  private final DrawerLayout rootView;

  @i0_2
  public final View activitySaleRecordLine;

  @i0_2
  public final DrawerLayout drawer;

  @i0_2
  public final ImageView activityShopScanCalendarEnd;

  @i0_2
  public final ImageView activityShopScanCalendarStart;

  @i0_2
  public final TextView activityShopScanCommit;

  @i0_2
  public final EditText activityShopScanEtModel;

  @i0_2
  public final ImageView activityShopScanFilter;

  @i0_2
  public final FlexboxLayout activityShopScanFlProduct;

  @i0_2
  public final FlexboxLayout activityShopScanFlTag;

  @i0_2
  public final Button activityShopScanLastMonth;

  @i0_2
  public final Button activityShopScanLastQuarter;

  @i0_2
  public final TextView activityShopScanModelTitle;

  @i0_2
  public final TextView activityShopScanProductTitle;

  @i0_2
  public final RelativeLayout activityShopScanRecord;

  @i0_2
  public final TextView activityShopScanRecordTitle;

  @i0_2
  public final View activityShopScanRecordTitleLine;

  @i0_2
  public final TextView activityShopScanReset;

  @i0_2
  public final RelativeLayout activityShopScanStatistic;

  @i0_2
  public final TextView activityShopScanStatisticTitle;

  @i0_2
  public final View activityShopScanStatisticTitleLine;

  @i0_2
  public final TextView activityShopScanTagTitle;

  @i0_2
  public final Button activityShopScanThisMonth;

  @i0_2
  public final Button activityShopScanThisQuarter;

  @i0_2
  public final RelativeLayout activityShopScanTimeEnd;

  @i0_2
  public final RelativeLayout activityShopScanTimeStart;

  @i0_2
  public final TextView activityShopScanTvEndTime;

  @i0_2
  public final TextView activityShopScanTvStartTime;

  @i0_2
  public final UltimateRecyclerView activityShopScanUrvRecord;

  @i0_2
  public final UltimateRecyclerView activityShopScanUrvStatistic;

  @i0_2
  public final ImageView ivBack;

  @i0_2
  public final LinearLayout llNetworkUnavailableTip;

  private ActivityShopScanBinding(@i0_2 DrawerLayout rootView,
      @i0_2 View activitySaleRecordLine, @i0_2 DrawerLayout drawer,
      @i0_2 ImageView activityShopScanCalendarEnd,
      @i0_2 ImageView activityShopScanCalendarStart, @i0_2 TextView activityShopScanCommit,
      @i0_2 EditText activityShopScanEtModel, @i0_2 ImageView activityShopScanFilter,
      @i0_2 FlexboxLayout activityShopScanFlProduct,
      @i0_2 FlexboxLayout activityShopScanFlTag, @i0_2 Button activityShopScanLastMonth,
      @i0_2 Button activityShopScanLastQuarter, @i0_2 TextView activityShopScanModelTitle,
      @i0_2 TextView activityShopScanProductTitle,
      @i0_2 RelativeLayout activityShopScanRecord,
      @i0_2 TextView activityShopScanRecordTitle,
      @i0_2 View activityShopScanRecordTitleLine, @i0_2 TextView activityShopScanReset,
      @i0_2 RelativeLayout activityShopScanStatistic,
      @i0_2 TextView activityShopScanStatisticTitle,
      @i0_2 View activityShopScanStatisticTitleLine, @i0_2 TextView activityShopScanTagTitle,
      @i0_2 Button activityShopScanThisMonth, @i0_2 Button activityShopScanThisQuarter,
      @i0_2 RelativeLayout activityShopScanTimeEnd,
      @i0_2 RelativeLayout activityShopScanTimeStart,
      @i0_2 TextView activityShopScanTvEndTime,
      @i0_2 TextView activityShopScanTvStartTime,
      @i0_2 UltimateRecyclerView activityShopScanUrvRecord,
      @i0_2 UltimateRecyclerView activityShopScanUrvStatistic, @i0_2 ImageView ivBack,
      @i0_2 LinearLayout llNetworkUnavailableTip) {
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

  @Override
  @i0_2
  public DrawerLayout getRoot() {
    return rootView;
  }

  @i0_2
  public static ActivityShopScanBinding inflate(@i0_2 LayoutInflater inflater) {
    // Returns an unattached root without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @i0_2
  public static ActivityShopScanBinding inflate(@i0_2 LayoutInflater inflater,
      @j0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflating, so bind always receives the inflated root
    // itself. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_shop_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0_2
  public static ActivityShopScanBinding bind(@i0_2 View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in this fixed order, and the message names only the first missing id. Reordering
    // the steps changes which id is reported when several are missing.
    missingId: {
      id = R.id.activity_sale_record_line;
      View activitySaleRecordLine = c_2.a(rootView, id);
      if (activitySaleRecordLine == null) {
        break missingId;
      }

      // drawer is the root itself, so it needs no lookup and can never trigger a missing-id
      // report. The cast throws ClassCastException if the root is not a DrawerLayout. Because it
      // runs after the first lookup, a missing activity_sale_record_line is still reported before
      // a wrong root type.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.activity_shop_scan_calendar_end;
      ImageView activityShopScanCalendarEnd = c_2.a(rootView, id);
      if (activityShopScanCalendarEnd == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_calendar_start;
      ImageView activityShopScanCalendarStart = c_2.a(rootView, id);
      if (activityShopScanCalendarStart == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_commit;
      TextView activityShopScanCommit = c_2.a(rootView, id);
      if (activityShopScanCommit == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_et_model;
      EditText activityShopScanEtModel = c_2.a(rootView, id);
      if (activityShopScanEtModel == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_filter;
      ImageView activityShopScanFilter = c_2.a(rootView, id);
      if (activityShopScanFilter == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_fl_product;
      FlexboxLayout activityShopScanFlProduct = c_2.a(rootView, id);
      if (activityShopScanFlProduct == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_fl_tag;
      FlexboxLayout activityShopScanFlTag = c_2.a(rootView, id);
      if (activityShopScanFlTag == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_last_month;
      Button activityShopScanLastMonth = c_2.a(rootView, id);
      if (activityShopScanLastMonth == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_last_quarter;
      Button activityShopScanLastQuarter = c_2.a(rootView, id);
      if (activityShopScanLastQuarter == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_model_title;
      TextView activityShopScanModelTitle = c_2.a(rootView, id);
      if (activityShopScanModelTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_product_title;
      TextView activityShopScanProductTitle = c_2.a(rootView, id);
      if (activityShopScanProductTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_record;
      RelativeLayout activityShopScanRecord = c_2.a(rootView, id);
      if (activityShopScanRecord == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_record_title;
      TextView activityShopScanRecordTitle = c_2.a(rootView, id);
      if (activityShopScanRecordTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_record_title_line;
      View activityShopScanRecordTitleLine = c_2.a(rootView, id);
      if (activityShopScanRecordTitleLine == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_reset;
      TextView activityShopScanReset = c_2.a(rootView, id);
      if (activityShopScanReset == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_statistic;
      RelativeLayout activityShopScanStatistic = c_2.a(rootView, id);
      if (activityShopScanStatistic == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_statistic_title;
      TextView activityShopScanStatisticTitle = c_2.a(rootView, id);
      if (activityShopScanStatisticTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_statistic_title_line;
      View activityShopScanStatisticTitleLine = c_2.a(rootView, id);
      if (activityShopScanStatisticTitleLine == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_tag_title;
      TextView activityShopScanTagTitle = c_2.a(rootView, id);
      if (activityShopScanTagTitle == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_this_month;
      Button activityShopScanThisMonth = c_2.a(rootView, id);
      if (activityShopScanThisMonth == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_this_quarter;
      Button activityShopScanThisQuarter = c_2.a(rootView, id);
      if (activityShopScanThisQuarter == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_time_end;
      RelativeLayout activityShopScanTimeEnd = c_2.a(rootView, id);
      if (activityShopScanTimeEnd == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_time_start;
      RelativeLayout activityShopScanTimeStart = c_2.a(rootView, id);
      if (activityShopScanTimeStart == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_tv_end_time;
      TextView activityShopScanTvEndTime = c_2.a(rootView, id);
      if (activityShopScanTvEndTime == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_tv_start_time;
      TextView activityShopScanTvStartTime = c_2.a(rootView, id);
      if (activityShopScanTvStartTime == null) {
        break missingId;
      }

      // This lookup and the next must each find its own id, since two UltimateRecyclerView fields
      // are bound separately.
      id = R.id.activity_shop_scan_urv_record;
      UltimateRecyclerView activityShopScanUrvRecord = c_2.a(rootView, id);
      if (activityShopScanUrvRecord == null) {
        break missingId;
      }

      id = R.id.activity_shop_scan_urv_statistic;
      UltimateRecyclerView activityShopScanUrvStatistic = c_2.a(rootView, id);
      if (activityShopScanUrvStatistic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = c_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The same id name is also bound by ActivityLiveShowListBinding, but there it is looked up
      // in that layout's own view tree.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = c_2.a(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // The root is cast a second time here. The same object is passed both as rootView and as
      // drawer.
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
    // Reached only through a break, so id is the id of the first lookup that returned null. An id
    // without a resource entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
