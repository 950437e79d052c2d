/*
 * Wraps the saler-list layout, giving typed access to its LinearLayout root and seven children,
 * one of them an UltimateRecyclerView. Callers get an instance from either inflate method or from
 * bind, and every route goes through bind, which fills every field or throws. Lookups happen once,
 * at bind time, so later code reads the fields without searching the view tree again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.teltario.jbp.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySalerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addSalerIcon;

  @NonNull
  public final RelativeLayout noSalerLayout;

  @NonNull
  public final TextView addSalerText;

  @NonNull
  public final TextView noSalerText;

  /**
   * Typed as the library's UltimateRecyclerView, so the layout must use that class under this id
   * for bind to succeed.
   */
  @NonNull
  public final UltimateRecyclerView salerList;

  /**
   * Found by the plain iv_back id rather than a screen-prefixed one; the search is still limited
   * to this root.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout networkUnavailableTip;

  private ActivitySalerListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addSalerIcon, @NonNull RelativeLayout noSalerLayout,
      @NonNull TextView addSalerText, @NonNull TextView noSalerText,
      @NonNull UltimateRecyclerView salerList, @NonNull ImageView backIcon,
      @NonNull LinearLayout networkUnavailableTip) {
    this.rootView = rootView;
    this.addSalerIcon = addSalerIcon;
    this.noSalerLayout = noSalerLayout;
    this.addSalerText = addSalerText;
    this.noSalerText = noSalerText;
    this.salerList = salerList;
    this.backIcon = backIcon;
    this.networkUnavailableTip = networkUnavailableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalerListBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; code that shows it must add it somewhere or set it as
    // content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachToRoot false keeps the
    // return value as the layout root.
    View root = inflater.inflate(R.layout.activity_saler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A break at any step skips the return and falls to the error path; the first missing id in
    // this order is the one reported.
    missingId: {
      id = R.id.activity_saler_list_iv_add_saler;
      ImageView addSalerIcon = ViewBindings.findChildViewById(rootView, id);
      if (addSalerIcon == null) {
        break missingId;
      }

      id = R.id.activity_saler_list_rl_bg_no_saler;
      RelativeLayout noSalerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSalerLayout == null) {
        break missingId;
      }

      id = R.id.activity_saler_list_tv_add_saler;
      TextView addSalerText = ViewBindings.findChildViewById(rootView, id);
      if (addSalerText == null) {
        break missingId;
      }

      id = R.id.activity_saler_list_tv_no_saler;
      TextView noSalerText = ViewBindings.findChildViewById(rootView, id);
      if (noSalerText == null) {
        break missingId;
      }

      id = R.id.activity_saler_list_urv_saler_list;
      // findChildViewById returns a generic type, so the assignment casts; a different view class
      // under this id throws ClassCastException instead of breaking out.
      UltimateRecyclerView salerList = ViewBindings.findChildViewById(rootView, id);
      if (salerList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_network_unavailable_tip;
      LinearLayout networkUnavailableTip = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTip == null) {
        break missingId;
      }

      return new ActivitySalerListBinding((LinearLayout) rootView, addSalerIcon, noSalerLayout,
          addSalerText, noSalerText, salerList, backIcon, networkUnavailableTip);
    }
    // For example, if iv_back is absent the message reads "Missing required view with ID: "
    // followed by the package name, a colon and id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
