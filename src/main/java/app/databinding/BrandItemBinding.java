/*
 * Wraps the brand item layout, whose root is a LinearLayout and which exposes no child views. The
 * inflate overloads create the layout and pass it to bind, which only checks for null and casts
 * the root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;

public final class BrandItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private BrandItemBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail first, this explicit check is the only guard; a null
    // rootView would otherwise pass the cast and yield a holder with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BrandItemBinding((LinearLayout) rootView);
  }
}
