/*
 * Wraps the change-phone screen layout so code reaches its eleven child views through typed final
 * fields instead of repeated lookups. Both inflate methods end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind finds every child in a fixed order and calls
 * the private constructor only when all were found, so a returned instance never holds a null
 * field. The first absent view stops the search and becomes a NullPointerException naming its
 * resource.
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
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the given root to LinearLayout, so the
   * layout must have one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText checkNumEditText;

  @NonNull
  public final EditText imageVerifyEditText;

  @NonNull
  public final EditText phoneNumEditText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView verificationCodeText;

  /**
   * Declared as plain View, like imageVerifyView and phoneNumView, so only the base View API is
   * available on these three.
   */
  @NonNull
  public final View checkNumView;

  @NonNull
  public final View imageVerifyView;

  @NonNull
  public final View phoneNumView;

  @NonNull
  public final ImageView verifyImage;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  @NonNull
  public final TextView retryText;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText checkNumEditText, @NonNull EditText imageVerifyEditText,
      @NonNull EditText phoneNumEditText, @NonNull TextView submitText,
      @NonNull TextView verificationCodeText, @NonNull View checkNumView,
      @NonNull View imageVerifyView, @NonNull View phoneNumView, @NonNull ImageView verifyImage,
      @NonNull LinearLayout networkUnavailableTip, @NonNull TextView retryText) {
    this.rootView = rootView;
    this.checkNumEditText = checkNumEditText;
    this.imageVerifyEditText = imageVerifyEditText;
    this.phoneNumEditText = phoneNumEditText;
    this.submitText = submitText;
    this.verificationCodeText = verificationCodeText;
    this.checkNumView = checkNumView;
    this.imageVerifyView = imageVerifyView;
    this.phoneNumView = phoneNumView;
    this.verifyImage = verifyImage;
    this.networkUnavailableTip = networkUnavailableTip;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the layout parameters written on the root
    // in the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs, instead
    // of the parent; parent is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed; views found
    // before it are dropped with the block.
    missingId: {
      id = R.id.activity_change_phone_et_checkNum;
      // findChildViewById searches below rootView rather than rootView itself, and the result is
      // cast to the variable's type, so a view of another class under this id throws
      // ClassCastException.
      EditText checkNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (checkNumEditText == null) {
        break missingId;
      }

      id = R.id.activity_change_phone_et_image_verify;
      EditText imageVerifyEditText = ViewBindings.findChildViewById(rootView, id);
      if (imageVerifyEditText == null) {
        break missingId;
      }

      id = R.id.activity_change_phone_et_phoneNum;
      EditText phoneNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumEditText == null) {
        break missingId;
      }

      id = R.id.activity_change_phone_tv_submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.activity_change_phone_tv_verificationCode;
      TextView verificationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeText == null) {
        break missingId;
      }

      id = R.id.activity_change_phone_view_checkNum;
      View checkNumView = ViewBindings.findChildViewById(rootView, id);
      if (checkNumView == null) {
        break missingId;
      }

      id = R.id.activity_change_phone_view_image_verify;
      View imageVerifyView = ViewBindings.findChildViewById(rootView, id);
      if (imageVerifyView == null) {
        break missingId;
      }

      id = R.id.activity_change_phone_view_phoneNum;
      View phoneNumView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumView == null) {
        break missingId;
      }

      id = R.id.iv_verify_image;
      ImageView verifyImage = ViewBindings.findChildViewById(rootView, id);
      if (verifyImage == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.tv_verify_image_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      return new ActivityChangePhoneBinding((LinearLayout) rootView, checkNumEditText,
          imageVerifyEditText, phoneNumEditText, submitText, verificationCodeText, checkNumView,
          imageVerifyView, phoneNumView, verifyImage, networkUnavailableTip, retryText);
    }
    // getResourceName returns the full package:type/entry form, so if the phone-number field were
    // absent the message would end with id/activity_change_phone_et_phoneNum after the package
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
