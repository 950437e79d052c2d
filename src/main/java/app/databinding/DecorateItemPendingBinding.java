/*
 * Wraps the decorate_item_pending layout as four TextView fields under a LinearLayout root. bind
 * finds the four children in order and builds the instance only when all are present, throwing a
 * NullPointerException with the resource name of the first missing one; the inflate methods
 * inflate the layout detached and end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DecorateItemPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeText;

  private DecorateItemPendingBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView moneyText, @NonNull TextView statusText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.moneyText = moneyText;
    this.statusText = statusText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorateItemPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are dropped; passing the parent through
    // the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateItemPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is what bind expects;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.decorate_item_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateItemPendingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // On a break, id still holds the value set just before the failed lookup, for example
    // decorate_item_money when the date view was found but the money view was not.
    missingId: {
      id = R.id.decorate_item_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.decorate_item_money;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.decorate_item_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.decorate_item_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new DecorateItemPendingBinding((LinearLayout) rootView, dateText, moneyText,
          statusText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
