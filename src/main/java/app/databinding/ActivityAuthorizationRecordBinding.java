/*
 * Gives typed access to the three required views of the authorization-record layout. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each id in turn and either
 * builds the binding or throws an exception naming the first id it could not find. Fields are
 * final and set once in the private constructor, so a binding always reflects the tree it was made
 * from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.teltario.jbp.R;
import com.teltario.jbp.view.AutoSizeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAuthorizationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoSizeTextView recordStoreName;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  @NonNull
  public final SimpleDraweeView recordBackground;

  private ActivityAuthorizationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AutoSizeTextView recordStoreName, @NonNull LinearLayout networkUnavailableTip,
      @NonNull SimpleDraweeView recordBackground) {
    this.rootView = rootView;
    this.recordStoreName = recordStoreName;
    this.networkUnavailableTip = networkUnavailableTip;
    this.recordBackground = recordBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step so that bind receives the inflated root itself; with attachToRoot
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_authorization_record, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationRecordBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.astv_record_store_name;
      AutoSizeTextView recordStoreName = ViewBindings.findChildViewById(rootView, id);
      if (recordStoreName == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.sdv_record_background;
      SimpleDraweeView recordBackground = ViewBindings.findChildViewById(rootView, id);
      if (recordBackground == null) {
        break missingId;
      }

      return new ActivityAuthorizationRecordBinding((LinearLayout) rootView, recordStoreName,
          networkUnavailableTip, recordBackground);
    }
    // Reached only through a break, so id still holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
