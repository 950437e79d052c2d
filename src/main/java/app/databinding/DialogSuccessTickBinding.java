/*
 * Binds a small dialog layout whose RelativeLayout root contains an image and two text views.
 * inflate creates the tree and passes it to bind, which finds all three children by id before
 * constructing, so every field of an instance is non-null. A missing child makes bind throw a
 * NullPointerException with that id's resource name.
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

public final class DialogSuccessTickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogSuccessDescLabel;

  @NonNull
  public final ImageView dialogSuccessImage;

  @NonNull
  public final TextView dialogSuccessTickLabel;

  /**
   * Private; bind is its sole caller and supplies only views it has already checked.
   */
  private DialogSuccessTickBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogSuccessDescLabel, @NonNull ImageView dialogSuccessImage,
      @NonNull TextView dialogSuccessTickLabel) {
    this.rootView = rootView;
    this.dialogSuccessDescLabel = dialogSuccessDescLabel;
    this.dialogSuccessImage = dialogSuccessImage;
    this.dialogSuccessTickLabel = dialogSuccessTickLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessTickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the dialog root, and parent, if given, only
    // supplies layout params. Attaching is done by addView when requested, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_success_tick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessTickBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // With three lookups, the order desc label, image, tick label decides which id is reported
    // when more than one is missing.
    missingId: {
      id = R.id.dialog_success_desc_label;
      TextView dialogSuccessDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuccessDescLabel == null) {
        break missingId;
      }

      id = R.id.dialog_success_image;
      ImageView dialogSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuccessImage == null) {
        break missingId;
      }

      id = R.id.dialog_success_tick_label;
      TextView dialogSuccessTickLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuccessTickLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws a ClassCastException.
      return new DialogSuccessTickBinding((RelativeLayout) rootView, dialogSuccessDescLabel,
          dialogSuccessImage, dialogSuccessTickLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
