/*
 * Binds the pop_quarter_selection layout: a RelativeLayout root holding a title bar, a close icon,
 * a background view, a submit text, a RadioGroup and four quarter rows. Each row has its own
 * layout, radio button, title text and detail text. inflate turns the layout into a view tree and
 * passes its root to bind, which resolves twenty-two children by id in one fixed order. If all are
 * present, it passes them with the root to the private constructor. The first absent child ends
 * the lookups, and its resource name goes into a NullPointerException.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.jbp.R;

public final class PopQuarterSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout quartersLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Radio buttons, row layouts and text views are each stored per quarter. The first quarter's
   * title and detail views come from ids spelled with one, not first, so a search for first finds
   * only its radio button and row.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton fourthRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioGroup quarterGroup;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  /**
   * Typed as FrameLayout although its id begins with rl_, so the cast in bind expects a
   * FrameLayout under rl_title.
   */
  @NonNull
  public final FrameLayout titleLayout;

  /**
   * The title and detail fields for the four quarters are declared fourth, one, second, third,
   * following the alphabetical order of their ids rather than quarter order.
   */
  @NonNull
  public final TextView fourthDetailView;

  @NonNull
  public final TextView fourthTitleView;

  @NonNull
  public final TextView oneDetailView;

  @NonNull
  public final TextView oneTitleView;

  @NonNull
  public final TextView secondDetailView;

  @NonNull
  public final TextView secondTitleView;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final TextView thirdDetailView;

  @NonNull
  public final TextView thirdTitleView;

  @NonNull
  public final View backgroundView;

  /**
   * Arguments are positional, and many share a type: nine TextViews, four RadioButtons, four
   * RelativeLayouts and two FrameLayouts. Swapping two of a kind still compiles but wires one
   * field to the other's view, so keep this order in step with the return statement in bind.
   */
  private PopQuarterSelectionBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout quartersLayout, @NonNull ImageView closeIcon,
      @NonNull RadioButton firstRadio, @NonNull RadioButton fourthRadio,
      @NonNull RadioButton secondRadio, @NonNull RadioButton thirdRadio,
      @NonNull RadioGroup quarterGroup, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout fourthLayout, @NonNull RelativeLayout secondLayout,
      @NonNull RelativeLayout thirdLayout, @NonNull FrameLayout titleLayout,
      @NonNull TextView fourthDetailView, @NonNull TextView fourthTitleView,
      @NonNull TextView oneDetailView, @NonNull TextView oneTitleView,
      @NonNull TextView secondDetailView, @NonNull TextView secondTitleView,
      @NonNull TextView submitView, @NonNull TextView thirdDetailView,
      @NonNull TextView thirdTitleView, @NonNull View backgroundView) {
    this.root = root;
    this.quartersLayout = quartersLayout;
    this.closeIcon = closeIcon;
    this.firstRadio = firstRadio;
    this.fourthRadio = fourthRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.quarterGroup = quarterGroup;
    this.firstLayout = firstLayout;
    this.fourthLayout = fourthLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleLayout = titleLayout;
    this.fourthDetailView = fourthDetailView;
    this.fourthTitleView = fourthTitleView;
    this.oneDetailView = oneDetailView;
    this.oneTitleView = oneTitleView;
    this.secondDetailView = secondDetailView;
    this.secondTitleView = secondTitleView;
    this.submitView = submitView;
    this.thirdDetailView = thirdDetailView;
    this.thirdTitleView = thirdTitleView;
    this.backgroundView = backgroundView;
  }

  /**
   * Returns the root typed as RelativeLayout, narrower than the View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopQuarterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuarterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind. A true
    // attachToParent needs a non-null parent, since the root is then added to it directly.
    View root = inflater.inflate(R.layout.pop_quarter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQuarterSelectionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, fl_ before iv_ before rb_ and so on. For
      // example, with both rb_third and v_bg missing, the error names rb_third.
      id = R.id.fl_quarters;
      FrameLayout quartersLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (quartersLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rb_first;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.rb_fourth;
      RadioButton fourthRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthRadio == null) {
        break missingId;
      }

      id = R.id.rb_second;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.rb_third;
      RadioButton thirdRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      // The group is found by its own id. bind does not check which radio buttons sit inside it,
      // and it neither selects nor clears any of them.
      id = R.id.rg_quarter_target;
      RadioGroup quarterGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (quarterGroup == null) {
        break missingId;
      }

      id = R.id.rl_quarter_first;
      RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.rl_quarter_fourth;
      RelativeLayout fourthLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.rl_quarter_second;
      RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.rl_quarter_third;
      RelativeLayout thirdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      FrameLayout titleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_quarter_fourth_detail;
      TextView fourthDetailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthDetailView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_fourth_title;
      TextView fourthTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTitleView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_one_detail;
      TextView oneDetailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneDetailView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_one_title;
      TextView oneTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneTitleView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_second_detail;
      TextView secondDetailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondDetailView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_second_title;
      TextView secondTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitleView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_select_submit;
      TextView submitView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_third_detail;
      TextView thirdDetailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdDetailView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_third_title;
      TextView thirdTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // This lookup has no cast, so whatever view type the layout puts under v_bg is accepted and
      // stored as a plain View.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-two children are found. A wrong root type
      // therefore surfaces as ClassCastException, never as the missing-view error.
      return new PopQuarterSelectionBinding((RelativeLayout) rootView, quartersLayout, closeIcon,
          firstRadio, fourthRadio, secondRadio, thirdRadio, quarterGroup, firstLayout, fourthLayout,
          secondLayout, thirdLayout, titleLayout, fourthDetailView, fourthTitleView, oneDetailView,
          oneTitleView, secondDetailView, secondTitleView, submitView, thirdDetailView,
          thirdTitleView, backgroundView);
    }
    // id still holds the value assigned just before the break, which is the lookup that returned
    // null. For example, a missing tv_quarter_select_submit gives a message ending in
    // id/tv_quarter_select_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
