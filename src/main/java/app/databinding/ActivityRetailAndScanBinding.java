/*
 * Gives typed access to the thirty-six required views of the retail-and-scan layout, held in
 * public final fields. inflate builds the tree from the layout resource and hands it to bind. bind
 * looks up each id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names it. The private constructor runs only after every lookup succeeds, so an
 * instance never holds a null field. Callers then use those fields and the RelativeLayout returned
 * by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.weigan.loopview.LoopView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRetailAndScanBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it is given to RelativeLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView codePic;

  @NonNull
  public final SimpleDraweeView groupPic;

  @NonNull
  public final TextView divideKind;

  @NonNull
  public final TextView dividePic;

  @NonNull
  public final LinearLayout demo;

  /**
   * Held as EditText so callers can read or set the entered text without casting.
   */
  @NonNull
  public final EditText checkNumber;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final RelativeLayout scanIconLayout;

  @NonNull
  public final LinearLayout otherBrand;

  @NonNull
  public final LinearLayout underline;

  @NonNull
  public final TextView multiActName;

  @NonNull
  public final RelativeLayout serialNumberLayout;

  @NonNull
  public final SimpleDraweeView brandPic;

  @NonNull
  public final LinearLayout multiScanLayout;

  @NonNull
  public final ScrollView scanScrollView;

  @NonNull
  public final SimpleDraweeView demoPic;

  @NonNull
  public final TextView multiScanText;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View multiScanLine;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final View scanLine;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final RelativeLayout multiScanContainer;

  @NonNull
  public final RelativeLayout singleScanContainer;

  @NonNull
  public final TextView singleScanSubmit;

  @NonNull
  public final LinearLayout actSelectView;

  @NonNull
  public final LoopView loopView;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final UltimateRecyclerView multiScanList;

  @NonNull
  public final LinearLayout autoDetectResLayout;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  @NonNull
  public final LinearLayout multiScanActSelector;

  @NonNull
  public final RelativeLayout selectContainer;

  @NonNull
  public final TextView autoDetectResBrandName;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Each argument
   * is stored unchanged in the field of the same name.
   */
  private ActivityRetailAndScanBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView codePic, @NonNull SimpleDraweeView groupPic,
      @NonNull TextView divideKind, @NonNull TextView dividePic, @NonNull LinearLayout demo,
      @NonNull EditText checkNumber, @NonNull EditText serialNumber, @NonNull ImageView scanIcon,
      @NonNull RelativeLayout scanIconLayout, @NonNull LinearLayout otherBrand,
      @NonNull LinearLayout underline, @NonNull TextView multiActName,
      @NonNull RelativeLayout serialNumberLayout, @NonNull SimpleDraweeView brandPic,
      @NonNull LinearLayout multiScanLayout, @NonNull ScrollView scanScrollView,
      @NonNull SimpleDraweeView demoPic, @NonNull TextView multiScanText,
      @NonNull View multiScanLine, @NonNull TextView scanText, @NonNull View scanLine,
      @NonNull TextView brandName, @NonNull RelativeLayout multiScanContainer,
      @NonNull RelativeLayout singleScanContainer, @NonNull TextView singleScanSubmit,
      @NonNull LinearLayout actSelectView, @NonNull LoopView loopView, @NonNull View overlay,
      @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull UltimateRecyclerView multiScanList, @NonNull LinearLayout autoDetectResLayout,
      @NonNull LinearLayout networkUnavailableTip, @NonNull LinearLayout multiScanActSelector,
      @NonNull RelativeLayout selectContainer, @NonNull TextView autoDetectResBrandName) {
    this.rootView = rootView;
    this.codePic = codePic;
    this.groupPic = groupPic;
    this.divideKind = divideKind;
    this.dividePic = dividePic;
    this.demo = demo;
    this.checkNumber = checkNumber;
    this.serialNumber = serialNumber;
    this.scanIcon = scanIcon;
    this.scanIconLayout = scanIconLayout;
    this.otherBrand = otherBrand;
    this.underline = underline;
    this.multiActName = multiActName;
    this.serialNumberLayout = serialNumberLayout;
    this.brandPic = brandPic;
    this.multiScanLayout = multiScanLayout;
    this.scanScrollView = scanScrollView;
    this.demoPic = demoPic;
    this.multiScanText = multiScanText;
    this.multiScanLine = multiScanLine;
    this.scanText = scanText;
    this.scanLine = scanLine;
    this.brandName = brandName;
    this.multiScanContainer = multiScanContainer;
    this.singleScanContainer = singleScanContainer;
    this.singleScanSubmit = singleScanSubmit;
    this.actSelectView = actSelectView;
    this.loopView = loopView;
    this.overlay = overlay;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.multiScanList = multiScanList;
    this.autoDetectResLayout = autoDetectResLayout;
    this.networkUnavailableTip = networkUnavailableTip;
    this.multiScanActSelector = multiScanActSelector;
    this.selectContainer = selectContainer;
    this.autoDetectResBrandName = autoDetectResBrandName;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetailAndScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetailAndScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching is done below
    // when asked for, so the value handed to bind is always the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_retail_and_scan, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views must be resolved from the new root, and the result has the same failure behaviour
    // as a direct call to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityRetailAndScanBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // Each lookup assigns id first and breaks out of this block on null. The code after the block
    // therefore runs only on failure and reads the id of the lookup that failed. A full pass
    // returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.activity_retail_and_scan_asus_sd_code_pic;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException here rather than yielding
      // null.
      SimpleDraweeView codePic = ViewBindings.findChildViewById(rootView, id);
      if (codePic == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_asus_sd_group_pic;
      SimpleDraweeView groupPic = ViewBindings.findChildViewById(rootView, id);
      if (groupPic == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_asus_tv_divide_kind;
      TextView divideKind = ViewBindings.findChildViewById(rootView, id);
      if (divideKind == null) {
        break missingId;
      }

      // Example: if the first three lookups succeed and this one returns null, id holds this id.
      // The remaining thirty-two lookups are skipped, and the exception names this id.
      id = R.id.activity_retail_and_scan_asus_tv_divide_pic;
      TextView dividePic = ViewBindings.findChildViewById(rootView, id);
      if (dividePic == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_demo;
      LinearLayout demo = ViewBindings.findChildViewById(rootView, id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_et_check_number;
      EditText checkNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkNumber == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_et_serial_number;
      EditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_iv_scan;
      ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_ll_iv_scan;
      RelativeLayout scanIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanIconLayout == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_ll_other_brand;
      LinearLayout otherBrand = ViewBindings.findChildViewById(rootView, id);
      if (otherBrand == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_ll_underline;
      LinearLayout underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_multi_actname;
      TextView multiActName = ViewBindings.findChildViewById(rootView, id);
      if (multiActName == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_rl_serial_number;
      RelativeLayout serialNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLayout == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_sdv_brand;
      SimpleDraweeView brandPic = ViewBindings.findChildViewById(rootView, id);
      if (brandPic == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_sv_asus_multi_scan;
      // The view under this id is taken as a LinearLayout; the layout must declare it as one, or
      // the assignment throws ClassCastException.
      LinearLayout multiScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiScanLayout == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_sv_asus_scan;
      // Taken as a ScrollView, a different class from the LinearLayout just above, so each id must
      // keep the type declared here.
      ScrollView scanScrollView = ViewBindings.findChildViewById(rootView, id);
      if (scanScrollView == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_svd_demo;
      SimpleDraweeView demoPic = ViewBindings.findChildViewById(rootView, id);
      if (demoPic == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_tv_asus_multi_scan;
      TextView multiScanText = ViewBindings.findChildViewById(rootView, id);
      if (multiScanText == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_tv_asus_multi_scan_line;
      View multiScanLine = ViewBindings.findChildViewById(rootView, id);
      if (multiScanLine == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_tv_asus_scan;
      TextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_tv_asus_scan_line;
      View scanLine = ViewBindings.findChildViewById(rootView, id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_tv_brand;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_tv_multi_scan;
      // Taken as a RelativeLayout container whatever its id suggests; the cast on assignment
      // enforces that type.
      RelativeLayout multiScanContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiScanContainer == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_tv_single_scan;
      // Also taken as a RelativeLayout, and it must be one for the cast to pass.
      RelativeLayout singleScanContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleScanContainer == null) {
        break missingId;
      }

      id = R.id.activity_retail_and_scan_tv_single_scan_submit;
      TextView singleScanSubmit = ViewBindings.findChildViewById(rootView, id);
      if (singleScanSubmit == null) {
        break missingId;
      }

      // The remaining ids use other prefixes but are searched in the same root, so they must all
      // sit inside this layout's tree.
      id = R.id.activity_scan_act_select_view;
      LinearLayout actSelectView = ViewBindings.findChildViewById(rootView, id);
      if (actSelectView == null) {
        break missingId;
      }

      id = R.id.activity_scan_loopView;
      // LoopView and the list below are library view classes; they are found and cast the same way
      // as the platform widgets.
      LoopView loopView = ViewBindings.findChildViewById(rootView, id);
      if (loopView == null) {
        break missingId;
      }

      id = R.id.activity_scan_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.activity_scan_tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.activity_scan_tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.asus_mulit_scan_list;
      UltimateRecyclerView multiScanList = ViewBindings.findChildViewById(rootView, id);
      if (multiScanList == null) {
        break missingId;
      }

      id = R.id.ll_auto_detect_res;
      LinearLayout autoDetectResLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectResLayout == null) {
        break missingId;
      }

      // The authorization-record binding looks up this same id. Each binding searches only the
      // root it is given, so both layouts can declare it.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.multi_scan_act_selector;
      LinearLayout multiScanActSelector = ViewBindings.findChildViewById(rootView, id);
      if (multiScanActSelector == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.tv_auto_detect_res_brand_name;
      TextView autoDetectResBrandName = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectResBrandName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many neighbours share a type,
      // so swapping two of them would still compile but bind the wrong views.
      return new ActivityRetailAndScanBinding((RelativeLayout) rootView, codePic, groupPic,
          divideKind, dividePic, demo, checkNumber, serialNumber, scanIcon, scanIconLayout,
          otherBrand, underline, multiActName, serialNumberLayout, brandPic, multiScanLayout,
          scanScrollView, demoPic, multiScanText, multiScanLine, scanText, scanLine, brandName,
          multiScanContainer, singleScanContainer, singleScanSubmit, actSelectView, loopView,
          overlay, cancelText, confirmText, multiScanList, autoDetectResLayout, networkUnavailableTip,
          multiScanActSelector, selectContainer, autoDetectResBrandName);
    }
    // Reached only through a break, so id names the first lookup that failed. getResourceName
    // returns its package-qualified name. An id unknown to the resources would make this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding is either complete or never created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
