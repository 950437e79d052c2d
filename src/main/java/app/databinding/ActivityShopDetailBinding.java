/*
 * Binds the shop detail screen: a LinearLayout root holding an outer RelativeLayout, two drawee
 * image views, six text views, a plain divider View and a network tip container. Callers go
 * through inflate, or through bind when they already have the inflated root. bind checks all
 * eleven children before the private constructor runs. An instance therefore always carries
 * non-null views, while a layout missing any of them makes bind throw a NullPointerException
 * naming that id.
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

public final class ActivityShopDetailBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast there; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityShopDetailRlAll;

  @NonNull
  public final SimpleDraweeView activityShopDetailSdvLicensePic;

  @NonNull
  public final SimpleDraweeView activityShopDetailSdvShopPic;

  @NonNull
  public final TextView activityShopDetailTvLogout;

  @NonNull
  public final TextView activityShopDetailTvShopAddress;

  @NonNull
  public final TextView activityShopDetailTvShopLicense;

  @NonNull
  public final TextView activityShopDetailTvShopLicenseNum;

  @NonNull
  public final TextView activityShopDetailTvShopName;

  @NonNull
  public final TextView activityShopDetailTvShopPhone;

  /**
   * Typed as a plain View, so bind accepts any view class under this id and checks only that it
   * exists.
   */
  @NonNull
  public final View activityShopDivide;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  /**
   * Stores views that are already validated and does no checking of its own, which is why only
   * bind, which does check, calls it.
   */
  private ActivityShopDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityShopDetailRlAll,
      @NonNull SimpleDraweeView activityShopDetailSdvLicensePic,
      @NonNull SimpleDraweeView activityShopDetailSdvShopPic,
      @NonNull TextView activityShopDetailTvLogout,
      @NonNull TextView activityShopDetailTvShopAddress,
      @NonNull TextView activityShopDetailTvShopLicense,
      @NonNull TextView activityShopDetailTvShopLicenseNum,
      @NonNull TextView activityShopDetailTvShopName, @NonNull TextView activityShopDetailTvShopPhone,
      @NonNull View activityShopDivide, @NonNull LinearLayout llNetworkUnavailableTip) {
    this.rootView = rootView;
    this.activityShopDetailRlAll = activityShopDetailRlAll;
    this.activityShopDetailSdvLicensePic = activityShopDetailSdvLicensePic;
    this.activityShopDetailSdvShopPic = activityShopDetailSdvShopPic;
    this.activityShopDetailTvLogout = activityShopDetailTvLogout;
    this.activityShopDetailTvShopAddress = activityShopDetailTvShopAddress;
    this.activityShopDetailTvShopLicense = activityShopDetailTvShopLicense;
    this.activityShopDetailTvShopLicenseNum = activityShopDetailTvShopLicenseNum;
    this.activityShopDetailTvShopName = activityShopDetailTvShopName;
    this.activityShopDetailTvShopPhone = activityShopDetailTvShopPhone;
    this.activityShopDivide = activityShopDivide;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater return the layout's own root while
    // still giving it layout params for parent; the manual addView below replaces the inflater's
    // attach step. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built only after attaching, so a bind failure leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if both the shop picture
    // and the divider are missing, only activity_shop_detail_sdv_shop_pic is reported, because it
    // is checked first.
    missingId: {
      id = R.id.activity_shop_detail_rl_all;
      RelativeLayout activityShopDetailRlAll = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailRlAll == null) {
        break missingId;
      }

      id = R.id.activity_shop_detail_sdv_license_pic;
      SimpleDraweeView activityShopDetailSdvLicensePic = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailSdvLicensePic == null) {
        break missingId;
      }

      id = R.id.activity_shop_detail_sdv_shop_pic;
      SimpleDraweeView activityShopDetailSdvShopPic = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailSdvShopPic == null) {
        break missingId;
      }

      id = R.id.activity_shop_detail_tv_logout;
      TextView activityShopDetailTvLogout = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailTvLogout == null) {
        break missingId;
      }

      id = R.id.activity_shop_detail_tv_shop_address;
      TextView activityShopDetailTvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailTvShopAddress == null) {
        break missingId;
      }

      id = R.id.activity_shop_detail_tv_shop_license;
      TextView activityShopDetailTvShopLicense = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailTvShopLicense == null) {
        break missingId;
      }

      id = R.id.activity_shop_detail_tv_shop_license_num;
      TextView activityShopDetailTvShopLicenseNum = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailTvShopLicenseNum == null) {
        break missingId;
      }

      id = R.id.activity_shop_detail_tv_shop_name;
      TextView activityShopDetailTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailTvShopName == null) {
        break missingId;
      }

      id = R.id.activity_shop_detail_tv_shop_phone;
      TextView activityShopDetailTvShopPhone = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDetailTvShopPhone == null) {
        break missingId;
      }

      id = R.id.activity_shop_divide;
      View activityShopDivide = ViewBindings.findChildViewById(rootView, id);
      if (activityShopDivide == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root cast is the last point that
      // can fail, with a ClassCastException if the root is not a LinearLayout.
      return new ActivityShopDetailBinding((LinearLayout) rootView, activityShopDetailRlAll,
          activityShopDetailSdvLicensePic, activityShopDetailSdvShopPic, activityShopDetailTvLogout,
          activityShopDetailTvShopAddress, activityShopDetailTvShopLicense,
          activityShopDetailTvShopLicenseNum, activityShopDetailTvShopName,
          activityShopDetailTvShopPhone, activityShopDivide, llNetworkUnavailableTip);
    }
    // The id left by the last assignment is translated to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
