/*
 * Binds the activity_miao_sha layout: a Toolbar, a title, back, help and list icons, a WebView, a
 * ProgressBar with a RelativeLayout and a value TextView, and the network tip layout. inflate
 * builds the tree and passes it to bind. bind resolves ten children in order and throws a
 * NullPointerException naming the first missing id. The container field is not looked up; bind
 * takes it from the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teltario.jbp.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MiaoShaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView listIcon;

  /**
   * Always the same object as the one getRoot returns, since bind assigns it from the root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout networkTipLayout;

  private MiaoShaBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpIcon,
      @NonNull ImageView listIcon, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView progressValue,
      @NonNull WebView webView, @NonNull ImageView backIcon,
      @NonNull LinearLayout networkTipLayout) {
    this.rootView = rootView;
    this.helpIcon = helpIcon;
    this.listIcon = listIcon;
    this.container = container;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.progressValue = progressValue;
    this.webView = webView;
    this.backIcon = backIcon;
    this.networkTipLayout = networkTipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiaoShaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiaoShaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent without attaching, then added by addView only on
    // request, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_miao_sha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiaoShaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks to the throw with id still naming that view, so the error reports the
    // first view missing in this order.
    missingId: {
      id = R.id.activity_miaosha_help;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.activity_miaosha_list;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, and cast before the remaining lookups. If the
      // root is not a LinearLayout but both icons were found, the call ends here with
      // ClassCastException and never gets to a missing-id error for a later view.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.activity_miaosha_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.activity_miaosha_rl_progress_bar;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.activity_miaosha_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.activity_miaosha_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.activity_miaosha_tv_progress_bar_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.activity_miaosha_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      // This cast cannot fail, because the same root was already cast successfully when container
      // was set.
      return new MiaoShaBinding((LinearLayout) rootView, helpIcon, listIcon, container, progressBar,
          progressLayout, title, toolbar, progressValue, webView, backIcon, networkTipLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
