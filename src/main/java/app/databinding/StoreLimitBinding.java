/*
 * Wraps the store_limit layout, binding five TextViews and a VerticalProgressBar beneath a
 * LinearLayout root. bind locates all six children in order and constructs the instance only when
 * each is found, so callers can use every field without null checks; the first missing child
 * instead produces a NullPointerException with its resource name. Both inflate methods produce the
 * root detached and hand it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.teltario.jbp.R;
import com.teltario.jbp.view.VerticalProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Bound to store_limit_tv_get; the field name differs from the id, so search by id when matching
   * it to the XML.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView scoreText;

  /**
   * Bound to store_limit_vertival_progressbar, spelled that way in the id, and typed as
   * VerticalProgressBar, so the layout must use that class there.
   */
  @NonNull
  public final VerticalProgressBar progressBar;

  private StoreLimitBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull TextView actionText, @NonNull TextView nameText, @NonNull TextView periodText,
      @NonNull TextView scoreText, @NonNull VerticalProgressBar progressBar) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
    this.nameText = nameText;
    this.periodText = periodText;
    this.scoreText = scoreText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // A root from this call has no parent, and the layout parameters written on it in the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_limit, parent, false);
    if (attachToParent) {
      // Runs only after inflation with attachToRoot false; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLimitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups stop at the first null, so at most one missing id is reported even when several
    // views are absent.
    missingId: {
      id = R.id.store_limit_tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.store_limit_tv_get;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.store_limit_tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.store_limit_tv_period;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.store_limit_tv_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.store_limit_vertival_progressbar;
      VerticalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the layout's top view is another class.
      return new StoreLimitBinding((LinearLayout) rootView, descriptionText, actionText, nameText,
          periodText, scoreText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
