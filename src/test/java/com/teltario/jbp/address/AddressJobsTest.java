/*
 * Robolectric tests that drive the address screens end to end against a Backend started fresh for
 * each test and signed in as phone 13800000001, whose single saved address is the data every test
 * starts from. The static helpers rows and text read a list's laid-out rows and a row's TextView;
 * MarketAndPrizesTest imports both. list builds the management screen and returns only once it
 * shows either rows or its empty-state background. The tests that delete, add or edit an address
 * then reopen or restart the list, so the assertions check what the server kept and not just what
 * the screen drew.
 */
package com.teltario.jbp.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Screen.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.jbp.R;
import com.teltario.jbp.activity.AddressAddActivity;
import com.teltario.jbp.activity.AddressEditActivity;
import com.teltario.jbp.activity.AddressManagementActivity;
import com.teltario.jbp.view.SwipeLayout;
import com.weigan.loopview.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.Backend;
import stub.Screen;
import stub.Session;

/** The address jobs: list, select, swipe-delete, add (paste and parse), edit (city picker). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    /**
     * Owned by one test: start() creates and starts it, stop() shuts it down, so no test sees
     * another's deletions or additions.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend().start();
        // Must run after the backend has started, since signing in talks to it.
        Session.login(backend, "13800000001"); // the boss has one saved address (Beijing, default)
    }

    @After
    public void stop() {
        // Runs even when a test fails, so a failed test does not leave its backend running for the
        // next one.
        backend.stop();
    }

    /** The row views of an UltimateRecyclerView's list. */
    static List<View> rows(Activity activity, int listId) {
        // The id names a wrapper ViewGroup whose first child is the RecyclerView. Only its
        // attached children are returned, so a row scrolled out of view is not counted; count in
        // MarketAndPrizesTest reads the adapter when hidden rows matter.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * The id must name a TextView inside the given view. A missing id fails with a
     * NullPointerException, and another view type fails with a ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ActivityController<AddressManagementActivity> list(Intent intent) {
        // setup() runs create, start and resume, which starts the address request; the screen
        // fills in only when the reply arrives.
        ActivityController<AddressManagementActivity> c = Robolectric.buildActivity(AddressManagementActivity.class, intent).setup();
        // Either outcome means the load has finished: rows for a user who has addresses, or the
        // visible empty background after a delete.
        Screen.waitFor(() -> !rows(c.get(), R.id.activity_address_management_urv_address_list).isEmpty()
                || c.get().findViewById(R.id.activity_address_management_rl_bg_no_address).getVisibility() == View.VISIBLE);
        return c;
    }

    /**
     * Drags a row 230 pixels to the left, from x 250 through 150 to 20 at a constant y of 10. All
     * four events share the down time t, and the up comes 400 ms after the down.
     */
    private static void swipeLeft(SwipeLayout row) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {250, 150, 20};
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, xs[1], 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, xs[2], 10, 0));
        // The up is sent at the last move's x, so the row is released where the drag ended.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, xs[2], 10, 0));
    }

    @Test
    public void selectableListReturnsTheTappedAddress() {
        // WebActivity, LotteryActivity and MarketInputActivity open the list this way
        AddressManagementActivity list = list(new Intent().putExtra("isSelectable", true).putExtra("addressId", "")).get();
        View row = rows(list, R.id.activity_address_management_urv_address_list).get(0);
        assertEquals("王店长", text(row, R.id.address_info_item_tv_name));
        // The default tag is shown on the first row because this address is the user's default.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_default).getVisibility());
        Screen.tap(row.findViewById(R.id.ll_address_info_item));

        // The result is read from the activity's shadow, as no caller receives it in this test.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("13800000001", result.getStringExtra("phone"));
        // Joining the four extras with | lets a single assertion check province, city, district
        // and street together.
        assertEquals("北京市|北京市|海淀区|中关村大街1号", result.getStringExtra("province") + "|" + result.getStringExtra("city") + "|"
                + result.getStringExtra("district") + "|" + result.getStringExtra("address"));
        // Only presence is checked, because the id is assigned by the backend.
        assertNotNull(result.getStringExtra("id"));
        assertTrue(list.isFinishing());

        // opened from the home screen (no extras) a tap on a row picks nothing
        AddressManagementActivity plain = list(new Intent()).get();
        Screen.tap(rows(plain, R.id.activity_address_management_urv_address_list).get(0).findViewById(R.id.ll_address_info_item));
        // Without isSelectable the tap leaves the screen running.
        assertFalse(plain.isFinishing());
    }

    @Test
    public void swipedRowIsDeletedOnlyAfterConfirmation() {
        AddressManagementActivity list = list(new Intent()).get();
        View row = rows(list, R.id.activity_address_management_urv_address_list).get(0);
        SwipeLayout swipe = row.findViewById(R.id.ll_address_swipe);
        swipeLeft(swipe);
        // A positive scrollX means the row's content has scrolled left and the menu is showing.
        assertTrue("menu slid in", swipe.getScrollX() > 0);

        Screen.tap(row.findViewById(R.id.address_info_item_ll_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).contains(list.getString(R.string.address_del_confirm_title)));
        Screen.tap(confirm.findViewById(R.id.dialog_normal_left_btn_label)); // cancel
        assertFalse(confirm.isShowing());
        // Gives the dialog's dismissal time to finish before the rows are counted.
        Screen.settle(300);
        assertEquals(1, rows(list, R.id.activity_address_management_urv_address_list).size());

        // The same row view is still attached, because cancelling removed nothing.
        Screen.tap(row.findViewById(R.id.address_info_item_ll_delete));
        // The right-hand dialog button confirms the delete.
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right_btn_label));
        // The user had one address, so deleting it switches the screen to its empty background.
        Screen.waitFor(() -> list.findViewById(R.id.activity_address_management_rl_bg_no_address).getVisibility() == View.VISIBLE);
        assertEquals("成功删除个人地址", toast());
        assertEquals(View.GONE, list.findViewById(R.id.activity_address_management_urv_address_list).getVisibility());

        // the server no longer holds it
        AddressManagementActivity again = list(new Intent()).get();
        // A fresh list makes its own request, so this checks the server's data rather than the
        // first screen's state.
        assertEquals(View.VISIBLE, again.findViewById(R.id.activity_address_management_rl_bg_no_address).getVisibility());
    }

    @Test
    public void pasteAndParseFillsTheFormAndSaves() {
        ActivityController<AddressManagementActivity> c = list(new Intent());
        Screen.tap(c.get().findViewById(R.id.activity_address_management_iv_add_address));
        // Tapping add only asks to start AddressAddActivity, so the test builds that activity
        // itself from the same intent.
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), next.getComponent().getClassName());
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, next).setup().get();

        ClipboardManager clip = (ClipboardManager) add.getSystemService(Context.CLIPBOARD_SERVICE);
        // A copied picture holds no text, so there is nothing to parse.
        clip.setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://media/external/images/media/1")));
        Screen.click(add, R.id.tv_parse);
        // A clip holding only a URI gives no text, and the parse button reports that there is
        // nothing to parse.
        assertEquals(add.getString(R.string.address_parse_no_data), toast());
        clip.setPrimaryClip(ClipData.newPlainText("", "收货人：李四 电话：139-1234-5678 广东省深圳市南山区科苑路15号A座"));
        // Once the clipboard holds text, the parse button shows its paste-and-parse label.
        assertEquals(add.getString(R.string.address_paste_parse), text(add.getWindow().getDecorView(), R.id.tv_parse));
        Screen.click(add, R.id.tv_parse);
        // The consignee field fills only when the parse reply arrives, so a non-empty consignee
        // marks that every field has been set.
        Screen.waitFor(() -> text(add.getWindow().getDecorView(), R.id.activity_address_et_consignee).length() > 0);
        assertEquals("李四", text(add.getWindow().getDecorView(), R.id.activity_address_et_consignee));
        // The dashes are stripped from the phone number: 139-1234-5678 becomes 13912345678.
        assertEquals("13912345678", text(add.getWindow().getDecorView(), R.id.activity_address_et_phone_num));
        // The form shows the region as province, city and district separated by single spaces. The
        // detail field receives what follows the district in the pasted text.
        assertEquals("广东省 深圳市 南山区", text(add.getWindow().getDecorView(), R.id.activity_address_tv_consignee_address));
        assertEquals("科苑路15号A座", text(add.getWindow().getDecorView(), R.id.activity_address_et_detailed_address));

        Screen.click(add, R.id.activity_address_add_tv_save);
        // A successful save finishes the add screen.
        Screen.waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.activity_address_add_success), toast());
        // RESULT_OK is what tells the list that an address was added.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        c.pause().stop().restart().start().resume(); // back on the list, which reloads
        // Two rows: the original address plus the new one.
        Screen.waitFor(() -> rows(c.get(), R.id.activity_address_management_urv_address_list).size() == 2);
        // The row's address text puts two spaces before the district, unlike the single spaces of
        // the form's region field.
        assertEquals("广东省 深圳市  南山区 科苑路15号A座", text(rows(c.get(), R.id.activity_address_management_urv_address_list).get(1),
                R.id.address_info_item_address));
    }

    @Test
    public void addRefusesIncompleteFormsWithTheirMessages() {
        // Built without an intent, since the add screen needs no extras to run.
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // The field and the clipboard are both empty at this point, so parsing has nothing to work
        // on.
        Screen.click(add, R.id.tv_parse); // empty field, empty clipboard
        assertEquals(add.getString(R.string.address_parse_no_data), toast());

        Screen.click(add, R.id.activity_address_add_tv_save);
        assertEquals(add.getString(R.string.activity_address_add_warnning_consignee), toast());
        Screen.type(add, R.id.activity_address_et_consignee, "李四");
        // Ten digits fail the phone format check; the eleven-digit number typed next passes it.
        Screen.type(add, R.id.activity_address_et_phone_num, "1391234567");
        Screen.click(add, R.id.activity_address_add_tv_save);
        assertEquals(add.getString(R.string.activity_address_add_error_type_phone_num), toast());
        Screen.type(add, R.id.activity_address_et_phone_num, "13912345678");
        Screen.click(add, R.id.activity_address_add_tv_save);
        assertEquals(add.getString(R.string.activity_address_add_warnning_province), toast());

        // the region comes from the city picker: its wheels open on the first province
        Screen.click(add, R.id.ll_address_container);
        // The city picker is a dialog, and the most recent one shown is taken to be it.
        Dialog picker = ShadowDialog.getLatestDialog();
        // The LoopView wheels in view-tree order; index 2 is the wheel that fills the district
        // part of the region.
        List<View> wheels = Screen.all(picker.getWindow().getDecorView(), v -> v instanceof LoopView);
        ((LoopView) wheels.get(2)).setCurrentPosition(2);
        // The picker's confirm button is found by its 确定 label, since its id is not used here.
        Screen.tap(Screen.find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("北京市 北京市 朝阳区", text(add.getWindow().getDecorView(), R.id.activity_address_tv_consignee_address));
        Screen.click(add, R.id.activity_address_add_tv_save);
        assertEquals(add.getString(R.string.activity_address_add_warnning_detailed_address), toast());
        // Every rejected save leaves the add screen running.
        assertFalse(add.isFinishing());
    }

    @Test
    public void editPrefillsAndSavesTheChangedAddress() {
        ActivityController<AddressManagementActivity> c = list(new Intent());
        // The edit link of the first row, the only address the user has.
        Screen.tap(rows(c.get(), R.id.activity_address_management_urv_address_list).get(0).findViewById(R.id.tv_address_info_item_edit));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        // As with the add screen, the started intent is turned into a real activity so that the
        // extras the list put in it are read.
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, next).setup().get();
        View root = edit.getWindow().getDecorView();
        assertEquals("王店长", text(root, R.id.et_consignee));
        assertEquals("北京市 北京市 海淀区", text(root, R.id.tv_province_city_district));

        Screen.click(edit, R.id.ll_address_container); // the picker opens on the stored region
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = Screen.all(picker.getWindow().getDecorView(), v -> v instanceof LoopView);
        // The picker opens on the stored district rather than the first item, which proves that
        // the region was passed through.
        assertEquals(5, ((LoopView) wheels.get(2)).getSelectedItem()); // 海淀区
        ((LoopView) wheels.get(2)).setCurrentPosition(1);
        Screen.tap(Screen.find(picker.getWindow().getDecorView(), "确定"));
        Screen.type(edit, R.id.et_detailed_address, "金融街8号");
        Screen.click(edit, R.id.activity_address_edit_tv_save);
        // Saving finishes the edit screen once the server replies.
        Screen.waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.activity_address_edit_success), toast());

        c.pause().stop().restart().start().resume();
        // The same double space before the district as in the add test.
        String changed = "北京市 北京市  西城区 金融街8号";
        // The list may first show the old text or no rows while it reloads. The emptiness check
        // keeps get(0) from failing during that window.
        Screen.waitFor(() -> !rows(c.get(), R.id.activity_address_management_urv_address_list).isEmpty()
                && changed.equals(text(rows(c.get(), R.id.activity_address_management_urv_address_list).get(0), R.id.address_info_item_address)));
        assertEquals(changed, text(rows(c.get(), R.id.activity_address_management_urv_address_list).get(0), R.id.address_info_item_address));
    }
}
