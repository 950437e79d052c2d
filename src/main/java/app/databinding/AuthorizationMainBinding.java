/*
 * Wraps an inflated authorization screen layout and holds typed references to three required child
 * views. Callers either inflate the layout through one of the inflate overloads or hand an
 * existing root view to bind. Both paths end in bind, which looks each child up by id and fails
 * with a NullPointerException naming the first missing id. Otherwise it builds the immutable
 * holder.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthorizationMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout networkTipLayout;

  @NonNull
  public final TextView applyView;

  @NonNull
  public final TextView recordView;

  private AuthorizationMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout networkTipLayout, @NonNull TextView applyView,
      @NonNull TextView recordView) {
    this.root = rootView;
    this.networkTipLayout = networkTipLayout;
    this.applyView = applyView;
    this.recordView = recordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AuthorizationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching is requested, so parent
    // only supplies layout parameters here; the attaching happens separately just below.
    View root = inflater.inflate(R.layout.activity_authorization_main, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationMainBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.tv_authorization_apply;
      TextView applyView = ViewBindings.findChildViewById(rootView, id);
      if (applyView == null) {
        break missingId;
      }

      id = R.id.tv_authorization_record;
      TextView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new AuthorizationMainBinding((LinearLayout) rootView, networkTipLayout, applyView,
          recordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
