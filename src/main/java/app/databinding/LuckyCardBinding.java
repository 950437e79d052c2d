/*
 * Holds typed references to the views of the activity_lucky_card layout so callers can reach them
 * without their own id lookups. The inflate overloads build the view tree from that layout and
 * hand its root to bind. bind finds each required child by id and passes all of them to the
 * private constructor, and it can also be called on a tree inflated elsewhere. Every reference is
 * final and set once, so a binding stays tied to the one tree it was made from. If any child is
 * absent, bind throws instead of returning a partly filled binding, so every public field is
 * non-null on any instance that exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;
import com.teltario.jbp.view.AutoSizeTextView;

/**
 * Implements ViewBinding so generic code can ask for the root view; all other state is public
 * final view fields, grouped by view type and, within a type, by name prefix.
 */
public final class LuckyCardBinding implements ViewBinding {
  /**
   * Private and final, so getRoot is the only way to read it; bind casts the incoming root to
   * LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One AutoSizeTextView for each of the prefixes jds, wf, ws, xk, xsq and zb, bound from the
   * astv_ ids; AutoSizeTextView is an app class from com.teltario.jbp.view rather than a platform
   * widget.
   */
  @NonNull
  public final AutoSizeTextView autoJdsDesc;

  @NonNull
  public final AutoSizeTextView autoWfDesc;

  @NonNull
  public final AutoSizeTextView autoWsDesc;

  @NonNull
  public final AutoSizeTextView autoXkDesc;

  @NonNull
  public final AutoSizeTextView autoXsqDesc;

  @NonNull
  public final AutoSizeTextView autoZbDesc;

  /**
   * Bound from gl_jds_percent; jds is the only prefix with a grid, and its percent entries are
   * three TextView fields instead of five numbered ImageViews.
   */
  @NonNull
  public final GridLayout jdsPercentGrid;

  /**
   * ImageViews come in per-prefix sets of button, icon and five numbered percent images; wf has
   * only an icon, and jds has a button and an icon but no percent images.
   */
  @NonNull
  public final ImageView jdsButtonImage;

  @NonNull
  public final ImageView jdsIconImage;

  @NonNull
  public final ImageView wfIconImage;

  @NonNull
  public final ImageView wsButtonImage;

  @NonNull
  public final ImageView wsIconImage;

  /**
   * The numbered images 1 to 5 are separate fields, not an array, so code that updates them in a
   * loop must list each one; the same five-field pattern repeats for xk, xsq and zb.
   */
  @NonNull
  public final ImageView wsPercent1Image;

  @NonNull
  public final ImageView wsPercent2Image;

  @NonNull
  public final ImageView wsPercent3Image;

  @NonNull
  public final ImageView wsPercent4Image;

  @NonNull
  public final ImageView wsPercent5Image;

  @NonNull
  public final ImageView xkButtonImage;

  @NonNull
  public final ImageView xkIconImage;

  @NonNull
  public final ImageView xkPercent1Image;

  @NonNull
  public final ImageView xkPercent2Image;

  @NonNull
  public final ImageView xkPercent3Image;

  @NonNull
  public final ImageView xkPercent4Image;

  @NonNull
  public final ImageView xkPercent5Image;

  @NonNull
  public final ImageView xsqButtonImage;

  @NonNull
  public final ImageView xsqIconImage;

  @NonNull
  public final ImageView xsqPercent1Image;

  @NonNull
  public final ImageView xsqPercent2Image;

  @NonNull
  public final ImageView xsqPercent3Image;

  @NonNull
  public final ImageView xsqPercent4Image;

  @NonNull
  public final ImageView xsqPercent5Image;

  @NonNull
  public final ImageView zbButtonImage;

  @NonNull
  public final ImageView zbIconImage;

  @NonNull
  public final ImageView zbPercent1Image;

  @NonNull
  public final ImageView zbPercent2Image;

  @NonNull
  public final ImageView zbPercent3Image;

  @NonNull
  public final ImageView zbPercent4Image;

