/*
 * Gives typed access to the activity_authorization_address layout: an EditText, two ImageViews, a
 * LinearLayout and two TextViews, held in public final fields beside the LinearLayout root. Each
 * inflate overload builds the view tree and passes its root to bind. Bind resolves all six
 * children and only then calls the private constructor, so every instance holds real views and
 * callers need no null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class AuthorizationAddressBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts its argument; a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final ImageView doEditIcon;

  @NonNull
  public final ImageView goEditIcon;

  @NonNull
  public final LinearLayout networkTipLayout;

  @NonNull
  public final TextView addressConfirm;

  @NonNull
  public final TextView provinceCityDistrict;

  private AuthorizationAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText addressEdit,
      @NonNull ImageView doEditIcon, @NonNull ImageView goEditIcon,
      @NonNull LinearLayout networkTipLayout, @NonNull TextView addressConfirm,
      @NonNull TextView provinceCityDistrict) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.doEditIcon = doEditIcon;
    this.goEditIcon = goEditIcon;
    this.networkTipLayout = networkTipLayout;
    this.addressConfirm = addressConfirm;
    this.provinceCityDistrict = provinceCityDistrict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the call returns the inflated root rather than the parent.
    // The parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_authorization_address, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A miss breaks to the throw below with id still set to the ID just tried. For example, if
    // iv_address_go_edit is absent, the first two lookups succeed and id is
    // R.id.iv_address_go_edit at the break.
    missingId: {
      id = R.id.et_store_address;
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.iv_address_do_edit;
      ImageView doEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (doEditIcon == null) {
        break missingId;
      }

      id = R.id.iv_address_go_edit;
      ImageView goEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (goEditIcon == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.tv_address_confirm;
      TextView addressConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addressConfirm == null) {
        break missingId;
      }

      id = R.id.tv_store_province_city_district;
      TextView provinceCityDistrict = ViewBindings.findChildViewById(rootView, id);
      if (provinceCityDistrict == null) {
        break missingId;
      }

      return new AuthorizationAddressBinding((LinearLayout) rootView, addressEdit, doEditIcon,
          goEditIcon, networkTipLayout, addressConfirm, provinceCityDistrict);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
