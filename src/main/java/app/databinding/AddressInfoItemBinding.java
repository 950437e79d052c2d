/*
 * Inflates or binds the address_info_item layout and holds nine typed references to its views, one
 * of them a SwipeLayout. Both inflate methods lead to bind, and bind is the sole caller of the
 * private constructor. An instance therefore exists only when all nine lookups succeeded, and none
 * of its fields is null. bind checks the ids in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name; the view passed to it must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.teltario.jbp.view.SwipeLayout;

public final class AddressInfoItemBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final LinearLayout llAddressInfoItem;

  @NonNull
  public final SwipeLayout llAddressSwipe;

  @NonNull
  public final RelativeLayout rlMainContainer;

  @NonNull
  public final TextView tvAddressInfoItemEdit;

  @NonNull
  public final TextView tvDefault;

  /**
   * Only bind calls this, and only with views it has already found, so every field is set to a
   * non-null view.
   */
  private AddressInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout llDelete, @NonNull TextView tvName, @NonNull TextView tvPhoneNum,
      @NonNull LinearLayout llAddressInfoItem, @NonNull SwipeLayout llAddressSwipe,
      @NonNull RelativeLayout rlMainContainer, @NonNull TextView tvAddressInfoItemEdit,
      @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.address = address;
    this.llDelete = llDelete;
    this.tvName = tvName;
    this.tvPhoneNum = tvPhoneNum;
    this.llAddressInfoItem = llAddressInfoItem;
    this.llAddressSwipe = llAddressSwipe;
    this.rlMainContainer = rlMainContainer;
    this.tvAddressInfoItemEdit = tvAddressInfoItemEdit;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static AddressInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item's own root; parent, when
    // given, still supplies its layout params.
    View root = inflater.inflate(R.layout.address_info_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if address and llDelete are found but tvName is not, the break leaves id at
    // R.id.address_info_item_tv_name, and that is the name reported below.
    missingId: {
      id = R.id.address_info_item_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_info_item_ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.address_info_item_tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.address_info_item_tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.ll_address_info_item;
      LinearLayout llAddressInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (llAddressInfoItem == null) {
        break missingId;
      }

      id = R.id.ll_address_swipe;
      // The lookup's result type follows this variable, so a view with this id that is not a
      // SwipeLayout fails with ClassCastException here rather than returning null.
      SwipeLayout llAddressSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llAddressSwipe == null) {
        break missingId;
      }

      id = R.id.rl_main_container;
      RelativeLayout rlMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMainContainer == null) {
        break missingId;
      }

      id = R.id.tv_address_info_item_edit;
      TextView tvAddressInfoItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfoItemEdit == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout.
      return new AddressInfoItemBinding((LinearLayout) rootView, address, llDelete, tvName,
          tvPhoneNum, llAddressInfoItem, llAddressSwipe, rlMainContainer, tvAddressInfoItemEdit,
          tvDefault);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
