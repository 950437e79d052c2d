/*
 * Shows sales records in two tabs, personal and shop, each a paged list fetched through StoreApi
 * with the search keyword and the start and end dates held in two text views. initView starts a
 * thread that waits for the user role and store id, then selects this week, whose change method
 * fills both dates and calls querySaleRecord. querySaleRecord clears the active tab and requests
 * page 0; load-more asks for later pages. Two response handlers flatten each reply into product
 * rows appended to that tab's adapter, and each tab keeps its own page counter and can-load-more
 * flag.
 */
package com.teltario.jbp.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.SystemClock;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.ServerInfo;
import com.teltario.jbp.adapter.SaleRecordAdapter;
import api.StoreApi;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.bean.SaleRecordInfo;
import com.teltario.jbp.util.Logger;
import com.teltario.jbp.util.NetUtil;
import com.teltario.jbp.view.ClearEditText;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 销量查询
 */
public class SaleRecordActivity extends BaseActivity {

    @InjectView(R.id.activity_sale_record_tv_personal_sale)
    TextView tv_personal_sale;
    @InjectView(R.id.activity_sale_record_tv_shop_sale)
    TextView tv_shop_sale;
    @InjectView(R.id.activity_sale_record_view_personal_line)
    View personal_underline;
    @InjectView(R.id.activity_sale_record_view_shop_line)
    View shop_underline;
    @InjectView(R.id.activity_sale_record_sv_personal_record)
    ScrollView sv_personal_record;
    @InjectView(R.id.activity_sale_record_sv_shop_record)
    ScrollView sv_shop_record;
    @InjectView(R.id.activity_sale_cet_search)
    ClearEditText cet_search;
    @InjectView(R.id.activity_sale_record_rl_time_start)
    RelativeLayout rl_time_start;
    @InjectView(R.id.activity_sale_record_rl_time_end)
    RelativeLayout rl_time_end;
    @InjectView(R.id.activity_sale_record_tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.activity_sale_record_tv_end_time)
    TextView tv_end_time;
    @InjectView(R.id.activity_sale_record_ig_back)
    ImageView iv_back;
    @InjectView(R.id.activity_sale_record_urv_personal_sale_record)
    UltimateRecyclerView urv_personal_sale_record;
    @InjectView(R.id.activity_sale_record_urv_group_sale_record)
    UltimateRecyclerView urv_shop_sale_record;
    @InjectView(R.id.activity_sale_record_btn_query)
    Button btn_query;
    @InjectView(R.id.activity_sale_recordt_rl_shop_sale)
    RelativeLayout rl_shop_sale;
    @InjectView(R.id.activity_sale_record_ll_sale_record_selector)
    LinearLayout ll_sale_record_selector;
    @InjectView(R.id.activity_sale_record_selector_underline)
    View selector_underline;
    @InjectView(R.id.activity_main_sale_record_tv_personal_no_sale_record)
    TextView tv_personal_no_sale_record;
    @InjectView(R.id.activity_main_sale_record_tv_shop_no_sale_record)
    TextView tv_shop_no_sale_record;
    @InjectView(R.id.activity_sale_record_this_week)
    Button btnThisWeek;
    @InjectView(R.id.activity_sale_record_last_week)
    Button btnLastWeek;
    @InjectView(R.id.activity_sale_record_this_month)
    Button btnThisMonth;
    @InjectView(R.id.activity_sale_record_last_month)
    Button btnLastMonth;
    @InjectView(R.id.activity_sale_record_ll_this_week)
    LinearLayout llThisWeek;
    @InjectView(R.id.activity_sale_record_ll_last_week)
    LinearLayout llLastWeek;
    @InjectView(R.id.activity_sale_record_ll_this_month)
    LinearLayout llThisMonth;
    @InjectView(R.id.activity_sale_record_ll_last_month)
    LinearLayout llLastMonth;
    @InjectView(R.id.activity_ll_network_unavailable_tip)
    LinearLayout ll_network_tip;//没有网络提示

    /**
     * changeTab is the only writer; querySaleRecord reads it to pick which tab to clear and
     * request.
     */
    private int mCurrentTabIndex = 0;//0-个人 1-店铺

    /**
     * Zero-based page of the personal list last requested, with -1 meaning none yet. The offset
     * sent is page times mPageNum, e.g. page 2 sends offset "30" with limit "15".
     */
    private int mPersonalCurrentPage = -1;
    /**
     * Same role as mPersonalCurrentPage, for the shop tab.
     */
    private int mShopCurrentPage = -1;
    /**
     * Rows per page, also the threshold the handlers compare a reply's row count against to decide
     * whether another page may exist.
     */
    private int mPageNum = 15;

