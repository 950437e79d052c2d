/*
 * Binds the rookie_task_item layout, a RelativeLayout root holding a task container and a task
 * description text. inflate creates the view tree and passes it to bind, which finds the two views
 * by id and returns the binding, or throws naming the id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class RookieTaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout taskContainer;

  @NonNull
  public final TextView taskDesc;

  private RookieTaskItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout taskContainer, @NonNull TextView taskDesc) {
    this.rootView = rootView;
    this.taskContainer = taskContainer;
    this.taskDesc = taskDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RookieTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the root take layout params from that parent
   * without being added to it.
   */
  @NonNull
  public static RookieTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rookie_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RookieTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_task_container;
      LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      // Checked after the container, so this id is only reported when the container was found.
      id = R.id.tv_task_desc;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed.
      return new RookieTaskItemBinding((RelativeLayout) rootView, taskContainer, taskDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
