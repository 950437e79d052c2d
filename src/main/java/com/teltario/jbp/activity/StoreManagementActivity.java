/*
 * Shows the user's stores as a list. initView puts the store passed in through the Intent as row
 * 0. loadData then requests details for each other store id the user has. storeDetailHandler
 * parses each reply and either replaces the row with the same store id or appends a new one. When
 * another screen returns a storeId, onActivityResult clears that row and fetches it again through
 * the same handler. The adapter holds storeList itself, so every change to it is followed by the
 * matching notify call.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.StoreListAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.StoreDetailInfo;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.StoreManagementBinding;

public class StoreManagementActivity extends BaseActivity<StoreManagementBinding> {

    @Override
    public StoreManagementBinding getBinding() {
        return StoreManagementBinding.inflate(getLayoutInflater());
    }

    public static final int STORE_REQUEST_CODE = 200;

    /** 门店管理列表 */
    UltimateRecyclerView recyclerView;
    /** 门店管理列表数据适配器 */
    private StoreListAdapter adapter;
    /** 门店列表 */
    private List<StoreDetailInfo> storeList = new ArrayList<>();

    @Override
    public void loadData() {


        // Needs initView to have run first, because the next step reads storeList.get(0). That
        // store's id is dropped from the id list so it is not requested twice. Each remaining id
        // gets its own detail request, and storeDetailHandler merges in the reply.
        List<String> storeIds = AppContext.getInstance2().getUserLocal().getStoreIDs();

        // 获取门店信息
        storeIds.remove(storeList.get(0).getStoreid());
        for (String storeId : storeIds) {
            StoreApi.getStoreDetail2(storeId,storeDetailHandler);
        }
    }

    @Override
    public void initView() {
         setTitle2(getString(R.string.activity_store_detail_title));

        recyclerView = viewBinding.storeList;
        // 从总界面接收数据
        Intent intent = getIntent();
        // The caller must put a Serializable StoreDetailInfo under "storeInfo"; it becomes row 0
        // without any network request.
        StoreDetailInfo storeInfo = (StoreDetailInfo) intent.getSerializableExtra("storeInfo");
        // 将第一个门店添加到界面
        storeList.add(storeInfo);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter =new StoreListAdapter(this,storeList);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Load-more is turned off because loadData requests every store up front.
        recyclerView.disableLoadmore();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent carries no storeId and is ignored.
        if (data == null){
            return;
        }
        String id = data.getStringExtra("storeId");
        for (int i = 0; i < storeList.size() ; i++){
            // Only the first row whose id matches is cleared and requested again; the reply then
            // replaces that row in place through storeDetailHandler's id match.
            if (storeList.get(i).getStoreid().equals(id)) {
                // 将对应的门店数据清空，刷新界面
               storeList.get(i).clearInfo();
               adapter.notifyItemChanged(i);
               StoreApi.getStoreDetail2(id,storeDetailHandler);
               break;
            }
        }

    }

    /* 获取门店信息的回调 */
    TextHttpResponseHandler storeDetailHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            String responseBodyS = stripBom(responseBody);
            try {
                JSONObject response = JSON.parseObject(responseBodyS);

                // 判断返回结果
                JSONArray statusArray = JSON.parseArray(response.getString("status"));

                // The status field is a JSON array; an empty array counts as a malformed reply and
                // ends in the catch block's toast.
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statusArray.getJSONObject(0);
                Integer statusCode2 = status.getInteger("code");
                String statusMsg = status.getString("msg");

                // Code 0 in the first status entry means success; any other code shows a failure
                // toast and leaves the list unchanged. A missing code fails on unboxing, and the
                // catch block handles that too.
                if (statusCode2 != 0) {
                    BaseApplication.showToastRes(R.string.activity_store_management_error);
                    return;
                }

                StoreDetailInfo info = JSON.parseObject(response.getString("content"), StoreDetailInfo.class);
                // 添加门店
                // 门店存在，刷新并更新数据
                int i;
                // Upsert by store id. For example, with rows A and B, a reply for B replaces row
                // 1. A reply for C leaves i at 2, the list size, so it is appended as row 2.
                for (i = 0; i < storeList.size(); i++) {
                    if (storeList.get(i).getStoreid().equals(info.getStoreid())) {
                        storeList.set(i, info);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                if (i == storeList.size()) {
                    // 门店不存在，添加新的门店
                    storeList.add(info);
                    adapter.notifyItemInserted(storeList.size()-1);
                }
            } catch (Exception e) {
                // Parse errors are logged and shown as a toast that starts with a fixed code.
                AppLogger.error("StoreManagementActivity:", e.toString());
                BaseApplication.showToastText("0x03A," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            // 记录日志
            ActivityErrorHandler.handleRequestFailure("StoreManagementActivity => getStoreDetailHandler", statusCode, error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
