/*
 * Exposes the store_goal_view layout: a TextView named percentNumber between two Views on the left
 * and right, under a LinearLayout root. bind finds all three before constructing the binding, and
 * both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class StoreGoalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind only checks that a view with id percent_left exists and
   * accepts any View subclass under that id.
   */
  @NonNull
  public final View percentLeft;

  @NonNull
  public final TextView percentNumber;

  @NonNull
  public final View percentRight;

  private StoreGoalViewBinding(@NonNull LinearLayout rootView, @NonNull View percentLeft,
      @NonNull TextView percentNumber, @NonNull View percentRight) {
    this.rootView = rootView;
    this.percentLeft = percentLeft;
    this.percentNumber = percentNumber;
    this.percentRight = percentRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreGoalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards null and false, so callers get an unattached root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreGoalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_goal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreGoalViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order left, number, right. The first one that comes back null sets the id
    // the exception reports.
    missingId: {
      id = R.id.percent_left;
      View percentLeft = ViewBindings.findChildViewById(rootView, id);
      if (percentLeft == null) {
        break missingId;
      }

      id = R.id.percent_number;
      TextView percentNumber = ViewBindings.findChildViewById(rootView, id);
      if (percentNumber == null) {
        break missingId;
      }

      id = R.id.percent_right;
      View percentRight = ViewBindings.findChildViewById(rootView, id);
      if (percentRight == null) {
        break missingId;
      }

      return new StoreGoalViewBinding((LinearLayout) rootView, percentLeft, percentNumber,
          percentRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
