package app.databinding;

import a.i0_2;
import a.j0_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import u.b_2;
import u.c_2;
import com.teltario.jbp.R;

/**
 * Binds one integral_info_item row; all five child views must exist or bind throws.
 */
public final class IntegralInfoItemBinding implements b_2 {
  @i0_2
  private final LinearLayout root;

  @i0_2
  public final TextView createTimeView;

  @i0_2
  public final TextView integralDescView;

  @i0_2
  public final TextView integralValueView;

  @i0_2
  public final RelativeLayout detailsLayout;

  @i0_2
  public final TextView typeView;

  private IntegralInfoItemBinding(@i0_2 LinearLayout root, @i0_2 TextView createTimeView,
      @i0_2 TextView integralDescView, @i0_2 TextView integralValueView,
      @i0_2 RelativeLayout detailsLayout, @i0_2 TextView typeView) {
    this.root = root;
    this.createTimeView = createTimeView;
    this.integralDescView = integralDescView;
    this.integralValueView = integralValueView;
    this.detailsLayout = detailsLayout;
    this.typeView = typeView;
  }

  @Override
  @i0_2
  public LinearLayout getRoot() {
    return root;
  }

  @i0_2
  public static IntegralInfoItemBinding inflate(@i0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @i0_2
  public static IntegralInfoItemBinding inflate(@i0_2 LayoutInflater inflater,
      @j0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root comes back and its parent layout params still
    // apply.
    View root = inflater.inflate(R.layout.integral_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0_2
  public static IntegralInfoItemBinding bind(@i0_2 View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Checks run in field order and stop at the first missing id, which is the one reported.
      id = R.id.integral_info_create_time;
      TextView createTimeView = (TextView) c_2.a(rootView, id);
      if (createTimeView == null) {
        break missingId;
      }

      id = R.id.integral_info_integral_desc;
      TextView integralDescView = (TextView) c_2.a(rootView, id);
      if (integralDescView == null) {
        break missingId;
      }

      id = R.id.integral_info_integral_value;
      TextView integralValueView = (TextView) c_2.a(rootView, id);
      if (integralValueView == null) {
        break missingId;
      }

      id = R.id.integral_info_rl_integral_details;
      RelativeLayout detailsLayout = (RelativeLayout) c_2.a(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.integral_info_type;
      TextView typeView = (TextView) c_2.a(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout in the layout file, or this cast fails with
      // ClassCastException instead of a missing-view error.
      return new IntegralInfoItemBinding((LinearLayout) rootView, createTimeView,
          integralDescView, integralValueView, detailsLayout, typeView);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // replacing the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
