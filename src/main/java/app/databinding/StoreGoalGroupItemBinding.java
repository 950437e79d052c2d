/*
 * Gives typed access to a store-goal group item: a title text, a percent-number text and two plain
 * views, under a LinearLayout root. inflate creates the tree from its layout and passes it to
 * bind. bind resolves the four ids in order and throws, naming the id, at the first one that is
 * missing. The private constructor runs only after all four are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreGoalGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTitle;

  /**
   * percentLeft and percentRight are typed as plain View, so any view class under those ids is
   * accepted.
   */
  @NonNull
  public final View percentLeft;

  @NonNull
  public final TextView percentNumber;

  @NonNull
  public final View percentRight;

  private StoreGoalGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView groupTitle,
      @NonNull View percentLeft, @NonNull TextView percentNumber, @NonNull View percentRight) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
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
  public static StoreGoalGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreGoalGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below when requested, so bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.store_goal_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreGoalGroupItemBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the lookup that failed.
    // Example: title and left view found but percent number missing, so id holds the
    // percent-number id.
    missingId: {
      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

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

      // groupTitle and percentNumber are both TextView, and percentLeft and percentRight are both
      // View. Swapping either pair here would compile but bind them the wrong way round.
      return new StoreGoalGroupItemBinding((LinearLayout) rootView, groupTitle, percentLeft,
          percentNumber, percentRight);
    }
    // Reached only after a break; getResourceName converts the failing id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
