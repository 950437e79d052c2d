/*
 * Binds the list screen, which pairs an UltimateRecyclerView with a network tip container under a
 * LinearLayout root. The inflate overloads build the layout and route it through bind. bind
 * resolves the list first and the tip second and throws a NullPointerException naming whichever id
 * is absent first; when both are absent, only the list id is reported.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltario.jbp.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QssListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final UltimateRecyclerView listView;

  @NonNull
  public final LinearLayout networkTipLayout;

  private QssListBinding(@NonNull LinearLayout rootView, @NonNull UltimateRecyclerView listView,
      @NonNull LinearLayout networkTipLayout) {
    this.root = rootView;
    this.listView = listView;
    this.networkTipLayout = networkTipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QssListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QssListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; attaching is done explicitly
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qss_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QssListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.activity_qss_list;
      // The list is looked up among the root's descendants, so this id must belong to a child
      // view, not to the root itself.
      UltimateRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new QssListBinding((LinearLayout) rootView, listView, networkTipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
