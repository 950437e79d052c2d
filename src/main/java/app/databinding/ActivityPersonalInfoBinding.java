/*
 * Gives typed access to the twenty-two required views of the personal-info layout, together with
 * the root RelativeLayout. Callers either inflate through an inflate overload, which hands the new
 * root to bind, or call bind on a root they already have. bind looks up each child by resource ID
 * in a fixed order and throws on the first one that is absent. A returned binding therefore never
 * holds a null field. The constructor's parameter order differs from the order the fields are
 * declared in, and bind's return call must follow the constructor's order exactly.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.weigan.loopview.LoopView;

/**
 * Created only through bind, because the constructor is private. All fields are final and are set
 * once from one view tree.
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. It is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final RelativeLayout allOverlay;

  @NonNull
  public final RelativeLayout avatarRow;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final RelativeLayout birthdayRow;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final RelativeLayout emailRow;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  /**
   * Declared as a plain View, so any view class under this ID is accepted without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout nameRow;

  /**
   * Typed as LoopView, so the layout must declare this ID on that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LoopView loopView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final RelativeLayout phoneRow;

  @NonNull
  public final RelativeLayout selectRow;

  @NonNull
  public final LinearLayout sexSelector;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final RelativeLayout sexRow;

  @NonNull
  public final LinearLayout storeNameContainer;

  @NonNull
  public final TextView storeNameText;

  /**
   * Many parameters share a type (RelativeLayout and TextView). Swapping two arguments of the same
   * type compiles without error but puts views into the wrong fields, so any change here must be
   * mirrored in bind's return call.
   */
  private ActivityPersonalInfoBinding(@NonNull RelativeLayout rootLayout,
                                      @NonNull View overlay, @NonNull LinearLayout sexSelector,
                                      @NonNull LoopView loopView, @NonNull RelativeLayout allOverlay,
                                      @NonNull RelativeLayout avatarRow, @NonNull RelativeLayout birthdayRow,
                                      @NonNull RelativeLayout emailRow, @NonNull RelativeLayout nameRow,
                                      @NonNull RelativeLayout phoneRow, @NonNull RelativeLayout sexRow,
                                      @NonNull SimpleDraweeView avatarImage, @NonNull TextView birthdayText,
                                      @NonNull TextView cancelText, @NonNull TextView confirmText,
                                      @NonNull TextView emailText, @NonNull TextView nameText,
                                      @NonNull TextView phoneText, @NonNull TextView sexText,
                                      @NonNull LinearLayout networkUnavailableTip,
                                      @NonNull LinearLayout storeNameContainer,
                                      @NonNull RelativeLayout selectRow, @NonNull TextView storeNameText) {
    this.rootLayout = rootLayout;
    this.overlay = overlay;
    this.sexSelector = sexSelector;
    this.loopView = loopView;
    this.allOverlay = allOverlay;
    this.avatarRow = avatarRow;
    this.birthdayRow = birthdayRow;
    this.emailRow = emailRow;
    this.nameRow = nameRow;
    this.phoneRow = phoneRow;
    this.sexRow = sexRow;
    this.avatarImage = avatarImage;
    this.birthdayText = birthdayText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.sexText = sexText;
    this.networkUnavailableTip = networkUnavailableTip;
    this.storeNameContainer = storeNameContainer;
    this.selectRow = selectRow;
    this.storeNameText = storeNameText;
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. After a break, the error path reads it to report
    // which view was missing.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Only when all twenty-two
    // lookups succeed is a binding constructed.
    missingId: {
      id = R.id.activity_main_overlay;
      // No cast is needed here because overlay is stored as a plain View.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_ll_sex_selector;
      LinearLayout sexSelector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sexSelector == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_loopView;
      LoopView loopView = (LoopView) ViewBindings.findChildViewById(rootView, id);
      if (loopView == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_rl_all_overlay;
      RelativeLayout allOverlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (allOverlay == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_rl_avatar;
      RelativeLayout avatarRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarRow == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_rl_birthday;
      RelativeLayout birthdayRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (birthdayRow == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_rl_email;
      RelativeLayout emailRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_rl_name;
      RelativeLayout nameRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_rl_phone;
      RelativeLayout phoneRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_rl_sex;
      RelativeLayout sexRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sexRow == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_sd_avatar;
      // The cast requires the layout to use SimpleDraweeView, or a subclass of it, for this ID.
      SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_tv_birthday;
      TextView birthdayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_tv_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_tv_confirm;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_tv_email;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_tv_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_tv_phone;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_tv_sex;
      TextView sexText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }

      // The address-edit layout binds a view with this same ID name. Resource IDs are shared
      // across the app, but each binding searches only within its own root, so there is no clash.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.ll_store_name;
      LinearLayout storeNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (storeNameContainer == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout selectRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectRow == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView storeNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field declaration order. The
      // root is cast to RelativeLayout, so a root of another type throws ClassCastException.
      return new ActivityPersonalInfoBinding((RelativeLayout) rootView, overlay, sexSelector,
          loopView, allOverlay, avatarRow, birthdayRow, emailRow, nameRow, phoneRow, sexRow,
          avatarImage, birthdayText, cancelText, confirmText, emailText, nameText, phoneText,
          sexText, networkUnavailableTip, storeNameContainer, selectRow, storeNameText);
    }
    // Builds the error message from the resource name of the failed ID, for example the
    // tv_store_name entry when the last lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than parent,
    // which is the view bind needs to receive.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
