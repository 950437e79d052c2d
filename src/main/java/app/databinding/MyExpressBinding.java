/*
 * Binds the activity_my_express layout, whose LinearLayout root holds a network unavailable tip
 * and an UltimateRecyclerView list. inflate inflates the layout and hands its root to bind, which
 * finds both views by id and builds the binding, or throws naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public final class MyExpressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  /**
   * Typed as the third-party UltimateRecyclerView, so the list's own API is reachable without
   * casting.
   */
  @NonNull
  public final UltimateRecyclerView expressList;

  private MyExpressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout networkUnavailableTip, @NonNull UltimateRecyclerView expressList) {
    this.rootView = rootView;
    this.networkUnavailableTip = networkUnavailableTip;
    this.expressList = expressList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; if attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyExpressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Looked up before the list, so if both are missing the message names
      // ll_network_unavailable_tip.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.urv_express_list;
      UltimateRecyclerView expressList = ViewBindings.findChildViewById(rootView, id);
      if (expressList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both views were found.
      return new MyExpressBinding((LinearLayout) rootView, networkUnavailableTip, expressList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
