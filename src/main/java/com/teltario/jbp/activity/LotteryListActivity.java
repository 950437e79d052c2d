/*
 * Shows two tabbed lists for the selected store: lottery activities the user can open, and the
 * user's past prize records. Tapping a tab, or flipping the toggle, swaps which container is
 * visible and fires the matching StoreApi request. That request's handler parses the
 * status/content reply, keeps the parsed list in a field and rebuilds that container's rows from
 * it. Rows carry tags that onClick reads back: an index into lotteryItems that starts
 * LotteryActivity, or a voucher code or tracking number to reveal and copy to the clipboard. The
 * two nested classes are the fastjson targets for those lists.
 */
package com.teltario.jbp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import com.teltario.jbp.bean.LocalShopEntity;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.view.NormalTwoChoiceDialog;
import com.teltario.jbp.view.TextToggleView;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityLotteryListBinding;

/**
 * Acts as the click listener for the tabs and for generated rows, and as the choice listener for
 * two-button dialogs; views are reached through viewBinding or findViewById.
 */
public class LotteryListActivity extends BaseActivity<ActivityLotteryListBinding> implements NormalTwoChoiceDialog.ChoiceClickListener {

    /**
     * Dialog tag that onChoiceClick matches before acting, so dialogs with any other tag are
     * ignored there.
     */
    private static final String COPY_CONFIRM_TAG = "LotteryCopyConfirm";

    /**
     * Set by lotteryListHandler from the response content; null until the first successful list
     * request, and the Integer tags on item rows index into it.
     */
    private List<LotteryItem> lotteryItems;
    /**
     * Set by lotteryRecordHandler from content.list; renderRecords iterates it.
     */
    private List<LotteryRecord> records;
    /**
     * Obtained in loadData; every copy path writes a plain-text clip through it.
     */
    private ClipboardManager clipboardManager;
    private NormalTwoChoiceDialog confirmDialog;

