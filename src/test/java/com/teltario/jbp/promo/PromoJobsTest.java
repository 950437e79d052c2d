/*
 * Exercises the promotion and reward screens under Robolectric. Each test starts its activity
 * through start, or from the intent its caller produced, then drives it with Screen taps and reads
 * the results from toasts, on-screen text, the Backend's request log and its store data. Before
 * each test, signIn starts the Backend, signs the boss in and keeps the token, makes store 101
 * current, installs a BiLogUploader tracker and grants camera and storage. The stop method shuts
 * the Backend down afterwards. Photo flows go through takePhoto, which answers each picker or crop
 * request with a JPEG from jpeg.
 */
package com.teltario.jbp.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Screen.toast;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.TextHttpResponseHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.ActCenterActivity;
import com.teltario.jbp.activity.AddressManagementActivity;
import com.teltario.jbp.activity.ActUploadActivity;
import com.teltario.jbp.activity.DemoUploadActivity;
import com.teltario.jbp.activity.LiveShowListActivity;
import com.teltario.jbp.activity.LotteryActivity;
import com.teltario.jbp.activity.LotteryListActivity;
import com.teltario.jbp.activity.LuckyCardActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.MyWalletActivity;
import com.teltario.jbp.activity.QssListActivity;
import com.teltario.jbp.activity.QssPaperActivity;
import com.teltario.jbp.activity.RookieTaskListActivity;
import com.teltario.jbp.activity.WebActivity;
import com.teltario.jbp.bi.BiLogUploader;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import api.StoreApi;
import stub.Backend;
import stub.MoreRoutes;
import stub.Screen;
import stub.Session;

