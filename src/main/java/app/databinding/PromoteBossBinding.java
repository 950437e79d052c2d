/*
 * Gives typed access to the activity_promote_boss layout's twenty-three children, beside the
 * LinearLayout root: five EditTexts, five ImageViews, three LinearLayouts, one Spinner and nine
 * TextViews. Each inflate overload builds the view tree and passes its root to bind. Bind finds
 * every child by ID and calls the private constructor only when all are present, so each public
 * field always refers to a real view. A single absent child makes bind throw NullPointerException
 * naming that child's ID, and no object is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class PromoteBossBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed LinearLayout because bind casts the view it
   * receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in the same order in which bind looks the views up and the constructor
   * takes them; all three must stay in step when a view is added.
   */
  @NonNull
  public final EditText bossName;

  @NonNull
  public final EditText certificate;

  @NonNull
  public final EditText company;

  @NonNull
  public final EditText shopAddress;

  @NonNull
  public final EditText shopName;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView certificatePhoto;

  @NonNull
  public final ImageView certificatePhotoCommit;

  @NonNull
  public final ImageView shopPhoto;

  @NonNull
  public final ImageView shopPhotoCommit;

  @NonNull
  public final LinearLayout commitArea;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final LinearLayout networkTipLayout;

  @NonNull
  public final Spinner districtSpinner;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView bossNameCommit;

  @NonNull
  public final TextView certificateCommit;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView companyCommit;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView shopAddressCommit;

  @NonNull
  public final TextView shopNameCommit;

  @NonNull
  public final TextView shopPhoneCommit;

  /**
   * There are twenty-three positional arguments, many of the same type. A swapped pair of
   * EditTexts or TextViews would still compile and bind each field to the wrong view, so this
   * order must match the call at the end of bind.
   */
  private PromoteBossBinding(@NonNull LinearLayout rootView, @NonNull EditText bossName,
      @NonNull EditText certificate, @NonNull EditText company, @NonNull EditText shopAddress,
      @NonNull EditText shopName, @NonNull ImageView back, @NonNull ImageView certificatePhoto,
      @NonNull ImageView certificatePhotoCommit, @NonNull ImageView shopPhoto,
      @NonNull ImageView shopPhotoCommit, @NonNull LinearLayout commitArea,
      @NonNull LinearLayout inputArea, @NonNull LinearLayout networkTipLayout,
      @NonNull Spinner districtSpinner, @NonNull TextView area, @NonNull TextView bossNameCommit,
      @NonNull TextView certificateCommit, @NonNull TextView commit,
      @NonNull TextView companyCommit, @NonNull TextView phoneNumber,
      @NonNull TextView shopAddressCommit, @NonNull TextView shopNameCommit,
      @NonNull TextView shopPhoneCommit) {
    this.rootView = rootView;
    this.bossName = bossName;
    this.certificate = certificate;
    this.company = company;
    this.shopAddress = shopAddress;
    this.shopName = shopName;
    this.back = back;
    this.certificatePhoto = certificatePhoto;
    this.certificatePhotoCommit = certificatePhotoCommit;
    this.shopPhoto = shopPhoto;
    this.shopPhotoCommit = shopPhotoCommit;
    this.commitArea = commitArea;
    this.inputArea = inputArea;
    this.networkTipLayout = networkTipLayout;
    this.districtSpinner = districtSpinner;
    this.area = area;
    this.bossNameCommit = bossNameCommit;
    this.certificateCommit = certificateCommit;
    this.commit = commit;
    this.companyCommit = companyCommit;
    this.phoneNumber = phoneNumber;
    this.shopAddressCommit = shopAddressCommit;
    this.shopNameCommit = shopNameCommit;
    this.shopPhoneCommit = shopPhoneCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoteBossBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoteBossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root even when parent is given; parent then only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_promote_boss, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoteBossBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run in alphabetical order of ID name, and each miss breaks to the throw with id
    // still set to the ID just tried. For example, with every EditText present but iv_back absent,
    // five lookups succeed, id is R.id.iv_back at the break, and the remaining seventeen lookups
    // are skipped.
    missingId: {
      id = R.id.et_boss_name;
      EditText bossName = ViewBindings.findChildViewById(rootView, id);
      if (bossName == null) {
        break missingId;
      }

      id = R.id.et_certificate;
      EditText certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.et_shop_address;
      EditText shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.et_shop_name;
      EditText shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_certificate_photo;
      ImageView certificatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (certificatePhoto == null) {
        break missingId;
      }

      id = R.id.iv_certificate_photo_commit;
      ImageView certificatePhotoCommit = ViewBindings.findChildViewById(rootView, id);
      if (certificatePhotoCommit == null) {
        break missingId;
      }

      id = R.id.iv_shop_photo;
      ImageView shopPhoto = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoto == null) {
        break missingId;
      }

      id = R.id.iv_shop_photo_commit;
      ImageView shopPhotoCommit = ViewBindings.findChildViewById(rootView, id);
      if (shopPhotoCommit == null) {
        break missingId;
      }

      id = R.id.ll_commit_area;
      LinearLayout commitArea = ViewBindings.findChildViewById(rootView, id);
      if (commitArea == null) {
        break missingId;
      }

      id = R.id.ll_input_area;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      // This ID also appears in the authorization address layout, but the search covers only
      // rootView's tree, so views from the two layouts are not mixed up.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      // The generic result is cast to Spinner on assignment, so a view with this ID but of another
      // class throws ClassCastException instead of reaching the missing-ID error.
      id = R.id.spinner_district;
      Spinner districtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (districtSpinner == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.tv_boss_name_commit;
      TextView bossNameCommit = ViewBindings.findChildViewById(rootView, id);
      if (bossNameCommit == null) {
        break missingId;
      }

      id = R.id.tv_certificate_commit;
      TextView certificateCommit = ViewBindings.findChildViewById(rootView, id);
      if (certificateCommit == null) {
        break missingId;
      }

      // tv_commit sorts between tv_certificate_commit and tv_company_commit by ID name, which is
      // why commit sits mid-list in the fields and constructor.
      id = R.id.tv_commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.tv_company_commit;
      TextView companyCommit = ViewBindings.findChildViewById(rootView, id);
      if (companyCommit == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_shop_address_commit;
      TextView shopAddressCommit = ViewBindings.findChildViewById(rootView, id);
      if (shopAddressCommit == null) {
        break missingId;
      }

      id = R.id.tv_shop_name_commit;
      TextView shopNameCommit = ViewBindings.findChildViewById(rootView, id);
      if (shopNameCommit == null) {
        break missingId;
      }

      id = R.id.tv_shop_phone_commit;
      TextView shopPhoneCommit = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneCommit == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a missing child is reported first
      // even if the root is not a LinearLayout.
      return new PromoteBossBinding((LinearLayout) rootView, bossName, certificate, company,
          shopAddress, shopName, back, certificatePhoto, certificatePhotoCommit, shopPhoto,
          shopPhotoCommit, commitArea, inputArea, networkTipLayout, districtSpinner, area,
          bossNameCommit, certificateCommit, commit, companyCommit, phoneNumber, shopAddressCommit,
          shopNameCommit, shopPhoneCommit);
    }
    // getResourceName maps the int ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
