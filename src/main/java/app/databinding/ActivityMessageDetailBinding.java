/*
 * Wraps the message-detail layout. The inflate methods build the view tree and pass it to bind,
 * which looks up the four required children by id and keeps them, with the LinearLayout root, in
 * final fields. If any child is missing, construction stops with a NullPointerException naming
 * that child's resource, so a binding that exists holds every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  private ActivityMessageDetailBinding(@NonNull LinearLayout root, @NonNull TextView tvCreateTime,
      @NonNull TextView tvTitle, @NonNull LinearLayout messageContainer,
      @NonNull LinearLayout networkUnavailableTip) {
    this.root = root;
    this.tvCreateTime = tvCreateTime;
    this.tvTitle = tvTitle;
    this.messageContainer = messageContainer;
    this.networkUnavailableTip = networkUnavailableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching here would return the parent
    // instead of the layout root; the parent only supplies layout params, and attaching is done by
    // hand below so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported below.
    int id;
    missingId: {
      id = R.id.activity_message_detail_tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.activity_message_detail_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityMessageDetailBinding((LinearLayout) rootView, tvCreateTime, tvTitle,
          messageContainer, networkUnavailableTip);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null. The
    // order of the lookups above therefore decides which missing view is reported when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
