/*
 * Shows a store's scan sales on one screen in two modes: a paged list of sale records and a paged
 * list of sale statistics, each fetched from StoreApi for a date range. Quick-range buttons (this
 * or last month, this or last quarter) and a picked date range all feed requestWithRange. It
 * resets the shared page counter, clears the visible adapter and sends the mode's request, and the
 * response handlers then fill the adapter and turn load-more on or off. In statistic mode a side
 * drawer shows product lines and activities, fetched for the chosen dates, as tappable chips; once
 * submitted, their selections and a keyword narrow the statistics query. initView must run before
 * loadData or any request, because the handlers and requestWithRange use the adapters and list
 * views it assigns.
 */
package com.teltario.jbp.activity;

import android.app.DatePickerDialog;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.teltario.jbp.adapter.SaleRecordAdapter;
import com.teltario.jbp.adapter.SaleStatisticAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.SaleRecordInfo;
import com.teltario.jbp.bean.SaleStatisticInfo;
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
import app.databinding.ActivityShopScanBinding;

/**
 * Also serves as the click listener for every button, date field and filter chip, and onClick
 * dispatches among them.
 */
public class ShopScanActivity extends BaseActivity<ActivityShopScanBinding> {
    /**
     * Time of the last accepted date-picker open, taken from SystemClock.elapsedRealtime, used to
     * drop taps that arrive within one second of it.
     */
    private long lastClickTime = 0;
    /**
     * Formats and parses range strings. Default and quick-range values written through it are
     * zero-padded, while picker results are written unpadded, and isValidDateRange parses both
     * kinds through it.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Rows per request. The request offset is pageIndex times this, and a response with exactly
     * this many entries keeps load-more on.
     */
    private final int pageSize = 15;
    UltimateRecyclerView recordList;
    /**
     * Each mode keeps its own last-requested range. requestWithRange and setDefaultDateRange write
     * only the pair for the current mode, and the two get*Invoke methods read them instead of
     * taking arguments.
     */
    private String recordStartDate = "";
    private String recordEndDate = "";
    private String statisticStartDate = "";
    private String statisticEndDate = "";
    /**
     * productLines and productStates are parallel lists: index i of each describes the i-th chip
     * in the product container, and activities with activityStates do the same for the tag
     * container. The filter response always rebuilds a pair together, so their sizes stay equal.
     */
    private List<ProductLine> productLines = new ArrayList<>();
    private List<SelectState> productStates = new ArrayList<>();
    private List<ActivityItem> activities = new ArrayList<>();
    private List<SelectState> activityStates = new ArrayList<>();
    /**
     * false shows records and true shows statistics; switchMode is the only place it changes.
     */
    private boolean statisticMode = false;
    /**
     * While true, the statistics request ignores chip selections and the keyword. submitQuery sets
     * it false in statistic mode, and each of the four quick-range buttons sets it back to true in
     * that mode.
     */
    private boolean filterCleared = true;
    UltimateRecyclerView statisticList;
    private SaleRecordAdapter recordAdapter = null;
    private List<SaleRecordInfo> records = new ArrayList<>();
    private SaleStatisticAdapter statisticAdapter = null;
    private List<SaleStatisticInfo> statistics = new ArrayList<>();
    /**
     * Zero-based page shared by both lists. Load-more increments it, a failed request undoes that
     * increment, and requestWithRange resets it to 0.
     */
    private int pageIndex = 0;
    /**
     * Keyword captured from the model field when the drawer is submitted in statistic mode.
     */
    private String searchKeyword = "";
    /**
     * Store id, cached on first use by getToken.
     */
    private String token;

    /**
     * State of one filter chip. DISABLE chips are drawn in the disabled color, and
     * toggleFilterSelection ignores taps on them.
     */
    private enum SelectState {
        DISABLE,
        SELECTED,
        UNSELECTED
    }

    /**
     * Product line from the filter-conditions response. The id goes into the statistics request
     * and the name labels the chip.
     */
    public class ProductLine {
        public String productId;
        public String productName;

        public ProductLine(String productId, String productName) {
            this.productId = productId;
            this.productName = productName;
        }
    }

    /**
     * Activity from the filter-conditions response, used the same way as ProductLine but for the
     * tag chips.
     */
    public class ActivityItem {
        public String actId;
        public String actName;

        public ActivityItem(String actId, String actName) {
            this.actId = actId;
            this.actName = actName;
        }
    }

    /**
     * Routes every fixed button to onClick. Filter chips get the same listener when
     * rebuildFilterViews creates them.
     */
    private void initListeners() {
        viewBinding.activityShopScanReset.setOnClickListener(this);
        viewBinding.activityShopScanCommit.setOnClickListener(this);
        viewBinding.activityShopScanTimeEnd.setOnClickListener(this);
        viewBinding.activityShopScanTimeStart.setOnClickListener(this);
        viewBinding.activityShopScanFilter.setOnClickListener(this);
        viewBinding.activityShopScanRecord.setOnClickListener(this);
        viewBinding.activityShopScanStatistic.setOnClickListener(this);
        viewBinding.activityShopScanThisMonth.setOnClickListener(this);
        viewBinding.activityShopScanLastMonth.setOnClickListener(this);
        viewBinding.activityShopScanThisQuarter.setOnClickListener(this);
        viewBinding.activityShopScanLastQuarter.setOnClickListener(this);
    }

