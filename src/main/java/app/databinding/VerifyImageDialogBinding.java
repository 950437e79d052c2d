/*
 * Binds the verify_image_dialog layout, a LinearLayout root with five required children. inflate
 * creates the tree, bind finds each child by id in the order below, and the private constructor
 * stores them as final fields. A missing child stops the binding with a NullPointerException
 * naming its id, so a returned instance always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code R.layout.verify_image_dialog}.
 */
public final class VerifyImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerifyImageConfirm;

  /**
   * The lookup casts to EditText, so the element at et_verify_dlg_code must be an EditText or
   * subclass, not a plain TextView, for bind to succeed.
   */
  @NonNull
  public final EditText etVerifyDlgCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVerifyImage;

  @NonNull
  public final TextView tvVerifyImageRetry;

  /**
   * Private. ivClose and ivVerifyImage are adjacent ImageView parameters, so swapping them in
   * bind's call would compile yet bind the wrong views.
   */
  private VerifyImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerifyImageConfirm, @NonNull EditText etVerifyDlgCode,
      @NonNull ImageView ivClose, @NonNull ImageView ivVerifyImage,
      @NonNull TextView tvVerifyImageRetry) {
    this.rootView = rootView;
    this.btnVerifyImageConfirm = btnVerifyImageConfirm;
    this.etVerifyDlgCode = etVerifyDlgCode;
    this.ivClose = ivClose;
    this.ivVerifyImage = ivVerifyImage;
    this.tvVerifyImageRetry = tvVerifyImageRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and addView is called separately, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.verify_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyImageDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_verify_image_confirm;
      Button btnVerifyImageConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyImageConfirm == null) {
        break missingId;
      }

      id = R.id.et_verify_dlg_code;
      EditText etVerifyDlgCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyDlgCode == null) {
        break missingId;
      }

      // iv_close is searched for only within this dialog's tree, so views with the same id in
      // other layouts do not interfere.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_verify_image;
      ImageView ivVerifyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyImage == null) {
        break missingId;
      }

      id = R.id.tv_verify_image_retry;
      TextView tvVerifyImageRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyImageRetry == null) {
        break missingId;
      }

      return new VerifyImageDialogBinding((LinearLayout) rootView, btnVerifyImageConfirm,
          etVerifyDlgCode, ivClose, ivVerifyImage, tvVerifyImageRetry);
    }
    // Example: with tv_verify_image_retry absent, the first four lookups succeed and id still
    // holds R.id.tv_verify_image_retry. Its resource name then completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
