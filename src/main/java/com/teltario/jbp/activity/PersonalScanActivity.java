/*
 * Shows the current store's scan data in three modes: a paged record list, and two kinds of paged
 * statistics that share one list view. The date range comes from preset buttons, two date pickers
 * or a filter drawer. onClick routes every tap. A tap on a filter chip toggles selection state in
 * productLines or promotions. Any other tap goes to a mode switch, a date preset, a picker or a
 * drawer action. Each fresh load goes through loadScanData, which resets the shared pageIndex and
 * clears the adapter before the record or statistic request. Load-more advances pageIndex, and the
 * response handlers append rows and decide whether more pages may follow. In the statistic modes a
 * separate filter request rebuilds the chips. The chip selections become request parameters only
 * after commitFilter clears noFilter.
 */
package com.teltario.jbp.activity;

import android.app.DatePickerDialog;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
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

import api.StoreApi;
import app.databinding.ActivityPersonalScanBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

/**
 * The binding type parameter ties viewBinding to the layout that getBinding inflates, and every
 * view reference below goes through it.
 */
public class PersonalScanActivity  extends BaseActivity<ActivityPersonalScanBinding> {

    /**
     * Holds the elapsedRealtime milliseconds of the last accepted date-picker open, so
     * showDatePicker can ignore a second open within 1000 ms.
     */
    private long lastClickTime = 0;
    private SaleRecordAdapter recordAdapter;
    private SaleStatisticAdapter statisticAdapter;
    /**
     * Formats preset dates with zero padding and parses date text in isValidDateRange. When
     * parsing, SimpleDateFormat ignores the pattern letter count for numbers, so picker text with
     * an unpadded month and day still parses.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Rows per request page: each request sends offset pageIndex * pageSize, so the third page
     * (pageIndex 2) asks for rows from offset 30. A response of exactly this size enables
     * load-more.
     */
    private final int pageSize = 15;
    /**
     * Date range sent with record requests; only assigned while the mode is MyRecord, by
     * initDefaultDates or loadScanData.
     */
    private String recordStartDate = "";
    private String recordEndDate = "";
    /**
     * Date range sent with both statistic requests; assigned only while the mode is MyScan or
     * MySeries.
     */
    private String statisticStartDate = "";
    private String statisticEndDate = "";
    /**
     * Filter options from the filter response, index-aligned with the chips in productFlex.
     * updateFilterStates and onFilterItemClick use chip position i as an index into this list.
     */
    private List<ProductLine> productLines = new ArrayList<>();
    /**
     * Tag options, index-aligned with the chips in tagFlex in the same way as productLines.
     */
    private List<Promotion> promotions = new ArrayList<>();
    /**
     * MyRecord shows recordList. MyScan and MySeries both show statisticList and differ in the API
     * call and in the adapter's detail mode.
     */
    private enum ScanMode{MyRecord, MyScan, MySeries};
    private ScanMode scanMode = ScanMode.MyRecord;
    /**
     * While true, statistic requests send empty product, series and tag lists and an empty model
     * text. Every date preset sets it back to true in the statistic modes, and commitFilter sets
     * it false.
     */
    private boolean noFilter = true;
    UltimateRecyclerView recordList;
    UltimateRecyclerView statisticList;
    /**
     * Backing list handed to SaleRecordAdapter; the records local inside recordHandler is a
     * separate per-response list.
     */
    private List<SaleRecordInfo> records = new ArrayList<>();
    private List<SaleStatisticInfo> statistics = new ArrayList<>();
    /**
     * Page counter shared by both lists. loadScanData sets it to 0, each load-more adds 1, and a
     * failed request subtracts 1 so the same page is asked for again.
     */
    private int pageIndex = 0;
    /**
     * Model text captured from modelInput at commit time, sent only when noFilter is false.
     */
    private String keyword = "";

    /**
     * Every listener is this activity, so onClick must tell these views apart by id and the filter
     * chips apart by their parent.
     */
    private void bindClickListeners() {
        viewBinding.resetText.setOnClickListener(this);
        viewBinding.commitText.setOnClickListener(this);
        viewBinding.timeStartLayout.setOnClickListener(this);
        viewBinding.timeEndLayout.setOnClickListener(this);
        viewBinding.filterIcon.setOnClickListener(this);
        viewBinding.recordLayout.setOnClickListener(this);
        viewBinding.statisticLayout.setOnClickListener(this);
        viewBinding.seriesStatisticLayout.setOnClickListener(this);
        viewBinding.thisMonthButton.setOnClickListener(this);
        viewBinding.lastMonthButton.setOnClickListener(this);
        viewBinding.thisQuarterButton.setOnClickListener(this);
        viewBinding.lastQuarterButton.setOnClickListener(this);
    }

