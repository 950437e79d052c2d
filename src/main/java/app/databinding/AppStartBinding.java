/*
 * Wraps the app-start layout, whose root LinearLayout is the only view bound. bind checks just for
 * null and casts, so any LinearLayout root is accepted with no child lookups. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and then call bind.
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

public final class AppStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private AppStartBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AppStartBinding bind(@NonNull View rootView) {
    // Explicit null check, since there are no child lookups that would otherwise fail on a null
    // root. The message is simply the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new AppStartBinding((LinearLayout) rootView);
  }

  @NonNull
  public static AppStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStartBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_start, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
