/*
 * Binds one product row of the sale-info list: a root LinearLayout and two required TextViews.
 * bind looks up the sales view first and the type view second, and throws a NullPointerException
 * naming whichever is missing first. The inflate overloads inflate the row layout unattached,
 * attach it to parent only if asked, and finish by calling bind.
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

/**
 * The private constructor means instances come only from bind or inflate. The fields are final and
 * bound to one row.
 */
public final class SaleinfoProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView typeText;

  private SaleinfoProductItemBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull TextView salesText, @NonNull TextView typeText) {
    this.rootLayout = rootLayout;
    this.salesText = salesText;
    this.typeText = typeText;
  }

  @NonNull
  public static SaleinfoProductItemBinding bind(@NonNull View rootView) {
    // The ID of the lookup in progress, which names the failing view in the exception.
    int id;
    // A break goes straight to the throw after this block. The constructor runs only when both
    // views are found.
    missingId: {
      id = R.id.saleinfo_product_item_sales;
      TextView salesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = R.id.saleinfo_product_item_type;
      TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the two TextViews are passed as sales and then type,
      // matching the constructor's order.
      return new SaleinfoProductItemBinding((LinearLayout) rootView, salesText, typeText);
    }
    // For example, if the type view is absent, this reports the saleinfo_product_item_type entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SaleinfoProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleinfoProductItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row root that bind expects.
    View root = inflater.inflate(R.layout.saleinfo_product_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
