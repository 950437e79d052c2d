/*
 * Gives typed access to the views of the address-edit layout, so callers read fields instead of
 * looking views up by ID themselves. A caller can use an inflate overload, which inflates the
 * layout and then calls bind, or pass an already-inflated root straight to bind. bind checks ten
 * required child views in a fixed order and throws on the first one that is missing, so every
 * instance that gets built has all its fields set. getRoot returns the root LinearLayout, which
 * the caller attaches to a parent or sets as the content view.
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

/**
 * The constructor is private, so bind is the only way to create an instance. Every field is final,
 * so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityAddressEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as the view passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final EditText consigneeInput;

  @NonNull
  public final CheckBox defaultCheckBox;

  @NonNull
  public final EditText detailedAddressInput;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  @NonNull
  public final TextView parseView;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText rawAddressInput;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView provinceCityDistrict;

  /**
   * Only stores the references. All null checks run in bind before this constructor is called.
   */
  private ActivityAddressEditBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull LinearLayout addressContainer,
                                     @NonNull EditText consigneeInput,
                                     @NonNull CheckBox defaultCheckBox,
                                     @NonNull EditText detailedAddressInput,
                                     @NonNull LinearLayout networkUnavailableTip,
                                     @NonNull TextView parseView, @NonNull EditText phoneInput,
                                     @NonNull EditText rawAddressInput,
                                     @NonNull TextView saveButton, @NonNull TextView provinceCityDistrict) {
    this.rootLayout = rootLayout;
    this.addressContainer = addressContainer;
    this.consigneeInput = consigneeInput;
    this.defaultCheckBox = defaultCheckBox;
    this.detailedAddressInput = detailedAddressInput;
    this.networkUnavailableTip = networkUnavailableTip;
    this.parseView = parseView;
    this.phoneInput = phoneInput;
    this.rawAddressInput = rawAddressInput;
    this.saveButton = saveButton;
    this.provinceCityDistrict = provinceCityDistrict;
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. When a lookup fails, the error path after the
    // labelled block uses it to name the missing view.
    int id;
    // Each break skips the return and goes to the error path. Reaching the return means all ten
    // lookups found a view.
    missingId: {
      id = R.id.activity_address_edit_tv_save;
      // The cast assumes the layout declares this ID on a TextView. Any other view class under
      // this ID makes bind throw ClassCastException rather than the missing-view error.
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cb_isDefault;
      CheckBox defaultCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (defaultCheckBox == null) {
        break missingId;
      }

      id = R.id.et_consignee;
      EditText consigneeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (consigneeInput == null) {
        break missingId;
      }

      id = R.id.et_detailed_address;
      EditText detailedAddressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (detailedAddressInput == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_raw_address;
      EditText rawAddressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rawAddressInput == null) {
        break missingId;
      }

      id = R.id.ll_address_container;
      LinearLayout addressContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.tv_parse;
      TextView parseView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parseView == null) {
        break missingId;
      }

      id = R.id.tv_province_city_district;
      TextView provinceCityDistrict = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (provinceCityDistrict == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException if it is given a root
      // of another type.
      return new ActivityAddressEditBinding((LinearLayout) rootView, addressContainer, consigneeInput,
          defaultCheckBox, detailedAddressInput, networkUnavailableTip, parseView, phoneInput,
          rawAddressInput, saveButton, provinceCityDistrict);
    }
    // getResourceName turns the numeric ID into its full package:type/name form. For example, a
    // missing phone field reports the et_phone_num entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Layout parameters on the root element are therefore not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
    // Inflates unattached and attaches by hand afterwards. If the inflater attached the view
    // itself, it would return parent instead of the layout root, and bind would run on the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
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