    private void showDatePicker(final TextView textView, final boolean isStart) {
        // Debounce: a second tap within 1000 ms of the last accepted one is ignored, so a double
        // tap does not open two dialogs.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();
        String dateStr = textView.getText().toString();
        // With an empty field, today's date is built as year-month-day with a 1-based month, so
        // the split below sees the same shape as a filled field.
        if (dateStr.length() == 0) {
            Calendar cal = Calendar.getInstance();
            dateStr += cal.get(Calendar.YEAR);
            dateStr += "-";
            dateStr += (cal.get(Calendar.MONTH) + 1);
            dateStr += "-";
            dateStr += cal.get(Calendar.DAY_OF_MONTH);
        }
        // Expects three parts. The month part is 1-based text and is lowered by one for the
        // dialog, whose month argument is 0-based.
        String[] dateSplits = dateStr.split("-");
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int y, int ym, int d) {
                String startTime = "";
                String endTime = "";
                String resultDate;
                // The new value is checked against the other field's current text, so a range is
                // rejected only when both ends are set and the start falls after the end.
                if (isStart) {
                    // ym is 0-based, so it is raised by one before being written. The result is
                    // not zero-padded; month index 2 and day 5, for example, give year-3-5.
                    resultDate = startTime = y + "-" + (ym + 1) + "-" + d;
                    endTime = viewBinding.activityShopScanTvEndTime.getText().toString();
                } else {
                    startTime = viewBinding.activityShopScanTvStartTime.getText().toString();
                    resultDate = endTime = y + "-" + (ym + 1) + "-" + d;
                }
                try {
                    if (isValidDateRange(startTime, endTime)) {
                        textView.setText(resultDate);
                        // In statistic mode the available filters depend on the dates, so they are
                        // fetched again, which resets every chip to unselected.
                        if (statisticMode) getFilterDataInvoke();
                        return;
                    }
                    BaseApplication.showToastRes(R.string.activity_sale_record_pick_error);
                } catch (Exception e) {
                    // A date string that fails to parse lands here, and its message is shown in
                    // the toast.
                    BaseApplication.showToastText("0x031," + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, Integer.valueOf(dateSplits[0]).intValue(), Integer.valueOf(dateSplits[1]).intValue() - 1, Integer.valueOf(dateSplits[2]).intValue());
        dialog.show();
    }

    /**
     * Recreates the chips from the current lists, then applies the per-index styles. Rebuilding
     * first keeps the child count in step with the state lists.
     */
    private void refreshFilterViews() {
        rebuildFilterViews();
        updateFilterStyles();
    }

    /**
     * Styles child i of each chip container from state i. It relies on rebuildFilterViews having
     * built the children in list order, with child 0 as the check image and child 1 as the label.
     */
    private void updateFilterStyles() {
        for (int i = 0; i < viewBinding.activityShopScanFlProduct.getChildCount(); i++) {
            FrameLayout tempLayout = (FrameLayout) viewBinding.activityShopScanFlProduct.getChildAt(i);
            ImageView tempImage = (ImageView) tempLayout.getChildAt(0);
            TextView tempText = (TextView) tempLayout.getChildAt(1);

            switch (productStates.get(i)) {
                case SELECTED:
                    tempLayout.setBackgroundResource(R.drawable.round_rect_select);
                    tempImage.setVisibility(View.VISIBLE);
                    tempText.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    break;
                case UNSELECTED:
                    tempLayout.setBackgroundResource(R.drawable.round_rect_normal);
                    tempImage.setVisibility(View.GONE);
                    tempText.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    break;
                case DISABLE:
                    tempLayout.setBackgroundResource(R.drawable.round_rect_normal);
                    tempImage.setVisibility(View.GONE);
                    tempText.setTextColor(ContextCompat.getColor(this, R.color.disable_string));
                    break;
            }
        }
        for (int i = 0; i < viewBinding.activityShopScanFlTag.getChildCount(); i++) {
            FrameLayout tempLayout = (FrameLayout) viewBinding.activityShopScanFlTag.getChildAt(i);
            ImageView tempImage = (ImageView) tempLayout.getChildAt(0);
            TextView tempText = (TextView) tempLayout.getChildAt(1);

            switch (activityStates.get(i)) {
                case SELECTED:
                    tempLayout.setBackgroundResource(R.drawable.round_rect_select);
                    tempImage.setVisibility(View.VISIBLE);
                    tempText.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    break;
                case UNSELECTED:
                    tempLayout.setBackgroundResource(R.drawable.round_rect_normal);
                    tempImage.setVisibility(View.GONE);
                    tempText.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    break;
                case DISABLE:
                    tempLayout.setBackgroundResource(R.drawable.round_rect_normal);
                    tempImage.setVisibility(View.GONE);
                    tempText.setTextColor(ContextCompat.getColor(this, R.color.disable_string));
                    break;
            }
        }

        // The filter titles and the keyword field are active only in statistic mode. In record
        // mode the chip containers are empty and the drawer offers only the dates.
        if (statisticMode) {
            viewBinding.activityShopScanProductTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewBinding.activityShopScanTagTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewBinding.activityShopScanModelTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewBinding.activityShopScanEtModel.setEnabled(true);
        } else {
            viewBinding.activityShopScanProductTitle.setTextColor(ContextCompat.getColor(this, R.color.disable_string));
            viewBinding.activityShopScanTagTitle.setTextColor(ContextCompat.getColor(this, R.color.disable_string));
            viewBinding.activityShopScanModelTitle.setTextColor(ContextCompat.getColor(this, R.color.disable_string));
            viewBinding.activityShopScanEtModel.setEnabled(false);
        }
    }

    /**
     * true shows the no-data text and false the loading text. Requests set loading before sending,
     * and each handler switches to no-data on any response, so an empty list after a reply reads
     * as no data.
     */
    private void setEmptyMessage(UltimateRecyclerView urv, boolean showWarnMessage) {
        TextView urvTextView = urv.getEmptyView().findViewById(R.id.scan_tv_message);
        if (showWarnMessage) {
            urvTextView.setText(getString(R.string.urv_no_data_message));
        } else {
            urvTextView.setText(getString(R.string.urv_loading_message));
        }
    }

    /**
     * Returns true when the start is on or before the end, or when either string is empty. It
     * throws if a non-empty string does not parse, and showDatePicker catches that.
     */
    private boolean isValidDateRange(String startTime, String endTime) throws Exception {
        if (startTime.length() != 0 && endTime.length() != 0) {
            Date temp1 = dateFormat.parse(startTime);
            Date temp2 = dateFormat.parse(endTime);
            // Equal dates pass, so a one-day range is allowed.
            return temp1.getTime() - temp2.getTime() < 0 || temp1.getTime() - temp2.getTime() == 0;
        } else {
            return true;
        }
    }

    /**
     * Clears both containers first, so calling it twice never duplicates chips. Chips are created
     * only in statistic mode; in record mode both containers stay empty.
     */
    private void rebuildFilterViews() {
        viewBinding.activityShopScanFlProduct.removeAllViews();
        viewBinding.activityShopScanFlTag.removeAllViews();
        if (statisticMode) {
            for (int i = 0; i < productLines.size(); i++) {
                // Inflated without a parent. The root is a LinearLayout whose first child is the
                // chip itself.
                LinearLayout tempParent = (LinearLayout) getLayoutInflater().inflate(R.layout.filter_item, null);
                FrameLayout tempItem = (FrameLayout) tempParent.getChildAt(0);
                TextView tempText = (TextView) tempItem.getChildAt(1);
                tempText.setText(productLines.get(i).productName);
                // A view that still has a parent cannot be added to another ViewGroup, so the chip
                // is detached from its inflated root first.
                tempParent.removeView(tempItem);
                // onClick recognises a chip by its parent container and finds its index from its
                // position.
                tempItem.setOnClickListener(this);
                viewBinding.activityShopScanFlProduct.addView(tempItem);
            }
            for (int i = 0; i < activities.size(); i++) {
                LinearLayout tempParent = (LinearLayout) getLayoutInflater().inflate(R.layout.filter_item, null);
                FrameLayout tempItem = (FrameLayout) tempParent.getChildAt(0);
                TextView tempText = (TextView) tempItem.getChildAt(1);
                tempText.setText(activities.get(i).actName);
                tempParent.removeView(tempItem);
                tempItem.setOnClickListener(this);
                viewBinding.activityShopScanFlTag.addView(tempItem);
            }
        }
    }

    /**
     * Draws one chip as selected or unselected without touching the state lists;
     * toggleFilterSelection updates the list entry before calling this.
     */
    private void setFilterItemState(View view, boolean isSelected) {
        FrameLayout tempLayout = (FrameLayout) view;
        ImageView tempImage = (ImageView) tempLayout.getChildAt(0);
        TextView tempText = (TextView) tempLayout.getChildAt(1);
        if (isSelected) {
            tempLayout.setBackgroundResource(R.drawable.round_rect_select);
            tempImage.setVisibility(View.VISIBLE);
            tempText.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            tempLayout.setBackgroundResource(R.drawable.round_rect_normal);
            tempImage.setVisibility(View.GONE);
            tempText.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    /**
     * Does nothing when the requested mode is already shown, so repeated taps on a tab do not
     * reload.
     */
    private void switchMode(boolean isStatistic) {
        if (isStatistic == statisticMode) return;
        // Runs while statisticMode still holds the old mode, so the default range goes into the
        // old mode's saved dates. The new mode's dates are set by requestWithRange, through
        // selectThisMonth at the end.
        setDefaultDateRange();
        viewBinding.activityShopScanEtModel.setText("");
        statisticMode = isStatistic;
        if (isStatistic) {
            viewBinding.activityShopScanRecordTitle.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
            viewBinding.activityShopScanStatisticTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewBinding.activityShopScanRecordTitleLine.setVisibility(View.GONE);
            viewBinding.activityShopScanStatisticTitleLine.setVisibility(View.VISIBLE);
            viewBinding.activityShopScanReset.setVisibility(View.VISIBLE);
            statisticList.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
            // Fetches the product and activity chips for the default dates just written to the
            // date fields.
            getFilterDataInvoke();
        } else {
            viewBinding.activityShopScanRecordTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewBinding.activityShopScanStatisticTitle.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
            viewBinding.activityShopScanRecordTitleLine.setVisibility(View.VISIBLE);
            viewBinding.activityShopScanStatisticTitleLine.setVisibility(View.GONE);
            viewBinding.activityShopScanReset.setVisibility(View.INVISIBLE);
            recordList.setVisibility(View.VISIBLE);
            statisticList.setVisibility(View.GONE);
            // Record mode has no filters, so the lists are emptied and refreshFilterViews leaves
            // both containers empty.
            productLines.clear();
            productStates.clear();
            activities.clear();
            activityStates.clear();
            refreshFilterViews();
        }
        // Both branches end here, requesting the current month in the new mode and highlighting
        // its button.
        selectThisMonth();
    }

    /**
     * Flips SELECTED and UNSELECTED at the given index of the product or activity state list and
     * redraws the chip. A DISABLE entry matches neither case and stays as it is. The change
     * reaches the server only after submitQuery.
     */
    private void toggleFilterSelection(View view, boolean isProduct, int index) {
        if (isProduct) {
            switch (productStates.get(index)) {
                case UNSELECTED:
                    productStates.set(index, SelectState.SELECTED);
                    setFilterItemState(view, true);
                    break;
                case SELECTED:
                    productStates.set(index, SelectState.UNSELECTED);
                    setFilterItemState(view, false);
                    break;
            }
        } else {
            switch (activityStates.get(index)) {
                case UNSELECTED:
                    activityStates.set(index, SelectState.SELECTED);
                    setFilterItemState(view, true);
                    break;
                case SELECTED:
                    activityStates.set(index, SelectState.UNSELECTED);
                    setFilterItemState(view, false);
                    break;
            }
        }
    }

    /**
     * Returns day 1 of the given year and 0-based month, where null means the current year or
     * month. Only the date fields are set, so the time of day stays that of the call.
     */
    private Date buildMonthDate(Integer year, Integer month) {
        Calendar cal = Calendar.getInstance();
        Integer y = (year == null ? cal.get(Calendar.YEAR) : year);
        Integer m = (month == null ? cal.get(Calendar.MONTH) : month);
        cal.set(y, m, 1);
        return cal.getTime();
    }

    /**
     * Maps quarters 1 to 4 onto their first month index (0, 3, 6, 9), and any other value falls
     * back to the current month. Quarter 3, for example, gives month index 6, day 1.
     */
    private Date buildQuarterDate(Integer year, Integer quarter) {
        Calendar now = Calendar.getInstance();
        Integer month;
        if (quarter == 1) month = 0;
        else if (quarter == 2) month = 3;
        else if (quarter == 3) month = 6;
        else if (quarter == 4) month = 9;
        else month = now.get(Calendar.MONTH);
        return buildMonthDate(year, month);
    }

    /**
     * Finds the first day of the quarter that contains q, in q's own year. For a date in month
     * index 10, getQuarter gives 4 and the result is month index 9, day 1.
     */
    private Date getQuarterStart(Date q) {
        Calendar temp = Calendar.getInstance();
        temp.setTime(q);
        return buildQuarterDate(temp.get(Calendar.YEAR), getQuarter(q));
    }

    /**
     * Starts a new query in the visible mode. It resets the shared page to 0, shows the loading
     * text, turns load-more off until the response decides, empties the adapter and stores the
     * range before sending. The range must be stored first, because the request methods read the
     * stored fields.
     */
    private void requestWithRange(String startTime, String endTime) {
        pageIndex = 0;
        if (statisticMode) {
            setEmptyMessage(statisticList, false);
            statisticList.disableLoadmore();
            statisticAdapter.clear();
            statisticAdapter.notifyDataSetChanged();
            statisticStartDate = startTime;
            statisticEndDate = endTime;
            getShopScanStatisticInvoke();
        } else {
            setEmptyMessage(recordList, false);
            recordList.disableLoadmore();
            recordAdapter.clear();
            recordAdapter.notifyDataSetChanged();
            recordStartDate = startTime;
            recordEndDate = endTime;
            getShopScanRecordInvoke();
        }
    }

    /**
     * Quarter 1 to 4 from the 0-based month: month index 7 gives 7 / 3 + 1 = 3.
     */
    private int getQuarter(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int result = cal.get(Calendar.MONTH) / 3 + 1;
        return result;
    }

    /**
     * Fetched from AppContext once and kept for the activity's life, so later calls return the
     * cached id even if the current store changes.
     */
    private String getToken() {
        if (token == null) token = AppContext.getInstance2().getCurrentStoreId();
        return token;
    }

    /**
     * Fills both date fields with the first day of the current month and today, zero-padded, and
     * saves them as the current mode's range without sending a request.
     */
    private void setDefaultDateRange() {
        Calendar cal = Calendar.getInstance();
        String end = dateFormat.format(cal.getTime());
        // Setting only the day keeps the month and year, so the start and end always fall in the
        // same month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String start = dateFormat.format(cal.getTime());
        viewBinding.activityShopScanTvStartTime.setText(start);
        viewBinding.activityShopScanTvEndTime.setText(end);
        if (statisticMode) {
            statisticStartDate = start;
            statisticEndDate = end;
        } else {
            recordStartDate = start;
            recordEndDate = end;
        }
    }

    public void showRecordMode() {
        switchMode(false);
    }

    public void showStatisticMode() {
        switchMode(true);
    }

    /**
     * Clears the keyword field and marks every chip unselected, in statistic mode only. It sends
     * no request and leaves filterCleared unchanged, so the cleared filters take effect on the
     * next submit.
     */
    protected void resetFilter() {
        if (!statisticMode) {
            return;
        }
        viewBinding.activityShopScanEtModel.setText("");
        for (int i = 0; i < productStates.size(); i++) {
            productStates.set(i, SelectState.UNSELECTED);
        }
        for (int i = 0; i < activityStates.size(); i++) {
            activityStates.set(i, SelectState.UNSELECTED);
        }
        updateFilterStyles();
    }

    /**
     * Resets all four quick-range buttons to the plain look, then highlights the given one. null
     * leaves none highlighted, which submitQuery uses for a picked range.
     */
    public void highlightTimeButton(Button button) {
        viewBinding.activityShopScanThisMonth.setBackgroundResource(R.color.white);
        viewBinding.activityShopScanLastMonth.setBackgroundResource(R.color.white);
        viewBinding.activityShopScanThisQuarter.setBackgroundResource(R.color.white);
        viewBinding.activityShopScanLastQuarter.setBackgroundResource(R.color.white);
        viewBinding.activityShopScanThisQuarter.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.activityShopScanLastQuarter.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.activityShopScanThisMonth.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.activityShopScanLastMonth.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        if (button != null) {
            button.setBackgroundResource(R.drawable.btn_check);
            button.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }


    /**
     * The end picker validates its result against the start field's current text.
     */
    public void pickEndDate() {
        showDatePicker(viewBinding.activityShopScanTvEndTime, false);
    }

    public void pickStartDate() {
        showDatePicker(viewBinding.activityShopScanTvStartTime, true);
    }

    /**
     * The filter drawer opens from the right edge.
     */
    public void openFilterDrawer() {
        viewBinding.drawer.openDrawer(Gravity.RIGHT);
    }

    /**
     * Requests from the first of the current month through today. In statistic mode it also sets
     * filterCleared, so this request ignores chip selections and the keyword.
     */
    public void selectThisMonth() {
        Calendar cal = Calendar.getInstance();
        String end = dateFormat.format(cal.getTime());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String start = dateFormat.format(cal.getTime());
        if (statisticMode) {
            filterCleared = true;
        }
        highlightTimeButton(viewBinding.activityShopScanThisMonth);
        requestWithRange(start, end);
    }

    public void selectThisQuarter() {
        // The start is the first day of the current quarter, and the end is today.
        Date currentQuarterStart = getQuarterStart(new Date());
        Calendar cal = Calendar.getInstance();
        String end = dateFormat.format(cal.getTime());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String start = dateFormat.format(currentQuarterStart);
        if (statisticMode) {
            filterCleared = true;
        }
        highlightTimeButton(viewBinding.activityShopScanThisQuarter);
        requestWithRange(start, end);
    }

    @Override
    public void loadData() {
        // Fills the date fields before selectThisMonth sends its request, so the drawer shows the
        // same range that is queried. statisticMode starts false, so this first request goes to
        // the record list.
        setDefaultDateRange();
        selectThisMonth(); //By default, show 'this month' records.
    }

    /**
     * Loads the product lines and activities available for the dates in the two date fields and
     * rebuilds the chips from them, sending no request if either field is empty. The reply is
     * expected to carry a status array whose first entry has code and msg, and a content object
     * with productlines and acts arrays of id and name.
     */
    public void getFilterDataInvoke() {
        if (viewBinding.activityShopScanTvStartTime.getText().toString().length() == 0 || viewBinding.activityShopScanTvEndTime.getText().toString().length() == 0) { //確保至少有日期
            return;
        }
        StoreApi.getScanConditions(getToken(), viewBinding.activityShopScanTvStartTime.getText().toString(), viewBinding.activityShopScanTvEndTime.getText().toString(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                ActivityErrorHandler.handleRequestFailure("ShopScanActivity => getScanFilterHandler", arg0, arg3);
            }

            @Override
            public void onSuccess(int returnCode, Header[] arg1, String resultInfo) {
                String result = stripBom(resultInfo);
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    JSONArray jsonArray = JSON.parseArray(jsonObject.getString("status"));
                    // An empty status array counts as a malformed reply and reaches the catch
                    // below as a toast.
                    if (jsonArray.size() == 0) {
                        throw new Exception(getString(R.string.error_message_service_response_format));
                    }
                    JSONObject statusObject = jsonArray.getJSONObject(0);
                    Integer code = statusObject.getInteger("code");
                    // A non-zero code is a server-side error. It is reported through
                    // ActivityErrorHandler, which is also handed this activity, and the existing
                    // chips are kept.
                    if (code != 0) {
                        String msg = statusObject.getString("msg");
                        ActivityErrorHandler.showError(ActivityErrorHandler.shopScanActivity = ShopScanActivity.this, code, msg, "ShopScanActivity", "getFilterDataInvoke");
                        return;
                    }
                    JSONObject contentObject = JSON.parseObject(jsonObject.getString("content"));
                    JSONArray productLineArray = JSON.parseArray(contentObject.getString("productlines"));
                    JSONArray actArray = JSON.parseArray(contentObject.getString("acts"));

                    // Every chip comes back unselected, so selections made earlier are dropped.
                    productLines.clear();
                    productStates.clear();
                    for (int i = 0; i < productLineArray.size(); i++) {
                        String productId = ((JSONObject) productLineArray.get(i)).getString("id");
                        String productName = ((JSONObject) productLineArray.get(i)).getString("name");
                        ProductLine tempLine = new ProductLine(productId, productName);
                        productLines.add(tempLine);
                        productStates.add(SelectState.UNSELECTED);
                    }

                    activities.clear();
                    activityStates.clear();
                    for (int i = 0; i < actArray.size(); i++) {
                        String actId = ((JSONObject) actArray.get(i)).getString("id");
                        String actName = ((JSONObject) actArray.get(i)).getString("name");
                        ActivityItem tempAct = new ActivityItem(actId, actName);
                        activities.add(tempAct);
                        activityStates.add(SelectState.UNSELECTED);
                    }
                    refreshFilterViews();
                } catch (Exception e) {
                    // Any exception from parsing or from the format check is shown as a toast with
                    // its message.
                    BaseApplication.showToastText("0x032," + e.getMessage());
                }
            }
        });
    }

    public void getShopScanRecordInvoke() {
        // Requests one record page for the saved record range. The offset is pageIndex times 15,
        // so page 2 asks for 15 rows starting at row 30.
        StoreApi.getScanRecordsTypeTwo(getToken(), "", recordStartDate, recordEndDate, String.valueOf(pageIndex * pageSize), String.valueOf(pageSize), recordHandler);
    }

    public void getShopScanStatisticInvoke() {
        // Requests one statistics page for the saved statistic range. With filterCleared set, the
        // product list, activity list and keyword are sent empty. Otherwise the ids of SELECTED
        // chips are gathered by index from the parallel lists, together with the keyword captured
        // at submit.
        List<String> selectedProductList = new ArrayList<>();
        List<String> selectedActList = new ArrayList<>();
        String KeyWord = "";
        if (!filterCleared) {
            for (int i = 0; i < productStates.size(); ++i) {
                if (productStates.get(i) == SelectState.SELECTED) {
                    selectedProductList.add(productLines.get(i).productId);
                }
            }
            for (int i = 0; i < activityStates.size(); ++i) {
                if (activityStates.get(i) == SelectState.SELECTED) {
                    selectedActList.add(activities.get(i).actId);
                }
            }
            KeyWord = searchKeyword;
        }

        StoreApi.getScanStatistic(getToken(), String.valueOf(pageIndex * pageSize), String.valueOf(pageSize), statisticStartDate, statisticEndDate, KeyWord, "2", selectedProductList, selectedActList, statisticHandler);
    }

    /**
     * One handler serves every record request, first pages and load-more alike. It reads pageIndex
     * when the reply arrives to decide whether to replace the rows or append to them.
     */
    private final TextHttpResponseHandler recordHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
            ActivityErrorHandler.handleRequestFailure("ShopScanActivity => getShopScanRecordHandler", arg0, arg3);
            // Undoes the load-more increment so the next load-more asks for the same page again;
            // page 0 stays 0.
            if (pageIndex > 0) {
                pageIndex--;
            }
            setEmptyMessage(recordList, true);
        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, String arg2) {
            String result = stripBom(arg2);
            // Switched to no-data before parsing, so a reply that yields no rows or fails to parse
            // leaves the no-data text rather than the loading text.
            setEmptyMessage(recordList, true);
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                JSONArray jsonArray = JSON.parseArray(jsonObject.getString("status"));
                if (jsonArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = jsonArray.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.shopScanActivity = ShopScanActivity.this, code, msg, "ShopScanActivity", "getShopScanRecordInvoke");
                    return;
                }

                // content is an array of sale groups. Each group carries store, type, time, scores
                // and staff name plus a products array, and the group fields are copied onto every
                // product so each row stands on its own.
                JSONArray contentObject = JSON.parseArray(jsonObject.getString("content"));
                List<SaleRecordInfo> saleRecordInfos = new ArrayList<>();
                for (int j = 0; j < contentObject.size(); j++) {
                    JSONObject object = (JSONObject) contentObject.get(j);
                    String storeName = object.getString("storename");
                    String type = object.getString("type");
                    String time = object.getString("puttime");
                    String personalScore = object.getString("personalscore");
                    String storeScore = object.getString("storescore");
                    String proSalerName = object.getString("staffname");
                    List<SaleRecordInfo> products = JSON.parseArray(object.getString("products"), SaleRecordInfo.class);

                    // A group without a products array adds no rows but still counts toward the
                    // page-size check below.
                    if (products == null) {
                        continue;
                    }
                    for (int k = 0; k < products.size(); k++) {
                        products.get(k).setStoreName(storeName);
                        products.get(k).setAsusOrGroupType(type);
                        products.get(k).setSalerName(proSalerName);
                        products.get(k).setTime(time);
                        products.get(k).setPersonalScoreScore(personalScore);
                        products.get(k).setStoreScore(storeScore);
                    }
                    saleRecordInfos.addAll(products);
                }

                // Page 0 replaces the list; later pages append after the last row.
                if (pageIndex == 0) {
                    recordAdapter.clear();
                }
                for (SaleRecordInfo entry : saleRecordInfos) {
                    recordAdapter.insertRecord(entry, recordAdapter.getAdapterItemCount());
                }
                recordAdapter.notifyDataSetChanged();

                // A full page of records means more may exist, so load-more stays available. A
                // short page ends paging.
                if (contentObject.size() == pageSize) {
                    // The count is of groups, not of flattened products: 15 groups holding 40
                    // products keep load-more on, while 14 groups turn it off.
                    recordList.enableLoadmore();
                } else {
                    recordList.disableLoadmore();
                }

            } catch (Exception e) {
                // The error is logged and shown as a toast with its own code.
                AppLogger.error("ShopScanActivity:", e.toString());
                BaseApplication.showToastText("0x027," + e.getMessage());
            }
        }
    };
    /**
     * Statistics counterpart of recordHandler, with the same status check, failure rollback and
     * page-0 replace. Here content maps straight onto SaleStatisticInfo rows, and paging is
     * decided by the row count.
     */
    private final TextHttpResponseHandler statisticHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
            ActivityErrorHandler.handleRequestFailure("ShopScanActivity => getShopScanStatisticHandler", arg0, arg3);
            if (pageIndex > 0) {
                pageIndex--;
            }
            setEmptyMessage(statisticList, true);
        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, String arg2) {
            String result = stripBom(arg2);
            setEmptyMessage(statisticList, true);
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                JSONArray jsonArray = JSON.parseArray(jsonObject.getString("status"));
                if (jsonArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = jsonArray.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.shopScanActivity = ShopScanActivity.this, code, msg, "ShopScanActivity", "getShopScanStatisticInvoke");
                    return;
                }
                List<SaleStatisticInfo> saleStatisticInfos = JSON.parseArray(jsonObject.getString("content"), SaleStatisticInfo.class);

                if (pageIndex == 0) {
                    statisticAdapter.clear();
                }
                for (SaleStatisticInfo entry : saleStatisticInfos) {
                    statisticAdapter.insertStatistic(entry, statisticAdapter.getAdapterItemCount());
                }
                statisticAdapter.notifyDataSetChanged();
                // Exactly 15 rows keep load-more on; fewer rows end paging for this range.
                if (saleStatisticInfos.size() == pageSize) {
                    statisticList.enableLoadmore();
                } else {
                    statisticList.disableLoadmore();
                }

            } catch (Exception e) {
                AppLogger.error("ShopScanActivity:", e.toString());
                BaseApplication.showToastText("0x030," + e.getMessage());
            }
        }
    };

    @Override
    public void initView() {
        initListeners();
        recordList = viewBinding.activityShopScanUrvRecord;
        statisticList = viewBinding.activityShopScanUrvStatistic;
        pageIndex = 0;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordAdapter = new SaleRecordAdapter(this, records, 1);
        recordList.setLayoutManager(layoutManager);
        recordList.disableLoadmore();
        recordList.setAdapter(recordAdapter);
        recordAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        recordList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int i, int i1) {
                // Both lists share pageIndex, and requestWithRange resets it on every new query,
                // so it counts pages of the list last queried.
                pageIndex++;
                getShopScanRecordInvoke();
            }
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        statisticAdapter = new SaleStatisticAdapter(this, statistics, false);
        statisticList.setLayoutManager(layoutManager2);
        statisticList.disableLoadmore();
        statisticList.setAdapter(statisticAdapter);
        statisticAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        statisticList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int i, int i1) {
                pageIndex++;
                getShopScanStatisticInvoke();
            }
        });
    }

    @Override
    public void onClick(View view) {
        boolean isProduct = true;
        int productIndex = -1;
        if (view.getParent() == viewBinding.activityShopScanFlProduct) {
            for (int i = 0; i < viewBinding.activityShopScanFlProduct.getChildCount(); ++i) {
                if (view == viewBinding.activityShopScanFlProduct.getChildAt(i)) {
                    productIndex = i;
                    isProduct = true;
                    break;
                }
            }
        } else if (view.getParent() == viewBinding.activityShopScanFlTag) {
            for (int i = 0; i < viewBinding.activityShopScanFlTag.getChildCount(); ++i) {
                if (view == viewBinding.activityShopScanFlTag.getChildAt(i)) {
                    productIndex = i;
                    isProduct = false;
                    break;
                }
            }
        }

        // productIndex stays -1 when the view is not a chip.
        if (productIndex != -1) {
            toggleFilterSelection(view, isProduct, productIndex);
            return;
        }

        int id = view.getId();
        if (id == R.id.activity_shop_scan_reset) {
            resetFilter();
        } else if (id == R.id.activity_shop_scan_commit) {
            submitQuery();
        } else if (id == R.id.activity_shop_scan_time_start) {
            pickStartDate();
        } else if (id == R.id.activity_shop_scan_time_end) {
            pickEndDate();
        } else if (id == R.id.activity_shop_scan_filter) {
            openFilterDrawer();
        } else if (id == R.id.activity_shop_scan_record) {
            showRecordMode();
        } else if (id == R.id.activity_shop_scan_statistic) {
            showStatisticMode();
        } else if (id == R.id.activity_shop_scan_this_month) {
            selectThisMonth();
        } else if (id == R.id.activity_shop_scan_last_month) {
            selectLastMonth();
        } else if (id == R.id.activity_shop_scan_this_quarter) {
            selectThisQuarter();
        } else if (id == R.id.activity_shop_scan_last_quarter) {
            selectLastQuarter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Applies the drawer: it closes the drawer, and in statistic mode captures the keyword and
     * lets the selections apply. The picked range is queried only when both dates are set; if
     * either is empty nothing is sent, though the keyword and filterCleared are already updated.
     */
    protected void submitQuery() {
        viewBinding.drawer.closeDrawers();
        String start = viewBinding.activityShopScanTvStartTime.getText().toString();
        String end = viewBinding.activityShopScanTvEndTime.getText().toString();
        if (statisticMode) {
            searchKeyword = viewBinding.activityShopScanEtModel.getText().toString();
            filterCleared = false;
        }
        if (start.length() != 0 && end.length() != 0) {
            // A picked range matches no quick-range button, so none stays highlighted.
            highlightTimeButton(null);
            requestWithRange(start, end);
        }
    }

    @Override
    public ActivityShopScanBinding getBinding() {
        return ActivityShopScanBinding.inflate(getLayoutInflater());
    }

    /**
     * Requests the whole previous month, from its first day to its last.
     */
    public void selectLastMonth() {
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.MONTH, -1);   // substract 1 month
        cal1.set(Calendar.DAY_OF_MONTH, 1);
        String start = dateFormat.format(cal1.getTime());
        // cal2 starts from today. Setting day 0 makes the lenient Calendar roll back one day from
        // day 1, so day 0 of month index 2 becomes the last day of month index 1.
        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.DAY_OF_MONTH, 0); //返回上个月的最后一天
        String end = dateFormat.format(cal2.getTime());
        if (statisticMode) {
            filterCleared = true;
        }
        highlightTimeButton(viewBinding.activityShopScanLastMonth);
        requestWithRange(start, end);
    }

    /**
     * Requests the previous quarter. The day before the current quarter's first day is the last
     * day of the previous quarter, and getQuarterStart of that day gives its first day. From month
     * index 4, the current start is month 3 day 1 and the day before falls in month 2, so the
     * range runs from month 0 day 1 to the last day of month 2. In quarter 1 the day before falls
     * in December of the previous year, and the year follows it.
     */
    public void selectLastQuarter() {
        Date currentQuarterStart = getQuarterStart(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentQuarterStart);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date lastQuarterEnd = cal.getTime();
        String end = dateFormat.format(lastQuarterEnd);
        Date lastQuarterStart = getQuarterStart(lastQuarterEnd);
        String start = dateFormat.format(lastQuarterStart);
        if (statisticMode) {
            filterCleared = true;
        }
        highlightTimeButton(viewBinding.activityShopScanLastQuarter);
        requestWithRange(start, end);
    }

}
