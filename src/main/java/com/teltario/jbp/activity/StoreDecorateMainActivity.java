/*
 * Shows the current store's decoration orders as a list of rows and lets the user apply for a new
 * one or open a started order. initView requests the list through StoreApi, and
 * decorateListHandler rebuilds the rows from the JSON reply. Each row gets a generated view id
 * that viewIdToDecorateId maps to its order id, which onClick uses to open the finish screen.
 * Either child screen can return "updateDecorateList" to trigger a reload.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.StoreDecorateMainBinding;

public class StoreDecorateMainActivity extends BaseActivity<StoreDecorateMainBinding> {

    /**
     * Request codes passed to startActivityForResult; onActivityResult does not check them.
     */
    private static final int REQUEST_APPLY = 800;
    private static final int REQUEST_FINISH = 801;

    private String userId;
    private StoreDecorateMainActivity context;

    /**
     * Maps each row's generated view id to its order id; it is cleared and refilled on every
     * successful reload, so it only holds rows currently on screen.
     */
    private Map<Integer, String> viewIdToDecorateId = new HashMap<Integer, String>();

    /**
     * Expects an object whose "status" array has a first entry with "code" and "msg", plus a
     * "content" array of orders; an empty status array is treated as a malformed reply.
     */
    private final TextHttpResponseHandler decorateListHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            content = stripBom(content);
            try {
                JSONObject contentObj = JSON.parseObject(content);
                JSONArray status = JSON.parseArray(contentObj.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject obj = status.getJSONObject(0);
                Integer errorCode = obj.getInteger("code");

                if (errorCode != 0) {
                    String errorMessage = obj.getString("msg");
                    // Stores this activity in ActivityErrorHandler's static field inside the
                    // call's argument list before showing the server error.
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDecorateMainActivity = context, errorCode, errorMessage, "StoreDecorateMainActivity", "getDecorateListInvoke");
                } else {
                    JSONArray contentArray = JSON.parseArray(contentObj.getString("content"));
                    LinearLayout ll_decorate_list_container = (LinearLayout) findViewById(R.id.ll_decorate_list_container);
                    // Clearing the rows and the map before rebuilding keeps repeated reloads from
                    // duplicating rows or leaving ids for removed rows.
                    ll_decorate_list_container.removeAllViews();
                    viewIdToDecorateId.clear();
                    String status_pending = getString(R.string.activity_store_decorate_main_status_pending);
                    String status_started = getString(R.string.activity_store_decorate_main_status_started);
                    for (int i = 0; i < contentArray.size(); i++) {
                        //装修单ID
                        String id = ((JSONObject)contentArray.get(i)).getString("id");
                        //装修类型
                        String type = ((JSONObject)contentArray.get(i)).getString("type");
                        //装修费用
                        String cost = ((JSONObject)contentArray.get(i)).getString("reply_amount_money");
                        //报价时间
                        String reply_time = ((JSONObject)contentArray.get(i)).getString("reply_time_formatted");
                        //装修单当前状态
                        String sta = ((JSONObject)contentArray.get(i)).getString("status");

                        ViewGroup itemView;
                        // The status text is compared with localized strings, so the layout
                        // depends on the server sending text matching the current locale; any
                        // other value gets the generic layout.
                        if (sta.equals(status_pending)) {
                            itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.decorate_item_pending, null);
                        } else if (sta.equals(status_started)){
                            itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.decorate_item_started, null);
                        } else {
                            itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.decorate_item_other, null);
                        }
                        // Rows are inflated without a parent, so they have no id of their own; a
                        // unique generated id, for example 7 mapped to order "42", lets onClick
                        // find the order.
                        int itemViewId = View.generateViewId();
                        itemView.setId(itemViewId);
                        viewIdToDecorateId.put(itemViewId, id);
                        ((TextView)itemView.findViewById(R.id.decorate_item_date)).setText(reply_time);
                        ((TextView)itemView.findViewById(R.id.decorate_item_type)).setText(getString(R.string.activity_store_decorate_main_type) + type);
                        ((TextView)itemView.findViewById(R.id.decorate_item_money)).setText(String.format(getString(R.string.activity_store_decorate_main_money), cost));
                        ((TextView)itemView.findViewById(R.id.decorate_item_status)).setText(sta);
                        // Only started orders are clickable; pending and other rows have no
                        // listener.
                        if (sta.equals(status_started)) {
                            itemView.setOnClickListener(context);
                        }
                        ll_decorate_list_container.addView(itemView);
                    }
                }
            } catch (Exception e) {
                // Any parse or cast failure in the reply, including a missing "code" that fails to
                // unbox, ends here as a toast with a fixed prefix and the exception message.
                BaseApplication.showToastText("0x051," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("StoreDecorateMainActivity => getDecorateListHandler",statusCode, throwable);
        }
    };

    private void bindClickListeners(){
        viewBinding.apply.setOnClickListener(this);
    }

    public void startDecorateApply() {
        Intent intent = new Intent(this, StoreDecorateApplyActivity.class);
        startActivityForResult(intent, REQUEST_APPLY);
    }

    @Override
    public StoreDecorateMainBinding getBinding() {
        return StoreDecorateMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {

    }
    public void getDecorateListInvoke(){
        // The handler runs on success or failure of this request; userId is the store id read in
        // onCreate.
        StoreApi.getModelingList(this.userId, this.decorateListHandler);
    }
    @Override
    public void initView() {
        //标题
        super.setTitle2(getString(R.string.activity_store_decorate_title));

        bindClickListeners();
        getDecorateListInvoke();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a returned Intent whose "updateDecorateList" extra is true reloads the list;
        // canceling without data does nothing.
        if (data != null) {
            if (data.getBooleanExtra("updateDecorateList", false)) {
                getDecorateListInvoke();
            }
        }
    }
    @Override
    public void onClick(View paramView) {
        int viewId = paramView.getId();
        // Views not in the map, such as the apply button, return null here and fall through to the
        // id check below.
        String decorateId = viewIdToDecorateId.get(viewId);
        if (!StringUtils.isEmpty(decorateId)) {
            Intent i = new Intent(this, StoreDecorateFinishActivity.class);
            i.putExtra("decorateId", decorateId);
            // The order id travels as the "decorateId" extra.
            startActivityForResult(i, REQUEST_FINISH);
        } else if (viewId == R.id.tv_apply) {
            startDecorateApply();
        }
    }
    @Override
    protected void onCreate(Bundle paramBundle) {
        // userId and context are set before super.onCreate, so they are already assigned for
        // anything that call runs, such as initView's list request.
        this.userId = AppContext.getInstance2().getCurrentStoreId();
        this.context = this;
        super.onCreate(paramBundle);
    }
}
