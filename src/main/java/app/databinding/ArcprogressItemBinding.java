/*
 * Ties the arcprogress_item layout to four typed views: an ArcProgress and three TextViews, with a
 * RelativeLayout root. inflate builds the layout and passes its root to bind. bind looks up each
 * view in a fixed order and either returns a full binding or throws a NullPointerException naming
 * the first absent id.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.teltario.jbp.view.ArcProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArcprogressItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArcProgress progress;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPeriod;

  @NonNull
  public final TextView itemGetText;

  private ArcprogressItemBinding(@NonNull RelativeLayout rootView, @NonNull ArcProgress progress,
      @NonNull TextView itemName, @NonNull TextView itemPeriod, @NonNull TextView itemGetText) {
    this.rootView = rootView;
    this.progress = progress;
    this.itemName = itemName;
    this.itemPeriod = itemPeriod;
    this.itemGetText = itemGetText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcprogressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcprogressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attaching is done by hand below;
    // attachToParent set to true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.arcprogress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArcprogressItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was not found;
    // the order of checks decides which id is reported when several are missing.
    missingId: {
      // The view here must be the app's ArcProgress class or a subclass; another class at this id
      // throws ClassCastException rather than the missing-view exception.
      id = R.id.acrprogress_item;
      ArcProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.arcprogress_item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.arcprogress_item_period;
      TextView itemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriod == null) {
        break missingId;
      }

      id = R.id.arcprogress_item_tv_get;
      TextView itemGetText = ViewBindings.findChildViewById(rootView, id);
      if (itemGetText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new ArcprogressItemBinding((RelativeLayout) rootView, progress, itemName, itemPeriod,
          itemGetText);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
