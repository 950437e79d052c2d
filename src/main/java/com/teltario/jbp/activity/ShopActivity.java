/*
 * Shows a list of shops received through the launching intent and returns the picked position to
 * the caller. initView builds the adapter with the preselected index from "shopNameSelectedIndex".
 * loadData, which relies on initView having created myShopAdapter, fills it from "shopList".
 * Either the back image or the back key sets RESULT_OK with the adapter's selected index under
 * "shopSelectedIndex" and finishes. The network tip layout goes to NetUtil at setup, on resume and
 * on every connectivity change.
 */
package com.teltario.jbp.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import butterknife.InjectView;
import butterknife.OnClick;

import com.teltario.jbp.R;
import com.teltario.jbp.adapter.MyShopAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.bean.LocalShopEntity;
import com.teltario.jbp.util.NetUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {

    @InjectView(R.id.activity_shop_urv_shop_list)
    UltimateRecyclerView urv_shop_list;

    @InjectView(R.id.activity_shop_ig_back)
    ImageView iv_back;
    //断网提示
    @InjectView(R.id.activity_ll_network_unavailable_tip)
    LinearLayout ll_network_tip;

    private MyShopAdapter myShopAdapter = null;
    /**
     * Handed to the adapter at construction and emptied at the start of each loadData call.
     */
    private List<LocalShopEntity> mData = new ArrayList<>();

    @Override
    public ViewBinding getBinding() {
        return null;
    }

    @Override
    public void initView() {
        initNetTip();
        // Falls back to 0 when the caller sends no index.
        int selectedIndex = getIntent().getIntExtra("shopNameSelectedIndex", 0);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        myShopAdapter = new MyShopAdapter(this, mData, selectedIndex);
        urv_shop_list.setLayoutManager(layoutManager);
        urv_shop_list.setAdapter(myShopAdapter);
        // Load-more is on only during setup; loadData turns it off once the whole list has arrived
        // from the intent.
        urv_shop_list.enableLoadmore();
        myShopAdapter.setCustomLoadMoreView(
                LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));

        urv_shop_list.setItemAnimator(new DefaultItemAnimator());

        urv_shop_list.setDefaultSwipeToRefreshColorScheme(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);

    }

    @Override
    public void loadData() {
        // Clearing first keeps a repeated loadData call from appending the shops a second time.
        mData.clear();
        myShopAdapter.notifyDataSetChanged();
        List<LocalShopEntity> tempList = (List<LocalShopEntity>) getIntent().getSerializableExtra("shopList");
        // A missing or empty "shopList" extra leaves the list empty.
        if (tempList != null && tempList.size() != 0) {
            for (int i = 0; i < tempList.size(); i++) {
                // Each shop is inserted at the current item count, so the intent's order is kept:
                // three shops land at positions 0, 1 and 2.
                myShopAdapter.insertShop(tempList.get(i), myShopAdapter.getAdapterItemCount());
            }
        }
        urv_shop_list.disableLoadmore();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts, not auto-repeats from a held key. Returning true skips
        // the default back handling, so the result is set before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.activity_shop_ig_back)
    public void back() {
        Intent intent = new Intent();
        // The adapter holds the selection, which starts at the index passed in and may change
        // while the list is shown.
        intent.putExtra("shopSelectedIndex", myShopAdapter.getSelectedIndex());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * 无网络情况下断网提示点击事件
     */
    private void initNetTip() {
        NetUtil.dealNetworkTip(ll_network_tip);
    }


    @Override
    protected void onResume() {
        // Clears any visible tip each time the screen comes back to the foreground.
        NetUtil.cancelNetworkTip(ll_network_tip);
        super.onResume();
    }

    @Override
    public void onNetworkChanged(int netMobile) {
        super.onNetworkChanged(netMobile);
        // Passes the new network state to NetUtil, which updates the tip layout.
        NetUtil.onNetChange(netMobile,ll_network_tip);
    }
}
