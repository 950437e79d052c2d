/*
 * Wraps the activity_live_show_list layout in typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up the two required LinearLayout
 * children, and the private constructor stores them with the root. A layout lacking either id
 * makes bind throw a NullPointerException naming that resource, so a returned instance always has
 * both fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltario.jbp.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code R.layout.activity_live_show_list}.
 */
public final class ActivityLiveShowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  private ActivityLiveShowListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llNetworkUnavailableTip) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the inflater give the root layout params from parent,
    // while the add is left to the next step. Because of that, attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_live_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveShowListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // Reached only after both children were found. The root itself must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ActivityLiveShowListBinding((LinearLayout) rootView, llMain,
          llNetworkUnavailableTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
