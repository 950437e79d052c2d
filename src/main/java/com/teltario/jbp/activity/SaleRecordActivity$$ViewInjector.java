/*
 * Binds a SaleRecordActivity to its views. inject looks up 29 views by resource id in source,
 * casts each to its field's type and stores it on target. It also gives eight of those views a
 * click listener that calls a method on the activity. reset sets the same 29 fields back to null.
 * The ButterKnife Finder does the lookups, so inject must run once the target's views exist, and
 * every id must be present: a missing view or a view of the wrong class fails the call with the
 * description string that names the field.
 */
package com.teltario.jbp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltario.jbp.R;
import com.teltario.jbp.view.ClearEditText;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * T is bound to SaleRecordActivity, so this class can assign the activity's package-visible fields
 * and call its click methods directly, with no reflection.
 */
public class SaleRecordActivity$$ViewInjector<T extends com.teltario.jbp.activity.SaleRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup. Each required lookup is followed by castView into
   * the field's type, and both calls carry the same field description for their error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_tv_personal_sale, "field 'tv_personal_sale'");
    target.tv_personal_sale = (TextView) finder.castView(view, R.id.activity_sale_record_tv_personal_sale, "field 'tv_personal_sale'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_tv_shop_sale, "field 'tv_shop_sale'");
    target.tv_shop_sale = (TextView) finder.castView(view, R.id.activity_sale_record_tv_shop_sale, "field 'tv_shop_sale'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_view_personal_line, "field 'personal_underline'");
    // The underline fields are declared as plain View, so the found view is stored without a
    // castView step.
    target.personal_underline = view;
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_view_shop_line, "field 'shop_underline'");
    target.shop_underline = view;
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_sv_personal_record, "field 'sv_personal_record'");
    target.sv_personal_record = (ScrollView) finder.castView(view, R.id.activity_sale_record_sv_personal_record, "field 'sv_personal_record'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_sv_shop_record, "field 'sv_shop_record'");
    target.sv_shop_record = (ScrollView) finder.castView(view, R.id.activity_sale_record_sv_shop_record, "field 'sv_shop_record'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_cet_search, "field 'cet_search'");
    target.cet_search = (ClearEditText) finder.castView(view, R.id.activity_sale_cet_search, "field 'cet_search'");
    // The description names both the field and setStartTime because this view is also wired to a
    // method; that text is what an absent id reports.
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_rl_time_start, "field 'rl_time_start' and method 'setStartTime'");
    target.rl_time_start = (RelativeLayout) finder.castView(view, R.id.activity_sale_record_rl_time_start, "field 'rl_time_start'");
    // The DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so one quick
    // double tap does not open the start-date picker twice; the clicked view argument is not used.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setStartTime();
        }
      });
    // The end-date layout is wired the same way and calls setEndTime, which flags the picker for
    // the end of the range.
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_rl_time_end, "field 'rl_time_end' and method 'setEndTime'");
    target.rl_time_end = (RelativeLayout) finder.castView(view, R.id.activity_sale_record_rl_time_end, "field 'rl_time_end'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setEndTime();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = (TextView) finder.castView(view, R.id.activity_sale_record_tv_start_time, "field 'tv_start_time'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.activity_sale_record_tv_end_time, "field 'tv_end_time'");
    // The back image's id is spelled ig_back while the field is iv_back; the error text uses the
    // field name.
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_ig_back, "field 'iv_back' and method 'back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.activity_sale_record_ig_back, "field 'iv_back'");
    // Tapping back only calls the activity's back method, which finishes the screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_urv_personal_sale_record, "field 'urv_personal_sale_record'");
    target.urv_personal_sale_record = (UltimateRecyclerView) finder.castView(view, R.id.activity_sale_record_urv_personal_sale_record, "field 'urv_personal_sale_record'");
    // The shop list field is paired with the id named urv_group_sale_record, so renaming either
    // side means changing this pair together.
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_urv_group_sale_record, "field 'urv_shop_sale_record'");
    target.urv_shop_sale_record = (UltimateRecyclerView) finder.castView(view, R.id.activity_sale_record_urv_group_sale_record, "field 'urv_shop_sale_record'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_btn_query, "field 'btn_query' and method 'querySaleRecord'");
    target.btn_query = (Button) finder.castView(view, R.id.activity_sale_record_btn_query, "field 'btn_query'");
    // The query button calls querySaleRecord, which disables the button itself until a response
    // arrives.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.querySaleRecord();
        }
      });
    // The id spelled recordt_rl_shop_sale is used as it stands; it must match the layout exactly
    // or the lookup fails.
    view = (View) finder.findRequiredView(source, R.id.activity_sale_recordt_rl_shop_sale, "field 'rl_shop_sale'");
    target.rl_shop_sale = (RelativeLayout) finder.castView(view, R.id.activity_sale_recordt_rl_shop_sale, "field 'rl_shop_sale'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_ll_sale_record_selector, "field 'll_sale_record_selector'");
    target.ll_sale_record_selector = (LinearLayout) finder.castView(view, R.id.activity_sale_record_ll_sale_record_selector, "field 'll_sale_record_selector'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_selector_underline, "field 'selector_underline'");
    target.selector_underline = view;
    view = (View) finder.findRequiredView(source, R.id.activity_main_sale_record_tv_personal_no_sale_record, "field 'tv_personal_no_sale_record'");
    target.tv_personal_no_sale_record = (TextView) finder.castView(view, R.id.activity_main_sale_record_tv_personal_no_sale_record, "field 'tv_personal_no_sale_record'");
    view = (View) finder.findRequiredView(source, R.id.activity_main_sale_record_tv_shop_no_sale_record, "field 'tv_shop_no_sale_record'");
    target.tv_shop_no_sale_record = (TextView) finder.castView(view, R.id.activity_main_sale_record_tv_shop_no_sale_record, "field 'tv_shop_no_sale_record'");
    // The four period buttons get no listener here; taps reach the activity through the four
    // period layouts bound further down.
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_this_week, "field 'btnThisWeek'");
    target.btnThisWeek = (Button) finder.castView(view, R.id.activity_sale_record_this_week, "field 'btnThisWeek'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_last_week, "field 'btnLastWeek'");
    target.btnLastWeek = (Button) finder.castView(view, R.id.activity_sale_record_last_week, "field 'btnLastWeek'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_this_month, "field 'btnThisMonth'");
    target.btnThisMonth = (Button) finder.castView(view, R.id.activity_sale_record_this_month, "field 'btnThisMonth'");
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_last_month, "field 'btnLastMonth'");
    target.btnLastMonth = (Button) finder.castView(view, R.id.activity_sale_record_last_month, "field 'btnLastMonth'");
    // Each period layout gets its own listener that calls the matching change method, which
    // rewrites both dates and runs a query.
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_ll_this_week, "field 'llThisWeek' and method 'changeThisWeek'");
    target.llThisWeek = (LinearLayout) finder.castView(view, R.id.activity_sale_record_ll_this_week, "field 'llThisWeek'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeThisWeek();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_ll_last_week, "field 'llLastWeek' and method 'changeLastWeek'");
    target.llLastWeek = (LinearLayout) finder.castView(view, R.id.activity_sale_record_ll_last_week, "field 'llLastWeek'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeLastWeek();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_ll_this_month, "field 'llThisMonth' and method 'changeThisMonth'");
    target.llThisMonth = (LinearLayout) finder.castView(view, R.id.activity_sale_record_ll_this_month, "field 'llThisMonth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeThisMonth();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_sale_record_ll_last_month, "field 'llLastMonth' and method 'changeLastMonth'");
    target.llLastMonth = (LinearLayout) finder.castView(view, R.id.activity_sale_record_ll_last_month, "field 'llLastMonth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeLastMonth();
        }
      });
    // The network tip layout is the last binding; the activity hands it to NetUtil in initView,
    // onResume and onNetworkChanged.
    view = (View) finder.findRequiredView(source, R.id.activity_ll_network_unavailable_tip, "field 'll_network_tip'");
    target.ll_network_tip = (LinearLayout) finder.castView(view, R.id.activity_ll_network_unavailable_tip, "field 'll_network_tip'");
  }

  /**
   * Clears every field that inject set, in the same order, so the activity keeps no view
   * references after reset; listeners already set on the views are not removed here.
   */
  @Override public void reset(T target) {
    target.tv_personal_sale = null;
    target.tv_shop_sale = null;
    target.personal_underline = null;
    target.shop_underline = null;
    target.sv_personal_record = null;
    target.sv_shop_record = null;
    target.cet_search = null;
    target.rl_time_start = null;
    target.rl_time_end = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.iv_back = null;
    target.urv_personal_sale_record = null;
    target.urv_shop_sale_record = null;
    target.btn_query = null;
    target.rl_shop_sale = null;
    target.ll_sale_record_selector = null;
    target.selector_underline = null;
    target.tv_personal_no_sale_record = null;
    target.tv_shop_no_sale_record = null;
    target.btnThisWeek = null;
    target.btnLastWeek = null;
    target.btnThisMonth = null;
    target.btnLastMonth = null;
    target.llThisWeek = null;
    target.llLastWeek = null;
    target.llThisMonth = null;
    target.llLastMonth = null;
    target.ll_network_tip = null;
  }
}
