/*
 * Binds a list-item layout whose four text views show a date, a money amount, a status and a type.
 * An inflate overload or a direct bind call yields the binding. bind fetches the four views once,
 * so an adapter can set their text through the fields without repeated lookups. A missing view
 * makes bind throw rather than return a partial binding.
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

public final class DecorateItemBinding implements ViewBinding {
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

  private DecorateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView decorateItemDate,
      @NonNull TextView decorateItemMoney, @NonNull TextView decorateItemStatus,
      @NonNull TextView decorateItemType) {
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
  public static DecorateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params on the root. The
    // root is added afterwards only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.decorate_item_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The four text views are checked in order: date, money, status, type. If money and type are
    // both missing, the exception names decorate_item_money, because the break skips every check
    // after it.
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

      // The casts and the constructor see only non-null children. The root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new DecorateItemBinding((LinearLayout) rootView, decorateItemDate, decorateItemMoney,
          decorateItemStatus, decorateItemType);
    }
    // Only the break path lands here, with id left at the failing lookup's resource. The message
    // therefore names the first missing view, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