    private void showDatePicker(TextView timeText, boolean startOrEnd) {

        // Debounce: a second tap within one second of the last accepted one returns without
        // opening another dialog.
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        String currentText = timeText.getText().toString();

        // An empty field seeds the dialog with today, built as year-month-day with the month
        // converted from 0-based and no padding, for example day 5 of March gives month 3 and day
        // 5.
        if (currentText.length() == 0) {
            Calendar select = Calendar.getInstance();
            //finally, the date will be today if no date information have been selected
            currentText += select.get(Calendar.YEAR);
            currentText += "-";
            currentText += (select.get(Calendar.MONTH) + 1);
            currentText += "-";
            currentText += select.get(Calendar.DAY_OF_MONTH);
        }

        // The three parts become the dialog's initial year, month and day, and the month is
        // shifted back to 0-based, so text with month 03 opens the dialog on Calendar month 2.
        String[] part = currentText.split("-");

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String startText;
                String endText;
                String selectedText;
                // The picked date replaces only its own side of the range. The other side is read
                // from its text view, so the check always compares the proposed pair.
                if (startOrEnd) {
                    startText = year + "-" + (month + 1) + "-" + day;
                    endText = viewBinding.endTimeText.getText().toString();
                    selectedText = startText;
                } else {
                    startText = viewBinding.startTimeText.getText().toString();
                    selectedText = year + "-" + (month + 1) + "-" + day;
                    endText = selectedText;
                }

                try {
                    // The new text is written only when start is not after end, and an empty side
                    // always passes. Otherwise the field keeps its old value and a toast explains
                    // the rejection.
                    if (isValidDateRange(startText, endText)) {
                        timeText.setText(selectedText);
                        // In the statistic modes a new date refetches the filter options for that
                        // range. The list itself is not reloaded until commit or a preset.
                        if (scanMode == ScanMode.MyScan || scanMode == ScanMode.MySeries)
                            getFilterDataInvoke();
                    }
                    //start time is later than end time
                    else {
                        BaseApplication.showToastRes(R.string.activity_sale_record_pick_error);
                    }
                } catch (Exception ex) {
                    // Malformed date text makes dateFormat.parse throw, which ends here as a toast
                    // prefixed with a short code.
                    BaseApplication.showToastText("0x02B," + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }, Integer.valueOf(part[0]).intValue(), Integer.valueOf(part[1]).intValue() -1, Integer.valueOf(part[2]).intValue());

        dpd.show();
    }

    /**
     * The order matters: rebuildFilterViews assigns each series chip its viewId, and
     * updateFilterStates then finds the chips by those ids.
     */
    private void refreshFilters() {
        rebuildFilterViews();
        updateFilterStates();
    }

    //<editor-fold desc="Load Data">
    private void updateFilterStates() {
        // Product
        for(int i = 0; i < viewBinding.productFlex.getChildCount(); i++) {
            // Chip i in productFlex is assumed to belong to productLines.get(i), which holds
            // because rebuildFilterViews adds them in list order.
            setFilterItemSelected((FrameLayout)viewBinding.productFlex.getChildAt(i), productLines.get(i).selected);

            // Product series
            for(ProductLine.ProductType type : productLines.get(i).types) {
                // Series chips are found by the generated id stored on each type and are shown
                // only while their product line is selected.
                View view = viewBinding.seriesFlex.findViewById(type.viewId);
                setFilterItemSelected(view, type.selected);
                view.setVisibility(productLines.get(i).selected ? View.VISIBLE : View.GONE);
            }
        }

        // Tags
        for(int i = 0; i < viewBinding.tagFlex.getChildCount(); i++) {
            setFilterItemSelected((FrameLayout)viewBinding.tagFlex.getChildAt(i), promotions.get(i).selected);
        }

        // The drawer's filter titles and model input are active only in the statistic modes. In
        // record mode they are greyed out and the input is disabled, since record requests take no
        // filters.
        if (scanMode == ScanMode.MyScan || scanMode == ScanMode.MySeries) {
            viewBinding.productTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewBinding.productSeriesTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewBinding.tagTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            viewBinding.modelTitle.setTextColor(ContextCompat.getColor(this, R.color.black));

            viewBinding.modelInput.setEnabled(true);
        } else {
            viewBinding.productTitle.setTextColor(ContextCompat.getColor(this, R.color.disable_string));
            viewBinding.productSeriesTitle.setTextColor(ContextCompat.getColor(this, R.color.disable_string));
            viewBinding.tagTitle.setTextColor(ContextCompat.getColor(this, R.color.disable_string));
            viewBinding.modelTitle.setTextColor(ContextCompat.getColor(this, R.color.disable_string));

            viewBinding.modelInput.setEnabled(false);
        }
    }

    /**
     * The empty view shows a loading text while a request is pending and a no-data text once a
     * response or failure arrives; loadScanData sets the first and the handlers the second.
     */
    private void showEmptyMessage(UltimateRecyclerView recyclerView, boolean showMessage) {

        // The message view is looked up inside the list's empty view by the scan_tv_message id.
        TextView tvMessage = (TextView)recyclerView.getEmptyView().findViewById(R.id.scan_tv_message);

        if (showMessage)
            tvMessage.setText(getString(R.string.urv_no_data_message));
        else
            tvMessage.setText(getString(R.string.urv_loading_message));
    }

    /**
     * Returns true when either side is empty. Otherwise it parses both sides and accepts start on
     * or before end, so the same day on both sides gives a difference of 0 and passes. A parse
     * failure is thrown to the caller.
     */
    private boolean isValidDateRange(String startText, String endText) throws Exception {
        if (startText.length() == 0 || endText.length() == 0)
            return true;

        Date start = dateFormat.parse(startText);
        Date end = dateFormat.parse(endText);
        // The millisecond difference is negative when start is earlier and zero when both sides
        // are the same day.
        return (start.getTime() - end.getTime() < 0L || (start.getTime() - end.getTime()) == 0L);
    }

