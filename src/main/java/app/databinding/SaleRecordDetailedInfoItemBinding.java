/*
 * Inflates or binds the sale_record_detailed_info_item layout and holds seven TextView references
 * inside a LinearLayout root. The inflate methods finish in bind, and bind is the only caller of
 * the private constructor, so an instance has all seven fields set. bind searches for each id in
 * turn, and at the first one not found it stops and throws a NullPointerException naming that id.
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

public final class SaleRecordDetailedInfoItemBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPersonalLabel;

  @NonNull
  public final TextView tvPersonalScore;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductSnValue;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvSalesName;

  @NonNull
  public final TextView tvScanDate;

  /**
   * Only bind creates instances, passing views it has already checked to be non-null.
   */
  private SaleRecordDetailedInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPersonalLabel, @NonNull TextView tvPersonalScore,
      @NonNull TextView tvProductCode, @NonNull TextView tvProductSnValue,
      @NonNull TextView tvProductType, @NonNull TextView tvSalesName, @NonNull TextView tvScanDate) {
    this.rootView = rootView;
    this.tvPersonalLabel = tvPersonalLabel;
    this.tvPersonalScore = tvPersonalScore;
    this.tvProductCode = tvProductCode;
    this.tvProductSnValue = tvProductSnValue;
    this.tvProductType = tvProductType;
    this.tvSalesName = tvSalesName;
    this.tvScanDate = tvScanDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleRecordDetailedInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleRecordDetailedInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's root itself; adding it to parent
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.sale_record_detailed_info_item, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleRecordDetailedInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if tvPersonalLabel and tvPersonalScore are found but tvProductCode is not, the
    // break leaves id at R.id.tv_product_code, and only that first missing id is reported.
    missingId: {
      id = R.id.tv_personal_label;
      TextView tvPersonalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLabel == null) {
        break missingId;
      }

      id = R.id.tv_personal_score;
      TextView tvPersonalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalScore == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_product_sn_value;
      TextView tvProductSnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSnValue == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_sales_name;
      TextView tvSalesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesName == null) {
        break missingId;
      }

      id = R.id.tv_scan_date;
      TextView tvScanDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDate == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new SaleRecordDetailedInfoItemBinding((LinearLayout) rootView, tvPersonalLabel,
          tvPersonalScore, tvProductCode, tvProductSnValue, tvProductType, tvSalesName, tvScanDate);
    }
    // Turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
