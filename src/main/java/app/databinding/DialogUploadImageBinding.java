/*
 * Binds the dialog_upload_image layout, whose root is a RelativeLayout, to typed final fields.
 * inflate creates the view tree, bind looks up the six required children in turn, and the private
 * constructor stores them. bind either returns a fully populated object or throws, so no field is
 * ever null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code R.layout.dialog_upload_image}.
 */
public final class DialogUploadImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, and bind's lookup casts to this type. Changing the layout's element
   * class therefore means changing this field too.
   */
  @NonNull
  public final FrameLayout dialogUploadImageClickable;

  @NonNull
  public final LinearLayout dialogUploadImageDrawDefault;

  /**
   * SimpleDraweeView comes from the Fresco library. The layout must place that class at this id
   * for the typed lookup to succeed.
   */
  @NonNull
  public final SimpleDraweeView dialogUploadImageDrawView;

  @NonNull
  public final TextView dialogUploadTitle;

  @NonNull
  public final TextView uploadDialogCancel;

  @NonNull
  public final TextView uploadDialogSubmit;

  /**
   * Private, so instances come only from bind. The last three parameters are all TextView, so
   * their order must match the argument order in bind's return statement.
   */
  private DialogUploadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dialogUploadImageClickable,
      @NonNull LinearLayout dialogUploadImageDrawDefault,
      @NonNull SimpleDraweeView dialogUploadImageDrawView, @NonNull TextView dialogUploadTitle,
      @NonNull TextView uploadDialogCancel, @NonNull TextView uploadDialogSubmit) {
    this.rootView = rootView;
    this.dialogUploadImageClickable = dialogUploadImageClickable;
    this.dialogUploadImageDrawDefault = dialogUploadImageDrawDefault;
    this.dialogUploadImageDrawView = dialogUploadImageDrawView;
    this.dialogUploadTitle = dialogUploadTitle;
    this.uploadDialogCancel = uploadDialogCancel;
    this.uploadDialogSubmit = uploadDialogSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so the add happens explicitly below. parent, if
    // given, still supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.dialog_upload_image_clickable;
      FrameLayout dialogUploadImageClickable = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadImageClickable == null) {
        break missingId;
      }

      id = R.id.dialog_upload_image_draw_default;
      LinearLayout dialogUploadImageDrawDefault = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadImageDrawDefault == null) {
        break missingId;
      }

      id = R.id.dialog_upload_image_draw_view;
      // The assignment casts the generic result to SimpleDraweeView. A different view class at
      // this id throws ClassCastException instead of the missing-view exception.
      SimpleDraweeView dialogUploadImageDrawView = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadImageDrawView == null) {
        break missingId;
      }

      id = R.id.dialog_upload_title;
      TextView dialogUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadTitle == null) {
        break missingId;
      }

      id = R.id.upload_dialog_cancel;
      TextView uploadDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (uploadDialogCancel == null) {
        break missingId;
      }

      id = R.id.upload_dialog_submit;
      TextView uploadDialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (uploadDialogSubmit == null) {
        break missingId;
      }

      // All six lookups passed at this point. The root must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new DialogUploadImageBinding((RelativeLayout) rootView, dialogUploadImageClickable,
          dialogUploadImageDrawDefault, dialogUploadImageDrawView, dialogUploadTitle,
          uploadDialogCancel, uploadDialogSubmit);
    }
    // Example: if upload_dialog_cancel is missing, the first four lookups succeed and id is left
    // at R.id.upload_dialog_cancel. The message then names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
