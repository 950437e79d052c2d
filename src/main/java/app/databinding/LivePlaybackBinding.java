/*
 * Binds the three views of the live_playback layout, a generic image, a playback image and a
 * playback label, under a RelativeLayout root. inflate inflates that layout and passes its root to
 * bind. bind looks up each id under the root and returns a binding only when all three are found;
 * otherwise it throws, naming the first missing id.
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

public final class LivePlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView playBackImg;

  @NonNull
  public final TextView playbackLabel;

  private LivePlaybackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView playBackImg, @NonNull TextView playbackLabel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playBackImg = playBackImg;
    this.playbackLabel = playbackLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.play_back_img;
      ImageView playBackImg = ViewBindings.findChildViewById(rootView, id);
      if (playBackImg == null) {
        break missingId;
      }

      id = R.id.playback_label;
      TextView playbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (playbackLabel == null) {
        break missingId;
      }

      // Casts the root only after all lookups, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new LivePlaybackBinding((RelativeLayout) rootView, imageView, playBackImg,
          playbackLabel);
    }
    // Resolves the failed id still held in id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
