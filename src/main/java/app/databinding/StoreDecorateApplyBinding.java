/*
 * Binds the activity_store_decorate_apply layout: a LinearLayout root with two text inputs, two
 * spinners, a network tip row, an apply text and a reason-length text, each held in a public final
 * field. inflate creates the view tree and hands it to bind. bind finds the seven children by id
 * and either builds the binding from them or throws an error naming the first id it could not
 * resolve. The binding only holds references and sets no text, adapter or listener on any view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.jbp.R;

public final class StoreDecorateApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText moneyInput;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final LinearLayout networkTipLayout;

  /**
   * Both spinners are stored exactly as found. No adapter or selection is set here, so their
   * contents come from the layout or from code that uses these fields.
   */
  @NonNull
  public final Spinner styleSpinner;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final TextView applyView;

  @NonNull
  public final TextView reasonLengthView;

  private StoreDecorateApplyBinding(@NonNull LinearLayout root, @NonNull EditText moneyInput,
      @NonNull EditText reasonInput, @NonNull LinearLayout networkTipLayout,
      @NonNull Spinner styleSpinner, @NonNull Spinner typeSpinner, @NonNull TextView applyView,
      @NonNull TextView reasonLengthView) {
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
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreDecorateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDecorateApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is never attached during inflation. When attachToParent is true, it is added
    // to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_store_decorate_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDecorateApplyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.et_money;
      EditText moneyInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (moneyInput == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText reasonInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      // Same id as the tip row in MarketEntryBinding. The lookup stays within the tree under
      // rootView, so each binding gets its own layout's row.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkTipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (networkTipLayout == null) {
        break missingId;
      }

      id = R.id.spinner_style;
      Spinner styleSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (styleSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner typeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView applyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyView == null) {
        break missingId;
      }

      id = R.id.tv_reason_length;
      TextView reasonLengthView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reasonLengthView == null) {
        break missingId;
      }

      // Argument order must match the constructor. Both EditTexts, both Spinners and both
      // TextViews share types, so a swap compiles but binds the wrong view.
      return new StoreDecorateApplyBinding((LinearLayout) rootView, moneyInput, reasonInput,
          networkTipLayout, styleSpinner, typeSpinner, applyView, reasonLengthView);
    }
    // With et_reason absent, for instance, the et_money lookup succeeds first and the message
    // names et_reason, the id last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
