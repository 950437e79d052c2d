/*
 * Inflates or binds the activity_address_add layout and holds ten typed references to views inside
 * it, so callers use fields instead of looking each view up. Both inflate methods end in bind, and
 * bind is the only caller of the private constructor. bind looks up every view by id in a fixed
 * order and either builds the binding from all of them or throws, naming the first id it could not
 * find. So every public field of a built instance is non-null, and the root must be a LinearLayout
 * because bind casts it to one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class ActivityAddressAddBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final EditText etConsignee;

  @NonNull
  public final EditText etDetailedAddress;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final TextView tvConsigneeAddress;

  @NonNull
  public final CheckBox cbIsDefault;

  @NonNull
  public final EditText etRawAddress;

  @NonNull
  public final LinearLayout llAddressContainer;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  @NonNull
  public final TextView tvParse;

  /**
   * Private, so an instance can only come from bind after all ten lookups have succeeded; the
   * arguments are stored as given.
   */
  private ActivityAddressAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSave,
      @NonNull EditText etConsignee, @NonNull EditText etDetailedAddress,
      @NonNull EditText etPhoneNum, @NonNull TextView tvConsigneeAddress,
      @NonNull CheckBox cbIsDefault, @NonNull EditText etRawAddress,
      @NonNull LinearLayout llAddressContainer, @NonNull LinearLayout llNetworkUnavailableTip,
      @NonNull TextView tvParse) {
    this.rootView = rootView;
    this.tvSave = tvSave;
    this.etConsignee = etConsignee;
    this.etDetailedAddress = etDetailedAddress;
    this.etPhoneNum = etPhoneNum;
    this.tvConsigneeAddress = tvConsigneeAddress;
    this.cbIsDefault = cbIsDefault;
    this.etRawAddress = etRawAddress;
    this.llAddressContainer = llAddressContainer;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.tvParse = tvParse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from any
   * parent.
   */
  @NonNull
  public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent, while a given parent still supplies layout params; the root is then added by
    // hand.
    View root = inflater.inflate(R.layout.activity_address_add, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching. For example, if tvSave is found but etConsignee is
    // not, the break leaves id equal to R.id.activity_address_et_consignee.
    missingId: {
      id = R.id.activity_address_add_tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.activity_address_et_consignee;
      EditText etConsignee = ViewBindings.findChildViewById(rootView, id);
      if (etConsignee == null) {
        break missingId;
      }

      id = R.id.activity_address_et_detailed_address;
      EditText etDetailedAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDetailedAddress == null) {
        break missingId;
      }

      id = R.id.activity_address_et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.activity_address_tv_consignee_address;
      TextView tvConsigneeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvConsigneeAddress == null) {
        break missingId;
      }

      id = R.id.cb_isDefault;
      CheckBox cbIsDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbIsDefault == null) {
        break missingId;
      }

      id = R.id.et_raw_address;
      EditText etRawAddress = ViewBindings.findChildViewById(rootView, id);
      if (etRawAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_container;
      LinearLayout llAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddressContainer == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.tv_parse;
      TextView tvParse = ViewBindings.findChildViewById(rootView, id);
      if (tvParse == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAddressAddBinding((LinearLayout) rootView, tvSave, etConsignee,
          etDetailedAddress, etPhoneNum, tvConsigneeAddress, cbIsDefault, etRawAddress,
          llAddressContainer, llNetworkUnavailableTip, tvParse);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
