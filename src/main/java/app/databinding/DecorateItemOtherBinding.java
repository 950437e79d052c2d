/*
 * Maps the decorate_item_other layout to four TextViews for date, money, status and type, held
 * under a LinearLayout root. The static inflate methods create the view tree and bind fills the
 * fields, failing fast when any required child is absent. The object keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.jbp.R;

public final class DecorateItemOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView decorateItemDate;

  @NonNull
  public final TextView decorateItemMoney;

  @NonNull
  public final TextView decorateItemStatus;

  @NonNull
  public final TextView decorateItemType;

  private DecorateItemOtherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView decorateItemDate, @NonNull TextView decorateItemMoney,
      @NonNull TextView decorateItemStatus, @NonNull TextView decorateItemType) {
    this.rootView = rootView;
    this.decorateItemDate = decorateItemDate;
    this.decorateItemMoney = decorateItemMoney;
    this.decorateItemStatus = decorateItemStatus;
    this.decorateItemType = decorateItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorateItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container. It forwards null and false, so the root is
    // built standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.decorate_item_other, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateItemOtherBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups happen before any field is set, and the constructor runs only once all four
    // succeed.
    missingId: {
      id = R.id.decorate_item_date;
      TextView decorateItemDate = ViewBindings.findChildViewById(rootView, id);
      if (decorateItemDate == null) {
        break missingId;
      }

      id = R.id.decorate_item_money;
      TextView decorateItemMoney = ViewBindings.findChildViewById(rootView, id);
      if (decorateItemMoney == null) {
        break missingId;
      }

      id = R.id.decorate_item_status;
      TextView decorateItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (decorateItemStatus == null) {
        break missingId;
      }

      id = R.id.decorate_item_type;
      TextView decorateItemType = ViewBindings.findChildViewById(rootView, id);
      if (decorateItemType == null) {
        break missingId;
      }

      return new DecorateItemOtherBinding((LinearLayout) rootView, decorateItemDate,
          decorateItemMoney, decorateItemStatus, decorateItemType);
    }
    // The failure is reported as a NullPointerException whose message joins the fixed prefix with
    // the full resource name. For example, a missing money view yields the prefix followed by the
    // decorate_item_money id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
