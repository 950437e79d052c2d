/*
 * Binds the three required child views of the popup_image_dialog layout to typed fields under a
 * RelativeLayout root. Both inflate overloads end in bind, which stops with an exception naming
 * the first child it cannot find. Any binding that is returned therefore holds all three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class PopupImageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGoWxShare;

  @NonNull
  public final TextView tvTipShare;

  /**
   * Typed as plain View, so a view of any class carrying v_close satisfies the lookup.
   */
  @NonNull
  public final View vClose;

  private PopupImageDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvGoWxShare,
      @NonNull TextView tvTipShare, @NonNull View vClose) {
    this.rootView = rootView;
    this.tvGoWxShare = tvGoWxShare;
    this.tvTipShare = tvTipShare;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added only if attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to it. Only when all three lookups
    // succeed does the return run.
    missingId: {
      id = R.id.tv_go_wx_share;
      TextView tvGoWxShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWxShare == null) {
        break missingId;
      }

      id = R.id.tv_tip_share;
      TextView tvTipShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTipShare == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // This root, unlike the other bindings, is cast to RelativeLayout; a different top element
      // throws ClassCastException.
      return new PopupImageDialogBinding((RelativeLayout) rootView, tvGoWxShare, tvTipShare, vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
