/*
 * Binds a layout that has no bound children and keeps only its LinearLayout root. Inflate
 * overloads inflate the layout and call bind, which only checks and wraps the root; callers reach
 * the view through getRoot.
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

public final class StoreTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StoreTagItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here, while attaching is a separate step below that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.store_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreTagItemBinding bind(@NonNull View rootView) {
    // bind runs no child lookups that would fail on a null root, and casting null succeeds. This
    // explicit check therefore keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new StoreTagItemBinding((LinearLayout) rootView);
  }
}
