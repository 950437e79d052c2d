/*
 * Shows a paged list of QssPaperInfo items and opens one in QssPaperActivity once its URL has been
 * fetched. Each page request sends offset pageIndex times pageSize with limit pageSize; for
 * example, pageIndex 2 with pageSize 10 asks for offset 20. listHandler clears the list on page 0,
 * appends each result through the adapter, and turns load-more on only when a full page comes
 * back. loadQssPaperUrl shows a loading dialog, and urlHandler starts the viewer with the returned
 * URL.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.QssPaperAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.QssPaperInfo;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.QssListBinding;

public class QssListActivity extends BaseActivity<QssListBinding> {
    private UltimateRecyclerView recyclerView;
    private QssPaperAdapter adapter;
    /**
     * This same list is given to the adapter in initView, so clearing it here clears what the
     * adapter shows.
     */
    private List<QssPaperInfo> papers = new ArrayList<QssPaperInfo>();
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * The empty view shows a loading message while a request is pending and a no-data message
     * after any response, so an empty list never stays on the loading text.
     */
    private void showEmptyMessage(UltimateRecyclerView listView, boolean isEmpty) {
        TextView emptyView = (TextView) listView.getEmptyView().findViewById(R.id.scan_tv_message);
        if (isEmpty) {
            emptyView.setText(getString(R.string.urv_no_data_message));
        } else {
            emptyView.setText(getString(R.string.urv_loading_message));
        }
    }

    private void getQssListInvoke() {
        showEmptyMessage(recyclerView, false);
        // The offset comes from the current page. For example, pageIndex 3 with pageSize 10 asks
        // for 10 items starting at offset 30.
        StoreApi.getQssList(pageIndex * pageSize, pageSize, listHandler);
    }

    @Override
    public void loadData() {
        getQssListInvoke();
    }

    @Override
    public QssListBinding getBinding() {
        return QssListBinding.inflate(getLayoutInflater());
    }

    public void loadQssPaperUrl(String url) {
        showLoadingDialog(getString(R.string.load));
        StoreApi.getQssUrlById(url, urlHandler);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.qss_list_title_label));
        recyclerView = viewBinding.listView;
        // Starting at page 0 makes the first response replace the list instead of appending to it.
        pageIndex = 0;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new QssPaperAdapter(this, papers);
        recyclerView.setLayoutManager(layoutManager);
        // Called before any data loads and called again in listHandler when a page is short; enableLoadmore is
        // called there when a page is full.
        recyclerView.disableLoadmore();
        recyclerView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // The page is advanced before the request, and onFailure rolls it back, so a
                // failed page is asked for again on the next load-more.
                pageIndex++;
                getQssListInvoke();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * get qss list handler
     */
    TextHttpResponseHandler listHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int httpCode, Header[] headers, String s) {
            // Switched to the no-data text before parsing, so it also shows when parsing fails.
            showEmptyMessage(recyclerView, true);
            String jsonString = stripBom(s);
            try {
                JSONObject parsedJS = JSON.parseObject(jsonString);
                String status = parsedJS.getString("status");
                JSONArray statusResp = JSON.parseArray(status);
                if (statusResp.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObj = statusResp.getJSONObject(0);
                Integer code = statusObj.getInteger("code");
                if (code != 0) {
                    String errorMessage = statusObj.getString("msg");
                    ActivityErrorHandler.qssListActivity = QssListActivity.this;
                    ActivityErrorHandler.showError(
                            ActivityErrorHandler.qssListActivity,
                            code,
                            errorMessage,
                            "QssListActivity",
                            "getQssListHandler");

                    return;
                }
                String content = parsedJS.getString("content");
                // This local list shadows the field. The field is reached through
                // QssListActivity.this.
                List<QssPaperInfo> papers = JSON.parseArray(content, QssPaperInfo.class);
                if (pageIndex == 0) {
                    QssListActivity.this.papers.clear();
                }
                for (QssPaperInfo paper : papers) {
                    // Each paper is inserted at the adapter's current item count, which appends it
                    // after the pages already loaded.
                    adapter.insertPaper(paper, adapter.getAdapterItemCount());
                }
                adapter.notifyDataSetChanged();
                // A full page means more may follow. For example, 10 items with pageSize 10 turns
                // load-more on, while 7 items turns it off.
                if (papers.size() == pageSize) {
                    recyclerView.enableLoadmore();
                } else {
                    recyclerView.disableLoadmore();
                }
            } catch (Exception jEx) {
                AppLogger.error("QssListActivity:", jEx.toString());
                BaseApplication.showToastText("0x02F," + jEx.getMessage());
            }
        }

        @Override
        public void onFailure(int httpCode, Header[] headers, String s, Throwable m) {
            ActivityErrorHandler.handleRequestFailure("QssListActivity => getQssListHandler", httpCode, m);
            // Rolls back the page that loadMore advanced, for example from 3 to 2, and never goes
            // below 0.
            if (pageIndex > 0) {
                pageIndex--;
            }
            showEmptyMessage(recyclerView, true);
        }
    };

    /**
     * get qss paper url handler
     */
    TextHttpResponseHandler urlHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int httpCode, Header[] headers, String s) {
            // The loading dialog from loadQssPaperUrl is closed before parsing, so it also closes
            // when the response is an error.
            dismissLoadingDialog();
            String jsonString = stripBom(s);
            try {
                JSONObject parsedJS = JSON.parseObject(jsonString);
                String status = parsedJS.getString("status");
                JSONArray statusResp = JSON.parseArray(status);
                if (statusResp.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObj = statusResp.getJSONObject(0);
                Integer code = statusObj.getInteger("code");
                if (code != 0) {
                    String errorMessage = statusObj.getString("msg");
                    ActivityErrorHandler.qssListActivity = QssListActivity.this;
                    ActivityErrorHandler.showError(
                            ActivityErrorHandler.qssListActivity,
                            code,
                            errorMessage,
                            "QssListActivity",
                            "getQssPaperUrlHandler");

                    return;
                }
                JSONObject content = parsedJS.getJSONObject("content");
                String url = content.getString("url");
                Intent intent = new Intent(QssListActivity.this, QssPaperActivity.class);
                intent.putExtra("url", url);
                QssListActivity.this.startActivity(intent);
            } catch (Exception jEx) {
                AppLogger.error("QssListActivity:", jEx.toString());
                BaseApplication.showToastText("0x026," + jEx.getMessage());
            }
        }

        @Override
        public void onFailure(int httpCode, Header[] headers, String s, Throwable m) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("QssListActivity => getQssPaperUrlHandler", httpCode, m);
        }
    };
}
