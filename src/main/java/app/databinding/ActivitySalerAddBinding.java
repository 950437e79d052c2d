/*
 * Wraps the saler-add layout as eight typed child fields plus its LinearLayout root. The two
 * inflate methods inflate the layout detached, optionally add it to a parent, and pass it to bind;
 * bind checks each child in order and calls the private constructor only when every one exists, so
 * each field is non-null for the life of the instance. A missing child ends in a
 * NullPointerException carrying its resource name.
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
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySalerAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * nameRow and phoneNumRow are typed RelativeLayout, so the layout must declare those ids on
   * RelativeLayout views or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout nameRow;

  @NonNull
  public final RelativeLayout phoneNumRow;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView phoneNumLabel;

  @NonNull
  public final TextView salerNameText;

  @NonNull
  public final TextView salerPhoneText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  /**
   * Private, so bind is the only way to build an instance; it passes the views in the same order
   * as these parameters.
   */
  private ActivitySalerAddBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout nameRow,
      @NonNull RelativeLayout phoneNumRow, @NonNull TextView nameLabel,
      @NonNull TextView phoneNumLabel, @NonNull TextView salerNameText,
      @NonNull TextView salerPhoneText, @NonNull TextView saveText,
      @NonNull LinearLayout networkUnavailableTip) {
    this.rootView = rootView;
    this.nameRow = nameRow;
    this.phoneNumRow = phoneNumRow;
    this.nameLabel = nameLabel;
    this.phoneNumLabel = phoneNumLabel;
    this.salerNameText = salerNameText;
    this.salerPhoneText = salerPhoneText;
    this.saveText = saveText;
    this.networkUnavailableTip = networkUnavailableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned unattached and its
    // XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_saler_add, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; parent may only be null when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalerAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error path
    // with id still set.
    missingId: {
      id = R.id.activity_saler_add_rl_name;
      RelativeLayout nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = R.id.activity_saler_add_rl_phone_num;
      RelativeLayout phoneNumRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumRow == null) {
        break missingId;
      }

      id = R.id.activity_saler_add_tv_name;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.activity_saler_add_tv_phone_num;
      TextView phoneNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumLabel == null) {
        break missingId;
      }

      id = R.id.activity_saler_add_tv_saler_name;
      TextView salerNameText = ViewBindings.findChildViewById(rootView, id);
      if (salerNameText == null) {
        break missingId;
      }

      id = R.id.activity_saler_add_tv_saler_phone;
      TextView salerPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (salerPhoneText == null) {
        break missingId;
      }

      id = R.id.activity_saler_add_tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // This id is shared with other layouts; since the search is confined to rootView, the tip
      // from this layout is the one bound.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      return new ActivitySalerAddBinding((LinearLayout) rootView, nameRow, phoneNumRow, nameLabel,
          phoneNumLabel, salerNameText, salerPhoneText, saveText, networkUnavailableTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
