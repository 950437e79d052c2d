/*
 * Shows a wallet screen with two tabs of points, personal and shop, each with totals and a paged
 * list of records filtered by a start and end date. initView wires both lists and sets the range
 * to the current week, and loadData asks StoreApi for both sets of totals. Each list is fetched
 * page by page through getPersonalScoreDetailInvoke or getShopScoreDetailInvoke, using offset =
 * page × pageSize. Responses arrive at four TextHttpResponseHandler fields, which parse JSON with
 * fastjson, append rows to the adapters and switch load-more on or off. The date range lives in
 * two TextViews shared by both tabs; presets, date pickers and the query button rewrite it and
 * call reloadList, which refetches only the selected tab from page 0.
 */
package com.teltario.jbp.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.IntegralInfoAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.IntegralInfo;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.MyWalletBinding;

/**
 * 功能描述：
 * 个人与商户积分页面
 */

public class MyWalletActivity extends BaseActivity<MyWalletBinding> {
    /**
     * Store id cached by getUserAccount on first use. It is sent with every detail request and
     * with the shop statistics request, and is only assigned inside getUserAccount.
     */
    private String userId; // 用户账号
    /**
     * Set in initView from the local user. When it is null, initView stops before the lists are
     * wired; nothing else here reads it.
     */
    private String actor; // 角色

    /**
     * Selected tab, 0 for personal and 1 for shop. reloadList treats any value other than 0 as the
     * shop tab.
     */
    private int tabIndex = 0; // 0-personal 1-shop
    /**
     * Item list given to personalAdapter. reloadList clears this same object, and
     * personalDetailHandler chooses between the list and the no-record text by whether it is
     * empty.
     */
    private List<IntegralInfo> personalItems = new ArrayList<>();
    private List<IntegralInfo> shopItems = new ArrayList<>();
    /**
     * Last page parsed by personalDetailHandler, replaced on each success. Its rows are inserted
     * into the adapter one by one, so it holds only the latest page.
     */
    private List<IntegralInfo> personalDetails;
    private List<IntegralInfo> shopDetails;
    private IntegralInfoAdapter personalAdapter;
    private IntegralInfoAdapter shopAdapter;
    UltimateRecyclerView personalRecycler;
    UltimateRecyclerView shopRecycler;
    /**
     * Zero-based page of the last personal request. It starts at -1 so the first load-more raises
     * it to 0, giving offset 0; reloadList sets it to 0 itself before requesting.
     */
    private int personalPage = -1;
    private int shopPage = -1;
    /**
     * Cleared when a page comes back shorter than pageSize. After that, load-more disables the
     * list instead of sending a request.
     */
    private boolean personalHasMore = true;
    private boolean shopHasMore = true;
    /**
     * Rows per page, and also the last-page threshold: a page of 30 rows keeps load-more on, while
     * a page of 12 ends paging.
     */
    private int pageSize = 30;
    /**
     * elapsedRealtime of the last accepted date-picker tap, used for the one-second guard in
     * showDatePicker.
     */
    private long lastClickTime = 0L;

    /**
     * Writes the preset ranges into the date TextViews and parses them back in isDateRangeValid,
     * so both sides share the yyyy-MM-dd pattern.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());


    /**
     * Setup runs in a fixed order: listeners, recycler references, the actor check, paging reset,
     * default week range, adapters with load-more listeners, then selectTab. No detail request is
     * sent directly from this method.
     */
    @Override
    public void initView() {


        setTitle2(getString(R.string.activity_my_wallet_title));
        bindClickListeners();
        personalRecycler = viewBinding.urvPersonalIntegralList;
        shopRecycler = viewBinding.urvShopIntegralList;

        // 获取操作员角色
        actor = AppContext.getInstance2().getUserLocal().getActor();
        // With no actor the method returns before the adapters exist. reloadList checks the
        // adapters for null, but the load-more listeners and the tab state are never set.
        if (actor == null) {
            return;
        }

        // 获取当前设备宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 列表高度
        int listHeight = (dm.widthPixels - dpToPx(this, 40)) / 2 + dpToPx(this, 20);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight);

