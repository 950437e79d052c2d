/*
 * Binds the three welcome-screen views into a WelcomeActivity. inject looks up each required id in
 * the source, casts the view to the field's type and assigns it. reset nulls the same three fields
 * so the target no longer holds those views.
 */
package com.teltario.jbp.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teltario.jbp.R;

public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these ids stops injection.
        view = finder.findRequiredView(source, R.id.activity_welcome_vp_ad, "field 'advPager'");
        target.advPager = finder.castView(view, R.id.activity_welcome_vp_ad, "field 'advPager'");
        view = finder.findRequiredView(source, R.id.activity_welcome_ll_viewGroup, "field 'group'");
        target.group = finder.castView(view, R.id.activity_welcome_ll_viewGroup, "field 'group'");
        view = finder.findRequiredView(source, R.id.activity_ll_network_unavailable_tip, "field 'll_network_tip'");
        target.ll_network_tip = finder.castView(view, R.id.activity_ll_network_unavailable_tip, "field 'll_network_tip'");
    }

    @Override public void reset(T target) {
        target.advPager = null;
        target.group = null;
        target.ll_network_tip = null;
    }
}
