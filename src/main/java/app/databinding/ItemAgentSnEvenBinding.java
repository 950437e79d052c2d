/*
 * Wraps the root LinearLayout of the item_agent_sn_even layout and exposes no child views. Both
 * inflate overloads build the tree and pass its root to bind, and getRoot returns that same final
 * instance.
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

public final class ItemAgentSnEvenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private ItemAgentSnEvenBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAgentSnEvenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentSnEvenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while the inflater is told not to attach, so the
    // inflated root rather than the parent comes back; attachToParent true therefore needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_agent_sn_even, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentSnEvenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAgentSnEvenBinding((LinearLayout) rootView);
  }
}
