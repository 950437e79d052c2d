/*
 * Gives typed, non-null references to the views of the activity_act_upload layout so callers do
 * not have to look each one up. An instance comes from inflate, which inflates that layout and
 * passes its root to bind, or from bind directly for a view tree that already exists. bind
 * searches under the root for each required id in a fixed order. It either builds the binding from
 * all the views it found or throws, naming the first id it could not find. Besides a remark field,
 * a spinner, a submit view and a network tip, the layout supplies nine numbered photo slots, each
 * made of a container, a photo view and a delete view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActUploadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only by getRoot; bind casts it to
   * LinearLayout, so a root of another type cannot produce a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText remarkEdit;

  /**
   * Found by the id ll_network_unavailable_tip, the same id the express list and web screen
   * bindings look up.
   */
  @NonNull
  public final LinearLayout networkUnavailableTip;

  /**
   * The nine containers, photos and delete views share one numbering: the digit ending each field
   * name matches the digit ending its resource id, so slot 3 is rl_detail_container3,
   * sdv_detail_photo3 and v_delete_photo3.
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

  @NonNull
  public final RelativeLayout detailContainer8;

  @NonNull
  public final RelativeLayout detailContainer9;

  /**
   * The photo fields are Fresco SimpleDraweeView instances rather than plain ImageView, so
   * Fresco's image methods are available on them without a cast.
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

  @NonNull
  public final SimpleDraweeView detailPhoto8;

  @NonNull
  public final SimpleDraweeView detailPhoto9;

  @NonNull
  public final Spinner actNameSpinner;

  @NonNull
  public final TextView submitView;

  /**
   * Delete views are typed as plain View, so only View methods such as click listeners and
   * visibility are available without a cast.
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

  @NonNull
  public final View deletePhoto8;

  @NonNull
  public final View deletePhoto9;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Many neighbouring parameters share a type, so swapping two in a call would compile and
   * silently bind the wrong slot.
   */
  private ActUploadBinding(@NonNull LinearLayout rootView,
      @NonNull EditText remarkEdit, @NonNull LinearLayout networkUnavailableTip,
      @NonNull RelativeLayout detailContainer1, @NonNull RelativeLayout detailContainer2,
      @NonNull RelativeLayout detailContainer3, @NonNull RelativeLayout detailContainer4,
      @NonNull RelativeLayout detailContainer5, @NonNull RelativeLayout detailContainer6,
      @NonNull RelativeLayout detailContainer7, @NonNull RelativeLayout detailContainer8,
      @NonNull RelativeLayout detailContainer9, @NonNull SimpleDraweeView detailPhoto1,
      @NonNull SimpleDraweeView detailPhoto2, @NonNull SimpleDraweeView detailPhoto3,
      @NonNull SimpleDraweeView detailPhoto4, @NonNull SimpleDraweeView detailPhoto5,
      @NonNull SimpleDraweeView detailPhoto6, @NonNull SimpleDraweeView detailPhoto7,
      @NonNull SimpleDraweeView detailPhoto8, @NonNull SimpleDraweeView detailPhoto9,
      @NonNull Spinner actNameSpinner,
      @NonNull TextView submitView, @NonNull View deletePhoto1, @NonNull View deletePhoto2,
      @NonNull View deletePhoto3, @NonNull View deletePhoto4, @NonNull View deletePhoto5,
      @NonNull View deletePhoto6, @NonNull View deletePhoto7, @NonNull View deletePhoto8,
      @NonNull View deletePhoto9) {
    this.rootView = rootView;
    this.remarkEdit = remarkEdit;
    this.networkUnavailableTip = networkUnavailableTip;
    this.detailContainer1 = detailContainer1;
    this.detailContainer2 = detailContainer2;
    this.detailContainer3 = detailContainer3;
    this.detailContainer4 = detailContainer4;
    this.detailContainer5 = detailContainer5;
    this.detailContainer6 = detailContainer6;
    this.detailContainer7 = detailContainer7;
    this.detailContainer8 = detailContainer8;
    this.detailContainer9 = detailContainer9;
    this.detailPhoto1 = detailPhoto1;
    this.detailPhoto2 = detailPhoto2;
    this.detailPhoto3 = detailPhoto3;
    this.detailPhoto4 = detailPhoto4;
    this.detailPhoto5 = detailPhoto5;
    this.detailPhoto6 = detailPhoto6;
    this.detailPhoto7 = detailPhoto7;
    this.detailPhoto8 = detailPhoto8;
    this.detailPhoto9 = detailPhoto9;
    this.actNameSpinner = actNameSpinner;
    this.submitView = submitView;
    this.deletePhoto1 = deletePhoto1;
    this.deletePhoto2 = deletePhoto2;
    this.deletePhoto3 = deletePhoto3;
    this.deletePhoto4 = deletePhoto4;
    this.deletePhoto5 = deletePhoto5;
    this.deletePhoto6 = deletePhoto6;
    this.deletePhoto7 = deletePhoto7;
    this.deletePhoto8 = deletePhoto8;
    this.deletePhoto9 = deletePhoto9;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to LinearLayout through a covariant
   * return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater has no parent to build layout params from and the
   * layout_ attributes on the XML root are dropped.
   */
  @NonNull
  public static ActUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ActUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create matching layout params. It always passes false
    // so that attaching is done explicitly below; letting the inflater attach would make it return
    // the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_act_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached, so a missing id still throws
    // after the view has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout holding all the required ids;
   * it only reads views and does not change them.
   */
  @NonNull
  public static ActUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names whichever
      // comes first here, for example et_remark before any photo slot.
      id = R.id.et_remark;
      EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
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

      id = R.id.rl_detail_container8;
      RelativeLayout detailContainer8 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer8 == null) {
        break missingId;
      }

      id = R.id.rl_detail_container9;
      RelativeLayout detailContainer9 = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer9 == null) {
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

      id = R.id.sdv_detail_photo8;
      SimpleDraweeView detailPhoto8 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto8 == null) {
        break missingId;
      }

      id = R.id.sdv_detail_photo9;
      SimpleDraweeView detailPhoto9 = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto9 == null) {
        break missingId;
      }

      id = R.id.spinner_act_name;
      Spinner actNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (actNameSpinner == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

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

      id = R.id.v_delete_photo8;
      View deletePhoto8 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto8 == null) {
        break missingId;
      }

      id = R.id.v_delete_photo9;
      View deletePhoto9 = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto9 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of the root happens last, so a tree
      // missing an id reports that id rather than a ClassCastException.
      return new ActUploadBinding((LinearLayout) rootView, remarkEdit,
          networkUnavailableTip, detailContainer1, detailContainer2, detailContainer3,
          detailContainer4, detailContainer5, detailContainer6, detailContainer7, detailContainer8,
          detailContainer9, detailPhoto1, detailPhoto2, detailPhoto3, detailPhoto4, detailPhoto5,
          detailPhoto6, detailPhoto7, detailPhoto8, detailPhoto9, actNameSpinner, submitView,
          deletePhoto1, deletePhoto2, deletePhoto3, deletePhoto4, deletePhoto5, deletePhoto6,
          deletePhoto7, deletePhoto8, deletePhoto9);
    }
    // Only reached by a break, with id still holding the id that failed; getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException at bind time instead of later, when a field
    // would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
