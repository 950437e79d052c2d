/*
 * Binds one row of the sale-statistic list: a root RelativeLayout and four required TextViews.
 * bind looks the TextViews up in a fixed order by resource ID and throws on the first one absent,
 * naming it by resource name. The inflate overloads inflate the row layout without attaching it,
 * optionally add it to parent, and then run bind, so callers always get either a fully populated
 * binding or an exception.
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

/**
 * Instances come only from bind, because the constructor is private. Each field points into the
 * row's view tree and is never reassigned.
 */
public final class SaleStatisticInfoItemBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as the exact view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemModel;

  @NonNull
  public final TextView itemProduct;

  @NonNull
  public final TextView itemType;

  /**
   * All four child parameters are TextViews, so swapping arguments in bind's return call would
   * compile without error and silently mix up the fields.
   */
  private SaleStatisticInfoItemBinding(@NonNull RelativeLayout rootLayout,
                                       @NonNull TextView itemCount, @NonNull TextView itemModel,
                                       @NonNull TextView itemProduct, @NonNull TextView itemType) {
    this.rootLayout = rootLayout;
    this.itemCount = itemCount;
    this.itemModel = itemModel;
    this.itemProduct = itemProduct;
    this.itemType = itemType;
  }

  @NonNull
  public static SaleStatisticInfoItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup for use in the error message.
    int id;
    // Breaking out of this block skips construction and reaches the throw below.
    missingId: {
      id = R.id.sale_statistic_item_count;
      // Each cast requires the layout to declare the ID on a TextView or subclass, or a
      // ClassCastException occurs instead of the missing-view error.
      TextView itemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.sale_statistic_item_model;
      TextView itemModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemModel == null) {
        break missingId;
      }

      id = R.id.sale_statistic_item_product;
      TextView itemProduct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemProduct == null) {
        break missingId;
      }

      id = R.id.sale_statistic_item_type;
      TextView itemType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      // Arguments are in the constructor's order: count, model, product, type. The root is cast to
      // RelativeLayout.
      return new SaleStatisticInfoItemBinding((RelativeLayout) rootView, itemCount, itemModel,
          itemProduct, itemType);
    }
    // For example, if count, model and product are found but the type view is not, this reports
    // the sale_statistic_item_type entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SaleStatisticInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleStatisticInfoItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is the row's root and not parent.
    View root = inflater.inflate(R.layout.sale_statistic_info_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
