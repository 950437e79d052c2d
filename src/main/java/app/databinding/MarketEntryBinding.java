package app.databinding;

import a.i0_2;
import a.j0_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import u.b_2;
import u.c_2;
import com.teltario.jbp.R;

/**
 * Binds activity_market_entry, whose countersign input, scan icon, network tip layout and confirm
 * text are all required.
 */
public final class MarketEntryBinding implements b_2 {
  @i0_2
  private final LinearLayout root;

  @i0_2
  public final EditText countersignInput;

  @i0_2
  public final ImageView scanIcon;

  @i0_2
  public final LinearLayout tipLayout;

  @i0_2
  public final TextView confirmView;

  private MarketEntryBinding(@i0_2 LinearLayout root, @i0_2 EditText countersignInput,
      @i0_2 ImageView scanIcon, @i0_2 LinearLayout tipLayout, @i0_2 TextView confirmView) {
    this.root = root;
    this.countersignInput = countersignInput;
    this.scanIcon = scanIcon;
    this.tipLayout = tipLayout;
    this.confirmView = confirmView;
  }

  @Override
  @i0_2
  public LinearLayout getRoot() {
    return root;
  }

  @i0_2
  public static MarketEntryBinding inflate(@i0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @i0_2
  public static MarketEntryBinding inflate(@i0_2 LayoutInflater inflater,
      @j0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it happens below so the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.activity_market_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0_2
  public static MarketEntryBinding bind(@i0_2 View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.et_countersign;
      EditText countersignInput = (EditText) c_2.a(rootView, id);
      if (countersignInput == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView scanIcon = (ImageView) c_2.a(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      // This id is also bound in the store decorate apply layout; lookup is scoped to rootView, so
      // each layout gets its own instance.
      id = R.id.ll_network_unavailable_tip;
      LinearLayout tipLayout = (LinearLayout) c_2.a(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmView = (TextView) c_2.a(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast fails with ClassCastException.
      return new MarketEntryBinding((LinearLayout) rootView, countersignInput, scanIcon, tipLayout,
          confirmView);
    }
    // id still holds the first missing id, since each failed check breaks before the next
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
