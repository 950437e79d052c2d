/*
 * Holds typed references to the views of the activity_sign_up_boss layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a view tree
 * that already exists. bind looks up each required id below the root and builds the object only
 * when every view is found; otherwise it throws with the name of the id that failed. Every field
 * is final, so a binding never changes after construction and callers read the views straight from
 * the public fields.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once a caller holds one.
 */
public final class BossSignBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot, whose return type is narrowed to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound in bind to id activity_boss_sign_boss_name_commit: the fields here use an activity_sign
   * prefix while the ids use activity_boss_sign, so trace a field to the layout through bind, not
   * by its name.
   */
  @NonNull
  public final TextView activitySignBossNameCommit;

  @NonNull
  public final CheckBox activitySignCbAgree;

  @NonNull
  public final TextView activitySignCertificateCommit;

  @NonNull
  public final ImageView activitySignCertificatePhoto;

  @NonNull
  public final ImageView activitySignCertificatePhotoCommit;

  @NonNull
  public final TextView activitySignCompanyCommit;

  @NonNull
  public final EditText activitySignEtBossName;

  @NonNull
  public final EditText activitySignEtCertificate;

  @NonNull
  public final EditText activitySignEtCompany;

  @NonNull
  public final EditText activitySignEtPhoneVerifyCode;

  @NonNull
  public final EditText activitySignEtRefereePhone;

  @NonNull
  public final EditText activitySignEtShopAddress;

  @NonNull
  public final EditText activitySignEtShopName;

  @NonNull
  public final EditText activitySignEtShopPhone;

  @NonNull
  public final LinearLayout activitySignLlCommitArea;

  @NonNull
  public final LinearLayout activitySignLlSignArea;

  @NonNull
  public final TextView activitySignShopAddressCommit;

  @NonNull
  public final TextView activitySignShopNameCommit;

  @NonNull
  public final TextView activitySignShopPhoneCommit;

  @NonNull
  public final ImageView activitySignShopPhoto;

  @NonNull
  public final ImageView activitySignShopPhotoCommit;

  @NonNull
  public final TextView activitySignTvArea;

  @NonNull
  public final TextView activitySignTvCommit;

  @NonNull
  public final TextView activitySignTvSendVerifyCode;

  /**
   * Bound to ll_network_unavailable_tip, an id without the activity_boss_sign prefix, looked up
   * and required like the others.
   */
  @NonNull
  public final LinearLayout networkTipLayout;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final TextView tvPolicy;

  /**
   * The call in bind must pass arguments in exactly this order. Eight parameters are EditText and
   * several are TextView or ImageView, so swapping two of the same type still compiles but
   * silently wires a field to the wrong view.
   */
  private BossSignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activitySignBossNameCommit, @NonNull CheckBox activitySignCbAgree,
      @NonNull TextView activitySignCertificateCommit,
      @NonNull ImageView activitySignCertificatePhoto,
      @NonNull ImageView activitySignCertificatePhotoCommit,
      @NonNull TextView activitySignCompanyCommit, @NonNull EditText activitySignEtBossName,
      @NonNull EditText activitySignEtCertificate, @NonNull EditText activitySignEtCompany,
      @NonNull EditText activitySignEtPhoneVerifyCode,
      @NonNull EditText activitySignEtRefereePhone, @NonNull EditText activitySignEtShopAddress,
      @NonNull EditText activitySignEtShopName, @NonNull EditText activitySignEtShopPhone,
      @NonNull LinearLayout activitySignLlCommitArea,
      @NonNull LinearLayout activitySignLlSignArea,
      @NonNull TextView activitySignShopAddressCommit,
      @NonNull TextView activitySignShopNameCommit,
      @NonNull TextView activitySignShopPhoneCommit, @NonNull ImageView activitySignShopPhoto,
      @NonNull ImageView activitySignShopPhotoCommit, @NonNull TextView activitySignTvArea,
      @NonNull TextView activitySignTvCommit,
      @NonNull TextView activitySignTvSendVerifyCode,
      @NonNull LinearLayout networkTipLayout, @NonNull Spinner spinnerDistrict,
      @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.activitySignBossNameCommit = activitySignBossNameCommit;
    this.activitySignCbAgree = activitySignCbAgree;
    this.activitySignCertificateCommit = activitySignCertificateCommit;
    this.activitySignCertificatePhoto = activitySignCertificatePhoto;
    this.activitySignCertificatePhotoCommit = activitySignCertificatePhotoCommit;
    this.activitySignCompanyCommit = activitySignCompanyCommit;
    this.activitySignEtBossName = activitySignEtBossName;
    this.activitySignEtCertificate = activitySignEtCertificate;
    this.activitySignEtCompany = activitySignEtCompany;
    this.activitySignEtPhoneVerifyCode = activitySignEtPhoneVerifyCode;
    this.activitySignEtRefereePhone = activitySignEtRefereePhone;
    this.activitySignEtShopAddress = activitySignEtShopAddress;
    this.activitySignEtShopName = activitySignEtShopName;
    this.activitySignEtShopPhone = activitySignEtShopPhone;
    this.activitySignLlCommitArea = activitySignLlCommitArea;
    this.activitySignLlSignArea = activitySignLlSignArea;
    this.activitySignShopAddressCommit = activitySignShopAddressCommit;
    this.activitySignShopNameCommit = activitySignShopNameCommit;
    this.activitySignShopPhoneCommit = activitySignShopPhoneCommit;
    this.activitySignShopPhoto = activitySignShopPhoto;
    this.activitySignShopPhotoCommit = activitySignShopPhotoCommit;
    this.activitySignTvArea = activitySignTvArea;
    this.activitySignTvCommit = activitySignTvCommit;
    this.activitySignTvSendVerifyCode = activitySignTvSendVerifyCode;
    this.networkTipLayout = networkTipLayout;
    this.spinnerDistrict = spinnerDistrict;
    this.tvPolicy = tvPolicy;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, which is the top of this layout,
   * never a parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached; the
   * caller must place it.
   */
  @NonNull
  public static BossSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static BossSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns parent instead
    // of the inflated view, and bind needs the layout's own root. A non-null parent still lets the
    // root's layout params be generated.
    View root = inflater.inflate(R.layout.activity_sign_up_boss, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a lookup fails the exception is thrown after
      // root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout. rootView must be a LinearLayout: otherwise the
   * cast in the return throws ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static BossSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below while id still
    // holds the id that failed; reaching the return inside means all lookups succeeded.
    missingId: {
      // Lookups stop at the first miss, so when several views are absent only the earliest in this
      // sequence is reported; reordering these steps changes which id appears in the message.
      id = R.id.activity_boss_sign_boss_name_commit;
      // findChildViewById returns null when the id is absent below rootView. Its generic result is
      // assigned without an explicit cast, so a view of another type under this id fails here with
      // ClassCastException rather than returning null.
      TextView activitySignBossNameCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignBossNameCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_cb_agree;
      CheckBox activitySignCbAgree = ViewBindings.findChildViewById(rootView, id);
      if (activitySignCbAgree == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_certificate_commit;
      TextView activitySignCertificateCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignCertificateCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_certificate_photo;
      ImageView activitySignCertificatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (activitySignCertificatePhoto == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_certificate_photo_commit;
      ImageView activitySignCertificatePhotoCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignCertificatePhotoCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_company_commit;
      TextView activitySignCompanyCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignCompanyCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_et_boss_name;
      EditText activitySignEtBossName = ViewBindings.findChildViewById(rootView, id);
      if (activitySignEtBossName == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_et_certificate;
      EditText activitySignEtCertificate = ViewBindings.findChildViewById(rootView, id);
      if (activitySignEtCertificate == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_et_company;
      EditText activitySignEtCompany = ViewBindings.findChildViewById(rootView, id);
      if (activitySignEtCompany == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_et_phone_verify_code;
      EditText activitySignEtPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (activitySignEtPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_et_referee_phone;
      EditText activitySignEtRefereePhone = ViewBindings.findChildViewById(rootView, id);
      if (activitySignEtRefereePhone == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_et_shop_address;
      EditText activitySignEtShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (activitySignEtShopAddress == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_et_shop_name;
      EditText activitySignEtShopName = ViewBindings.findChildViewById(rootView, id);
      if (activitySignEtShopName == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_et_shop_phone;
      EditText activitySignEtShopPhone = ViewBindings.findChildViewById(rootView, id);
      if (activitySignEtShopPhone == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_ll_commit_area;
      LinearLayout activitySignLlCommitArea = ViewBindings.findChildViewById(rootView, id);
      if (activitySignLlCommitArea == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_ll_sign_area;
      LinearLayout activitySignLlSignArea = ViewBindings.findChildViewById(rootView, id);
      if (activitySignLlSignArea == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_shop_address_commit;
      TextView activitySignShopAddressCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignShopAddressCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_shop_name_commit;
      TextView activitySignShopNameCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignShopNameCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_shop_phone_commit;
      TextView activitySignShopPhoneCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignShopPhoneCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_shop_photo;
      ImageView activitySignShopPhoto = ViewBindings.findChildViewById(rootView, id);
      if (activitySignShopPhoto == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_shop_photo_commit;
      ImageView activitySignShopPhotoCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignShopPhotoCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_tv_area;
      TextView activitySignTvArea = ViewBindings.findChildViewById(rootView, id);
      if (activitySignTvArea == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_tv_commit;
      TextView activitySignTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (activitySignTvCommit == null) {
        break missingId;
      }

      id = R.id.activity_boss_sign_tv_send_verify_code;
      TextView activitySignTvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (activitySignTvSendVerifyCode == null) {
        break missingId;
      }

      // Looked up and required like the prefixed ids above; its absence makes bind throw just the
      // same.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.spinner_district;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // Every argument is non-null at this point, since any null lookup would have broken out of
      // the block first.
      return new BossSignBinding((LinearLayout) rootView, activitySignBossNameCommit,
          activitySignCbAgree, activitySignCertificateCommit, activitySignCertificatePhoto,
          activitySignCertificatePhotoCommit, activitySignCompanyCommit, activitySignEtBossName,
          activitySignEtCertificate, activitySignEtCompany, activitySignEtPhoneVerifyCode,
          activitySignEtRefereePhone, activitySignEtShopAddress, activitySignEtShopName,
          activitySignEtShopPhone, activitySignLlCommitArea, activitySignLlSignArea,
          activitySignShopAddressCommit, activitySignShopNameCommit, activitySignShopPhoneCommit,
          activitySignShopPhoto, activitySignShopPhotoCommit, activitySignTvArea,
          activitySignTvCommit, activitySignTvSendVerifyCode, networkTipLayout, spinnerDistrict,
          tvPolicy);
    }
    // Reached only through a break, so id is the first missing view. Example: if every view up to
    // activity_boss_sign_tv_commit is found but activity_boss_sign_tv_send_verify_code is not, id
    // holds that id, and getResourceName returns a name of the form
    // package:id/activity_boss_sign_tv_send_verify_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
