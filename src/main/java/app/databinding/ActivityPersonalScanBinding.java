/*
 * Ties the personal scan layout, whose root is a DrawerLayout, to 36 typed view fields. inflate
 * builds R.layout.activity_personal_scan and hands the root to bind. bind casts the root to
 * DrawerLayout, then looks up 35 required child views by id, one after another. It builds the
 * binding only when none of them is missing. The first missing view ends the lookups and triggers
 * a NullPointerException that names its id. Each field is final and set once by the private
 * constructor, so a binding never changes and never holds a null view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPersonalScanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object here and in drawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so drawer and getRoot() refer
   * to one object.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView calendarEndIcon;

  @NonNull
  public final ImageView calendarStartIcon;

  @NonNull
  public final TextView commitText;

  /**
   * The only EditText in the binding; the view at this id must be an EditText or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText modelInput;

  @NonNull
  public final ImageView filterIcon;

  /**
   * Like seriesFlex and tagFlex, typed as the flexbox library's FlexboxLayout, so the layout must
   * use that class or a subclass at these ids.
   */
  @NonNull
  public final FlexboxLayout productFlex;

  @NonNull
  public final FlexboxLayout seriesFlex;

  @NonNull
  public final FlexboxLayout tagFlex;

  @NonNull
  public final Button lastMonthButton;

  @NonNull
  public final Button lastQuarterButton;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView productSeriesTitle;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final TextView recordTitle;

  /**
   * Typed as plain View, as are statisticTitleLine, seriesStatisticTitleLine and saleRecordLine,
   * so any view class works at these ids; bind only needs the view to exist.
   */
  @NonNull
  public final View recordTitleLine;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final RelativeLayout statisticLayout;

  @NonNull
  public final TextView statisticTitle;

  @NonNull
  public final View statisticTitleLine;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final Button thisMonthButton;

  @NonNull
  public final Button thisQuarterButton;

  @NonNull
  public final RelativeLayout timeEndLayout;

  @NonNull
  public final RelativeLayout timeStartLayout;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startTimeText;

  /**
   * Both record and statistic lists are UltimateRecyclerView; a plain RecyclerView at these ids
   * would fail the typed assignment in bind.
   */
  @NonNull
  public final UltimateRecyclerView recordList;

  @NonNull
  public final UltimateRecyclerView statisticList;

  @NonNull
  public final RelativeLayout seriesStatisticLayout;

  @NonNull
  public final TextView seriesStatisticTitle;

  @NonNull
  public final View seriesStatisticTitleLine;

  @NonNull
  public final View saleRecordLine;

  /**
   * Uses the same id, iv_back, as ActivityAddressManagementBinding's backIcon, and
   * networkUnavailableTip likewise shares ll_network_unavailable_tip, so both layouts must define
   * these ids with matching view types.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or Button arguments
   * at the call in bind still compiles but binds the wrong views; keep the call's order in step
   * with this list.
   */
  private ActivityPersonalScanBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull ImageView calendarEndIcon, @NonNull ImageView calendarStartIcon,
      @NonNull TextView commitText, @NonNull EditText modelInput, @NonNull ImageView filterIcon,
      @NonNull FlexboxLayout productFlex, @NonNull FlexboxLayout seriesFlex,
      @NonNull FlexboxLayout tagFlex, @NonNull Button lastMonthButton,
      @NonNull Button lastQuarterButton, @NonNull TextView modelTitle,
      @NonNull TextView productSeriesTitle, @NonNull TextView productTitle,
      @NonNull RelativeLayout recordLayout, @NonNull TextView recordTitle,
      @NonNull View recordTitleLine, @NonNull TextView resetText,
      @NonNull RelativeLayout statisticLayout, @NonNull TextView statisticTitle,
      @NonNull View statisticTitleLine, @NonNull TextView tagTitle, @NonNull Button thisMonthButton,
      @NonNull Button thisQuarterButton, @NonNull RelativeLayout timeEndLayout,
      @NonNull RelativeLayout timeStartLayout, @NonNull TextView endTimeText,
      @NonNull TextView startTimeText, @NonNull UltimateRecyclerView recordList,
      @NonNull UltimateRecyclerView statisticList,
      @NonNull RelativeLayout seriesStatisticLayout, @NonNull TextView seriesStatisticTitle,
      @NonNull View seriesStatisticTitleLine, @NonNull View saleRecordLine,
      @NonNull ImageView backIcon, @NonNull LinearLayout networkUnavailableTip) {
    // Only stores references; no view is read or changed here, and each field is assigned once.
    this.rootView = rootView;
    this.drawer = drawer;
    this.calendarEndIcon = calendarEndIcon;
    this.calendarStartIcon = calendarStartIcon;
    this.commitText = commitText;
    this.modelInput = modelInput;
    this.filterIcon = filterIcon;
    this.productFlex = productFlex;
    this.seriesFlex = seriesFlex;
    this.tagFlex = tagFlex;
    this.lastMonthButton = lastMonthButton;
    this.lastQuarterButton = lastQuarterButton;
    this.modelTitle = modelTitle;
    this.productSeriesTitle = productSeriesTitle;
    this.productTitle = productTitle;
    this.recordLayout = recordLayout;
    this.recordTitle = recordTitle;
    this.recordTitleLine = recordTitleLine;
    this.resetText = resetText;
    this.statisticLayout = statisticLayout;
    this.statisticTitle = statisticTitle;
    this.statisticTitleLine = statisticTitleLine;
    this.tagTitle = tagTitle;
    this.thisMonthButton = thisMonthButton;
    this.thisQuarterButton = thisQuarterButton;
    this.timeEndLayout = timeEndLayout;
    this.timeStartLayout = timeStartLayout;
    this.endTimeText = endTimeText;
    this.startTimeText = startTimeText;
    this.recordList = recordList;
    this.statisticList = statisticList;
    this.seriesStatisticLayout = seriesStatisticLayout;
    this.seriesStatisticTitle = seriesStatisticTitle;
    this.seriesStatisticTitleLine = seriesStatisticTitleLine;
    this.saleRecordLine = saleRecordLine;
    this.backIcon = backIcon;
    this.networkUnavailableTip = networkUnavailableTip;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the DrawerLayout root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it; attaching is always false
    // here and happens in the next step. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.activity_personal_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalScanBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup stores its id first, so on a break id names the view that was not found; the
    // checks run in the order written, and the earliest missing id is the one reported.
    missingId: {
      // Runs before any lookup, so a root that is not a DrawerLayout throws ClassCastException at
      // once rather than the missing-view exception below.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // The local's declared type decides the type findChildViewById returns; a view of another
      // class at this id throws ClassCastException here instead of returning null.
      id = R.id.activity_personal_scan_calendar_end;
      ImageView calendarEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndIcon == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_calendar_start;
      ImageView calendarStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartIcon == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_commit;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_et_model;
      EditText modelInput = ViewBindings.findChildViewById(rootView, id);
      if (modelInput == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_fl_product;
      FlexboxLayout productFlex = ViewBindings.findChildViewById(rootView, id);
      if (productFlex == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_fl_series;
      FlexboxLayout seriesFlex = ViewBindings.findChildViewById(rootView, id);
      if (seriesFlex == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_fl_tag;
      FlexboxLayout tagFlex = ViewBindings.findChildViewById(rootView, id);
      if (tagFlex == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_last_month;
      Button lastMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthButton == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_last_quarter;
      Button lastQuarterButton = ViewBindings.findChildViewById(rootView, id);
      if (lastQuarterButton == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_model_title;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_product_series_title;
      TextView productSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (productSeriesTitle == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_record;
      RelativeLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_record_title_line;
      // A lookup into plain View succeeds for any class, so this check fails only when the id is
      // absent from the layout.
      View recordTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleLine == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_reset;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_statistic;
      RelativeLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_statistic_title;
      TextView statisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticTitle == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_statistic_title_line;
      View statisticTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (statisticTitleLine == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_this_month;
      Button thisMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthButton == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_this_quarter;
      Button thisQuarterButton = ViewBindings.findChildViewById(rootView, id);
      if (thisQuarterButton == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_time_end;
      RelativeLayout timeEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeEndLayout == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_time_start;
      RelativeLayout timeStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeStartLayout == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_tv_end_time;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_tv_start_time;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_urv_record;
      UltimateRecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.activity_personal_scan_urv_statistic;
      UltimateRecyclerView statisticList = ViewBindings.findChildViewById(rootView, id);
      if (statisticList == null) {
        break missingId;
      }

      // These ids have a different prefix from the ones before them but are checked in the same
      // way; a layout without any of them makes bind throw.
      id = R.id.activity_personal_series_statistic;
      RelativeLayout seriesStatisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesStatisticLayout == null) {
        break missingId;
      }

      id = R.id.activity_personal_series_statistic_title;
      TextView seriesStatisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesStatisticTitle == null) {
        break missingId;
      }

      id = R.id.activity_personal_series_statistic_title_line;
      View seriesStatisticTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (seriesStatisticTitleLine == null) {
        break missingId;
      }

      id = R.id.activity_sale_record_line;
      View saleRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (saleRecordLine == null) {
        break missingId;
      }

      // The last two lookups use ids that ActivityAddressManagementBinding also requires, and if
      // both are missing, iv_back is the one reported, since it is checked first.
      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      // Reached only after all 35 lookups returned views; the root is cast again for rootView, the
      // same object already held in drawer.
      return new ActivityPersonalScanBinding((DrawerLayout) rootView, drawer, calendarEndIcon,
          calendarStartIcon, commitText, modelInput, filterIcon, productFlex, seriesFlex, tagFlex,
          lastMonthButton, lastQuarterButton, modelTitle, productSeriesTitle, productTitle,
          recordLayout, recordTitle, recordTitleLine, resetText, statisticLayout, statisticTitle,
          statisticTitleLine, tagTitle, thisMonthButton, thisQuarterButton, timeEndLayout,
          timeStartLayout, endTimeText, startTimeText, recordList, statisticList,
          seriesStatisticLayout, seriesStatisticTitle, seriesStatisticTitleLine, saleRecordLine,
          backIcon, networkUnavailableTip);
    }
    // id still holds the failed lookup's id, and getResourceName resolves it into a
    // package:type/entry name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