    /**
     * Clears all three chip containers first, then fills them only in the statistic modes, so in
     * record mode the drawer shows no chips.
     */
    private void rebuildFilterViews() {
        viewBinding.productFlex.removeAllViews();
        viewBinding.seriesFlex.removeAllViews();
        viewBinding.tagFlex.removeAllViews();
        if (scanMode == ScanMode.MyScan || scanMode == ScanMode.MySeries) {
            // Fill in products
            for (int i = 0; i < productLines.size(); i++) {
                // filter_item wraps one FrameLayout whose child 0 is the check image and child 1
                // the label. The FrameLayout is taken out of its wrapper before it is added to the
                // container.
                LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.filter_item, null);
                FrameLayout item = (FrameLayout) rootView.getChildAt(0);
                TextView lable = (TextView) item.getChildAt(1);
                lable.setText(productLines.get(i).name);
                // Android refuses to add a view that still has a parent, so the chip must be
                // detached from the inflated wrapper first.
                rootView.removeView(item);
                item.setOnClickListener(this);
                viewBinding.productFlex.addView(item);

                for (ProductLine.ProductType type : productLines.get(i).types) {
                    rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.filter_item, null);
                    item = (FrameLayout) rootView.getChildAt(0);
                    // The generated id is stored on both the chip and the ProductType. Later
                    // clicks and state updates use it to map a chip back to its type.
                    item.setId(type.viewId = View.generateViewId());
                    lable = (TextView) item.getChildAt(1);
                    lable.setText(type.name);
                    rootView.removeView(item);
                    item.setOnClickListener(this);
                    // Series chips start hidden and appear only when their product line is
                    // selected.
                    item.setVisibility(View.GONE);
                    viewBinding.seriesFlex.addView(item);
                }
            }

