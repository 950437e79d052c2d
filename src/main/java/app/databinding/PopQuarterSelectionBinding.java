package app.databinding;

import a.i0_2;
import a.j0_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import u.b_2;
import u.c_2;
import com.teltario.jbp.R;

/**
 * Binds the pop_quarter_selection layout: four quarter rows, each with a radio button, a row
 * layout, a title and a detail text, plus the close icon, submit text and background view; all
 * twenty-two children are required.
 */
public final class PopQuarterSelectionBinding implements b_2 {
  @i0_2
  private final RelativeLayout root;

  @i0_2
  public final FrameLayout quartersLayout;

  @i0_2
  public final ImageView closeIcon;

  @i0_2
  public final RadioButton firstRadio;

  @i0_2
  public final RadioButton fourthRadio;

  @i0_2
  public final RadioButton secondRadio;

  @i0_2
  public final RadioButton thirdRadio;

  @i0_2
  public final RadioGroup quarterGroup;

  @i0_2
  public final RelativeLayout firstLayout;

  @i0_2
  public final RelativeLayout fourthLayout;

  @i0_2
  public final RelativeLayout secondLayout;

  @i0_2
  public final RelativeLayout thirdLayout;

  @i0_2
  public final FrameLayout titleLayout;

  @i0_2
  public final TextView fourthDetailView;

  @i0_2
  public final TextView fourthTitleView;

  @i0_2
  public final TextView oneDetailView;

  @i0_2
  public final TextView oneTitleView;

  @i0_2
  public final TextView secondDetailView;

  @i0_2
  public final TextView secondTitleView;

  @i0_2
  public final TextView submitView;

  @i0_2
  public final TextView thirdDetailView;

  @i0_2
  public final TextView thirdTitleView;

  @i0_2
  public final View backgroundView;

  private PopQuarterSelectionBinding(@i0_2 RelativeLayout root,
      @i0_2 FrameLayout quartersLayout, @i0_2 ImageView closeIcon,
      @i0_2 RadioButton firstRadio, @i0_2 RadioButton fourthRadio,
      @i0_2 RadioButton secondRadio, @i0_2 RadioButton thirdRadio,
      @i0_2 RadioGroup quarterGroup, @i0_2 RelativeLayout firstLayout,
      @i0_2 RelativeLayout fourthLayout, @i0_2 RelativeLayout secondLayout,
      @i0_2 RelativeLayout thirdLayout, @i0_2 FrameLayout titleLayout,
      @i0_2 TextView fourthDetailView, @i0_2 TextView fourthTitleView,
      @i0_2 TextView oneDetailView, @i0_2 TextView oneTitleView,
      @i0_2 TextView secondDetailView, @i0_2 TextView secondTitleView,
      @i0_2 TextView submitView, @i0_2 TextView thirdDetailView,
      @i0_2 TextView thirdTitleView, @i0_2 View backgroundView) {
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

  @Override
  @i0_2
  public RelativeLayout getRoot() {
    return root;
  }

  @i0_2
  public static PopQuarterSelectionBinding inflate(@i0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @i0_2
  public static PopQuarterSelectionBinding inflate(@i0_2 LayoutInflater inflater,
      @j0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout's own RelativeLayout root; a parent
    // is still passed so its layout params are read.
    View root = inflater.inflate(R.layout.pop_quarter_selection, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @i0_2
  public static PopQuarterSelectionBinding bind(@i0_2 View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Ids are checked in the order listed, not in layout order, so when several are missing the
      // error names the first in this list.
      id = R.id.fl_quarters;
      FrameLayout quartersLayout = (FrameLayout) c_2.a(rootView, id);
      if (quartersLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) c_2.a(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The radio buttons are looked up by id under rootView, not through the radio group, so each
      // one must have its own id in the layout.
      id = R.id.rb_first;
      RadioButton firstRadio = (RadioButton) c_2.a(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.rb_fourth;
      RadioButton fourthRadio = (RadioButton) c_2.a(rootView, id);
      if (fourthRadio == null) {
        break missingId;
      }

      id = R.id.rb_second;
      RadioButton secondRadio = (RadioButton) c_2.a(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.rb_third;
      RadioButton thirdRadio = (RadioButton) c_2.a(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = R.id.rg_quarter_target;
      RadioGroup quarterGroup = (RadioGroup) c_2.a(rootView, id);
      if (quarterGroup == null) {
        break missingId;
      }

      id = R.id.rl_quarter_first;
      RelativeLayout firstLayout = (RelativeLayout) c_2.a(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.rl_quarter_fourth;
      RelativeLayout fourthLayout = (RelativeLayout) c_2.a(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.rl_quarter_second;
      RelativeLayout secondLayout = (RelativeLayout) c_2.a(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.rl_quarter_third;
      RelativeLayout thirdLayout = (RelativeLayout) c_2.a(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      FrameLayout titleLayout = (FrameLayout) c_2.a(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_quarter_fourth_detail;
      TextView fourthDetailView = (TextView) c_2.a(rootView, id);
      if (fourthDetailView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_fourth_title;
      TextView fourthTitleView = (TextView) c_2.a(rootView, id);
      if (fourthTitleView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_one_detail;
      TextView oneDetailView = (TextView) c_2.a(rootView, id);
      if (oneDetailView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_one_title;
      TextView oneTitleView = (TextView) c_2.a(rootView, id);
      if (oneTitleView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_second_detail;
      TextView secondDetailView = (TextView) c_2.a(rootView, id);
      if (secondDetailView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_second_title;
      TextView secondTitleView = (TextView) c_2.a(rootView, id);
      if (secondTitleView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_select_submit;
      TextView submitView = (TextView) c_2.a(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_third_detail;
      TextView thirdDetailView = (TextView) c_2.a(rootView, id);
      if (thirdDetailView == null) {
        break missingId;
      }

      id = R.id.tv_quarter_third_title;
      TextView thirdTitleView = (TextView) c_2.a(rootView, id);
      if (thirdTitleView == null) {
        break missingId;
      }

      // The background is bound as a plain View, so no cast applies and any view type with this id
      // satisfies the check.
      id = R.id.v_bg;
      View backgroundView = c_2.a(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; argument order
      // must match the constructor, since many parameters share a type and a swap would still
      // compile.
      return new PopQuarterSelectionBinding((RelativeLayout) rootView, quartersLayout, closeIcon,
          firstRadio, fourthRadio, secondRadio, thirdRadio, quarterGroup, firstLayout, fourthLayout,
          secondLayout, thirdLayout, titleLayout, fourthDetailView, fourthTitleView, oneDetailView,
          oneTitleView, secondDetailView, secondTitleView, submitView, thirdDetailView,
          thirdTitleView, backgroundView);
    }
    // Only a break reaches here, so id is the first id in the list that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
