/*
 * Shows one store's details and its quarterly goal progress, and sends taps to related store
 * screens. Two requests keyed by the current store id run independently. One reply fills the store
 * text fields. The other replaces the quarter list and rebuilds the goal radio row, the paged goal
 * views and the quarter popup options from the selected quarter. The radio buttons and pager pages
 * share an index through checkedRadioIds and goalViews, and listeners keep the two in step. The
 * quarter popup must be built in initView before a goals reply arrives, and returning from any
 * screen launched for a result clears everything and reloads both requests.
 */
package com.teltario.jbp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.ViewListPagerAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.StoreDetailInfo;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityStoreDetailBinding;

/**
 * viewBinding holds the layout returned by getBinding. This activity is also the click listener
 * for the section rows and for the goal radio buttons it generates.
 */
public class StoreDetailActivity extends BaseActivity<ActivityStoreDetailBinding> {

    /**
     * Passed when opening store management. onActivityResult never compares it, so any returning
     * result leads to the same clear and reload.
     */
    public final static int REQUEST_STORE_MANAGEMENT = 200;
    /**
     * Passed when opening material confirmation. Like the other request code, it is not compared
     * when the result comes back.
     */
    public final static int REQUEST_MATERIAL_CONFIRM = 210;

    // 上下左右都留多宽的间距
    private final static int HORIZONTAL_PADDING_DP = 20;
    // radiobutton 控件的数量
    private final static int GRID_COLUMNS = 4;
    // RadioButton 间的间距
    private final static int ITEM_MARGIN = 10;

    /**
     * Last parsed store detail. It is null until the detail reply arrives and again after
     * clearStoreInfo, which is why openStoreManagement checks it before launching.
     */
    private StoreDetailInfo storeInfo;
    /**
     * One page view per goal of the selected quarter, in goal order. The pager adapter is built on
     * this same list, so buildGoalViews clears and refills it before setupGoalPager wraps it
     * again.
     */
    private final List<View> goalViews = new ArrayList<View>();
    private ViewListPagerAdapter goalPagerAdapter;

    // 季度选择控件
    private PopupWindow quarterPopup;
    /**
     * Content view of quarterPopup. updateQuarterOptions and clearStoreInfo look up rows inside
     * it, so initQuarterPopup must have set it before either of them runs.
     */
    private View popupView;

    /**
     * Index i holds the generated id of the radio button for goal i, which is also page i of the
     * pager. Both sync directions translate between button id and page number through indexOf on
     * this list.
     */
    private final List<Integer> checkedRadioIds = new ArrayList<Integer>();

    /**
     * One quarter entry from the goals reply, which fastjson fills through the no-argument
     * constructor and the setters. The nested types carry each goal and its group breakdown.
     */
    private static class QuarterInfo implements Serializable {
        /**
         * The constructor sets this to true, so an entry whose reply leaves it unset still counts
         * as selected in findSelectedQuarter.
         */
        private boolean selected;
        private String quarterName;
        private String quarterStartTime;
        private String quarterEndTime;
        private List<GoalInfo> goals;

        /**
         * One goal within a quarter. tag labels its radio button, and quantity measured against
         * goal gives the percentage drawn on its page.
         */
        private static class GoalInfo implements Serializable {
            private String tag;
            private int goal;
            private int quantity;
            private List<GoalGroupInfo> groups;

            /**
             * A sub-group of a goal, drawn as an extra row with its own bar on that goal's page.
             */
            private static class GoalGroupInfo implements Serializable {
                private String name;
                private int goal;
                private int quantity;

                /**
                 * goal starts at 1, not 0, so an entry without a goal value divides by 1 in
                 * buildGoalViews.
                 */
                public GoalGroupInfo() {
                    this.name = "";
                    this.goal = 1;
                    this.quantity = 0;
                }

                public void setGoal(int goal) {
                    this.goal = goal;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }
            }

            /**
             * Same defaults as the group. groups starts as an empty list, so a goal without groups
             * draws no group rows.
             */
            public GoalInfo() {
                this.tag = "";
                this.goal = 1;
                this.quantity = 0;
                this.groups = new ArrayList<GoalGroupInfo>();
            }

            public void setGoal(int goal) {
                this.goal = goal;
            }

            public void setGroups(List<GoalGroupInfo> groups) {
                this.groups = groups;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }

        /**
         * Empty strings keep the popup and header text showing blanks rather than the word null
         * when a field is missing.
         */
        public QuarterInfo() {
            this.selected = true;
            this.quarterName = "";
            this.quarterStartTime = "";
            this.quarterEndTime = "";
            this.goals = new ArrayList<GoalInfo>();
        }

        public void setGoals(List<GoalInfo> goals) {
            this.goals = goals;
        }

        public void setQuarterEndTime(String quarterEndTime) {
            this.quarterEndTime = quarterEndTime;
        }

