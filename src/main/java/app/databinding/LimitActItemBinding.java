/*
 * Binds the limit_act_item layout to public final fields: a RelativeLayout root plus ten required
 * children, made up of five TextViews, three layout containers and two plain Views. Callers either
 * inflate the layout, optionally adding it to a parent, or hand an existing tree to bind. Both
 * paths end in bind, which resolves every child in a fixed order and builds the instance only when
 * all ten are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LimitActItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout progressRemain;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RelativeLayout progressTotal;

  @NonNull
  public final TextView actDesc;

  @NonNull
  public final TextView actName;

  @NonNull
  public final TextView actPeriod;

  @NonNull
  public final TextView actStep;

  @NonNull
  public final TextView getText;

  @NonNull
  public final View progressBg;

  @NonNull
  public final View progressBlock;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private LimitActItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout progressRemain, @NonNull LinearLayout progressBar,
      @NonNull RelativeLayout progressTotal, @NonNull TextView actDesc, @NonNull TextView actName,
      @NonNull TextView actPeriod, @NonNull TextView actStep, @NonNull TextView getText,
      @NonNull View progressBg, @NonNull View progressBlock) {
    this.rootView = rootView;
    this.progressRemain = progressRemain;
    this.progressBar = progressBar;
    this.progressTotal = progressTotal;
    this.actDesc = actDesc;
    this.actName = actName;
    this.actPeriod = actPeriod;
    this.actStep = actStep;
    this.getText = getText;
    this.progressBg = progressBg;
    this.progressBlock = progressBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitActItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitActItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // addView then attaches it only when asked, so attachToParent set to true with a null parent
    // fails on that call.
    View root = inflater.inflate(R.layout.limit_act_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitActItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below with id still set to that
    // view. Lookups run in order, so only the first missing one is reported. For example, if
    // tv_act_name is absent, the four earlier lookups succeed, id stays R.id.tv_act_name, and the
    // message names that resource.
    missingId: {
      id = R.id.fl_progress_remain;
      FrameLayout progressRemain = ViewBindings.findChildViewById(rootView, id);
      if (progressRemain == null) {
        break missingId;
      }

      id = R.id.ll_progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_progress_total;
      RelativeLayout progressTotal = ViewBindings.findChildViewById(rootView, id);
      if (progressTotal == null) {
        break missingId;
      }

      id = R.id.tv_act_desc;
      TextView actDesc = ViewBindings.findChildViewById(rootView, id);
      if (actDesc == null) {
        break missingId;
      }

      id = R.id.tv_act_name;
      TextView actName = ViewBindings.findChildViewById(rootView, id);
      if (actName == null) {
        break missingId;
      }

      id = R.id.tv_act_period;
      TextView actPeriod = ViewBindings.findChildViewById(rootView, id);
      if (actPeriod == null) {
        break missingId;
      }

      id = R.id.tv_act_step;
      TextView actStep = ViewBindings.findChildViewById(rootView, id);
      if (actStep == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView getText = ViewBindings.findChildViewById(rootView, id);
      if (getText == null) {
        break missingId;
      }

      id = R.id.v_progress_bg;
      View progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.v_progress_block;
      View progressBlock = ViewBindings.findChildViewById(rootView, id);
      if (progressBlock == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new LimitActItemBinding((RelativeLayout) rootView, progressRemain, progressBar,
          progressTotal, actDesc, actName, actPeriod, actStep, getText, progressBg, progressBlock);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
