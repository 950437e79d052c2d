/*
 * Binds a layout that exposes only its LinearLayout root and no child views. The inflate overloads
 * inflate it and call bind, which just wraps the root, so callers use getRoot to place the page.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltario.jbp.R;

public final class StoreManagementEmptyPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StoreManagementEmptyPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreManagementEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreManagementEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes parent's layout params but is attached only below, and only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.store_management_empty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreManagementEmptyPageBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView. Without this check a null root
    // would cast silently and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new StoreManagementEmptyPageBinding((LinearLayout) rootView);
  }
}
