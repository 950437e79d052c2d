/*
 * Shows one message type's messages as a paged list, with the type id and title taken from the
 * launching intent. initView builds the adapter and list and resets the page to 0, and loadData
 * requests the first page. Each load-more call bumps the page before requesting the next slice.
 * The response handler appends rows and enables load-more only after a full page, and a request
 * failure steps the page back so the same slice is asked for again.
 */
package com.teltario.jbp.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.MessageAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.MessageInfo;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityMessageBinding;

public class MessageActivity extends BaseActivity<ActivityMessageBinding> {

    String typeId;
    /**
     * Holds only the last page parsed by the handler; the full list lives in messages and the
     * adapter.
     */
    List<MessageInfo> fetchedMessages;
    /**
     * Zero-based page; the request offset is page times pageSize, so page 2 asks for offset 30.
     */
    int page = 0;
    /**
     * Also the full-page test: only a response of exactly 15 rows enables load-more.
     */
    int pageSize = 15;
    List<MessageInfo> messages = new ArrayList<>();
    MessageAdapter messageAdapter;
    UltimateRecyclerView messageRecyclerView;
    private final TextHttpResponseHandler noticeListHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MessageActivity => getNoticeListHandler", statusCode, error);
            // Undoes the increment made by load-more; the check keeps the first page from going
            // below 0.
            if (MessageActivity.this.page > 0) {
                MessageActivity.this.page--;
            }
            showEmptyMessage(true);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            String jsonContent = stripBom(responseBody);
            // Runs before parsing, so the empty view shows the no-data text whatever the response
            // holds.
            showEmptyMessage(true);

            try {
                JSONObject jsonObject = JSON.parseObject(jsonContent);
                Integer statusCode2 = jsonObject.getInteger("code");
                // Success here is a top-level code of 200; a missing code unboxes null and throws
                // into the catch block.
                if (statusCode2 == 200) {
                    String content = jsonObject.getString("content");
                    // The parse yields null when content is absent.
                    MessageActivity.this.fetchedMessages = JSON.parseArray(content, MessageInfo.class);
                    if (MessageActivity.this.fetchedMessages != null) {
                        for (MessageInfo message : MessageActivity.this.fetchedMessages) {
                            MessageActivity.this.messageAdapter.insertItem(message, MessageActivity.this.messageAdapter.getAdapterItemCount());
                        }
                        MessageActivity.this.messageAdapter.notifyDataSetChanged();
                        // A page of exactly pageSize rows enables load-more; a shorter or empty
                        // page disables it.
                        if (MessageActivity.this.fetchedMessages.size() == MessageActivity.this.pageSize) {
                            MessageActivity.this.messageRecyclerView.enableLoadmore();
                        } else {
                            MessageActivity.this.messageRecyclerView.disableLoadmore();
                        }
                    }
                } else {
                    String errorMessage = jsonObject.getString("msg");
                    // Stores this activity in ActivityErrorHandler's static field and passes the
                    // same reference as the first argument.
                    ActivityErrorHandler.showError(ActivityErrorHandler.messageActivity = MessageActivity.this, statusCode2, errorMessage, "MessageActivity", "getNoticeListInvoke");
                }
            } catch (Exception ex) {
                AppLogger.error("MessageActivity:", ex.toString());
                BaseApplication.showToastText("0x00B," + ex.getMessage());
            }
        }
    };

    /**
     * true sets the empty view's text to the no-data string and false sets it to the loading
     * string; the text view is looked up inside the recycler view's empty view on each call.
     */
    private void showEmptyMessage(boolean isEmpty) {
        TextView tvEmpty = ((TextView) messageRecyclerView.getEmptyView().findViewById(R.id.tv_empty_message));
        if (isEmpty) {
            tvEmpty.setText(getString(R.string.urv_no_data_message));
        } else {
            tvEmpty.setText(getString(R.string.urv_loading_message));
        }
    }

    @Override
    public ActivityMessageBinding getBinding() {
        return ActivityMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {
        getNoticeListInvoke();
    }

    public void getNoticeListInvoke() {
        // For page 1, this sends offset "15" and limit "15" together with the type id.
        StoreApi.getMessageListByType(String.valueOf(page * pageSize), String.valueOf(pageSize), typeId, noticeListHandler);
    }

    @Override
    public void initView() {
        messageRecyclerView = viewBinding.urvMessageList;

        page = 0;
        messages.clear();

        // The type name read next also becomes the screen title and is handed to the adapter.
        typeId = getIntent().getStringExtra("typeId");
        String typeName = getIntent().getStringExtra("typeName");

        setTitleAndNavColor(typeName, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        messageAdapter = new MessageAdapter(this, this, typeName, messages);
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        // Load-more starts off and is turned on only after a full page arrives.
        messageRecyclerView.disableLoadmore();
        messageRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));

        messageRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Advances before the request; a failed load rolls it back in onFailure.
                MessageActivity.this.page++;
                getNoticeListInvoke();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }
}
