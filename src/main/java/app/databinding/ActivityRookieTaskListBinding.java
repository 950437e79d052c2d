/*
 * Holds typed references into the rookie task list layout: a main LinearLayout, a
 * network-unavailable tip and two TextViews for task description and task state. inflate produces
 * the root view and hands it to bind, which checks the four children in field order and only then
 * constructs the binding. Callers that already hold an inflated root may call bind directly.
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

public final class ActivityRookieTaskListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied view to LinearLayout, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskState;

  private ActivityRookieTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llNetworkUnavailableTip,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskState) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskState = tvTaskState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRookieTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout parameters from any container and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRookieTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rookie_task_list, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRookieTaskListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_state;
      TextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskState == null) {
        break missingId;
      }

      return new ActivityRookieTaskListBinding((LinearLayout) rootView, llMain,
          llNetworkUnavailableTip, tvTaskDesc, tvTaskState);
    }
    // Only reached by a break, so id is the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
