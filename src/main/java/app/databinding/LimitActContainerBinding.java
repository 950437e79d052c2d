/*
 * Wraps the limit_act_container layout, which holds two tab frames with their icons and underline
 * views, an expand icon, a tab row and an activity container. Inflation always produces the
 * layout's own root, which bind then searches for ten required children by id. The first missing
 * child stops construction with a NullPointerException naming its resource, so every public field
 * of a constructed binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltario.jbp.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LimitActContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout tabPersonal;

  @NonNull
  public final FrameLayout tabStore;

  @NonNull
  public final ImageView moreLessIcon;

  @NonNull
  public final ImageView personalIcon;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final LinearLayout actContainer;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final View cornerStoreView;

  @NonNull
  public final View personalLine;

  @NonNull
  public final View storeLine;

  /**
   * Private, so instances come only from bind or the inflate methods, and those always check every
   * view first.
   */
  private LimitActContainerBinding(@NonNull LinearLayout root, @NonNull FrameLayout tabPersonal,
      @NonNull FrameLayout tabStore, @NonNull ImageView moreLessIcon,
      @NonNull ImageView personalIcon, @NonNull ImageView storeIcon,
      @NonNull LinearLayout actContainer, @NonNull LinearLayout tabLayout,
      @NonNull View cornerStoreView, @NonNull View personalLine, @NonNull View storeLine) {
    this.root = root;
    this.tabPersonal = tabPersonal;
    this.tabStore = tabStore;
    this.moreLessIcon = moreLessIcon;
    this.personalIcon = personalIcon;
    this.storeIcon = storeIcon;
    this.actContainer = actContainer;
    this.tabLayout = tabLayout;
    this.cornerStoreView = cornerStoreView;
    this.personalLine = personalLine;
    this.storeLine = storeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LimitActContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitActContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent exists, since attaching here would make inflate
    // return the parent rather than this layout's root; the parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.limit_act_container, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout root that bind needs; a null
      // parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitActContainerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported below.
    int id;
    missingId: {
      id = R.id.fl_tab_personal;
      FrameLayout tabPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tabPersonal == null) {
        break missingId;
      }

      id = R.id.fl_tab_store;
      FrameLayout tabStore = ViewBindings.findChildViewById(rootView, id);
      if (tabStore == null) {
        break missingId;
      }

      id = R.id.iv_more_less;
      ImageView moreLessIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreLessIcon == null) {
        break missingId;
      }

      id = R.id.iv_personal_icon;
      ImageView personalIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalIcon == null) {
        break missingId;
      }

      id = R.id.iv_store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.ll_act_container;
      LinearLayout actContainer = ViewBindings.findChildViewById(rootView, id);
      if (actContainer == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This plain View field is found through the v_corner_str id, so renaming the id in the
      // layout must be matched here.
      id = R.id.v_corner_str;
      View cornerStoreView = ViewBindings.findChildViewById(rootView, id);
      if (cornerStoreView == null) {
        break missingId;
      }

      id = R.id.v_personal_line;
      View personalLine = ViewBindings.findChildViewById(rootView, id);
      if (personalLine == null) {
        break missingId;
      }

      id = R.id.v_store_line;
      View storeLine = ViewBindings.findChildViewById(rootView, id);
      if (storeLine == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout; a different root type
      // raises a ClassCastException instead of the missing-view error.
      return new LimitActContainerBinding((LinearLayout) rootView, tabPersonal, tabStore,
          moreLessIcon, personalIcon, storeIcon, actContainer, tabLayout, cornerStoreView,
          personalLine, storeLine);
    }
    // Only reached by a break, so id is the first lookup that returned null. Lookups run in the
    // fixed order above, so if several views are missing, the earliest in that order is the one
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
