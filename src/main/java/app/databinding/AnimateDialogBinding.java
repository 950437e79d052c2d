/*
 * Binds the animate_dialog layout. inflate turns the XML into views and hands the root to bind.
 * bind checks that the two required children exist by ID and wraps them with the root in a holder
 * of final fields, whose getRoot returns the top view. A missing child stops binding with a
 * NullPointerException that names the absent ID.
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

public final class AnimateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds the same object as rootView, exposed publicly, because bind casts the root itself
   * instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvJiFen;

  @NonNull
  public final View vClose;

  private AnimateDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvJiFen, @NonNull View vClose) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvJiFen = tvJiFen;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and it
    // returns the layout root instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.animate_dialog, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so passing true for attachToParent requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimateDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // This cast throws ClassCastException before any child lookup if the root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvJiFen;
      TextView tvJiFen = ViewBindings.findChildViewById(rootView, id);
      if (tvJiFen == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      return new AnimateDialogBinding((RelativeLayout) rootView, rootLayout, tvJiFen, vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