  @NonNull
  public final ImageView zbPercent5Image;

  /**
   * Container layouts exist for all six prefixes, and a separate percent layout exists only for
   * ws, xk, xsq and zb, each bound from an ll_ id.
   */
  @NonNull
  public final LinearLayout jdsContainer;

  /**
   * Belongs to no prefix; it is still a required child, so the layout must always contain it for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout networkUnavailableTipLayout;

  @NonNull
  public final LinearLayout wfContainer;

  @NonNull
  public final LinearLayout wsContainer;

  @NonNull
  public final LinearLayout wsPercentLayout;

  @NonNull
  public final LinearLayout xkContainer;

  @NonNull
  public final LinearLayout xkPercentLayout;

  @NonNull
  public final LinearLayout xsqContainer;

  @NonNull
  public final LinearLayout xsqPercentLayout;

  @NonNull
  public final LinearLayout zbContainer;

  @NonNull
  public final LinearLayout zbPercentLayout;

  /**
   * Bound from tv_fw_prize; fw appears on no other field, so this view has no matching container,
   * icon or tab.
   */
  @NonNull
  public final TextView fwPrizeText;

  /**
   * Each of jds, ws, xk, xsq and zb has desc, people and prize text views, while wf has only a
   * desc; the percent text also differs, with three numbered fields for jds and one for each of
   * the other prefixes.
   */
  @NonNull
  public final TextView jdsDesc;

  @NonNull
  public final TextView jdsPeople;

  @NonNull
  public final TextView jdsPercent1;

  @NonNull
  public final TextView jdsPercent2;

  @NonNull
  public final TextView jdsPercent3;

  @NonNull
  public final TextView jdsPrize;

  @NonNull
  public final TextView wfDesc;

  @NonNull
  public final TextView wsDesc;

  @NonNull
  public final TextView wsPeople;

  @NonNull
  public final TextView wsPercent;

  @NonNull
  public final TextView wsPrize;

  @NonNull
  public final TextView xkDesc;

  @NonNull
  public final TextView xkPeople;

  @NonNull
  public final TextView xkPercent;

  @NonNull
  public final TextView xkPrize;

  @NonNull
  public final TextView xsqDesc;

  @NonNull
  public final TextView xsqPeople;

  @NonNull
  public final TextView xsqPercent;

  @NonNull
  public final TextView xsqPrize;

  @NonNull
  public final TextView zbDesc;

  @NonNull
  public final TextView zbPeople;

  @NonNull
  public final TextView zbPercent;

  @NonNull
  public final TextView zbPrize;

  /**
   * Tabs are typed as plain View, so only View methods are available on them without a cast; they
   * are bound from the v_tab_ ids.
   */
  @NonNull
  public final View jdsTab;

  @NonNull
  public final View wfTab;

  @NonNull
  public final View wsTab;

  @NonNull
  public final View xkTab;

  @NonNull
  public final View xsqTab;

  @NonNull
  public final View zbTab;

