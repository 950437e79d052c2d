/*
 * Shows a fixed list of ready-made Views as ViewPager pages. instantiateItem adds a page's View to
 * the pager at child index 0 and returns that same View as the page key. isViewFromObject can
 * therefore match by identity, and destroyItem removes the View again. saveState returns null and
 * restoreState does nothing, so no page state is kept across restores.
 */
package com.teltario.jbp.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * ViewPager适配器
 *
 */
public class AddressPagerAdapter extends PagerAdapter {

    private List<View> views;

    public AddressPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void finishUpdate(View arg0) {
    }
}