            // Fill in tags
            for (int i = 0; i < promotions.size(); i++) {
                LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.filter_item, null);
                FrameLayout item = (FrameLayout) rootView.getChildAt(0);
                TextView lable = (TextView) item.getChildAt(1);
                lable.setText(promotions.get(i).name);
                rootView.removeView(item);
                item.setOnClickListener(this);
                viewBinding.tagFlex.addView(item);
            }
        }
    }

    /**
     * Expects a FrameLayout built from filter_item, with the ImageView at child 0 and the TextView
     * at child 1. Selection switches the background, shows the check mark and recolours the label.
     */
    private void setFilterItemSelected(View view, boolean selected) {
        FrameLayout item = (FrameLayout) view;
        ImageView check = (ImageView)item.getChildAt( 0);
        TextView label = (TextView)item.getChildAt( 1);

        if (selected) {
            item.setBackgroundResource(R.drawable.round_rect_select);
            check.setVisibility(View.VISIBLE);
            label.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            item.setBackgroundResource(R.drawable.round_rect_normal);
            check.setVisibility(View.GONE);
            label.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    /**
     * Choosing the tab already active does nothing. Otherwise the dates and model input are reset
     * before the mode changes.
     */
    private void switchMode(ScanMode mode) {
        if (mode == this.scanMode)
            return;

        // This runs while scanMode is still the previous mode, so the first-of-month-to-today
        // range goes into that mode's date pair. The showThisMonth call at the end sets the new
        // mode's pair through loadScanData.
        initDefaultDates();
        viewBinding.modelInput.setText("");
        this.scanMode = mode;

        // Only the active tab gets a black title and a visible underline; the other two are grey
        // with no underline.
        viewBinding.recordTitle.setTextColor(ContextCompat.getColor(this, this.scanMode == ScanMode.MyRecord ? R.color.black : R.color.mid_gray));
        viewBinding.recordTitleLine.setVisibility(this.scanMode == ScanMode.MyRecord ? View.VISIBLE : View.GONE);
        viewBinding.statisticTitle.setTextColor(ContextCompat.getColor(this, this.scanMode == ScanMode.MyScan ? R.color.black : R.color.mid_gray));
        viewBinding.statisticTitleLine.setVisibility(this.scanMode == ScanMode.MyScan ? View.VISIBLE : View.GONE);
        viewBinding.seriesStatisticTitle.setTextColor(ContextCompat.getColor(this, this.scanMode == ScanMode.MySeries ? R.color.black : R.color.mid_gray));
        viewBinding.seriesStatisticTitleLine.setVisibility(this.scanMode == ScanMode.MySeries ? View.VISIBLE : View.GONE);

        // Statistic modes show the statistic list and fetch fresh filter options. Record mode
        // drops all options and rebuilds the drawer empty.
        if (this.scanMode == ScanMode.MyScan || this.scanMode == ScanMode.MySeries) {
            viewBinding.resetText.setVisibility(View.VISIBLE);
            this.statisticList.setVisibility(View.VISIBLE);
            this.recordList.setVisibility(View.GONE);
            getFilterDataInvoke();
        } else {
            viewBinding.resetText.setVisibility(View.INVISIBLE);
            this.recordList.setVisibility(View.VISIBLE);
            this.statisticList.setVisibility(View.GONE);
            productLines.clear();
            promotions.clear();
            refreshFilters();
        }
        // Each switch ends by loading the current month with that preset highlighted. In the
        // statistic modes this also restores noFilter to true, so earlier filters stop being sent.
        showThisMonth();
    }

    /**
     * groupIndex is 0 for product lines, 1 for series and 2 for tags, as set by onClick. index is
     * the chip's position within its container.
     */
    private void onFilterItemClick(View view, int groupIndex, int index) {
        // Product
        if (groupIndex == 0) {
            // Deselecting a product line also clears every one of its series and hides their
            // chips, so no series of an unselected line stays selected.
            if (productLines.get(index).selected) {
                productLines.get(index).selected = false;
                setFilterItemSelected(view, false);

                for (ProductLine.ProductType type : productLines.get(index).types) {
                    type.selected = false;
                    View item = viewBinding.seriesFlex.findViewById(type.viewId);
                    item.setVisibility(View.GONE);
                }
            }
            else {
                // Selecting a product line shows its series chips, all reset to unselected, so the
                // user starts with a fresh choice of series.
                productLines.get(index).selected = true;
                setFilterItemSelected(view, true);

                for (ProductLine.ProductType type : productLines.get(index).types) {
                    type.selected = false;
                    View item = viewBinding.seriesFlex.findViewById(type.viewId);
                    setFilterItemSelected(item, false);
                    item.setVisibility(View.VISIBLE);
                }
            }
        }

        // Product series
        else if (groupIndex == 1) {
            // Series chips span all product lines, so index is ignored here. The matching type is
            // found by comparing view ids, and the search stops after the first match.
            boolean found = false;
            for (ProductLine productLine : productLines) {
                if (!found) {
                    for (ProductLine.ProductType type : productLine.types) {
                        if (type.viewId == view.getId()) {
                            if (type.selected) {
                                type.selected = false;
                                setFilterItemSelected(view, false);
                            } else {
                                type.selected = true;
                                setFilterItemSelected(view, true);
                            }
                            found = true;
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // Tags
        else {
            // A tag chip only toggles its own selection; it has no dependants.
            if (promotions.get(index).selected) {
                promotions.get(index).selected = false;
                setFilterItemSelected(view, false);
            }
            else {
                promotions.get(index).selected = true;
                setFilterItemSelected(view, true);
            }
        }
    }

    /**
     * A non-static inner class, so each instance holds a reference to the activity. id goes into
     * requests, name is the chip label, and types gives one series entry per name.
     */
    public class ProductLine {
        public String id;
        public String name;
        public boolean selected;
        public ProductType[] types;

        public ProductLine(String id, String name, String[] typeList) {
            this.id = id;
            this.name = name;
            selected = false;
            // One ProductType per name in typeList; an empty array gives a line with no series
            // chips.
            types = new ProductType[typeList.length];
            for (int i = 0; i < types.length; i++) {
                ProductType type = new ProductType();
                type.name = typeList[i];
                type.selected = false;
                types[i] = type;
            }
        }

        /**
         * viewId stays 0 until rebuildFilterViews assigns a generated id.
         */
        class ProductType {
            public String name;
            public boolean selected;
            public int viewId;
        }
    }

    /**
     * A selectable tag option: id is sent with statistic requests when selected, and name is the
     * chip label.
     */
    public class Promotion {
        public String id;
        public String name;
        public boolean selected;

        public Promotion(String id, String name) {
            this.id = id;
            this.name = name;
            selected = false;
        }
    }

    /**
     * Initial load: default dates in the text views, then this month's data for the starting mode,
     * MyRecord.
     */
    @Override
    public void loadData() {
        initDefaultDates();
        showThisMonth();
    }

    /**
     * A null year or month falls back to the current one, and month is 0-based. Only year, month
     * and day are set, so the result keeps the current time of day.
     */
    private Date firstDayOfMonth(Integer year, Integer month) {
        Calendar calendar = Calendar.getInstance();

        if (year == null)
            year = calendar.get(Calendar.YEAR);

        if (month == null)
            month = calendar.get(Calendar.MONTH);

        calendar.set(year, month, 1);
        return calendar.getTime();
    }

    /**
     * Example: a date in August is in quarter 3, so the result is the first of July of the same
     * year.
     */
    private Date startOfQuarter(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return firstDayOfQuarter(calendar.get(Calendar.YEAR), getQuarter(date));
    }

    /**
     * Example: May is Calendar month 4, and 4 / 3 + 1 = 2, so May is in quarter 2.
     */
    private int getQuarter(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //month is 0-11
        return calendar.get(Calendar.MONTH) / 3 + 1;
    }

    /**
     * Quarters 1 to 4 map to first months 0, 3, 6 and 9. Any other value keeps the current month
     * as the default.
     */
    private Date firstDayOfQuarter(Integer year, Integer quarter) {
        Calendar calendar = Calendar.getInstance();

        Integer month = calendar.get(Calendar.MONTH);
        if (quarter == 1)
            month = 0;
        else if (quarter == 2)
            month = 3;
        else if (quarter == 3)
            month = 6;
        else if (quarter == 4)
            month = 9;

        return firstDayOfMonth(year, month);
    }
    //</editor-fold>

    //<editor-fold desc="Call APIs">
    private final TextHttpResponseHandler recordHandler = new TextHttpResponseHandler() {
        // A failure is reported through ActivityErrorHandler. pageIndex is rolled back, so the
        // next load-more asks for the same page, and the empty view shows the no-data text.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("PersonalScanActivity => getPersonalScanRecordHandler", statusCode, throwable);
            if (pageIndex > 0) {
                pageIndex--;
            }

            PersonalScanActivity.this.showEmptyMessage(recordList, true);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {

            // The raw text goes through stripBom before fastjson parses it.
            rawJsonResponse = stripBom(rawJsonResponse);

            // The text switches from loading to no-data as soon as a response arrives, whether or
            // not the parsing below succeeds.
            PersonalScanActivity.this.showEmptyMessage(recordList, true);

            try {
                JSONObject jsonObject = JSON.parseObject(rawJsonResponse);
                // The response has a status array whose first element carries code and msg, plus a
                // content payload. An empty status array is treated as a format error and ends as
                // a toast.
                JSONArray array = JSON.parseArray(jsonObject.getString("status"));

                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = (JSONObject) array.getJSONObject(0);
                Integer statuscode = status.getInteger("code");
                String msg = status.getString("msg");

                // A nonzero code first stores this activity in
                // ActivityErrorHandler.personalScanActivity and then shows the error. The adapter
                // is left as it was.
                if (statuscode != 0) {
                    ActivityErrorHandler.showError(ActivityErrorHandler.personalScanActivity = PersonalScanActivity.this, statuscode, msg, "PersonalScanActivity", "getPersonalScanRecordInvoke");
                } else {

                    JSONArray content_array = JSON.parseArray(jsonObject.getString("content"));
                    List<SaleRecordInfo> records = new ArrayList<>();

                    // Each content entry carries shared fields and a products array. The shared
                    // fields are copied onto every SaleRecordInfo parsed from that array, so an
                    // entry with three products adds three rows with the same store name, type,
                    // time and scores.
                    for (int i = 0; i < content_array.size(); i += 1) {
                        JSONObject content = (JSONObject) content_array.get(i);
                        //get storename
                        String storename = content.getString("storename");
                        //get asusOrGroup type
                        String type = content.getString("type");
                        String puttime = content.getString("puttime");
                        String personalscore = content.getString("personalscore");
                        String storescore = content.getString("storescore");

                        //get products array
                        List<SaleRecordInfo> recordInfos = JSON.parseArray(content.getString("products"), SaleRecordInfo.class);
                        // fastjson returns null for a missing products field, and such entries add
                        // no rows.
                        if (recordInfos != null) {
                            for (int j = 0; j < recordInfos.size(); j++) {
                                recordInfos.get(j).setStoreName(storename);
                                recordInfos.get(j).setAsusOrGroupType(type);
                                recordInfos.get(j).setTime(puttime);
                                recordInfos.get(j).setPersonalScoreScore(personalscore);
                                recordInfos.get(j).setStoreScore(storescore);
                            }
                            records.addAll(recordInfos);
                        }
                    }

                    // The first page replaces the adapter's contents, and later pages are appended
                    // after the current last item.
                    if (pageIndex == 0)
                        recordAdapter.clear();
                    for (SaleRecordInfo info : records) {
                        recordAdapter.insertRecord(info, recordAdapter.getAdapterItemCount());
                    }

                    // Load-more depends on the size of the content array, not the number of rows
                    // added, since one entry may produce several rows.
                    recordAdapter.notifyDataSetChanged();
                    // A full page of 15 records is taken to mean more may follow; a shorter page
                    // is treated as the last.
                    if (content_array.size() == pageSize)
                        recordList.enableLoadmore();
                    else
                        recordList.disableLoadmore();
                }
            } catch (Exception e) {
                AppLogger.error("PersonalScanActivity:", e.toString());
                BaseApplication.showToastText("0x02D," + e.getMessage());
            }
        }
    };

    /**
     * Requests one page of records for the current store: the offset is pageIndex * pageSize and
     * the range is recordStartDate to recordEndDate.
     */
    public void getPersonalScanRecordInvoke() {
        StoreApi.getScanRecordsTypeOne(AppContext.getInstance2().getCurrentStoreId(), "", recordStartDate, recordEndDate, String.valueOf(pageIndex * pageSize), String.valueOf(pageSize), recordHandler);
    }

    /**
     * Uses the same status and content envelope as recordHandler, but the content array maps
     * directly onto SaleStatisticInfo rows.
     */
    private final TextHttpResponseHandler statisticHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("PersonalScanActivity => getPersonalScanStatisticHandler", statusCode, throwable);
            // Rolls back the page counter so a later load-more asks for the failed page again.
            if (pageIndex > 0) {
                pageIndex--;
            }

            PersonalScanActivity.this.showEmptyMessage(statisticList, true);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {

            rawJsonResponse = stripBom(rawJsonResponse);

            PersonalScanActivity.this.showEmptyMessage(statisticList, true);

            try {
                JSONObject jsonObject = JSON.parseObject(rawJsonResponse);
                JSONArray array = JSON.parseArray(jsonObject.getString("status"));

                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = (JSONObject) array.getJSONObject(0);
                Integer statuscode = status.getInteger("code");
                String msg = status.getString("msg");

                if (statuscode != 0) {
                    ActivityErrorHandler.showError(ActivityErrorHandler.personalScanActivity = PersonalScanActivity.this, statuscode, msg, "PersonalScanActivity", "getPersonalScanStatisticInvoke");
                } else {

                    List<SaleStatisticInfo> statistics = JSON.parseArray(jsonObject.getString("content"), SaleStatisticInfo.class);

                    // On page 0 the adapter is cleared first, so a new range or filter replaces
                    // the old rows rather than extending them.
                    if (pageIndex == 0)
                        statisticAdapter.clear();
                    for (SaleStatisticInfo info : statistics) {
                        statisticAdapter.insertStatistic(info, statisticAdapter.getAdapterItemCount());
                    }

                    statisticAdapter.notifyDataSetChanged();
                    // Here one row per item means the row count is compared with pageSize, and a
                    // full page of 15 keeps load-more enabled.
                    if (statistics.size() == pageSize)
                        statisticList.enableLoadmore();
                    else
                        statisticList.disableLoadmore();
                }
            } catch (Exception e) {
                AppLogger.error("PersonalScanActivity:", e.toString());
                BaseApplication.showToastText("0x02E," + e.getMessage());
            }
        }
    };

    /**
     * The local lists shadow the fields of the same names. They stay empty, and modelText stays
     * "", unless noFilter is false.
     */
    public void getPersonalScanStatisticInvoke() {
        List<String> productLines = new ArrayList<>();
        List<String> productTypes = new ArrayList<>();
        List<String> promotions = new ArrayList<>();
        String modelText = "";

        if (!noFilter) {

            for (int i = 0; i < this.productLines.size(); i++) {
                if (this.productLines.get(i).selected) {
                    productLines.add(this.productLines.get(i).id);

                    // Joins the selected series names of one selected line with commas, for
                    // example A and C give "A,C". A selected line with no selected series adds "",
                    // so productTypes stays position-aligned with the product line ids.
                    String productTypeText = "";
                    for (ProductLine.ProductType type : this.productLines.get(i).types) {
                        if (type.selected) {
                            productTypeText += type.name;
                            productTypeText += ",";
                        }
                    }
                    // Drops the trailing comma that the loop leaves after the last name.
                    if (productTypeText.length() > 0)
                        productTypeText = productTypeText.substring(0, productTypeText.length() - 1);
                    productTypes.add(productTypeText);
                }
            }

            for (int i = 0; i < this.promotions.size(); i++) {
                if (this.promotions.get(i).selected) {
                    promotions.add(this.promotions.get(i).id);
                }
            }

            modelText = keyword;
        }

        // MyScan sends product lines and tags, and MySeries also sends the series lists. In
        // MyRecord neither branch runs, so no request is made.
        if (scanMode == ScanMode.MyScan) {
            StoreApi.getScanStatistic(AppContext.getInstance2().getCurrentStoreId(), String.valueOf(pageIndex * pageSize), String.valueOf(pageSize), statisticStartDate, statisticEndDate, modelText, "1", productLines, promotions, statisticHandler);
        }
        else if (scanMode == ScanMode.MySeries) {
            StoreApi.getScanStatistic2(AppContext.getInstance2().getCurrentStoreId(), String.valueOf(pageIndex * pageSize), String.valueOf(pageSize), statisticStartDate, statisticEndDate, modelText, "1", productLines, productTypes, promotions, statisticHandler);
        }
    }

    /**
     * A failed filter request is only reported; the existing chips and selections stay as they
     * were.
     */
    private final TextHttpResponseHandler filterHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("PersonalScanActivity => getScanFilterHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {

            rawJsonResponse = stripBom(rawJsonResponse);

            try {
                JSONObject jsonObject = JSON.parseObject(rawJsonResponse);
                JSONArray array =  JSON.parseArray(jsonObject.getString("status"));

                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = (JSONObject)array.getJSONObject(0);
                Integer statuscode = status.getInteger("code");
                String msg = status.getString("msg");

                if (statuscode != 0) {
                    ActivityErrorHandler.showError(ActivityErrorHandler.personalScanActivity = PersonalScanActivity.this, statuscode, msg, "PersonalScanActivity", "getFilterDataInvoke");
                } else {

                    JSONObject filters = JSON.parseObject(jsonObject.getString("content"));

                    JSONArray productlines = JSON.parseArray(filters.getString("productlines"));
                    JSONArray acts = JSON.parseArray(filters.getString("acts"));

                    // Each option list is replaced only when its array is present, so a response
                    // without acts keeps the previous tags.
                    if (productlines != null) {
                        PersonalScanActivity.this.productLines.clear();
                        for (int i = 0; i < productlines.size(); i++) {
                            String id = ((JSONObject) productlines.get(i)).getString("id");
                            String name = ((JSONObject) productlines.get(i)).getString("name");
                            String[] types;
                            // A line's type array holds series names; when it is missing the line
                            // gets an empty array instead of null.
                            JSONArray typesArray = JSON.parseArray(((JSONObject) productlines.get(i)).getString("type"));
                            if (typesArray == null)
                                types = new String[0];
                            else {
                                types = new String[typesArray.size()];
                                typesArray.toArray(types);
                            }

                            ProductLine productLine = new ProductLine(id, name, types);
                            PersonalScanActivity.this.productLines.add(productLine);
                        }
                    }

                    if (acts != null) {
                        PersonalScanActivity.this.promotions.clear();
                        for (int i = 0; i < acts.size(); i++) {
                            String id = ((JSONObject) acts.get(i)).getString("id");
                            String name = ((JSONObject) acts.get(i)).getString("name");
                            Promotion act = new Promotion(id, name);
                            PersonalScanActivity.this.promotions.add(act);
                        }
                    }

                    // The rebuilt options are new, unselected objects, so earlier chip selections
                    // are not carried over.
                    refreshFilters();
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x02C," + e.getMessage());
            }
        }
    };

    /**
     * Fetches the filter options only when both date fields have text, and uses the dates shown on
     * screen rather than the stored statistic range.
     */
    public void getFilterDataInvoke() {
        if (viewBinding.startTimeText.getText().toString().length() != 0 && viewBinding.endTimeText.getText().toString().length() != 0) {
            StoreApi.getScanConditions(AppContext.getInstance2().getCurrentStoreId(), viewBinding.startTimeText.getText().toString(), viewBinding.endTimeText.getText().toString(), filterHandler);
        }
    }
    //</editor-fold>

    //<editor-fold desc="UI Default Events">
    @Override
    public void initView() {
        // Both lists start with load-more disabled; a response holding a full page enables it.
        bindClickListeners();
        recordList = viewBinding.recordList;
        statisticList = viewBinding.statisticList;
        pageIndex = 0;

        // Records
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter receives the records field as its backing list; the third argument is 0.
        recordAdapter = new SaleRecordAdapter(this, records, 0);
        recordList.setLayoutManager(manager);
        recordList.disableLoadmore();

        recordList.setAdapter(recordAdapter);
        recordAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        recordList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Advances to the next page before requesting it. If the request fails, the
                // failure handler undoes the increment.
                pageIndex += 1;
                getPersonalScanRecordInvoke();
            }
        });

        // Statistic
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        // The statistic adapter starts with true as its third argument, and loadScanData later
        // sets the detail mode per mode.
        statisticAdapter = new SaleStatisticAdapter(this, statistics, true);
        statisticList.setLayoutManager(manager2);
        statisticList.disableLoadmore();

        statisticList.setAdapter(statisticAdapter);
        statisticAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        statisticList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Shares pageIndex with the record list; each mode reloads at page 0 on entry, so
                // only the visible list advances it.
                pageIndex+=1;
                getPersonalScanStatisticInvoke();
            }
        });
    }
    
    /**
     * Puts the range from the 1st of this month to today in both text views, for example on the
     * 17th the range runs from the 1st to the 17th. It stores the range only in the current mode's
     * date pair.
     */
    private void initDefaultDates() {
        Calendar cal = Calendar.getInstance();
        String today = dateFormat.format(cal.getTime());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String firstDay = dateFormat.format(cal.getTime());
        viewBinding.startTimeText.setText(firstDay);
        viewBinding.endTimeText.setText(today);
        if (scanMode == ScanMode.MyScan || scanMode == ScanMode.MySeries) {
            statisticStartDate = firstDay;
            statisticEndDate = today;
        }
        else {
            recordStartDate = firstDay;
            recordEndDate = today;
        }
    }

    /**
     * In record mode there are no filters to reset. Otherwise selections and model input are
     * cleared on screen and in the model. noFilter and keyword stay as they are, so the requests
     * change only after commit.
     */
    protected void resetFilters() {
        if (scanMode != ScanMode.MyScan && scanMode != ScanMode.MySeries)
            return;

        viewBinding.modelInput.setText("");

        for(int i = 0; i < productLines.size(); i++) {
            productLines.get(i).selected = false;
            for (int j = 0; j < productLines.get(i).types.length; j++) {
                productLines.get(i).types[j].selected = false;
            }
        }

        for(int i = 0; i < promotions.size(); i++) {
            promotions.get(i).selected = false;
        }

        updateFilterStates();
    }

    /**
     * Closes the drawer first. In the statistic modes it then captures the keyword and turns
     * filtering on. That happens even when a date is empty, though no reload follows in that case.
     */
    protected void commitFilter() {
        viewBinding.drawer.closeDrawers();

        String startTime = viewBinding.startTimeText.getText().toString();
        String endTime = viewBinding.endTimeText.getText().toString();

        if (scanMode == ScanMode.MyScan || scanMode == ScanMode.MySeries) {
            keyword = viewBinding.modelInput.getText().toString();
            noFilter = false;
        }

        if (startTime.length() == 0 || endTime.length() == 0) {
            return;
        }

        // A committed custom range matches no preset, so every preset button is drawn unselected.
        highlightPresetButton(null);
        loadScanData(startTime, endTime);
    }

    /**
     * All four presets are first drawn white with grey text, then the given button is highlighted;
     * null leaves all four unselected.
     */
    public void highlightPresetButton(Button selectedButton) {
        viewBinding.thisMonthButton.setBackgroundResource(R.color.white);
        viewBinding.lastMonthButton.setBackgroundResource(R.color.white);
        viewBinding.thisQuarterButton.setBackgroundResource(R.color.white);
        viewBinding.lastQuarterButton.setBackgroundResource(R.color.white);
        viewBinding.thisQuarterButton.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.lastQuarterButton.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.thisMonthButton.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));
        viewBinding.lastMonthButton.setTextColor(ContextCompat.getColor(this, R.color.mid_gray));

        if (selectedButton != null) {
            selectedButton.setBackgroundResource(R.drawable.btn_check);
            selectedButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Opens the picker for the end field; the false flag makes showDatePicker treat the pick as
     * the end of the range.
     */
    public void pickEndDate() {
        showDatePicker(viewBinding.endTimeText, false);
    }

    public void pickStartDate() {
        showDatePicker(viewBinding.startTimeText, true);
    }

    /**
     * Opens the filter drawer from the right edge.
     */
    public void openFilterDrawer() {
        viewBinding.drawer.openDrawer(Gravity.RIGHT);
    }

    public void showRecord() {
        switchMode(ScanMode.MyRecord);
    }

    public void showStatistic() {
        switchMode(ScanMode.MyScan);
    }

    public void showSeriesStatistic() {
        switchMode(ScanMode.MySeries);
    }

    /**
     * Every fresh load starts at page 0, shows the loading text and disables load-more until a
     * response decides otherwise. Only then are the new dates stored for the active mode's
     * request.
     */
    private void loadScanData(String startTime, String endTime) {
        this.pageIndex = 0;

        if (scanMode == ScanMode.MyScan || scanMode == ScanMode.MySeries) {
            showEmptyMessage(statisticList, false);
            statisticList.disableLoadmore();

            // MySeries turns on the adapter's detail mode. The adapter is cleared and set on the
            // list again before the request.
            statisticAdapter.setDetailMode(scanMode == ScanMode.MySeries);
            statisticAdapter.clear();
            statisticList.setAdapter(statisticAdapter);
            statisticAdapter.notifyDataSetChanged();
            statisticStartDate = startTime;
            statisticEndDate = endTime;
            getPersonalScanStatisticInvoke();
        }
        else {
            showEmptyMessage(recordList, false);
            recordList.disableLoadmore();

            recordAdapter.clear();
            recordAdapter.notifyDataSetChanged();
            recordStartDate = startTime;
            recordEndDate = endTime;
            getPersonalScanRecordInvoke();
        }
    }

    /**
     * Loads the 1st of this month through today. In the statistic modes it also drops any
     * committed filters by setting noFilter to true.
     */
    public void showThisMonth() {
        Calendar cal = Calendar.getInstance();
        String today = dateFormat.format(cal.getTime());

        cal.set(Calendar.DAY_OF_MONTH, 1);
        String firstDay = dateFormat.format(cal.getTime());

        if (this.scanMode == ScanMode.MyScan || this.scanMode == ScanMode.MySeries) {
            this.noFilter = true;
        }
        highlightPresetButton(viewBinding.thisMonthButton);
        loadScanData(firstDay, today);
    }

    /**
     * Moves back one month before setting day 1, so in March the start is the 1st of February.
     */
    public void showLastMonth() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String firstDay = dateFormat.format(cal.getTime());

        cal = Calendar.getInstance();
        // Calendar is lenient by default, so day 0 rolls back to the last day of the previous
        // month. In March that gives the 28th or 29th of February.
        cal.set(Calendar.DAY_OF_MONTH, 0);
        String lastDay = dateFormat.format(cal.getTime());

        if (this.scanMode == ScanMode.MyScan || this.scanMode == ScanMode.MySeries) {
            this.noFilter = true;
        }
        highlightPresetButton(viewBinding.lastMonthButton);
        loadScanData(firstDay, lastDay);
    }

    /**
     * The range runs from the first day of the current quarter through today, for example in May
     * from the 1st of April.
     */
    public void showThisQuarter() {
        Date date = new Date();
        Date quarterDay = startOfQuarter(date);

        Calendar cal = Calendar.getInstance();
        String today = dateFormat.format(cal.getTime());

        cal.set(Calendar.DAY_OF_MONTH, 1);
        String firstDay = dateFormat.format(quarterDay);

        if (this.scanMode == ScanMode.MyScan || this.scanMode == ScanMode.MySeries) {
            this.noFilter = true;
        }
        highlightPresetButton(viewBinding.thisQuarterButton);
        loadScanData(firstDay, today);
    }

    /**
     * The day before the current quarter starts is the last day of the previous quarter, and that
     * day's quarter start gives the first day. In May this gives the 1st of January through the
     * 31st of March. In February it gives the 1st of October through the 31st of December of the
     * previous year.
     */
    public void showLastQuarter() {
        Date date = new Date();
        Date quarterDay = startOfQuarter(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(quarterDay);
        cal.add(Calendar.DATE, -1);
        Date lastDayDate = cal.getTime();
        String lastDay = dateFormat.format(lastDayDate);

        quarterDay = startOfQuarter(lastDayDate);
        String firstDay = dateFormat.format(quarterDay);

        if (this.scanMode == ScanMode.MyScan || this.scanMode == ScanMode.MySeries) {
            this.noFilter = true;
        }
        highlightPresetButton(viewBinding.lastQuarterButton);
        loadScanData(firstDay, lastDay);
    }

    /**
     * First checks whether the view is a chip in one of the three containers and finds its
     * position. Only views that are not chips fall through to the id dispatch below.
     */
    @Override
    public void onClick(View v) {

        ViewParent parent = v.getParent();

        int groupIndex = -1;
        int index = -1;

        if (parent == viewBinding.productFlex) {
            groupIndex = 0;
            int count = viewBinding.productFlex.getChildCount();
            for (int i = 0; i < count; i++) {
                if (v == viewBinding.productFlex.getChildAt(i)) {
                    index = i;
                    break;
                }
            }
        }
        else if (v.getParent() == viewBinding.seriesFlex) {
            groupIndex = 1;
            int count = viewBinding.seriesFlex.getChildCount();
            for (int i = 0; i < count; i++) {
                if (v == viewBinding.seriesFlex.getChildAt(i)) {
                    index = i;
                    break;
                }
            }
        }
        else if (v.getParent() == viewBinding.tagFlex) {
            groupIndex = 2;
            int count = viewBinding.tagFlex.getChildCount();
            for (int i = 0; i < count; i++) {
                if (v == viewBinding.tagFlex.getChildAt(i)) {
                    index = i;
                    break;
                }
            }
        }

        // A found position means a chip was tapped, and groupIndex tells onFilterItemClick which
        // container it came from.
        if (index != -1) {
            onFilterItemClick(v, groupIndex, index);
        }

        else {
            // Chips carry no ids from this list, since series chips have generated ids and product
            // and tag chips keep the layout's own id. They are all handled by the position branch
            // above.
            int viewId = v.getId();

            if (viewId == R.id.activity_personal_scan_reset) {
                resetFilters();
            } else if (viewId == R.id.activity_personal_scan_commit) {
                commitFilter();
            } else if (viewId == R.id.activity_personal_scan_time_start) {
                pickStartDate();
            } else if (viewId == R.id.activity_personal_scan_time_end) {
                pickEndDate();
            } else if (viewId == R.id.activity_personal_scan_filter) {
                openFilterDrawer();
            } else if (viewId == R.id.activity_personal_scan_record) {
                showRecord();
            } else if (viewId == R.id.activity_personal_scan_statistic) {
                showStatistic();
            } else if (viewId == R.id.activity_personal_series_statistic) {
                showSeriesStatistic();
            } else if (viewId == R.id.activity_personal_scan_this_month) {
                showThisMonth();
            } else if (viewId == R.id.activity_personal_scan_last_month) {
                showLastMonth();
            } else if (viewId == R.id.activity_personal_scan_this_quarter) {
                showThisQuarter();
            } else if (viewId == R.id.activity_personal_scan_last_quarter) {
                showLastQuarter();
            }
        }
    }
    //</editor-fold>

    @Override
    protected void onResume() {
        // Nothing is reloaded on resume; the data shown stays until the user changes mode, range
        // or filters.
        super.onResume();
    }

    @Override
    public ActivityPersonalScanBinding getBinding() {
        // Inflates the layout binding from this activity's inflater; viewBinding holds the result.
        return ActivityPersonalScanBinding.inflate(getLayoutInflater());
    }
}
