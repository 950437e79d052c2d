/*
 * Binds the activity_web layout, a LinearLayout root that holds a web view, a progress bar with
 * its layout and value text, a video container and a network unavailable tip. inflate inflates the
 * layout and hands its root to bind. Unlike the other views, container is not searched for: it is
 * the root itself, so container and getRoot return the same object. bind finds the other six views
 * by id and either builds the binding or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, set in bind by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  private WebActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressValue, @NonNull FrameLayout videoContainer,
      @NonNull WebView webView, @NonNull LinearLayout networkUnavailableTip) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressValue = progressValue;
    this.videoContainer = videoContainer;
    this.webView = webView;
    this.networkUnavailableTip = networkUnavailableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned root is the layout's own root and not
    // parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when required ids are also missing.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The three progress views are checked before the video container and web view, which
      // decides the id named when several are missing.
      id = R.id.activity_web_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.activity_web_rl_progress_bar;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.activity_web_tv_progress_bar_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.activity_web_videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.activity_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      // rootView and container are the same LinearLayout, passed twice to fill both the private
      // root and the public container field.
      return new WebActivityBinding((LinearLayout) rootView, container, progressBar, progressLayout,
          progressValue, videoContainer, webView, networkUnavailableTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
