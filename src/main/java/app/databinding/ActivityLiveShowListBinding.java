package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltario.jbp.R;

import a.i0_2;
import a.j0_2;
import u.b_2;
import u.c_2;

/**
 * A view binding class for the layout {@code R.layout.activity_live_show_list}.
 */
public final class ActivityLiveShowListBinding implements b_2 {
  /**
   * Holds the root and two child layouts of the live-show list screen.
   */
  @i0_2
  private final LinearLayout rootView;

  @i0_2
  public final LinearLayout llMain;

  @i0_2
  public final LinearLayout llNetworkUnavailableTip;

  private ActivityLiveShowListBinding(@i0_2 LinearLayout rootView,
      @i0_2 LinearLayout llMain, @i0_2 LinearLayout llNetworkUnavailableTip) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
  }

  @Override
  @i0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @i0_2
  public static ActivityLiveShowListBinding inflate(@i0_2 LayoutInflater inflater) {
    // The root is returned unattached.
    return inflate(inflater, null, false);
  }

  @i0_2
  public static ActivityLiveShowListBinding inflate(@i0_2 LayoutInflater inflater,
      @j0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root to the parent is done by the branch
    // below, which throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0_2
  public static ActivityLiveShowListBinding bind(@i0_2 View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If ll_main is missing, the message names ll_main even when ll_network_unavailable_tip is
    // also missing, because lookups stop at the first failure.
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = c_2.a(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = c_2.a(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityLiveShowListBinding((LinearLayout) rootView, llMain,
          llNetworkUnavailableTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
