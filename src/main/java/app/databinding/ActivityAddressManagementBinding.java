/*
 * Ties the address management layout to typed view fields. The inflate overloads build the layout
 * from R.layout.activity_address_management and pass its root to bind. bind looks up seven
 * required views by id and returns a binding only when every lookup succeeds, so a caller gets
 * either all fields set or an exception. Instances never change after construction.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddressManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAddressIcon;

  @NonNull
  public final RelativeLayout noAddressLayout;

  @NonNull
  public final TextView addAddressText;

  @NonNull
  public final TextView noAddressText;

  @NonNull
  public final UltimateRecyclerView addressList;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  private ActivityAddressManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAddressIcon, @NonNull RelativeLayout noAddressLayout,
      @NonNull TextView addAddressText, @NonNull TextView noAddressText,
      @NonNull UltimateRecyclerView addressList, @NonNull ImageView backIcon,
      @NonNull LinearLayout networkUnavailableTip) {
    this.rootView = rootView;
    this.addAddressIcon = addAddressIcon;
    this.noAddressLayout = noAddressLayout;
    this.addAddressText = addAddressText;
    this.noAddressText = noAddressText;
    this.addressList = addressList;
    this.backIcon = backIcon;
    this.networkUnavailableTip = networkUnavailableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always false here; the next step attaches by hand. A true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_address_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressManagementBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only the earliest absent view
    // is reported: with both iv_back and ll_network_unavailable_tip missing, the message names
    // iv_back.
    missingId: {
      id = R.id.activity_address_management_iv_add_address;
      ImageView addAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addAddressIcon == null) {
        break missingId;
      }

      id = R.id.activity_address_management_rl_bg_no_address;
      RelativeLayout noAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAddressLayout == null) {
        break missingId;
      }

      id = R.id.activity_address_management_tv_add_address;
      TextView addAddressText = ViewBindings.findChildViewById(rootView, id);
      if (addAddressText == null) {
        break missingId;
      }

      id = R.id.activity_address_management_tv_no_address;
      TextView noAddressText = ViewBindings.findChildViewById(rootView, id);
      if (noAddressText == null) {
        break missingId;
      }

      id = R.id.activity_address_management_urv_address_list;
      UltimateRecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast needs the layout's root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityAddressManagementBinding((LinearLayout) rootView, addAddressIcon,
          noAddressLayout, addAddressText, noAddressText, addressList, backIcon,
          networkUnavailableTip);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
