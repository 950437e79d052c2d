/*
 * Runs the home screen. After login it fetches the user's profile, stores and role, then rebuilds
 * the tile grid, score cards, banner, popup ad and time-limited activity list around the selected
 * store. Network calls go through StoreApi and return to the TextHttpResponseHandler fields below.
 * Most replies carry a "status" array whose first element has code 0 on success; the banner,
 * task-center, unread-count and client-id replies use a top-level code of 200 instead. The static
 * storeId, selectedStoreIndex, stores and storeNames are the shared state that switchStore and
 * userInfoHandler keep in step, and the "actor" string picks setupBossLayout for "1",
 * setupSalerLayout for "2", setupPersonalLayout for "3" or setupGuestLayout for "4".
 */
package com.teltario.jbp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppConfig;
import com.teltario.jbp.AppConfig2;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.BannerPreloadAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.LimitActivityInfo;
import com.teltario.jbp.bean.LocalShopEntity;
import com.teltario.jbp.bean.ProductSaleInfo;
import com.teltario.jbp.bean.UserLocal;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.BackPressExitHandler;
import com.teltario.jbp.util.DateUtils;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.UpgradeUtil;
import com.teltario.jbp.widget.BadgeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityMainBinding;
import network.ApiClient;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Request code for StoreDetailActivity. When a result comes back with this code,
     * onActivityResult re-syncs selectedStoreIndex with the index held in AppContext.
     */
    private static final int REQUEST_CODE_STORE_DETAIL = 1001;
    /**
     * Number of activity rows packed into one limit_act_container. The show*LimitActs loops step
     * by it, so with five activities the containers start at indexes 0, 2 and 4, and the last one
     * holds a single row.
     */
    private static final int TAB_COUNT = 2;
    /**
     * Scanned content that starts with this prefix goes to ScanLoginActivity instead of
     * WebActivity; see handleScanResult.
     */
    private static final String XGB_PREFIX = "xgb";
    /**
     * Keys matched against each "key" in the static-links reply. staticBannerHandler copies the
     * paired "link" into the public static URL field that belongs to the matched key; other keys
     * are ignored.
     */
    private final static String ASUS_WORLD_KEY = "ASUSWorld";
    private final static String PANG_KEY = "Pang";
    private final static String DIY_KEY = "DIY";
    private final static String NEWS_KEY = "News";
    /**
     * Single fallback banner image. initBanner shows it at start, and setBannerImages(true) shows
     * it when the server returns no banner list or an empty one.
     */
    private static final String DEFAULT_BANNER_URL = "https://portal.example/frontend/sub/appbanner/default.jpg";
    /**
     * Static page URLs filled by staticBannerHandler and actCenterHandler. openDiyPage,
     * openEworldPage and openItNewsPage do nothing while their URL is empty, and openActCenter
     * shows a loading toast instead. Because the fields are static, a value keeps its last
     * assignment for the process until a later reply overwrites or clears it.
     */
    public static String asusWorldUrl;
    public static String pangUrl;
    public static String diyUrl;
    public static String actCenterUrl;
    public static String newsUrl;
    ImageView[] imageViews;
    /**
     * Display width in pixels, set at the start of initUserInfoLayout. The tile, score card,
     * banner and limit container sizes below are all derived from it, so it has to be set before
     * any setup*Layout or show*LimitActs call.
     */
    int screenWidth;
    /**
     * storeName is the title of the selected store. actor is the role string ("1" to "4"); it is
     * first read from the cached UserLocal and later overwritten from each user-info reply.
     */
    String storeName, actor;
    /**
     * Id of the selected store, shared as a static. An empty string means no store: getListInvoke
     * and getBannerInfoInvoke then skip their requests, while the popup, cyberday, sales and
     * redeem calls still send it unchanged.
     */
    public static String storeId = "";
    /**
     * Becomes true after the first user-info reply with status code 0, and nothing here sets it
     * back to false. Until then onClick ignores every click except the main-page item, and
     * getUserInfoInvoke shows the loading dialog only while it is false.
     */
    public boolean dataLoaded = false;
    /**
     * Badge attached to the message icon by unReadMessageHandler. It is created in initView,
     * before any request can answer.
     */
    BadgeView badgeView;
    /**
     * Set once the server accepts the push client id with code 200. After that,
     * sendCIdToServerInvoke stops resending the id on later onResume calls.
     */
    private boolean cIdSent = false;
    /**
     * The first showPopupAdv call clears this flag, and getPopupAdvInvoke sends no more popup
     * requests after that. As a result the popup appears at most once per activity instance.
     */
    private boolean popupAllowed = true;
    /**
     * Position of the current store in stores and storeNames, two parallel lists built from the
     * same reply. The same position is used for the loop-view store picker.
     */
    private int selectedStoreIndex = 0;
    private List<LocalShopEntity> stores;
    private ArrayList<String> storeNames;
    /**
     * Sales rows stored by shopSaleHandler and drawn by renderSaleInfo, one view per entry.
     */
    private List<ProductSaleInfo> productSaleInfos;
    /**
     * Latest banner list from bannerHandler. bannerListener looks entries up by image URL, so when
     * two entries share a URL the first one in the list wins.
     */
    private List<BannerInfo> banners;
    /**
     * Activities for the personal and store tabs, rebuilt on each act-list reply. A type "0" entry
     * appears in both lists as two separate objects, each with its own row view.
     */
    private List<LimitActivityInfo> personalActs;
    private List<LimitActivityInfo> storeActs;
    /**
     * Created in loadData and used by onKeyDown to decide on the double-back exit.
     */
    private BackPressExitHandler doubleBackHelper;
    /**
     * Whether the activity list shows every pair or only the first pair. iv_more_less toggles it,
     * and switching tabs resets it to false.
     */
    private boolean limitActsExpanded = false;
    /**
     * Which tab the activity list shows. refreshLimitActs sets it back to true before it chooses a
     * tab, and the tab clicks in onClick flip it.
     */
    private boolean personalTabSelected = true;
    /**
     * Receives the image URL of the tapped banner page. The matching BannerInfo's type picks the
     * action: "native" goes through handleActionUrl, "poster" and "web" through openUrl, and "xcx"
     * opens the link in an external app. A click event is then written to the BI tracker, with
     * actname and actid only when an action produced a tag. If no entry has that URL, or the entry
     * has no type, the listener returns before logging.
     */
    private final OnBannerListener<String> bannerListener = (url, position) -> {
        String actName = "";
        String actId = "";
        // The lookup runs only after user info has loaded and when the list holds more than
        // position items. If this condition fails, no action runs, but the click is still logged
        // below with no extra tags.
        if (banners != null && !banners.isEmpty() && dataLoaded && banners.size() > position) {
            // The entry is matched by URL rather than by index, so the lookup does not depend on
            // the adapter keeping banners in the same order.
            Optional<BannerInfo> bannerInfoOptional = banners.stream().filter(e -> url.equals(e.getUrl())).findFirst();
            if (!bannerInfoOptional.isPresent()) return;
            BannerInfo bannerInfo = bannerInfoOptional.get();
            String link = bannerInfo.getLink();
            String type = bannerInfo.getType();
            String adId = bannerInfo.getAdId();
            String param = bannerInfo.getParam();
            // An entry with an empty type returns here, so it is neither click-counted nor logged.
            if (StringUtils.isEmpty(type)) return;
            switch (type) {
                case "native":
                    if (!StringUtils.isEmpty(link)) {
                        // Both tags get the value handleActionUrl returns, e.g. "cyberday" or
                        // "luckydraw_" plus the param. An unmatched link returns "", so the log
                        // gets no extra fields.
                        actName = actId = handleActionUrl(link, param);
                    }
                    break;
                case "poster":
                case "web":
                    if (!StringUtils.isEmpty(link)) {
                        // openUrl returns "url_" followed by the link, and that string becomes the
                        // tag.
                        actName = actId = openUrl(link);
                    }
                    break;
                case "xcx":
                    if (!StringUtils.isEmpty(link)) {
                        // For this type the raw link itself is the tag, and the link is opened
                        // outside the app.
                        actName = actId = link;
                        openExternalUrl(link);
                    }
                    break;
                default:
                    break;
            }

            // The click count is reported through StoreApi separately from the BI log, and only
            // for entries that carry an ad id, even when the action above did nothing.
            if (!StringUtils.isEmpty(adId)) {
                StoreApi.updateAdClickCount(adId, apiCallback);
            }
        }

        // Builds one record holding the event name, platform, app and OS version, device model, a
        // params object with module "banner" and the extra tags, and a formatted timestamp. Values
        // that come back empty are left out instead of being stored as empty strings.
        try {
            JSONObject biInfo = new JSONObject();
            biInfo.put("event", "click");
            biInfo.put("platform", "Android");
            String appVersion = AppContext.getInstance2().getVersionName();
            if (!StringUtils.isEmpty(appVersion)) {
                biInfo.put("appversion", appVersion);
            }
            String osVer = Build.VERSION.RELEASE;
            if (!StringUtils.isEmpty(osVer)) {
                biInfo.put("osversion", osVer);
            }
            String devType = Build.MODEL;
            if (!StringUtils.isEmpty(devType)) {
                biInfo.put("devtype", devType);
            }

            JSONObject biParams = new JSONObject();
            biParams.put("module", "banner");
            JSONObject biExtra = new JSONObject();
            biParams.put("extra", biExtra);
            if (!StringUtils.isEmpty(actName)) {
                biExtra.put("actname", actName);
            }
            if (!StringUtils.isEmpty(actId)) {
                biExtra.put("actid", actId);
            }
            biInfo.put("params", biParams);

            String dateStr = DateUtils.formatDate(new Date());
            if (!StringUtils.isEmpty(dateStr)) {
                biInfo.put("t", dateStr);
            }
            AppContext.getInstance2().getBiTracker().saveLog(biInfo);
        } catch (Exception e) {
            StringBuilder errMsg = new StringBuilder("MainActivity: sendBI Exception, and detail: " + e.toString() + ", and call stack is: ");
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                errMsg.append("===>").append(stackTraceElement.toString());
            }
            StoreApi.reportError(getString(R.string.error_report_send_bi_fail), errMsg.toString(), apiCallback);
        }
    };

    /**
     * Sends every tappable view in the main layout and the drawer to onClick. Views that a
     * setup*Layout method later removes from glPanel keep their listener but are no longer on
     * screen.
     */
    private void bindClickListeners() {
        viewBinding.activityMainTvShopName.setOnClickListener(this);
        viewBinding.ivNewShop.setOnClickListener(this);
        viewBinding.llSaleScan.setOnClickListener(this);
        viewBinding.llMultiScan.setOnClickListener(this);
        viewBinding.llBatchScan.setOnClickListener(this);
        viewBinding.llMyScan.setOnClickListener(this);
        viewBinding.llMiaosha.setOnClickListener(this);
        viewBinding.llStore.setOnClickListener(this);
        viewBinding.llMessage.setOnClickListener(this);
        viewBinding.llLottery.setOnClickListener(this);
        viewBinding.llActCenter.setOnClickListener(this);
        viewBinding.llCyberday.setOnClickListener(this);
        viewBinding.llMyStore.setOnClickListener(this);
        viewBinding.llActUpload.setOnClickListener(this);
        viewBinding.llQss.setOnClickListener(this);
        viewBinding.llAssistant.setOnClickListener(this);
        viewBinding.llMarket.setOnClickListener(this);
        viewBinding.llPromote.setOnClickListener(this);
        viewBinding.llExpress.setOnClickListener(this);
        viewBinding.ivEworld.setOnClickListener(this);
        viewBinding.ivPangshifu.setOnClickListener(this);
        viewBinding.ivItnews.setOnClickListener(this);
        viewBinding.activityMainLlMainPage.setOnClickListener(this);
        viewBinding.activityMainLlMyShop.setOnClickListener(this);
        viewBinding.activityMainLlSalerList.setOnClickListener(this);
        viewBinding.activityMainLlAddressManagement.setOnClickListener(this);
        viewBinding.activityMainLlSetting.setOnClickListener(this);
        viewBinding.activityMainLlCustomerService.setOnClickListener(this);
        viewBinding.activityMainIvPersonInfo.setOnClickListener(this);
        viewBinding.activityMainIvMessage.setOnClickListener(this);
        viewBinding.ivQa.setOnClickListener(this);
        viewBinding.activityMainRlShopScore.setOnClickListener(this);
        viewBinding.rlPersonalScore.setOnClickListener(this);
        viewBinding.llPersonalScoreContainer.setOnClickListener(this);
        viewBinding.diyXcx.setOnClickListener(this);
        viewBinding.activityMainIvShopSelect.setOnClickListener(this);
        viewBinding.activityMainTvConfirm.setOnClickListener(this);
        viewBinding.activityMainTvCancel.setOnClickListener(this);
    }

    /**
     * Shows the popup ad as a dialog built from popup_adv_dialog. popupAllowed is cleared before
     * the dialog is built, so a second call while the first popup is still pending does nothing.
     */
    private void showPopupAdv(String imgUrl, String linkUrl, String btnText, String type, String param) {
        if (popupAllowed) {
            popupAllowed = false;
            final Dialog customDialog = new Dialog(this, R.style.popupAdvDialog);
            customDialog.setContentView(R.layout.popup_adv_dialog);
            // With both flags off, neither the back key nor a tap outside closes the dialog; only
            // its close view or its button does.
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);

            SimpleDraweeView imageView = customDialog.findViewById(R.id.sdv_photo);
            imageView.setImageURI(imgUrl);
            // FIT_END scales the image to fit inside the view and aligns it to the bottom-right
            // end.
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);

            View closeBtn = customDialog.findViewById(R.id.v_close);
            closeBtn.setOnClickListener(v -> {
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
            });

            TextView tvBtn = customDialog.findViewById(R.id.tv_go_detail);
            tvBtn.setText(btnText);
            // The button dismisses the dialog first. It then sends a "native" link through
            // handleActionUrl, or opens a "poster" link in WebActivity without page reload; any
            // other type just closes the dialog.
            tvBtn.setOnClickListener(v -> {
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                    if ("native".equals(type)) {
                        handleActionUrl(linkUrl, param);
                    } else if (StringUtils.isNotEmpty(linkUrl) && "poster".equals(type)) {
                        Intent intent = new Intent(MainActivity.this, WebActivity.class);
                        intent.putExtra("url", linkUrl);
                        intent.putExtra("reloadPage", false);
                        startActivity(intent);
                    }
                }
            });

            // The window attributes are set after show(). The width is three quarters of the
            // screen and the height follows a 55:69 ratio plus 300 px; a 1080 px screen gives
            // width 810 and height 810*69/55 = 1016 plus 300 = 1316.
            if (!customDialog.isShowing()) {
                customDialog.show();
                DisplayMetrics dp = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dp);
                WindowManager.LayoutParams layoutParams = customDialog.getWindow().getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = dp.widthPixels * 3 / 4;
                layoutParams.height = (layoutParams.width * 69 / 55) + 300;
                customDialog.getWindow().setAttributes(layoutParams);
            }
        }
    }

    /**
     * Rebuilds the activity list for the personal tab. The first container carries the tab bar and
     * the first two rows, and more containers follow only while limitActsExpanded is true. Every
     * entry must already have a row view from bindAllLimitActs. With an empty list the loop never
     * runs and only the tab header is added.
     */
    private void showPersonalLimitActs() {
        viewBinding.llLimitActContainer.removeAllViews();
        View pair = LayoutInflater.from(this).inflate(R.layout.limit_act_container, null);
        LinearLayout tabContainer = pair.findViewById(R.id.ll_tab);
        // The tab bar is shown only to actor "1"; for other roles just the personal rows appear,
        // matching refreshLimitActs, which offers the store tab only to that role.
        if (!actor.equals("1")) {
            tabContainer.setVisibility(View.GONE);
        }
        tabContainer.findViewById(R.id.fl_tab_personal).setOnClickListener(this);
        tabContainer.findViewById(R.id.fl_tab_store).setOnClickListener(this);
        View line1 = tabContainer.findViewById(R.id.v_personal_line);
        ImageView image1 = tabContainer.findViewById(R.id.iv_personal_icon);
        View line2 = tabContainer.findViewById(R.id.v_store_line);
        ImageView image2 = tabContainer.findViewById(R.id.iv_store_icon);
        line1.setVisibility(View.VISIBLE);
        image1.setImageResource(R.drawable.tab_personal_checked);
        line2.setVisibility(View.GONE);
        image2.setImageResource(R.drawable.tab_store_unchecked);
        viewBinding.llLimitActContainer.addView(pair);
        // Each container is a fixed 1/2.4 of the screen width tall, e.g. 450 px on a 1080 px
        // screen. Its two weighted rows split that height between them.
        int space = (int) (screenWidth / 2.4);
        ViewGroup.LayoutParams layoutParams = pair.getLayoutParams();
        layoutParams.height = space;
        pair.setLayoutParams(layoutParams);
        // When collapsed, the loop breaks after the first pair. When expanded, it walks the pairs
        // 0-1, 2-3 and so on to the end of the list.
        for (int i = 0; i < personalActs.size(); i += TAB_COUNT) {
            View item;
            // The first pair reuses the container that already holds the tab bar, so no extra
            // container is inflated for it.
            if (i == 0) {
                item = pair;
            } else {
                item = LayoutInflater.from(this).inflate(R.layout.limit_act_container, null);
            }
            LinearLayout tabView = item.findViewById(R.id.ll_tab);
            // Later containers hide their own tab bar and corner label, so those appear only once,
            // at the top.
            if (i != 0) {
                tabView.setVisibility(View.GONE);
                item.findViewById(R.id.v_corner_str).setVisibility(View.GONE);
            }
            ImageView moreLess = item.findViewById(R.id.iv_more_less);
            // With more than two entries, the first container gets the "more" icon while
            // collapsed, and the container holding the last pair gets the "less" icon while
            // expanded. For example, five entries put "less" on the container starting at 4, and
            // four entries on the one starting at 2. Both icons route back to onClick.
            if (personalActs.size() > 2) {
                if (i == 0 & !limitActsExpanded) {
                    moreLess.setImageResource(R.drawable.img_more);
                    moreLess.setOnClickListener(this);
                } else if (i == personalActs.size() - 1 || i == personalActs.size() - 2) {
                    moreLess.setImageResource(R.drawable.img_less);
                    moreLess.setOnClickListener(this);
                }
            }
            LinearLayout groupLayout = item.findViewById(R.id.ll_act_container);
            View row1 = personalActs.get(i).getView();
            // A view can have only one parent, so the row's previous group is cleared before the
            // row is added here. row2 was added to that same group last time, so clearing it frees
            // row2 as well.
            LinearLayout parentView = (LinearLayout) row1.getParent();
            if (parentView != null) {
                parentView.removeAllViews();
            }
            groupLayout.addView(row1);
            // With an odd count, the last container holds a single row.
            if (i < personalActs.size() - 1) {
                View row2 = personalActs.get(i + 1).getView();
                groupLayout.addView(row2);
            }
            // The first container was added before the loop. Later ones are added here and given
            // the same fixed height as the first.
            if (i != 0) {
                viewBinding.llLimitActContainer.addView(item);
                ViewGroup.LayoutParams layoutParams2 = item.getLayoutParams();
                layoutParams2.height = space;
                item.setLayoutParams(layoutParams2);
            }
            if (!limitActsExpanded) break;
        }
    }

    /**
     * Mirror of showPersonalLimitActs for the store tab. The tab bar stays visible for every role,
     * and the store tab is drawn as the selected one.
     */
    private void showStoreLimitActs() {
        viewBinding.llLimitActContainer.removeAllViews();
        View pair = LayoutInflater.from(this).inflate(R.layout.limit_act_container, null);
        LinearLayout tabContainer = pair.findViewById(R.id.ll_tab);
        tabContainer.findViewById(R.id.fl_tab_personal).setOnClickListener(this);
        tabContainer.findViewById(R.id.fl_tab_store).setOnClickListener(this);
        View line1 = tabContainer.findViewById(R.id.v_personal_line);
        ImageView image1 = tabContainer.findViewById(R.id.iv_personal_icon);
        View line2 = tabContainer.findViewById(R.id.v_store_line);
        ImageView image2 = tabContainer.findViewById(R.id.iv_store_icon);
        line1.setVisibility(View.GONE);
        image1.setImageResource(R.drawable.tab_personal_unchecked);
        line2.setVisibility(View.VISIBLE);
        image2.setImageResource(R.drawable.tab_store_checked);
        viewBinding.llLimitActContainer.addView(pair);
        int space = (int) (screenWidth / 2.4);
        ViewGroup.LayoutParams layoutParams = pair.getLayoutParams();
        layoutParams.height = space;
        pair.setLayoutParams(layoutParams);
        for (int i = 0; i < storeActs.size(); i += TAB_COUNT) {
            View item;
            if (i == 0) {
                item = pair;
            } else {
                item = LayoutInflater.from(this).inflate(R.layout.limit_act_container, null);
            }
            LinearLayout tabView = item.findViewById(R.id.ll_tab);
            if (i != 0) {
                tabView.setVisibility(View.GONE);
                item.findViewById(R.id.v_corner_str).setVisibility(View.GONE);
            }
            ImageView moreLess = item.findViewById(R.id.iv_more_less);
            // Same more/less icon rule as the personal tab, computed from the size of storeActs.
            if (storeActs.size() > 2) {
                if (i == 0 & !limitActsExpanded) {
                    moreLess.setImageResource(R.drawable.img_more);
                    moreLess.setOnClickListener(this);
                } else if (i == storeActs.size() - 1 || i == storeActs.size() - 2) {
                    moreLess.setImageResource(R.drawable.img_less);
                    moreLess.setOnClickListener(this);
                }
            }
            LinearLayout groupLayout = item.findViewById(R.id.ll_act_container);
            View row1 = storeActs.get(i).getView();
            // Rows here come from storeActs objects, which listHandler keeps apart from
            // personalActs, so detaching a row for this tab never takes a personal-tab object's
            // view.
            LinearLayout parentView = (LinearLayout) row1.getParent();
            if (parentView != null) {
                parentView.removeAllViews();
            }
            groupLayout.addView(row1);

            if (i < storeActs.size() - 1) {
                View row2 = storeActs.get(i + 1).getView();
                groupLayout.addView(row2);
            }
            if (i != 0) {
                viewBinding.llLimitActContainer.addView(item);
                ViewGroup.LayoutParams layoutParams2 = item.getLayoutParams();
                layoutParams2.height = space;
                item.setLayoutParams(layoutParams2);
            }
            if (!limitActsExpanded) break;
        }
    }

    /**
     * Sets the claim button from two string flags. isEarn "1" means already claimed: the button
     * gets the claimed text and is disabled. Otherwise canEarn "0" gives the active button, and a
     * tap starts redeemLimitAct and disables the button until the reply. Any other canEarn value
     * shows the claim text on the inactive background with no handler. A null flag throws, and
     * bindLimitActItem catches it.
     */
    private void bindGetScoreButton(LimitActivityInfo act, TextView btn) {
        // For example, isEarn "0" with canEarn "0" gets the active button, and isEarn "0" with
        // canEarn "1" gets the inactive one.
        if (act.getIsEarn().equals("1")) {
            btn.setText(getResources().getString(R.string.limit_activity_have_get_score));
            btn.setBackgroundResource(R.drawable.btn_receive_n);
            btn.setClickable(false);
        } else if (act.getCanEarn().equals("0")) {
            btn.setBackgroundResource(R.drawable.btn_receive_h);
            btn.setText(getResources().getString(R.string.limit_activity_get_score));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redeemLimitAct(act, btn);
                    btn.setClickable(false);
                }
            });
        } else {
            btn.setText(getResources().getString(R.string.limit_activity_get_score));
            btn.setBackgroundResource(R.drawable.btn_receive_n);
        }
    }

    /**
     * Converts sp to whole pixels using the font scale and rounds half up, e.g. 7.5 sp at scale 3
     * gives 22.5 + 0.5 = 23.
     */
    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    private void testCrash() {
        CrashReport.testJavaCrash();
    }

    /**
     * Feeds URLs to the banner adapter: the single fallback image when isDefault is set, otherwise
     * every banner's url in list order. Nothing happens while the banner has no adapter, as is the
     * case before initBanner.
     */
    private void setBannerImages(boolean isDefault) {
        final BannerPreloadAdapter adapter = (BannerPreloadAdapter) viewBinding.activityMainBanner.getAdapter();
        if (adapter != null) {
            List<String> urls = new ArrayList();
            if (isDefault) {
                urls.add(DEFAULT_BANNER_URL);
            } else {
                for (int i = 0; i < banners.size(); i++) {
                    urls.add(banners.get(i).getUrl());
                }
            }
            adapter.preload(urls);
        }
    }

    /**
     * Copies the cached avatar and score into the header. The same score string goes into three
     * different views.
     */
    private void refreshUserHead() {
        viewBinding.activityMainIvPersonInfo.setImageURI(AppContext.getInstance2().getUserLocal().getHeadimg());
        viewBinding.astvPersonalScore.setText(AppContext.getInstance2().getUserLocal().getScore());
        viewBinding.activityMainTvPersonalIntegral.setText(AppContext.getInstance2().getUserLocal().getScore());
        viewBinding.tvPersonalScore.setText(AppContext.getInstance2().getUserLocal().getScore());
    }

    /**
     * Shows the rookie entry only for actor "1" when the selected store's isRookie is "1". stores
     * must be loaded and selectedStoreIndex must be in range before this is called.
     */
    private void updateRookieEntry() {
        String isRookie = stores.get(selectedStoreIndex).getIsRookie();
        if (actor.equals("1") && isRookie.equals("1")) {
            viewBinding.ivNewShop.setVisibility(View.VISIBLE);
        } else {
            viewBinding.ivNewShop.setVisibility(View.GONE);
        }
    }

    /**
     * Builds on setupSalerLayout, then puts the personal title in the header and hides the shop
     * and sales-list drawer items along with the sales-list underline.
     */
    private void setupPersonalLayout() {
        setupSalerLayout();
        viewBinding.activityMainTvShopName.setText(R.string.activity_main_title_personal);
        viewBinding.activityMainLlMyShop.setVisibility(View.GONE);
        viewBinding.activityMainLlSalerList.setVisibility(View.GONE);
        viewBinding.viewUnderlineSaleList.setVisibility(View.GONE);
    }

    /**
     * Layout shared by the saler, personal and guest roles. It removes the my-store tile and hides
     * the shop score card, keeps llPromote only for actor "4", and stretches the personal score
     * card to full width. removeView ignores a view that is no longer a child, so repeating this
     * on every user-info reply leaves the panel unchanged.
     */
    private void setupSalerLayout() {
        viewBinding.glPanel.removeView(findViewById(R.id.ll_my_store));
        viewBinding.activityMainRlShopScore.setVisibility(View.GONE);

        viewBinding.activityMainLlMyShop.setVisibility(View.VISIBLE);
        if (!actor.equals("4")) {
            viewBinding.glPanel.removeView(viewBinding.llPromote);
        }
        viewBinding.activityMainLlSalerList.setVisibility(View.GONE);
        viewBinding.viewUnderlineSaleList.setVisibility(View.GONE);

        // The card spans the screen width minus 24 dp of side margins, at a 5.465:1 ratio. A 1080
        // px screen at density 3 gives 1080 - 72 = 1008 px wide and 184 px tall.
        int width = screenWidth - dpToPx(getApplicationContext(), 24);
        double height = width / 5.465;
        ViewGroup.MarginLayoutParams rlp = new LinearLayout.LayoutParams(width, (int) height);
        rlp.setMargins(dpToPx(getApplicationContext(), 12), dpToPx(getApplicationContext(), 7.5f), dpToPx(getApplicationContext(), 12), dpToPx(getApplicationContext(), 7.5f));
        viewBinding.rlPersonalScore.setLayoutParams(rlp);
        viewBinding.rlPersonalScore.setBackgroundResource(R.drawable.bg_score_personal);
    }

    /**
     * Builds on setupSalerLayout, then strips the scan, activity, store, lottery, miaosha and
     * cyberday tiles. It also shows zero in all three score views, makes the score container
     * unclickable and puts the phone number in the header.
     */
    private void setupGuestLayout() {
        setupSalerLayout();
        viewBinding.glPanel.removeView(viewBinding.llSaleScan);
        viewBinding.glPanel.removeView(viewBinding.llMultiScan);
        viewBinding.glPanel.removeView(viewBinding.llBatchScan);
        viewBinding.glPanel.removeView(viewBinding.llMyScan);
        viewBinding.glPanel.removeView(viewBinding.llActCenter);
        viewBinding.glPanel.removeView(viewBinding.llActUpload);
        viewBinding.glPanel.removeView(viewBinding.llStore);
        viewBinding.glPanel.removeView(viewBinding.llLottery);
        viewBinding.glPanel.removeView(viewBinding.llMiaosha);
        viewBinding.glPanel.removeView(viewBinding.llCyberday);

        viewBinding.astvPersonalScore.setText("0");
        viewBinding.activityMainTvPersonalIntegral.setText("0");
        viewBinding.tvPersonalScore.setText("0");
        viewBinding.llPersonalScoreContainer.setClickable(false);
        viewBinding.activityMainTvShopName.setText(AppContext.getInstance2().getUserLocal().getPhoneNum());

        viewBinding.activityMainLlMyShop.setVisibility(View.GONE);
        viewBinding.activityMainLlSalerList.setVisibility(View.GONE);
        viewBinding.viewUnderlineSaleList.setVisibility(View.GONE);
    }

    /**
     * Moves to another store. It updates the index in AppContext, the name, storeId, header, score
     * and the rookie and batch-scan entries, then reloads the activity list, the popup (only while
     * popupAllowed) and the banners for the new store. Passing the current index returns at once,
     * so nothing is reloaded.
     */
    private void switchStore(int storeIdx) {
        if (selectedStoreIndex == storeIdx) return;
        selectedStoreIndex = storeIdx;
        AppContext.getInstance2().setCurrentStoreIndex(selectedStoreIndex);
        storeName = storeNames.get(selectedStoreIndex);
        storeId = stores.get(selectedStoreIndex).getId();
        viewBinding.activityMainTvShopName.setText(storeName);
        viewBinding.astvStoreScore.setText(stores.get(selectedStoreIndex).getScore());
        updateRookieEntry();
        updateBatchScanEntry();

        getListInvoke();
        getPopupAdvInvoke();
        getBannerInfoInvoke();
    }

    /**
     * Keeps llBatchScan in glPanel, at child position 2, only while the selected store has
     * canBatch set. The parent checks prevent adding the view twice or removing a view that is
     * already gone.
     */
    private void updateBatchScanEntry() {
        if (stores != null && storeNames.size() > selectedStoreIndex) {
            final LocalShopEntity store = stores.get(selectedStoreIndex);
            if (store.getCanBatch()) {
                if (viewBinding.llBatchScan.getParent() == null) {
                    viewBinding.glPanel.addView(viewBinding.llBatchScan, 2);
                }
            } else {
                if (viewBinding.llBatchScan.getParent() != null) {
                    viewBinding.glPanel.removeView(viewBinding.llBatchScan);
                }
            }
        }
    }

    /**
     * Two score cards sit side by side. Each is (screen - 39 dp)/2 wide, where 39 dp is the 12 +
     * 12 margins of the first card plus the 3 + 12 of the second, at a 2.611:1 ratio. A 1080 px
     * screen at density 3 gives (1080 - 117)/2 = 481 px wide and 184 px tall.
     */
    private void setupBossLayout() {
        viewBinding.activityMainLlMyShop.setVisibility(View.VISIBLE);
        viewBinding.activityMainRlShopScore.setVisibility(View.VISIBLE);
        viewBinding.activityMainIvShopSelect.setVisibility(View.VISIBLE);
        viewBinding.activityMainLlSalerList.setVisibility(View.VISIBLE);
        viewBinding.viewUnderlineSaleList.setVisibility(View.VISIBLE);

        viewBinding.rlPersonalScore.setBackgroundResource(R.drawable.bg_score);
        int k0w = (screenWidth - dpToPx(getApplicationContext(), 39)) / 2;
        int k0h = (int) (k0w / 2.611);
        ViewGroup.MarginLayoutParams k0Params = new LinearLayout.LayoutParams(k0w, k0h);
        k0Params.setMargins(dpToPx(getApplicationContext(), 12), dpToPx(getApplicationContext(), 7.5f), dpToPx(getApplicationContext(), 12), dpToPx(getApplicationContext(), 7.5f));
        viewBinding.rlPersonalScore.setLayoutParams(k0Params);
        ViewGroup.MarginLayoutParams u3params = new LinearLayout.LayoutParams(k0w, k0h);
        u3params.setMargins(dpToPx(getApplicationContext(), 3), dpToPx(getApplicationContext(), 7.5f), dpToPx(getApplicationContext(), 12), dpToPx(getApplicationContext(), 7.5f));
        viewBinding.activityMainRlShopScore.setLayoutParams(u3params);
        viewBinding.glPanel.removeView(viewBinding.llPromote);
    }

    /**
     * Opens a URL and returns "url_" plus the URL as the BI tag. A host containing the mJbpHost
     * string opens inside WebActivity. Other URLs, including ones with no host at all, go to an
     * external viewer, or to a toast when no app can handle them.
     */
    private String openUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        Intent intent;
        // This is a substring test, so any host that contains the resource string counts as
        // in-app.
        if (host != null && host.contains(getString(R.string.mJbpHost))) {
            intent = new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
            // resolveActivity returns null when no installed app handles the URI; starting the
            // intent anyway would throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, R.string.no_browser_found, Toast.LENGTH_SHORT).show();
            }
        }

        return "url_" + url;
    }

    /**
     * Gives every entry in both lists a fresh row view. It must run before show*LimitActs, which
     * read getView from each entry.
     */
    private void bindAllLimitActs() {
        for (LimitActivityInfo act : personalActs) {
            bindLimitActItem(act);
        }
        for (LimitActivityInfo act : storeActs) {
            bindLimitActItem(act);
        }
    }

    /**
     * Inflates one activity row and fills in the name, description, period and "current/target"
     * progress. The row is greyed out when timeover is "1", and the unfinished part of the
     * progress bar is sized to match. The weight-1 params let the two rows in a container share
     * its height, and setView stores the row on the entry.
     */
    private void bindLimitActItem(LimitActivityInfo limitAct) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;

        View limitActView = LayoutInflater.from(MainActivity.this).inflate(R.layout.limit_act_item, null);
        TextView tvName = limitActView.findViewById(R.id.tv_act_name);
        tvName.setText(limitAct.getName());
        TextView tvDesc = limitActView.findViewById(R.id.tv_act_desc);
        tvDesc.setText(limitAct.getDescription());
        TextView tvTime = limitActView.findViewById(R.id.tv_act_period);
        tvTime.setText(limitAct.getTimePeriod());
        TextView tvProgress = limitActView.findViewById(R.id.tv_act_step);
        String curProgress = limitAct.getCurrent();
        String target = limitAct.getTarget();
        tvProgress.setText(curProgress + "/" + target);
        // Timeover only changes colours and the progress background; the claim button still
        // follows the earn flags.
        if (limitAct.getTimeover().equals("1")) {
            tvName.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.limit_activity_time_over));
            tvDesc.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.limit_activity_time_over));
            tvTime.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.limit_activity_time_over));
            tvProgress.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.limit_activity_time_over));
            limitActView.findViewById(R.id.v_progress_bg).setBackgroundResource(R.drawable.bg_progress_1_disable);
        }
        // Parsing, button binding and bar sizing share one try block. A non-numeric current or
        // target, or a zero target, therefore skips the button binding too and shows a toast
        // prefixed with a fixed code.
        try {
            int limitProgress = Integer.parseInt(curProgress);
            int limitTarget = Integer.parseInt(target);
            View vTotal = limitActView.findViewById(R.id.rl_progress_total);
            View vRemain = limitActView.findViewById(R.id.fl_progress_remain);
            View vBarPic = limitActView.findViewById(R.id.v_progress_block);
            TextView tvButton = limitActView.findViewById(R.id.tv_get);
            bindGetScoreButton(limitAct, tvButton);
            ViewGroup.LayoutParams layoutParams = vTotal.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) vRemain.getLayoutParams();
            // w is the fixed width of the bar's end block, read from its FrameLayout params.
            int w = ((FrameLayout.LayoutParams) vBarPic.getLayoutParams()).width;
            final int barWidthTotal = layoutParams.width;
            final int percentWidth = barWidthTotal * limitProgress / limitTarget;
            final boolean isPercentWidthInRange = percentWidth <= barWidthTotal;
            final boolean isPercentWidthTooSmall = (percentWidth < w);
            // width of the not yet reached part of the progress bar
            int targetWidth = isPercentWidthInRange ? (isPercentWidthTooSmall ? barWidthTotal : barWidthTotal - percentWidth) : w;
            // Traced with a 300 px bar and a 20 px block: 3 of 10 gives 90 and leaves 210; 0 of 10
            // gives 0, below 20, so 300 is left; 12 of 10 gives 360, above 300, so 20 is left.
            layoutParams2.width = targetWidth;
            vRemain.setLayoutParams(layoutParams2);
        } catch (Exception e) {
            BaseApplication.showToastText("0x05a," + e.getMessage());
        }
        limitActView.setLayoutParams(params);
        limitAct.setView(limitActView);
    }

    /**
     * Clears the list area and picks a tab. The personal tab is chosen when it has entries; the
     * store tab is chosen when only the store list has entries and actor is "1"; otherwise the
     * area stays empty. limitActsExpanded keeps its current value.
     */
    private void refreshLimitActs() {
        viewBinding.llLimitActContainer.removeAllViews();
        personalTabSelected = true;
        // With both lists empty, the area stays blank and no rows are bound.
        if (personalActs.size() == 0 && storeActs.size() == 0) return;
        if (personalActs.size() == 0) {
            if (!actor.equals("1")) return;
            personalTabSelected = false;
        }

        bindAllLimitActs();
        if (personalTabSelected) {
            showPersonalLimitActs();
        } else {
            showStoreLimitActs();
        }
    }

    /**
     * Appends four personal and four store entries that copy the first personal entry's name,
     * description and times. Each has a fixed progress out of 10 and a different mix of earn and
     * timeover flags. personalActs must already hold at least one entry.
     */
    private void fillLimitActDemo() {
        LimitActivityInfo limitActPersonal0 = personalActs.get(0);
        LimitActivityInfo limitActPersonalDemo1 = new LimitActivityInfo();
        limitActPersonalDemo1.setName(limitActPersonal0.getName());
        limitActPersonalDemo1.setDescription(limitActPersonal0.getDescription());
        limitActPersonalDemo1.setStartTime(limitActPersonal0.getStartTime());
        limitActPersonalDemo1.setEndTime(limitActPersonal0.getEndTime());
        limitActPersonalDemo1.setCurrent("1");
        limitActPersonalDemo1.setTarget("10");
        limitActPersonalDemo1.setIsEarn("0");
        limitActPersonalDemo1.setCanEarn("0");
        limitActPersonalDemo1.setTimeover("0");
        personalActs.add(limitActPersonalDemo1);
        LimitActivityInfo limitActPersonalDemo2 = new LimitActivityInfo();
        limitActPersonalDemo2.setName(limitActPersonal0.getName());
        limitActPersonalDemo2.setDescription(limitActPersonal0.getDescription());
        limitActPersonalDemo2.setStartTime(limitActPersonal0.getStartTime());
        limitActPersonalDemo2.setEndTime(limitActPersonal0.getEndTime());
        limitActPersonalDemo2.setCurrent("2");
        limitActPersonalDemo2.setTarget("10");
        limitActPersonalDemo2.setIsEarn("1");
        limitActPersonalDemo2.setCanEarn("1");
        limitActPersonalDemo2.setTimeover("0");
        personalActs.add(limitActPersonalDemo2);
        LimitActivityInfo limitActPersonalDemo3 = new LimitActivityInfo();
        limitActPersonalDemo3.setName(limitActPersonal0.getName());
        limitActPersonalDemo3.setDescription(limitActPersonal0.getDescription());
        limitActPersonalDemo3.setStartTime(limitActPersonal0.getStartTime());
        limitActPersonalDemo3.setEndTime(limitActPersonal0.getEndTime());
        limitActPersonalDemo3.setCurrent("3");
        limitActPersonalDemo3.setTarget("10");
        limitActPersonalDemo3.setIsEarn("0");
        limitActPersonalDemo3.setCanEarn("0");
        limitActPersonalDemo3.setTimeover("1");
        personalActs.add(limitActPersonalDemo3);
        LimitActivityInfo limitActPersonalDemo4 = new LimitActivityInfo();
        limitActPersonalDemo4.setName(limitActPersonal0.getName());
        limitActPersonalDemo4.setDescription(limitActPersonal0.getDescription());
        limitActPersonalDemo4.setStartTime(limitActPersonal0.getStartTime());
        limitActPersonalDemo4.setEndTime(limitActPersonal0.getEndTime());
        limitActPersonalDemo4.setCurrent("4");
        limitActPersonalDemo4.setTarget("10");
        limitActPersonalDemo4.setIsEarn("1");
        limitActPersonalDemo4.setCanEarn("1");
        limitActPersonalDemo4.setTimeover("1");
        personalActs.add(limitActPersonalDemo4);

        LimitActivityInfo limitActStoreDemo1 = new LimitActivityInfo();
        limitActStoreDemo1.setName(limitActPersonal0.getName());
        limitActStoreDemo1.setDescription(limitActPersonal0.getDescription());
        limitActStoreDemo1.setStartTime(limitActPersonal0.getStartTime());
        limitActStoreDemo1.setEndTime(limitActPersonal0.getEndTime());
        limitActStoreDemo1.setCurrent("5");
        limitActStoreDemo1.setTarget("10");
        limitActStoreDemo1.setIsEarn("0");
        limitActStoreDemo1.setCanEarn("1");
        limitActStoreDemo1.setTimeover("1");
        storeActs.add(limitActStoreDemo1);
        LimitActivityInfo limitActStoreDemo2 = new LimitActivityInfo();
        limitActStoreDemo2.setName(limitActPersonal0.getName());
        limitActStoreDemo2.setDescription(limitActPersonal0.getDescription());
        limitActStoreDemo2.setStartTime(limitActPersonal0.getStartTime());
        limitActStoreDemo2.setEndTime(limitActPersonal0.getEndTime());
        limitActStoreDemo2.setCurrent("7");
        limitActStoreDemo2.setTarget("10");
        limitActStoreDemo2.setIsEarn("0");
        limitActStoreDemo2.setCanEarn("0");
        limitActStoreDemo2.setTimeover("1");
        storeActs.add(limitActStoreDemo2);
        LimitActivityInfo limitActStoreDemo3 = new LimitActivityInfo();
        limitActStoreDemo3.setName(limitActPersonal0.getName());
        limitActStoreDemo3.setDescription(limitActPersonal0.getDescription());
        limitActStoreDemo3.setStartTime(limitActPersonal0.getStartTime());
        limitActStoreDemo3.setEndTime(limitActPersonal0.getEndTime());
        limitActStoreDemo3.setCurrent("9");
        limitActStoreDemo3.setTarget("10");
        limitActStoreDemo3.setIsEarn("1");
        limitActStoreDemo3.setCanEarn("1");
        limitActStoreDemo3.setTimeover("0");
        storeActs.add(limitActStoreDemo3);
        LimitActivityInfo limitActStoreDemo4 = new LimitActivityInfo();
        limitActStoreDemo4.setName(limitActPersonal0.getName());
        limitActStoreDemo4.setDescription(limitActPersonal0.getDescription());
        limitActStoreDemo4.setStartTime(limitActPersonal0.getStartTime());
        limitActStoreDemo4.setEndTime(limitActPersonal0.getEndTime());
        limitActStoreDemo4.setCurrent("10");
        limitActStoreDemo4.setTarget("10");
        limitActStoreDemo4.setIsEarn("0");
        limitActStoreDemo4.setCanEarn("0");
        limitActStoreDemo4.setTimeover("0");
        storeActs.add(limitActStoreDemo4);
    }

    /**
     * Hides the store picker and stops the overlay from taking clicks.
     */
    private void hideStorePicker() {
        viewBinding.activityMainLlShopSelector.setVisibility(View.GONE);
        viewBinding.activityMainOverlay.setVisibility(View.GONE);
        viewBinding.activityMainOverlay.setClickable(false);
    }

    /**
     * Hides the picker, then switches to the store selected on the wheel if it differs from the
     * current one.
     */
    private void confirmStoreSelect() {
        viewBinding.activityMainLlShopSelector.setVisibility(View.GONE);
        viewBinding.activityMainOverlay.setVisibility(View.GONE);
        viewBinding.activityMainOverlay.setClickable(false);

        // The wheel position lines up with the indexes of stores and storeNames because the wheel
        // was filled from storeNames.
        int newSelectedStoreIndex = viewBinding.activityMainLoopView.getSelectedItem();
        if (selectedStoreIndex != newSelectedStoreIndex) {
            switchStore(newSelectedStoreIndex);
        }
    }

    /**
     * Routes a scan result: content starting with XGB_PREFIX goes to ScanLoginActivity as "code",
     * and anything else goes to WebActivity with its format name and content.
     */
    private void handleScanResult(String format, String content) {
        if (content.startsWith(XGB_PREFIX)) {
            Intent i1 = new Intent(this, ScanLoginActivity.class);
            i1.putExtra("code", content);
            startActivity(i1);
        } else {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("format", format);
            intent.putExtra("content", content);
            startActivity(intent);
        }
    }

    /**
     * Converts dp to whole pixels and rounds half up, e.g. 7.5 dp at density 3 gives 22.5 + 0.5 =
     * 23.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Caps the badge text: 99 stays "99", while 100 or more becomes "99+".
     */
    private static String formatBadgeCount(Integer count) {
        String result = count.toString();
        if (count >= 100) {
            result = "99+";
        }
        return result;
    }

    /**
     * Fills the jd-act path into the base URL format pattern from ApiClient.
     */
    private static String getJdActUrl() {
        return (String.format(ApiClient.getBaseUrl(), "sub/jd-act/"));
    }

    /**
     * Splits on commas and drops empty pieces, e.g. "a,,b," gives [a, b], and "" gives an empty
     * list.
     */
    private List<String> splitIds(String str) {
        List<String> list = new ArrayList<>();
        String[] ids = str.split(",");
        for (String id : ids) {
            if (!id.equals("")) {
                list.add(id);
            }
        }
        return list;
    }

    /**
     * Returns a whole-number percentage capped at 100: 3 of 10 gives 30, and 12 of 10 gives 100. A
     * zero target with non-negative progress hits the cap before any division. A non-numeric field
     * throws NumberFormatException to the caller.
     */
    private int calcProgressPercent(LimitActivityInfo limitAct) {
        int limitProgress = Integer.parseInt(limitAct.getCurrent());
        int limitTarget = Integer.parseInt(limitAct.getTarget());
        return (limitProgress >= limitTarget) ? 100 : limitProgress * 100 / limitTarget;
    }

    public void getExtendUserInfoInvoke() {
        StoreApi.getUserExtendInfo(extendUserInfoHandler);
    }

    /**
     * Requests the activity list for storeId. The call is skipped while no store is selected, and
     * the list area then keeps whatever it last showed.
     */
    public void getListInvoke() {
        if (!StringUtils.isEmpty(storeId)) {
            StoreApi.getActList(storeId, listHandler);
        }
    }

    /**
     * Fills the certificate redirect path into the base URL, then appends the current access token
     * and device id as query parameters.
     */
    public static String buildXgbRedirectUrl() {
        StringBuilder url = new StringBuilder(String.format(ApiClient.getBaseUrl(), "api/certificate/xgbredirect"));
        url.append("?accesstoken=").append(AppContext.getAccessToken()).append("&devid=").append(AppContext.getDeviceId_2());
        return url.toString();
    }

    /**
     * actCenterUrl arrives asynchronously through actCenterHandler, so a tap before that shows the
     * loading message instead of opening a page.
     */
    private void openActCenter() {
        if (StringUtils.isEmpty(actCenterUrl)) {
            BaseApplication.showToastRes(R.string.urv_loading_message);
        } else {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", actCenterUrl);
            intent.putExtra("reloadPage", false);
            startActivity(intent);
        }
    }

    /**
     * Maps a "native" link to an in-app action by substring, testing cyberday, scorestore,
     * luckydraw, authorization, liveshow, diy, qss and taskcenter in that order. The first match
     * wins. luckydraw, liveshow, diy, qss and taskcenter also need a non-empty param and fall
     * through to later checks without one. Returns a tag for the BI log, or "" when nothing
     * matches.
     */
    private String handleActionUrl(String link, String param) {
        if (link.contains("cyberday")) {
            getCyberDayUrlInvoke();
            return "cyberday";
        } else if (link.contains("scorestore")) {
            openPointsMall();
            return "scorestore";
        } else if (link.contains("luckydraw") && !StringUtils.isEmpty(param)) {
            openLottery(param);
            return "luckydraw_" + param;
        } else if (link.contains("authorization")) {
            openAuthorization();
            return "authorization";
        } else if (link.contains("liveshow") && !StringUtils.isEmpty(param)) {
            openLiveShow(param);
            return "liveshow_" + param;
        } else if (link.contains("diy") && !StringUtils.isEmpty(param)) {
            // param is JSON: its "diy" value is passed to the page and its "id" value becomes the
            // tag.
            JSONObject paramJson = JSON.parseObject(param);
            String url = paramJson.getString("diy");
            String id = paramJson.getString("id");
            openDiyPage(url);
            return "diy_" + id;
        } else if (link.contains("qss") && !StringUtils.isEmpty(param)) {
            JSONObject paramJson = JSON.parseObject(param);
            String id = paramJson.getString("id");
            // qss and taskcenter fetch their URL from the server first, so the tag is returned
            // before the page opens from qssPaperHandler or taskCenterHandler.
            StoreApi.getQssUrlById(id, qssPaperHandler);
            return "qss_" + id;
        } else if (link.contains("taskcenter") && !StringUtils.isEmpty(param)) {
            JSONObject paramJson = JSON.parseObject(param);
            String id = paramJson.getString("id");
            StoreApi.getActInfo(id, taskCenterHandler);
            return "taskcenter_" + id;
        }
        return "";
    }

    /**
     * Opens the URL from buildXgbRedirectUrl in WebActivity under a fixed title.
     */
    private void openPointsMall() {
        Intent intent = new Intent(this, WebActivity.class);
        final String xgbUrl = buildXgbRedirectUrl();
        intent.putExtra("url", xgbUrl);
        intent.putExtra("name", "积分商城");
        startActivity(intent);
    }

    /**
     * Hands the URL to the system viewer, or shows a toast when no app can open it.
     */
    private void openExternalUrl(String linkUrl) {
        Uri uri = Uri.parse(linkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.no_browser_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts with the fallback image so the banner has content before bannerHandler answers. The
     * lifecycle observer ties auto-looping to this activity's lifecycle, and bannerListener
     * handles taps.
     */
    private void initBanner() {
        List<String> defaultBannerURLs = new ArrayList<>();
        defaultBannerURLs.add(DEFAULT_BANNER_URL);
        BannerPreloadAdapter bannerAdapter = new BannerPreloadAdapter(defaultBannerURLs);
        viewBinding.activityMainBanner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(this))
                .setOnBannerListener(bannerListener);
    }

    void loadTestBanners() {
        List<String> testBannerURLs = new ArrayList<>();
        testBannerURLs.add("https://portal.example/test/frontend/sub/jsbridge-demo/jsbridge-demo.png");
        testBannerURLs.add("https://portal.example/frontend/sub/polyvlive/images/banner.png");
        testBannerURLs.add("https://portal.example/test/frontend/sub/cyberday/images/cyberday.png");
    }

    /**
     * Reads the screen width first, because the role layouts and the sizes below are derived from
     * it. It then applies the layout for the cached actor; a null or unknown actor leaves the
     * default layout. The banner is width/2.5 tall and the score container width/10, i.e. 432 and
     * 108 px on a 1080 px screen.
     */
    private void initUserInfoLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        actor = AppContext.getInstance2().getUserLocal().getActor();
        if (actor != null && actor.equals("1")) {
            setupBossLayout();
        } else if (actor != null && actor.equals("2")) {
            setupSalerLayout();
        } else if (actor != null && actor.equals("3")) {
            setupPersonalLayout();
        } else if (actor != null && actor.equals("4")) {
            setupGuestLayout();
        }

        int bannerH = (int) (screenWidth / 2.5);
        ViewGroup.LayoutParams bParams = viewBinding.activityMainBanner.getLayoutParams();
        bParams.height = bannerH;
        viewBinding.activityMainBanner.setLayoutParams(bParams);

        int sX = (int) (screenWidth / 10);
        ViewGroup.LayoutParams params = viewBinding.llPersonalScoreContainer.getLayoutParams();
        params.height = sX;
        viewBinding.llPersonalScoreContainer.setLayoutParams(params);
    }

    /**
     * Inflates one view per sales row and puts a 33 px right margin on every row but the last.
     * Product codes LM and MB show translated labels; any other code is shown as it is.
     */
    private void renderSaleInfo() {
        viewBinding.activityMainLlShopSaleinfo.removeAllViews();
        for (int i = 0; i < productSaleInfos.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.saleinfo_product_item, null);
            if (i < productSaleInfos.size() - 1) {
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 33, 0);
                view.setLayoutParams(params);
            }
            TextView typeTV = view.findViewById(R.id.saleinfo_product_item_type);
            TextView salesTV = view.findViewById(R.id.saleinfo_product_item_sales);
            String ProductCode = String.valueOf(productSaleInfos.get(i).getProductCode());
            switch (ProductCode) {
                case "LM":
                    typeTV.setText(R.string.activity_main_shop_product_LM);
                    break;
                case "MB":
                    typeTV.setText(R.string.activity_main_shop_product_MB);
                    break;
                default:
                    typeTV.setText(String.valueOf(productSaleInfos.get(i).getProductCode()));
                    break;
            }
            salesTV.setText(String.valueOf(productSaleInfos.get(i).getCurrentSales()));
            viewBinding.activityMainLlShopSaleinfo.addView(view);
        }
    }

    /**
     * The toggle is used only to track drawer state; its indicator is turned off and a custom menu
     * icon opens the drawer from the start edge.
     */
    private void initDrawer() {
        viewBinding.activityMainToolbar.setTitle("");
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, viewBinding.activityMainDrawer, viewBinding.activityMainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);
        viewBinding.activityMainToolbar.setNavigationIcon(R.drawable.btn_menu);
        viewBinding.activityMainDrawer.setDrawerListener(toggle);
        toggle.syncState();

        viewBinding.activityMainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.activityMainDrawer.openDrawer(Gravity.START);
            }
        });
    }

    private void openAuthorization() {
        startActivity(new Intent(this, AuthorizationMainActivity.class));
    }

    /**
     * Opens the diyUrl page in WebActivity, with "?param=" and the value appended when a param is
     * given. It does nothing until staticBannerHandler has set diyUrl.
     */
    private void openDiyPage(String param) {
        if (!StringUtils.isEmpty(MainActivity.diyUrl)) {
            Intent intent = new Intent(this, WebActivity.class);
            final String url = MainActivity.diyUrl + (param != null ? "?param=" + param : "");
            intent.putExtra("url", url);
            intent.putExtra("needToken", true);
            intent.putExtra("title", getString(R.string.activity_live_show_list_title));
            intent.putExtra("color", getColor(R.color.title_blue));
            intent.putExtra("edgeToEdge", true);
            startActivity(intent);
        }
    }

    /**
     * Does nothing until staticBannerHandler has filled its URL. The page opens with a token, a
     * black colour and edge-to-edge layout.
     */
    private void openEworldPage() {
        if (!StringUtils.isEmpty(MainActivity.asusWorldUrl)) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", MainActivity.asusWorldUrl);
            intent.putExtra("needToken", true);
            intent.putExtra("color", getColor(R.color.black));
            intent.putExtra("edgeToEdge", true);
            startActivity(intent);
        }
    }

    /**
     * Does nothing until newsUrl is set. The page opens with a token, its own title, a background
     * drawable and a black back icon.
     */
    private void openItNewsPage() {
        if (!StringUtils.isEmpty(MainActivity.newsUrl)) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", MainActivity.newsUrl);
            intent.putExtra("needToken", true);
            intent.putExtra("title", getString(R.string.activity_it_news));
            intent.putExtra("bgDrawable", R.drawable.img_nav_it);
            intent.putExtra("titleColor", getColor(R.color.black));
            intent.putExtra("imgId", R.drawable.btn_back_black);
            startActivity(intent);
        }
    }

    /**
     * Passes only the show id; WebActivity gets no url extra from this call.
     */
    private void openLiveShow(String id) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("showId", id);
        startActivity(intent);
    }

    /**
     * param is JSON, and its "id" value is passed to LotteryActivity as actId.
     */
    private void openLottery(String param) {
        Intent intent = new Intent(this, LotteryActivity.class);
        JSONObject paramJson = JSON.parseObject(param);
        String id = paramJson.getString("id");
        intent.putExtra("actId", id);
        startActivity(intent);
    }

    /**
     * Requests made once user info is in place: brand info, the popup (while allowed), the
     * extended profile and the banners. The popup and banner requests use the storeId that
     * userInfoHandler has just set.
     */
    private void loadHomeData() {
        AppContext.getInstance2().buildBrandInfoInvoke();
        getPopupAdvInvoke();
        getExtendUserInfoInvoke();
        getBannerInfoInvoke();
    }

    /**
     * Moves the wheel to the current store before showing it, and makes the overlay clickable so
     * taps behind the picker are absorbed.
     */
    private void showStorePicker() {
        viewBinding.activityMainLoopView.setCurrentPosition(selectedStoreIndex);
        viewBinding.activityMainLlShopSelector.setVisibility(View.VISIBLE);
        viewBinding.activityMainOverlay.setVisibility(View.VISIBLE);
        viewBinding.activityMainOverlay.setClickable(true);
    }

    /**
     * The picker opens only for actor "1" with at least one store name.
     */
    public void onShopNameClick() {
        if (actor != null) {
            ArrayList<String> names = storeNames;
            if (names != null && names.size() != 0 && actor.equals("1")) {
                showStorePicker();
            }
        }
    }

    /**
     * Reply for a qss banner. With status code 0, the content's url is passed to QssPaperActivity.
     * A non-zero code goes to ActivityErrorHandler, and a parse error becomes a toast.
     */
    TextHttpResponseHandler qssPaperHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("QssListActivity => getQssPaperUrlHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                // An empty status array is treated as a malformed reply and ends in the catch
                // below.
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getQssPaperUrlHandler");
                    return;
                }
                JSONObject content = parseObject.getJSONObject("content");
                String qssUrl = content.getString("url");
                Intent i = new Intent(MainActivity.this, QssPaperActivity.class);
                i.putExtra("url", qssUrl);
                startActivity(i);
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x037," + e.getMessage());
            }
        }
    };
    /**
     * Reply for a taskcenter banner. On success it opens the content's enterpoint in WebActivity
     * without page reload.
     */
    TextHttpResponseHandler taskCenterHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getTaskCenterUrlHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                Integer code = parseObject.getInteger("code");
                String message = parseObject.getString("msg");
                // For this reply, the top-level code 200 means success, not a status code of 0.
                if (code != 200) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, message, "MainActivity", "getTaskCenterUrlHandler");
                    return;
                }
                JSONObject content = parseObject.getJSONObject("content");
                String taskCenterUrl = content.getString("enterpoint");
                Intent i = new Intent(MainActivity.this, WebActivity.class);
                i.putExtra("url", taskCenterUrl);
                i.putExtra("reloadPage", false);
                startActivity(i);
            } catch (Exception e) {
                BaseApplication.showToastText("0x08C," + e.getMessage());
            }
        }
    };

    /**
     * Reply for the cyberday page. It needs a non-empty url, adds the store id to it and opens it
     * in WebActivity with a token.
     */
    private final TextHttpResponseHandler cyberDayHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getCyberDayUrlInvoke");
                    return;
                }
                JSONObject content = JSON.parseObject(parseObject.getString("content"));
                String cyberDayUrl = content.getString("url");
                // An empty url is treated as a malformed reply and shown as a toast.
                if (cyberDayUrl.length() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                // storeid is added as a new query string or as an extra parameter, depending on
                // whether "?" is already present; "...?a=1" becomes "...?a=1&storeid=" plus the
                // id.
                if (cyberDayUrl.contains("?")) {
                    cyberDayUrl = cyberDayUrl + "&storeid=" + storeId;
                } else {
                    cyberDayUrl = cyberDayUrl + "?storeid=" + storeId;
                }
                intent.putExtra("needToken", true);
                intent.putExtra("url", cyberDayUrl);
                startActivity(intent);
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x033," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getCyberDayUrlHandler", statusCode, error);
        }
    };

    /**
     * Reply for the activity list. It rebuilds both lists from content by "type": "0" goes to both
     * lists, "1" to personal only, "2" to store only, and any other or missing type is dropped. It
     * then refreshes the list area.
     */
    private final TextHttpResponseHandler listHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getListInvoke");
                    return;
                }
                JSONArray contentArray = JSON.parseArray(parseObject.getString("content"));
                // Fresh lists replace the old ones, so rows bound to the previous entries
                // disappear when refreshLimitActs clears the area.
                personalActs = new ArrayList<>();
                storeActs = new ArrayList<>();
                for (int i = 0; i < contentArray.size(); i++) {
                    LimitActivityInfo act = JSON.parseObject(contentArray.get(i).toString(), LimitActivityInfo.class);
                    String type = ((JSONObject) contentArray.get(i)).getString("type");
                    if (type != null) {
                        if (type.equals("0") || type.equals("1")) {
                            personalActs.add(act);
                        }
                        if (type.equals("0") || type.equals("2")) {
                            // A type "0" act gets its own copy here, so each tab has its own row view.
                            storeActs.add(type.equals("0") ? JSON.parseObject(contentArray.get(i).toString(), LimitActivityInfo.class) : act);
                        }
                    }
                }
                // runOnUiThread is called from a worker thread here, so refreshLimitActs is posted
                // to the main queue and runs after this callback returns, not inside it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLimitActs();
                            }
                        });
                    }
                }).start();

            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x057," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getListHandler", statusCode, error);
        }
    };

    /**
     * Banner reply, where top-level code 200 means success. A missing or empty list falls back to
     * the default image; otherwise banners is replaced and the adapter is preloaded with their
     * URLs.
     */
    private final TextHttpResponseHandler bannerHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                Integer code = parseObject.getInteger("code");
                if (code != 200) {
                    String msg = parseObject.getString("msg");
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getBannerInfoInvoke");
                    return;
                }
                JSONObject contentObject = parseObject.getJSONObject("content");
                String contentJson = contentObject.getString("list");
                // A reply without a list counts as "no banners" rather than as an error.
                if (contentJson == null) {
                    setBannerImages(true);
                    return;
                }
                banners = new ArrayList<>();
                banners = JSON.parseArray(contentJson, BannerInfo.class);
                if (banners.size() > 0) {
                    setBannerImages(false);
                } else {
                    setBannerImages(true);
                }
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x01D," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getBannerHandler", statusCode, error);
        }
    };

    /**
     * Static-links reply. It copies each known key's link into its static field and ignores
     * unknown keys; a later entry with the same key overrides an earlier one.
     */
    private final TextHttpResponseHandler staticBannerHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getStaticBannerInfoInvoke");
                    return;
                }
                JSONArray content = JSON.parseArray(parseObject.getString("content"));
                for (int i = 0; i < content.size(); i++) {
                    String key = ((JSONObject) content.get(i)).getString("key");
                    String link = ((JSONObject) content.get(i)).getString("link");
                    if (!StringUtils.isEmpty(key)) {
                        if (key.equals(ASUS_WORLD_KEY)) {
                            asusWorldUrl = link;
                        } else if (key.equals(PANG_KEY)) {
                            pangUrl = link;
                        } else if (key.equals(DIY_KEY)) {
                            diyUrl = link;
                        } else if (key.equals(NEWS_KEY)) {
                            newsUrl = link;
                        }
                    }
                }
                // After the loop, each of the four fields that is still empty is set to null and
                // the reply counts as malformed, which shows a toast. Fields that were filled keep
                // their values.
                if (!StringUtils.isNotEmpty(asusWorldUrl) || !StringUtils.isNotEmpty(pangUrl) || !StringUtils.isNotEmpty(diyUrl) || !StringUtils.isNotEmpty(newsUrl)) {
                    if (!StringUtils.isNotEmpty(asusWorldUrl)) {
                        asusWorldUrl = null;
                    }
                    if (!StringUtils.isNotEmpty(pangUrl)) {
                        pangUrl = null;
                    }
                    if (!StringUtils.isNotEmpty(diyUrl)) {
                        diyUrl = null;
                    }
                    if (!StringUtils.isNotEmpty(newsUrl)) {
                        newsUrl = null;
                    }
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x046," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getStaticBannerHandler", statusCode, error);
        }
    };

    /**
     * Activity-center reply. actCenterUrl is set only for a non-empty url; otherwise the previous
     * value stays and a toast appears.
     */
    private final TextHttpResponseHandler actCenterHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getActCenterUrlInvoke");
                    return;
                }
                JSONObject content = JSON.parseObject(parseObject.getString("content"));
                String url = content.getString("url");
                if (!StringUtils.isNotEmpty(url)) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                actCenterUrl = url;
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x070," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getActCenterUrlHandler", statusCode, error);
        }
    };

    /**
     * Main user-info reply; the loading dialog is dismissed first in both outcomes. With status 0,
     * dataLoaded becomes true. A user with no stores and an actor other than "4" gets a toast and
     * is not saved. Otherwise the user is cached, the store lists are rebuilt and the role layout
     * is applied. For users with stores, the header, the picker and storeId are set before the
     * activity list and unread count are requested. Every actor except "4" then triggers
     * loadHomeData.
     */
    private final TextHttpResponseHandler userInfoHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            dismissLoadingDialog();
            string = stripBom(string);
            try {
                boolean stores_id_flag = false;
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getUserInfoInvoke");
                    return;
                }
                dataLoaded = true;
                String userInfo = parseObject.getString("content");
                JSONObject userInfoObj = JSON.parseObject(userInfo);
                UserLocal userLocal = JSON.parseObject(userInfo, UserLocal.class);
                userLocal.setAccessToken(AppContext.getAccessToken());
                // A user with no stores is accepted only when the actor is "4".
                if (userLocal.getStores().size() == 0 && !userInfoObj.getString("actor").equals("4")) {
                    BaseApplication.showToastRes(R.string.store_invalid);
                } else {
                    AppContext.getInstance2().saveUserLocal(userLocal);
                    if (userLocal.getStores().size() != 0) {
                        AppContext.getInstance2().setCurrentStoreIndex(selectedStoreIndex);
                    }
                    String str = userInfoObj.getString("stores");
                    final String phonenum = userInfoObj.getString("phonenum");
                    actor = userInfoObj.getString("actor");
                    final String storecount = userInfoObj.getString("storecount");
                    stores = new ArrayList<>();
                    storeNames = new ArrayList<>();
                    // stores and storeNames are rebuilt together from the same array so that they
                    // stay parallel.
                    stores = JSON.parseArray(str, LocalShopEntity.class);
                    for (LocalShopEntity shop : stores) {
                        storeNames.add(shop.getName());
                        // stores_id_flag makes a store with no id get reported once per reply, not
                        // once per store.
                        if (StringUtils.isEmpty(shop.getId())) {
                            stores_id_flag = true;
                        }
                    }
                    if (stores_id_flag) {
                        String errMsg = userLocal.getPhoneNum() + " has wrong store info and storeID is empty.";
                        StoreApi.reportError(getString(R.string.error_report_store_info_fail), errMsg, apiCallback);
                    }
                    if (actor != null && actor.equals("1")) {
                        setupBossLayout();
                    } else if (actor != null && actor.equals("2")) {
                        setupSalerLayout();
                    } else if (actor != null && actor.equals("3")) {
                        setupPersonalLayout();
                    } else if (actor != null && actor.equals("4")) {
                        setupGuestLayout();
                    }
                    viewBinding.activityMainTvPersonalPhone.setText(phonenum);
                    if (storeNames.size() != 0) {
                        // Actor "3" keeps the personal title that setupPersonalLayout set.
                        if (!actor.equals("3")) {
                            viewBinding.activityMainTvShopName.setText(storeNames.get(selectedStoreIndex));
                        }
                        viewBinding.astvStoreScore.setText(stores.get(selectedStoreIndex).getScore());
                        viewBinding.activityMainLoopView.setItems(storeNames);
                        viewBinding.activityMainLoopView.setInitPosition(selectedStoreIndex);
                        viewBinding.activityMainLoopView.setNotLoop();

                        // storeId has to be set before getListInvoke and loadHomeData, which both
                        // send it.
                        storeId = stores.get(selectedStoreIndex).getId();
                        updateBatchScanEntry();
                        updateRookieEntry();
                        getListInvoke();
                        getUnReadMessageNumInvoke();//未读消息
                    } else {
                        // With no stores, getListInvoke and getBannerInfoInvoke skip their
                        // requests.
                        storeId = "";
                    }
                }
                // In the invalid-store branch, actor keeps the value read earlier from the cached
                // user.
                if (!actor.equals("4")) {
                    loadHomeData();
                }
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x01F," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("MainActivity => getUserInfoHandler", statusCode, error);
        }
    };

    /**
     * Popup reply. When image, link and text are all empty, there is no popup for this store and
     * only a debug line is logged. When some are set but the image or the button text is missing,
     * the content is reported as undecodable. Otherwise the popup is shown.
     */
    private final TextHttpResponseHandler popupAdvHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getPopupAdvInvoke");
                    return;
                }
                JSONObject content = JSON.parseObject(parseObject.getString("content"));
                String imgUrl = content.getString("image");
                String linkUrl = content.getString("link");
                String btnText = content.getString("text");
                String type = content.getString("type");
                String param = content.getString("param");
                String logMsg = "getPopupAdvInvoke, image url: " + imgUrl + ", link url: " + linkUrl + ", button text: " + btnText;
                // Any one of the three being set means the server sent a popup.
                if (!StringUtils.isEmpty(imgUrl) || !StringUtils.isEmpty(linkUrl) || !StringUtils.isEmpty(btnText)) {
                    if (!StringUtils.isNotEmpty(imgUrl) || StringUtils.isEmpty(btnText)) {
                        AppLogger.debug("MainActivity", logMsg);
                        StoreApi.reportError(getString(R.string.error_message_decode_popup_adv_fail), logMsg, apiCallback);
                    } else {
                        AppLogger.debug("MainActivity", logMsg);
                        showPopupAdv(imgUrl, linkUrl, btnText, type, param);
                    }
                } else {
                    AppLogger.debug("MainActivity", "there is not popup adv for current store: " + storeId);
                }
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x071," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getPopupAdvInfoHandler", statusCode, error);
        }
    };

    /**
     * Extended-profile reply. It copies gender, email, birthday, avatar and score into the cached
     * UserLocal, saves it and refreshes the header.
     */
    private final TextHttpResponseHandler extendUserInfoHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getExtendUserInfoInvoke");
                    return;
                }
                String userInfo = parseObject.getString("content");
                ExtendUserInfo userExtendInfo = JSON.parseObject(userInfo, ExtendUserInfo.class);
                UserLocal userLocal = AppContext.getInstance2().getUserLocal();
                userLocal.setGender(userExtendInfo.gender);
                userLocal.setEmail(userExtendInfo.email);
                userLocal.setBirthday(userExtendInfo.birthday);
                userLocal.setHeadimg(userExtendInfo.headimg);
                userLocal.setScore(userExtendInfo.score);
                AppContext.getInstance2().saveUserLocal(userLocal);
                refreshUserHead();
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x012," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getExtendUserInfoHandler", statusCode, error);
        }
    };

    /**
     * Store-performance reply. It only keeps the parsed rows for renderSaleInfo; nothing is drawn
     * here.
     */
    private final TextHttpResponseHandler shopSaleHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                if (parseArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = parseArray.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getShopSaleInfoInvoke");
                    return;
                }
                String contentJson = parseObject.getString("content");
                productSaleInfos = JSON.parseArray(contentJson, ProductSaleInfo.class);
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x008," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getShopSaleInfoHandler", statusCode, error);
        }
    };

    /**
     * Unread-count reply, where top-level code 200 means success. It sums the count of each
     * message type, e.g. 3, 0 and 120 give 123, which the badge shows as "99+". A non-numeric
     * count throws and becomes a toast.
     */
    private final TextHttpResponseHandler unReadMessageHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                Integer code = parseObject.getInteger("code");
                if (code != 200) {
                    String msg = parseObject.getString("msg");
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "getUnReadMessageNumInvoke");
                    return;
                }
                JSONArray contentArray = JSON.parseArray(parseObject.getString("content"));
                int totalCount = 0;
                for (int i = 0; i < contentArray.size(); i++) {
                    int count = Integer.parseInt(((JSONObject) contentArray.get(i)).getString("count"));
                    if (count != 0) {
                        totalCount += count;
                    }
                }

                // A sum below zero, possible only with negative counts, leaves the badge as it
                // was.
                if (totalCount >= 0) {
                    badgeView.setTargetView(viewBinding.ivIconMessage);
                    badgeView.setBadgeCount(formatBadgeCount(totalCount));
                }
            } catch (Exception e) {
                AppLogger.error("MainActivity:", e.toString());
                BaseApplication.showToastText("0x009," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getUnReadMessageNumHandler", statusCode, error);
        }
    };

    /**
     * Client-id reply. Code 200 marks the id as sent; other codes go to ActivityErrorHandler. A
     * failed request changes nothing, so the next onResume tries again.
     */
    private final TextHttpResponseHandler cIdHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String string) {
            string = stripBom(string);
            try {
                JSONObject parseObject = JSON.parseObject(string);
                Integer code = parseObject.getInteger("code");
                if (code == 200) {
                    cIdSent = true;
                } else {
                    String msg = parseObject.getString("msg");
                    ActivityErrorHandler.mainActivity = MainActivity.this;
                    ActivityErrorHandler.showError(MainActivity.this, code, msg, "MainActivity", "sendCIdToServerInvoke");
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x039," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
            //do nothing
        }
    };

    /**
     * Inflates the view binding behind every viewBinding access in this class.
     */
    @Override
    public ActivityMainBinding getBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * badgeView is created before any request can answer. initUserInfoLayout runs before the
     * others and sets screenWidth for the role layouts.
     */
    @Override
    public void initView() {
        badgeView = new BadgeView(this);
        initUserInfoLayout();
        initDrawer();
        initBanner();
        bindClickListeners();
    }

    /**
     * The scan library returns a non-null result only for its own request code, and a cancelled
     * scan has no contents, so it is ignored. Other codes are matched against the store-detail
     * request and the two install-permission requests of UpgradeUtil.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                handleScanResult(scanResult.getFormatName(), scanResult.getContents());
            }
        } else if (requestCode == REQUEST_CODE_STORE_DETAIL) {
            // Switches only when the index held in AppContext differs from the current one.
            int idx = AppContext.getInstance2().getCurrentStoreIndex();
            if (selectedStoreIndex != idx) {
                switchStore(idx);
            }
        } else if (requestCode == UpgradeUtil.REQUEST_INSTALL_PERMISSION_BEFORE_DOWNLOAD) {
            UpgradeUtil.getInstance(MainActivity.this).openInstaller();
        } else if (requestCode == UpgradeUtil.REQUEST_INSTALL_PERMISSION_BEFORE_INSTALL) {
            UpgradeUtil.getInstance(MainActivity.this).installApk();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single dispatcher for all clicks. Until dataLoaded is true, only the main-page item, which
     * reloads user info, responds. The shared WebActivity intent is used only by the QA branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (!dataLoaded && id != R.id.activity_main_ll_main_page) {
            return;
        }
        Intent intent = new Intent(this, WebActivity.class);
        if (id == R.id.activity_main_tv_shop_name) {
            onShopNameClick();

        } else if (id == R.id.iv_new_shop) {
            // Rookie tasks need a store id; without one, a toast appears instead.
            if (!StringUtils.isEmpty(storeId)) {
                Intent intent_rookie = new Intent(this, RookieTaskListActivity.class);
                intent_rookie.putExtra("storeId", storeId);
                startActivity(intent_rookie);
            } else {
                BaseApplication.showToastRes(R.string.no_shop_id);
            }

        } else if (id == R.id.ll_sale_scan) {
            startActivity(new Intent(this, RetailAndScanActivity.class));

        } else if (id == R.id.ll_multi_scan) {
            // The multi-scan entry passes scanMode false, while the single sale scan starts the
            // same activity without the extra.
            Intent saleMultiScan = new Intent(this, RetailAndScanActivity.class);
            saleMultiScan.putExtra("scanMode", false);
            startActivity(saleMultiScan);

        } else if (id == R.id.ll_batch_scan) {
            startActivity(new Intent(this, BatchScanActivity.class));

        } else if (id == R.id.ll_my_scan) {
            startActivity(new Intent(this, PersonalScanActivity.class));

        } else if (id == R.id.activity_main_rl_shop_score) {
            // tabIndex is passed as a string: "1" for the store score and "0" for the personal
            // score.
            Intent walletIntent = new Intent(this, MyWalletActivity.class);
            walletIntent.putExtra("tabIndex", "" + 1);
            startActivity(walletIntent);

        } else if (id == R.id.ll_personal_score_container || id == R.id.rl_personal_score) {
            Intent walletIntent = new Intent(this, MyWalletActivity.class);
            walletIntent.putExtra("tabIndex", "" + 0);
            startActivity(walletIntent);

        } else if (id == R.id.ll_store) {
            openPointsMall();

        } else if (id == R.id.ll_miaosha) {
            startActivity(new Intent(this, MiaoShaActivity.class));

        } else if (id == R.id.ll_act_center) {
            openActCenter();

        } else if (id == R.id.ll_lottery) {
            startActivity(new Intent(this, LotteryListActivity.class));

        } else if (id == R.id.ll_qss) {
            startActivity(new Intent(this, QssListActivity.class));

        } else if (id == R.id.ll_cyberday) {
            getCyberDayUrlInvoke();

        } else if (id == R.id.iv_eworld) {
            openEworldPage();

        } else if (id == R.id.iv_itnews) {
            openItNewsPage();

        } else if (id == R.id.iv_pangshifu) {
            openDiyPage(null);

        } else if (id == R.id.activity_main_ll_main_page) {
            getUserInfoInvoke();
            viewBinding.activityMainDrawer.closeDrawer(Gravity.START);

        } else if (id == R.id.ll_my_store || id == R.id.activity_main_ll_my_shop) {
            // Actor "1" opens the store detail for a result, so a store change made there is
            // picked up in onActivityResult. Other roles get the store list passed in instead.
            if (AppContext.getInstance2().getUserLocal().getActor().equals("1")) {
                startActivityForResult(new Intent(this, StoreDetailActivity.class), REQUEST_CODE_STORE_DETAIL);
            } else {
                Intent intent_shop_info = new Intent(this, ShopDetailActivity.class);
                intent_shop_info.putExtra("shopList", (Serializable) stores);
                startActivity(intent_shop_info);
            }

        } else if (id == R.id.ll_act_upload) {
            startActivity(new Intent(this, ActUploadActivity.class));

        } else if (id == R.id.activity_main_ll_saler_list) {
            startActivity(new Intent(this, SalerListActivity.class));

        } else if (id == R.id.activity_main_ll_address_management) {
            startActivity(new Intent(this, AddressManagementActivity.class));

        } else if (id == R.id.activity_main_ll_setting) {
            startActivity(new Intent(this, SettingActivity.class));

        } else if (id == R.id.ll_assistant || id == R.id.activity_main_ll_customer_service) {
            // Both the assistant tile and the drawer's customer-service item open LotteryActivity
            // with the CustomerService flag set.
            Intent customerService_intent = new Intent(this, LotteryActivity.class);
            customerService_intent.putExtra("CustomerService", true);
            startActivity(customerService_intent);

        } else if (id == R.id.activity_main_iv_person_info) {
            startActivity(new Intent(this, PersonalInfoActivity.class));

        } else if (id == R.id.activity_main_iv_message) {
            // This icon starts the QR scanner, and the result comes back through onActivityResult.
            startScanner();

        } else if (id == R.id.ll_message) {
            startActivity(new Intent(this, MessageMainActivity.class));

        } else if (id == R.id.iv_qa) {
            // The QA page is the "qa/#/entry" path filled into the base URL, opened with a token.
            intent.putExtra("url", String.format(ApiClient.getBaseUrl(), "qa/#/entry"));
            intent.putExtra("needToken", true);
            startActivity(intent);

        } else if (id == R.id.iv_more_less) {
            // Expanding or collapsing redraws only the tab that is currently selected.
            limitActsExpanded = !limitActsExpanded;
            if (personalTabSelected) {
                showPersonalLimitActs();
            } else {
                showStoreLimitActs();
            }

        } else if (id == R.id.fl_tab_personal) {
            // Tab clicks redraw only when the tab actually changes, and the new tab always starts
            // collapsed.
            if (!personalTabSelected) {
                personalTabSelected = true;
                limitActsExpanded = false;
                showPersonalLimitActs();
            }

        } else if (id == R.id.fl_tab_store) {
            if (personalTabSelected) {
                personalTabSelected = false;
                limitActsExpanded = false;
                showStoreLimitActs();
            }

        } else if (id == R.id.activity_main_iv_shop_select) {
            showStorePicker();

        } else if (id == R.id.activity_main_tv_cancel) {
            hideStorePicker();

        } else if (id == R.id.activity_main_tv_confirm) {
            confirmStoreSelect();

        } else if (id == R.id.diy_xcx) {
            openExternalUrl("https://miniapp.example/jump-mp.html");

        } else if (id == R.id.ll_market) {
            startActivity(new Intent(this, MarketEntryActivity.class));

        } else if (id == R.id.ll_promote) {
            startActivity(new Intent(this, PromoteBossActivity.class));

        } else if (id == R.id.ll_express) {
            startActivity(new Intent(this, MyExpressActivity.class));
        }
    }

    /**
     * Starts three independent requests: static links, the activity-center URL and user info. The
     * rest of the home data follows from userInfoHandler, and onRestart calls this again, so
     * coming back to the screen refreshes everything.
     */
    @Override
    public void loadData() {
        doubleBackHelper = new BackPressExitHandler(this);
        getStaticBannerInfoInvoke();
        getActCenterUrlInvoke();
        getUserInfoInvoke();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the push SDK with the application context after the base setup has run.
        PushManager.getInstance().initialize(this.getApplicationContext());
    }


    /**
     * Back closes an open drawer instead of leaving the screen. In non-debug builds with the
     * double-click exit preference on, the exit helper decides; otherwise the default handling
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewBinding.activityMainDrawer.isDrawerOpen(Gravity.START)) {
                viewBinding.activityMainDrawer.closeDrawer(Gravity.START);
                return false;
            } else if (!AppConfig2.DEBUG && BaseApplication.getPrefBoolean("KEY_DOUBLE_CLICK_EXIT", true)) {
                return doubleBackHelper.handleBackKey(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On a finger-up outside the picker's hit rectangle, the picker and overlay are hidden. The
     * event is still passed on afterwards, so the tap also reaches the views beneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((ev.getAction() == MotionEvent.ACTION_UP) && (viewBinding.activityMainLlShopSelector.getVisibility() == View.VISIBLE)) {
            Rect rect_select = new Rect();
            viewBinding.activityMainLlShopSelector.getHitRect(rect_select);
            if (!rect_select.contains((int) ev.getX(), (int) ev.getY())) {
                viewBinding.activityMainLlShopSelector.setVisibility(View.GONE);
                viewBinding.activityMainOverlay.setVisibility(View.GONE);
                viewBinding.activityMainOverlay.setClickable(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onNetworkChanged(int status) {
        super.onNetworkChanged(status);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Reloads all home data each time the activity comes back from being stopped, before the base
     * class handles the restart.
     */
    @Override
    public void onRestart() {
        loadData();
        super.onRestart();
    }

    /**
     * Retries sending the push client id on every resume until the server has accepted it.
     */
    @Override
    public void onResume() {
        sendCIdToServerInvoke();
        super.onResume();
    }

    /**
     * Checks for an app update each time the screen becomes visible; onStop calls cancelUpdate.
     */
    @Override
    public void onStart() {
        super.onStart();
        UpgradeUtil.getInstance(MainActivity.this).checkVersion();
    }

    /**
     * Closes the drawer so the screen comes back with it shut, and calls cancelUpdate on
     * UpgradeUtil.
     */
    @Override
    public void onStop() {
        super.onStop();
        viewBinding.activityMainDrawer.closeDrawer(Gravity.START);
        UpgradeUtil.getInstance(MainActivity.this).cancelUpdate();
    }

    /**
     * Sends the push client id once it is known; a null id skips this attempt until a later
     * resume.
     */
    public void sendCIdToServerInvoke() {
        if (!cIdSent) {
            String clientId = AppContext.getInstance2().getClientId();
            if (clientId != null) {
                StoreApi.setCertificateCid(clientId, cIdHandler);
            }
        }
    }

    /**
     * Starts a QR-only scan with the beep off, using CustomScanActivity as the capture screen.
     */
    public void startScanner() {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setBeepEnabled(false)
                .setCaptureActivity(CustomScanActivity.class)
                .initiateScan();
    }

    public void getActCenterUrlInvoke() {
        StoreApi.getActCenterUrl(actCenterHandler);
    }

    public void getBannerInfoInvoke() {
        if (!StringUtils.isEmpty(storeId)) {
            StoreApi.getBannerList(storeId, bannerHandler);
        }
    }

    /**
     * Sends the store id and the personal score exactly as currently displayed in tvPersonalScore.
     */
    public void getCyberDayUrlInvoke() {
        StoreApi.getCyberdayActs(storeId, viewBinding.tvPersonalScore.getText().toString(), cyberDayHandler);
    }

    /**
     * Skipped once the popup has been shown, since popupAllowed stays false after that.
     */
    public void getPopupAdvInvoke() {
        if (popupAllowed) {
            StoreApi.getPopupInfo(storeId, popupAdvHandler);
        }
    }

    /**
     * Unlike the list and banner requests, this one is sent even when storeId is empty.
     */
    public void getShopSaleInfoInvoke() {
        StoreApi.getStorePerformance(storeId, shopSaleHandler);
    }

    public void getStaticBannerInfoInvoke() {
        StoreApi.getStaticLinks(staticBannerHandler);
    }

    public void getUnReadMessageNumInvoke() {
        StoreApi.getMessageTypeList(unReadMessageHandler);
    }

    /**
     * The loading dialog appears only before the first successful load; later refreshes run
     * without it.
     */
    public void getUserInfoInvoke() {
        if (!dataLoaded) {
            showLoadingDialog(getString(R.string.load));
        }
        StoreApi.getUserInfo(userInfoHandler);
    }

    /**
     * Claims the score for one activity. A status code other than 0 shows an error toast and
     * re-enables the button. Success marks the button claimed and reloads the activity list, which
     * rebuilds every row. A failed request restores the active claim look.
     */
    public void redeemLimitAct(LimitActivityInfo limitAct, TextView tvButton) {
        StoreApi.obtainActScore(limitAct.getId(), limitAct.getPhase(), limitAct.getType(), storeId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String string) {
                string = stripBom(string);
                try {
                    JSONObject parseObject = JSON.parseObject(string);
                    JSONArray parseArray = JSON.parseArray(parseObject.getString("status"));
                    if (parseArray.size() == 0) {
                        throw new Exception(getString(R.string.error_message_service_response_format));
                    }
                    JSONObject status = parseArray.getJSONObject(0);
                    Integer code = status.getInteger("code");
                    String msg = status.getString("msg");
                    // The button becomes tappable again, so the user can retry the claim.
                    if (code != 0) {
                        BaseApplication.showToastRes(R.string.limit_activity_get_score_error);
                        tvButton.setClickable(true);
                    } else {
                        // The claimed look is set at once, before getListInvoke rebuilds the rows
                        // from the server's data.
                        tvButton.setBackgroundResource(R.drawable.btn_receive_n);
                        tvButton.setText(getResources().getString(R.string.limit_activity_have_get_score));
                        tvButton.setClickable(false);
                        getListInvoke();
                    }
                } catch (Exception e) {
                    AppLogger.error("MainActivity:", e.toString());
                    BaseApplication.showToastText("0x058," + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
                // Restores the active background and text along with clickability, matching what
                // bindGetScoreButton set for a claimable entry.
                tvButton.setBackgroundResource(R.drawable.btn_receive_h);
                tvButton.setText(getResources().getString(R.string.limit_activity_get_score));
                tvButton.setClickable(true);
                ActivityErrorHandler.handleRequestFailure("MainActivity => getScore", statusCode, error);
            }
        });
    }

    /**
     * Extended profile parsed from the reply. The fields start as "", so keys missing from the
     * JSON leave empty strings rather than null when they are copied into UserLocal.
     */
    private static class ExtendUserInfo implements Serializable {
        private String headimg = "";
        private String gender = "";
        private String email = "";
        private String birthday = "";
        private String score = "";

        public ExtendUserInfo() {
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getScore() {
            return score;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * One banner entry parsed from the banner list. url is both the image and the key
     * bannerListener looks it up by, type picks the action, link and param feed that action, and
     * adId drives click counting.
     */
    private static class BannerInfo implements Serializable {

        private String link;
        private String adId;
        private String param;
        private String type;
        private String url;
        private String updatetime;

        public String getAdId() {
            return adId;
        }

        public String getLink() {
            return link;
        }

        public String getParam() {
            return param;
        }

        public String getType() {
            return type;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUrl() {
            return url;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
