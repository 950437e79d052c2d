/*
 * Shows a store's material records in two switchable tabs, unconfirmed and confirmed. Each tab has
 * its own recycler view, item list, adapter and page counter. initView wires both lists and resets
 * their counters to zero, and loadData or refreshLists then requests the first page of each. Each
 * response handler appends its rows and turns load-more on only when a full page came back.
 * Scrolling to the end of a list recomputes that list's page from its row count and requests the
 * next slice, while tab clicks flip a single flag that decides which list and underline are
 * visible.
 */
package com.teltario.jbp.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.MaterialAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.MaterialInfo;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.MaterialConfirmBinding;

public class MaterialConfirmActivity extends BaseActivity<MaterialConfirmBinding> {

    /**
     * Serves both as the request limit and as the test for whether more rows may exist: a response
     * of exactly 15 rows enables load-more, and anything shorter disables it.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * Set in initView from the current store id and sent as the first argument of both list
     * requests.
     */
    private String userId;
    /**
     * True means the unconfirmed tab is showing; the tab methods change it only when actually
     * switching, then redraw through updateTabViews.
     */
    private boolean unconfirmedTabSelected = true;

    private UltimateRecyclerView confirmedRecyclerView;
    private List<MaterialInfo> confirmedList = new ArrayList<>();
    private MaterialAdapter confirmedAdapter;
    /**
     * Starts at -1, but initView and refreshLists set it to 0 before their requests; the request
     * offset is this value times PAGE_SIZE, so page 2 asks for offset 30.
     */
    private int confirmedPage = -1;
    private boolean confirmedHasMore = true;

    private UltimateRecyclerView unconfirmedRecyclerView;
    private List<MaterialInfo> unconfirmedList = new ArrayList<>();
    private MaterialAdapter unconfirmedAdapter;
    /**
     * Same role for the unconfirmed list; initView and refreshLists also reset it to 0.
     */
    private int unconfirmedPage = -1;
    private boolean unconfirmedHasMore = true;