        public void setQuarterName(String quarterName) {
            this.quarterName = quarterName;
        }

        public void setQuarterStartTime(String quarterStartTime) {
            this.quarterStartTime = quarterStartTime;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Replaced as a whole by each goals reply. It may be any length, but only the first four
     * entries get a popup row.
     */
    private List<QuarterInfo> quarters = new ArrayList<QuarterInfo>();
    /**
     * Position in quarters whose goals are shown. It is set by findSelectedQuarter and by the
     * popup submit, and reset to 0 by clearStoreInfo. setupGoalButtons and buildGoalViews check it
     * against quarters.size() before indexing.
     */
    private int selectedQuarterIndex = 0;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy/MM/dd", Locale.getDefault());
    private final long oneDayMillis = 24 * 60 * 60 * 1000;

    /**
     * Handles the store detail reply. The body must parse as a JSON object whose status field is a
     * non-empty array. Code 0 in the first entry means success, and content is then mapped onto
     * StoreDetailInfo and shown.
     */
    TextHttpResponseHandler storeDetailHandler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
            // Transport failures go to the shared handler with a tag naming this request.
            ActivityErrorHandler.handleRequestFailure("StoreDetailActivity => getStoreDetailHandler", statusCode, e);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The result of stripBom, not the raw body, is what gets parsed.
            String text = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(text);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                // An empty status array is treated as a malformed reply and reported through the
                // catch below.
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statusArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                // A missing code yields null, and unboxing it here throws a NullPointerException
                // that the catch turns into a toast.
                if (code != 0) {
                    String message = status.getString("msg");

                    // The static field is set before showError so the shared handler has this
                    // activity to act on. The method name passed along identifies the request that
                    // failed.
                    ActivityErrorHandler.storeDetailActivity = StoreDetailActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDetailActivity, code, message, "StoreDetailActivity",
                            "getStoreDetailInfoInvoke");
                    return;
                }

                // 把之前显示的旧信息清除 (done by onActivityResult before the reload; clearing here
                // also emptied the goals whenever their reply came first)

                String content = jsonObject.getString("content");
                // Replaces storeInfo outright; nothing from the previous detail is merged in.
                storeInfo = JSON.parseObject(content, StoreDetailInfo.class);

