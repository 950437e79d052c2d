/*
 * Binds the paper screen: a web view, a progress area made of a bar, a text view and a
 * RelativeLayout, and a network tip container, all under a LinearLayout root. Inflation always
 * goes through bind, which resolves the five children in order and throws a NullPointerException
 * naming the first missing id. Otherwise it builds a holder whose public fields are all non-null.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QssPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout networkTipLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final WebView qssWebView;

  private QssPaperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout networkTipLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressTextView, @NonNull WebView qssWebView) {
    this.root = rootView;
    this.networkTipLayout = networkTipLayout;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressTextView = progressTextView;
    this.qssWebView = qssWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QssPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QssPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout parameters; attaching
    // is a separate step below.
    View root = inflater.inflate(R.layout.activity_qss_paper, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QssPaperBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the error.
    int id;
    // If ll_network_unavailable_tip and pb_progress resolve but rl_progress is missing, the break
    // leaves id set to rl_progress, so tv_progress and wv_qss are never searched.
    missingId: {
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.wv_qss;
      // The lookup matches by id only; the assignment requires the found view to be a WebView or a
      // subclass, else ClassCastException.
      WebView qssWebView = ViewBindings.findChildViewById(rootView, id);
      if (qssWebView == null) {
        break missingId;
      }

      return new QssPaperBinding((LinearLayout) rootView, networkTipLayout, progressBar,
          progressLayout, progressTextView, qssWebView);
    }
    // The reported name comes from id as last assigned, which is always the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
