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

import a.i0_2;
import a.j0_2;
import u.b_2;
import u.c_2;

/**
 * A view binding class for the layout {@code R.layout.verify_image_dialog}.
 */
public final class VerifyImageDialogBinding implements b_2 {
  /**
   * Holds the root and five child views of the image verification dialog. The fields are fixed
   * after construction.
   */
  @i0_2
  private final LinearLayout rootView;

  @i0_2
  public final Button btnVerifyImageConfirm;

  @i0_2
  public final EditText etVerifyDlgCode;

  @i0_2
  public final ImageView ivClose;

  @i0_2
  public final ImageView ivVerifyImage;

  @i0_2
  public final TextView tvVerifyImageRetry;

  private VerifyImageDialogBinding(@i0_2 LinearLayout rootView,
      @i0_2 Button btnVerifyImageConfirm, @i0_2 EditText etVerifyDlgCode,
      @i0_2 ImageView ivClose, @i0_2 ImageView ivVerifyImage,
      @i0_2 TextView tvVerifyImageRetry) {
    this.rootView = rootView;
    this.btnVerifyImageConfirm = btnVerifyImageConfirm;
    this.etVerifyDlgCode = etVerifyDlgCode;
    this.ivClose = ivClose;
    this.ivVerifyImage = ivVerifyImage;
    this.tvVerifyImageRetry = tvVerifyImageRetry;
  }

  @Override
  @i0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @i0_2
  public static VerifyImageDialogBinding inflate(@i0_2 LayoutInflater inflater) {
    // Produces an unattached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @i0_2
  public static VerifyImageDialogBinding inflate(@i0_2 LayoutInflater inflater,
      @j0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that the value returned is always the inflated root, never
    // the parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.verify_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0_2
  public static VerifyImageDialogBinding bind(@i0_2 View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the id of the last lookup attempted. For example, if
    // btn_verify_image_confirm and et_verify_dlg_code are found but iv_close is not, the message
    // names iv_close.
    missingId: {
      id = R.id.btn_verify_image_confirm;
      Button btnVerifyImageConfirm = c_2.a(rootView, id);
      if (btnVerifyImageConfirm == null) {
        break missingId;
      }

      id = R.id.et_verify_dlg_code;
      EditText etVerifyDlgCode = c_2.a(rootView, id);
      if (etVerifyDlgCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = c_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_verify_image;
      ImageView ivVerifyImage = c_2.a(rootView, id);
      if (ivVerifyImage == null) {
        break missingId;
      }

      id = R.id.tv_verify_image_retry;
      TextView tvVerifyImageRetry = c_2.a(rootView, id);
      if (tvVerifyImageRetry == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It is reached only after every child was
      // found.
      return new VerifyImageDialogBinding((LinearLayout) rootView, btnVerifyImageConfirm,
          etVerifyDlgCode, ivClose, ivVerifyImage, tvVerifyImageRetry);
    }
    // The resource name, rather than the raw integer id, makes the error message readable. An id
    // with no resource entry throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