    /**
     * Checked by the personal load-more listener. The handler sets it false when the server
     * reports no more records or a page has fewer than mPageNum rows, and true again on a full
     * page.
     */
    private boolean isPersonalCanLoadMore = true;
    private boolean isShopCanLoadMore = true;

    /**
     * Created in loadData over mPersonalData and mShopData; the handlers append rows through
     * insertRecord.
     */
    private SaleRecordAdapter mPersonalSaleRecordAdapter;
    private SaleRecordAdapter mShopSaleRecordAdapter;
    /**
     * Holds only the rows parsed from the latest reply, rebuilt on each successful response before
     * they are inserted into the adapter.
     */
    private List<SaleRecordInfo> mPersonalSaleRecordList;
    private List<SaleRecordInfo> mShopSaleRecordList;
    private String userRole;//用户角色
    private String mShopId;//店铺ID
    private boolean mIsChooseDeadLine = false;//是否选择了截止日期（结束时间）

    /**
     * Keeps the lookup thread looping; the thread clears it once both userRole and mShopId are
     * set.
     */
    private boolean isRun = true;//用来控制线程中循环时候的

    /**
     * Lists handed to the two adapters in loadData. querySaleRecord clears them, and the handlers
     * test their size to decide whether the no-record text shows.
     */
    private List<SaleRecordInfo> mPersonalData = new ArrayList<>();
    private List<SaleRecordInfo> mShopData = new ArrayList<>();


    /**
     * Elapsed-realtime stamp of the last date picker opened, used by the one-second guard in
     * showDatePicker.
     */
    private long mLastClickTime = 0;