                showStoreInfo();
            } catch (Exception exception) {
                AppLogger.error("StoreDetailActivity:", exception.toString());
                BaseApplication.showToastText("0x03E," + exception.getMessage());
            }
        }

    };

    /**
     * Handles the goals reply with the same status checks, then rebuilds the whole goal area from
     * the new quarter list.
     */
    TextHttpResponseHandler storeGoalsHandler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
            ActivityErrorHandler.handleRequestFailure("StoreDetailActivity => getStoreGoalsHandler", statusCode, e);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String text = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(text);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statusArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                // Same error path as the detail reply, tagged with the goals request name.
                if (code != 0) {
                    String message = status.getString("msg");

                    ActivityErrorHandler.storeDetailActivity = StoreDetailActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDetailActivity, code, message, "StoreDetailActivity",
                            "getStoreGoalsInvoke");
                    return;
                }

                String content = jsonObject.getString("content");

                // The parsed list replaces the old one. An empty list hides the goal section, and
                // setupGoalButtons and buildGoalViews then return early on their own size checks.
                quarters = JSON.parseArray(content, QuarterInfo.class);
                if (quarters.size() == 0) {
                    viewBinding.llGoals.setVisibility(View.GONE);
                } else {
                    viewBinding.llGoals.setVisibility(View.VISIBLE);
                }

                // Order matters. The selected index must be settled before the popup marks its
                // checked row and before buttons and pages are built from that quarter. The pager
                // is set up last so it wraps the freshly filled goalViews.
                findSelectedQuarter();
                updateQuarterOptions();
                setupGoalButtons();
                buildGoalViews();
                setupGoalPager();
            } catch (Exception exception) {
                AppLogger.error("StoreDetailActivity:", exception.toString());
                BaseApplication.showToastText("0x073," + exception.getMessage());
            }
        }

    };

    /**
     * 接收实时积分明细
     */
    private final TextHttpResponseHandler scoreDetailHandler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
            ActivityErrorHandler.handleRequestFailure("StoreDetailActivity => getScoreDetailHandler", statusCode, e);
        }

        // On success, opens the returned url in WebActivity. Unlike the store handlers, it reads
        // msg before checking code.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String text = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(text);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statusArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String message = status.getString("msg");

                if (code != 0) {
                    ActivityErrorHandler.storeDetailActivity = StoreDetailActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDetailActivity, code, message, "StoreDetailActivity",
                            "goScoreDetailPageInvoke");
                    return;
                }

                String content = jsonObject.getString("content");
                JSONObject contentObject = JSON.parseObject(content);
                String url = contentObject.getString("url");
                // A null url throws a NullPointerException here, and an empty one throws
                // explicitly; both end in the catch toast.
                if (url.length() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                // Built with the application context and started without waiting for a result, so
                // returning from the web page does not reload this screen.
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } catch (Exception exception) {
                AppLogger.error("StoreDetailActivity:", exception.toString());
                BaseApplication.showToastText("0x047," + exception.getMessage());
            }
        }
    };

    /**
     * 积分兑换
     */
    private final TextHttpResponseHandler materialExchangeHandler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
            ActivityErrorHandler.handleRequestFailure("StoreDetailActivity => getMaterialExchangeHandler",
                    statusCode, e);
        }

        // Same flow as the score handler, except that the url check goes through
        // StringUtils.isEmpty.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String text = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(text);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statusArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String message = status.getString("msg");

                if (code != 0) {
                    ActivityErrorHandler.storeDetailActivity = StoreDetailActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDetailActivity, code, message, "StoreDetailActivity",
                            "goMaterialExchangePageInvoke");
                    return;
                }

                String content = jsonObject.getString("content");
                JSONObject contentObject = JSON.parseObject(content);
                String url = contentObject.getString("url");
                if (StringUtils.isEmpty(url)) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } catch (Exception exception) {
                AppLogger.error("StoreDetailActivity:", exception.toString());
                BaseApplication.showToastText("0x04d," + exception.getMessage());
            }
        }
    };

    // region private methods

    private void setupGoalPager() {
        // Wraps goalViews in a new adapter each time the goals are rebuilt, and adds a listener
        // that checks the radio button matching the page the user swipes to.
        goalPagerAdapter = new ViewListPagerAdapter(goalViews);
        viewBinding.vpTargets.setAdapter(goalPagerAdapter);
        viewBinding.vpTargets.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        int checkedId = viewBinding.rgTarget.getCheckedRadioButtonId();
                        // check runs only when the checked button differs from the page. A
                        // programmatic check does not fire the buttons' click listener, so it does
                        // not bounce back into syncPagerWithButton.
                        if (checkedRadioIds.indexOf(checkedId) != position) {
                            // position indexes checkedRadioIds directly. This relies on pages and
                            // buttons being built from the same goal list in the same order.
                            viewBinding.rgTarget.check(checkedRadioIds.get(position));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
    }

    /**
     * All section rows route to onClick in this activity; the generated radio buttons register
     * themselves in setupGoalButtons.
     */
    private void setClickListeners() {
        viewBinding.llManagement.setOnClickListener(this);
        viewBinding.llScanRecord.setOnClickListener(this);
        viewBinding.llMaterialExchange.setOnClickListener(this);
        viewBinding.llMaterialConfirm.setOnClickListener(this);
        viewBinding.llSalesManagement.setOnClickListener(this);
        viewBinding.llDecorate.setOnClickListener(this);
        viewBinding.llActUpload.setOnClickListener(this);
        viewBinding.llQuarterSelection.setOnClickListener(this);
    }

    private void showQuarterPopup() {
        // The store name view serves only as the anchor. With MATCH_PARENT size and center
        // gravity, the popup fills the window.
        quarterPopup.showAtLocation((View) findViewById(R.id.tv_store_name), Gravity.CENTER, 0, 0);
    }

    // 设置目标按钮
    private void setupGoalButtons() {
        // With an empty list or an index past its end there is nothing to build, so the previous
        // buttons are left as they are.
        if (quarters.size() == 0 || selectedQuarterIndex >= quarters.size()) {
            return;
        }

        // The group and the id list are emptied together so that index i in checkedRadioIds keeps
        // matching the i-th button.
        viewBinding.rgTarget.removeAllViews();
        checkedRadioIds.clear();
        QuarterInfo quarter = quarters.get(selectedQuarterIndex);

        // 设置每个 Radio Button 的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width, minus 20dp of padding on each side and the item margins on both sides of
        // four columns, split four ways. Example: 1080px at density 3 gives (1080 - 60*2 - 4*10*2)
        // / 4 = 880 / 4 = 220px per button. ITEM_MARGIN is used as raw pixels, not converted from
        // dp.
        int rbItemWidth = (dm.widthPixels - dpToPx(getApplicationContext(),
                HORIZONTAL_PADDING_DP) * 2 -
                GRID_COLUMNS * ITEM_MARGIN * 2) /
                GRID_COLUMNS;
        RadioGroup.LayoutParams rbItemLayoutParams = new RadioGroup.LayoutParams(
                rbItemWidth, ViewGroup.LayoutParams.
                MATCH_PARENT);
        // This one LayoutParams instance is shared by every button.
        rbItemLayoutParams.setMargins(ITEM_MARGIN, 0, ITEM_MARGIN, 0);

        for (int j = 0; j < quarter.goals.size(); j++) {
            QuarterInfo.GoalInfo goal = quarter.goals.get(j);

            RadioButton radioButton = new RadioButton(this);
            // Fresh generated ids do not match any of the fixed row ids, so onClick's last branch
            // is where taps on these buttons land.
            int checkedId = View.generateViewId();
            radioButton.setId(checkedId);
            radioButton.setOnClickListener(this);
            checkedRadioIds.add(checkedId);
            radioButton.setText(goal.tag);
            radioButton.setBackgroundResource(R.drawable.rb_single);
            // The first goal starts checked, matching the pager's first page.
            radioButton.setChecked(j == 0);
            // Removing the button drawable leaves only the background to show the checked state.
            radioButton.setButtonDrawable(null);
            radioButton.setLayoutParams(rbItemLayoutParams);
            radioButton.setTextColor(ContextCompat.getColorStateList(this, R.color.rb_text));
            radioButton.setTextSize(13);
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            viewBinding.rgTarget.addView(radioButton);
        }
    }

    /**
     * Fills the store header from storeInfo. The caller must have set storeInfo, since every
     * getter here is called on it directly.
     */
    private void showStoreInfo() {
        viewBinding.tvStoreName.setText(storeInfo.getName());
        viewBinding.tvStoreArea.setText(String.format(
                getString(R.string.activity_store_detail_area_format), storeInfo.getProvince(), storeInfo.getCity(), storeInfo.getDistrict()
        ));
        viewBinding.tvStorePlatform.setText(storeInfo.getPlatform());
        viewBinding.tvStoreAddress.setText(storeInfo.getAddress());
        viewBinding.tvStoreType.setText(String.format(getString(R.string.activity_store_detail_type), storeInfo.getType()));
        viewBinding.tvStoreCertificate.setText(storeInfo.getCertificates());

        // An empty verification status hides the label entirely instead of leaving a blank line.
        if (StringUtils.isEmpty(storeInfo.getVerifystatus())) {
            viewBinding.tvStoreAuthentication.setText("");
            viewBinding.tvStoreAuthentication.setVisibility(View.GONE);
        } else {
            viewBinding.tvStoreAuthentication.setVisibility(View.VISIBLE);
            viewBinding.tvStoreAuthentication.setText(storeInfo.getVerifystatus());
        }

        viewBinding.tvStoreCustomerid.setText(storeInfo.getCustomerid());

        // The dot shows while materials wait for confirmation; a count of zero shows the plain image.
        if (!StringUtils.isEmpty(storeInfo.getReceivingGoodsAndMaterialsTotalCount())) {
            // An empty count string leaves the image as it was; otherwise the parsed count picks
            // between the two images.
            if (StringUtils.toInt(storeInfo.getReceivingGoodsAndMaterialsTotalCount()) > 0) {
                viewBinding.ivMaterialConfirm.setImageResource(R.drawable.img_store_material_dot);
            } else {
                viewBinding.ivMaterialConfirm.setImageResource(R.drawable.img_store_material);
            }
        }
    }

    /**
     * The popup has four fixed rows. A row is shown and filled when the list holds at least that
     * many quarters, and its radio button is checked when it is the selected index. Rows beyond
     * the list size are hidden. Example: three quarters hide row four, fill rows one to three, and
     * check row two when selectedQuarterIndex is 1.
     */
    private void updateQuarterOptions() {
        View rlQuarterOne = popupView.findViewById(R.id.rl_quarter_first);
        RadioButton rbQuarterOne = popupView.findViewById(R.id.rb_first);
        View rlQuarterTwo = popupView.findViewById(R.id.rl_quarter_second);
        RadioButton rbQuarterTwo = popupView.findViewById(R.id.rb_second);
        View rlQuarterThree = popupView.findViewById(R.id.rl_quarter_third);
        RadioButton rbQuarterThree = popupView.findViewById(R.id.rb_third);
        View rlQuarterFour = popupView.findViewById(R.id.rl_quarter_fourth);
        RadioButton rbQuarterFour = popupView.findViewById(R.id.rb_fourth);

        // Rows are handled from fourth to first. Each block is independent, so this order has no
        // effect on the result.
        if (quarters.size() < 4) {
            rlQuarterFour.setVisibility(View.GONE);
            rbQuarterFour.setVisibility(View.GONE);
        } else {
            rlQuarterFour.setVisibility(View.VISIBLE);
            rbQuarterFour.setVisibility(View.VISIBLE);
            ((TextView) popupView.findViewById(R.id.tv_quarter_fourth_title)).setText(quarters.get(3).quarterName);
            ((TextView) popupView.findViewById(R.id.tv_quarter_fourth_detail)).setText(
                    String.format(getString(R.string.activity_store_detail_period),
                            quarters.get(3).quarterStartTime, quarters.get(3).quarterEndTime));
            rbQuarterFour.setChecked(selectedQuarterIndex == 3);
        }

        if (quarters.size() < 3) {
            rlQuarterThree.setVisibility(View.GONE);
            rbQuarterThree.setVisibility(View.GONE);
        } else {
            rlQuarterThree.setVisibility(View.VISIBLE);
            rbQuarterThree.setVisibility(View.VISIBLE);
            ((TextView) popupView.findViewById(R.id.tv_quarter_third_title)).setText(quarters.get(2).quarterName);
            ((TextView) popupView.findViewById(R.id.tv_quarter_third_detail)).setText(
                    String.format(getString(R.string.activity_store_detail_period),
                            quarters.get(2).quarterStartTime, quarters.get(2).quarterEndTime));
            rbQuarterThree.setChecked(selectedQuarterIndex == 2);
        }

        if (quarters.size() < 2) {
            rlQuarterTwo.setVisibility(View.GONE);
            rbQuarterTwo.setVisibility(View.GONE);
        } else {
            rlQuarterTwo.setVisibility(View.VISIBLE);
            rbQuarterTwo.setVisibility(View.VISIBLE);
            ((TextView) popupView.findViewById(R.id.tv_quarter_second_title)).setText(quarters.get(1).quarterName);
            ((TextView) popupView.findViewById(R.id.tv_quarter_second_detail)).setText(
                    String.format(getString(R.string.activity_store_detail_period),
                            quarters.get(1).quarterStartTime, quarters.get(1).quarterEndTime));
            rbQuarterTwo.setChecked(selectedQuarterIndex == 1);
        }

        if (quarters.size() < 1) {
            rlQuarterOne.setVisibility(View.GONE);
            rbQuarterOne.setVisibility(View.GONE);
        } else {
            rlQuarterOne.setVisibility(View.VISIBLE);
            rbQuarterOne.setVisibility(View.VISIBLE);
            ((TextView) popupView.findViewById(R.id.tv_quarter_one_title)).setText(quarters.get(0).quarterName);
            ((TextView) popupView.findViewById(R.id.tv_quarter_one_detail)).setText(
                    String.format(getString(R.string.activity_store_detail_period),
                            quarters.get(0).quarterStartTime, quarters.get(0).quarterEndTime));
            rbQuarterOne.setChecked(selectedQuarterIndex == 0);
        }
    }

    /**
     * Takes the first quarter flagged as selected. If none is flagged, selectedQuarterIndex keeps
     * its prior value, such as 0 after clearStoreInfo or the last popup choice.
     */
    private void findSelectedQuarter() {
        for (int i = 0; i < quarters.size(); i++) {
            if (quarters.get(i).selected) {
                selectedQuarterIndex = i;
                return;
            }
        }
    }

    // 点击按钮，同步滚动
    private void syncPagerWithButton() {
        // Runs after a generated radio button is tapped. A checked id not in the list gives index
        // -1 and leaves the pager where it is.
        int checkedId = viewBinding.rgTarget.getCheckedRadioButtonId();
        int checkedIndex = checkedRadioIds.indexOf(checkedId);
        if (-1 != checkedIndex) {
            viewBinding.vpTargets.setCurrentItem(checkedIndex);
        }
    }

    /**
     * Inflates one page per goal of the selected quarter, each with an overall bar and a row per
     * group, and stores the pages in goalViews for setupGoalPager.
     */
    private void buildGoalViews() {
        if (quarters.size() == 0 || selectedQuarterIndex >= quarters.size()) {
            return;
        }

        QuarterInfo quarter = quarters.get(selectedQuarterIndex);
        LayoutInflater inflater = LayoutInflater.from(this);

        // The header shows the quarter name and period from the same entry the buttons use.
        viewBinding.tvQuarterName.setText(
                String.format(getString(R.string.activity_store_detail_period1),
                        quarter.quarterName, quarter.quarterStartTime, quarter.quarterEndTime));

        // Old pages are dropped only after the size checks pass, so an empty reply leaves the
        // previous pages in the list.
        goalViews.clear();
        for (int i = 0; i < quarter.goals.size(); i++) {
            QuarterInfo.GoalInfo goal = quarter.goals.get(i);

            LinearLayout goalView = (LinearLayout) View.inflate(this,
                    R.layout.store_goal_view, null);

            TextView percentNumber = goalView.findViewById(R.id.percent_number);
            // The ratio is capped at 1, then scaled to a whole percent. Quantity 15 of goal 20
            // gives 0.75, so 75; quantity 30 of 20 caps at 100. Goal 0 with a positive quantity
            // gives infinity, capped to 100; 0 of 0 gives NaN, which casts to 0.
            int percent = (int) (Math.min((float) goal.quantity / (float) goal.goal, 1.0f) * 100);
            percentNumber.setText(String.format(getString(R.string.activity_store_detail_percent),
                    percent));

            View left = goalView.findViewById(R.id.percent_left);
            View right = goalView.findViewById(R.id.percent_right);
            // The filled and empty parts get zero width with weights percent and 100 - percent, so
            // they split the bar's width in that ratio, for example 75 and 25.
            LinearLayout.LayoutParams il1 = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    percent);
            left.setLayoutParams(il1);
            LinearLayout.LayoutParams il2 = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    100 - percent);
            right.setLayoutParams(il2);

            for (int j = 0; j < goal.groups.size(); j++) {
                QuarterInfo.GoalInfo.GoalGroupInfo group = goal.groups.get(j);
                // goalView is passed as parent only to supply layout params; the row is added
                // explicitly below.
                View view = inflater.inflate(R.layout.store_goal_group_item, goalView, false);
                ((TextView) view.findViewById(R.id.group_title)).setText(group.name);

                TextView percentNumber2 = view.findViewById(R.id.percent_number);
                // Same capped percentage as the goal, per group; for example, 5 of 20 gives 25.
                int percent2 = (int) (Math.min((float) group.quantity / (float) group.goal, 1.0f) * 100);
                percentNumber2.setText(
                        String.format(getString(R.string.activity_store_detail_percent), percent2));

                View left2 = view.findViewById(R.id.percent_left);
                View right2 = view.findViewById(R.id.percent_right);
                LinearLayout.LayoutParams il3 = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        percent2);
                left2.setLayoutParams(il3);
                LinearLayout.LayoutParams il4 = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        100 - percent2);
                right2.setLayoutParams(il4);

                goalView.addView(view);
            }

            goalViews.add(goalView);
        }
    }

    // 为季度选择控件做准备
    private void initQuarterPopup() {
        // Built once, then reused and refilled by updateQuarterOptions after every goals reply.
        popupView = View.inflate(this, R.layout.pop_quarter_selection, null);
        // The popup is focusable, and with a background set and outside touch enabled, taps
        // outside it dismiss it.
        quarterPopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        quarterPopup.setBackgroundDrawable(new BitmapDrawable());
        quarterPopup.setOutsideTouchable(true);

        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quarterPopup.dismiss();
            }
        });

        popupView.findViewById(R.id.tv_quarter_select_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the checked id in the popup's group to a quarter index; any other id maps
                // to 3. The goal area is rebuilt only when the index actually changes, so
                // submitting the current quarter just closes the popup.
                RadioGroup popupRadioGroup = popupView.findViewById(R.id.rg_quarter_target);
                int checkedId = popupRadioGroup.getCheckedRadioButtonId();
                boolean quarterChanged = false;
                if (checkedId == R.id.rb_first) {
                    if (selectedQuarterIndex != 0) {
                        selectedQuarterIndex = 0;
                        quarterChanged = true;
                    }
                } else if (checkedId == R.id.rb_second) {
                    if (selectedQuarterIndex != 1) {
                        selectedQuarterIndex = 1;
                        quarterChanged = true;
                    }
                } else if (checkedId == R.id.rb_third) {
                    if (selectedQuarterIndex != 2) {
                        selectedQuarterIndex = 2;
                        quarterChanged = true;
                    }
                } else {
                    if (selectedQuarterIndex != 3) {
                        selectedQuarterIndex = 3;
                        quarterChanged = true;
                    }
                }
                // The popup is dismissed before any rebuild, whichever option was submitted.
                quarterPopup.dismiss();

                if (quarterChanged) {
                    // Same rebuild order as the goals reply. The popup rows need no update, since
                    // their checked state already reflects the choice.
                    setupGoalButtons();
                    buildGoalViews();
                    setupGoalPager();
                }
            }
        });
    }

    private void fillDemoTargets() {
        List<StoreDetailInfo.SubTarget> aSubTargets = new ArrayList<>();

        StoreDetailInfo.SubTarget aSub1 = new StoreDetailInfo.SubTarget();
        aSub1.setStarttime("2019/06/01");
        aSub1.setCurrenttime("2019/06/01");
        aSub1.setSchedule("2019/06/30");
        aSub1.setTarget("本月目标a");
        aSub1.setReward("奖励星币 12");
        aSub1.setCurrentvalue("0");
        aSub1.setTargetvalue("20");

        StoreDetailInfo.SubTarget aSub2 = new StoreDetailInfo.SubTarget();
        aSub2.setStarttime("2019/06/01");
        aSub2.setCurrenttime("2019/06/15");
        aSub2.setSchedule("2019/06/30");
        aSub2.setTarget("本月目标b");
        aSub2.setReward("奖励星币 12");
        aSub2.setCurrentvalue("10");
        aSub2.setTargetvalue("20");

        StoreDetailInfo.SubTarget aSub3 = new StoreDetailInfo.SubTarget();
        aSub3.setStarttime("2019/06/01");
        aSub3.setCurrenttime("2019/06/30");
        aSub3.setSchedule("2019/06/30");
        aSub3.setTarget("本月目标c");
        aSub3.setReward("奖励星币 12");
        aSub3.setCurrentvalue("20");
        aSub3.setTargetvalue("20");

        aSubTargets.add(aSub1);
        aSubTargets.add(aSub2);
        aSubTargets.add(aSub3);

        storeInfo.getTargets().get(0).setTerms(aSubTargets);

        List<StoreDetailInfo.SubTarget> bSubTargets = new ArrayList<>();

        StoreDetailInfo.SubTarget bSub1 = new StoreDetailInfo.SubTarget();
        bSub1.setStarttime("2019/06/01");
        bSub1.setCurrenttime("2019/06/10");
        bSub1.setSchedule("2019/06/30");
        bSub1.setTarget("本月目标a");
        bSub1.setReward("奖励星币 12");
        bSub1.setCurrentvalue("5");
        bSub1.setTargetvalue("20");

        StoreDetailInfo.SubTarget bSub2 = new StoreDetailInfo.SubTarget();
        bSub2.setStarttime("2019/06/01");
        bSub2.setCurrenttime("2019/06/15");
        bSub2.setSchedule("2019/06/30");
        bSub2.setTarget("本月目标b");
        bSub2.setReward("奖励星币 12");
        bSub2.setCurrentvalue("10");
        bSub2.setTargetvalue("20");

        StoreDetailInfo.SubTarget bSub3 = new StoreDetailInfo.SubTarget();
        bSub3.setStarttime("2019/06/01");
        bSub3.setCurrenttime("2019/06/20");
        bSub3.setSchedule("2019/06/30");
        bSub3.setTarget("本月目标c");
        bSub3.setReward("奖励星币 12");
        bSub3.setCurrentvalue("15");
        bSub3.setTargetvalue("20");

        bSubTargets.add(bSub1);
        bSubTargets.add(bSub2);
        bSubTargets.add(bSub3);

        storeInfo.getTargets().get(1).setTerms(bSubTargets);

        List<StoreDetailInfo.SubTarget> cSubTargets = new ArrayList<>();

        StoreDetailInfo.SubTarget cSub1 = new StoreDetailInfo.SubTarget();
        cSub1.setStarttime("2019/06/01");
        cSub1.setCurrenttime("2019/06/10");
        cSub1.setSchedule("2019/06/30");
        cSub1.setTarget("本月目标a");
        cSub1.setReward("奖励星币 12");
        cSub1.setCurrentvalue("1");
        cSub1.setTargetvalue("20");

        StoreDetailInfo.SubTarget cSub2 = new StoreDetailInfo.SubTarget();
        cSub2.setStarttime("2019/06/01");
        cSub2.setCurrenttime("2019/06/16");
        cSub2.setSchedule("2019/06/30");
        cSub2.setTarget("本月目标b");
        cSub2.setReward("奖励星币 12");
        cSub2.setCurrentvalue("15");
        cSub2.setTargetvalue("20");

        StoreDetailInfo.SubTarget cSub3 = new StoreDetailInfo.SubTarget();
        cSub3.setStarttime("2019/06/01");
        cSub3.setCurrenttime("2019/06/20");
        cSub3.setSchedule("2019/06/30");
        cSub3.setTarget("本月目标c");
        cSub3.setReward("奖励星币 12");
        cSub3.setCurrentvalue("19");
        cSub3.setTargetvalue("20");

        cSubTargets.add(cSub1);
        cSubTargets.add(cSub2);
        cSubTargets.add(cSub3);

        storeInfo.getTargets().get(2).setTerms(cSubTargets);

    }

    /**
     * Resets the screen before a reload. Store fields, buttons, pages and popup rows are emptied
     * or hidden, and selectedQuarterIndex returns to 0. This needs popupView, so it must run after
     * initQuarterPopup.
     */
    private void clearStoreInfo() {
        storeInfo = null;
        selectedQuarterIndex = 0;

        // 清除以下控件中的内容
        viewBinding.tvStoreName.setText("");
        viewBinding.tvStoreArea.setText("");
        viewBinding.tvStoreAddress.setText("");
        viewBinding.tvStoreType.setText("");
        viewBinding.tvStoreCertificate.setText("");
        viewBinding.tvStoreAuthentication.setText("");
        viewBinding.tvStoreCustomerid.setText("");

        checkedRadioIds.clear();

        // Cleared in place; the next goals reply replaces the list with a new one anyway.
        quarters.clear();
        viewBinding.rgTarget.removeAllViews();
        viewBinding.vpTargets.removeAllViews();
        goalViews.clear();
        // The adapter is null until the first goals reply. Notifying it lets the pager drop the
        // pages now gone from goalViews.
        if (goalPagerAdapter != null) {
            goalPagerAdapter.notifyDataSetChanged();
        }
        viewBinding.llGoals.setVisibility(View.GONE);

        popupView.findViewById(R.id.rl_quarter_first).setVisibility(View.GONE);
        popupView.findViewById(R.id.rb_first).setVisibility(View.GONE);
        popupView.findViewById(R.id.rl_quarter_second).setVisibility(View.GONE);
        popupView.findViewById(R.id.rb_second).setVisibility(View.GONE);
        popupView.findViewById(R.id.rl_quarter_third).setVisibility(View.GONE);
        popupView.findViewById(R.id.rb_third).setVisibility(View.GONE);
        popupView.findViewById(R.id.rl_quarter_fourth).setVisibility(View.GONE);
        popupView.findViewById(R.id.rb_fourth).setVisibility(View.GONE);
    }

    /**
     * Converts dp to pixels, rounding half up. Example: 20dp at density 2.625 gives 52.5 + 0.5 =
     * 53.0, cast to 53.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void openScanRecord() {
        Intent intent = new Intent(this,
                ShopScanActivity.class);
        startActivity(intent);
    }

    public void openDecorate() {
        Intent intent = new Intent(this,
                StoreDecorateMainActivity.class);
        startActivity(intent);
    }

    public void openStoreManagement() {
        // Ignores taps made before the detail reply arrives or after clearStoreInfo.
        if (storeInfo == null) {
            return;
        }

        Intent intent = new Intent(this,
                StoreManagementActivity.class);
        // The whole detail object is passed under the key storeInfo. Any result from that screen
        // triggers the reload in onActivityResult.
        intent.putExtra("storeInfo", storeInfo);
        startActivityForResult(intent, REQUEST_STORE_MANAGEMENT);
    }

    @Override
    public void loadData() {
        // Starts both requests. They are independent, and their replies may arrive in either
        // order.
        this.getStoreDetailInfoInvoke();
        this.getStoreGoalsInvoke();
    }

    // endregion

    // region event handlers

    public void getStoreDetailInfoInvoke() {
        // Without a current store id, neither request is sent and the screen keeps what it shows.
        String storeId = AppContext.getInstance2().getCurrentStoreId();

        if (storeId == null || storeId.isEmpty())
            return;

        StoreApi.getStoreDetail2(storeId, storeDetailHandler);
    }

    public void getStoreGoalsInvoke() {
        String storeId = AppContext.getInstance2().getCurrentStoreId();

        if (storeId == null || storeId.isEmpty())
            return;

        StoreApi.getStoreGoals(storeId, storeGoalsHandler);
    }

    public void goMaterialExchangePageInvoke() {
        // No store id is sent; the handler opens whatever url comes back.
        StoreApi.getPnExchangeUrl(materialExchangeHandler);
    }

    /**
     * 打开实时积分
     */
    public void goScoreDetailPageInvoke() {
        // No store id is sent here either; the score handler opens the returned url.
        StoreApi.getStoreJb(scoreDetailHandler);
    }

    @Override
    public void initView() {
        this.setTitle2(getString(R.string.activity_store_detail_title));
        // The popup is built here so its view exists before any goals reply calls
        // updateQuarterOptions.
        this.initQuarterPopup();
        this.setClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code, including a cancel. The clear comes before the
        // two requests so their replies fill an emptied screen.
        super.onActivityResult(requestCode, resultCode, data);

        this.clearStoreInfo();
        this.getStoreDetailInfoInvoke();
        this.getStoreGoalsInvoke();
    }

    @Override
    public void onClick(View v) {
        // Fixed ids go to their screens. Every other id that reaches here belongs to a generated
        // goal radio button, so the fallback syncs the pager.
        int id = v.getId();
        if (id == R.id.ll_management) {
            openStoreManagement();
        } else if (id == R.id.ll_scan_record) {
            openScanRecord();
        } else if (id == R.id.ll_material_exchange) {
            goMaterialExchangePageInvoke();
        } else if (id == R.id.ll_material_confirm) {
            openMaterialConfirm();
        } else if (id == R.id.ll_sales_management) {
            openSalesManagement();
        } else if (id == R.id.ll_decorate) {
            openDecorate();
        } else if (id == R.id.ll_quarter_selection) {
            showQuarterPopup();
        } else if (id == R.id.ll_act_upload) {
            openActUpload();
        } else {
            syncPagerWithButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public ActivityStoreDetailBinding getBinding() {
        // Inflated with the activity's layout inflater and no parent.
        return ActivityStoreDetailBinding.inflate(getLayoutInflater());
    }

    // endregion

    // region UI handlers

    public void openActUpload() {
        Intent intent = new Intent(this, ActUploadActivity.class);
        startActivity(intent);
    }

    // 调试上传
    public void openDemoUpload() {
        Intent intent = new Intent(this, DemoUploadActivity.class);
        startActivity(intent);
    }

    public void openMaterialConfirm() {
        Intent intent = new Intent(this,
                MaterialConfirmActivity.class);
        // Opened for a result, so returning from it reloads the store details, which in turn
        // refreshes the material image.
        startActivityForResult(intent, REQUEST_MATERIAL_CONFIRM);
    }

    public void openSalesManagement() {
        Intent intent = new Intent(this, SalerListActivity.class);
        startActivity(intent);
    }

    // endregion
}
