/*
 * Binds the activity_my_wallet layout to typed references so callers can reach its views without
 * repeated findViewById calls. inflate creates the views, optionally adds the root to a parent,
 * and passes the root to bind. bind looks up every required child by its ID in a fixed order and
 * stops at the first one that is absent. If every lookup succeeds, bind casts the root to
 * LinearLayout and passes all references positionally to the private constructor. The resulting
 * object holds only final references; nothing here changes a view or keeps any state beyond those
 * references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.teltario.jbp.view.ExpandableLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public final class MyWalletBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts it to LinearLayout only after
   * every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view that bind found under its own ID, typed as declared
   * here. All are final and set in the constructor, so after bind returns none of them is null.
   */
  @NonNull
  public final Button btnQuery;

  /**
   * The two line fields and line itself are plain View, so bind only requires that some view
   * carries the ID. Any widget class placed under that ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View igPersonLine;

  @NonNull
  public final View igShopLine;

  /**
   * The calendar ImageViews pair with the rlTimeStart and rlTimeEnd containers and with the
   * tvStartTime and tvEndTime texts. Each of these is bound by its own ID, so any one of them can
   * be reported missing on its own.
   */
  @NonNull
  public final ImageView ivCalendarEnd;

  @NonNull
  public final ImageView ivCalendarStart;

  @NonNull
  public final ImageView ivPersonIntegral;

  @NonNull
  public final ImageView ivShopIntegral;

  @NonNull
  public final View line;

  /**
   * The selector and the two LinearLayouts for personal and shop integral are separate IDs. All
   * three must be present, even though the code here never relates them to each other.
   */
  @NonNull
  public final LinearLayout llIntegralSelector;

  @NonNull
  public final LinearLayout llPersonalIntegral;

  @NonNull
  public final LinearLayout llShopIntegral;

  /**
   * The personal and shop groups mirror each other field for field: detail frame, expandable
   * layout, score, new, expired, out-of-date and no-record texts, and list. bind looks up each
   * side with its own ID, so the two sides can be missing independently.
   */
  @NonNull
  public final FrameLayout personalDetail;

  /**
   * Typed as the project's ExpandableLayout. The layout must declare that class, or a subclass,
   * under this ID, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandableLayout personalExpandableLayout;

  @NonNull
  public final Button personalLastMonth;

  @NonNull
  public final Button personalLastWeek;

  /**
   * These personal Ll LinearLayouts use IDs distinct from the Button IDs for the same period. A
   * layout therefore needs both the button and the LinearLayout for each of this week, last week,
   * this month and last month.
   */
  @NonNull
  public final LinearLayout personalLlLastMonth;

  @NonNull
  public final LinearLayout personalLlLastWeek;

  @NonNull
  public final LinearLayout personalLlThisMonth;

  @NonNull
  public final LinearLayout personalLlThisWeek;

  @NonNull
  public final Button personalThisMonth;

  @NonNull
  public final Button personalThisWeek;

  /**
   * The RelativeLayout fields require their IDs to resolve to RelativeLayout or a subclass.
   * Changing the container type in XML means changing the field type here too.
   */
  @NonNull
  public final RelativeLayout rlPersonIntegral;

  @NonNull
  public final RelativeLayout rlScoreDetail;

  @NonNull
  public final RelativeLayout rlShopIntegral;

  @NonNull
  public final RelativeLayout rlTimeEnd;

  @NonNull
  public final RelativeLayout rlTimeStart;

  @NonNull
  public final FrameLayout shopDetail;

  @NonNull
  public final ExpandableLayout shopExpandableLayout;

  /**
   * TextView fields accept any TextView subclass under the ID, Button included, because the check
   * in bind is a cast to the declared type.
   */
  @NonNull
  public final TextView tvBeforeAddIntegral;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPersonIntegral;

  @NonNull
  public final TextView tvPersonalExpired;

  @NonNull
  public final TextView tvPersonalNew;

  @NonNull
  public final TextView tvPersonalNoScoreRecord;

  @NonNull
  public final TextView tvPersonalNowOutOfDateIntegral;

  @NonNull
  public final TextView tvPersonalScore;

  @NonNull
  public final TextView tvShopBeforeAddIntegral;

  @NonNull
  public final TextView tvShopExpired;

  @NonNull
  public final TextView tvShopIntegral;

  @NonNull
  public final TextView tvShopNew;

  @NonNull
  public final TextView tvShopNoScoreRecord;

  @NonNull
  public final TextView tvShopNowOutOfDateIntegral;

  @NonNull
  public final TextView tvShopScore;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitlePersonalIntegral;

  @NonNull
  public final TextView tvTitleShopIntegral;

  /**
   * UltimateRecyclerView comes from the com.marshalchen library. It is bound like any other view
   * here, with no adapter or configuration applied.
   */
  @NonNull
  public final UltimateRecyclerView urvPersonalIntegralList;

  @NonNull
  public final UltimateRecyclerView urvShopIntegralList;

  /**
   * Declared after the lists and bound with an ID outside the activity_my_wallet_ prefix. The
   * field name and the ID do not have to match.
   */
  @NonNull
  public final ScrollView svPersonIntegral;

  /**
   * Bound by the unprefixed ID ll_network_unavailable_tip. It is required like every other child,
   * so the layout must include a view with that ID under this root.
   */
  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  /**
   * Private, so only bind builds instances. Arguments are positional and many share a type.
   * Swapping two TextView arguments still compiles but wires a field to the wrong view, so this
   * parameter order must match the call in bind.
   */
  private MyWalletBinding(@NonNull LinearLayout rootView, @NonNull Button btnQuery,
      @NonNull View igPersonLine, @NonNull View igShopLine, @NonNull ImageView ivCalendarEnd,
      @NonNull ImageView ivCalendarStart, @NonNull ImageView ivPersonIntegral,
      @NonNull ImageView ivShopIntegral, @NonNull View line, @NonNull LinearLayout llIntegralSelector,
      @NonNull LinearLayout llPersonalIntegral, @NonNull LinearLayout llShopIntegral,
      @NonNull FrameLayout personalDetail, @NonNull ExpandableLayout personalExpandableLayout,
      @NonNull Button personalLastMonth, @NonNull Button personalLastWeek,
      @NonNull LinearLayout personalLlLastMonth, @NonNull LinearLayout personalLlLastWeek,
      @NonNull LinearLayout personalLlThisMonth, @NonNull LinearLayout personalLlThisWeek,
      @NonNull Button personalThisMonth, @NonNull Button personalThisWeek,
      @NonNull RelativeLayout rlPersonIntegral, @NonNull RelativeLayout rlScoreDetail,
      @NonNull RelativeLayout rlShopIntegral, @NonNull RelativeLayout rlTimeEnd,
      @NonNull RelativeLayout rlTimeStart, @NonNull FrameLayout shopDetail,
      @NonNull ExpandableLayout shopExpandableLayout, @NonNull TextView tvBeforeAddIntegral,
      @NonNull TextView tvEndTime, @NonNull TextView tvPersonIntegral,
      @NonNull TextView tvPersonalExpired, @NonNull TextView tvPersonalNew,
      @NonNull TextView tvPersonalNoScoreRecord, @NonNull TextView tvPersonalNowOutOfDateIntegral,
      @NonNull TextView tvPersonalScore, @NonNull TextView tvShopBeforeAddIntegral,
      @NonNull TextView tvShopExpired, @NonNull TextView tvShopIntegral, @NonNull TextView tvShopNew,
      @NonNull TextView tvShopNoScoreRecord, @NonNull TextView tvShopNowOutOfDateIntegral,
      @NonNull TextView tvShopScore, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitlePersonalIntegral, @NonNull TextView tvTitleShopIntegral,
      @NonNull UltimateRecyclerView urvPersonalIntegralList,
      @NonNull UltimateRecyclerView urvShopIntegralList, @NonNull ScrollView svPersonIntegral,
      @NonNull LinearLayout llNetworkUnavailableTip) {
    // These are plain stores with no view access. Once bind holds every reference, construction
    // cannot fail.
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.igPersonLine = igPersonLine;
    this.igShopLine = igShopLine;
    this.ivCalendarEnd = ivCalendarEnd;
    this.ivCalendarStart = ivCalendarStart;
    this.ivPersonIntegral = ivPersonIntegral;
    this.ivShopIntegral = ivShopIntegral;
    this.line = line;
    this.llIntegralSelector = llIntegralSelector;
    this.llPersonalIntegral = llPersonalIntegral;
    this.llShopIntegral = llShopIntegral;
    this.personalDetail = personalDetail;
    this.personalExpandableLayout = personalExpandableLayout;
    this.personalLastMonth = personalLastMonth;
    this.personalLastWeek = personalLastWeek;
    this.personalLlLastMonth = personalLlLastMonth;
    this.personalLlLastWeek = personalLlLastWeek;
    this.personalLlThisMonth = personalLlThisMonth;
    this.personalLlThisWeek = personalLlThisWeek;
    this.personalThisMonth = personalThisMonth;
    this.personalThisWeek = personalThisWeek;
    this.rlPersonIntegral = rlPersonIntegral;
    this.rlScoreDetail = rlScoreDetail;
    this.rlShopIntegral = rlShopIntegral;
    this.rlTimeEnd = rlTimeEnd;
    this.rlTimeStart = rlTimeStart;
    this.shopDetail = shopDetail;
    this.shopExpandableLayout = shopExpandableLayout;
    this.tvBeforeAddIntegral = tvBeforeAddIntegral;
    this.tvEndTime = tvEndTime;
    this.tvPersonIntegral = tvPersonIntegral;
    this.tvPersonalExpired = tvPersonalExpired;
    this.tvPersonalNew = tvPersonalNew;
    this.tvPersonalNoScoreRecord = tvPersonalNoScoreRecord;
    this.tvPersonalNowOutOfDateIntegral = tvPersonalNowOutOfDateIntegral;
    this.tvPersonalScore = tvPersonalScore;
    this.tvShopBeforeAddIntegral = tvShopBeforeAddIntegral;
    this.tvShopExpired = tvShopExpired;
    this.tvShopIntegral = tvShopIntegral;
    this.tvShopNew = tvShopNew;
    this.tvShopNoScoreRecord = tvShopNoScoreRecord;
    this.tvShopNowOutOfDateIntegral = tvShopNowOutOfDateIntegral;
    this.tvShopScore = tvShopScore;
    this.tvStartTime = tvStartTime;
    this.tvTitlePersonalIntegral = tvTitlePersonalIntegral;
    this.tvTitleShopIntegral = tvTitleShopIntegral;
    this.urvPersonalIntegralList = urvPersonalIntegralList;
    this.urvShopIntegralList = urvShopIntegralList;
    this.svPersonIntegral = svPersonIntegral;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
  }

  /**
   * Returns the root that bind cast, which is the same view passed to bind or produced by inflate.
   * No lookup is involved.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static MyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false the inflater returns the layout root itself. A non-null parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException,
      // so callers passing true must also pass a container.
      parent.addView(root);
    }
    // bind runs after attaching. If a view is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root, whether inflated here or elsewhere. The root must be a LinearLayout, but
   * that is checked only by the cast at the end.
   */
  @NonNull
  public static MyWalletBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // Lookups run in the order listed. For example, if both btnQuery's ID and tvStartTime's ID
      // are missing, only activity_my_wallet_btn_query is reported, and the lookups after it never
      // run.
      id = R.id.activity_my_wallet_btn_query;
      // findChildViewById returns a generic type, so assigning it to Button casts. A view with
      // this ID that is not a Button throws ClassCastException here rather than producing the
      // missing-view message.
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_ig_person_line;
      View igPersonLine = ViewBindings.findChildViewById(rootView, id);
      if (igPersonLine == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_ig_shop_line;
      View igShopLine = ViewBindings.findChildViewById(rootView, id);
      if (igShopLine == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_iv_calendar_end;
      ImageView ivCalendarEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarEnd == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_iv_calendar_start;
      ImageView ivCalendarStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarStart == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_iv_person_integral;
      ImageView ivPersonIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_iv_shop_integral;
      ImageView ivShopIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivShopIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_ll_integral_selector;
      LinearLayout llIntegralSelector = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralSelector == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_ll_personal_integral;
      LinearLayout llPersonalIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_ll_shop_integral;
      LinearLayout llShopIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llShopIntegral == null) {
        break missingId;
      }

      // The FrameLayout and ExpandableLayout lookups for the personal side come before its buttons
      // and texts. A layout missing several personal views therefore reports the detail frame
      // first.
      id = R.id.activity_my_wallet_personal_detail;
      FrameLayout personalDetail = ViewBindings.findChildViewById(rootView, id);
      if (personalDetail == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_expandable_layout;
      ExpandableLayout personalExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalExpandableLayout == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_last_month;
      Button personalLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (personalLastMonth == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_last_week;
      Button personalLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (personalLastWeek == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_ll_last_month;
      LinearLayout personalLlLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (personalLlLastMonth == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_ll_last_week;
      LinearLayout personalLlLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (personalLlLastWeek == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_ll_this_month;
      LinearLayout personalLlThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (personalLlThisMonth == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_ll_this_week;
      LinearLayout personalLlThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (personalLlThisWeek == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_this_month;
      Button personalThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (personalThisMonth == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_personal_this_week;
      Button personalThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (personalThisWeek == null) {
        break missingId;
      }

      // The RelativeLayout lookups start here and finish before any TextView lookup. A missing
      // container is reported ahead of any missing text.
      id = R.id.activity_my_wallet_rl_person_integral;
      RelativeLayout rlPersonIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_rl_score_detail;
      RelativeLayout rlScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlScoreDetail == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_rl_shop_integral;
      RelativeLayout rlShopIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rlShopIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_rl_time_end;
      RelativeLayout rlTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeEnd == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_rl_time_start;
      RelativeLayout rlTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeStart == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_shop_detail;
      FrameLayout shopDetail = ViewBindings.findChildViewById(rootView, id);
      if (shopDetail == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_shop_expandable_layout;
      ExpandableLayout shopExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopExpandableLayout == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_before_add_integral;
      TextView tvBeforeAddIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeAddIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_person_integral;
      TextView tvPersonIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_personal_expired;
      TextView tvPersonalExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalExpired == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_personal_new;
      TextView tvPersonalNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNew == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_personal_no_score_record;
      TextView tvPersonalNoScoreRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNoScoreRecord == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_personal_now_out_of_date_integral;
      TextView tvPersonalNowOutOfDateIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNowOutOfDateIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_personal_score;
      TextView tvPersonalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalScore == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_shop_before_add_integral;
      TextView tvShopBeforeAddIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvShopBeforeAddIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_shop_expired;
      TextView tvShopExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvShopExpired == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_shop_integral;
      TextView tvShopIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvShopIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_shop_new;
      TextView tvShopNew = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNew == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_shop_no_score_record;
      TextView tvShopNoScoreRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNoScoreRecord == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_shop_now_out_of_date_integral;
      TextView tvShopNowOutOfDateIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNowOutOfDateIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_shop_score;
      TextView tvShopScore = ViewBindings.findChildViewById(rootView, id);
      if (tvShopScore == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_title_personal_integral;
      TextView tvTitlePersonalIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePersonalIntegral == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_tv_title_shop_integral;
      TextView tvTitleShopIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShopIntegral == null) {
        break missingId;
      }

      // The two lists are looked up last among the prefixed IDs. They are reached only when every
      // text view above has been found.
      id = R.id.activity_my_wallet_urv_personal_integral_list;
      UltimateRecyclerView urvPersonalIntegralList = ViewBindings.findChildViewById(rootView, id);
      if (urvPersonalIntegralList == null) {
        break missingId;
      }

      id = R.id.activity_my_wallet_urv_shop_integral_list;
      UltimateRecyclerView urvShopIntegralList = ViewBindings.findChildViewById(rootView, id);
      if (urvShopIntegralList == null) {
        break missingId;
      }

      // This ID carries the activity_retail_and_scan_ prefix instead of activity_my_wallet_. It
      // must stay exactly as written in the layout for this lookup to succeed.
      id = R.id.activity_retail_and_scan_sv_person_integral;
      ScrollView svPersonIntegral = ViewBindings.findChildViewById(rootView, id);
      if (svPersonIntegral == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // Every lookup has passed, so the root is cast only now. A root that is not a LinearLayout
      // but has every child present fails here with ClassCastException instead of the missing-view
      // message.
      return new MyWalletBinding((LinearLayout) rootView, btnQuery, igPersonLine, igShopLine,
          ivCalendarEnd, ivCalendarStart, ivPersonIntegral, ivShopIntegral, line,
          llIntegralSelector, llPersonalIntegral, llShopIntegral, personalDetail,
          personalExpandableLayout, personalLastMonth, personalLastWeek, personalLlLastMonth,
          personalLlLastWeek, personalLlThisMonth, personalLlThisWeek, personalThisMonth,
          personalThisWeek, rlPersonIntegral, rlScoreDetail, rlShopIntegral, rlTimeEnd, rlTimeStart,
          shopDetail, shopExpandableLayout, tvBeforeAddIntegral, tvEndTime, tvPersonIntegral,
          tvPersonalExpired, tvPersonalNew, tvPersonalNoScoreRecord, tvPersonalNowOutOfDateIntegral,
          tvPersonalScore, tvShopBeforeAddIntegral, tvShopExpired, tvShopIntegral, tvShopNew,
          tvShopNoScoreRecord, tvShopNowOutOfDateIntegral, tvShopScore, tvStartTime,
          tvTitlePersonalIntegral, tvTitleShopIntegral, urvPersonalIntegralList,
          urvShopIntegralList, svPersonIntegral, llNetworkUnavailableTip);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName turns it into
    // the package:type/entry form, for example ending in id/activity_my_wallet_line when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers get no compile-time prompt to handle it. The message
    // names the resource ID, not the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
