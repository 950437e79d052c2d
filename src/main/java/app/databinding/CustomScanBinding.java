/*
 * Binds the custom scan layout to its five required children: three buttons, a barcode view and a
 * back image. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * each child once into a final field, or throws naming the first id it could not find. After that,
 * callers use the fields directly and never look views up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class CustomScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHint1;

  @NonNull
  public final Button btnHint2;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  @NonNull
  public final ImageView ivBack;

  private CustomScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnHint1,
      @NonNull Button btnHint2, @NonNull Button btnSwitch, @NonNull DecoratedBarcodeView dbvCustom,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnHint1 = btnHint1;
    this.btnHint2 = btnHint2;
    this.btnSwitch = btnSwitch;
    this.dbvCustom = dbvCustom;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomScanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if both hint buttons
    // are absent, the message names only btn_hint1 and the later ids are never checked.
    missingId: {
      id = R.id.btn_hint1;
      Button btnHint1 = ViewBindings.findChildViewById(rootView, id);
      if (btnHint1 == null) {
        break missingId;
      }

      id = R.id.btn_hint2;
      Button btnHint2 = ViewBindings.findChildViewById(rootView, id);
      if (btnHint2 == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.dbv_custom;
      DecoratedBarcodeView dbvCustom = ViewBindings.findChildViewById(rootView, id);
      if (dbvCustom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Only reached once all five children exist. The root must itself be a LinearLayout, or this
      // cast throws ClassCastException.
      return new CustomScanBinding((LinearLayout) rootView, btnHint1, btnHint2, btnSwitch,
          dbvCustom, ivBack);
    }
    // id holds the resource that failed. getResourceName turns it into its package:type/entry
    // name, so the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