        // Requires a "tabIndex" string extra holding a number; a missing or non-numeric extra
        // makes parseInt throw. The value goes to selectTab, which only reacts to 0 and 1.
        tabIndex = Integer.parseInt(getIntent().getStringExtra("tabIndex"));

        // Resetting the page counters and flags and clearing both lists returns each tab to a
        // nothing-loaded state whenever initView runs.
        personalPage = -1;
        shopPage = -1;
        personalHasMore = true;
        shopHasMore = true;
        shopItems.clear();
        personalItems.clear();

        // 默认情况下，更新本周数据
        setDefaultWeekRange();

        // Each adapter is given one of the item lists; reloadList later clears that same list
        // object and notifies the adapter.
        personalAdapter = new IntegralInfoAdapter(this, personalItems);
        shopAdapter = new IntegralInfoAdapter(this, shopItems);

        // Each list gets its own LinearLayoutManager, with lllm2 used for the shop list.
        LinearLayoutManager lllm = new LinearLayoutManager(this);
        this.personalRecycler.setLayoutManager(lllm);
        this.personalRecycler.setAdapter(this.personalAdapter);
        this.personalRecycler.enableLoadmore();
        this.personalAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        this.personalRecycler.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                if (personalHasMore) {
                    // The page counter is moved on before the request. The failure handler rolls
                    // it back, so a failed request asks for the same page on the next load-more.
                    personalPage++;
                    getPersonalScoreDetailInvoke();
                } else {
                    // Once a short page has cleared personalHasMore, a further load-more only
                    // turns the trigger off and sends nothing.
                    personalRecycler.disableLoadmore();
                }

            }
        });

        LinearLayoutManager lllm2 = new LinearLayoutManager(this);
        this.shopRecycler.setLayoutManager(lllm2);
        this.shopRecycler.setAdapter(this.shopAdapter);
        this.shopRecycler.enableLoadmore();
        this.shopAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        this.shopRecycler.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Follows the same order as the personal list: shopPage is raised first, and
                // shopDetailHandler lowers it again on failure.
                if (shopHasMore) {
                    shopPage++;
                    getShopScoreDetailInvoke();
                } else {
                    shopRecycler.disableLoadmore();
                }

            }
        });


        // Applies the tab from the intent extra. This only toggles views; the list itself is
        // fetched later through load-more or reloadList.
        selectTab(tabIndex);
    }

    /**
     * The date fields, query button and presets serve both tabs. Every tap goes to onClick, which
     * tells the views apart by their R.id values.
     */
    private void bindClickListeners() {
        viewBinding.rlPersonIntegral.setOnClickListener(this);
        viewBinding.rlShopIntegral.setOnClickListener(this);
        viewBinding.rlTimeStart.setOnClickListener(this);
        viewBinding.rlTimeEnd.setOnClickListener(this);
        viewBinding.btnQuery.setOnClickListener(this);
        viewBinding.personalLlThisWeek.setOnClickListener(this);
        viewBinding.personalLlLastWeek.setOnClickListener(this);
        viewBinding.personalLlThisMonth.setOnClickListener(this);
        viewBinding.personalLlLastMonth.setOnClickListener(this);
    }

    /**
     * Only toggles views. The chosen tab gets the selected state, black text, its underline and
     * its summary and detail sections; the other tab gets mid-gray text with those parts hidden.
     * Any value other than 0 or 1 changes the field but no views.
     */
    private void selectTab(int tabIndex) {
        this.tabIndex = tabIndex;
        switch (tabIndex) {
            case 0:
                viewBinding.tvPersonIntegral.setSelected(true);
                viewBinding.tvPersonIntegral.setTextColor(ContextCompat.getColor(this, R.color.black));
                viewBinding.ivPersonIntegral.setSelected(true);
                viewBinding.igPersonLine.setVisibility(View.VISIBLE);

                viewBinding.tvShopIntegral.setSelected(false);
                viewBinding.tvShopIntegral.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
                viewBinding.ivShopIntegral.setSelected(false);
                viewBinding.igShopLine.setVisibility(View.GONE);
                viewBinding.personalExpandableLayout.setVisibility(View.VISIBLE);
                viewBinding.shopExpandableLayout.setVisibility(View.GONE);

                viewBinding.personalDetail.setVisibility(View.VISIBLE);
                viewBinding.shopDetail.setVisibility(View.GONE);
                break;
            case 1:
                viewBinding.tvShopIntegral.setSelected(true);
                viewBinding.tvShopIntegral.setTextColor(ContextCompat.getColor(this, R.color.black));
                viewBinding.ivShopIntegral.setSelected(true);
                viewBinding.igShopLine.setVisibility(View.VISIBLE);

                viewBinding.tvPersonIntegral.setSelected(false);
                viewBinding.tvPersonIntegral.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
                viewBinding.ivPersonIntegral.setSelected(false);
                viewBinding.igPersonLine.setVisibility(View.GONE);
                viewBinding.shopExpandableLayout.setVisibility(View.VISIBLE);
                viewBinding.personalExpandableLayout.setVisibility(View.GONE);

                viewBinding.shopDetail.setVisibility(View.VISIBLE);
                viewBinding.personalDetail.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取当前用户账号
     */
    private String getUserAccount() {
        // Looked up once from AppContext. If the store id is null, the next call tries again.
        if (userId == null) {
            AppContext ctx = AppContext.getInstance2();
            userId = ctx.getCurrentStoreId();
        }
        return userId;
    }

    // - UI event handlers --------------------------------------------------

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels whatever toast BaseApplication is currently showing when the screen stops.
        BaseApplication.cancelCurrentToast();
    }

    /**
     * Rounds to the nearest pixel. At density 1.5, 15 dp gives 22.5 + 0.5 = 23; at density 2.75,
     * 40 dp gives 110.5, which truncates to 110.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 个人积分统计数据处理器
     */
    private final TextHttpResponseHandler personalStatisticsHandler = new TextHttpResponseHandler() {

        // A failed statistics request leaves the three total views unchanged; only the status code
        // and throwable go to ActivityErrorHandler.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MyWalletActivity => getPersonalScoreStatisticsHandler", statusCode, throwable);
        }

        // Expects a "status" array whose first entry has code 0, plus a "content" object with
        // "total", "new" and "expired". A non-zero code shows its msg and leaves the totals alone.
        // An empty status array or any parse error ends in the catch with a "0x00E," toast.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // 移除 BOM 字符
            String returnJsonStr = stripBom(responseString);
            try {

                // 将结果转为 JSONObject
                JSONObject resultJsonObject = JSON.parseObject(returnJsonStr);

                JSONArray statusJsonArray = JSON.parseArray(resultJsonObject.getString("status"));
                if (statusJsonArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                // Only the first status entry is read; any others are ignored.
                JSONObject status = statusJsonArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                if (code != 0) {
                    String msg = status.getString("msg");
                    // 错误信息
                    ActivityErrorHandler.myWalletActivity = MyWalletActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.myWalletActivity, code, msg, "MyWalletActivity", "getPersonalScoreStatisticsInvoke");
                    return;
                }
                JSONObject content = JSON.parseObject(resultJsonObject.getString("content"));
                String total = content.getString("total");
                String addValue = content.getString("new");
                String expired = content.getString("expired");

                // A key missing from content gives a null String, which String.valueOf turns into
                // the text "null" instead of throwing.
                viewBinding.tvPersonalScore.setText(String.valueOf(total));
                viewBinding.tvPersonalNew.setText(String.valueOf(addValue));
                viewBinding.tvPersonalExpired.setText(String.valueOf(expired));

            } catch (Exception e) {
                AppLogger.error("MyWalletActivity:", e.toString());
                BaseApplication.showToastText("0x00E," + e.getMessage());
            }
        }
    };

    /**
     * 商户积分统计数据处理器
     */
    private final TextHttpResponseHandler shopStatisticsHandler = new TextHttpResponseHandler() {

        // Mirrors the personal failure path, and the shop total views also stay as they were.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MyWalletActivity => getShopScoreStatisticsHandler", statusCode, throwable);
        }

        // Same response shape and checks as personalStatisticsHandler, but it fills the shop views
        // and reports errors with a "0x00F," toast.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // 移除 BOM 字符
            String returnJsonStr = stripBom(responseString);
            try {
                // 将结果转为 JSONObject
                JSONObject resultJsonObject = JSON.parseObject(returnJsonStr);

                JSONArray statusJsonArray = JSON.parseArray(resultJsonObject.getString("status"));
                if (statusJsonArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statusJsonArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                if (code != 0) {
                    String msg = status.getString("msg");
                    // 错误信息
                    ActivityErrorHandler.myWalletActivity = MyWalletActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.myWalletActivity, code, msg, "MyWalletActivity", "getShopScoreStatisticsInvoke");
                    return;
                }
                JSONObject content = JSON.parseObject(resultJsonObject.getString("content"));
                String total = content.getString("total");
                String addValue = content.getString("new");
                String expired = content.getString("expired");
                viewBinding.tvShopScore.setText(String.valueOf(total));
                viewBinding.tvShopNew.setText(String.valueOf(addValue));
                viewBinding.tvShopExpired.setText(String.valueOf(expired));
            } catch (Exception e) {
                AppLogger.error("MyWalletActivity:", e.toString());
                BaseApplication.showToastText("0x00F," + e.getMessage());
            }
        }
    };

    /**
     * 个人积分详情处理器
     */
    private final TextHttpResponseHandler personalDetailHandler = new TextHttpResponseHandler() {

        // Closes the dialog first so the next detail request is not blocked by isLoadingShowing.
        // It then lowers personalPage so the retry asks for the same offset.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissLoadingDialog();
            personalPage--;
            ActivityErrorHandler.handleRequestFailure("MyWalletActivity => getPersonalScoreDetailHandler", statusCode, throwable);
        }

        // This response differs from the other three: a top-level "code" that must be 200, a
        // "msg", and "content" holding a "list" array. A missing list throws and ends in the
        // "0x010," toast.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissLoadingDialog();
            // 移除 BOM 字符
            String returnJsonStr = stripBom(responseString);
            try {

                // 将结果转为 JSONObject
                JSONObject resultJsonObject = JSON.parseObject(returnJsonStr);

                // 服务器返回代码
                Integer code = resultJsonObject.getInteger("code");

                // code == 200 表示处理成功
                if (code != 200) {
                    String msg = resultJsonObject.getString("msg");
                    // 错误信息
                    ActivityErrorHandler.myWalletActivity = MyWalletActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.myWalletActivity, code, msg, "MyWalletActivity", "getPersonalScoreDetailInvoke");
                } else {
                    JSONObject content = resultJsonObject.getJSONObject("content");
                    String personalDetail = content.getString("list");
                    if (personalDetail == null) {
                        throw new Exception(getString(R.string.error_message_service_response_format));
                    }
                    // Each parsed row is inserted at the adapter's current end, so pages stack in
                    // the order they were requested.
                    personalDetails = JSON.parseArray(personalDetail, IntegralInfo.class);
                    if (personalDetails.size() > 0) {
                        for (IntegralInfo p : personalDetails) {
                            personalAdapter.insertItem(p, personalAdapter.getAdapterItemCount());
                        }
                        personalAdapter.notifyDataSetChanged();
                        // A short page is taken as the last one. For example, 30 rows keep
                        // load-more on, while 7 rows turn it off and clear personalHasMore.
                        if (personalDetails.size() < pageSize) {
                            personalHasMore = false;
                            personalRecycler.disableLoadmore();
                        } else {
                            personalHasMore = true;
                            personalRecycler.enableLoadmore();
                        }
                    } else {
                        // An empty page disables load-more but leaves personalHasMore unchanged.
                        personalAdapter.notifyDataSetChanged();
                        personalRecycler.disableLoadmore();
                    }
                }
                // Runs after both the success path and the server-error path. Whether the list or
                // the no-record text shows depends only on personalItems.
                if (personalItems != null && personalItems.size() != 0) {
                    personalRecycler.setVisibility(View.VISIBLE);
                    viewBinding.tvPersonalNoScoreRecord.setVisibility(View.GONE);
                } else {
                    personalRecycler.setVisibility(View.GONE);
                    viewBinding.tvPersonalNoScoreRecord.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                AppLogger.error("MyWalletActivity:", e.toString());
                BaseApplication.showToastText("0x010," + e.getMessage());
            }
        }
    };

    /**
     * 商户积分详情处理器
     */
    private final TextHttpResponseHandler shopDetailHandler = new TextHttpResponseHandler() {

        // Same rollback as the personal list: the dialog is dismissed and shopPage is lowered so a
        // retry requests the same offset.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissLoadingDialog();
            shopPage--;
            ActivityErrorHandler.handleRequestFailure("MyWalletActivity => getShopScoreDetailHandler", statusCode, throwable);
        }

        // Checks a "status" array like the statistics handlers, but "content" is itself the array
        // of rows. Errors end in the "0x011," toast.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissLoadingDialog();
            // 移除 BOM 字符
            String returnJsonStr = stripBom(responseString);
            try {

                // 将结果转为 JSONObject
                JSONObject resultJsonObject = JSON.parseObject(returnJsonStr);

                JSONArray statusJsonArray = JSON.parseArray(resultJsonObject.getString("status"));
                if (statusJsonArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statusJsonArray.getJSONObject(0);

                Integer code = status.getInteger("code");
                // 返回结果
                if (code != 0) {
                    String msg = status.getString("msg");
                    // 错误信息
                    ActivityErrorHandler.myWalletActivity = MyWalletActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.myWalletActivity, code, msg, "MyWalletActivity", "getShopScoreDetailInvoke");
                } else {
                    String shopDetail = resultJsonObject.getString("content");
                    shopDetails = JSON.parseArray(shopDetail, IntegralInfo.class);
                    if (shopDetails.size() > 0) {
                        for (IntegralInfo s : shopDetails) {
                            shopAdapter.insertItem(s, shopAdapter.getAdapterItemCount());
                        }
                        shopAdapter.notifyDataSetChanged();
                        // Uses the same threshold as the personal list: fewer than pageSize rows
                        // marks the last page.
                        if (shopDetails.size() < pageSize) {
                            shopHasMore = false;
                            shopRecycler.disableLoadmore();
                        } else {
                            shopHasMore = true;
                            shopRecycler.enableLoadmore();
                        }
                    } else {
                        shopAdapter.notifyDataSetChanged();
                        shopRecycler.disableLoadmore();
                    }
                }
                // Visibility depends only on shopItems, whether or not the server returned an
                // error.
                if (shopItems != null && shopItems.size() != 0) {
                    shopRecycler.setVisibility(View.VISIBLE);
                    viewBinding.tvShopNoScoreRecord.setVisibility(View.GONE);
                } else {
                    shopRecycler.setVisibility(View.GONE);
                    viewBinding.tvShopNoScoreRecord.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                AppLogger.error("MyWalletActivity:", e.toString());
                BaseApplication.showToastText("0x011," + e.getMessage());
            }
        }
    };

    /**
     * A tab tap switches the tab and reloads only that tab's list with the current dates. The date
     * fields only open pickers, so nothing is fetched until Query or a preset is tapped. Each
     * preset writes a range and reloads.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_my_wallet_rl_person_integral: // 个人积分
                selectTab(0);
                reloadList();
                break;
            case R.id.activity_my_wallet_rl_shop_integral: // 商户积分
                selectTab(1);
                reloadList();
                break;
            case R.id.activity_my_wallet_rl_time_start: // 开始日期
                pickStartDate();
                break;
            case R.id.activity_my_wallet_rl_time_end: // 结束日期
                pickEndDate();
                break;
            case R.id.activity_my_wallet_btn_query: // 查询
                queryRecords();
                break;
            case R.id.activity_my_wallet_personal_ll_this_week:
                this.selectThisWeek();
                break;
            case R.id.activity_my_wallet_personal_ll_last_week:
                this.selectLastWeek();
                break;
            case R.id.activity_my_wallet_personal_ll_this_month:
                this.selectThisMonth();
                break;
            case R.id.activity_my_wallet_personal_ll_last_month:
                this.selectLastMonth();
                break;

            default:
                break;
        }
    }

    /**
     * 点击查询按钮后，重新读取数据
     */
    public void queryRecords() {
        // 重置选择按钮颜色
        highlightButton(null);
        // Keeps whatever dates the pickers set and clears the preset highlight by passing null
        // before reloading the selected tab.
        reloadList();
    }

    /**
     * 选择最后日期
     */
    public void pickEndDate() {
        // Passed with isStart false, so the picked date is checked as the end of the range.
        TextView tvEndTime = viewBinding.tvEndTime;
        showDatePicker(tvEndTime, false);
    }

    /**
     * 选择开始日期
     */
    public void pickStartDate() {
        TextView tvStartTime = viewBinding.tvStartTime;
        showDatePicker(tvStartTime, true);
    }

    /**
     * 弹出日期选择框，选中的日期写入 textView。
     */
    private void showDatePicker(final TextView textView, final boolean isStart) {
        // 日期弹出窗口
        // 避免重复弹出2个框
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            // Taps within 1000 ms of the last accepted one are dropped, so two dialogs cannot
            // stack.
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // 取出操作前的日期
        String dateText = textView.getText().toString();

        // 当 dateText 为空时，更新为当前日期
        if (dateText.length() == 0) {
            // An empty field gets today's date, built without zero padding, so month 3 is written
            // as "3". The split below still yields three numbers.
            Calendar _calendar = Calendar.getInstance();
            dateText += _calendar.get(Calendar.YEAR);
            dateText += "-";
            dateText += (_calendar.get(Calendar.MONTH) + 1);
            dateText += "-";
            dateText += _calendar.get(Calendar.DAY_OF_MONTH);
        }

        // The parts are year, 1-based month and day. The month is lowered by 1 for
        // DatePickerDialog, which counts months from 0. Text that is not three dash-separated
        // numbers makes Integer.valueOf throw.
        String[] date = dateText.split("-");

        // 显示选择日期
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month,
                                  int dayOfMonth) {
                // 选日期
                String start;
                String end;
                // 用户选择的日期
                String pickDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                // 开始日期
                if (isStart) {
                    // The picked date is paired with the other field's current text, so the range
                    // is checked as it would be after the change; onDateSet's month is 0-based,
                    // hence the +1 above.
                    start = pickDate;
                    end = viewBinding.tvEndTime.getText().toString();
                } else {
                    start = viewBinding.tvStartTime.getText().toString();
                    end = pickDate;
                }

                // A valid range writes the picked date; otherwise a toast shows and the old text
                // stays. A blank or unparseable other field makes parsing throw, which shows a
                // "0x024," toast.
                try {
                    // 判断日期
                    if (isDateRangeValid(start, end)) {
                        textView.setText(pickDate);
                    } else {
                        BaseApplication.showToastRes(R.string.activity_sale_record_pick_error);
                    }
                } catch (Exception e) {
                    BaseApplication.showToastText("0x024," + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1,
                Integer.valueOf(date[2])).show();
    }

    /**
     * Does the same as the startup default: sets the range from this week's Monday to today,
     * highlights This Week, then reloads the selected tab.
     */
    public void selectThisWeek() {
        // 默认情况下，更新本周数据
        setDefaultWeekRange();
        // 重新读取数据
        reloadList();
    }

    /**
     * 按页刷新
     */
    public void reloadList() {
        // Only the selected tab's list is cleared and refetched. The other tab keeps rows from its
        // old range until it is tapped.
        if (tabIndex == 0) {

            personalItems.clear();
            if (personalAdapter != null) {
                personalAdapter.notifyDataSetChanged();
            }
            // Requests page 0, offset 0, directly, without the load-more increment.
            personalPage = 0;
            getPersonalScoreDetailInvoke();
        } else {

            shopItems.clear();
            if (shopAdapter != null)
                shopAdapter.notifyDataSetChanged();
            shopPage = 0;
            getShopScoreDetailInvoke();

        }
    }

    /**
     * Builds a Monday-first week ending today. The end date is written before the calendar is
     * moved back to Monday, which becomes the start.
     */
    private void setDefaultWeekRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        viewBinding.tvEndTime.setText(dateFormat.format(calendar.getTime()));

        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is DAY_OF_WEEK 1, so it is mapped to 8 to count as the last day of the week. On
        // Wednesday (4) the shift is 2 - 4 = -2, landing on Monday. On Sunday (8) it is -6, the
        // Monday before. On Monday (2) it is 0.
        if (day_of_week == 1) {
            day_of_week = 8;
        }
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day_of_week);
        viewBinding.tvStartTime.setText(dateFormat.format(calendar.getTime()));
        // 改变选中按钮的颜色
        highlightButton(viewBinding.personalThisWeek);
    }
    /**
     * Goes back 7 days, then sets Sunday for the end and Monday for the start within that
     * Monday-first week. Tapped on a Wednesday, the end is the Sunday before this week's Monday
     * and the start is the Monday six days earlier.
     */
    public void selectLastWeek() {

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setFirstDayOfWeek(Calendar.MONDAY);
        int left = -7;
        calendarEnd.add(Calendar.DATE, left);
        // Because the week is Monday-first, setting SUNDAY resolves to the end of that week rather
        // than its start.
        calendarEnd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        viewBinding.tvEndTime.setText( dateFormat.format(calendarEnd.getTime()));

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setFirstDayOfWeek(Calendar.MONDAY);
        calendarStart.add(Calendar.DATE, left);
        calendarStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        viewBinding.tvStartTime .setText( dateFormat.format(calendarStart.getTime()));

        // 改变选中按钮的颜色
        highlightButton( viewBinding.personalLastWeek);
        // 重新读取数据
        reloadList();
    }

    /**
     * Sets the range from the first of the current month to today.
     */
    public void selectThisMonth() {

        Calendar calendarEnd = Calendar.getInstance();
        viewBinding.tvEndTime .setText(dateFormat.format(calendarEnd.getTime()));

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        viewBinding.tvStartTime .setText(dateFormat.format(calendarStart.getTime()));

        // 改变选中按钮的颜色
        highlightButton( viewBinding.personalThisMonth);
        // 重新读取数据
        reloadList();
    }

    /**
     * calendarEnd supplies the start date: one month back, then day 1.
     */
    public void selectLastMonth() {
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.MONTH, -1);
        calendarEnd.set(Calendar.DAY_OF_MONTH, 1);
        viewBinding.tvStartTime .setText(dateFormat.format(calendarEnd.getTime()));

        Calendar calendarStart = Calendar.getInstance();
        // calendarStart supplies the end date. Day 0 rolls back to the last day of the previous
        // month under Calendar's default lenient mode, such as the 30th, 31st, 28th or 29th.
        calendarStart.set(Calendar.DAY_OF_MONTH, 0);
        viewBinding.tvEndTime .setText(dateFormat.format(calendarStart.getTime()));

        // 改变选中按钮的颜色
        highlightButton( viewBinding.personalLastMonth);
        // 重新读取数据
        reloadList();
    }
    /**
     * Resets all four presets to a white background and mid-gray text, then gives the chosen one
     * the btn_check background and white text. Passing null leaves none selected, which
     * queryRecords uses for a custom range.
     */
    private void highlightButton(Button selectedButton) {
        viewBinding.personalThisWeek.setBackgroundResource(R.color.white);
        viewBinding.personalLastWeek.setBackgroundResource(R.color.white);
        viewBinding.personalThisMonth.setBackgroundResource(R.color.white);
        viewBinding.personalLastMonth.setBackgroundResource(R.color.white);
        viewBinding.personalThisWeek.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.personalLastWeek.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.personalThisMonth.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.personalLastMonth.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        if (selectedButton != null){
            selectedButton.setBackgroundResource(R.drawable.btn_check);
            selectedButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }
    @Override
    public MyWalletBinding getBinding() {
        return MyWalletBinding.inflate(getLayoutInflater());
    }

    /**
     * 判断日期：开始日期不晚于结束日期
     */
    public boolean isDateRangeValid(String start, String end) throws Exception {
        // Both strings must match yyyy-MM-dd; SimpleDateFormat's default lenient parsing also
        // accepts unpadded months and days from the picker. A failure throws ParseException to the
        // caller.
        Date d_start = dateFormat.parse(start);
        // True when start is earlier than or equal to end, so a one-day range passes.
        Date d_end = dateFormat.parse(end);

        // 开始日期，结束日期
        return (d_start.getTime() - d_end.getTime()) < 0 || (d_start.getTime() - d_end.getTime()) == 0 ? true : false;
    }

    // - BaseActivity overrides ---------------------------------------------

    @Override
    public void loadData() {
        // Loads the personal and the shop statistics.
        getPersonalScoreStatisticsInvoke();
        // Neither request depends on the tab or the dates: the personal call takes no arguments,
        // and the shop call takes only the store id.
        getShopScoreStatisticsInvoke();
    }

    /**
     * 个人积分明细
     */
    public void getPersonalScoreDetailInvoke() {
        // While the loading dialog is showing, the call does nothing, so only one detail request
        // runs at a time across both tabs. The dialog is dismissed in both personalDetailHandler
        // callbacks.
        if (!this.isLoadingShowing()) {
            this.showLoadingDialog(this.getString(R.string.load));
            String userId = this.getUserAccount();
            String startDate = viewBinding.tvStartTime.getText().toString();
            String endDate = viewBinding.tvEndTime.getText().toString();
            // For example, page 2 gives offset 60, asking for rows 60 to 89.
            int offset = personalPage * pageSize;

            // Offset and size are passed as ints here, while getStoreScoreDetail below receives
            // them as strings.
            StoreApi.getPersonalScoreDetailPage(userId,startDate,endDate,offset,pageSize, personalDetailHandler);

        }
    }

    /**
     * 个人积分统计
     */
    public void getPersonalScoreStatisticsInvoke() {
        // Sends no user id; the result goes to personalStatisticsHandler.
        StoreApi.getPersonalScoreStatis(this.personalStatisticsHandler);
    }

    /**
     * 商户积分明细
     */
    public void getShopScoreDetailInvoke() {
        // Shares the loading-dialog guard with the personal list, so a pending personal request
        // also blocks this one.
        if (!this.isLoadingShowing()) {
            this.showLoadingDialog(this.getString(R.string.load));
            String userId = this.getUserAccount();
            String startDate =viewBinding.tvStartTime.getText().toString();
            String endDate = viewBinding.tvEndTime.getText().toString();
            // Computed the same way as the personal offset: shopPage × pageSize, so page 1 gives
            // 30.
            int offset = shopPage * pageSize;

            StoreApi.getStoreScoreDetail(userId, startDate, endDate, String.valueOf(offset), String.valueOf(pageSize), this.shopDetailHandler);
        }
    }

    /**
     * 商户积分统计
     */
    public void getShopScoreStatisticsInvoke() {
        String userId = this.getUserAccount();
        // The result fills only the shop total views, through shopStatisticsHandler.
        StoreApi.getStoreScoreStatis(userId, shopStatisticsHandler);
    }

}