  /**
   * Only bind calls this. The parameters are positional and many neighbours share a type, so
   * reordering them here or in the call in bind still compiles but swaps references; keep both
   * lists in the same order as the fields.
   */
  private LuckyCardBinding(@NonNull LinearLayout rootView, @NonNull AutoSizeTextView autoJdsDesc,
      @NonNull AutoSizeTextView autoWfDesc, @NonNull AutoSizeTextView autoWsDesc,
      @NonNull AutoSizeTextView autoXkDesc, @NonNull AutoSizeTextView autoXsqDesc,
      @NonNull AutoSizeTextView autoZbDesc, @NonNull GridLayout jdsPercentGrid,
      @NonNull ImageView jdsButtonImage, @NonNull ImageView jdsIconImage,
      @NonNull ImageView wfIconImage, @NonNull ImageView wsButtonImage,
      @NonNull ImageView wsIconImage, @NonNull ImageView wsPercent1Image,
      @NonNull ImageView wsPercent2Image, @NonNull ImageView wsPercent3Image,
      @NonNull ImageView wsPercent4Image, @NonNull ImageView wsPercent5Image,
      @NonNull ImageView xkButtonImage, @NonNull ImageView xkIconImage,
      @NonNull ImageView xkPercent1Image, @NonNull ImageView xkPercent2Image,
      @NonNull ImageView xkPercent3Image, @NonNull ImageView xkPercent4Image,
      @NonNull ImageView xkPercent5Image, @NonNull ImageView xsqButtonImage,
      @NonNull ImageView xsqIconImage, @NonNull ImageView xsqPercent1Image,
      @NonNull ImageView xsqPercent2Image, @NonNull ImageView xsqPercent3Image,
      @NonNull ImageView xsqPercent4Image, @NonNull ImageView xsqPercent5Image,
      @NonNull ImageView zbButtonImage, @NonNull ImageView zbIconImage,
      @NonNull ImageView zbPercent1Image, @NonNull ImageView zbPercent2Image,
      @NonNull ImageView zbPercent3Image, @NonNull ImageView zbPercent4Image,
      @NonNull ImageView zbPercent5Image, @NonNull LinearLayout jdsContainer,
      @NonNull LinearLayout networkUnavailableTipLayout, @NonNull LinearLayout wfContainer,
      @NonNull LinearLayout wsContainer, @NonNull LinearLayout wsPercentLayout,
      @NonNull LinearLayout xkContainer, @NonNull LinearLayout xkPercentLayout,
      @NonNull LinearLayout xsqContainer, @NonNull LinearLayout xsqPercentLayout,
      @NonNull LinearLayout zbContainer, @NonNull LinearLayout zbPercentLayout,
      @NonNull TextView fwPrizeText, @NonNull TextView jdsDesc, @NonNull TextView jdsPeople,
      @NonNull TextView jdsPercent1, @NonNull TextView jdsPercent2, @NonNull TextView jdsPercent3,
      @NonNull TextView jdsPrize, @NonNull TextView wfDesc, @NonNull TextView wsDesc,
      @NonNull TextView wsPeople, @NonNull TextView wsPercent, @NonNull TextView wsPrize,
      @NonNull TextView xkDesc, @NonNull TextView xkPeople, @NonNull TextView xkPercent,
      @NonNull TextView xkPrize, @NonNull TextView xsqDesc, @NonNull TextView xsqPeople,
      @NonNull TextView xsqPercent, @NonNull TextView xsqPrize, @NonNull TextView zbDesc,
      @NonNull TextView zbPeople, @NonNull TextView zbPercent, @NonNull TextView zbPrize,
      @NonNull View jdsTab, @NonNull View wfTab, @NonNull View wsTab, @NonNull View xkTab,
      @NonNull View xsqTab, @NonNull View zbTab) {
    // Each argument goes straight into its field with no checks; the values are non-null because
    // bind returns only after every lookup has succeeded.
    this.rootView = rootView;
    this.autoJdsDesc = autoJdsDesc;
    this.autoWfDesc = autoWfDesc;
    this.autoWsDesc = autoWsDesc;
    this.autoXkDesc = autoXkDesc;
    this.autoXsqDesc = autoXsqDesc;
    this.autoZbDesc = autoZbDesc;
    this.jdsPercentGrid = jdsPercentGrid;
    this.jdsButtonImage = jdsButtonImage;
    this.jdsIconImage = jdsIconImage;
    this.wfIconImage = wfIconImage;
    this.wsButtonImage = wsButtonImage;
    this.wsIconImage = wsIconImage;
    this.wsPercent1Image = wsPercent1Image;
    this.wsPercent2Image = wsPercent2Image;
    this.wsPercent3Image = wsPercent3Image;
    this.wsPercent4Image = wsPercent4Image;
    this.wsPercent5Image = wsPercent5Image;
    this.xkButtonImage = xkButtonImage;
    this.xkIconImage = xkIconImage;
    this.xkPercent1Image = xkPercent1Image;
    this.xkPercent2Image = xkPercent2Image;
    this.xkPercent3Image = xkPercent3Image;
    this.xkPercent4Image = xkPercent4Image;
    this.xkPercent5Image = xkPercent5Image;
    this.xsqButtonImage = xsqButtonImage;
    this.xsqIconImage = xsqIconImage;
    this.xsqPercent1Image = xsqPercent1Image;
    this.xsqPercent2Image = xsqPercent2Image;
    this.xsqPercent3Image = xsqPercent3Image;
    this.xsqPercent4Image = xsqPercent4Image;
    this.xsqPercent5Image = xsqPercent5Image;
    this.zbButtonImage = zbButtonImage;
    this.zbIconImage = zbIconImage;
    this.zbPercent1Image = zbPercent1Image;
    this.zbPercent2Image = zbPercent2Image;
    this.zbPercent3Image = zbPercent3Image;
    this.zbPercent4Image = zbPercent4Image;
    this.zbPercent5Image = zbPercent5Image;
    this.jdsContainer = jdsContainer;
    this.networkUnavailableTipLayout = networkUnavailableTipLayout;
    this.wfContainer = wfContainer;
    this.wsContainer = wsContainer;
    this.wsPercentLayout = wsPercentLayout;
    this.xkContainer = xkContainer;
    this.xkPercentLayout = xkPercentLayout;
    this.xsqContainer = xsqContainer;
    this.xsqPercentLayout = xsqPercentLayout;
    this.zbContainer = zbContainer;
    this.zbPercentLayout = zbPercentLayout;
    this.fwPrizeText = fwPrizeText;
    this.jdsDesc = jdsDesc;
    this.jdsPeople = jdsPeople;
    this.jdsPercent1 = jdsPercent1;
    this.jdsPercent2 = jdsPercent2;
    this.jdsPercent3 = jdsPercent3;
    this.jdsPrize = jdsPrize;
    this.wfDesc = wfDesc;
    this.wsDesc = wsDesc;
    this.wsPeople = wsPeople;
    this.wsPercent = wsPercent;
    this.wsPrize = wsPrize;
    this.xkDesc = xkDesc;
    this.xkPeople = xkPeople;
    this.xkPercent = xkPercent;
    this.xkPrize = xkPrize;
    this.xsqDesc = xsqDesc;
    this.xsqPeople = xsqPeople;
    this.xsqPercent = xsqPercent;
    this.xsqPrize = xsqPrize;
    this.zbDesc = zbDesc;
    this.zbPeople = zbPeople;
    this.zbPercent = zbPercent;
    this.zbPrize = zbPrize;
    this.jdsTab = jdsTab;
    this.wfTab = wfTab;
    this.wsTab = wsTab;
    this.xkTab = xkTab;
    this.xsqTab = xsqTab;
    this.zbTab = zbTab;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout and returns the same instance
   * that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and attachToParent false, leaving
   * the caller to decide where the root goes.
   */
  @NonNull
  public static LuckyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build LayoutParams from, so the root carries
    // none until it is added to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_lucky_card and binds the result; a given parent only supplies LayoutParams
   * during inflation unless attachToParent is true.
   */
  @NonNull
  public static LuckyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps inflate returning the layout's own root rather than
    // the parent, which is the view bind needs; the parent still lets the inflater generate
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_lucky_card, parent, false);
    // Attaching by hand after inflation gives the same tree as attaching during it; attachToParent
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The child checks run only here, so a layout missing a required view fails after the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing tree, such as one inflated by other code from the same
   * layout. rootView must be a LinearLayout, because it is cast once all lookups succeed and any
   * other root type fails with ClassCastException.
   */
  @NonNull
  public static LuckyCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    // The labeled block replaces a chain of nested ifs: break missingId jumps past the return to
    // the error code after the block, and id still holds the id that was not found.
    missingId: {
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // it is generic, so the result needs no explicit cast to the declared type.
      id = R.id.astv_jds_desc;
      AutoSizeTextView autoJdsDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoJdsDesc == null) {
        break missingId;
      }

