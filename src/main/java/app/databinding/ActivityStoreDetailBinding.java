/*
 * Binds the twenty-two required child views of the activity_store_detail layout to typed public
 * fields under a LinearLayout root. The inflate overloads build the view tree and hand it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind resolves the children
 * one at a time in a fixed order, and the first one not found stops construction with an exception
 * naming its resource. A returned binding therefore always holds every field non-null. The private
 * constructor only stores what bind found, and the fields never change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.teltario.jbp.R;

public final class ActivityStoreDetailBinding implements ViewBinding {
  /**
   * This is the view passed to bind, narrowed by a cast. The layout's top element must therefore
   * be a LinearLayout, or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMaterialConfirm;

  @NonNull
  public final LinearLayout llActUpload;

  @NonNull
  public final LinearLayout llDecorate;

  @NonNull
  public final LinearLayout llGoals;

  @NonNull
  public final LinearLayout llManagement;

  @NonNull
  public final LinearLayout llMaterialConfirm;

  @NonNull
  public final LinearLayout llMaterialExchange;

  @NonNull
  public final LinearLayout llNetworkUnavailableTip;

  @NonNull
  public final LinearLayout llQuarterSelection;

  @NonNull
  public final LinearLayout llSalesManagement;

  @NonNull
  public final LinearLayout llScanRecord;

  @NonNull
  public final RadioGroup rgTarget;

  @NonNull
  public final TextView tvQuarterName;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreArea;

  @NonNull
  public final TextView tvStoreAuthentication;

  @NonNull
  public final TextView tvStoreCertificate;

  @NonNull
  public final TextView tvStoreCustomerid;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStorePlatform;

  @NonNull
  public final TextView tvStoreType;

  @NonNull
  public final ViewPager vpTargets;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * Its arguments arrive in the same order the fields are declared.
   */
  private ActivityStoreDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMaterialConfirm, @NonNull LinearLayout llActUpload,
      @NonNull LinearLayout llDecorate, @NonNull LinearLayout llGoals,
      @NonNull LinearLayout llManagement, @NonNull LinearLayout llMaterialConfirm,
      @NonNull LinearLayout llMaterialExchange, @NonNull LinearLayout llNetworkUnavailableTip,
      @NonNull LinearLayout llQuarterSelection, @NonNull LinearLayout llSalesManagement,
      @NonNull LinearLayout llScanRecord, @NonNull RadioGroup rgTarget,
      @NonNull TextView tvQuarterName, @NonNull TextView tvStoreAddress,
      @NonNull TextView tvStoreArea, @NonNull TextView tvStoreAuthentication,
      @NonNull TextView tvStoreCertificate, @NonNull TextView tvStoreCustomerid,
      @NonNull TextView tvStoreName, @NonNull TextView tvStorePlatform,
      @NonNull TextView tvStoreType, @NonNull ViewPager vpTargets) {
    this.rootView = rootView;
    this.ivMaterialConfirm = ivMaterialConfirm;
    this.llActUpload = llActUpload;
    this.llDecorate = llDecorate;
    this.llGoals = llGoals;
    this.llManagement = llManagement;
    this.llMaterialConfirm = llMaterialConfirm;
    this.llMaterialExchange = llMaterialExchange;
    this.llNetworkUnavailableTip = llNetworkUnavailableTip;
    this.llQuarterSelection = llQuarterSelection;
    this.llSalesManagement = llSalesManagement;
    this.llScanRecord = llScanRecord;
    this.rgTarget = rgTarget;
    this.tvQuarterName = tvQuarterName;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreArea = tvStoreArea;
    this.tvStoreAuthentication = tvStoreAuthentication;
    this.tvStoreCertificate = tvStoreCertificate;
    this.tvStoreCustomerid = tvStoreCustomerid;
    this.tvStoreName = tvStoreName;
    this.tvStorePlatform = tvStorePlatform;
    this.tvStoreType = tvStoreType;
    this.vpTargets = vpTargets;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout rather than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no layout params from a container and
   * is not attached anywhere. The caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false sizes the root's layout params for that
    // parent but defers the adding to the next step. When attachToParent is true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is reassigned before each search, so after a
    // break it still names the view that failed.
    int id;
    // The labeled block serves as a shared failure exit. Every null check breaks out to the single
    // throw below, and only the full path through all lookups reaches the return.
    missingId: {
      // Lookups run in alphabetical order of id name, and only the first miss in that order is
      // reported. For example, if both ll_goals and tv_store_name are absent, the error names
      // ll_goals.
      id = R.id.iv_material_confirm;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view has the id. The assignment also casts the found view to the declared
      // type, so a view of another class under this id throws ClassCastException rather than
      // reporting a missing view.
      ImageView ivMaterialConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialConfirm == null) {
        break missingId;
      }

      id = R.id.ll_act_upload;
      LinearLayout llActUpload = ViewBindings.findChildViewById(rootView, id);
      if (llActUpload == null) {
        break missingId;
      }

      id = R.id.ll_decorate;
      LinearLayout llDecorate = ViewBindings.findChildViewById(rootView, id);
      if (llDecorate == null) {
        break missingId;
      }

      id = R.id.ll_goals;
      LinearLayout llGoals = ViewBindings.findChildViewById(rootView, id);
      if (llGoals == null) {
        break missingId;
      }

      id = R.id.ll_management;
      LinearLayout llManagement = ViewBindings.findChildViewById(rootView, id);
      if (llManagement == null) {
        break missingId;
      }

      id = R.id.ll_material_confirm;
      LinearLayout llMaterialConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llMaterialConfirm == null) {
        break missingId;
      }

      id = R.id.ll_material_exchange;
      LinearLayout llMaterialExchange = ViewBindings.findChildViewById(rootView, id);
      if (llMaterialExchange == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout llNetworkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.ll_quarter_selection;
      LinearLayout llQuarterSelection = ViewBindings.findChildViewById(rootView, id);
      if (llQuarterSelection == null) {
        break missingId;
      }

      id = R.id.ll_sales_management;
      LinearLayout llSalesManagement = ViewBindings.findChildViewById(rootView, id);
      if (llSalesManagement == null) {
        break missingId;
      }

      id = R.id.ll_scan_record;
      LinearLayout llScanRecord = ViewBindings.findChildViewById(rootView, id);
      if (llScanRecord == null) {
        break missingId;
      }

      // A RadioGroup is needed here; any view of a different class that carries rg_target fails at
      // this assignment.
      id = R.id.rg_target;
      RadioGroup rgTarget = ViewBindings.findChildViewById(rootView, id);
      if (rgTarget == null) {
        break missingId;
      }

      id = R.id.tv_quarter_name;
      TextView tvQuarterName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterName == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_area;
      TextView tvStoreArea = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreArea == null) {
        break missingId;
      }

      id = R.id.tv_store_authentication;
      TextView tvStoreAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_store_certificate;
      TextView tvStoreCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCertificate == null) {
        break missingId;
      }

      id = R.id.tv_store_customerid;
      TextView tvStoreCustomerid = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCustomerid == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_platform;
      TextView tvStorePlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePlatform == null) {
        break missingId;
      }

      id = R.id.tv_store_type;
      TextView tvStoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreType == null) {
        break missingId;
      }

      // This is the last lookup, so a missing vp_targets is reported only when all twenty-one
      // earlier views were found.
      id = R.id.vp_targets;
      ViewPager vpTargets = ViewBindings.findChildViewById(rootView, id);
      if (vpTargets == null) {
        break missingId;
      }

      // This return is reached only when all twenty-two lookups have produced a view.
      return new ActivityStoreDetailBinding((LinearLayout) rootView, ivMaterialConfirm, llActUpload,
          llDecorate, llGoals, llManagement, llMaterialConfirm, llMaterialExchange,
          llNetworkUnavailableTip, llQuarterSelection, llSalesManagement, llScanRecord, rgTarget,
          tvQuarterName, tvStoreAddress, tvStoreArea, tvStoreAuthentication, tvStoreCertificate,
          tvStoreCustomerid, tvStoreName, tvStorePlatform, tvStoreType, vpTargets);
    }
    // Turns the numeric id left behind by the failing lookup into its full resource name through
    // the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as NullPointerException with the id name, for example "Missing required view with ID:
    // com.teltario.jbp:id/vp_targets".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
