package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltario.jbp.R;

import a.i0_2;
import a.j0_2;
import u.b_2;

/**
 * A view binding class for the layout {@code R.layout.network_unavailable_dialog}.
 */
public final class NetworkUnavailableDialogBinding implements b_2 {
  /**
   * Binding for a layout with no child views kept as fields; it holds only the root.
   */
  @i0_2
  private final LinearLayout rootView;

  private NetworkUnavailableDialogBinding(@i0_2 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @i0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @i0_2
  public static NetworkUnavailableDialogBinding inflate(@i0_2 LayoutInflater inflater) {
    // The returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @i0_2
  public static NetworkUnavailableDialogBinding inflate(@i0_2 LayoutInflater inflater,
      @j0_2 ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params, but it is added to the parent only through the
    // addView call below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.network_unavailable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0_2
  public static NetworkUnavailableDialogBinding bind(@i0_2 View rootView) {
    // There is no child lookup to fail first, so a null root is rejected explicitly with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    return new NetworkUnavailableDialogBinding((LinearLayout) rootView);
  }
}