    @Override
    public void initView() {

        //网络提示
        initNetTip();

        // Started here so the role and store id can still be picked up if they are null at this
        // point; the thread changes views only through runOnUiThread.
        thread.start();

        userRole = AppContext.getInstance().getUserLocal().getActor();
        mShopId = MainActivity.storeId;
        // Role "1" shows the personal/shop selector, and any other non-null role hides the
        // selector and its underline. A null role leaves the layout's default until the thread
        // applies the same rule.
        if(userRole!=null) {
            if(userRole.equals("1")) {
                ll_sale_record_selector.setVisibility(View.VISIBLE);
            }else{
                ll_sale_record_selector.setVisibility(View.GONE);
                selector_underline.setVisibility(View.GONE);
            }
        }

        // Paging state is reset before the default this-week query, which sets the active tab's
        // page to 0 when role and store id are known. If either is null the page stays -1, and the
        // first load-more raises it to 0, offset 0.
        mPersonalCurrentPage = -1;
        mShopCurrentPage = -1;
        isPersonalCanLoadMore = true;//初始让其可以加载更多
        isShopCanLoadMore = true;//初始让其可以加载更多
        mShopData.clear();
        mPersonalData.clear();

        // 默认本周
        changeThisWeek();


        // The tab labels use the activity itself as listener, routed through onClick, rather than
        // ButterKnife bindings.
        tv_personal_sale.setOnClickListener(this);
        tv_shop_sale.setOnClickListener(this);

        // Applies the styling for the initial tab only; no request is made here because
        // changeThisWeek has already queried.
        changeTab(mCurrentTabIndex);



        // 点击键盘查询后会触发默认按键
        cet_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String key = cet_search.getText().toString().trim();
                // The soft keyboard only sends IME_ACTION_SEARCH, while hardware keys send ENTER
                // with a non-null event. Either one hides the keyboard and starts the query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
                    querySaleRecord();
                    return true;
                }
                return false;
            }
        });

        //个人
        urv_personal_sale_record.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {

                // The role is read again on each load-more, and with no role nothing is requested
                // and the list stays as it is.
                userRole = AppContext.getInstance().getUserLocal().getActor();
                if(userRole==null){
                    return;
                }

                // The counter is advanced before the request so the sent offset uses the new page;
                // the handler's onFailure steps it back.
                if(isPersonalCanLoadMore){
                    mPersonalCurrentPage++;
                    if(mShopId!=null){
                        getPersonalSaleRecords();
                    }
                }else {
                    urv_personal_sale_record.disableLoadmore();
                }

            }
        });

        //店铺
        urv_shop_sale_record.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {

                // Shop load-more follows the same steps as the personal listener, using the shop
                // flag, counter and fetch.
                userRole = AppContext.getInstance().getUserLocal().getActor();
                if(userRole==null){
                    return;
                }

                if(isShopCanLoadMore){
                    mShopCurrentPage++;
                    if(mShopId!=null){
                        getShopSaleRecords();
                    }
                }else {
                    urv_shop_sale_record.disableLoadmore();
                }

            }
        });
    }

    /**
     * Each list gets its own LinearLayoutManager because a RecyclerView layout manager can be
     * attached to only one view at a time.
     */
    @Override
    public void loadData() {

        //个人销量
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The last argument, 0 here and 1 for the shop adapter, follows the same 0/1 tab numbering
        // as mCurrentTabIndex.
        mPersonalSaleRecordAdapter = new SaleRecordAdapter(this, mPersonalData, 0 );
        urv_personal_sale_record.setLayoutManager(layoutManager);
        urv_personal_sale_record.setAdapter(mPersonalSaleRecordAdapter);
        urv_personal_sale_record.enableLoadmore();
        mPersonalSaleRecordAdapter.setCustomLoadMoreView(LayoutInflater.from(this)
                .inflate(R.layout.custom_bottom_progressbar, null));


        //店铺销量
        final RecyclerView.LayoutManager  layoutManager1 = new LinearLayoutManager(this);
        mShopSaleRecordAdapter = new SaleRecordAdapter(this, mShopData, 1);
        urv_shop_sale_record.setLayoutManager(layoutManager1);
        // Both lists start with load-more enabled; each page's reply then switches it off or on.
        urv_shop_sale_record.setAdapter(mShopSaleRecordAdapter);
        urv_shop_sale_record.enableLoadmore();
        mShopSaleRecordAdapter.setCustomLoadMoreView(LayoutInflater.from(this)
                .inflate(R.layout.custom_bottom_progressbar, null));

    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the two tab labels are registered with this listener; any other id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.activity_sale_record_tv_personal_sale: {
                changeTab(0);
                break;
            }

            case R.id.activity_sale_record_tv_shop_sale: {
                changeTab(1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.activity_sale_record_ig_back)
    public void back(){
        finish();
    }

    /**
     * 选择开始时间
     */
    @OnClick(R.id.activity_sale_record_rl_time_start)
    public void setStartTime() {
        // Must be set before the picker opens, because the picker's callback reads it through
        // IsChooseDeadline to decide which end of the range the picked date replaces.
        mIsChooseDeadLine = false;
        showDatePicker(tv_start_time);
    }

    /**
     * 选择结束时间
     */
    @OnClick(R.id.activity_sale_record_rl_time_end)
    public void setEndTime() {
        // Setting true marks the picked date as the end of the range to be checked against the
        // current start.
        mIsChooseDeadLine = true;
        showDatePicker(tv_end_time);
    }

    /**
     * 查询
     */
    @OnClick(R.id.activity_sale_record_btn_query)
    public void querySaleRecord(){

        // Without a role or store id nothing is sent, and the button stays clickable because it is
        // disabled only after these checks.
        if(userRole==null){
            return;
        }

        if(mShopId==null){
            return;
        }

        //避免点击太快导致的发出多条重复请求
        btn_query.setClickable(false);

        // The button was made unclickable just above and becomes clickable again in either
        // handler's success, failure or catch path, or in onNetworkChanged.
        String keyWords = cet_search.getText().toString().trim();
        // Only the visible tab is refreshed; the other tab keeps its rows until it is queried
        // while active.
        if (mCurrentTabIndex == 0) {
            //先清空集合，然后通知适配器删除数据
            mPersonalData.clear();
            if(mPersonalSaleRecordAdapter!=null){
                mPersonalSaleRecordAdapter.notifyDataSetChanged();
            }
            // Page 0 gives offset "0" and limit "15"; both are sent as strings together with the
            // dates exactly as the text views show them.
            mPersonalCurrentPage = 0;
            StoreApi.getScanRecordsTypeOne(mShopId, keyWords, tv_start_time.getText().toString(), tv_end_time.getText().toString(), String.valueOf(mPersonalCurrentPage * mPageNum), String.valueOf(mPageNum), getPersonalSaleRecordsHandler);
        } else {

            //先清空集合，然后通知适配器删除数据
            mShopData.clear();
            if(mShopSaleRecordAdapter!=null){
                mShopSaleRecordAdapter.notifyDataSetChanged();
            }
            mShopCurrentPage = 0;
            StoreApi.getScanRecordsTypeTwo(mShopId, keyWords, tv_start_time.getText().toString(), tv_end_time.getText().toString(), String.valueOf(mShopCurrentPage * mPageNum), String.valueOf(mPageNum), getShopSaleRecordsHandler);
        }
    }


    /**
     * 切换tab
     *
     * @param position
     */
    private void changeTab(int position) {
        // Styling only: no request is made here, so each tab shows whatever it last loaded.
        mCurrentTabIndex = position;
        switch (position) {

            //个人销量
            case 0: {
                tv_personal_sale.setSelected(true);
                tv_personal_sale.setTextColor(getResources().getColor(R.color.black));
                personal_underline.setVisibility(View.VISIBLE);
                sv_personal_record.setVisibility(View.VISIBLE);
                tv_shop_sale.setSelected(false);
                tv_shop_sale.setTextColor(getResources().getColor(R.color.mid_gray));
                shop_underline.setVisibility(View.GONE);
                sv_shop_record.setVisibility(View.GONE);
                break;
            }

            //店铺销量
            case 1: {
                tv_shop_sale.setSelected(true);
                tv_shop_sale.setTextColor(getResources().getColor(R.color.black));
                shop_underline.setVisibility(View.VISIBLE);
                sv_shop_record.setVisibility(View.VISIBLE);
                tv_personal_sale.setSelected(false);
                tv_personal_sale.setTextColor(getResources().getColor(R.color.mid_gray));
                personal_underline.setVisibility(View.GONE);
                sv_personal_record.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }


    /**
     * 日期时间选择提示框
     */
    private void showDatePicker(final TextView dateinput) {

        // 快速双击，防止出现别多dialog
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            // A call less than 1000 ms after the last opened picker returns here without showing a
            // dialog or updating the stamp.
            return;
        }
        // elapsedRealtime only moves forward, so changing the wall clock does not affect the
        // guard.
        mLastClickTime = SystemClock.elapsedRealtime();


        // The current text seeds the dialog and must read as year-month-day joined by "-". The
        // month is stored 1-based and passed minus one because DatePickerDialog counts months from
        // 0.
        String[] datefields = dateinput.getText().toString().split("-");

        final DatePickerDialog datedlg = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String startTime;
                        String endTime;
                        // The picked date is built without zero padding: month index 2 and day 5
                        // give "-3-5" after the year. The format field still parses such text in
                        // CompareDate.
                        String today = year
                                + "-"
                                + (monthOfYear + 1)
                                + "-"
                                + dayOfMonth;
                        // For the end field the new date is tested as the end against the current
                        // start; otherwise it is tested as the start against the current end.
                        if (IsChooseDeadline(dateinput)) {
                            startTime = tv_start_time.getText()
                                    .toString();
                            endTime = today;
                        } else {
                            startTime = today;
                            endTime = tv_end_time.getText().toString();
                        }
                        try {
                            // The text is replaced only when start is on or before end, so a
                            // one-day range is allowed; otherwise a toast is shown and the text
                            // stays. A parse failure is caught and only printed.
                            if (CompareDate(startTime, endTime)) {
                                dateinput.setText(today);
                            } else {
                                AppContext.showToast(R.string.activity_sale_record_pick_error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, Integer.valueOf(datefields[0]).intValue(),
                Integer.valueOf(datefields[1]).intValue() - 1,
                Integer.valueOf(datefields[2]).intValue());

        datedlg.show();
    }

    /**
     * 日期识别 是否选择了截止日期
     *
     * @return
     */
    private boolean IsChooseDeadline(final TextView dateinput) {
        // The answer comes from mIsChooseDeadLine, which setStartTime and setEndTime set just
        // before opening the picker.
        return mIsChooseDeadLine;
    }

    /**
     * Writes the period dates zero-padded and parses both padded and unpadded text for
     * CompareDate.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Returns true when s1 falls on the same instant as s2 or earlier, comparing the parsed dates'
     * millisecond times; a string that fails to parse throws to the caller.
     */
    public boolean CompareDate(String s1, String s2) throws Exception {
        Date dt1 = format.parse(s1);
        Date dt2 = format.parse(s2);
        if (dt1.getTime() - dt2.getTime() < 0 || dt1.getTime() - dt2.getTime() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取个人销售记录
     */
    public void getPersonalSaleRecords() {
        // Load-more sends the search box text and the dates currently displayed, even if they
        // changed since page 0.
        StoreApi.getScanRecordsTypeOne(mShopId, cet_search.getText().toString().trim(), tv_start_time.getText().toString(), tv_end_time.getText().toString(), String.valueOf(mPersonalCurrentPage * mPageNum), String.valueOf(mPageNum), getPersonalSaleRecordsHandler);
    }

    /**
     * 获取店铺销售记录
     */
    public void getShopSaleRecords(){
        // Uses the shop endpoint and handler, with the offset taken from mShopCurrentPage, which
        // load-more has already advanced.
        StoreApi.getScanRecordsTypeTwo(mShopId, cet_search.getText().toString().trim(), tv_start_time.getText().toString(), tv_end_time.getText().toString(), String.valueOf(mShopCurrentPage * mPageNum), String.valueOf(mPageNum), getShopSaleRecordsHandler);
    }

    /**
     * 选择“本周”时的事件
     */
    @OnClick(R.id.activity_sale_record_ll_this_week)
    public void changeThisWeek() {
        // 获得当前日期对象
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);//设置一个星期的第一天，以星期一为第一天
        // 设置结束时间为今天
        tv_end_time.setText(format.format(c.getTime()));
        //  获得本周几,如果为1（周日）时候就转换成8，便于计算本周一
        int day_of_week = c.get(Calendar.DAY_OF_WEEK);
        if (day_of_week == 1) {
            day_of_week = 8;
        }
        // Offset is firstDayOfWeek (2) minus today's number: Wednesday (4) gives -2 and Monday
        // gives 0. Sunday, remapped to 8, gives -6, so a Sunday counts as the last day of its
        // week.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - (day_of_week));//计算出本周的起始时间
        //设置开始时间为本周一
        tv_start_time.setText(format.format(c.getTime()));
        //设置颜色
        setBtnBackgroundAndTextColor(btnThisWeek);
        // The end date was written from the same calendar before the shift, so the range runs from
        // this week's Monday to today, inclusive.
        querySaleRecord();
    }

    /**
     * 选择“上周”时的事件
     */
    @OnClick(R.id.activity_sale_record_ll_last_week)
    public void changeLastWeek() {
        // 获得当前日期
        Calendar c = Calendar.getInstance();
        //设置一个星期第一天，以周一为第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // 计算上周，把时间设置为上周，这样转换为字符串时候为上周日期
        c.add(Calendar.DATE, -7);
        // 设置时间为上周的周日
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        //获得上周的结束时间
        tv_end_time.setText(format.format(c.getTime()));

        // 设置上周的第一天
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //获得上周的开始时间
        tv_start_time.setText(format.format(c.getTime()));

        // Monday is set as first day before the two set calls so both resolve inside the
        // Monday-to-Sunday week seven days back, with Sunday as its end. On a Wednesday, for
        // example, the range runs from nine days earlier to three days earlier.
        setBtnBackgroundAndTextColor(btnLastWeek);
        querySaleRecord();
    }


    /**
     * 选择“本月”时的事件
     */
    @OnClick(R.id.activity_sale_record_ll_this_month)
    public void changeThisMonth() {

        // The end is written before the day moves to 1, giving the first of this month through
        // today.
        Calendar c = Calendar.getInstance();
        // 设置结束日期为今天
        tv_end_time.setText(format.format(c.getTime()));
        // 设置开始日期为本月的第一天
        c.set(Calendar.DAY_OF_MONTH, 1);
        tv_start_time.setText(format.format(c.getTime()));

        setBtnBackgroundAndTextColor(btnThisMonth);
        querySaleRecord();
    }

    /**
     * 选择“上月”时的事件
     */
    @OnClick(R.id.activity_sale_record_ll_last_month)
    public void changeLastMonth() {
        // 获得当前日期，再减一个月，就是上一个月的日期了
        Calendar c = Calendar.getInstance();
        // Stepping back a month and then setting day 1 gives the first of last month whatever
        // today's day is; any clamping from a long month is overridden by day 1.
        c.add(Calendar.MONTH, -1);
        //把日期设置为上一个月的第一天
        c.set(Calendar.DAY_OF_MONTH, 1);
        //设置开始时间为上个月的第一天
        tv_start_time.setText(format.format(c.getTime()));


        // A fresh calendar is used because day 0 of the current month resolves leniently to the
        // last day of the previous month, 28 to 31 as that month has. On the already rolled-back
        // calendar it would land a month too early.
        c = Calendar.getInstance();
        //把日期设置为上一个月的最后一天
        c.set(Calendar.DAY_OF_MONTH,0);
        //设置结束时间为上个月的最后一天
        tv_end_time.setText(format.format(c.getTime()));

        // Highlights the last-month button and queries with the new range.
        setBtnBackgroundAndTextColor(btnLastMonth);
        querySaleRecord();
    }


    /**
     * 设置对应按钮背景和对应文字颜色
     *
     * @param btn
     */
    public void setBtnBackgroundAndTextColor(Button btn) {
        // All four buttons are reset to white with mid-gray text first, so only the passed button
        // stays highlighted afterward.
        btnThisWeek.setBackgroundResource(R.color.white);
        btnLastWeek.setBackgroundResource(R.color.white);
        btnThisMonth.setBackgroundResource(R.color.white);
        btnLastMonth.setBackgroundResource(R.color.white);

        btnThisWeek.setTextColor(getResources().getColor(R.color.mid_gray));
        btnLastWeek.setTextColor(getResources().getColor(R.color.mid_gray));
        btnThisMonth.setTextColor(getResources().getColor(R.color.mid_gray));
        btnLastMonth.setTextColor(getResources().getColor(R.color.mid_gray));

        //设置选中时的背景和文字
        btn.setBackgroundResource(R.drawable.btn_check);
        btn.setTextColor(getResources().getColor(R.color.white));
    }

    //用来取用户角色和商店id的线程
    private Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                // With no role, each pass re-reads it. With a role, each pass posts the selector
                // rule to the UI thread, then copies MainActivity.storeId if mShopId is still
                // null. The loop ends on the pass where both are set.
                while (isRun) {

                    if(userRole!=null){
                        // The role test is held in a final so the posted lambda applies the result
                        // computed on this pass.
                        final boolean boss = userRole.equals("1");
                        runOnUiThread(() -> {
                            if(boss) {
                                ll_sale_record_selector.setVisibility(View.VISIBLE);
                            }else{
                                ll_sale_record_selector.setVisibility(View.GONE);
                                selector_underline.setVisibility(View.GONE);
                            }
                        });

                        if(mShopId!=null){
                            isRun = false;
                        }else {
                            mShopId = MainActivity.storeId;
                        }

                    }else{
                        userRole = AppContext.getInstance().getUserLocal().getActor();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });


    /**
     * 获取个人销售记录的结果回调
     */
    private final TextHttpResponseHandler getPersonalSaleRecordsHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                throwable) {
            // Stepping back the page makes the next load-more ask for the same offset again; after
            // a failed page-0 query the counter is -1 and the next load-more returns it to 0.
            mPersonalCurrentPage--;
            AppContext.showToast(R.string.activity_login_loginFail);
            btn_query.setClickable(true);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {

            String dataString = responseString;
            // Concatenating with "" passes the text "null" rather than a null reference when the
            // body is absent.
            String checkedString1 = stripBom("" + dataString);
            JSONObject jObj = new JSONObject();
            try {
                jObj = JSONObject.parseObject(checkedString1);
                // The status array is scanned for the first nonzero code, passing over entries
                // with code 0. A missing code fails when unboxed for the comparison and ends in
                // the catch block.
                JSONArray array = JSONObject.parseArray(jObj.getString("status"));
                boolean isError = false;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Integer errorCode = o.getInteger("code");

                    if (errorCode == 0) {
                        continue;
                    }

                    isError = true;

                    //滑动到该页码后查询不到数据（18） 此页销量已加载完，无更多历史销量
                    if(errorCode == ServerInfo.NO_SALE_RECORD){
                        // With no more records, load-more is switched off and the list scrolls to
                        // its last row.
                        isPersonalCanLoadMore = false;
                        urv_personal_sale_record.disableLoadmore();
                        //人为的将焦点定位到最后一行
                        if(mPersonalData!=null && mPersonalData.size()>0){
                            urv_personal_sale_record.scrollVerticallyToPosition(mPersonalData.size()-1);
                        }
                    }

                    // The activity is stored on ServerInfo before dealAccordingErrorCode, which
                    // receives the code plus this class and method name; the break below means
                    // only the first nonzero code is handled.
                    ServerInfo.saleRecordActivity =SaleRecordActivity.this;
                    ServerInfo.dealAccordingErrorCode(SaleRecordActivity.this, errorCode, "SaleRecordActivity", "getPersonalSaleRecords");
                    //错误就跳出循环，错误只处理一个
                    break;
                }
                if (!isError) {
                    // Each content entry is a sale holding a products array. The sale's store
                    // name, type, time and both scores are copied onto every product, so two sales
                    // with 3 and 2 products yield 5 rows.
                    String content = jObj.getString("content");
                    JSONArray arrayCustomers = JSON.parseArray(content);
                    mPersonalSaleRecordList = new ArrayList<SaleRecordInfo>();

                    for (int j = 0; j < arrayCustomers.size(); j++) {
                        List<SaleRecordInfo> list= new ArrayList<SaleRecordInfo>();
                        JSONObject jo = (JSONObject) arrayCustomers.get(j);
                        String storeName = jo.getString("storename");
                        String asusOrGroupType = jo.getString("type");
                        String time = jo.getString("puttime");
                        String personalScore = jo.getString("personalscore");
                        String storeScore = jo.getString("storescore");
                        String products = jo.getString("products");
                        List<SaleRecordInfo> listProduct = JSON.parseArray(products, SaleRecordInfo.class);
                        for (int i = 0; i < listProduct.size(); i++) {
                            listProduct.get(i).setStoreName(storeName);
                            listProduct.get(i).setAsusOrGroupType(asusOrGroupType);
                            listProduct.get(i).setTime(time);
                            listProduct.get(i).setPersonalScoreScore(personalScore);
                            listProduct.get(i).setStoreScore(storeScore);
                        }
                        mPersonalSaleRecordList.addAll(listProduct);
                    }
                    if (mPersonalSaleRecordList.size() > 0) {
                        for (SaleRecordInfo u : mPersonalSaleRecordList) {
                            // Each row is inserted at the adapter's current item count, so rows
                            // keep reply order after those already shown.
                            mPersonalSaleRecordAdapter.insertRecord(u, mPersonalSaleRecordAdapter.getAdapterItemCount());
                        }

                        //人为的将焦点定位到第一行
                        if (mPersonalCurrentPage == 0) urv_personal_sale_record.scrollVerticallyToPosition(0);

                        mPersonalSaleRecordAdapter.notifyDataSetChanged();

                        // The count compared is product rows, not sales: with mPageNum 15, a page
                        // of 15 or more rows keeps load-more on, and 14 or fewer ends it.
                        if (mPersonalSaleRecordList.size() < mPageNum) {
                            isPersonalCanLoadMore = false;
                            urv_personal_sale_record.disableLoadmore();
                        } else {
                            isPersonalCanLoadMore = true;
                            urv_personal_sale_record.enableLoadmore();

                        }
                    } else {
                        // An empty page refreshes the list and switches load-more off.
                        mPersonalSaleRecordAdapter.notifyDataSetChanged();
                        urv_personal_sale_record.disableLoadmore();
                    }
                }
                // The no-record text is shown only after a server error left the list empty. It is
                // hidden once the list has rows, and a successful empty page leaves it as it was.
                if (isError) {
                    if (mPersonalData == null || mPersonalData.size() == 0)
                        tv_personal_no_sale_record.setVisibility(View.VISIBLE);
                }

                // The button is re-enabled before the early return so an empty result still allows
                // a new query.
                btn_query.setClickable(true);
                if (mPersonalData == null || mPersonalData.size() == 0)
                    return;
                tv_personal_no_sale_record.setVisibility(View.GONE);
            } catch (Exception e) {
                // Any exception while parsing re-enables the button, logs the error, and shows a
                // toast with a fixed code and the exception's class name.
                btn_query.setClickable(true);
                Logger.e("SaleRecordActivity:", e.toString());
                AppContext.showToast("0x017," + e.getClass().getName());
            }
        }
    };

    /**
     * 获取店销售记录的结果回调
     */
    private final TextHttpResponseHandler getShopSaleRecordsHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                throwable) {
            // Same rollback as the personal handler, applied to the shop counter, so the next shop
            // load-more retries that offset.
            mShopCurrentPage--;
            AppContext.showToast(R.string.activity_login_loginFail);
            btn_query.setClickable(true);

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {

            String dataString = responseString;
            String checkedString1 = stripBom("" + dataString);
            JSONObject jObj = new JSONObject();
            try {
                jObj = JSONObject.parseObject(checkedString1);
                JSONArray array = JSONObject.parseArray(jObj.getString("status"));
                boolean isError = false;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Integer errorCode = o.getInteger("code");

                    if (errorCode == 0) {
                        continue;
                    }

                    isError = true;

                    //滑动到该页码后查询不到数据（18） 此页销量已加载完，无更多历史销量
                    if(errorCode == ServerInfo.NO_SALE_RECORD){
                        isShopCanLoadMore = false;
                        urv_shop_sale_record.disableLoadmore();
                        //人为的将焦点定位到最后一行
                        if(mShopData!=null && mShopData.size()>0){
                            urv_shop_sale_record.scrollVerticallyToPosition(mShopData.size()-1);
                        }
                    }

                    ServerInfo.saleRecordActivity =SaleRecordActivity.this;
                    ServerInfo.dealAccordingErrorCode(SaleRecordActivity.this, errorCode, "SaleRecordActivity", "getShopSaleRecords");
                    //错误就跳出循环，错误只处理一个
                    break;
                }
                if (!isError) {
                    String content = jObj.getString("content");
                    JSONArray arrayCustomers = JSON.parseArray(content);
                    mShopSaleRecordList = new ArrayList<SaleRecordInfo>();
                    for (int j = 0; j < arrayCustomers.size(); j++) {
                        List<SaleRecordInfo> list= new ArrayList<SaleRecordInfo>();
                        JSONObject jo = (JSONObject) arrayCustomers.get(j);
                        String storeName = jo.getString("storename");
                        String asusOrGroupType = jo.getString("type");
                        String time = jo.getString("puttime");
                        String personalScore = jo.getString("personalscore");
                        String storeScore = jo.getString("storescore");
                        // Unlike the personal handler, each shop row also receives the staff name
                        // of its sale.
                        String salerName = jo.getString("staffname");
                        String products = jo.getString("products");
                        List<SaleRecordInfo> listProduct = JSON.parseArray(products, SaleRecordInfo.class);
                        for (int i = 0; i < listProduct.size(); i++) {
                            listProduct.get(i).setStoreName(storeName);
                            listProduct.get(i).setSalerName(salerName);
                            listProduct.get(i).setAsusOrGroupType(asusOrGroupType);
                            listProduct.get(i).setTime(time);
                            listProduct.get(i).setPersonalScoreScore(personalScore);
                            listProduct.get(i).setStoreScore(storeScore);
                        }
                        mShopSaleRecordList.addAll(listProduct);
                    }
                    if (mShopSaleRecordList.size() > 0) {
                        for (SaleRecordInfo u : mShopSaleRecordList) {
                            mShopSaleRecordAdapter.insertRecord(u, mShopSaleRecordAdapter.getAdapterItemCount());
                        }

                        //人为的将焦点定位到第一行
                        if (mShopCurrentPage == 0) urv_shop_sale_record.scrollVerticallyToPosition(0);

                        mShopSaleRecordAdapter.notifyDataSetChanged();

                        // Same 15-row threshold as the personal list, counting flattened product
                        // rows.
                        if (mShopSaleRecordList.size() < mPageNum) {
                            isShopCanLoadMore = false;
                            urv_shop_sale_record.disableLoadmore();
                        } else {
                            isShopCanLoadMore = true;
                            urv_shop_sale_record.enableLoadmore();
                        }
                    } else {
                        mShopSaleRecordAdapter.notifyDataSetChanged();
                        urv_shop_sale_record.disableLoadmore();
                    }
                }

                if (isError) {
                    if (mShopData == null || mShopData.size() == 0)
                        tv_shop_no_sale_record.setVisibility(View.VISIBLE);
                }

                // The text is hidden whenever the shop list has rows, before the button is
                // re-enabled; the order differs from the personal handler but the outcome is the
                // same.
                if (mShopData != null && mShopData.size() != 0)
                    tv_shop_no_sale_record.setVisibility(View.GONE);
                btn_query.setClickable(true);
            } catch (Exception e) {
                btn_query.setClickable(true);
                Logger.e("SaleRecordActivity:", e.toString());
                AppContext.showToast("0x018," + e.getClass().getName());
            }
        }
    };


    @Override
    protected int getLayoutId() {
        // BaseActivity sets this layout, which must contain every id the injector looks up.
        return R.layout.activity_sale_record;
    }

    /**
     * This screen has no binding class: BaseActivity sets its layout from getLayoutId and injects
     * its views with ButterKnife before initView.
     */
    @Override
    public ViewBinding getBinding() {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any toast still showing is cancelled when the screen stops, so it is not left on screen
        // after the activity is hidden.
        AppContext.cancelCurrentToast();
    }

    /**
     * 初始化网络提示
     */
    private void initNetTip() {
        NetUtil.dealNetworkTip(ll_network_tip);
    }

    @Override
    protected void onResume() {
        // 网络提示
        NetUtil.cancelNetworkTip(ll_network_tip);
        super.onResume();
    }

    @Override
    public void onNetworkChanged(int netMobile) {
        // The base class is told first, then NetUtil updates the tip for the new network state,
        // and the query button is made clickable so it cannot stay disabled across a network
        // change.
        super.onNetworkChanged(netMobile);

        //网络提示
        NetUtil.onNetChange(netMobile,ll_network_tip);

        //恢复查询按钮可点击
        btn_query.setClickable(true);
    }


}
