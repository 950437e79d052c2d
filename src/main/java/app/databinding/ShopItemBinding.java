/*
 * Binds a shop list item: a LinearLayout root with nine required children. They are a current-shop
 * check box, three RelativeLayout containers, two drawee image views for the license and shop
 * picture, and text views for address, name and shopTelView. Both inflate overloads funnel into
 * bind, which looks up the children in declaration order and throws a NullPointerException naming
 * the first absent id. Otherwise every public field is set and non-null.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox currentShopCheckBox;

  @NonNull
  public final RelativeLayout shopItemLayout;

  @NonNull
  public final RelativeLayout shopFirstLayout;

  @NonNull
  public final RelativeLayout shopSecondLayout;

  @NonNull
  public final SimpleDraweeView licenseView;

  @NonNull
  public final SimpleDraweeView shopImageView;

  @NonNull
  public final TextView shopAddressView;

  @NonNull
  public final TextView shopNameView;

  @NonNull
  public final TextView shopTelView;

  private ShopItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox currentShopCheckBox,
      @NonNull RelativeLayout shopItemLayout, @NonNull RelativeLayout shopFirstLayout,
      @NonNull RelativeLayout shopSecondLayout, @NonNull SimpleDraweeView licenseView,
      @NonNull SimpleDraweeView shopImageView, @NonNull TextView shopAddressView,
      @NonNull TextView shopNameView, @NonNull TextView shopTelView) {
    this.root = rootView;
    this.currentShopCheckBox = currentShopCheckBox;
    this.shopItemLayout = shopItemLayout;
    this.shopFirstLayout = shopFirstLayout;
    this.shopSecondLayout = shopSecondLayout;
    this.licenseView = licenseView;
    this.shopImageView = shopImageView;
    this.shopAddressView = shopAddressView;
    this.shopNameView = shopNameView;
    this.shopTelView = shopTelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout parameters for the item
    // from that container.
    View root = inflater.inflate(R.layout.shop_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the error.
    int id;
    // The labeled block keeps id pointing at the current lookup. For example, if the check box and
    // the three containers resolve but shop_item_sd_license is missing, id holds that license id
    // and the last four lookups never run.
    missingId: {
      id = R.id.shop_item_cb_isCurrenShop;
      // The view found under this id must be a CheckBox, or the assignment throws
      // ClassCastException instead of reaching the missing-view error.
      CheckBox currentShopCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (currentShopCheckBox == null) {
        break missingId;
      }

      id = R.id.shop_item_rl_shop;
      RelativeLayout shopItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopItemLayout == null) {
        break missingId;
      }

      id = R.id.shop_item_rl_shop_first;
      RelativeLayout shopFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopFirstLayout == null) {
        break missingId;
      }

      id = R.id.shop_item_rl_shop_second;
      RelativeLayout shopSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopSecondLayout == null) {
        break missingId;
      }

      id = R.id.shop_item_sd_license;
      SimpleDraweeView licenseView = ViewBindings.findChildViewById(rootView, id);
      if (licenseView == null) {
        break missingId;
      }

      id = R.id.shop_item_sd_shop;
      SimpleDraweeView shopImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopImageView == null) {
        break missingId;
      }

      id = R.id.shop_item_tv_shopAddress;
      TextView shopAddressView = ViewBindings.findChildViewById(rootView, id);
      if (shopAddressView == null) {
        break missingId;
      }

      id = R.id.shop_item_tv_shopName;
      TextView shopNameView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameView == null) {
        break missingId;
      }

      id = R.id.shop_item_tv_shopTel;
      TextView shopTelView = ViewBindings.findChildViewById(rootView, id);
      if (shopTelView == null) {
        break missingId;
      }

      // Reached only when all nine children resolve. Argument order must match the constructor,
      // because the three RelativeLayouts, two drawee views and three TextViews share types and a
      // swap would still compile.
      return new ShopItemBinding((LinearLayout) rootView, currentShopCheckBox, shopItemLayout,
          shopFirstLayout, shopSecondLayout, licenseView, shopImageView, shopAddressView,
          shopNameView, shopTelView);
    }
    // getResourceName gives the package-qualified name of the failed id, so the message pinpoints
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