      id = R.id.astv_wf_desc;
      AutoSizeTextView autoWfDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoWfDesc == null) {
        break missingId;
      }

      id = R.id.astv_ws_desc;
      AutoSizeTextView autoWsDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoWsDesc == null) {
        break missingId;
      }

      id = R.id.astv_xk_desc;
      AutoSizeTextView autoXkDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoXkDesc == null) {
        break missingId;
      }

      id = R.id.astv_xsq_desc;
      AutoSizeTextView autoXsqDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoXsqDesc == null) {
        break missingId;
      }

      id = R.id.astv_zb_desc;
      AutoSizeTextView autoZbDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoZbDesc == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ids, so when several views are missing only the
      // earliest is reported; if both gl_jds_percent and tv_zb_prize are absent, the message names
      // gl_jds_percent.
      id = R.id.gl_jds_percent;
      GridLayout jdsPercentGrid = ViewBindings.findChildViewById(rootView, id);
      if (jdsPercentGrid == null) {
        break missingId;
      }

      id = R.id.iv_jds_button;
      ImageView jdsButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (jdsButtonImage == null) {
        break missingId;
      }

      id = R.id.iv_jds_icon;
      ImageView jdsIconImage = ViewBindings.findChildViewById(rootView, id);
      if (jdsIconImage == null) {
        break missingId;
      }

      id = R.id.iv_wf_icon;
      ImageView wfIconImage = ViewBindings.findChildViewById(rootView, id);
      if (wfIconImage == null) {
        break missingId;
      }

      id = R.id.iv_ws_button;
      ImageView wsButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (wsButtonImage == null) {
        break missingId;
      }

      id = R.id.iv_ws_icon;
      ImageView wsIconImage = ViewBindings.findChildViewById(rootView, id);
      if (wsIconImage == null) {
        break missingId;
      }

      // The five ws percent images are each required, so removing just iv_ws_percent_3 from the
      // layout makes every bind call fail even though the other four are present.
      id = R.id.iv_ws_percent_1;
      ImageView wsPercent1Image = ViewBindings.findChildViewById(rootView, id);
      if (wsPercent1Image == null) {
        break missingId;
      }

      id = R.id.iv_ws_percent_2;
      ImageView wsPercent2Image = ViewBindings.findChildViewById(rootView, id);
      if (wsPercent2Image == null) {
        break missingId;
      }

      id = R.id.iv_ws_percent_3;
      ImageView wsPercent3Image = ViewBindings.findChildViewById(rootView, id);
      if (wsPercent3Image == null) {
        break missingId;
      }

      id = R.id.iv_ws_percent_4;
      ImageView wsPercent4Image = ViewBindings.findChildViewById(rootView, id);
      if (wsPercent4Image == null) {
        break missingId;
      }

      id = R.id.iv_ws_percent_5;
      ImageView wsPercent5Image = ViewBindings.findChildViewById(rootView, id);
      if (wsPercent5Image == null) {
        break missingId;
      }

      id = R.id.iv_xk_button;
      ImageView xkButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (xkButtonImage == null) {
        break missingId;
      }

      id = R.id.iv_xk_icon;
      ImageView xkIconImage = ViewBindings.findChildViewById(rootView, id);
      if (xkIconImage == null) {
        break missingId;
      }

      id = R.id.iv_xk_percent_1;
      ImageView xkPercent1Image = ViewBindings.findChildViewById(rootView, id);
      if (xkPercent1Image == null) {
        break missingId;
      }

      id = R.id.iv_xk_percent_2;
      ImageView xkPercent2Image = ViewBindings.findChildViewById(rootView, id);
      if (xkPercent2Image == null) {
        break missingId;
      }

      id = R.id.iv_xk_percent_3;
      ImageView xkPercent3Image = ViewBindings.findChildViewById(rootView, id);
      if (xkPercent3Image == null) {
        break missingId;
      }

      id = R.id.iv_xk_percent_4;
      ImageView xkPercent4Image = ViewBindings.findChildViewById(rootView, id);
      if (xkPercent4Image == null) {
        break missingId;
      }

      id = R.id.iv_xk_percent_5;
      ImageView xkPercent5Image = ViewBindings.findChildViewById(rootView, id);
      if (xkPercent5Image == null) {
        break missingId;
      }

      id = R.id.iv_xsq_button;
      ImageView xsqButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (xsqButtonImage == null) {
        break missingId;
      }

      id = R.id.iv_xsq_icon;
      ImageView xsqIconImage = ViewBindings.findChildViewById(rootView, id);
      if (xsqIconImage == null) {
        break missingId;
      }

      id = R.id.iv_xsq_percent_1;
      ImageView xsqPercent1Image = ViewBindings.findChildViewById(rootView, id);
      if (xsqPercent1Image == null) {
        break missingId;
      }

      id = R.id.iv_xsq_percent_2;
      ImageView xsqPercent2Image = ViewBindings.findChildViewById(rootView, id);
      if (xsqPercent2Image == null) {
        break missingId;
      }

      id = R.id.iv_xsq_percent_3;
      ImageView xsqPercent3Image = ViewBindings.findChildViewById(rootView, id);
      if (xsqPercent3Image == null) {
        break missingId;
      }

      id = R.id.iv_xsq_percent_4;
      ImageView xsqPercent4Image = ViewBindings.findChildViewById(rootView, id);
      if (xsqPercent4Image == null) {
        break missingId;
      }

      id = R.id.iv_xsq_percent_5;
      ImageView xsqPercent5Image = ViewBindings.findChildViewById(rootView, id);
      if (xsqPercent5Image == null) {
        break missingId;
      }

      id = R.id.iv_zb_button;
      ImageView zbButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (zbButtonImage == null) {
        break missingId;
      }

      id = R.id.iv_zb_icon;
      ImageView zbIconImage = ViewBindings.findChildViewById(rootView, id);
      if (zbIconImage == null) {
        break missingId;
      }

      id = R.id.iv_zb_percent_1;
      ImageView zbPercent1Image = ViewBindings.findChildViewById(rootView, id);
      if (zbPercent1Image == null) {
        break missingId;
      }

      id = R.id.iv_zb_percent_2;
      ImageView zbPercent2Image = ViewBindings.findChildViewById(rootView, id);
      if (zbPercent2Image == null) {
        break missingId;
      }

      id = R.id.iv_zb_percent_3;
      ImageView zbPercent3Image = ViewBindings.findChildViewById(rootView, id);
      if (zbPercent3Image == null) {
        break missingId;
      }

      id = R.id.iv_zb_percent_4;
      ImageView zbPercent4Image = ViewBindings.findChildViewById(rootView, id);
      if (zbPercent4Image == null) {
        break missingId;
      }

      id = R.id.iv_zb_percent_5;
      ImageView zbPercent5Image = ViewBindings.findChildViewById(rootView, id);
      if (zbPercent5Image == null) {
        break missingId;
      }

      // Containers and percent layouts are checked after every image, and
      // ll_network_unavailable_tip falls between ll_jds_container and ll_wf_container because of
      // the alphabetical order.
      id = R.id.ll_jds_container;
      LinearLayout jdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (jdsContainer == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTipLayout == null) {
        break missingId;
      }

      id = R.id.ll_wf_container;
      LinearLayout wfContainer = ViewBindings.findChildViewById(rootView, id);
      if (wfContainer == null) {
        break missingId;
      }

      id = R.id.ll_ws_container;
      LinearLayout wsContainer = ViewBindings.findChildViewById(rootView, id);
      if (wsContainer == null) {
        break missingId;
      }

      id = R.id.ll_ws_percent;
      LinearLayout wsPercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wsPercentLayout == null) {
        break missingId;
      }

      id = R.id.ll_xk_container;
      LinearLayout xkContainer = ViewBindings.findChildViewById(rootView, id);
      if (xkContainer == null) {
        break missingId;
      }

      id = R.id.ll_xk_percent;
      LinearLayout xkPercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (xkPercentLayout == null) {
        break missingId;
      }

      id = R.id.ll_xsq_container;
      LinearLayout xsqContainer = ViewBindings.findChildViewById(rootView, id);
      if (xsqContainer == null) {
        break missingId;
      }

      id = R.id.ll_xsq_percent;
      LinearLayout xsqPercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsqPercentLayout == null) {
        break missingId;
      }

      id = R.id.ll_zb_container;
      LinearLayout zbContainer = ViewBindings.findChildViewById(rootView, id);
      if (zbContainer == null) {
        break missingId;
      }

      id = R.id.ll_zb_percent;
      LinearLayout zbPercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (zbPercentLayout == null) {
        break missingId;
      }

      // tv_fw_prize comes first among the text views in name order, ahead of all the tv_jds_ ids.
      id = R.id.tv_fw_prize;
      TextView fwPrizeText = ViewBindings.findChildViewById(rootView, id);
      if (fwPrizeText == null) {
        break missingId;
      }

      id = R.id.tv_jds_desc;
      TextView jdsDesc = ViewBindings.findChildViewById(rootView, id);
      if (jdsDesc == null) {
        break missingId;
      }

      id = R.id.tv_jds_people;
      TextView jdsPeople = ViewBindings.findChildViewById(rootView, id);
      if (jdsPeople == null) {
        break missingId;
      }

      id = R.id.tv_jds_percent1;
      TextView jdsPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (jdsPercent1 == null) {
        break missingId;
      }

      id = R.id.tv_jds_percent2;
      TextView jdsPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (jdsPercent2 == null) {
        break missingId;
      }

      id = R.id.tv_jds_percent3;
      TextView jdsPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (jdsPercent3 == null) {
        break missingId;
      }

      id = R.id.tv_jds_prize;
      TextView jdsPrize = ViewBindings.findChildViewById(rootView, id);
      if (jdsPrize == null) {
        break missingId;
      }

      id = R.id.tv_wf_desc;
      TextView wfDesc = ViewBindings.findChildViewById(rootView, id);
      if (wfDesc == null) {
        break missingId;
      }

      id = R.id.tv_ws_desc;
      TextView wsDesc = ViewBindings.findChildViewById(rootView, id);
      if (wsDesc == null) {
        break missingId;
      }

      id = R.id.tv_ws_people;
      TextView wsPeople = ViewBindings.findChildViewById(rootView, id);
      if (wsPeople == null) {
        break missingId;
      }

      id = R.id.tv_ws_percent;
      TextView wsPercent = ViewBindings.findChildViewById(rootView, id);
      if (wsPercent == null) {
        break missingId;
      }

      id = R.id.tv_ws_prize;
      TextView wsPrize = ViewBindings.findChildViewById(rootView, id);
      if (wsPrize == null) {
        break missingId;
      }

      id = R.id.tv_xk_desc;
      TextView xkDesc = ViewBindings.findChildViewById(rootView, id);
      if (xkDesc == null) {
        break missingId;
      }

      id = R.id.tv_xk_people;
      TextView xkPeople = ViewBindings.findChildViewById(rootView, id);
      if (xkPeople == null) {
        break missingId;
      }

      id = R.id.tv_xk_percent;
      TextView xkPercent = ViewBindings.findChildViewById(rootView, id);
      if (xkPercent == null) {
        break missingId;
      }

      id = R.id.tv_xk_prize;
      TextView xkPrize = ViewBindings.findChildViewById(rootView, id);
      if (xkPrize == null) {
        break missingId;
      }

      id = R.id.tv_xsq_desc;
      TextView xsqDesc = ViewBindings.findChildViewById(rootView, id);
      if (xsqDesc == null) {
        break missingId;
      }

      id = R.id.tv_xsq_people;
      TextView xsqPeople = ViewBindings.findChildViewById(rootView, id);
      if (xsqPeople == null) {
        break missingId;
      }

      id = R.id.tv_xsq_percent;
      TextView xsqPercent = ViewBindings.findChildViewById(rootView, id);
      if (xsqPercent == null) {
        break missingId;
      }

      id = R.id.tv_xsq_prize;
      TextView xsqPrize = ViewBindings.findChildViewById(rootView, id);
      if (xsqPrize == null) {
        break missingId;
      }

      id = R.id.tv_zb_desc;
      TextView zbDesc = ViewBindings.findChildViewById(rootView, id);
      if (zbDesc == null) {
        break missingId;
      }

      id = R.id.tv_zb_people;
      TextView zbPeople = ViewBindings.findChildViewById(rootView, id);
      if (zbPeople == null) {
        break missingId;
      }

      id = R.id.tv_zb_percent;
      TextView zbPercent = ViewBindings.findChildViewById(rootView, id);
      if (zbPercent == null) {
        break missingId;
      }

      id = R.id.tv_zb_prize;
      TextView zbPrize = ViewBindings.findChildViewById(rootView, id);
      if (zbPrize == null) {
        break missingId;
      }

      // The tab views are looked up last; reaching the return below means all 79 required children
      // were found.
      id = R.id.v_tab_jds;
      View jdsTab = ViewBindings.findChildViewById(rootView, id);
      if (jdsTab == null) {
        break missingId;
      }

      id = R.id.v_tab_wf;
      View wfTab = ViewBindings.findChildViewById(rootView, id);
      if (wfTab == null) {
        break missingId;
      }

      id = R.id.v_tab_ws;
      View wsTab = ViewBindings.findChildViewById(rootView, id);
      if (wsTab == null) {
        break missingId;
      }

      id = R.id.v_tab_xk;
      View xkTab = ViewBindings.findChildViewById(rootView, id);
      if (xkTab == null) {
        break missingId;
      }

      id = R.id.v_tab_xsq;
      View xsqTab = ViewBindings.findChildViewById(rootView, id);
      if (xsqTab == null) {
        break missingId;
      }

      id = R.id.v_tab_zb;
      View zbTab = ViewBindings.findChildViewById(rootView, id);
      if (zbTab == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child is found, so a wrong root
      // type is reported only when the layout is otherwise complete; the argument order must match
      // the constructor exactly.
      return new LuckyCardBinding((LinearLayout) rootView, autoJdsDesc, autoWfDesc, autoWsDesc,
          autoXkDesc, autoXsqDesc, autoZbDesc, jdsPercentGrid, jdsButtonImage, jdsIconImage,
          wfIconImage, wsButtonImage, wsIconImage, wsPercent1Image, wsPercent2Image,
          wsPercent3Image, wsPercent4Image, wsPercent5Image, xkButtonImage, xkIconImage,
          xkPercent1Image, xkPercent2Image, xkPercent3Image, xkPercent4Image, xkPercent5Image,
          xsqButtonImage, xsqIconImage, xsqPercent1Image, xsqPercent2Image, xsqPercent3Image,
          xsqPercent4Image, xsqPercent5Image, zbButtonImage, zbIconImage, zbPercent1Image,
          zbPercent2Image, zbPercent3Image, zbPercent4Image, zbPercent5Image, jdsContainer,
          networkUnavailableTipLayout, wfContainer, wsContainer, wsPercentLayout, xkContainer,
          xkPercentLayout, xsqContainer, xsqPercentLayout, zbContainer, zbPercentLayout,
          fwPrizeText, jdsDesc, jdsPeople, jdsPercent1, jdsPercent2, jdsPercent3, jdsPrize, wfDesc,
          wsDesc, wsPeople, wsPercent, wsPrize, xkDesc, xkPeople, xkPercent, xkPrize, xsqDesc,
          xsqPeople, xsqPercent, xsqPrize, zbDesc, zbPeople, zbPercent, zbPrize, jdsTab, wfTab,
          wsTab, xkTab, xsqTab, zbTab);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows an entry such as id/iv_zb_icon with its package prefix rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind and both inflate
    // methods true; callers see the failure when binding rather than later, when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
