package com.teltario.jbp.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager adapter for the welcome screen's ad/guide pages: one given View per page, the same paging
 * as ViewListPagerAdapter.
 */
public class AdvAdapter extends ViewListPagerAdapter {

    public AdvAdapter(List<View> views) {
        super(views);
    }
}
