/*
 * Binds the activity_store_decorate_finish layout: a LinearLayout root holding seven numbered sets
 * of container, photo and delete view, a whole-photo image, a network tip and a block of text
 * views. inflate builds the tree and hands its root to bind, which looks every child up by id once
 * and passes the results to the private constructor. Callers then reach each view through a final
 * public field instead of repeated findViewById calls. Construction is all or nothing: one absent
 * id makes bind throw, and no partly filled binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class StoreDecorateFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Must be present in the layout even if it is set to gone, because bind checks that each view
   * exists, not that it is visible.
   */
  @NonNull
  public final LinearLayout networkUnavailableTip;

  /**
   * The seven containers are separate fields, not an array; code that treats the slots alike has
   * to name each field, and an eighth slot needs a new layout id, field, constructor parameter and
   * lookup in bind.
   */
  @NonNull
  public final RelativeLayout detailContainer1;

  @NonNull
  public final RelativeLayout detailContainer2;

  @NonNull
  public final RelativeLayout detailContainer3;

  @NonNull
  public final RelativeLayout detailContainer4;

  @NonNull
  public final RelativeLayout detailContainer5;

  @NonNull
  public final RelativeLayout detailContainer6;

  @NonNull
  public final RelativeLayout detailContainer7;

  /**
   * Typed as Fresco's SimpleDraweeView, so callers get its image-loading methods such as
   * setImageURI without a cast.
   */
  @NonNull
  public final SimpleDraweeView detailPhoto1;

  @NonNull
  public final SimpleDraweeView detailPhoto2;

  @NonNull
  public final SimpleDraweeView detailPhoto3;

  @NonNull
  public final SimpleDraweeView detailPhoto4;

  @NonNull
  public final SimpleDraweeView detailPhoto5;

  @NonNull
  public final SimpleDraweeView detailPhoto6;

  @NonNull
  public final SimpleDraweeView detailPhoto7;

  /**
   * Found by its own id and independent of the seven numbered detail photos.
   */
  @NonNull
  public final SimpleDraweeView wholePhoto;

  /**
   * The binding writes no text into any of these TextView fields; every value shown has to be set
   * by the code that holds this binding.
   */
  @NonNull
  public final TextView approvalDate;

  /**
   * This field's name does not follow the resource id bind looks it up by; to find the view in the
   * layout, search for the id used in bind, not for this name.
   */
  @NonNull
  public final TextView decorateMoneyBrand;

  @NonNull
  public final TextView decorateMoneyTotal;

  @NonNull
  public final TextView decorateSaleDisplayCardCount;

  @NonNull
  public final TextView decorateSaleDisplayCount;

  @NonNull
  public final TextView decorateSaleMbCount;

  @NonNull
  public final TextView decorateSaleMoneyTotal;

  @NonNull
  public final TextView decorateSalePeriod;

  @NonNull
  public final TextView decorateSaleType;

  @NonNull
  public final TextView decorateStyle;

  @NonNull
  public final TextView decorateTitle;

  @NonNull
  public final TextView decorateType;

  @NonNull
  public final TextView detailImageCount;

  @NonNull
  public final TextView detailImageDesc;

  /**
   * Looked up through the tv_finish id, so the field name and the id differ here as well.
   */
  @NonNull
  public final TextView finishLabel;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView wholeImageCount;

  /**
   * Typed as plain View, so the layout may use any view class for these seven; callers get only
   * View methods, such as setOnClickListener or setVisibility, without a cast.
   */
  @NonNull
  public final View deletePhoto1;

  @NonNull
  public final View deletePhoto2;

  @NonNull
  public final View deletePhoto3;

  @NonNull
  public final View deletePhoto4;

  @NonNull
  public final View deletePhoto5;

  @NonNull
  public final View deletePhoto6;

  @NonNull
  public final View deletePhoto7;

  /**
   * Parameters arrive in the order bind finds the views; many share a type, so swapping two
   * arguments of the same type still compiles and silently binds the wrong view, and bind's call
   * must stay aligned with this list.
   */
  private StoreDecorateFinishBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout networkUnavailableTip, @NonNull RelativeLayout detailContainer1,
      @NonNull RelativeLayout detailContainer2, @NonNull RelativeLayout detailContainer3,
      @NonNull RelativeLayout detailContainer4, @NonNull RelativeLayout detailContainer5,
      @NonNull RelativeLayout detailContainer6, @NonNull RelativeLayout detailContainer7,
      @NonNull SimpleDraweeView detailPhoto1, @NonNull SimpleDraweeView detailPhoto2,
      @NonNull SimpleDraweeView detailPhoto3, @NonNull SimpleDraweeView detailPhoto4,
      @NonNull SimpleDraweeView detailPhoto5, @NonNull SimpleDraweeView detailPhoto6,
      @NonNull SimpleDraweeView detailPhoto7, @NonNull SimpleDraweeView wholePhoto,
      @NonNull TextView approvalDate, @NonNull TextView decorateMoneyBrand,
      @NonNull TextView decorateMoneyTotal, @NonNull TextView decorateSaleDisplayCardCount,
      @NonNull TextView decorateSaleDisplayCount, @NonNull TextView decorateSaleMbCount,
      @NonNull TextView decorateSaleMoneyTotal, @NonNull TextView decorateSalePeriod,
      @NonNull TextView decorateSaleType, @NonNull TextView decorateStyle,
      @NonNull TextView decorateTitle, @NonNull TextView decorateType,
      @NonNull TextView detailImageCount, @NonNull TextView detailImageDesc,
      @NonNull TextView finishLabel, @NonNull TextView storeName,
      @NonNull TextView wholeImageCount, @NonNull View deletePhoto1, @NonNull View deletePhoto2,
      @NonNull View deletePhoto3, @NonNull View deletePhoto4, @NonNull View deletePhoto5,
      @NonNull View deletePhoto6, @NonNull View deletePhoto7) {
    this.rootLayout = rootLayout;
    this.networkUnavailableTip = networkUnavailableTip;
    this.detailContainer1 = detailContainer1;
    this.detailContainer2 = detailContainer2;
    this.detailContainer3 = detailContainer3;
    this.detailContainer4 = detailContainer4;
    this.detailContainer5 = detailContainer5;
    this.detailContainer6 = detailContainer6;
    this.detailContainer7 = detailContainer7;
    this.detailPhoto1 = detailPhoto1;
    this.detailPhoto2 = detailPhoto2;
    this.detailPhoto3 = detailPhoto3;
    this.detailPhoto4 = detailPhoto4;
    this.detailPhoto5 = detailPhoto5;
    this.detailPhoto6 = detailPhoto6;
    this.detailPhoto7 = detailPhoto7;
    this.wholePhoto = wholePhoto;
    this.approvalDate = approvalDate;
    this.decorateMoneyBrand = decorateMoneyBrand;
    this.decorateMoneyTotal = decorateMoneyTotal;
    this.decorateSaleDisplayCardCount = decorateSaleDisplayCardCount;
    this.decorateSaleDisplayCount = decorateSaleDisplayCount;
    this.decorateSaleMbCount = decorateSaleMbCount;
    this.decorateSaleMoneyTotal = decorateSaleMoneyTotal;
    this.decorateSalePeriod = decorateSalePeriod;
    this.decorateSaleType = decorateSaleType;
    this.decorateStyle = decorateStyle;
    this.decorateTitle = decorateTitle;
    this.decorateType = decorateType;
    this.detailImageCount = detailImageCount;
    this.detailImageDesc = detailImageDesc;
    this.finishLabel = finishLabel;
    this.storeName = storeName;
    this.wholeImageCount = wholeImageCount;
    this.deletePhoto1 = deletePhoto1;
    this.deletePhoto2 = deletePhoto2;
    this.deletePhoto3 = deletePhoto3;
    this.deletePhoto4 = deletePhoto4;
    this.deletePhoto5 = deletePhoto5;
    this.deletePhoto6 = deletePhoto6;
    this.deletePhoto7 = deletePhoto7;
  }

  /**
   * Returns the LinearLayout bind received, typed more narrowly than the View the interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StoreDecorateFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDecorateFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done after inflation so that the
    // inflated root, not the parent, reaches bind, and attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_store_decorate_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child below rootView in field order and builds the binding only if all are
   * present; otherwise it throws NullPointerException naming the first missing id. rootView must
   * be the layout's LinearLayout root, since the constructor call casts it.
   */
  @NonNull
  public static StoreDecorateFinishBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // The labeled block sends every failed lookup to one shared error path with a single break,
    // while success returns from inside the block, so the code after the block runs only on
    // failure.
    missingId: {
      // id is set before each lookup so that after a break it names the view that was just
      // searched for.
      id = R.id.ll_network_unavailable_tip;
      // Returns null when no view below rootView has the id; the generic result takes the type of
      // the local, so a view of the wrong class surfaces as ClassCastException here rather than as
      // a missing id.
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      id = R.id.rl_detail_container1;
      RelativeLayout detailContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer1 == null) {
        break missingId;
      }

      id = R.id.rl_detail_container2;
      RelativeLayout detailContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer2 == null) {
        break missingId;
      }

      id = R.id.rl_detail_container3;
      RelativeLayout detailContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer3 == null) {
        break missingId;
      }

      id = R.id.rl_detail_container4;
      RelativeLayout detailContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer4 == null) {
        break missingId;
      }

      id = R.id.rl_detail_container5;
      RelativeLayout detailContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer5 == null) {
        break missingId;
      }

      id = R.id.rl_detail_container6;
      RelativeLayout detailContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer6 == null) {
        break missingId;
      }

      id = R.id.rl_detail_container7;
      RelativeLayout detailContainer7 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer7 == null) {
        break missingId;
      }

      id = R.id.sdv_detail_photo1;
      SimpleDraweeView detailPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto1 == null) {
        break missingId;
      }

      id = R.id.sdv_detail_photo2;
      SimpleDraweeView detailPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto2 == null) {
        break missingId;
      }

      id = R.id.sdv_detail_photo3;
      SimpleDraweeView detailPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto3 == null) {
        break missingId;
      }

      id = R.id.sdv_detail_photo4;
      SimpleDraweeView detailPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto4 == null) {
        break missingId;
      }

      id = R.id.sdv_detail_photo5;
      SimpleDraweeView detailPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto5 == null) {
        break missingId;
      }

      id = R.id.sdv_detail_photo6;
      SimpleDraweeView detailPhoto6 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto6 == null) {
        break missingId;
      }

      id = R.id.sdv_detail_photo7;
      SimpleDraweeView detailPhoto7 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto7 == null) {
        break missingId;
      }

      id = R.id.sdv_whole_photo;
      SimpleDraweeView wholePhoto = ViewBindings.findChildViewById(rootView, id);
      if (wholePhoto == null) {
        break missingId;
      }

      id = R.id.tv_approval_date;
      TextView approvalDate = ViewBindings.findChildViewById(rootView, id);
      if (approvalDate == null) {
        break missingId;
      }

      id = R.id.tv_decorate_money_asus;
      TextView decorateMoneyBrand = ViewBindings.findChildViewById(rootView, id);
      if (decorateMoneyBrand == null) {
        break missingId;
      }

      id = R.id.tv_decorate_money_total;
      TextView decorateMoneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (decorateMoneyTotal == null) {
        break missingId;
      }

      id = R.id.tv_decorate_sale_display_card_count;
      TextView decorateSaleDisplayCardCount = ViewBindings.findChildViewById(rootView, id);
      if (decorateSaleDisplayCardCount == null) {
        break missingId;
      }

      id = R.id.tv_decorate_sale_display_count;
      TextView decorateSaleDisplayCount = ViewBindings.findChildViewById(rootView, id);
      if (decorateSaleDisplayCount == null) {
        break missingId;
      }

      id = R.id.tv_decorate_sale_mb_count;
      TextView decorateSaleMbCount = ViewBindings.findChildViewById(rootView, id);
      if (decorateSaleMbCount == null) {
        break missingId;
      }

      id = R.id.tv_decorate_sale_money_total;
      TextView decorateSaleMoneyTotal = ViewBindings.findChildViewById(rootView, id);
      if (decorateSaleMoneyTotal == null) {
        break missingId;
      }

      id = R.id.tv_decorate_sale_period;
      TextView decorateSalePeriod = ViewBindings.findChildViewById(rootView, id);
      if (decorateSalePeriod == null) {
        break missingId;
      }

      id = R.id.tv_decorate_sale_type;
      TextView decorateSaleType = ViewBindings.findChildViewById(rootView, id);
      if (decorateSaleType == null) {
        break missingId;
      }

      id = R.id.tv_decorate_style;
      TextView decorateStyle = ViewBindings.findChildViewById(rootView, id);
      if (decorateStyle == null) {
        break missingId;
      }

      id = R.id.tv_decorate_title;
      TextView decorateTitle = ViewBindings.findChildViewById(rootView, id);
      if (decorateTitle == null) {
        break missingId;
      }

      id = R.id.tv_decorate_type;
      TextView decorateType = ViewBindings.findChildViewById(rootView, id);
      if (decorateType == null) {
        break missingId;
      }

      id = R.id.tv_detail_image_count;
      TextView detailImageCount = ViewBindings.findChildViewById(rootView, id);
      if (detailImageCount == null) {
        break missingId;
      }

      id = R.id.tv_detail_image_desc;
      TextView detailImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailImageDesc == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView finishLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishLabel == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.tv_whole_image_count;
      TextView wholeImageCount = ViewBindings.findChildViewById(rootView, id);
      if (wholeImageCount == null) {
        break missingId;
      }

      // The delete views are looked up last, so when several views are missing the message names
      // the earliest in this order, for example a detail container before any delete view.
      id = R.id.v_delete_photo1;
      View deletePhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto1 == null) {
        break missingId;
      }

      id = R.id.v_delete_photo2;
      View deletePhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto2 == null) {
        break missingId;
      }

      id = R.id.v_delete_photo3;
      View deletePhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto3 == null) {
        break missingId;
      }

      id = R.id.v_delete_photo4;
      View deletePhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto4 == null) {
        break missingId;
      }

      id = R.id.v_delete_photo5;
      View deletePhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto5 == null) {
        break missingId;
      }

      id = R.id.v_delete_photo6;
      View deletePhoto6 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto6 == null) {
        break missingId;
      }

      id = R.id.v_delete_photo7;
      View deletePhoto7 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto7 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if
      // rootView is not a LinearLayout, even though all children were found.
      return new StoreDecorateFinishBinding((LinearLayout) rootView, networkUnavailableTip,
          detailContainer1, detailContainer2, detailContainer3, detailContainer4, detailContainer5,
          detailContainer6, detailContainer7, detailPhoto1, detailPhoto2, detailPhoto3,
          detailPhoto4, detailPhoto5, detailPhoto6, detailPhoto7, wholePhoto, approvalDate,
          decorateMoneyBrand, decorateMoneyTotal, decorateSaleDisplayCardCount,
          decorateSaleDisplayCount, decorateSaleMbCount, decorateSaleMoneyTotal, decorateSalePeriod,
          decorateSaleType, decorateStyle, decorateTitle, decorateType, detailImageCount,
          detailImageDesc, finishLabel, storeName, wholeImageCount, deletePhoto1, deletePhoto2,
          deletePhoto3, deletePhoto4, deletePhoto5, deletePhoto6, deletePhoto7);
    }
    // Reached only through a break. Example: if the layout lacks the store name view, id still
    // equals R.id.tv_store_name, getResourceName returns the full name in package:id/tv_store_name
    // form, and the message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException carries the failure, so a catch for it cannot tell a layout
    // that does not match this binding from any other null dereference without reading the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