    /**
     * Handles the activity-list request; both callbacks dismiss the loading dialog that
     * getLotteryListInfoInvoke opened.
     */
    private final TextHttpResponseHandler lotteryListHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissLoadingDialog();
            // Failures go to ActivityErrorHandler with a label naming this handler.
            ActivityErrorHandler.handleRequestFailure("LotteryListActivity => getLotteryListHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Dismissed first so the dialog closes even when the reply is an error or fails to
            // parse.
            dismissLoadingDialog();
            // The response text goes through stripBom before fastjson parses it.
            String jsonResult = stripBom(responseString);

            try {
                JSONObject result = JSON.parseObject(jsonResult);

                // The status field holds a JSON array, and only its first element is read; an
                // empty array is treated as a malformed reply and ends in the catch below.
                JSONArray statusArray = JSON.parseArray(result.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObj = statusArray.getJSONObject(0);
                Integer code = statusObj.getInteger("code");
                // Any nonzero code is a service error: the activity is registered with
                // ActivityErrorHandler, the error is shown with the calling method's name, and the
                // list is left unrendered.
                if (code != 0) {
                    String msg = statusObj.getString("msg");
                    ActivityErrorHandler.lotteryListActivity = LotteryListActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.lotteryListActivity, code, msg, "LotteryListActivity", "getLotteryListInfoInvoke");
                    return;
                }
                // On code 0, content is a JSON array of LotteryItem objects; the new list replaces
                // the old one before rendering, so row tags stay in step with it.
                String content = result.getString("content");
                lotteryItems = JSON.parseArray(content, LotteryItem.class);
                renderLotteryList();
            } catch (Exception e) {
                // Parse failures, including the empty status array, surface as a toast prefixed
                // with 0x048 and the exception message.
                BaseApplication.showToastText("0x048," + e.getMessage());
            }
        }
    };

    /**
     * Handles the prize-record request with the same reply checks as lotteryListHandler, but here
     * content is an object whose list field holds the records.
     */
    private final TextHttpResponseHandler lotteryRecordHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("LotteryListActivity => getLotteryRecordHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissLoadingDialog();
            String jsonResult = stripBom(responseString);

            try {
                JSONObject result = JSON.parseObject(jsonResult);

                JSONArray statusArray = JSON.parseArray(result.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObj = statusArray.getJSONObject(0);
                Integer code = statusObj.getInteger("code");
                if (code != 0) {
                    String msg = statusObj.getString("msg");
                    ActivityErrorHandler.lotteryListActivity = LotteryListActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.lotteryListActivity, code, msg, "LotteryListActivity", "getLotteryRecordInfoInvoke");
                    return;
                }
                JSONObject content = result.getJSONObject("content");
                String lotteryRecordList = content.getString("list");
                // Logs the raw record list text at debug level before parsing.
                AppLogger.debug("haha", lotteryRecordList);
                records = JSON.parseArray(lotteryRecordList, LotteryRecord.class);
                // Rebuilds the record rows from the freshly parsed list.
                renderRecords(false);
            } catch (Exception e) {
                // Failures here toast with the 0x072 prefix, which tells them apart from the list
                // handler's.
                BaseApplication.showToastText("0x072," + e.getMessage());
            }
        }
    };

    /**
     * Listener for the toggle view: checked shows the activity view and reloads it, unchecked
     * shows the record view and reloads records. Unlike switchTab, it fetches on every change and
     * leaves the tab styling alone.
     */
    private final TextToggleView.OnCheckedChangeListener toggleListener = new TextToggleView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(TextToggleView view, boolean isChecked) {
            if (isChecked) {
                viewBinding.recordView.setVisibility(View.GONE);
                viewBinding.actView.setVisibility(View.VISIBLE);
                getLotteryListInfoInvoke();
            } else {
                viewBinding.actView.setVisibility(View.GONE);
                viewBinding.recordView.setVisibility(View.VISIBLE);
                getLotteryRecordInfoInvoke();
            }
        }
    };



    /**
     * Rebuilds the activity list container from lotteryItems; call it only after lotteryItems is
     * set, as the handler does.
     */
    private void renderLotteryList() {
        LinearLayout llLotteryListItemContainer = findViewById(R.id.ll_lottery_list_container);
        // Clears the old rows first so repeated loads don't stack duplicates.
        llLotteryListItemContainer.removeAllViews();

        // An empty list shows the shared no-data page with the lottery-specific message instead of
        // rows.
        if (lotteryItems.size() == 0) {
            ViewGroup clNoData = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.no_data_page, null);
            TextView tvNoDataMessage = clNoData.findViewById(R.id.tv_no_data_message);
            tvNoDataMessage.setText(getResources().getString(R.string.lottery_list_no_data));
            llLotteryListItemContainer.addView(clNoData);
        } else {
            for (int i = 0; i < lotteryItems.size(); i++) {
                LotteryItem data = lotteryItems.get(i);

                ViewGroup cl_lottery_item = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.lottery_item, null);

                // 顯示項目名稱
                TextView tvLotteryItemName = cl_lottery_item.findViewById(R.id.lottery_item_name);
                tvLotteryItemName.setText(data.getName());

                // 綁定點擊事件
                LinearLayout llItemContainer = cl_lottery_item.findViewById(R.id.ll_item_container);
                // The row's position is stored as its tag; onClick casts it back to int to pick
                // the LotteryItem.
                llItemContainer.setTag(i);
                llItemContainer.setOnClickListener(this);

                // 顯示開始與結束時間
                TextView tvLotteryItemTime = cl_lottery_item.findViewById(R.id.lottery_item_time);
                // getTimeRange formats the start and finish times; an unparsable pair yields an
                // empty label.
                tvLotteryItemTime.setText(data.getTimeRange());

                llLotteryListItemContainer.addView(cl_lottery_item);
            }
        }
    }

    /**
     * Rebuilds the record container from records, one inflated row per record, choosing between a
     * voucher layout and a shipped-goods layout for each row.
     */
    private void renderRecords(boolean openFirstAccordion) {
        LinearLayout llRecordContainer = findViewById(R.id.ll_lottery_list_record);

        // Cleared first so a reload replaces the rows rather than appending to them.
        llRecordContainer.removeAllViews();

        if (records.size() == 0) {
            ViewGroup clNoData = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.no_data_page, null);
            TextView tvNoDataMessage = clNoData.findViewById(R.id.tv_no_data_message);
            tvNoDataMessage.setText(getResources().getString(R.string.lottery_list_no_data));
            llRecordContainer.addView(clNoData);
        } else {
            for (int i = 0; i < records.size(); i++) {

                // Each field is read from the record up front; getAddress builds the address
                // string from its parts.
                String time = records.get(i).getTime();
                String actName = records.get(i).getAct_name();
                String name = records.get(i).getName();
                int trophyLevel = records.get(i).getTrophy_level();
                int isVoucher = records.get(i).getIs_voucher();
                String voucherCode = records.get(i).getVoucher_code();
                String address = records.get(i).getAddress();
                String trackNum = records.get(i).getTrack_num();

                ViewGroup linearLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.lottery_record_item, null);

                // 活動名稱
                TextView tvActName = linearLayout.findViewById(R.id.lottery_record_action_name);
                tvActName.setText(actName);

                // 日期時間
                TextView tvTime = linearLayout.findViewById(R.id.record_date_time);
                tvTime.setText(time);

                // 獎項描述
                TextView tvDesc = linearLayout.findViewById(R.id.lottery_record_desc);
                tvDesc.setText(name);

                // 複製卡密
                TextView tvCopyKami = linearLayout.findViewById(R.id.tv_copy_kami);

                // 複製物流
                TextView tvCopySn = linearLayout.findViewById(R.id.tv_copy_sn);

                TextView tvVoucher = linearLayout.findViewById(R.id.tv_voucher);

                // 收件地址與狀態容器
                LinearLayout llAddressContainer = linearLayout.findViewById(R.id.ll_address_container);
                LinearLayout llStatusContainer = linearLayout.findViewById(R.id.ll_status_container);
                LinearLayout llWuliuContainer = linearLayout.findViewById(R.id.ll_wuliu_container);

                LinearLayout llVoucherContainer = linearLayout.findViewById(R.id.ll_voucher_container);
                LinearLayout llVoucherCopyContainer = linearLayout.findViewById(R.id.ll_voucher_copy_container);


                // is_voucher equal to 1 selects the voucher layout; any other value, including the
                // default 0, selects the address, status and tracking layout.
                if (isVoucher == 1) {
                    llAddressContainer.setVisibility(View.GONE);
                    llStatusContainer.setVisibility(View.GONE);
                    llWuliuContainer.setVisibility(View.GONE);
                    llVoucherContainer.setVisibility(View.VISIBLE);
                    // A non-empty code shows the underlined check-voucher label, whose parent
                    // layout becomes the click target and carries the code as its tag for
                    // onClick's two-step reveal and copy.
                    if (!voucherCode.isEmpty()) {
                        llVoucherCopyContainer.setVisibility(View.VISIBLE);
                        SpannableString spanCopy = new SpannableString(getString(R.string.lottery_item_check_voucher));

                        // 添加下划线
                        spanCopy.setSpan(new UnderlineSpan(), 0, spanCopy.length(), 0);

                        // 设置 span 到 TextView
                        tvCopyKami.setText(spanCopy);

                        // The listener and tag go on the label's parent layout, which onClick then
                        // receives as its view.
                        LinearLayout voucherCopyLabelContainer = (LinearLayout) tvCopyKami.getParent();
                        voucherCopyLabelContainer.setOnClickListener(LotteryListActivity.this);
                        voucherCopyLabelContainer.setTag(voucherCode);
                    } else {
                        // Without a code the copy row is hidden, so nothing clickable remains.
                        llVoucherCopyContainer.setVisibility(View.GONE);
                    }

                } else {
                    // Physical prize: the address, status and tracking rows show, and the voucher
                    // rows hide.
                    llAddressContainer.setVisibility(View.VISIBLE);
                    llStatusContainer.setVisibility(View.VISIBLE);
                    llWuliuContainer.setVisibility(View.VISIBLE);
                    llVoucherContainer.setVisibility(View.GONE);
                    llVoucherCopyContainer.setVisibility(View.GONE);
                    TextView tvAddress = linearLayout.findViewById(R.id.tv_address);
                    tvAddress.setText(address);


                    TextView tvStatus = linearLayout.findViewById(R.id.tv_status);
                    // The status text depends on trackNum alone: empty gives the unsent string,
                    // anything else the sent string.
                    String status = getString(StringUtils.isEmpty(trackNum) ? R.string.lottery_item_unsend : R.string.lottery_item_send);
                    tvStatus.setText(status);

                    // With no tracking number, the tracking row shown just above is hidden again.
                    if (StringUtils.isEmpty(trackNum)) {
                        llWuliuContainer.setVisibility(View.GONE);
                    } else {
                        TextView tvSn = linearLayout.findViewById(R.id.tv_wuliu_num);
                        tvSn.setText(trackNum);

                        // 物流容器
                        SpannableString spanCopy = new SpannableString(getString(R.string.lottery_item_copy_sn));

                        // 添加下划线
                        spanCopy.setSpan(new UnderlineSpan(), 0, spanCopy.length(), 0);

                        // 设置 span 到 TextView
                        tvCopySn.setText(spanCopy);

                        // The tracking number becomes the tag of the copy label's parent, and
                        // onClick copies it straight to the clipboard.
                        LinearLayout wuliuCopyContainer = (LinearLayout) tvCopySn.getParent();
                        wuliuCopyContainer.setOnClickListener(LotteryListActivity.this);
                        wuliuCopyContainer.setTag(trackNum);
                    }

                    // Clears the voucher label, which this layout never shows.
                    tvCopyKami.setText("");
                }


                // 根據 trophyLevel 的值設置文字
                TextView tvLevel = linearLayout.findViewById(R.id.lottery_record_level);
                // Levels 1 through 10 map to their own strings; anything else, such as the default
                // 0 or 11, falls to the level-null string. For example, trophy_level 3 shows
                // lottery_item_level_three.
                switch (trophyLevel) {
                    case 1:
                        tvLevel.setText(R.string.lottery_item_level_one);
                        break;
                    case 2:
                        tvLevel.setText(R.string.lottery_item_level_two);
                        break;
                    case 3:
                        tvLevel.setText(R.string.lottery_item_level_three);
                        break;
                    case 4:
                        tvLevel.setText(R.string.lottery_item_level_four);
                        break;
                    case 5:
                        tvLevel.setText(R.string.lottery_item_level_five);
                        break;
                    case 6:
                        tvLevel.setText(R.string.lottery_item_level_six);
                        break;
                    case 7:
                        tvLevel.setText(R.string.lottery_item_level_seven);
                        break;
                    case 8:
                        tvLevel.setText(R.string.lottery_item_level_eight);
                        break;
                    case 9:
                        tvLevel.setText(R.string.lottery_item_level_nine);
                        break;
                    case 10:
                        tvLevel.setText(R.string.lottery_item_level_ten);
                        break;
                    default:
                        tvLevel.setText(R.string.lottery_item_level_null);
                        break;
                }
                llRecordContainer.addView(linearLayout);
            }


        }
    }

    /**
     * Routes both tab labels to onClick, which dispatches to switchTab by view id.
     */
    private void bindTabClicks() {
        viewBinding.lotteryListTab.setOnClickListener(this);

        viewBinding.recordListTab.setOnClickListener(this);
    }

    /**
     * Switches the visible pane and restyles the tab labels: the active tab gets the gradient
     * background, white text and size 19, and the other gets a transparent background, the
     * 0x40000000 color and size 16.
     */
    private void switchTab(boolean isLotteryTab) {
        if (isLotteryTab) {
            // 活動標籤
            if (viewBinding.actView.getVisibility() == View.GONE) {

                viewBinding.lotteryListTab.setBackgroundResource(R.drawable.round_rect_bg_blue_gradient_hor1);
                viewBinding.lotteryListTab.setTextColor(Color.WHITE);
                viewBinding.lotteryListTab.setTextSize(19);

                viewBinding.recordListTab.setBackgroundColor(Color.TRANSPARENT);
                viewBinding.recordListTab.setTextColor(0x40000000);
                viewBinding.recordListTab.setTextSize(16);


                viewBinding.recordView.setVisibility(View.GONE);
                viewBinding.actView.setVisibility(View.VISIBLE);

                // Fetches after the pane is visible; the handler fills it in.
                getLotteryListInfoInvoke();
            }
        } else {
            // 紀錄標籤
            if (viewBinding.recordView.getVisibility() == View.GONE) {
                viewBinding.lotteryListTab.setBackgroundColor(Color.TRANSPARENT);
                viewBinding.lotteryListTab.setTextColor(0x40000000);
                viewBinding.lotteryListTab.setTextSize(16);

                viewBinding.recordListTab.setBackgroundResource(R.drawable.round_rect_bg_blue_gradient_hor1);
                viewBinding.recordListTab.setTextColor(Color.WHITE);
                viewBinding.recordListTab.setTextSize(19);

                viewBinding.actView.setVisibility(View.GONE);
                viewBinding.recordView.setVisibility(View.VISIBLE);

                getLotteryRecordInfoInvoke();
            }
        }
    }

    /**
     * Handles two-button dialogs tagged COPY_CONFIRM_TAG: the right button copies the dialog's
     * description when it is non-empty and toasts success, and either button then dismisses the
     * dialog. Dialogs with other tags are left untouched.
     */
    @Override
    public void onChoiceClick(NormalTwoChoiceDialog dialog, View view) {
        if (dialog.getTag().equals(COPY_CONFIRM_TAG)) {
            if (view.getId() == R.id.dialog_normal_right_btn_label) {
                String copyText = dialog.getDescription();
                if (copyText.length() > 0) {
                    ClipData clip = ClipData.newPlainText("", copyText);
                    clipboardManager.setPrimaryClip(clip);
                    BaseApplication.showToastText(getString(R.string.lottery_item_copy_copy_success));
                }
            }
            dialog.dismiss();
        }
    }

    @Override
    public void loadData() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        viewBinding.toggle.setOnCheckedChangeListener(toggleListener);

        int selectedStoreIndex = AppContext.getInstance2().getCurrentStoreIndex();

        List<LocalShopEntity> storeItems = AppContext.getInstance2().getUserLocal().getStores();

        String customerIdLabel = getResources().getString(R.string.activity_store_detail_customerid);

        // The stored index is bounds-checked against the user's store list; an out-of-range index,
        // such as -1 or one past the end, leaves the header text unchanged.
        if (selectedStoreIndex >= 0 && selectedStoreIndex < storeItems.size()) {
            String name = storeItems.get(selectedStoreIndex).getName();
            String customerId = storeItems.get(selectedStoreIndex).getCustomerId();

            viewBinding.storeName.setText(name);
            // The label string and the id are joined with no separator added.
            viewBinding.storeId.setText(customerIdLabel + customerId);
        }

    }

    @Override
    public ActivityLotteryListBinding getBinding() {
        // Inflates the binding that the rest of this class reaches as viewBinding.
        return ActivityLotteryListBinding.inflate(getLayoutInflater());
    }

    /**
     * Opens the loading dialog and clears the list so stale rows vanish during the request;
     * lotteryListHandler closes the dialog on either outcome.
     */
    public void getLotteryListInfoInvoke() {
        showLoadingDialog(getString(R.string.load));
        LinearLayout llLotteryListItemContainer = findViewById(R.id.ll_lottery_list_container);
        llLotteryListItemContainer.removeAllViews();
        StoreApi.getLuckyDrawLinks(lotteryListHandler);
    }

    /**
     * Same pattern for records, with lotteryRecordHandler receiving the reply.
     */
    public void getLotteryRecordInfoInvoke() {
        showLoadingDialog(getString(R.string.load));
        LinearLayout llRecordContainer = findViewById(R.id.ll_lottery_list_record);
        llRecordContainer.removeAllViews();
        StoreApi.getLuckyDrawRecord(0, -1, lotteryRecordHandler);
    }

    @Override
    public void initView() {

        setupNavBar(getString(R.string.lottery_list_title),
                Color.BLACK,
                Color.TRANSPARENT,
                R.drawable.btn_back_black);


        bindTabClicks();

        getLotteryListInfoInvoke();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof LinearLayout && v.getId() == R.id.ll_item_container) {
            // The tag is the index set in renderLotteryList, which matches the current
            // lotteryItems.
            int index = (int) v.getTag();
            LotteryItem selectedItem = lotteryItems.get(index);

            Intent intent = new Intent(this, LotteryActivity.class);
            // LotteryActivity always gets the api extra; options is added only when it is
            // non-empty.
            intent.putExtra("api", selectedItem.getApi());

            if (!StringUtils.isEmpty(selectedItem.getOptions())) {
                intent.putExtra("options", selectedItem.getOptions());
            }

            startActivity(intent);
        } else if (v instanceof LinearLayout && v.getId() == R.id.ll_voucher_copy_container) {
            // Voucher copy takes two steps: the first click fills tv_voucher with the code and
            // relabels the link to the copy string, and a later click, seeing that label, copies
            // the code.
            String vouchercode = (String) v.getTag();
            if (!vouchercode.isEmpty()) {
                TextView tvKami = v.findViewById(R.id.tv_copy_kami);
                if (tvKami.getText().toString().equals(getString(R.string.lottery_item_copy_copy))) {
                    ClipData clip = ClipData.newPlainText("", vouchercode);
                    clipboardManager.setPrimaryClip(clip);
                    BaseApplication.showToastText(getString(R.string.lottery_item_copy_copy_success));
                } else {
                    // tv_voucher is looked up in the clicked layout's parent; if the view is
                    // missing, the fill is skipped.
                    LinearLayout tempLayout = (LinearLayout) v.getParent();
                    TextView tvVoucher = tempLayout.findViewById(R.id.tv_voucher);
                    if (tvVoucher != null) {
                        tvVoucher.setText(vouchercode);
                    }
                    SpannableString spanCopy = new SpannableString(getString(R.string.lottery_item_copy_copy));

                    // 添加下划线
                    spanCopy.setSpan(new UnderlineSpan(), 0, spanCopy.length(), 0);

                    // 设置 span 到 TextView
                    tvKami.setText(spanCopy);


                }
            }
        } else if (v instanceof LinearLayout && v.getId() == R.id.ll_wuliu_container) {
            // Tracking numbers are copied on the first click with no reveal step; an empty tag
            // does nothing.
            String wuliuSn = (String) v.getTag();
            if (wuliuSn.length() > 0) {
                ClipData clip = ClipData.newPlainText("", wuliuSn);
                clipboardManager.setPrimaryClip(clip);
                BaseApplication.showToastText(getString(R.string.lottery_item_copy_copy_success));

            }
        } else if (v.getId() == R.id.tv_tab_lottery_list) {
            switchTab(true);
        } else if (v.getId() == R.id.tv_tab_record_list) {
            switchTab(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * fastjson target for one activity entry; the default constructor and setters let
     * JSON.parseArray fill it. String fields start empty, so keys missing from the JSON leave
     * empty strings rather than null.
     */
    private static class LotteryItem implements Serializable {
        private String name = "";
        private String api = "";
        private String options = "";
        private String startTime = "";
        private String finishTime = "";
        private String icon = "";

        public LotteryItem() {

        }

        /**
         * Parses both times with the pattern yyyy-MM-dd'T'HH:mm:ss in the default locale and
         * reformats each as MM/dd HH:mm, joined by a spaced dash. If either parse throws, the
         * message is logged and an empty string is returned, so one bad time blanks the whole
         * range.
         */
        private String formatTimeRange(String startTime, String finishTime) {
            try {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                Calendar cal = Calendar.getInstance();

                Date parseStartTime = format.parse(startTime);
                cal.setTime(parseStartTime);

                Date parseFinishTime = format.parse(finishTime);
                cal.setTime(parseFinishTime);

                // The output pattern drops the year and the seconds.
                DateFormat outputFormat = new SimpleDateFormat("MM/dd HH:mm");
                String startTimeString = outputFormat.format(parseStartTime);
                String finishTimeString = outputFormat.format(parseFinishTime);

                String timeFormat = startTimeString + " - " + finishTimeString;

                return timeFormat;

            } catch (Exception e) {
                AppLogger.error("LotteryListActivity", e.getMessage());
            }

            return "";
        }

        public String getApi() {
            return api;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getOptions() {
            return options;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Worked out from startTime and finishTime on each call; nothing is cached.
         */
        public String getTimeRange() {
            return formatTimeRange(startTime, finishTime);
        }

        public void setApi(String api) {
            this.api = api;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * fastjson target for one prize record. Most fields start empty or 0, while track_num and the
     * address parts have no initializer and stay null when the JSON lacks them.
     */
    private static class LotteryRecord implements Serializable {
        private String time = "";
        private String act_name = "";
        private String name = "";
        private int trophy_level = 0;
        private int is_voucher = 0;
        private String voucher_code = "";
        private int id = 0;
        private int trophyid = 0;
        private String phonenum = "";
        private String bindid = "";
        private String voucher_expire_time = "";
        private String user_name = "";
        private String track_num;
        private String province;
        private String city;
        private String district;
        private String detail;

        public LotteryRecord() {

        }

        public String getAct_name() {
            return act_name;
        }

        /**
         * Concatenates province, city, district and detail in that order with no separators,
         * skipping each part StringUtils.isEmpty reports as empty. For example, province A, an
         * empty city, district C and detail D give ACD.
         */
        public String getAddress() {
            String address = "";
            if (!StringUtils.isEmpty(province)) {
                address += province;
            }

            if (!StringUtils.isEmpty(city)) {
                address += city;
            }

            if (!StringUtils.isEmpty(district)) {
                address += district;
            }

            if (!StringUtils.isEmpty(detail)) {
                address += detail;
            }

            return address;
        }

        public String getBindid() {
            return bindid;
        }

        public int getId() {
            return id;
        }

        /**
         * A value of 1 marks a voucher prize for renderRecords.
         */
        public int getIs_voucher() {
            return is_voucher;
        }

        public String getName() {
            return name;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public String getTime() {
            return time;
        }

        /**
         * May be null; renderRecords tests it with StringUtils.isEmpty.
         */
        public String getTrack_num() {
            return track_num;
        }

        /**
         * Read by the switch in renderRecords, where values 1 to 10 have labels.
         */
        public int getTrophy_level() {
            return trophy_level;
        }

        public int getTrophyid() {
            return trophyid;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Tested with isEmpty in renderRecords and set as the voucher copy tag.
         */
        public String getVoucher_code() {
            return voucher_code;
        }

        public String getVoucher_expire_time() {
            return voucher_expire_time;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public void setBindid(String bindid) {
            this.bindid = bindid;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_voucher(int is_voucher) {
            this.is_voucher = is_voucher;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTrack_num(String track_num) {
            this.track_num = track_num;
        }

        public void setTrophy_level(int trophy_level) {
            this.trophy_level = trophy_level;
        }

        public void setTrophyid(int trophyid) {
            this.trophyid = trophyid;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setVoucher_code(String voucher_code) {
            this.voucher_code = voucher_code;
        }

        public void setVoucher_expire_time(String voucher_expire_time) {
            this.voucher_expire_time = voucher_expire_time;
        }
    }
}
