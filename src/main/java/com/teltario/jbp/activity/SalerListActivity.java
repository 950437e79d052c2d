/*
 * Lists the current store's staff in an UltimateRecyclerView through a SalerListAdapter built over
 * salerItems. loadData clears the list and fetches when both a shop id and an actor are known. The
 * handler inserts each SalerInfo through the adapter and switches between the empty-state layout
 * and the list with its add icon. The add controls open SalerAddActivity with request code 100,
 * and a RESULT_OK result clears the list and fetches again. onRestart runs initView again.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.SalerListAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.SalerInfo;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivitySalerListBinding;

public class SalerListActivity extends BaseActivity<ActivitySalerListBinding> {

    String shopId;
    String actor;

    List<SalerInfo> salers;
    private SalerListAdapter salerAdapter;
    UltimateRecyclerView recyclerView;

    /**
     * This list is handed to the adapter. It is cleared before each fetch in loadData and
     * onActivityResult.
     */
    private List<SalerInfo> salerItems = new ArrayList<>();

    /**
     * The shop id is filled lazily from the current store id. If that is null, it stays null and
     * is looked up again on the next call.
     */
    private String getShopId(){
        if(shopId == null) {
            shopId = AppContext.getInstance2().getCurrentStoreId();

        }

        return shopId;

    }
    private void setupListeners(){
        viewBinding.addSalerIcon.setOnClickListener(this);
        viewBinding.addSalerText.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        salerItems.clear();
        actor =  AppContext.getInstance2().getUserLocal().getActor();

        // No fetch happens without both a shop id and an actor, so the list stays empty.
        if(getShopId() != null && actor != null){
            getSalerListInvoke();
        }
    }

    public void openAddSaler(){

        Intent intent = new Intent(this, SalerAddActivity.class);
        intent.putExtra("shopId", getShopId());
        // Request code 100 is what onActivityResult checks to decide when to reload.
        startActivityForResult(intent, 100);
    }

    public void getSalerListInvoke(){

        StoreApi.getStoreStaff(getShopId(), salerListHandler);
    }



    @Override
    public ActivitySalerListBinding getBinding() {
        return ActivitySalerListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        setupListeners();
        recyclerView = viewBinding.salerList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        salerAdapter = new SalerListAdapter(this,this,  salerItems, viewBinding.noSalerLayout, recyclerView, viewBinding.addSalerIcon);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(salerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {


                salerItems.clear();
                // The empty-state layout is hidden while the reload is running.
                viewBinding.noSalerLayout.setVisibility(View.INVISIBLE);
                getSalerListInvoke();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v){

        int id = v.getId();

        if (id == R.id.activity_saler_list_tv_add_saler || id == R.id.activity_saler_list_iv_add_saler) {
            openAddSaler();
        }

    }

    private final TextHttpResponseHandler salerListHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int responseCode, Header[] headers, String response) {
            String json = stripBom(response);

            try{
                JSONObject job = JSON.parseObject(json);

                JSONArray statusJsonArray = JSON.parseArray(job.getString("status"));

                if(statusJsonArray.size()==0){
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusJsonObj = statusJsonArray.getJSONObject(0);


                Integer result = statusJsonObj.getInteger("code");

                if(result!=0){
                    String message =statusJsonObj.getString("msg");
                    ActivityErrorHandler.salerListActivity = SalerListActivity.this;
                    ActivityErrorHandler.showError(SalerListActivity.this,result, message, "SalerListActivity", "getSalerListInvoke");
                    // On an error code the empty state is shown only when nothing has been loaded
                    // yet; an existing list stays visible.
                    if(salerItems == null || salerItems.size() == 0){
                        viewBinding.noSalerLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        viewBinding.addSalerIcon.setVisibility(View.INVISIBLE);
                    }
                } else {

                    String contentJsonStr = job.getString("content");

                    JSONArray contentJsonArray = JSON.parseArray(contentJsonStr);

                    salers = JSON.parseArray(contentJsonStr, SalerInfo.class);

                    for(SalerInfo salerInfo : salers){

                        // Each saler's id is overwritten with the shop id.
                        salerInfo.setId(getShopId());
                        // Inserting at the current item count appends the salers in server order.
                        salerAdapter.insertSaler(salerInfo, salerAdapter.getAdapterItemCount());
                    }

                    // An empty result shows the empty-state layout and hides both the list and the
                    // add icon.
                    if(salerItems.size() == 0){
                        viewBinding.noSalerLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        viewBinding.addSalerIcon.setVisibility(View.INVISIBLE);

                    } else {
                        viewBinding.noSalerLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        viewBinding.addSalerIcon.setVisibility(View.VISIBLE);
                    }



                    salerAdapter.notifyDataSetChanged();


                }

                // This runs after both branches, so loaded items keep the list and add icon
                // visible even after an error.
                if(salerItems != null && salerItems.size() != 0){
                    viewBinding.noSalerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    viewBinding.addSalerIcon.setVisibility(View.VISIBLE);
                }

            }
            catch(Exception e){
                AppLogger.error("SalerListActivity:",e.toString());
                BaseApplication.showToastText("0x019," + e.getMessage());
            }

        }


        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("SalerListActivity => getSalerListHandler",statusCode, throwable);
        }

    };

    @Override
    public void onRestart() {
        super.onRestart();
        // initView is run again on restart: the listeners are re-attached and a new adapter is
        // built over the same salerItems.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
