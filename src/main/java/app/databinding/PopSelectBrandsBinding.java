/*
 * Gives typed access to the root of the pop_select_brands layout, a LinearLayout with no child
 * views exposed. The inflate overloads inflate and hand the root to bind, which wraps it, and
 * getRoot returns that stored root.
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

public final class PopSelectBrandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private PopSelectBrandsBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopSelectBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching happens afterwards, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.pop_select_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectBrandsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new PopSelectBrandsBinding((LinearLayout) rootView);
  }
}
