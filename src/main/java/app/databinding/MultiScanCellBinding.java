/*
 * Binds one multi-scan cell layout to seven views. They are an image button and its RelativeLayout
 * container, a name text view, two edit texts, a RelativeLayout that holds one of the edit texts,
 * and a LinearLayout underline. The inflate overloads inflate the cell and pass its root to bind.
 * bind resolves every view by its own id, so a container and the view inside it are held as
 * separate fields. A caller can therefore show or hide a container while still reading or writing
 * the inner edit text through the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class MultiScanCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView multiScanButton;

  @NonNull
  public final RelativeLayout multiScanButtonView;

  @NonNull
  public final TextView multiScanCellName;

  @NonNull
  public final EditText multiScanCnEdit;

  @NonNull
  public final EditText multiScanSnEdit;

  @NonNull
  public final RelativeLayout multiScanSnView;

  @NonNull
  public final LinearLayout multiScanUnderline;

  private MultiScanCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView multiScanButton,
      @NonNull RelativeLayout multiScanButtonView, @NonNull TextView multiScanCellName,
      @NonNull EditText multiScanCnEdit, @NonNull EditText multiScanSnEdit,
      @NonNull RelativeLayout multiScanSnView, @NonNull LinearLayout multiScanUnderline) {
    this.rootView = rootView;
    this.multiScanButton = multiScanButton;
    this.multiScanButtonView = multiScanButtonView;
    this.multiScanCellName = multiScanCellName;
    this.multiScanCnEdit = multiScanCnEdit;
    this.multiScanSnEdit = multiScanSnEdit;
    this.multiScanSnView = multiScanSnView;
    this.multiScanUnderline = multiScanUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiScanCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiScanCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the cell parent's layout params. The
    // attach below happens only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.multi_scan_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiScanCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Seven lookups run in a fixed order. The first missing one decides the message: if both edit
    // texts are absent, the exception names multi_scan_cn_edit, because it is checked before
    // multi_scan_sn_edit.
    missingId: {
      id = R.id.multi_scan_button;
      ImageView multiScanButton = ViewBindings.findChildViewById(rootView, id);
      if (multiScanButton == null) {
        break missingId;
      }

      id = R.id.multi_scan_button_view;
      // Each result is cast to the type of the local variable. If multi_scan_button_view is not a
      // RelativeLayout, the result is a ClassCastException rather than the missing-view message.
      RelativeLayout multiScanButtonView = ViewBindings.findChildViewById(rootView, id);
      if (multiScanButtonView == null) {
        break missingId;
      }

      id = R.id.multi_scan_cell_name;
      TextView multiScanCellName = ViewBindings.findChildViewById(rootView, id);
      if (multiScanCellName == null) {
        break missingId;
      }

      id = R.id.multi_scan_cn_edit;
      EditText multiScanCnEdit = ViewBindings.findChildViewById(rootView, id);
      if (multiScanCnEdit == null) {
        break missingId;
      }

      id = R.id.multi_scan_sn_edit;
      EditText multiScanSnEdit = ViewBindings.findChildViewById(rootView, id);
      if (multiScanSnEdit == null) {
        break missingId;
      }

      id = R.id.multi_scan_sn_view;
      RelativeLayout multiScanSnView = ViewBindings.findChildViewById(rootView, id);
      if (multiScanSnView == null) {
        break missingId;
      }

      id = R.id.multi_scan_underline;
      // The underline is held as a LinearLayout, so the view with this id must be one. Any other
      // type fails here with ClassCastException.
      LinearLayout multiScanUnderline = ViewBindings.findChildViewById(rootView, id);
      if (multiScanUnderline == null) {
        break missingId;
      }

      // Every child is non-null at this point. The root cast requires the cell's top view to be a
      // LinearLayout.
      return new MultiScanCellBinding((LinearLayout) rootView, multiScanButton, multiScanButtonView,
          multiScanCellName, multiScanCnEdit, multiScanSnEdit, multiScanSnView, multiScanUnderline);
    }
    // Reached only through a break. id holds the failing resource, and its name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
