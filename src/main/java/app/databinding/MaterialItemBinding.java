/*
 * Binds the material_item layout, a LinearLayout holding seven TextViews for confirmation, count,
 * description, model, product line, send date and type. Callers get an instance from inflate or
 * bind. Both paths share the lookups in bind, which constructs the binding only when all seven
 * views exist, and the fields stay fixed afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class MaterialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMaterialConfirm;

  @NonNull
  public final TextView tvMaterialCount;

  @NonNull
  public final TextView tvMaterialDescription;

  @NonNull
  public final TextView tvMaterialModel;

  @NonNull
  public final TextView tvMaterialProductLine;

  @NonNull
  public final TextView tvMaterialSendDate;

  @NonNull
  public final TextView tvMaterialType;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked non-null before it arrives here.
   */
  private MaterialItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMaterialConfirm,
      @NonNull TextView tvMaterialCount, @NonNull TextView tvMaterialDescription,
      @NonNull TextView tvMaterialModel, @NonNull TextView tvMaterialProductLine,
      @NonNull TextView tvMaterialSendDate, @NonNull TextView tvMaterialType) {
    this.rootView = rootView;
    this.tvMaterialConfirm = tvMaterialConfirm;
    this.tvMaterialCount = tvMaterialCount;
    this.tvMaterialDescription = tvMaterialDescription;
    this.tvMaterialModel = tvMaterialModel;
    this.tvMaterialProductLine = tvMaterialProductLine;
    this.tvMaterialSendDate = tvMaterialSendDate;
    this.tvMaterialType = tvMaterialType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout parameters suited to parent while
    // leaving it detached. The optional addView below then attaches it exactly once.
    View root = inflater.inflate(R.layout.material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in alphabetical field order, and a break from any of them skips the
    // constructor. For example, if tv_material_model is absent, the first three succeed, id
    // becomes tv_material_model's id, the lookup returns null, and control jumps past the block to
    // the throw.
    missingId: {
      id = R.id.tv_material_confirm;
      TextView tvMaterialConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialConfirm == null) {
        break missingId;
      }

      id = R.id.tv_material_count;
      TextView tvMaterialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCount == null) {
        break missingId;
      }

      id = R.id.tv_material_description;
      TextView tvMaterialDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialDescription == null) {
        break missingId;
      }

      id = R.id.tv_material_model;
      TextView tvMaterialModel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialModel == null) {
        break missingId;
      }

      id = R.id.tv_material_product_line;
      TextView tvMaterialProductLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialProductLine == null) {
        break missingId;
      }

      id = R.id.tv_material_send_date;
      TextView tvMaterialSendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialSendDate == null) {
        break missingId;
      }

      id = R.id.tv_material_type;
      TextView tvMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialType == null) {
        break missingId;
      }

      return new MaterialItemBinding((LinearLayout) rootView, tvMaterialConfirm, tvMaterialCount,
          tvMaterialDescription, tvMaterialModel, tvMaterialProductLine, tvMaterialSendDate,
          tvMaterialType);
    }
    // getResourceName resolves the numeric id to its package:type/entry form, so the message shows
    // a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
