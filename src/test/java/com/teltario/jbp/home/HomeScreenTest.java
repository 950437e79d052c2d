/*
 * Robolectric tests of the home screen MainActivity, each against a Backend started fresh. open
 * signs a user in by phone, gives AppContext the BI uploader, clears backend.log so later request
 * counts cover only this screen, builds the activity visible and waits for its dataLoaded flag.
 * Helpers read texts, find the next started intent, match its target and extras, and find the
 * pop-up dialog or an act's claim button; backend.log, Screen.requests and the backend's users and
 * seed let tests check the calls made and change the server's data. controller holds the current
 * screen, so tests drive its lifecycle and destroy it before opening another user's screen.
 */
package com.teltario.jbp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.*;
import com.teltario.jbp.bean.LocalShopEntity;
import com.teltario.jbp.bi.BiLogUploader;
import com.weigan.loopview.LoopView;
import com.youth.banner.Banner;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.StoreApi;
import stub.Backend;
import stub.ExitTrap;
import stub.Screen;
import stub.Session;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The boss's phone number; this user owns stores 101 and 102.
     */
    private static final String BOSS = "13800000001";
    private Backend backend;
    /**
     * Set by open and read by web, so expected URLs carry the token of the current sign-in.
     */
    private String token;
    /**
     * Replaced by every call to open, so tests that open several screens destroy the previous one
     * first.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs the user in, opens the home screen as the login screen does and waits for its data. */
    private MainActivity open(String phone) {
        // Signing in stores the session that MainActivity reads when it starts.
        token = Session.login(backend, phone);
        // AppStart hands the BI uploader to AppContext when the process starts.
        AppContext.getInstance2().setBiTracker(new BiLogUploader(AppContext.getInstance2()));
        // Cleared after login, so the login requests do not count in any test's Screen.requests
        // checks.
        backend.log.clear();
        // visible() attaches the window, which shown and isShown need to report anything but
        // false.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        // waitFor's result is asserted, so the test fails here if the screen never sets
        // dataLoaded.
        assertTrue(Screen.waitFor(() -> main.dataLoaded));
        // Requests that finish after dataLoaded, such as the pop-up and the act list, get time to
        // reach the views.
        Screen.settle(700);
        return main;
    }

    /** Whether a toast with the text was shown; the app's own toasts carry it in their view. */
    private static boolean toasted(String text) {
        // Plain toasts are found by ShadowToast. The app's own toasts carry their text in a
        // title_tv view, so every toast shown on the application is also searched for that view's
        // text.
        return ShadowToast.showedToast(text) || shadowOf(AppContext.getInstance2()).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && t.getView().findViewById(R.id.title_tv) != null && text.equals(((TextView) t.getView().findViewById(R.id.title_tv)).getText().toString()));
    }

    /** The boss claims a personal act's score from another device, through the app's own call. */
    private static void claimElsewhere(String actId) {
        // The score is claimed through the app's own API as act 1 or 4 of store 101. Both handlers
        // ignore the reply, so callers wait on the backend's stored score or request counts
        // instead.
        StoreApi.obtainActScore(actId, "1", "1", "101", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        // Null-safe, because some entries are absent from the layout altogether for some users, as
        // the assertNull checks show.
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /** The next screen the activity asked for, waiting for replies that start it. */
    private static Intent next(Activity a) {
        // Waits first, because some screens start only after a reply. getNextStartedActivity then
        // consumes the intent, so the next call sees only what is started later.
        Screen.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        // Fails with a message if the wait ended without any screen being started.
        assertNotNull("no screen started", i);
        return i;
    }

    /**
     * The extras come in name and value pairs, for example ("tabIndex", "1"). An extra that is
     * absent reads as null, so ("scanMode", null) passes when the intent has no scanMode, and an
     * intent with no extras at all passes only when every expected value is null.
     */
    private static void assertOpens(Intent i, Class<?> target, Object... extras) {
        assertEquals(target.getName(), i.getComponent().getClassName());
        for (int k = 0; k < extras.length; k += 2) {
            // The message names the target class and the key, so a failure shows which entry and
            // which extra differed.
            assertEquals(target.getSimpleName() + " " + extras[k], extras[k + 1], i.getExtras() == null ? null : i.getExtras().get((String) extras[k]));
        }
    }

    /** A browser on the device: an app that views https links. */
    private static void installBrowser() throws Exception {
        // Registers one activity with a VIEW filter for https in the default category, so that an
        // https VIEW intent resolves to an app from here on.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    private static Intent tap(Activity a, int id) {
        Screen.click(a, id);
        return next(a);
    }

    private Dialog popup() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The pop-up is recognised by its tv_go_detail button; a dismissed dialog is skipped.
            // Returns null when none is showing.
            if (d.isShowing() && d.findViewById(R.id.tv_go_detail) != null) {
                return d;
            }
        }
        return null;
    }

    private String web(String path) {
        // For example web("web/news") gives baseUrl plus web/news?accesstoken= and the token.
        // Callers that expect further parameters append them or rewrite the ? themselves.
        return backend.baseUrl() + path + "?accesstoken=" + token;
    }

    /** The claim button of the limit act row showing the given name. */
    private static TextView actButton(MainActivity main, String name) {
        // Finds the view showing the act's name, then walks up its ancestors; the first one that
        // contains a tv_get view is treated as the act's row.
        View row = Screen.find(main.findViewById(R.id.ll_limit_act_container), name);
        assertNotNull(name + " not shown", row);
        while (row.findViewById(R.id.tv_get) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_get);
    }

    @Test
    public void bossHomeShowsStoreScoresActsBadgeAndPopup() {
        MainActivity main = open(BOSS);
        assertEquals("中关村旗舰店", text(main, R.id.activity_main_tv_shop_name));
        assertEquals("800", text(main, R.id.astv_store_score));
        assertEquals("1200", text(main, R.id.astv_personal_score));
        assertEquals(BOSS, text(main, R.id.activity_main_tv_personal_phone));
        assertTrue(shown(main, R.id.activity_main_iv_shop_select));
        assertTrue(shown(main, R.id.iv_new_shop));
        assertTrue(shown(main, R.id.ll_batch_scan));
        assertTrue(shown(main, R.id.ll_my_store));
        // The promote entry is absent from the boss's layout, not just hidden.
        assertNull(main.findViewById(R.id.ll_promote));
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_ll_saler_list).getVisibility());
        assertNotNull(Screen.find(main.findViewById(R.id.ll_limit_act_container), "扫码达人"));
        assertNotNull(popup());
    }

    @Test
    public void layoutFollowsTheActor() {
        MainActivity saler = open("13800000002");
        assertEquals("中关村旗舰店", text(saler, R.id.activity_main_tv_shop_name));
        assertFalse(shown(saler, R.id.activity_main_rl_shop_score));
        assertFalse("a saler has no store picker", shown(saler, R.id.activity_main_iv_shop_select));
        assertNull(saler.findViewById(R.id.ll_my_store));
        assertNull(saler.findViewById(R.id.ll_promote));
        assertEquals(View.GONE, saler.findViewById(R.id.activity_main_ll_saler_list).getVisibility());
        // Tapping the shop name does nothing for a salesperson, so the selector stays hidden.
        Screen.click(saler, R.id.activity_main_tv_shop_name);
        assertFalse(shown(saler, R.id.activity_main_ll_shop_selector));
        Screen.openDrawer(saler);
        // A salesperson's my-shop row opens ShopDetailActivity with the store list, whereas the
        // boss's row opens StoreDetailActivity.
        Intent shop = tap(saler, R.id.activity_main_ll_my_shop);
        assertOpens(shop, ShopDetailActivity.class);
        @SuppressWarnings("unchecked")
        List<LocalShopEntity> shops = (List<LocalShopEntity>) shop.getSerializableExtra("shopList");
        assertEquals("101", shops.get(0).getId());
        // Destroyed before the next open reassigns controller, so only one home screen is running.
        controller.destroy();

        MainActivity personal = open("13800000003");
        assertEquals("Personal", text(personal, R.id.activity_main_tv_shop_name));
        assertEquals(View.GONE, personal.findViewById(R.id.activity_main_ll_my_shop).getVisibility());
        assertNull(personal.findViewById(R.id.ll_batch_scan));
        assertFalse(shown(personal, R.id.ll_tab));
        controller.destroy();

        MainActivity guest = open("13800000004");
        // A guest has no store, so the title shows the guest's phone number.
        assertEquals("13800000004", text(guest, R.id.activity_main_tv_shop_name));
        assertEquals("0", text(guest, R.id.tv_personal_score));
        assertFalse("a guest has no new-store entry", shown(guest, R.id.iv_new_shop));
        for (int id : new int[] {R.id.ll_sale_scan, R.id.ll_my_scan, R.id.ll_act_center, R.id.ll_store, R.id.ll_lottery, R.id.ll_miaosha, R.id.ll_cyberday}) {
            assertNull(guest.findViewById(id));
        }
        assertTrue(shown(guest, R.id.ll_promote));
        assertFalse(guest.findViewById(R.id.ll_personal_score_container).isClickable());
        // The guest's screen made none of the pop-up, banner or act list requests, counted from
        // the log that open cleared.
        assertEquals(0, Screen.requests(backend, "api/popup/getinfo") + Screen.requests(backend, "banner/getlist")
                + Screen.requests(backend, "api/act/getlist"));
        assertOpens(tap(guest, R.id.ll_promote), PromoteBossActivity.class);
        controller.destroy();

        // A salesperson who has lost every store is told so.
        backend.users.get("13800000002").getJSONArray("stores").clear();
        open("13800000002");
        assertTrue(toasted("The current store is invalid"));
    }

    @Test
    public void storeSwitchPersistsAndReloadsStoreData() {
        MainActivity main = open(BOSS);
        backend.log.clear();
        Screen.click(main, R.id.activity_main_tv_shop_name);
        assertTrue(shown(main, R.id.activity_main_ll_shop_selector));
        ((LoopView) main.findViewById(R.id.activity_main_loopView)).setCurrentPosition(1);
        Screen.click(main, R.id.activity_main_tv_confirm);
        assertFalse(shown(main, R.id.activity_main_ll_shop_selector));
        // The banner request is part of the reload, so its arrival marks that the store switch has
        // been sent.
        Screen.waitFor(() -> Screen.requests(backend, "banner/getlist") > 0);
        Screen.settle(500);
        assertEquals("徐家汇体验店", text(main, R.id.activity_main_tv_shop_name));
        assertEquals("450", text(main, R.id.astv_store_score));
        // Both the index and the id of the chosen store are kept in AppContext.
        assertEquals(1, AppContext.getInstance2().getCurrentStoreIndex());
        assertEquals("102", AppContext.getInstance2().getCurrentStoreId());
        // Each log line holds the method, the path and the JSON body, so this checks that the
        // reload carried store 102.
        assertTrue(backend.log.contains("POST api/act/getlist {\"storeid\":\"102\"}"));
        assertTrue(backend.log.contains("POST banner/getlist {\"storeid\":\"102\"}"));
        assertEquals(0, Screen.requests(backend, "api/popup/getinfo")); // the pop-up comes once per screen
        // Store 102 has no rookie badge and no batch scan entry, even for the boss.
        assertFalse(shown(main, R.id.iv_new_shop));
        assertNull(main.findViewById(R.id.ll_batch_scan));
        assertNotNull(Screen.find(main.findViewById(R.id.ll_limit_act_container), "扫码达人"));

        // Cancel keeps the store; the same store again reloads nothing.
        backend.log.clear();
        Screen.click(main, R.id.activity_main_iv_shop_select);
        ((LoopView) main.findViewById(R.id.activity_main_loopView)).setCurrentPosition(0);
        Screen.click(main, R.id.activity_main_tv_cancel);
        Screen.click(main, R.id.activity_main_tv_shop_name);
        Screen.click(main, R.id.activity_main_tv_confirm);
        Screen.settle(300);
        assertEquals("徐家汇体验店", text(main, R.id.activity_main_tv_shop_name));
        // No act request after cancelling and confirming again shows that the store did not
        // change.
        assertEquals(0, Screen.requests(backend, "api/act/getlist"));

        // The store detail screen (1001) chose another store: the home screen follows it.
        Screen.click(main, R.id.ll_my_store);
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(StoreDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The store detail screen is started for a result with request code 1001.
        assertEquals(1001, detail.requestCode);
        // The detail screen switches stores through AppContext, so the id is set there before its
        // result is delivered.
        AppContext.getInstance2().setCurrentStoreId("101");
        shadowOf(main).receiveResult(detail.intent, Activity.RESULT_OK, null);
        assertEquals("中关村旗舰店", text(main, R.id.activity_main_tv_shop_name));
    }

    @Test
    public void entriesOpenTheirScreensWithTheExtrasTheyRead() throws Exception {
        MainActivity main = open(BOSS);
        assertOpens(tap(main, R.id.iv_new_shop), RookieTaskListActivity.class, "storeId", "101");
        // Single scan sends no scanMode at all, while multi scan sends false.
        assertOpens(tap(main, R.id.ll_sale_scan), RetailAndScanActivity.class, "scanMode", null);
        assertOpens(tap(main, R.id.ll_multi_scan), RetailAndScanActivity.class, "scanMode", false);
        assertOpens(tap(main, R.id.ll_batch_scan), BatchScanActivity.class);
        assertOpens(tap(main, R.id.ll_my_scan), PersonalScanActivity.class);
        assertOpens(tap(main, R.id.activity_main_rl_shop_score), MyWalletActivity.class, "tabIndex", "1");
        assertOpens(tap(main, R.id.rl_personal_score), MyWalletActivity.class, "tabIndex", "0");
        // The points mall URL carries the token and the device id from AppContext.
        assertOpens(tap(main, R.id.ll_store), WebActivity.class, "name", "积分商城", "url", backend.baseUrl()
                + "api/certificate/xgbredirect?accesstoken=" + token + "&devid=" + AppContext.getDeviceId_2());
        assertOpens(tap(main, R.id.ll_miaosha), MiaoShaActivity.class);
        assertOpens(tap(main, R.id.ll_act_center), WebActivity.class, "url", web("web/actcenter"), "reloadPage", false);
        assertOpens(tap(main, R.id.ll_lottery), LotteryListActivity.class);
        assertOpens(tap(main, R.id.ll_qss), QssListActivity.class);
        // The cyberday URL carries the boss's personal score, 1200, and the current store, 101.
        assertOpens(tap(main, R.id.ll_cyberday), WebActivity.class, "needToken", true,
                "url", backend.baseUrl() + "web/cyberday?score=1200&accesstoken=" + token + "&storeid=101");
        assertOpens(tap(main, R.id.iv_eworld), WebActivity.class, "url", web("web/eworld"), "needToken", true,
                "color", main.getColor(R.color.black), "edgeToEdge", true);
        assertOpens(tap(main, R.id.iv_itnews), WebActivity.class, "url", web("web/news"), "needToken", true,
                "title", main.getString(R.string.activity_it_news), "bgDrawable", R.drawable.img_nav_it,
                "titleColor", main.getColor(R.color.black), "imgId", R.drawable.btn_back_black);
        assertOpens(tap(main, R.id.iv_pangshifu), WebActivity.class, "url", web("web/diy"), "needToken", true,
                "title", main.getString(R.string.activity_live_show_list_title), "color", main.getColor(R.color.title_blue), "edgeToEdge", true);
        assertOpens(tap(main, R.id.ll_act_upload), ActUploadActivity.class);
        assertOpens(tap(main, R.id.ll_assistant), LotteryActivity.class, "CustomerService", true);
        assertOpens(tap(main, R.id.ll_message), MessageMainActivity.class);
        assertOpens(tap(main, R.id.ll_market), MarketEntryActivity.class);
        assertOpens(tap(main, R.id.ll_express), MyExpressActivity.class);
        assertOpens(tap(main, R.id.iv_qa), WebActivity.class, "url", backend.baseUrl() + "qa/#/entry", "needToken", true);
        // With no app for its link, the mini program entry says so and opens nothing.
        Screen.click(main, R.id.diy_xcx);
        assertEquals(main.getString(R.string.no_browser_found), Screen.toast());
        // Without a browser the entry shows the no-browser toast and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        installBrowser();
        Intent mini = tap(main, R.id.diy_xcx);
        assertEquals(Intent.ACTION_VIEW, mini.getAction());
        // With a browser installed the entry sends a VIEW intent for the mini program's https
        // link.
        assertEquals("https://miniapp.example/jump-mp.html", mini.getDataString());
        // The drawer: the menu icon opens it, its rows open their screens.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup toolbar = main.findViewById(R.id.activity_main_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                Screen.tap(toolbar.getChildAt(i));
            }
        }
        // The drawer only counts as open once its slide has run, so the frames are driven here.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertOpens(tap(main, R.id.activity_main_iv_person_info), PersonalInfoActivity.class);
        assertOpens(tap(main, R.id.activity_main_ll_my_shop), StoreDetailActivity.class);
        assertOpens(tap(main, R.id.activity_main_ll_saler_list), SalerListActivity.class);
        assertOpens(tap(main, R.id.activity_main_ll_address_management), AddressManagementActivity.class);
        assertOpens(tap(main, R.id.activity_main_ll_setting), SettingActivity.class);
        assertOpens(tap(main, R.id.activity_main_ll_customer_service), LotteryActivity.class, "CustomerService", true);
        // The main page row closes the drawer.
        Screen.click(main, R.id.activity_main_ll_main_page);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    /** Runs the drawer's slide, which moves on as frames are drawn. */
    private static void slide(DrawerLayout drawer) {
        // Twenty frames with 20 ms settles between them give 400 ms of slide.
        for (int f = 0; f < 20; f++) {
            drawer.computeScroll();
            Screen.settle(20);
        }
    }

    @Test
    public void bannersAndPopupActByTheirType() throws Exception {
        // Installed before open, so the banner whose link needs a browser can resolve.
        installBrowser();
        MainActivity main = open(BOSS);
        Dialog popup = popup();
        assertEquals("去看看", ((TextView) popup.findViewById(R.id.tv_go_detail)).getText().toString());
        Screen.tap(popup.findViewById(R.id.tv_go_detail));
        // Tapping the pop-up's button closes it before its screen opens.
        assertFalse(popup.isShowing());
        assertOpens(next(main), WebActivity.class, "url", web("web/actcenter"), "reloadPage", false);

        // Store 102 carries a banner for each action keyword, and one whose image is missing (left out).
        com.alibaba.fastjson.JSONObject broken = new com.alibaba.fastjson.JSONObject();
        // A copy of the fourth banner with a new adId, 99. The comment above says it is left out,
        // and the count of 9 below depends on that.
        broken.putAll(backend.seed.getJSONArray("banners").getJSONObject(3));
        broken.put("adId", "99");
        backend.seed.getJSONArray("banners").add(broken);
        Screen.click(main, R.id.activity_main_tv_shop_name);
        ((LoopView) main.findViewById(R.id.activity_main_loopView)).setCurrentPosition(1);
        Screen.click(main, R.id.activity_main_tv_confirm);
        Banner banner = main.findViewById(R.id.activity_main_banner);
        // The banner must end up with nine real pages once store 102's banners load.
        assertTrue(Screen.waitFor(() -> banner.getAdapter().getRealCount() == 9));
        // The pages are the first child of the banner's ViewPager2, a RecyclerView, so each page's
        // view can be tapped.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Map<String, Intent> opened = new HashMap<>();
        // Adapter positions 1 to 9 are the ones used for the nine real pages.
        for (int p = 1; p <= 9; p++) {
            backend.log.clear();
            banner.setCurrentItem(p, false);
            Screen.settle(50);
            Screen.tap(pages.findViewHolderForAdapterPosition(p).itemView);
            // Each tap first reports the click for its banner, and that request names the banner.
            Screen.waitFor(() -> Screen.requests(backend, "api/advert/updateclickcountbyadid") > 0);
            // Every non-digit is stripped from the log line; a line whose only digits are the ad
            // id 11 gives "11".
            String adId = backend.log.stream().filter(l -> l.contains("updateclickcountbyadid")).findFirst().get().replaceAll("\\D", "");
            opened.put(adId, next(main));
        }
        // A web link on the app's own host opens inside the app.
        assertOpens(opened.get("11"), WebActivity.class, "url", web("web/news"));
        assertOpens(opened.get("12"), AuthorizationMainActivity.class);
        assertOpens(opened.get("14"), WebActivity.class, "url", backend.baseUrl() + "web/cyberday?score=1200&accesstoken=" + token + "&storeid=102");
        assertOpens(opened.get("15"), WebActivity.class, "name", "积分商城");
        assertOpens(opened.get("16"), WebActivity.class, "showId", "3011");
        // A link that has its own parameter gets it appended after the token:
        // web/diy?accesstoken=…?param=rtx.
        assertOpens(opened.get("17"), WebActivity.class, "url", web("web/diy") + "?param=rtx", "needToken", true);
        assertOpens(opened.get("18"), QssPaperActivity.class);
        // Only the start of the URL is fixed, as more parameters follow the id.
        assertTrue(opened.get("18").getStringExtra("url").startsWith(backend.baseUrl() + "h5/qss?id=1"));
        assertOpens(opened.get("19"), WebActivity.class, "reloadPage", false);
        assertTrue(opened.get("19").getStringExtra("url").startsWith(backend.baseUrl() + "web/taskcenter?actid=5"));
        // This banner opens the mini program link through the browser with its page parameter.
        assertEquals("https://miniapp.example/jump-mp.html?page=act", opened.get("20").getDataString());
        controller.destroy();

        // A pop-up without a type only closes.
        backend.seed.getJSONArray("popups").getJSONObject(0).remove("type");
        // Clears the dialogs kept from earlier screens, so popup() sees only the new screen's
        // dialogs.
        ShadowDialog.reset();
        MainActivity untyped = open(BOSS);
        Screen.tap(popup().findViewById(R.id.tv_go_detail));
        Screen.settle(100);
        // Without a type, the tap closes the pop-up and starts nothing.
        assertNull(shadowOf(untyped).getNextStartedActivity());
        controller.destroy();

        // A pop-up with an image but no button text is reported, not shown.
        backend.seed.getJSONArray("popups").getJSONObject(0).put("text", "");
        ShadowDialog.reset();
        open(BOSS);
        assertNull(popup());
        // The incomplete pop-up is reported with a single error report request.
        assertEquals(1, Screen.requests(backend, "api/errorreport/add"));
    }

    @Test
    public void limitActsExpandSwitchTabsAndClaimThenReload() {
        MainActivity main = open(BOSS);
        View container = main.findViewById(R.id.ll_limit_act_container);
        assertNull(Screen.find(container, "新人首扫"));
        Screen.click(main, R.id.iv_more_less);
        assertNotNull(Screen.find(container, "新人首扫"));
        assertEquals("Get score", actButton(main, "新品推广").getText().toString()); // over: no claim
        // A finished act's button keeps its label but has no click listener.
        assertFalse(actButton(main, "新品推广").hasOnClickListeners());

        TextView claim = actButton(main, "扫码达人");
        Screen.tap(claim);
        // The button is disabled at once, before the reply, so a second tap cannot send the claim
        // twice.
        assertFalse(claim.isClickable());
        // A second act list request, after the one made at load, marks the reload that follows the
        // claim.
        Screen.waitFor(() -> Screen.requests(backend, "api/act/getlist") == 2);
        Screen.settle(300);
        assertEquals("Claimed", actButton(main, "扫码达人").getText().toString());
        // The claim raised the boss's score on the server from 1200 to 1250.
        assertEquals("1250", backend.users.get(BOSS).getString("score"));

        // Claimed meanwhile elsewhere: the server refuses and the button can be tapped again.
        TextView stale = actButton(main, "新人首扫");
        claimElsewhere("4");
        // Claiming act 4 on the server raises the score from 1250 to 1260 before the screen's
        // stale button is tapped.
        Screen.waitFor(() -> "1260".equals(backend.users.get(BOSS).getString("score")));
        Screen.tap(stale);
        // The button is enabled again once the refusal arrives.
        Screen.waitFor(() -> stale.isClickable());
        assertTrue(toasted("Could not claim the score"));
        // The refused claim left the score at 1260.
        assertEquals("1260", backend.users.get(BOSS).getString("score"));

        Screen.click(main, R.id.fl_tab_store);
        assertNotNull(Screen.find(container, "门店冲量"));
        assertNull(Screen.find(container, "扫码达人"));
        // The store act's row shows its progress, 12 of 30, in the step text.
        assertEquals("12/30", ((TextView) ((View) Screen.find(container, "门店冲量").getParent()).findViewById(R.id.tv_act_step)).getText().toString());
        Screen.click(main, R.id.fl_tab_personal);
        assertNotNull(Screen.find(container, "扫码达人"));
    }

    @Test
    public void messageBadgeCountsUnreadMessages() {
        MainActivity main = open(BOSS);
        ViewGroup icon = (ViewGroup) main.findViewById(R.id.iv_icon_message).getParent();
        // The badge is the second child of the icon's parent.
        TextView badge = (TextView) icon.getChildAt(1);
        assertEquals("2", badge.getText().toString());
        assertTrue(badge.isShown());
        // A claimed reward brings a message; the screen counts it when it comes back.
        claimElsewhere("1");
        Screen.waitFor(() -> Screen.requests(backend, "api/act/obtainscore") == 1);
        // Restarting and resuming the screen makes it fetch the count and the score again.
        controller.pause().stop().restart().resume();
        Screen.waitFor(() -> "3".equals(badge.getText().toString()) && "1250".equals(text(main, R.id.astv_personal_score)));
        assertEquals("3", badge.getText().toString());
        assertEquals("1250", text(main, R.id.astv_personal_score));
    }

    @Test
    public void flashSalePageShowsTheStoresActsHelpAndRecords() {
        MainActivity main = open(BOSS);
        Intent intent = tap(main, R.id.ll_miaosha);
        ActivityController<MiaoShaActivity> sale = Robolectric.buildActivity(MiaoShaActivity.class, intent).setup();
        android.webkit.WebView page = sale.get().findViewById(R.id.activity_miaosha_view);
        Screen.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The store id comes first in the query: onsale?storeid=101&accesstoken=… .
        assertEquals(web("web/onsale").replace("?", "?storeid=101&"), shadowOf(page).getLastLoadedUrl());
        Screen.click(sale.get(), R.id.activity_miaosha_help);
        Screen.waitFor(() -> shadowOf(page).getLastLoadedUrl().contains("help"));
        assertEquals(web("web/onsale/help"), shadowOf(page).getLastLoadedUrl());
        assertEquals(sale.get().getString(R.string.activity_miaosha_help_title), text(sale.get(), R.id.activity_miaosha_title));
        Screen.click(sale.get(), R.id.iv_back); // back from help shows the acts again
        // From help, back reloads the acts page and leaves the activity open.
        assertEquals(web("web/onsale").replace("?", "?storeid=101&"), shadowOf(page).getLastLoadedUrl());
        assertFalse(sale.get().isFinishing());
        Screen.click(sale.get(), R.id.activity_miaosha_list);
        Screen.waitFor(() -> shadowOf(page).getLastLoadedUrl().contains("records"));
        assertEquals(web("web/onsale/records"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void expiredTokenIsRenewedAndTheHomeScreenLoads() {
        Session.login(backend, BOSS);
        // Clearing the server's tokens makes the saved token unknown to it.
        backend.tokens.clear(); // the saved token has expired
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        assertTrue(Screen.waitFor(() -> main.dataLoaded));
        Screen.settle(700);
        // At least one renewal request was made; the exact count is not fixed.
        assertTrue(Screen.requests(backend, "api/certificate/createtoken/signature") >= 1);
        assertEquals("中关村旗舰店", text(main, R.id.activity_main_tv_shop_name));
        View icon = main.findViewById(R.id.iv_icon_message); // the badge wraps the icon once the unread count arrives
        assertTrue(Screen.waitFor(() -> icon.getParent() instanceof android.widget.FrameLayout));
        // After the renewal the badge shows the same unread count, 2, as on a normal start.
        assertEquals("2", ((TextView) ((ViewGroup) icon.getParent()).getChildAt(1)).getText().toString());
    }

    @Test
    public void scannerRoutesLoginCodesAndOtherContent() {
        MainActivity main = open(BOSS);
        Intent scan = tap(main, R.id.activity_main_iv_message);
        assertOpens(scan, CustomScanActivity.class, "SCAN_FORMATS", "QR_CODE", "BEEP_ENABLED", false);
        // The intent uses the zxing SCAN action, which is the one the scanner screen is started
        // with.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        Intent result = new Intent().putExtra("SCAN_RESULT", "xgbq7k2m9").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        // This result is routed to the scan login screen with the scanned text as its code.
        assertOpens(next(main), ScanLoginActivity.class, "code", "xgbq7k2m9");

        scan = tap(main, R.id.activity_main_iv_message);
        result = new Intent().putExtra("SCAN_RESULT", "https://shop.example/p/1").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        // Content that is not a login code goes to the web screen along with its format.
        assertOpens(next(main), WebActivity.class, "content", "https://shop.example/p/1", "format", "QR_CODE");

        scan = tap(main, R.id.activity_main_iv_message);
        shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
        // A cancelled scan starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pushIdUpdateAndDoubleBackExit() {
        MainActivity main = open(BOSS);
        // The push id may arrive after the first resume; a later resume sends it, and only once.
        controller.pause().resume();
        Screen.waitFor(() -> Screen.requests(backend, "certificate/setcid") == 1);
        Screen.settle(500);
        // The server stores the same client id that AppContext holds.
        assertEquals(AppContext.getInstance2().getClientId(), backend.users.get(BOSS).getString("cid"));
        controller.pause().resume();
        Screen.settle(300);
        // A further resume sends nothing more, because the id was already sent.
        assertEquals(1, Screen.requests(backend, "certificate/setcid"));

        // The version check runs once for the screen, and its reply leads to the update dialog.
        assertEquals(1, Screen.requests(backend, "api/androidupdate/getversion"));
        boolean offered = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            offered |= d.isShowing() && Screen.texts(d.getWindow().getDecorView()).contains("A new version is available. Update now?");
        }
        assertTrue(offered);

        // Back from the "install unknown apps" page (2001): the update downloads and the installer opens.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // With installs allowed, the result for request 2001 starts the download and then the
        // installer.
        shadowOf(main).callOnActivityResult(2001, Activity.RESULT_OK, null);
        Intent install = next(main);
        assertTrue(backend.log.contains("GET download/jbp-2.27.2.apk {}"));
        // The installer intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows a toast; the screen stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second back press finishes the screen and exits; ExitTrap.current.status records the
        // exit status, 0.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(Integer.valueOf(0), ExitTrap.current.status);
        assertTrue(main.isFinishing());
    }
}
