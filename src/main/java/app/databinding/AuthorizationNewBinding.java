/*
 * Binds the newer authorization screen, holding typed references to eleven required child views:
 * the store name display and edit field, two icons, the store edit container, the network tip, a
 * background drawee view, action texts, a check box and a description. Both inflate overloads
 * funnel into bind, which resolves each id in a fixed order. It stops at the first absent one and
 * reports it in a NullPointerException, so every public field is non-null once an instance exists.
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
import android.widget.TextView;

import com.teltario.jbp.R;
import com.teltario.jbp.view.AutoSizeTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthorizationNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * AutoSizeTextView is a project view type; bind's generic lookup casts to it at the assignment,
   * so a view of another class under this id fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final AutoSizeTextView storeNameView;

  @NonNull
  public final EditText storeNameEdit;

  @NonNull
  public final ImageView editShowIcon;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final LinearLayout editStoreLayout;

  @NonNull
  public final LinearLayout networkTipLayout;

  @NonNull
  public final SimpleDraweeView backgroundView;

  @NonNull
  public final TextView applyConfirmView;

  @NonNull
  public final TextView exitView;

  @NonNull
  public final CheckBox needShellCheckBox;

  @NonNull
  public final TextView descriptionView;

  private AuthorizationNewBinding(@NonNull LinearLayout rootView,
      @NonNull AutoSizeTextView storeNameView, @NonNull EditText storeNameEdit,
      @NonNull ImageView editShowIcon, @NonNull ImageView confirmIcon,
      @NonNull LinearLayout editStoreLayout, @NonNull LinearLayout networkTipLayout,
      @NonNull SimpleDraweeView backgroundView, @NonNull TextView applyConfirmView,
      @NonNull TextView exitView, @NonNull CheckBox needShellCheckBox,
      @NonNull TextView descriptionView) {
    this.root = rootView;
    this.storeNameView = storeNameView;
    this.storeNameEdit = storeNameEdit;
    this.editShowIcon = editShowIcon;
    this.confirmIcon = confirmIcon;
    this.editStoreLayout = editStoreLayout;
    this.networkTipLayout = networkTipLayout;
    this.backgroundView = backgroundView;
    this.applyConfirmView = applyConfirmView;
    this.exitView = exitView;
    this.needShellCheckBox = needShellCheckBox;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AuthorizationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout parameters from the layout file are not
    // applied and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters while attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.activity_authorization_new, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationNewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the shared error path
    // with id still set. For example, if astv_store_name and et_store_name resolve but
    // iv_name_edit_show does not, id holds that third id, the remaining eight lookups are skipped,
    // and the message names it.
    missingId: {
      id = R.id.astv_store_name;
      AutoSizeTextView storeNameView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameView == null) {
        break missingId;
      }

      id = R.id.et_store_name;
      EditText storeNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (storeNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_name_edit_show;
      ImageView editShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (editShowIcon == null) {
        break missingId;
      }

      id = R.id.iv_store_name_confirm;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.ll_edit_store_name;
      LinearLayout editStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (editStoreLayout == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      SimpleDraweeView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.tv_authorization_apply_confirm;
      TextView applyConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (applyConfirmView == null) {
        break missingId;
      }

      id = R.id.tv_authorization_exit;
      TextView exitView = ViewBindings.findChildViewById(rootView, id);
      if (exitView == null) {
        break missingId;
      }

      id = R.id.tv_authorization_need_shell;
      // The view found under this id must be a CheckBox instance, or the generic assignment throws
      // ClassCastException rather than the missing-view error.
      CheckBox needShellCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (needShellCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the argument order must match the
      // constructor's parameters, since several share a type and a swap would still compile.
      return new AuthorizationNewBinding((LinearLayout) rootView, storeNameView, storeNameEdit,
          editShowIcon, confirmIcon, editStoreLayout, networkTipLayout, backgroundView,
          applyConfirmView, exitView, needShellCheckBox, descriptionView);
    }
    // getResourceName returns the package-qualified resource name of the id that failed, so the
    // exception identifies the absent child directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
