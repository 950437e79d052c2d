/*
 * Holds typed references to the views of the activity_lottery layout: a LinearLayout root with a
 * web view, a progress area and a network tip section. The inflate overloads build the layout and
 * pass its root to bind, which finds all five children and either returns a complete binding or
 * throws with the first missing id.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LotteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout networkTipLayout;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final WebView wvLottery;

  /**
   * Parameter order must match the call in bind.
   */
  private LotteryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout networkTipLayout,
      @NonNull ProgressBar pbProgress, @NonNull RelativeLayout rlProgress,
      @NonNull TextView tvProgress, @NonNull WebView wvLottery) {
    this.rootView = rootView;
    this.networkTipLayout = networkTipLayout;
    this.pbProgress = pbProgress;
    this.rlProgress = rlProgress;
    this.tvProgress = tvProgress;
    this.wvLottery = wvLottery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, so the inflated root, not parent, reaches bind. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first miss. For example, if pb_progress is found but rl_progress is not,
    // the exception names rl_progress, and the later ids are never checked.
    missingId: {
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.wv_lottery;
      WebView wvLottery = ViewBindings.findChildViewById(rootView, id);
      if (wvLottery == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; it runs only after all five lookups
      // have returned non-null views.
      return new LotteryBinding((LinearLayout) rootView, networkTipLayout, pbProgress, rlProgress,
          tvProgress, wvLottery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
