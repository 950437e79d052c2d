/*
 * Holds typed references to the activity_act_center layout's LinearLayout root and its network tip
 * LinearLayout. inflate builds the tree and passes it to bind, which looks up the tip view and
 * throws a NullPointerException naming the id when the tip view is absent.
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

public final class ActCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout networkTipLayout;

  private ActCenterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout networkTipLayout) {
    this.rootView = rootView;
    this.networkTipLayout = networkTipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root takes layout params from it
    // without being added. A true attachToParent therefore needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_act_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCenterBinding bind(@NonNull View rootView) {
    int id = R.id.ll_network_unavailable_tip;
    LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
    if (networkTipLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a LinearLayout, or this cast throws ClassCastException.
    return new ActCenterBinding((LinearLayout) rootView, networkTipLayout);
  }
}
