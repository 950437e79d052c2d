/*
 * Binds the activity_market_entry layout, exposing its input field, scan icon, tip row and confirm
 * text as typed fields on a LinearLayout root. inflate builds the tree from the layout and passes
 * its root to bind. bind looks the four children up in a fixed order and either returns the
 * binding or throws an error naming the first id it could not find.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltario.jbp.R;

public final class MarketEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText countersignInput;

  @NonNull
  public final ImageView scanIcon;

  /**
   * Found by ll_network_unavailable_tip, the same id StoreDecorateApplyBinding uses. Each bind
   * searches only the tree under its own root, so the two bindings never pick up each other's
   * view.
   */
  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView confirmView;

  private MarketEntryBinding(@NonNull LinearLayout root, @NonNull EditText countersignInput,
      @NonNull ImageView scanIcon, @NonNull LinearLayout tipLayout, @NonNull TextView confirmView) {
    this.root = root;
    this.countersignInput = countersignInput;
    this.scanIcon = scanIcon;
    this.tipLayout = tipLayout;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarketEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_market_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketEntryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Checks run in this order, so if both et_countersign and tv_confirm are absent, the error
      // names only et_countersign.
      id = R.id.et_countersign;
      EditText countersignInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (countersignInput == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView scanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout tipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      return new MarketEntryBinding((LinearLayout) rootView, countersignInput, scanIcon, tipLayout,
          confirmView);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/iv_scan rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
