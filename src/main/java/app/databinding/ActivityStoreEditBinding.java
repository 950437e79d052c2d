/*
 * Binds the fifteen required child views of the activity_store_edit layout, which include text
 * inputs, image views, a spinner and text views, to typed public fields under a LinearLayout root.
 * Either inflate overload builds the tree and passes it to bind, and bind can also run on a tree
 * inflated elsewhere. bind finds the children in a fixed order and throws on the first missing
 * one, naming its resource. A returned binding therefore has every field non-null, and each field
 * is set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.teltario.jbp.view.CheckBoxView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityStoreEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only requires that the view found under cbv_current_store be assignable to CheckBoxView;
   * any other class fails with ClassCastException during the lookup.
   */
  @NonNull
  public final CheckBoxView cbvCurrentStore;

  @NonNull
  public final EditText etStoreAddress;

  @NonNull
  public final EditText etStoreBossName;

  @NonNull
  public final EditText etStoreBossPhone;

  @NonNull
  public final EditText etStoreBossPhoneVerify;

  @NonNull
  public final EditText etStoreCertificate;

  @NonNull
  public final EditText etStoreCompany;

  @NonNull
  public final EditText etStoreName;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  /**
   * Both image fields are only located here. Nothing in this class sets an image on them.
   */
  @NonNull
  public final SimpleDraweeView sdvCertificatePhoto;

  @NonNull
  public final SimpleDraweeView sdvStorePhoto;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final TextView tvSendVerifyCode;

  @NonNull
  public final TextView tvStoreArea;

  @NonNull
  public final TextView tvStoreEditCommit;

  private ActivityStoreEditBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxView cbvCurrentStore, @NonNull EditText etStoreAddress,
      @NonNull EditText etStoreBossName, @NonNull EditText etStoreBossPhone,
      @NonNull EditText etStoreBossPhoneVerify, @NonNull EditText etStoreCertificate,
      @NonNull EditText etStoreCompany, @NonNull EditText etStoreName,
      @NonNull LinearLayout llNetworkUnavailableTip, @NonNull SimpleDraweeView sdvCertificatePhoto,
      @NonNull SimpleDraweeView sdvStorePhoto, @NonNull Spinner spinnerDistrict,
      @NonNull TextView tvSendVerifyCode, @NonNull TextView tvStoreArea,
      @NonNull TextView tvStoreEditCommit) {
    this.rootView = rootView;
    this.cbvCurrentStore = cbvCurrentStore;
    this.etStoreAddress = etStoreAddress;
    this.etStoreBossName = etStoreBossName;
    this.etStoreBossPhone = etStoreBossPhone;
    this.etStoreBossPhoneVerify = etStoreBossPhoneVerify;
    this.etStoreCertificate = etStoreCertificate;
    this.etStoreCompany = etStoreCompany;
    this.etStoreName = etStoreName;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.sdvCertificatePhoto = sdvCertificatePhoto;
    this.sdvStorePhoto = sdvStorePhoto;
    this.spinnerDistrict = spinnerDistrict;
    this.tvSendVerifyCode = tvSendVerifyCode;
    this.tvStoreArea = tvStoreArea;
    this.tvStoreEditCommit = tvStoreEditCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place getRoot().
   */
  @NonNull
  public static ActivityStoreEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout params for it, but it is added only in the next step. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_store_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreEditBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the code after the block knows which view was
    // absent.
    int id;
    // Every failed check breaks to the shared throw after this block; only a run with all fifteen
    // views found reaches the return.
    missingId: {
      id = R.id.cbv_current_store;
      CheckBoxView cbvCurrentStore = ViewBindings.findChildViewById(rootView, id);
      if (cbvCurrentStore == null) {
        break missingId;
      }

      id = R.id.et_store_address;
      EditText etStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (etStoreAddress == null) {
        break missingId;
      }

      id = R.id.et_store_boss_name;
      EditText etStoreBossName = ViewBindings.findChildViewById(rootView, id);
      if (etStoreBossName == null) {
        break missingId;
      }

      // et_store_boss_phone and et_store_boss_phone_verify are separate ids checked one after the
      // other. A layout with only the first fails on the second, and the message names
      // et_store_boss_phone_verify.
      id = R.id.et_store_boss_phone;
      EditText etStoreBossPhone = ViewBindings.findChildViewById(rootView, id);
      if (etStoreBossPhone == null) {
        break missingId;
      }

      id = R.id.et_store_boss_phone_verify;
      EditText etStoreBossPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (etStoreBossPhoneVerify == null) {
        break missingId;
      }

      id = R.id.et_store_certificate;
      EditText etStoreCertificate = ViewBindings.findChildViewById(rootView, id);
      if (etStoreCertificate == null) {
        break missingId;
      }

      id = R.id.et_store_company;
      EditText etStoreCompany = ViewBindings.findChildViewById(rootView, id);
      if (etStoreCompany == null) {
        break missingId;
      }

      id = R.id.et_store_name;
      EditText etStoreName = ViewBindings.findChildViewById(rootView, id);
      if (etStoreName == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // Lookups follow alphabetical id order, so if both sdv_certificate_photo and sdv_store_photo
      // are missing, the error names the certificate one.
      id = R.id.sdv_certificate_photo;
      SimpleDraweeView sdvCertificatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvCertificatePhoto == null) {
        break missingId;
      }

      id = R.id.sdv_store_photo;
      SimpleDraweeView sdvStorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvStorePhoto == null) {
        break missingId;
      }

      id = R.id.spinner_district;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.tv_send_verify_code;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_store_area;
      TextView tvStoreArea = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreArea == null) {
        break missingId;
      }

      id = R.id.tv_store_edit_commit;
      TextView tvStoreEditCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreEditCommit == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivityStoreEditBinding((LinearLayout) rootView, cbvCurrentStore, etStoreAddress,
          etStoreBossName, etStoreBossPhone, etStoreBossPhoneVerify, etStoreCertificate,
          etStoreCompany, etStoreName, llNetworkUnavailableTip, sdvCertificatePhoto, sdvStorePhoto,
          spinnerDistrict, tvSendVerifyCode, tvStoreArea, tvStoreEditCommit);
    }
    // Resolves the failing id into its resource name so the exception message identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
