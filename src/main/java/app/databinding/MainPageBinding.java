package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teltario.jbp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the fragment_mainpage_layout layout: two pagers, four
 * RelativeLayout sections, two text views and two LinearLayout groups under a LinearLayout root.
 * The inflate overloads inflate the layout and hand its root to bind. bind finds every child by
 * id, in a fixed order, and either returns a binding whose fields are all non-null or throws
 * naming the first id it could not find.
 */
public final class MainPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager advPager;

  /**
   * Bound to fragment_mainPage_ll_viewGroup, while the similarly named viewGroup field is bound to
   * the separate id viewGroup; the two are distinct views.
   */
  @NonNull
  public final LinearLayout mainViewGroup;

  @NonNull
  public final RelativeLayout myWalletLayout;

  @NonNull
  public final RelativeLayout saleRecordLayout;

  @NonNull
  public final RelativeLayout saleScanLayout;

  @NonNull
  public final RelativeLayout shopMallLayout;

  @NonNull
  public final TextView shopText;

  /**
   * Bound to product_pager. advPager is also a ViewPager, so swapping the two in the constructor
   * call would still compile but attach each field to the other pager.
   */
  @NonNull
  public final ViewPager productPager;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final LinearLayout viewGroup;

  /**
   * Private, so instances exist only through bind. Argument order in bind must follow this
   * parameter list, since several neighbours share a type.
   */
  private MainPageBinding(@NonNull LinearLayout rootView, @NonNull ViewPager advPager,
      @NonNull LinearLayout mainViewGroup, @NonNull RelativeLayout myWalletLayout,
      @NonNull RelativeLayout saleRecordLayout, @NonNull RelativeLayout saleScanLayout,
      @NonNull RelativeLayout shopMallLayout, @NonNull TextView shopText,
      @NonNull ViewPager productPager, @NonNull TextView tvNum, @NonNull LinearLayout viewGroup) {
    this.rootView = rootView;
    this.advPager = advPager;
    this.mainViewGroup = mainViewGroup;
    this.myWalletLayout = myWalletLayout;
    this.saleRecordLayout = saleRecordLayout;
    this.saleScanLayout = saleScanLayout;
    this.shopMallLayout = shopMallLayout;
    this.shopText = shopText;
    this.productPager = productPager;
    this.tvNum = tvNum;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not parent, as the view given to bind. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_mainpage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If more than one view is missing, only the earliest in this order is reported. For example,
    // with both tv_num and viewGroup absent, the exception names tv_num.
    missingId: {
      id = R.id.adv_pager;
      ViewPager advPager = ViewBindings.findChildViewById(rootView, id);
      if (advPager == null) {
        break missingId;
      }

      id = R.id.fragment_mainPage_ll_viewGroup;
      LinearLayout mainViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainViewGroup == null) {
        break missingId;
      }

      id = R.id.fragment_mainPage_rl_my_wallet;
      RelativeLayout myWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (myWalletLayout == null) {
        break missingId;
      }

      id = R.id.fragment_mainPage_rl_sale_record;
      RelativeLayout saleRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleRecordLayout == null) {
        break missingId;
      }

      id = R.id.fragment_mainPage_rl_sale_scan;
      RelativeLayout saleScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleScanLayout == null) {
        break missingId;
      }

      id = R.id.fragment_mainPage_rl_shop_mall;
      RelativeLayout shopMallLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopMallLayout == null) {
        break missingId;
      }

      id = R.id.fragment_mainPage_tv_shop;
      TextView shopText = ViewBindings.findChildViewById(rootView, id);
      if (shopText == null) {
        break missingId;
      }

      id = R.id.product_pager;
      ViewPager productPager = ViewBindings.findChildViewById(rootView, id);
      if (productPager == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast then requires the layout root to be a
      // LinearLayout.
      return new MainPageBinding((LinearLayout) rootView, advPager, mainViewGroup, myWalletLayout,
          saleRecordLayout, saleScanLayout, shopMallLayout, shopText, productPager, tvNum,
          viewGroup);
    }
    // id still holds the lookup that failed, so the message is "Missing required view with ID: "
    // followed by a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
