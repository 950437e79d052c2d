package app.databinding;

import a.i0_2;
import a.j0_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import u.b_2;
import u.c_2;
import com.teltario.jbp.R;

/**
 * Binds the views of activity_store_decorate_apply, all of which are required; getRoot returns the
 * LinearLayout the layout was inflated into.
 */
public final class StoreDecorateApplyBinding implements b_2 {
  @i0_2
  private final LinearLayout root;

  @i0_2
  public final EditText moneyInput;

  @i0_2
  public final EditText reasonInput;

  @i0_2
  public final LinearLayout networkTipLayout;

  @i0_2
  public final Spinner styleSpinner;

  @i0_2
  public final Spinner typeSpinner;

  @i0_2
  public final TextView applyView;

  @i0_2
  public final TextView reasonLengthView;

  private StoreDecorateApplyBinding(@i0_2 LinearLayout root, @i0_2 EditText moneyInput,
      @i0_2 EditText reasonInput, @i0_2 LinearLayout networkTipLayout,
      @i0_2 Spinner styleSpinner, @i0_2 Spinner typeSpinner, @i0_2 TextView applyView,
      @i0_2 TextView reasonLengthView) {
    this.root = root;
    this.moneyInput = moneyInput;
    this.reasonInput = reasonInput;
    this.networkTipLayout = networkTipLayout;
    this.styleSpinner = styleSpinner;
    this.typeSpinner = typeSpinner;
    this.applyView = applyView;
    this.reasonLengthView = reasonLengthView;
  }

  @Override
  @i0_2
  public LinearLayout getRoot() {
    return root;
  }

  @i0_2
  public static StoreDecorateApplyBinding inflate(@i0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @i0_2
  public static StoreDecorateApplyBinding inflate(@i0_2 LayoutInflater inflater,
      @j0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand keeps the return value the layout's own
    // root, not the parent, so bind can cast it.
    View root = inflater.inflate(R.layout.activity_store_decorate_apply, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @i0_2
  public static StoreDecorateApplyBinding bind(@i0_2 View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in field order; the first absent id stops the walk, so later views are never
      // searched for.
      id = R.id.et_money;
      EditText moneyInput = (EditText) c_2.a(rootView, id);
      if (moneyInput == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText reasonInput = (EditText) c_2.a(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = (LinearLayout) c_2.a(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.spinner_style;
      Spinner styleSpinner = (Spinner) c_2.a(rootView, id);
      if (styleSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner typeSpinner = (Spinner) c_2.a(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView applyView = (TextView) c_2.a(rootView, id);
      if (applyView == null) {
        break missingId;
      }

      id = R.id.tv_reason_length;
      TextView reasonLengthView = (TextView) c_2.a(rootView, id);
      if (reasonLengthView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new StoreDecorateApplyBinding((LinearLayout) rootView, moneyInput, reasonInput,
          networkTipLayout, styleSpinner, typeSpinner, applyView, reasonLengthView);
    }
    // Reached only by a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
