/*
 * Base fragment that inflates the layout named by getLayoutId once and keeps that root view for
 * later view creation. Once the activity is created, it runs loadData and then initView.
 */
package com.teltario.jbp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;
import app.core.BindingView;

public abstract class BaseFragment extends Fragment implements BindingView {
    private View rootView;
    /***
     * 获取当前Fragment的布局
     * @return  布局文件。
     */
    public int getLayoutId(){ return 0; }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        initView();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view, so each fragment instance inflates its layout only
        // once.
        if(rootView == null) {
            rootView = (inflater.inflate(getLayoutId(), container, false));
        }
        return rootView;
    }
}