    /**
     * Receives unconfirmed-list pages and closes the loading dialog opened by loadData, on failure
     * as well as on success.
     */
    private final TextHttpResponseHandler unconfirmedHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("MaterialConfirmActivity => getUnconfirmedMaterialHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            dismissLoadingDialog();
            String jsonContent = stripBom(responseBody);
            List<MaterialInfo> result;
            try {
                JSONObject jsonObject = JSON.parseObject(jsonContent);
                // The response carries a status array whose first entry holds the result code; an
                // empty array is treated as a format error and ends in the catch block below.
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer statusCode2 = statusObject.getInteger("code");
                // Success is code 0; a missing code unboxes null and throws, which the catch block
                // turns into a toast.
                if (statusCode2 == 0) {
                    result = JSON.parseArray(jsonObject.getString("content"), MaterialInfo.class);
                    if (result != null) {
                        for (MaterialInfo material : result) {
                            // Each row is inserted at the adapter's current end, so later pages
                            // append after earlier ones rather than replacing them.
                            unconfirmedAdapter.insertItem(material, unconfirmedAdapter.getAdapterItemCount());
                        }
                        unconfirmedAdapter.notifyDataSetChanged();
                        // A page of exactly 15 rows enables load-more; a shorter or empty page
                        // disables it; a null content array leaves load-more as it was.
                        if (result.size() == PAGE_SIZE) {
                            unconfirmedRecyclerView.enableLoadmore();
                        } else {
                            unconfirmedRecyclerView.disableLoadmore();
                        }
                    }
                } else {
                    String msg = statusObject.getString("msg");
                    // The assignment stores this activity in ActivityErrorHandler's static field
                    // and passes the same reference as the first argument.
                    ActivityErrorHandler.showError(ActivityErrorHandler.materialConfirmActivity = MaterialConfirmActivity.this, statusCode2, msg, "MaterialConfirmActivity", "getUnconfirmedMaterialListInvoke");
                }
            } catch (Exception ex) {
                AppLogger.error("MaterialConfirmActivity:", ex.toString());
                // The toast prefix differs from the confirmed handler's, so failures from the two
                // lists can be told apart.
                BaseApplication.showToastText("0x04E," + ex.getMessage());
            }
        }
    };

    /**
     * Mirrors unconfirmedHandler for the confirmed list, with its own adapter, recycler view and
     * toast prefix, but it does not touch the loading dialog.
     */
    private final TextHttpResponseHandler confirmedHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MaterialConfirmActivity => getConfirmedMaterialHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            String jsonContent = stripBom(responseBody);
            List<MaterialInfo> result;
            try {
                JSONObject jsonObject = JSON.parseObject(jsonContent);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer statusCode2 = statusObject.getInteger("code");
                if (statusCode2 == 0) {
                    result = JSON.parseArray(jsonObject.getString("content"), MaterialInfo.class);
                    if (result != null) {
                        for (MaterialInfo material : result) {
                            confirmedAdapter.insertItem(material, confirmedAdapter.getAdapterItemCount());
                        }
                        confirmedAdapter.notifyDataSetChanged();
                        if (result.size() == PAGE_SIZE) {
                            confirmedRecyclerView.enableLoadmore();
                        } else {
                            confirmedRecyclerView.disableLoadmore();
                        }
                    }
                } else {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.materialConfirmActivity = MaterialConfirmActivity.this, statusCode2, msg, "MaterialConfirmActivity", "getConfirmedMaterialListInvoke");
                }
            } catch (Exception ex) {
                AppLogger.error("MaterialConfirmActivity:", ex.toString());
                BaseApplication.showToastText("0x04F," + ex.getMessage());
            }
        }
    };

    /**
     * Does nothing when the confirmed tab is already showing, so repeated clicks cause no redraw.
     */
    private void showConfirmedTab() {
        if (unconfirmedTabSelected) {
            unconfirmedTabSelected = false;
            updateTabViews();
        }
    }

    /**
     * Routes clicks on both tab containers to this activity's onClick.
     */
    private void bindTabClicks() {
        this.viewBinding.confirmedContainer.setOnClickListener(this);
        this.viewBinding.unconfirmedContainer.setOnClickListener(this);
    }

    private void showUnconfirmedTab() {
        if (!unconfirmedTabSelected) {
            unconfirmedTabSelected = true;
            updateTabViews();
        }
    }

    /**
     * Applies unconfirmedTabSelected to all six views at once: the chosen tab gets its underline,
     * its visible list and black text, while the other tab's underline and list are hidden and its
     * text is dimmed.
     */
    private void updateTabViews() {
        if (unconfirmedTabSelected) {
            this.viewBinding.unconfirmedUnderline.setVisibility(View.VISIBLE);
            unconfirmedRecyclerView.setVisibility(View.VISIBLE);
            this.viewBinding.confirmedUnderline.setVisibility(View.GONE);
            confirmedRecyclerView.setVisibility(View.GONE);
            this.viewBinding.unconfirmedTab.setTextColor(ContextCompat.getColor(this, R.color.black));
            this.viewBinding.confirmedTab.setTextColor(ContextCompat.getColor(this, R.color.text_material_semitransparent));
        } else {
            this.viewBinding.unconfirmedUnderline.setVisibility(View.GONE);
            unconfirmedRecyclerView.setVisibility(View.GONE);
            this.viewBinding.confirmedUnderline.setVisibility(View.VISIBLE);
            confirmedRecyclerView.setVisibility(View.VISIBLE);
            this.viewBinding.unconfirmedTab.setTextColor(ContextCompat.getColor(this, R.color.text_material_semitransparent));
            this.viewBinding.confirmedTab.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * Shows the loading dialog, then fires both requests without waiting for either, using
     * whatever page counters are current.
     */
    @Override
    public void loadData() {
        showLoadingDialog(getString(R.string.load));
        getUnconfirmedMaterialListInvoke();
        getConfirmedMaterialListInvoke();
    }

    @Override
    public MaterialConfirmBinding getBinding() {
        return MaterialConfirmBinding.inflate(getLayoutInflater());
    }

    /**
     * Restarts both lists from page 0: scrolls to the top, empties both adapters, then requests
     * offset 0 for each; unlike loadData, it shows no loading dialog.
     */
    public void refreshLists() {
        confirmedPage = 0;
        unconfirmedPage = 0;
        unconfirmedRecyclerView.scrollVerticallyToPosition(0);
        confirmedRecyclerView.scrollVerticallyToPosition(0);
        unconfirmedAdapter.clearItems();
        confirmedAdapter.clearItems();
        getUnconfirmedMaterialListInvoke();
        getConfirmedMaterialListInvoke();
    }

    /**
     * Sends the offset, confirmedPage times PAGE_SIZE, and the limit as strings; for page 1 that
     * is "15" and "15".
     */
    public void getConfirmedMaterialListInvoke() {
        StoreApi.getReceivedGoodsAndMaterials(userId, String.valueOf(confirmedPage * PAGE_SIZE), String.valueOf(PAGE_SIZE), confirmedHandler);
    }

    /**
     * Same request for the unconfirmed rows, using unconfirmedPage and unconfirmedHandler.
     */
    public void getUnconfirmedMaterialListInvoke() {
        StoreApi.getReceivingGoodsAndMaterials(userId, String.valueOf(unconfirmedPage * PAGE_SIZE), String.valueOf(PAGE_SIZE), unconfirmedHandler);
    }

    /**
     * Assigns the recycler views, userId and both adapters that the handlers and request methods
     * use, so it has to run before any request is made.
     */
    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_material_title));
        bindTabClicks();
        confirmedRecyclerView = this.viewBinding.confirmedList;
        unconfirmedRecyclerView = this.viewBinding.unconfirmedList;
        userId = AppContext.getInstance2().getCurrentStoreId();
        confirmedPage = 0;
        unconfirmedPage = 0;
        // Cleared before being handed to the new adapters, so each adapter is constructed with an
        // empty list.
        confirmedList.clear();
        unconfirmedList.clear();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The confirmed adapter is created with true and the unconfirmed one with false; that flag
        // is the only difference between the two here.
        confirmedAdapter = new MaterialAdapter(this, confirmedList, true);
        confirmedRecyclerView.setLayoutManager(linearLayoutManager);
        // Load-more stays off until a response brings a full page.
        confirmedRecyclerView.disableLoadmore();
        confirmedRecyclerView.setAdapter(confirmedAdapter);
        confirmedAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        confirmedRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // The counter is taken from the rows already loaded, so the offset moves on. A
                // failed request adds no rows, so the same page is asked for again.
                confirmedPage = confirmedAdapter.getAdapterItemCount() / PAGE_SIZE;
                getConfirmedMaterialListInvoke();
            }
        });

        // A fresh layout manager is needed because a RecyclerView rejects a LayoutManager that is
        // already attached to another one.
        linearLayoutManager = new LinearLayoutManager(this);
        unconfirmedAdapter = new MaterialAdapter(this, unconfirmedList, false);
        unconfirmedRecyclerView.setLayoutManager(linearLayoutManager);
        unconfirmedRecyclerView.disableLoadmore();
        unconfirmedRecyclerView.setAdapter(unconfirmedAdapter);
        unconfirmedAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        unconfirmedRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Integer division of the shown row count by 15: for example, 45 rows give page 3
                // and offset 45.
                unconfirmedPage = unconfirmedAdapter.getAdapterItemCount() / PAGE_SIZE;
                getUnconfirmedMaterialListInvoke();
            }
        });
    }

    /**
     * Picks a tab by the clicked view's id; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.activity_material_rl_unconfirmed) {
            showUnconfirmedTab();
        } else if (i == R.id.activity_material_rl_confirmed) {
            showConfirmedTab();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
