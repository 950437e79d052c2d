/*
 * Binds the sign-up screen layout to typed view references. `inflate` loads the layout without
 * attaching it, optionally adds it to the parent, and hands the root to `bind`. `bind` looks up
 * ten required children by ID in a fixed order and builds an immutable holder around them. Callers
 * get either a complete holder or an exception naming the first child that was not found.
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
 * Every field is final and set once in the constructor, so a holder always refers to the same
 * views for its whole life.
 */
public final class SignUpPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  @NonNull
  public final LinearLayout llSignArea;

  @NonNull
  public final LinearLayout llSuccessArea;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvSendGsmVerifyCode;

  /**
   * Private, so bind is the only way to build a holder, and it runs only after every lookup
   * succeeded.
   */
  private SignUpPersonalBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull EditText etPhoneNum, @NonNull EditText etVerifyCode,
      @NonNull LinearLayout llNetworkUnavailableTip, @NonNull LinearLayout llSignArea,
      @NonNull LinearLayout llSuccessArea, @NonNull TextView tvCommit, @NonNull TextView tvConfirm,
      @NonNull TextView tvPolicy, @NonNull TextView tvSendGsmVerifyCode) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etPhoneNum = etPhoneNum;
    this.etVerifyCode = etVerifyCode;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.llSignArea = llSignArea;
    this.llSuccessArea = llSuccessArea;
    this.tvCommit = tvCommit;
    this.tvConfirm = tvConfirm;
    this.tvPolicy = tvPolicy;
    this.tvSendGsmVerifyCode = tvSendGsmVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, because with true the inflater would return the parent
    // instead of the layout root. Adding the view by hand below keeps the root going to bind,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_sign_up_personal, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // The ID is stored before each lookup, so after a break it names the failing view. For
      // example, if et_verify_code is absent, the first two lookups succeed and id holds
      // R.id.et_verify_code.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.ll_sign_area;
      LinearLayout llSignArea = ViewBindings.findChildViewById(rootView, id);
      if (llSignArea == null) {
        break missingId;
      }

      id = R.id.ll_success_area;
      LinearLayout llSuccessArea = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessArea == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_send_gsm_verify_code;
      TextView tvSendGsmVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGsmVerifyCode == null) {
        break missingId;
      }

      // All lookups have succeeded here. A root that is not a LinearLayout still fails at this
      // cast with ClassCastException.
      return new SignUpPersonalBinding((LinearLayout) rootView, cbAgree, etPhoneNum, etVerifyCode,
          llNetworkUnavailableTip, llSignArea, llSuccessArea, tvCommit, tvConfirm, tvPolicy,
          tvSendGsmVerifyCode);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
