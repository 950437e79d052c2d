/*
 * Inflates or binds the live_show_item layout and keeps seven typed view references, including two
 * ImageViews and a SimpleDraweeView. The inflate methods feed bind, which alone calls the private
 * constructor, so fields are filled only after every lookup succeeds. If any id is absent, bind
 * throws with the resource name of the first missing one. The root must be a RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveShowItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView liveStatus1;

  @NonNull
  public final ImageView liveStatus2;

  @NonNull
  public final TextView playbackLabel;

  @NonNull
  public final SimpleDraweeView showBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLiveStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, with every view already checked to be non-null.
   */
  private LiveShowItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView liveStatus1,
      @NonNull ImageView liveStatus2, @NonNull TextView playbackLabel,
      @NonNull SimpleDraweeView showBg, @NonNull TextView tvDesc, @NonNull TextView tvLiveStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.liveStatus1 = liveStatus1;
    this.liveStatus2 = liveStatus2;
    this.playbackLabel = playbackLabel;
    this.showBg = showBg;
    this.tvDesc = tvDesc;
    this.tvLiveStartTime = tvLiveStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the item's own root, and a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.live_show_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveShowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if both status ImageViews are found but playbackLabel is not, id still holds
    // R.id.playback_label when the block is left.
    missingId: {
      id = R.id.iv_live_status1;
      ImageView liveStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus1 == null) {
        break missingId;
      }

      id = R.id.iv_live_status2;
      ImageView liveStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus2 == null) {
        break missingId;
      }

      id = R.id.playback_label;
      TextView playbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (playbackLabel == null) {
        break missingId;
      }

      id = R.id.sdv_show_bg;
      // Assigning into a SimpleDraweeView checks the view's class, so a view of another type with
      // this id throws ClassCastException.
      SimpleDraweeView showBg = ViewBindings.findChildViewById(rootView, id);
      if (showBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_live_start_time;
      TextView tvLiveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views exist; rootView must be a RelativeLayout for this cast.
      return new LiveShowItemBinding((RelativeLayout) rootView, liveStatus1, liveStatus2, playbackLabel,
          showBg, tvDesc, tvLiveStartTime, tvTitle);
    }
    // The resource name identifies which lookup failed, taken from id as the break left it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
