/*
 * Binds the saler_item layout: two LinearLayouts and two TextViews under a LinearLayout root,
 * exposed as final fields. Inflating passes the new root to bind, which looks up the four children
 * and builds the object only when all exist; otherwise it throws, naming the first absent ID.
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

public final class SalerItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts its argument after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout deleteControlLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNum;

  private SalerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deleteLayout,
      @NonNull LinearLayout deleteControlLayout, @NonNull TextView name,
      @NonNull TextView phoneNum) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.deleteControlLayout = deleteControlLayout;
    this.name = name;
    this.phoneNum = phoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root gets no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated view, so parent only supplies layout params. Calling with
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.saler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each miss breaks to the throw with id holding the ID just tried. For example, if
    // saler_item_tv_name is absent, both layouts resolve and the message names that ID.
    missingId: {
      id = R.id.saler_item_ll_delete;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.saler_item_ll_delete_controler;
      LinearLayout deleteControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteControlLayout == null) {
        break missingId;
      }

      id = R.id.saler_item_tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.saler_item_tv_phone_num;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      return new SalerItemBinding((LinearLayout) rootView, deleteLayout, deleteControlLayout, name,
          phoneNum);
    }
    // getResourceName supplies the ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
