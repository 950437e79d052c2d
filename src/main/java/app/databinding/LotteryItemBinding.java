/*
 * Binds one lottery list item: a root LinearLayout, an inner container, and two TextViews. bind
 * looks the three children up by ID in order and throws a NullPointerException naming the first
 * one that is missing. The inflate overloads inflate the item layout unattached and pass the root
 * to bind, so a caller such as a list adapter receives a fully populated binding or an exception.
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

/**
 * The private constructor forces creation through bind or inflate. The fields are final references
 * into one item's view tree.
 */
public final class LotteryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemTime;

  private LotteryItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout itemContainer,
                             @NonNull TextView itemName, @NonNull TextView itemTime) {
    this.rootLayout = rootLayout;
    this.itemContainer = itemContainer;
    this.itemName = itemName;
    this.itemTime = itemTime;
  }

  @NonNull
  public static LotteryItemBinding bind(@NonNull View rootView) {
    // Remembers the last ID tried, so the error path can name the missing view.
    int id;
    // A break anywhere in this block skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.ll_item_container;
      LinearLayout itemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.lottery_item_name;
      TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.lottery_item_time;
      TextView itemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the item layout's
      // root is of another type.
      return new LotteryItemBinding((LinearLayout) rootView, itemContainer, itemName, itemTime);
    }
    // Converts the failed ID to its resource name, for example the lottery_item_time entry if only
    // the third lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LotteryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the returned view is the item root, which
    // bind needs.
    View root = inflater.inflate(R.layout.lottery_item, parent, false);
    // attachToParent true with a null parent would make addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
