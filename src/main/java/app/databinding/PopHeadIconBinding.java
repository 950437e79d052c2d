/*
 * Binds the children of the pop_head_icon layout. The inflate overloads inflate it, optionally add
 * it to a parent, and pass the result to bind. bind finds six required children by ID and either
 * builds an instance or throws, naming the first missing ID. The root must be a RelativeLayout,
 * and the final fields are set once by the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.teltario.jbp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopHeadIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRlItem;

  @NonNull
  public final RelativeLayout itemTrFirst;

  @NonNull
  public final RelativeLayout itemTrFourth;

  @NonNull
  public final RelativeLayout itemTrSecond;

  @NonNull
  public final RelativeLayout itemTrThird;

  @NonNull
  public final View itemVBg;

  private PopHeadIconBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemRlItem,
      @NonNull RelativeLayout itemTrFirst, @NonNull RelativeLayout itemTrFourth,
      @NonNull RelativeLayout itemTrSecond, @NonNull RelativeLayout itemTrThird,
      @NonNull View itemVBg) {
    this.rootView = rootView;
    this.itemRlItem = itemRlItem;
    this.itemTrFirst = itemTrFirst;
    this.itemTrFourth = itemTrFourth;
    this.itemTrSecond = itemTrSecond;
    this.itemTrThird = itemTrThird;
    this.itemVBg = itemVBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHeadIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHeadIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. With attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_head_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHeadIconBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    // Lookups run rl_item, tr_first, tr_fourth, tr_second, tr_third, v_bg. For example, if
    // tr_second and v_bg are both missing, only tr_second is reported, because id is set just
    // before each lookup.
    missingId: {
      id = R.id.rl_item;
      RelativeLayout itemRlItem = ViewBindings.findChildViewById(rootView, id);
      if (itemRlItem == null) {
        break missingId;
      }

      id = R.id.tr_first;
      RelativeLayout itemTrFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemTrFirst == null) {
        break missingId;
      }

      id = R.id.tr_fourth;
      RelativeLayout itemTrFourth = ViewBindings.findChildViewById(rootView, id);
      if (itemTrFourth == null) {
        break missingId;
      }

      id = R.id.tr_second;
      RelativeLayout itemTrSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemTrSecond == null) {
        break missingId;
      }

      id = R.id.tr_third;
      RelativeLayout itemTrThird = ViewBindings.findChildViewById(rootView, id);
      if (itemTrThird == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // Typed as plain View, so any view class under v_bg is accepted without a cast failure.
      View itemVBg = ViewBindings.findChildViewById(rootView, id);
      if (itemVBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout; this
      // happens only after all six lookups succeed.
      return new PopHeadIconBinding((RelativeLayout) rootView, itemRlItem, itemTrFirst,
          itemTrFourth, itemTrSecond, itemTrThird, itemVBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
