/*
 * Shows the user's express records as a paged list that grows as the user scrolls. initView sets
 * up the recycler view and adapter, loadData requests the first page, and the load-more listener
 * asks for each later page through the same getMyExpressInvoke call. All requests share one
 * response handler, and pageIndex is the state they share. The handler appends parsed items to the
 * adapter and turns load-more on or off depending on whether a full page came back. Server error
 * codes go to ActivityErrorHandler, and a failed request steps pageIndex back so that page can be
 * asked for again.
 */
package com.teltario.jbp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.ExpressInfoAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.ExpressInfo;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.MyExpressBinding;

public class MyExpressActivity extends BaseActivity<MyExpressBinding> {

    /**
     * Sets how many records are asked for per request, and is the size below which a page is taken
     * as the last one.
     */
    private final int pageSize = 15;
    /**
     * Zero-based; the request offset is pageIndex * pageSize, so page 2 starts at record 30.
     */
    private int pageIndex = 0; //当前页

    private ExpressInfoAdapter adapter;
    /**
     * The adapter is given this list when it is built in initRecyclerView.
     */
    private List<ExpressInfo> expressInfos = new ArrayList<>();

    @Override
    public MyExpressBinding getBinding() {
        return MyExpressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitleAndNavColor(getString(R.string.activity_express_title), 0);

        // 列表
        initRecyclerView();
    }

    /**
     * Relies on the list's empty view holding a TextView with id scan_tv_message. It shows the
     * no-data text when isEmpty is true and the loading text otherwise.
     */
    private void showEmptyMessage(boolean isEmpty) {
        TextView tvMessage = viewBinding.expressList.getEmptyView().findViewById(R.id.scan_tv_message);
        if (isEmpty) {
            tvMessage.setText(getString(R.string.urv_no_data_message));
        } else {
            tvMessage.setText(getString(R.string.urv_loading_message));
        }
    }

    private void initRecyclerView() {
        adapter = new ExpressInfoAdapter(this, expressInfos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.expressList.setLayoutManager(layoutManager);
        viewBinding.expressList.setAdapter(adapter);

        // 底部加载条
        View customLoading = LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null);
        adapter.setCustomLoadMoreView(customLoading);

        // 设置加载更多监听
        viewBinding.expressList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // pageIndex goes up before the request is sent, and onFailure lowers it again,
                // so a page whose request failed is requested again on the next load-more.
                pageIndex++;
                MyExpressActivity.this.getMyExpressInvoke();
            }
        });
    }

    @Override
    public void loadData() {
        this.getMyExpressInvoke();
    }

    /**
     * Switches the empty view to its loading text before sending the request, so a blank list
     * shows loading rather than no-data while it waits.
     */
    public void getMyExpressInvoke() {
        showEmptyMessage(false);

        // 开始请求
        StoreApi.getExpressList(pageIndex * pageSize, pageSize, expressHandler);
    }

    /*-------------------------------------------------------------
     HTTP请求的回调函数
    -------------------------------------------------------------*/
    private final TextHttpResponseHandler expressHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String jsonString = stripBom(response);
            try {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                Integer code = jsonObject.getInteger("code");
                if (code != 200) {
                    String msg = jsonObject.getString("msg");

                    // The static field is set to this activity before showError runs, and the
                    // class and method names are passed along with the server's code and message.
                    ActivityErrorHandler.myExpressActivity = MyExpressActivity.this;
                    ActivityErrorHandler.showError(MyExpressActivity.this, code, msg, "MyExpressActivity", "getMyExpressInvoke");
                    return;
                }

                // A response without a "list" field inside "content" gives null here, and that
                // leads to the exception below.
                String contentString = jsonObject.getJSONObject("content").getString("list");
                if (contentString != null) {
                    // This local list holds only the page just parsed; its items reach the adapter
                    // one by one through addItem.
                    List<ExpressInfo> expressInfos = JSON.parseArray(contentString, ExpressInfo.class);
                    if (expressInfos != null && expressInfos.size() > 0) {
                        for (ExpressInfo item : expressInfos) {
                            // Each item is appended at the position adapter.getAdapterItemCount() returns for that
                            // step, so the items keep the server's order.
                            adapter.addItem(item, adapter.getAdapterItemCount());
                        }
                        adapter.notifyDataSetChanged();

                        // A full page of 15 keeps load-more on. A short page, say 7 items, is
                        // taken as the end of the data and turns it off.
                        if (expressInfos.size() < pageSize) {
                            viewBinding.expressList.disableLoadmore();
                        } else {
                            viewBinding.expressList.enableLoadmore();
                        }
                    } else {
                        // An empty page stops further load-more calls and switches the empty view
                        // to the no-data text.
                        viewBinding.expressList.disableLoadmore();
                        showEmptyMessage(true);
                    }
                } else {
                    throw new Exception(MyExpressActivity.this.getString(R.string.error_message_service_response_format));
                }
            } catch (Exception e) {
                AppLogger.error("MyExpressActivity:", e.toString());
                // Parse errors, a missing code field and the format exception above all end up
                // here. They are logged and shown as a toast that starts with the fixed prefix.
                BaseApplication.showToastText("0x08A," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MyExpressActivity => getExpressInfoHandler", statusCode, throwable);
            // The check keeps pageIndex from going below zero when the first page, pageIndex 0,
            // fails.
            if (pageIndex > 0) {
                pageIndex--;
            }
            showEmptyMessage(true);
        }
    };

    @Override
    public void onClick(View view) {

    }
}
