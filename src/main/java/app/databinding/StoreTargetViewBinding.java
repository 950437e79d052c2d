/*
 * Binds a layout whose LinearLayout root holds two image views, five text views and three plain
 * Views. inflate builds the tree and delegates to bind, which searches for all ten children in
 * order and builds the binding only if none is missing, so all public fields are non-null. The
 * first absent child ends bind with a NullPointerException carrying its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class StoreTargetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTargetReward;

  @NonNull
  public final TextView tvTargetValue;

  /**
   * The three View-typed fields accept any view class under their ids; bind checks only that each
   * one exists.
   */
  @NonNull
  public final View vCurrentTime;

  @NonNull
  public final View vCurrentValue1;

  @NonNull
  public final View vCurrentValue2;

  /**
   * Private, so instances exist only through bind and never with a null view.
   */
  private StoreTargetViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLast,
      @NonNull ImageView ivNext, @NonNull TextView tvCurrentValue, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTargetReward,
      @NonNull TextView tvTargetValue, @NonNull View vCurrentTime, @NonNull View vCurrentValue1,
      @NonNull View vCurrentValue2) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.tvCurrentValue = tvCurrentValue;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTargetReward = tvTargetReward;
    this.tvTargetValue = tvTargetValue;
    this.vCurrentTime = vCurrentTime;
    this.vCurrentValue1 = vCurrentValue1;
    this.vCurrentValue2 = vCurrentValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTargetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent: no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTargetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. When attachToParent is true,
    // the root is added to parent below, and parent must be non-null.
    View root = inflater.inflate(R.layout.store_target_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so on a missing child the root stays in parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static StoreTargetViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Checks go in field order. For example, with v_current_value1 and v_current_value2 both
    // absent, the message names v_current_value1, since its check runs first and the break skips
    // the rest.
    missingId: {
      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_target_reward;
      TextView tvTargetReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetReward == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      TextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      id = R.id.v_current_time;
      View vCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (vCurrentTime == null) {
        break missingId;
      }

      id = R.id.v_current_value1;
      View vCurrentValue1 = ViewBindings.findChildViewById(rootView, id);
      if (vCurrentValue1 == null) {
        break missingId;
      }

      id = R.id.v_current_value2;
      View vCurrentValue2 = ViewBindings.findChildViewById(rootView, id);
      if (vCurrentValue2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new StoreTargetViewBinding((LinearLayout) rootView, ivLast, ivNext, tvCurrentValue,
          tvEndTime, tvStartTime, tvTargetReward, tvTargetValue, vCurrentTime, vCurrentValue1,
          vCurrentValue2);
    }
    // Resolves the last assigned id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
