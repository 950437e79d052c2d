/*
 * Binds the scan-login screen to its required views: a background container, three text views, an
 * overlay container, a nested binding for the title bar, and a network tip layout. Either inflate
 * overload inflates the screen and hands the root to bind. bind fetches the views in a fixed order
 * and wraps the title-bar view in a NavBarBinding. The caller thus gets one object that holds both
 * the screen's views and the title bar's binding. Any missing required view makes bind throw, and
 * no binding is returned.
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

public final class ScanLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityAddressManagementRlBgComputer;

  @NonNull
  public final TextView activityAddressManagementTvCancelLogin;

  @NonNull
  public final TextView activityAddressManagementTvConfirm;

  @NonNull
  public final TextView activityAddressManagementTvConfirmLogin;

  @NonNull
  public final RelativeLayout activityScanLoginOverlay;

  /**
   * Holds the binding made from the included title-bar view, not the view itself; the included
   * view's own views are reached through this object.
   */
  @NonNull
  public final NavBarBinding activityScanLoginTitle;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  private ScanLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAddressManagementRlBgComputer,
      @NonNull TextView activityAddressManagementTvCancelLogin,
      @NonNull TextView activityAddressManagementTvConfirm,
      @NonNull TextView activityAddressManagementTvConfirmLogin,
      @NonNull RelativeLayout activityScanLoginOverlay,
      @NonNull NavBarBinding activityScanLoginTitle, @NonNull LinearLayout llNetworkUnavailableTip) {
    this.rootView = rootView;
    this.activityAddressManagementRlBgComputer = activityAddressManagementRlBgComputer;
    this.activityAddressManagementTvCancelLogin = activityAddressManagementTvCancelLogin;
    this.activityAddressManagementTvConfirm = activityAddressManagementTvConfirm;
    this.activityAddressManagementTvConfirmLogin = activityAddressManagementTvConfirmLogin;
    this.activityScanLoginOverlay = activityScanLoginOverlay;
    this.activityScanLoginTitle = activityScanLoginTitle;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params while the inflater leaves it unattached. The attach
    // below happens only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The lookups run in declaration order and stop at the first null. For example, if the overlay
    // and the network tip are both missing, the exception names activity_scan_login_overlay and
    // the title bar is never bound.
    missingId: {
      id = R.id.activity_address_management_rl_bg_computer;
      RelativeLayout activityAddressManagementRlBgComputer = ViewBindings.findChildViewById(rootView, id);
      if (activityAddressManagementRlBgComputer == null) {
        break missingId;
      }

      id = R.id.activity_address_management_tv_cancel_login;
      TextView activityAddressManagementTvCancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityAddressManagementTvCancelLogin == null) {
        break missingId;
      }

      id = R.id.activity_address_management_tv_confirm;
      TextView activityAddressManagementTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (activityAddressManagementTvConfirm == null) {
        break missingId;
      }

      id = R.id.activity_address_management_tv_confirm_login;
      TextView activityAddressManagementTvConfirmLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityAddressManagementTvConfirmLogin == null) {
        break missingId;
      }

      id = R.id.activity_scan_login_overlay;
      RelativeLayout activityScanLoginOverlay = ViewBindings.findChildViewById(rootView, id);
      if (activityScanLoginOverlay == null) {
        break missingId;
      }

      id = R.id.activity_scan_login_title;
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // are resolved by the nested binding on the next line.
      View activityScanLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityScanLoginTitle == null) {
        break missingId;
      }
      // The nested bind runs before the network tip lookup. Any exception it throws propagates
      // from this call before ll_network_unavailable_tip is checked.
      NavBarBinding binding_activityScanLoginTitle = NavBarBinding.bind(activityScanLoginTitle);

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded and the nested binding was built. The root must
      // be a RelativeLayout for this cast to succeed.
      return new ScanLoginBinding((RelativeLayout) rootView, activityAddressManagementRlBgComputer,
          activityAddressManagementTvCancelLogin, activityAddressManagementTvConfirm,
          activityAddressManagementTvConfirmLogin, activityScanLoginOverlay,
          binding_activityScanLoginTitle, llNetworkUnavailableTip);
    }
    // id is still the resource of the last lookup started, which is the one that returned null.
    // Its name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
