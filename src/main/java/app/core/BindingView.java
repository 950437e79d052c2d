/*
 * Contract for screens that expose a ViewBinding, set up views and load data.
 */
package app.core;

import androidx.viewbinding.ViewBinding;

/**
 * @ClassName BindingView
 * @content view层接口，并对统一操作做抽取
 */
public interface BindingView<T extends ViewBinding> {

    T getBinding();

    void initView();

    void loadData();
}
