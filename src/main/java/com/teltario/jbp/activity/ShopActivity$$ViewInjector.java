/*
 * Binds the three views of a ShopActivity from a layout source through ButterKnife's Finder and
 * wires the back image so a click calls target.back(). inject must run before the activity touches
 * these fields, and reset clears the same three fields afterwards.
 */
package com.teltario.jbp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltario.jbp.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class ShopActivity$$ViewInjector<T extends ShopActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.activity_shop_urv_shop_list, "field 'urv_shop_list'");
    target.urv_shop_list = finder.castView(view, R.id.activity_shop_urv_shop_list, "field 'urv_shop_list'");
    view = finder.findRequiredView(source, R.id.activity_shop_ig_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.activity_shop_ig_back, "field 'iv_back'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks finishes the
    // activity only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_ll_network_unavailable_tip, "field 'll_network_tip'");
    target.ll_network_tip = finder.castView(view, R.id.activity_ll_network_unavailable_tip, "field 'll_network_tip'");
  }

  @Override public void reset(T target) {
    target.urv_shop_list = null;
    target.iv_back = null;
    target.ll_network_tip = null;
  }
}
