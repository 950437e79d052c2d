/*
 * Covers the sale-scan screens: single, multi and batch scans, the personal and shop scan record
 * lists, the sale record query, and the error replies to a single scan. Before each test a fresh
 * Backend starts, CameraFeed.install is called and DeviceLocation is set to a fixed position,
 * which recorded sales then carry. Screens are reached either through fromHome, which taps an
 * entry on MainActivity, or through open, which builds the screen directly after loading the brand
 * rules. Both sign in first and wait for more than two brand rules. Barcodes are fed with
 * CameraFeed.scan, and submissions are checked through records and lastRecord against the
 * Backend's record list.
 */
package com.teltario.jbp.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Screen.toast;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.BatchScanActivity;
import com.teltario.jbp.activity.LotteryListActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.PersonalScanActivity;
import com.teltario.jbp.activity.RetailAndScanActivity;
import com.teltario.jbp.activity.SaleRecordActivity;
import com.teltario.jbp.activity.ShopScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.Backend;
import stub.CameraFeed;
import stub.DeviceLocation;
import stub.MoreRoutes;
import stub.Screen;
import stub.Session;

@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend().start();
        CameraFeed.install();
        // Submitted records are checked against this position: latitude 39.98 and province.
        DeviceLocation.set(39.98, 116.31, "北京市", "北京市", "海淀区", "中关村大街1号");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Signs the user in and opens the home screen, which loads the scan brand rules; then taps the given entry. */
    private Activity fromHome(String phone, int entry) {
        Session.login(backend, phone);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until more than two brand rules are held before tapping the entry.
        assertTrue(Screen.waitFor(() -> AppContext.getInstance2().getBrandInfos().size() > 2));
        Screen.click(main, entry);
        // Gives back the screen that the tapped entry started.
        Activity screen = stub.StartApp.follow(main);
        Screen.settle(300);
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs the user in and starts a screen as its caller does (the home screen has loaded the brand rules). */
    private Activity open(String phone, Class<? extends Activity> type, Intent intent) {
        Session.login(backend, phone);
        // Without the home screen, the brand rules are loaded by calling buildBrandInfoInvoke
        // directly.
        AppContext.getInstance2().buildBrandInfoInvoke();
        assertTrue(Screen.waitFor(() -> AppContext.getInstance2().getBrandInfos().size() > 2));
        // setClass points the caller's intent at type and keeps any extras already on it.
        Activity screen = Robolectric.buildActivity(type, intent.setClass(AppContext.getInstance2(), type)).setup().get();
        Screen.settle(500);
        return screen;
    }

    /** The camera app the screen asked for takes a picture into the file it named. */
    private static void takePhoto(Activity caller) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        // Only a camera capture is accepted. The picture is written to AppContext.photoPath, and
        // the result carries no data.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, next.intent.getAction());
        java.awt.image.BufferedImage photo = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.File file = new java.io.File(AppContext.photoPath);
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(photo, "jpg", file);
        shadowOf(caller).receiveResult(next.intent, Activity.RESULT_OK, null);
    }

    private static String str(int id) {
        return AppContext.getInstance2().getString(id);
    }

    private int records() {
        return MoreRoutes.st(backend).records.size();
    }

    private JSONObject lastRecord() {
        // Records are appended, so the newest one is the last element.
        return MoreRoutes.st(backend).records.getJSONObject(MoreRoutes.st(backend).records.size() - 1);
    }

    @Test
    public void singleScanAutoDetectSubmitsTheScannedAsusSale() throws Exception {
        Activity retail = fromHome("13800000002", R.id.ll_sale_scan);
        Screen.show(retail);
        String sn = "N1AB00000077";
        Screen.click(retail, R.id.activity_retail_and_scan_iv_scan);
        // The payload is the serial number, a comma and its check code, and the screen fills its
        // two fields from it.
        CameraFeed.scan(retail, BarcodeFormat.CODE_128, sn + "," + MoreRoutes.checkCode(sn));
        Screen.show(retail);
        assertEquals(sn, text(retail, R.id.activity_retail_and_scan_et_serial_number));
        assertEquals(MoreRoutes.checkCode(sn), text(retail, R.id.activity_retail_and_scan_et_check_number));
        Screen.click(retail, R.id.activity_retail_and_scan_asus_sd_code_pic);
        takePhoto(retail);
        // The record count is taken before submitting, so the wait below can see the new sale
        // arrive.
        int before = MoreRoutes.st(backend).records.size();
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        Screen.waitFor(() -> MoreRoutes.st(backend).records.size() > before);
        Screen.settle(300);
        Screen.show(retail);
        JSONObject rec = lastRecord();
        assertEquals(sn, rec.getJSONArray("products").getJSONObject(0).getString("sn"));
        assertEquals("北京市", rec.getString("province"));
        assertEquals(1, rec.getIntValue("pictures"));
        // A successful submit clears the serial number field for the next scan.
        assertEquals("", text(retail, R.id.activity_retail_and_scan_et_serial_number));
        // the saler's third scan earns a lottery chance: the reply's prompt leads to the lotteries
        assertTrue(dialogText(), dialogText().contains("抽奖机会"));
        Screen.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Screen.settle(100);
        assertEquals(LotteryListActivity.class.getName(), shadowOf(retail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multiScanFillsEachRowOfThePickedActivityAndSubmitsThem() throws Exception {
        Activity retail = fromHome("13800000002", R.id.ll_multi_scan);
        // Confirming the picked activity builds its rows, each with its own multi_scan_button.
        Screen.click(retail, R.id.multi_scan_act_selector);
        Screen.click(retail, R.id.activity_scan_tv_confirm);
        Screen.settle(300);
        Screen.show(retail);
        String board = "N2AB00000031", cpu = "9M2000000032";
        Screen.tap(Screen.all(retail.getWindow().getDecorView(), v -> v.getId() == R.id.multi_scan_button).get(0));
        CameraFeed.scan(retail, BarcodeFormat.CODE_128, board + "," + MoreRoutes.checkCode(board));
        Screen.tap(Screen.all(retail.getWindow().getDecorView(), v -> v.getId() == R.id.multi_scan_button).get(1));
        // The second row takes a bare serial number with no check code.
        CameraFeed.scan(retail, BarcodeFormat.CODE_128, cpu);
        Screen.settle(300);
        Screen.show(retail);
        int before = records();
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        assertTrue(Screen.waitFor(() -> records() > before));
        Screen.settle(300);
        JSONObject rec = lastRecord();
        // The record names the picked activity and keeps the rows in order, board first and CPU
        // second.
        assertEquals("华硕装机套餐", rec.getString("actname"));
        assertEquals(board, rec.getJSONArray("products").getJSONObject(0).getString("sn"));
        assertEquals(cpu, rec.getJSONArray("products").getJSONObject(1).getString("sn"));
        assertEquals(str(R.string.activity_retail_and_scan_submit_successfully), toast());
    }

    @Test
    public void batchScanCollectsScansAndSubmitsThemAsOneBatch() throws Exception {
        Activity batch = fromHome("13800000001", R.id.ll_batch_scan);
        Screen.click(batch, R.id.iv_batch_scan);
        // A QR batch holds lines separated by CRLF. The first line's ",XXXX" is dropped in the
        // field, while the CODE_128 scan keeps its check code, as the expected text shows.
        CameraFeed.scan(batch, BarcodeFormat.QR_CODE, "N1AB00000041,XXXX\r\nR1AB00000042");
        Screen.click(batch, R.id.iv_batch_scan);
        String third = "M1AB00000043";
        CameraFeed.scan(batch, BarcodeFormat.CODE_128, third + "," + MoreRoutes.checkCode(third));
        Screen.show(batch);
        assertEquals("N1AB00000041\r\nR1AB00000042\r\n" + third + "," + MoreRoutes.checkCode(third), text(batch, R.id.et_scan_result));
        int before = records();
        Screen.click(batch, R.id.tv_batch_scan_submit);
        assertTrue(Screen.waitFor(() -> records() > before));
        Screen.settle(300);
        JSONObject rec = lastRecord();
        // A batch is recorded as one record of type "3" holding all three products.
        assertEquals("3", rec.getString("type"));
        assertEquals(3, rec.getJSONArray("products").size());
        assertEquals("39.98", rec.getString("latitude"));
        assertEquals("", text(batch, R.id.et_scan_result));
    }

    /** Swipes the list to its end a few times, as a user scrolling down for older rows. */
    private static void scrollToEnd(Activity a, int listId) {
        // Three swipes of 10000 pixels, each followed by 800 ms, give the list time to load
        // further pages. The RecyclerView is the first child of the list container.
        for (int i = 0; i < 3; i++) {
            ((RecyclerView) ((ViewGroup) a.findViewById(listId)).getChildAt(0)).scrollBy(0, 10000);
            Screen.settle(800);
        }
    }

    @Test
    public void myAndStoreScanRecordsListWhatWasRecorded() throws Exception {
        JSONArray recs = MoreRoutes.st(backend).records;
        JSONObject seed = recs.getJSONObject(1);
        for (int i = 0; i < 15; i++) { // a full page of newer records, the first a multi record of two rows
            // Each copy clones the second seeded record and its first product, then changes the
            // serial number (suffixes 10 to 24) and the put time.
            JSONObject r = (JSONObject) seed.clone(), p = (JSONObject) seed.getJSONArray("products").getJSONObject(0).clone();
            p.put("sn", "R2AB000000" + (10 + i));
            r.put("puttime", "2026-12-05 16:" + (10 + i) + ":00");
            // The first copy holds the same product object twice, which gives a record of two
            // rows.
            r.put("products", i == 0 ? new JSONArray().fluentAdd(p).fluentAdd(p) : new JSONArray().fluentAdd(p));
            recs.add(r);
        }
        Activity mine = open("13800000002", PersonalScanActivity.class, new Intent());
        scrollToEnd(mine, R.id.activity_personal_scan_urv_record);
        String shown = Screen.show(mine);
        // After scrolling, the older seeded record R2AA00000002 shows alongside the copies.
        assertTrue(shown, shown.contains("R2AA00000002") && shown.contains("TUF RTX4070") && shown.contains("25"));
        // The statistic view keeps model names but drops the single serial number.
        Screen.click(mine, R.id.activity_personal_scan_statistic);
        Screen.settle(500);
        shown = Screen.show(mine);
        assertTrue(shown, shown.contains("TUF RTX4070") && !shown.contains("R2AA00000002"));
        // The shop list is built with no extras and shows the clerk's name among its rows.
        Activity shop = Robolectric.buildActivity(ShopScanActivity.class).setup().get();
        Screen.settle(500);
        shown = Screen.show(shop);
        assertTrue(shown, shown.contains("李店员"));
        scrollToEnd(shop, R.id.activity_shop_scan_urv_record);
        assertTrue(Screen.show(shop).contains("N1AA00000001"));
        Screen.click(shop, R.id.activity_shop_scan_statistic);
        Screen.settle(500);
        shown = Screen.show(shop);
        assertTrue(shown, shown.contains("PRIME B650M-A") && shown.contains("TUF RTX4070"));
    }

    @Test
    public void saleRecordQueryListsThisMonthsSales() throws Exception {
        Activity sales = open("13800000001", SaleRecordActivity.class, new Intent());
        // With this month's range and no search term, the boss's seeded sale N1AA00000001 is
        // listed.
        Screen.click(sales, R.id.activity_sale_record_ll_this_month);
        Screen.click(sales, R.id.activity_sale_record_btn_query);
        Screen.settle(800);
        String shown = Screen.show(sales);
        assertTrue(shown, shown.contains("N1AA00000001"));
        Screen.type(sales, R.id.activity_sale_cet_search, "RTX"); // the boss sold no graphics card this month
        Screen.click(sales, R.id.activity_sale_record_btn_query);
        assertTrue(Screen.waitFor(() -> sales.findViewById(R.id.activity_sale_record_btn_query).isClickable())); // the reply came
        assertTrue(!Screen.show(sales).contains("N1AA00000001"));
    }

    @Test
    public void saleRecordOpensOnThisWeekAndLoadMoreKeepsTheScrollPlace() throws Exception {
        JSONArray recs = MoreRoutes.st(backend).records;
        // Put times use today's date, so the copies fall in the week the screen opens on. The
        // newest is W1AA00000029 at 08:29.
        String today = java.time.LocalDate.now().toString();
        for (int i = 0; i < 20; i++) { // more than a page of the boss's sales today
            JSONObject r = (JSONObject) recs.getJSONObject(0).clone();
            r.put("puttime", today + " 08:" + (10 + i) + ":00");
            r.put("products", new JSONArray().fluentAdd(new JSONObject().fluentPut("fid", "ASUS").fluentPut("sn", "W1AA000000" + (10 + i))));
            recs.add(r);
        }
        MainActivity.storeId = "101"; // the store the home screen chose
        Activity sales = open("13800000001", SaleRecordActivity.class, new Intent());
        assertTrue(Screen.waitFor(() -> Screen.show(sales).contains("W1AA00000029"))); // this week's, untapped
        // Cleared once the week's first page is shown, so the later shop list loads with an empty
        // storeId.
        MainActivity.storeId = "";
        for (int list : new int[]{R.id.activity_sale_record_urv_personal_sale_record, R.id.activity_sale_record_urv_group_sale_record}) {
            if (list == R.id.activity_sale_record_urv_group_sale_record) {
                Screen.click(sales, R.id.activity_sale_record_tv_shop_sale); // the empty shop list loads its first page
            }
            RecyclerView rows = (RecyclerView) ((ViewGroup) sales.findViewById(list)).getChildAt(0);
            // Each list first holds 15 items. Scrolling to the end brings it to 20, and a first
            // visible position above 0 shows the load did not jump the list back to the top.
            assertTrue(Screen.waitFor(() -> ((UltimateViewAdapter<?>) rows.getAdapter()).getAdapterItemCount() == 15));
            Screen.settle(300);
            rows.scrollBy(0, 10000);
            assertTrue(Screen.waitFor(() -> ((UltimateViewAdapter<?>) rows.getAdapter()).getAdapterItemCount() == 20)); // the second page came
            Screen.settle(300);
            assertTrue(((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        }
    }

    private static String dialogText() {
        // Joins the texts of the newest dialog with " | ", or gives an empty string when no dialog
        // exists, so it can be polled before one appears.
        return ShadowDialog.getLatestDialog() == null ? "" : String.join(" | ", Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void singleScanRefusesMissingCodesAndHandlesServerCodes() throws Exception {
        // A scanScanQuota of 1 lets the first valid sale below through, and the next one gets the
        // quota reply.
        backend.stores.get("101").put("scanQuota", 1);
        Activity retail = open("13800000002", RetailAndScanActivity.class, new Intent());
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        assertEquals(str(R.string.activity_retail_and_scan_no_input_serial_code), toast());
        Screen.click(retail, R.id.activity_retail_and_scan_ll_other_brand); // the brand grid: AutoDetect, ASUS, ...
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) shadowOf(retail.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0)).getChildAt(0);
        // Child 1 of the grid is the brand after AutoDetect. With it chosen, a two-character check
        // code is refused at once with a toast, before any request.
        Screen.tap(grid.getChildAt(1));
        Screen.type(retail, R.id.activity_retail_and_scan_et_serial_number, "N1AB00000051");
        Screen.type(retail, R.id.activity_retail_and_scan_et_check_number, "12");
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        assertEquals(str(R.string.activity_retail_and_scan_error_input_check_code), toast());
        // a code already registered: 9, the offer to send a proof photo
        Screen.type(retail, R.id.activity_retail_and_scan_et_serial_number, "N1AA00000001");
        Screen.type(retail, R.id.activity_retail_and_scan_et_check_number, MoreRoutes.checkCode("N1AA00000001"));
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        assertTrue(Screen.waitFor(() -> dialogText().contains(str(R.string.activity_retail_and_scan_sn_repeated_apply_title))));
        ShadowDialog.getLatestDialog().dismiss();
        // a wrong check code: 60016; another brand's serial number: 110
        Screen.type(retail, R.id.activity_retail_and_scan_et_serial_number, "N1AB00000052");
        Screen.type(retail, R.id.activity_retail_and_scan_et_check_number, "ZZZZ");
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        assertTrue(Screen.waitFor(() -> str(R.string.error_message_sn_vn_not_match).equals(toast())));
        // Only the serial number changes; the check code field still holds ZZZZ.
        Screen.type(retail, R.id.activity_retail_and_scan_et_serial_number, "9M1000000001");
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        assertTrue(Screen.waitFor(() -> str(R.string.error_message_friend_brand_error).equals(toast())));
        // over the store's daily quota: 16, the offer to ask for more, which the server grants
        Screen.type(retail, R.id.activity_retail_and_scan_et_serial_number, "N1AB00000053");
        Screen.type(retail, R.id.activity_retail_and_scan_et_check_number, MoreRoutes.checkCode("N1AB00000053"));
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        assertTrue(Screen.waitFor(() -> records() > 3));
        Screen.settle(300);
        Screen.type(retail, R.id.activity_retail_and_scan_et_serial_number, "N1AB00000054");
        Screen.type(retail, R.id.activity_retail_and_scan_et_check_number, MoreRoutes.checkCode("N1AB00000054"));
        Screen.click(retail, R.id.activity_retail_and_scan_tv_single_scan_submit);
        assertTrue(Screen.waitFor(() -> dialogText().contains(str(R.string.activity_retail_and_scan_limit_content))));
        // The positive button asks for more quota, and the commit_success toast shows that the
        // request was granted.
        Screen.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(Screen.waitFor(() -> str(R.string.commit_success).equals(toast())));
        // The granted request leaves store 101's scanQuota at 11.
        assertEquals(11, backend.stores.get("101").getIntValue("scanQuota"));
    }

    @Test
    public void batchScanRefusesNothingScannedAndNoLocation() throws Exception {
        Activity batch = open("13800000001", BatchScanActivity.class, new Intent());
        Screen.click(batch, R.id.tv_batch_scan_submit);
        // Submitting with nothing scanned is refused at once with a toast.
        assertEquals(str(R.string.activity_batch_scan_no_input_serial_code), toast());
        android.location.LocationManager lm = (android.location.LocationManager) batch.getSystemService(android.content.Context.LOCATION_SERVICE);
        // The GPS last known location is cleared before a new BatchScanActivity is built. That
        // screen then has no position, so submitting scanned codes gives location_error.
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, null);
        Activity later = Robolectric.buildActivity(BatchScanActivity.class).setup().get();
        Screen.settle(300);
        Screen.click(later, R.id.iv_batch_scan);
        CameraFeed.scan(later, BarcodeFormat.QR_CODE, "N1AB00000061\r\nN1AB00000062");
        Screen.click(later, R.id.tv_batch_scan_submit);
        assertEquals(str(R.string.location_error), toast());
    }

    @Test
    public void scannerAcceptsOnlyCodesOfTheChosenBrand() throws Exception {
        Activity retail = open("13800000002", RetailAndScanActivity.class, new Intent());
        // AutoDetect: the highest-priority rule names the brand; 威刚's QR label carries the SN after '?'
        Screen.click(retail, R.id.activity_retail_and_scan_iv_scan);
        CameraFeed.scan(retail, BarcodeFormat.QR_CODE, "https://adata.example/v?AD0000000071");
        assertEquals("AD0000000071", text(retail, R.id.activity_retail_and_scan_et_serial_number));
        // The QR label carries no check code, so that field stays empty.
        assertEquals("", text(retail, R.id.activity_retail_and_scan_et_check_number));
        Screen.click(retail, R.id.activity_retail_and_scan_ll_other_brand);
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) shadowOf(retail.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0)).getChildAt(0);
        Screen.tap(grid.getChildAt(2)); // AMD
        Screen.click(retail, R.id.activity_retail_and_scan_iv_scan);
        // This overload takes 3000 and returns the scanner. With an ASUS serial number, the
        // scanner stays open.
        Activity scanner = CameraFeed.scan(retail, BarcodeFormat.CODE_128, "N1AB00000081", 3000);
        assertTrue("an ASUS code is not an AMD SN: the scanner keeps looking", !scanner.isFinishing());
        Screen.click(retail, R.id.activity_retail_and_scan_iv_scan);
        // A code in AMD's form is accepted and fills the serial number field.
        CameraFeed.scan(retail, BarcodeFormat.CODE_128, "9M1000000082");
        assertEquals("9M1000000082", text(retail, R.id.activity_retail_and_scan_et_serial_number));
    }
}
