package com.teltario.jbp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.MessageTypeInfo;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.MessageMainBinding;
import app.databinding.MessageTypeItemBinding;

/**
 * Message center: the message types from the server, each with its unread count, icon and latest
 * title. The first four types fill the fixed slots (activity, event, level, score); any further
 * type is added as a message_type_item row to ll_main. Tapping a type opens MessageActivity with
 * the "typeId" and "typeName" extras. Reached from the home tile, the newcomer task and a push
 * notification.
 */
public class MessageMainActivity extends BaseActivity<MessageMainBinding> {

    /**
     * Each load replaces this list. onClick searches it by view id, so it must be the list whose
     * view ids were assigned last.
     */
    List<MessageTypeInfo> messageTypes = new ArrayList<>();
    private final TextHttpResponseHandler messageTypeListHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MessageMainActivity => getMessageTypeListHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            String jsonContent = stripBom(responseBody);
            try {
                JSONObject jsonObject = JSON.parseObject(jsonContent);
                // A reply without "code" unboxes null in the check below. The exception lands in
                // the catch and shows the 0x01A toast.
                Integer statusCode2 = jsonObject.getInteger("code");
                // Success is a top-level code of 200 here, with no status array.
                if (statusCode2 == 200) {
                    List<MessageTypeInfo> types = JSON.parseArray(jsonObject.getString("content"), MessageTypeInfo.class);
                    // Missing content becomes an empty list, so all four fixed slots are hidden
                    // and no row is added.
                    showMessageTypes(types != null ? types : new ArrayList<MessageTypeInfo>());
                } else {
                    String errorMessage = jsonObject.getString("msg");
                    // The activity is stored in ActivityErrorHandler before showError runs. The
                    // method name passed must stay a public method of this class, so renaming
                    // getMessageTypeListInvoke means changing this string too.
                    ActivityErrorHandler.showError(ActivityErrorHandler.messageMainActivity = MessageMainActivity.this, statusCode2, errorMessage, "MessageMainActivity", "getMessageTypeListInvoke");
                }
            } catch (Exception ex) {
                AppLogger.error("MessageMainActivity:", ex.toString());
                BaseApplication.showToastText("0x01A," + ex.getMessage());
            }
        }
    };

    private final TextHttpResponseHandler markAllReadHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            // Dismissed on every path, so the dialog opened by markAllMessagesReadInvoke closes
            // even on failure.
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("MessageMainActivity => markAllMessagesReadHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            // Dismissed before parsing, so a malformed reply still closes the dialog.
            dismissLoadingDialog();
            String jsonContent = stripBom(responseBody);
            try {
                JSONObject jsonObject = JSON.parseObject(jsonContent);
                Integer statusCode2 = jsonObject.getInteger("code");
                if (statusCode2 == 200) {
                    // Reloads the types so every unread count shows the new state.
                    getMessageTypeListInvoke();
                } else {
                    String errorMessage = jsonObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.messageMainActivity = MessageMainActivity.this, statusCode2, errorMessage, "MessageMainActivity", "markAllMessagesReadInvoke");
                }
            } catch (Exception ex) {
                AppLogger.error("MessageMainActivity:", ex.toString());
                BaseApplication.showToastText("0x023," + ex.getMessage());
            }
        }
    };

    /**
     * Fills the fixed slots in the order activity, event, level, score, then adds one row per
     * remaining type. A slot with no type is hidden. Each type keeps the id of the view that opens
     * it, so onClick can find it.
     */
    private void showMessageTypes(List<MessageTypeInfo> types) {
        messageTypes = types;
        // These five arrays are index-aligned: slot i uses containers[i], icons[i], titles[i],
        // unreadCounts[i] and defaultTitles[i]. A new slot needs an entry in all five.
        LinearLayout[] containers = {viewBinding.actContainer, viewBinding.eventContainer, viewBinding.levelContainer, viewBinding.scoreContainer};
        SimpleDraweeView[] icons = {viewBinding.icon1, viewBinding.icon2, viewBinding.icon3, viewBinding.icon4};
        TextView[] titles = {viewBinding.title1, viewBinding.title2, viewBinding.title3, viewBinding.title4};
        TextView[] unreadCounts = {viewBinding.unreadCount1, viewBinding.unreadCount2, viewBinding.unreadCount3, viewBinding.unreadCount4};
        int[] defaultTitles = {R.string.activity_message_main_type_activity, R.string.activity_message_main_type_event,
                R.string.activity_message_main_type_grade, R.string.activity_message_main_type_score};

        for (int i = 0; i < containers.length; i++) {
            // With fewer than four types the trailing slots hide. For example, 2 types show
            // activity and event and hide level and score.
            if (i >= types.size()) {
                containers[i].setVisibility(View.GONE);
                continue;
            }
            MessageTypeInfo type = types.get(i);
            containers[i].setVisibility(View.VISIBLE);
            containers[i].setOnClickListener(this);
            // onClick matches on this id, so each fixed slot opens the type currently shown in it.
            type.setViewId(containers[i].getId());
            titles[i].setText(TextUtils.isEmpty(type.getTypeName()) ? getString(defaultTitles[i]) : type.getTypeName());
            // With no link the icon is left as it is, so the slot keeps its current image.
            if (!TextUtils.isEmpty(type.getImgLink())) {
                icons[i].setImageURI(type.getImgLink());
            }
            showUnreadCount(unreadCounts[i], type.getCount());
        }

        // Rows from an earlier load are dropped so a reload does not add them twice.
        viewBinding.mainLayout.removeAllViews();
        // Rows start after the fixed slots. For example, 6 types give rows for indexes 4 and 5.
        for (int i = containers.length; i < types.size(); i++) {
            MessageTypeInfo type = types.get(i);
            // Inflated with the parent for its layout params but not attached; addView below
            // attaches it.
            MessageTypeItemBinding item = MessageTypeItemBinding.inflate(getLayoutInflater(), viewBinding.mainLayout, false);
            // A generated id cannot equal another generated id or the fixed containers' ids, so
            // onClick finds exactly one type.
            int viewId = View.generateViewId();
            type.setViewId(viewId);
            item.getRoot().setId(viewId);
            item.getRoot().setOnClickListener(this);
            item.tvTitle.setText(type.getTypeName());
            item.tvLatestTitle.setText(type.getLatestTitle());
            item.tvLatestDate.setText(type.getLatestTime());
            if (!TextUtils.isEmpty(type.getImgLink())) {
                item.sdvIcon.setImageURI(type.getImgLink());
            }
            showUnreadCount(item.tvUnreadCount, type.getCount());
            // The notice icon shows and hides together with the unread count.
            item.ivNotice.setVisibility(item.tvUnreadCount.getVisibility());
            viewBinding.mainLayout.addView(item.getRoot());
        }
    }

    /**
     * An empty count or "0" hides the count; any other value is shown as given.
     */
    private void showUnreadCount(TextView countView, String count) {
        // The count is compared as text, so "00" or " 0" is still shown.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setText(count);
            countView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MessageMainBinding getBinding() {
        return MessageMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {
        getMessageTypeListInvoke();
    }

    public void getMessageTypeListInvoke() {
        StoreApi.getMessageTypeList(messageTypeListHandler);
    }

    public void markAllMessagesReadInvoke() {
        // Both markAllReadHandler callbacks close this dialog.
        showLoadingDialog(getString(R.string.load));
        StoreApi.markAllMessagesRead(markAllReadHandler);
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_message_main_title));

        // The nav bar's text button marks every message read.
        TextView allReadButton = findViewById(R.id.tv_button);
        allReadButton.setText(getString(R.string.activity_message_main_all_read));
        allReadButton.setVisibility(View.VISIBLE);
        allReadButton.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from a message list, the unread counts may have changed.
        getMessageTypeListInvoke();
    }

    @Override
    public void onClick(View view) {
        // Checked before the type search, so the nav button never opens a message list.
        if (view.getId() == R.id.tv_button) {
            markAllMessagesReadInvoke();
            return;
        }
        for (MessageTypeInfo type : messageTypes) {
            if (type.getViewId() == view.getId()) {
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("typeId", type.getTypeId());
                intent.putExtra("typeName", type.getTypeName());
                startActivity(intent);
                // Only the first type whose view id matches is opened.
                break;
            }
        }
    }
}
