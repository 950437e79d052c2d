/*
 * Wraps the integral_info_item layout so callers reach its five child views through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each child by id and stops at the first one that is absent,
 * throwing an error that names it. Otherwise it returns a binding that holds the root and all five
 * children. The binding keeps no other state, and each call yields a new instance over whichever
 * tree it was given.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.jbp.R;

public final class IntegralInfoItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the root to LinearLayout only after all
   * five children are found, so a layout whose top element is another type fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView createTimeView;

  @NonNull
  public final TextView integralDescView;

  @NonNull
  public final TextView integralValueView;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final TextView typeView;

  private IntegralInfoItemBinding(@NonNull LinearLayout root, @NonNull TextView createTimeView,
      @NonNull TextView integralDescView, @NonNull TextView integralValueView,
      @NonNull RelativeLayout detailsLayout, @NonNull TextView typeView) {
    this.root = root;
    this.createTimeView = createTimeView;
    this.integralDescView = integralDescView;
    this.integralValueView = integralValueView;
    this.detailsLayout = detailsLayout;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntegralInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes from the XML are not applied until the root is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets parent still supply layout params
    // while bind gets the layout's own root, since attaching during inflation would return parent
    // instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.integral_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralInfoItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.integral_info_create_time;
      TextView createTimeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createTimeView == null) {
        break missingId;
      }

      id = R.id.integral_info_integral_desc;
      TextView integralDescView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (integralDescView == null) {
        break missingId;
      }

      id = R.id.integral_info_integral_value;
      TextView integralValueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (integralValueView == null) {
        break missingId;
      }

      id = R.id.integral_info_rl_integral_details;
      RelativeLayout detailsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.integral_info_type;
      TextView typeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new IntegralInfoItemBinding((LinearLayout) rootView, createTimeView,
          integralDescView, integralValueView, detailsLayout, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