/** The promotion and reward screens, each started as its caller starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromoJobsTest {
    /**
     * Phone number signed in before every test.
     */
    private static final String BOSS = "13800000001";
    private Backend backend;
    /**
     * Access token from Session.login. The post method appends it as the accesstoken query
     * parameter.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        backend = new Backend().start();
        token = Session.login(backend, BOSS);
        // Store 101 is the current store for every screen. sellTwoPrimeBoards, the
        // customer-service URL and the reward check all use the same id.
        AppContext.getInstance2().setCurrentStoreId("101");
        AppContext.getInstance2().setBiTracker(new BiLogUploader(RuntimeEnvironment.getApplication())); // as AppStart leaves it
        // Camera and storage are granted up front so the photo screens pass their permission
        // checks and go on to start their pickers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Builds an intent for c with extras given as name, value pairs; start(X, "a", "1") puts extra
     * a = "1", so extras must come in pairs. The activity goes through setup (create, start,
     * resume), and then 600 ms are settled so its first loads can land.
     */
    private <T extends Activity> T start(Class<T> c, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T a = Robolectric.buildActivity(c, intent).setup().get();
        Screen.settle(600);
        return a;
    }

    private static boolean shows(Activity a, String text) {
        // Reports whether, within Screen.waitFor's polling, the screen text that Screen.show gives
        // for a comes to contain text.
        return Screen.waitFor(() -> Screen.show(a).contains(text));
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Takes the next activity that a started and checks its class. Each call consumes one
        // entry, so two calls read two starts in order.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A server call as a web page (not the app) makes it: the DIY class page, the message center. */
    private JSONObject post(String path, String json) throws IOException {
        // The token travels as a query parameter, not a header, and the body is sent as JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path + "?accesstoken=" + token).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a refused call fails the
        // test. The reply body is parsed with fastjson.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Store 101 sells two PRIME boards: the sale scan as the scan screen sends it. */
    private void sellTwoPrimeBoards() {
        List<String> sns = Arrays.asList("N1AB00000091", "N1AB00000092");
        // Each serial number goes with the check code MoreRoutes.checkCode computes for it, so the
        // sale is accepted.
        List<String> checks = Arrays.asList(MoreRoutes.checkCode(sns.get(0)), MoreRoutes.checkCode(sns.get(1)));
        int before = MoreRoutes.st(backend).records.size();
        // The list of two lists pairs the serial numbers with their check codes. Both handler
        // outcomes are ignored because success is judged only by the record count growing.
        StoreApi.addFRecord("ASUS", "101", "1", null, true, Arrays.asList(sns, checks), null, null,
                39.98, 116.31, "北京市", "北京市", "海淀区", "中关村大街1号", new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    }
                });
        assertTrue(Screen.waitFor(() -> MoreRoutes.st(backend).records.size() > before));
    }

    private static void jpeg(File f) throws IOException {
        f.getParentFile().mkdirs();
        // A blank 900 by 700 RGB JPEG. Only a decodable image at the path is needed, not its
        // content.
        ImageIO.write(new BufferedImage(900, 700, BufferedImage.TYPE_INT_RGB), "jpg", f);
    }

    /** Plays the camera or gallery and then the crop app for the picture the screen asked for. */
    private static void takePhoto(Activity a) throws IOException {
        ShadowActivity sa = shadowOf(a);
        // Answers up to three requests in turn. A chooser gets a fresh file returned as the result
        // data. A camera or crop request gets its picture written to the EXTRA_OUTPUT file and no
        // data. The method returns once a crop request is answered, so a flow that stops before a
        // crop fails the not-null assertion.
        for (int step = 0; step < 3; step++) {
            ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
            assertNotNull("no picker started", req);
            Intent result = null;
            // Read before the branch. It is unused for a chooser. For a camera or crop request, a
            // missing EXTRA_OUTPUT would throw a NullPointerException at out.getPath.
            Uri out = req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (Intent.ACTION_CHOOSER.equals(req.intent.getAction())) {
                File picked = new File(a.getCacheDir(), "picked" + step + ".jpg");
                jpeg(picked);
                result = new Intent().setData(Uri.fromFile(picked));
            } else {
                jpeg(new File(out.getPath()));
            }
            // Delivers RESULT_OK to the activity's onActivityResult for this request, as if the
            // picker had returned.
            sa.receiveResult(req.intent, Activity.RESULT_OK, result);
            // Lets the screen act on the result, which may start the next request, before the loop
            // asks for it.
            Screen.settle(100);
            if ("com.android.camera.action.CROP".equals(req.intent.getAction())) {
                return;
            }
        }
    }

    @Test
    public void actUploadSubmitsRemarkAndPhotos() throws Exception {
        ActUploadActivity a = start(ActUploadActivity.class);
        assertTrue(shows(a, "门头形象照"));
        // Submitting with no image is refused with a toast before anything is sent.
        Screen.click(a, R.id.tv_submit);
        assertEquals(a.getString(R.string.store_act_upload_no_image), toast());
        // Each slot opens a popup. The first slot is answered through row tr_first and the second
        // through tr_second, so both popup choices are exercised.
        for (int slot : new int[] {R.id.sdv_detail_photo1, R.id.sdv_detail_photo2}) {
            Screen.click(a, slot);
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Screen.tap(popup.findViewById(slot == R.id.sdv_detail_photo1 ? R.id.tr_first : R.id.tr_second));
            takePhoto(a);
        }
        Screen.type(a, R.id.et_remark, "周末门头");
        Screen.click(a, R.id.tv_submit);
        // Success shows as the screen finishing, the remark appearing in the
        // submitnewstoremanagementact request, and the success toast.
        assertTrue(Screen.waitFor(a::isFinishing));
        assertTrue(backend.log.stream().anyMatch(l -> l.contains("submitnewstoremanagementact") && l.contains("周末门头")));
        assertEquals(a.getString(R.string.store_act_upload_submit_success), toast());
    }

    @Test
    public void demoUploadCreatesThenEditsAfterConfirm() throws Exception {
        // the activity page asks for the demo photos through its bridge
        WebActivity web = start(WebActivity.class, "url", backend.baseUrl() + "web/actcenter");
        // The page's bridge is registered as "android". Calling communicate by reflection with a
        // navToDemoUpload message does what page script does, and WebActivity answers by starting
        // an activity for result with request code 7001.
        WebView view = web.findViewById(R.id.activity_web_view);
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        bridge.getClass().getMethod("communicate", String.class).invoke(bridge, "{\"message\":\"navToDemoUpload\",\"actId\":\"3\",\"actCode\":\"A1\"}");
        Screen.settle(100);
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(7001, asked.requestCode);
        // The upload screen is built from the exact intent WebActivity asked with, so the actId 3
        // extra it carries is the one the title shows.
        DemoUploadActivity a = Robolectric.buildActivity(DemoUploadActivity.class, asked.intent).setup().get();
        assertTrue(shows(a, "样机陈列上传 3"));
        Screen.click(a, R.id.tv_submit);
        assertEquals(a.getString(R.string.activity_demo_upload_input_error), toast());
        // All three photo slots must be filled. With none filled, submit shows the input error
        // toast.
        for (int id : new int[] {R.id.sdv_store_photo, R.id.sdv_display_photo, R.id.sdv_demo_photo}) {
            Screen.click(a, id);
            takePhoto(a);
        }
        Screen.click(a, R.id.tv_submit);
        assertTrue(Screen.waitFor(a::isFinishing));
        assertTrue(backend.log.stream().anyMatch(l -> l.contains("api/sampleimage3/add")));
        // The result comes back as RESULT_CANCELED, yet the page is still told through
        // onSampleImageUploaded.
        shadowOf(web).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        Screen.settle(100);
        assertEquals("javascript:onSampleImageUploaded()", shadowOf(view).getLastEvaluatedJavascript());

        // A second visit with the same actId and actCode first loads the saved photos with
        // sampleimage3/get. Replacing one and submitting asks for confirmation, and the positive
        // button then sends sampleimage3/edit rather than add.
        DemoUploadActivity again = start(DemoUploadActivity.class, "actCode", "A1", "actId", "3");
        assertTrue(Screen.waitFor(() -> backend.log.stream().anyMatch(l -> l.contains("sampleimage3/get"))));
        Screen.click(again, R.id.sdv_store_photo);
        takePhoto(again);
        Screen.click(again, R.id.tv_submit);
        assertTrue(Screen.waitFor(() -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString()
                .contains(again.getString(R.string.activity_demo_upload_modify_photo_tip))));
        Screen.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(Screen.waitFor(again::isFinishing));
        assertTrue(backend.log.stream().anyMatch(l -> l.contains("api/sampleimage3/edit")));
    }

    @Test
    public void actCenterLoadsTheThreeCardKindsInTurn() {
        ActCenterActivity a = start(ActCenterActivity.class);
        // Waits for fuka/get, the last of the three. Comparing the first positions in the joined
        // log shows jinli, then scratchcard, then fuka, so the loads happen one after another.
        assertTrue(Screen.waitFor(() -> backend.log.stream().anyMatch(l -> l.contains("api/fuka/get"))));
        String log = String.join("\n", backend.log);
        assertTrue(log.indexOf("api/jinli/get") < log.indexOf("api/scratchcard/get"));
        assertTrue(log.indexOf("api/scratchcard/get") < log.indexOf("api/fuka/get"));
        assertTrue(Screen.show(a).contains(a.getString(R.string.activity_act_center_title)));
    }

    @Test
    public void lotteryListOpensDrawAndCopiesTrackingNumber() throws Exception {
        LotteryListActivity a = start(LotteryListActivity.class);
        assertTrue(shows(a, "冬季幸运抽奖"));
        // Tapping the first item starts LotteryActivity with an api extra that names the draw's
        // endpoint.
        Screen.tap(a.findViewById(R.id.ll_item_container));
        Intent draw = next(a, LotteryActivity.class);
        assertEquals("api/luckydraw6/get", draw.getStringExtra("api"));

        LotteryActivity page = Robolectric.buildActivity(LotteryActivity.class, draw).setup().get();
        WebView web = page.findViewById(R.id.wv_lottery);
        // The page loads asynchronously, so the test waits for any loaded URL before checking that
        // it is the draw page with actid 1.
        assertTrue(Screen.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("h5/luckydraw6?actid=1"));
        // the page's bridge asks for an address; the chosen one goes back to the page
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        java.lang.reflect.Method communicate = bridge.getClass().getMethod("communicate", String.class);
        // setAccessible lets the reflective call work even if the bridge class or method is not
        // public.
        communicate.setAccessible(true);
        communicate.invoke(bridge, "{\"message\":\"navToAddressManagement\"}");
        Screen.settle(100);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AddressManagementActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The address screen's result extras reach the page as JSON inside
        // javascript:setSelectedAddress('...').
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("name", "王五").putExtra("city", "北京市"));
        Screen.settle(100);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:setSelectedAddress('{"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("王五"));
        // a link on the draw page's own site stays in the page; one to another site is for the browser
        String own = backend.baseUrl() + "h5/luckydraw6/draw?actid=1";
        // The client is called directly. The own-site link becomes the last loaded URL, while the
        // foreign link leaves that URL unchanged.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own);
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/x");
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        assertEquals(page.getString(R.string.no_browser_found), Screen.toast()); // this device has no browser

        // a draw page with a share: the share text and image come from the server, then go to the WeChat SDK
        Intent shared = new Intent(RuntimeEnvironment.getApplication(), LotteryActivity.class).putExtra("url", backend.baseUrl() + "h5/luckydraw6?actid=1")
                .putExtra("shareInfoId", "1").putExtra("shareInfoTitle", "冬季幸运抽奖");
        // With shareInfoId set, the page fetches its share resource through resource/download when
        // it starts. The extra 300 ms let the fetch finish before the share dialog opens.
        LotteryActivity sharing = Robolectric.buildActivity(LotteryActivity.class, shared).setup().get();
        assertTrue(Screen.waitFor(() -> backend.log.stream().anyMatch(l -> l.contains("resource/download"))));
        Screen.settle(300);
        Screen.click(sharing, R.id.iv_share);
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_wx_share));
        // Tapping the WeChat option closes the share dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // With CustomerService set, LotteryActivity loads the service page for the current store,
        // 101, instead of a draw.
        Intent kefu = new Intent(RuntimeEnvironment.getApplication(), LotteryActivity.class).putExtra("CustomerService", true);
        WebView kefuWeb = Robolectric.buildActivity(LotteryActivity.class, kefu).setup().get().findViewById(R.id.wv_lottery);
        assertTrue(Screen.waitFor(() -> String.valueOf(shadowOf(kefuWeb).getLastLoadedUrl()).contains("h5/kefu?storeid=101")));

        // Back on the list screen, the record tab lists prizes. The parent row of the first
        // record's copy view puts the tracking number on the clipboard.
        Screen.click(a, R.id.tv_tab_record_list);
        assertTrue(shows(a, "SF1234567890"));
        assertTrue(Screen.show(a).contains("中关村旗舰店"));
        Screen.tap((View) a.findViewById(R.id.tv_copy_sn).getParent());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // a voucher code shows on the first tap and is copied on the second
        View voucher = (View) ((ViewGroup) a.findViewById(R.id.ll_lottery_list_record)).getChildAt(1).findViewById(R.id.ll_voucher_copy_container);
        Screen.tap(voucher);
        assertTrue(Screen.show(a).contains("JD8H2K93QX"));
        // The first tap only reveals the code, so the clipboard still holds the tracking number.
        assertEquals("SF1234567890", cm.getPrimaryClip().getItemAt(0).getText().toString());
        Screen.tap(voucher);
        assertEquals("JD8H2K93QX", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void luckyCardGetThenOpenShowsPrize() {
        LuckyCardActivity a = start(LuckyCardActivity.class);
        assertTrue(shows(a, "开启全部五张卡片即可点亮五福"));
        Screen.click(a, R.id.v_tab_zb);
        assertTrue(Screen.show(a).contains("主板卡"));
        // Getting the board card starts its count at 0 of 2, and the button stays unclickable
        // until the count is met.
        Screen.click(a, R.id.iv_zb_button);
        assertTrue(shows(a, "PRIME  0/2"));
        assertTrue(Screen.waitFor(() -> !a.findViewById(R.id.iv_zb_button).isClickable()));
        // Two PRIME sales followed by a manual reload through getLuckyCardsInfoInvoke bring the
        // count to 2/2.
        sellTwoPrimeBoards();
        a.getLuckyCardsInfoInvoke();
        assertTrue(shows(a, "PRIME  2/2"));
        // The fuka/get count is taken before opening, so the reload that opening triggers shows up
        // as growth.
        int loads = Screen.requests(backend, "api/fuka/get");
        Screen.click(a, R.id.iv_zb_button);
        assertTrue(Screen.waitFor(() -> Screen.requests(backend, "api/fuka/get") > loads)); // opened: the cards reload
        Screen.click(a, R.id.v_tab_xk); // another tab while the particles fly; the prize stays the opened card's
        assertTrue(Screen.show(a).contains("显卡卡"));
        // The prize dialog is recognised by its tvJiFen view, and its text must include 100.
        assertTrue(Screen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvJiFen) != null));
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("100"));
    }

    @Test
    public void walletShowsShopSummaryAndDetailForPresets() {
        // tabIndex is passed as the string "1". The shop tab then shows 800.
        MyWalletActivity a = start(MyWalletActivity.class, "tabIndex", "1");
        assertTrue(shows(a, "800"));
        Screen.click(a, R.id.activity_my_wallet_personal_ll_last_month);
        assertTrue(shows(a, "期初积分"));
        // a start date after the end date is refused
        Screen.settle(1000); // the picker ignores a second tap within a second of the last
        Screen.click(a, R.id.activity_my_wallet_rl_time_start);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // A start date in 2099 lies after the end date, so confirming it gives the pick error
        // toast. updateDate counts months from 0, so 0 is January.
        picker.updateDate(2099, 0, 1);
        Screen.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Screen.settle(100);
        assertEquals(a.getString(R.string.activity_sale_record_pick_error), toast());
    }

    @Test
    public void qssJoinOpensPaperAndEndedOneIsRefused() {
        QssListActivity a = start(QssListActivity.class);
        assertTrue(shows(a, "门店满意度调查"));
        // Every join trigger in the list is collected. The first survey opens its paper, and the
        // second one has ended.
        java.util.List<View> joins = Screen.all(a.getWindow().getDecorView(), v -> v.getId() == R.id.qss_join_trigger);
        Screen.tap(joins.get(0));
        assertTrue(Screen.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent paper = next(a, QssPaperActivity.class);
        assertTrue(paper.getStringExtra("url").contains("h5/qss?id=1"));
        QssPaperActivity page = Robolectric.buildActivity(QssPaperActivity.class, paper).setup().get();
        WebView web = page.findViewById(R.id.wv_qss);
        assertEquals(paper.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // One-element holder so the callback lambda can store the Uris it receives.
        Uri[][] chosen = new Uri[1][];
        // The page's chrome client answers the file request by starting an ACTION_CHOOSER for
        // result. The Uri returned for it reaches the callback as its only element.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> chosen[0] = v, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Uri photo = Uri.parse("file:///sdcard/DCIM/shop.jpg");
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0][0]);
        Screen.tap(joins.get(1));
        // Tapping the ended survey gives a toast instead of opening a paper.
        assertTrue(Screen.waitFor(() -> "问卷已结束".equals(toast())));
    }

    @Test
    public void rookieTasksNavigateAndRewardWhenAllDone() throws Exception {
        // diyUrl is a static field that the task list reads, so it is set before the screen is
        // built.
        MainActivity.diyUrl = backend.baseUrl() + "web/diy";
        org.robolectric.android.controller.ActivityController<RookieTaskListActivity> c = Robolectric.buildActivity(RookieTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RookieTaskListActivity.class).putExtra("storeId", "101")).setup();
        RookieTaskListActivity a = c.get();
        assertTrue(shows(a, "学习一节DIY课程"));
        // The third child of ll_main is the DIY class row. The second child of its task container
        // opens WebActivity with diyUrl.
        ViewGroup diyRow = ((ViewGroup) a.findViewById(R.id.ll_main)).getChildAt(2).findViewById(R.id.ll_task_container);
        Screen.tap(diyRow.getChildAt(1));
        assertEquals(MainActivity.diyUrl, next(a, WebActivity.class).getStringExtra("url"));
        Screen.click(a, R.id.tv_task_state);
        // Before the tasks are done, tapping the state sends no getreward request.
        assertTrue(backend.log.stream().noneMatch(l -> l.contains("getreward")));

        // The remaining tasks are completed the way their web pages do it: marking all messages
        // read and completing class 101.
        post("message-center/mark-all-read", "{}");
        post("api/diy/set-class-completed", "{\"thash\":\"101\",\"vhash\":\"\",\"nonce\":\"\"}");
        // Pausing and resuming makes the screen reload its tasks, after which the claim label
        // appears.
        c.pause().resume();
        assertTrue(shows(a, "<领取200积分>"));
        Screen.click(a, R.id.tv_task_state);
        assertTrue(shows(a, "<奖励已领取>"));
        assertTrue(backend.log.stream().anyMatch(l -> l.contains("getreward") && l.contains("\"storeid\":\"101\"")));
        // After the claim, store 101's score in the Backend reads 1000.
        assertEquals("1000", backend.stores.get("101").getString("score"));
    }

    @Test
    public void liveShowsOpenChannelAndPlayback() {
        // playBackLink is the URL the last row opens. The first row opens a live show by its
        // showId.
        LiveShowListActivity a = start(LiveShowListActivity.class, "playBackLink", backend.baseUrl() + "web/live");
        assertTrue(shows(a, "新品发布直播"));
        ViewGroup main = a.findViewById(R.id.ll_main);
        Screen.tap(main.getChildAt(0));
        assertEquals("3011", next(a, WebActivity.class).getStringExtra("showId"));
        Screen.tap(main.getChildAt(main.getChildCount() - 1));
        assertEquals(backend.baseUrl() + "web/live", next(a, WebActivity.class).getStringExtra("url"));
    }
}
