/*
 * Robolectric tests of the agent market flow (a countersign code on the entry screen, then SN
 * scanning, address choice and submission on the input screen), of material confirmation and of
 * the prize list. Each runs against a fresh Backend, signed in as 13800000001 with store 101
 * current. enter types a code, waits for the entry screen to start the input screen, keeps that
 * intent in inputIntent so the input screen's result can be handed back, and builds the input
 * activity. scan replays the scanner's round trip by delivering a result intent. rows and text
 * come from AddressJobsTest; count reads adapter sizes, so lists that are hidden can still be
 * checked.
 */
package com.teltario.jbp.address;

import static com.teltario.jbp.address.AddressJobsTest.rows;
import static com.teltario.jbp.address.AddressJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Screen.toast;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.AddressManagementActivity;
import com.teltario.jbp.activity.LotteryActivity;
import com.teltario.jbp.activity.MarketEntryActivity;
import com.teltario.jbp.activity.MarketInputActivity;
import com.teltario.jbp.activity.MaterialConfirmActivity;
import com.teltario.jbp.activity.MyExpressActivity;
import com.teltario.jbp.bi.BiLogUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.Backend;
import stub.Screen;
import stub.Session;

/** Agent market (entry and input), material confirmation and my prizes. */
@RunWith(RobolectricTestRunner.class)
public class MarketAndPrizesTest {
    private Backend backend;
    /**
     * Set by each call to enter. The first test reads it to deliver the input screen's result back
     * to the entry screen that started it.
     */
    private Intent inputIntent;

    @Before
    public void start() throws Exception {
        backend = new Backend().start();
        Session.login(backend, "13800000001"); // boss of store 101 (the current store)
        // Set after login and before any screen is built.
        // offlineActivityNeedsNoAddressAndHidesTheLottery switches it to 102 for its own store.
        AppContext.getInstance2().setCurrentStoreId("101");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private MarketInputActivity enter(MarketEntryActivity entry, String code) {
        // The code is checked by the server, so the input screen only starts after the reply.
        Screen.type(entry, R.id.et_countersign, code);
        Screen.click(entry, R.id.tv_confirm);
        Screen.waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later enter on the same entry screen
        // sees only the new one.
        inputIntent = shadowOf(entry).getNextStartedActivity();
        MarketInputActivity input = Robolectric.buildActivity(MarketInputActivity.class, inputIntent).setup().get();
        // Lets the input screen's start-up requests, such as the act title and the default
        // address, fill the views before the caller asserts.
        Screen.settle(500);
        return input;
    }

    /** Taps the scan icon and hands back what the scanner would return for the code. */
    private void scan(MarketInputActivity input, String code) {
        Screen.click(input, R.id.iv_scan);
        Intent scanner = shadowOf(input).getNextStartedActivity();
        // The scan icon must mark its scanner request as an agent SN scan with snAgent true.
        assertTrue(scanner.getBooleanExtra("snAgent", false));
        // The reply carries the scanned text under content and echoes snAgent, as the scanner
        // screen would.
        shadowOf(input).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("content", code).putExtra("snAgent", true));
        // Each scanned code is checked by a request, so the screen is given time to add the row or
        // show its toast.
        Screen.settle(500);
    }

    private static int count(Activity activity, int listId) {
        // Unlike rows, the adapter's item count includes items that are not laid out, which is how
        // the hidden confirmed tab can be counted.
        return ((androidx.recyclerview.widget.RecyclerView) ((android.view.ViewGroup) activity.findViewById(listId)).getChildAt(0)).getAdapter().getItemCount();
    }

    private int snRows(MarketInputActivity input) {
        // Each accepted SN adds one child to this container, so the child count is the number of
        // SNs that will be submitted.
        return ((LinearLayout) input.findViewById(R.id.ll_sn_container)).getChildCount();
    }

    @Test
    public void countersignOpensTheActivityAndScannedSnsAreSubmitted() {
        // Granted before any screen starts, so that the scan icon's path below does not depend on
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MarketEntryActivity entry = Robolectric.buildActivity(MarketEntryActivity.class).setup().get();
        Screen.type(entry, R.id.et_countersign, "NOPE");
        Screen.click(entry, R.id.tv_confirm);
        Screen.waitFor(() -> "口令无效".equals(toast()));
        // After the refusal, nothing was started.
        assertNull(shadowOf(entry).peekNextStartedActivity());

        MarketInputActivity input = enter(entry, "JBP2026");
        // The act id reaches the input screen through the extras that the entry screen put in its
        // intent.
        assertEquals("1", input.getIntent().getStringExtra("actId"));
        assertEquals("冬季代理商集市", text(input.getWindow().getDecorView(), R.id.tv_action_title));
        assertEquals("王店长", text(input.getWindow().getDecorView(), R.id.tv_name)); // the default address until one is chosen

        scan(input, "N1ABCDEF1234");
        scan(input, "XX");
        // An unknown code is refused with a toast and adds no row, so the one valid SN stays the
        // only entry.
        assertEquals(input.getString(R.string.error_message_sn_not_exist), toast());
        assertEquals(1, snRows(input));
        Screen.click(input, R.id.tv_submit);
        Screen.waitFor(() -> input.findViewById(R.id.ll_success_container).getVisibility() == View.VISIBLE);

        // Back after a successful submit finishes the input screen with a result that the entry
        // screen then receives.
        input.onBackPressed();
        assertTrue(input.isFinishing());
        shadowOf(entry).receiveResult(inputIntent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // On receiving that result the entry screen clears its code field, ready for another code.
        assertEquals("", text(entry.getWindow().getDecorView(), R.id.et_countersign));

        // the SN counts once: the same store cannot submit the activity again, another SN check refuses it
        MarketInputActivity again = enter(entry, "JBP2026");
        scan(again, "N1ABCDEF1234");
        // The repeated SN is refused before a row is added.
        assertEquals(0, snRows(again));
        assertEquals(again.getString(R.string.error_message_sn_has_been_scan), toast());
    }

    @Test
    public void chosenAddressAndNoneAreSubmittedThenLotteryAndShareOpen() {
        AppContext.getInstance2().setBiTracker(new BiLogUploader(AppContext.getInstance2())); // as AppStart does
        MarketEntryActivity entry = Robolectric.buildActivity(MarketEntryActivity.class).setup().get();
        MarketInputActivity input = enter(entry, "JBP2026");
        Screen.click(input, R.id.tv_submit); // "SN" is checked but nothing was scanned
        // The submit check runs on the device, since nothing was scanned and no row exists.
        assertEquals(input.getString(R.string.market_input_toast), toast());

        // another address of the user is chosen from the list in selection mode
        Screen.click(input, R.id.iv_edit_address);
        Intent pick = shadowOf(input).getNextStartedActivity();
        // The address list must be opened in selection mode so that a row tap returns an id.
        assertTrue(pick.getBooleanExtra("isSelectable", false));
        // The id is taken from a real list, so the input screen can look that address up on the
        // server.
        Intent chosen = new Intent().putExtra("id", addressOf("13800000001"));
        shadowOf(input).receiveResult(pick, Activity.RESULT_OK, chosen);
        // After receiving the id the screen fetches the address, and the wait covers that reply.
        Screen.settle(800);
        assertEquals("13800000001", text(input.getWindow().getDecorView(), R.id.tv_phone_num));

        Screen.click(input, R.id.rb_second); // "none"
        // The two options are exclusive: choosing the second unchecks the first.
        assertFalse(((android.widget.CompoundButton) input.findViewById(R.id.rb_first)).isChecked());
        Screen.click(input, R.id.tv_submit);
        Screen.waitFor(() -> input.findViewById(R.id.ll_success_container).getVisibility() == View.VISIBLE);

        Screen.click(input, R.id.iv_go_lottery);
        // The lottery screen starts only after a reply, so its intent is awaited rather than read
        // at once.
        Screen.waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        Intent lottery = shadowOf(input).getNextStartedActivity();
        assertEquals(LotteryActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals("1", lottery.getStringExtra("shareInfoId"));
        // The lottery link carries the same act id, 1, as the share info id.
        assertTrue(lottery.getStringExtra("url").contains("h5/luckydraw6?actid=1"));

        Screen.tap(input.findViewById(R.id.iv_share)); // the share picture was fetched on start
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        Screen.tap(share.findViewById(R.id.tv_go_wx_share));
        // Choosing the share target closes the share dialog.
        assertFalse(share.isShowing());
    }

    /** The id of the user's first address, as the address list shows it. */
    private String addressOf(String phone) {
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class,
                new Intent().putExtra("isSelectable", true)).setup().get();
        Screen.waitFor(() -> !rows(list, R.id.activity_address_management_urv_address_list).isEmpty());
        Screen.tap(rows(list, R.id.activity_address_management_urv_address_list).get(0).findViewById(R.id.ll_address_info_item));
        return shadowOf(list).getResultIntent().getStringExtra("id");
    }

    @Test
    public void offlineActivityNeedsNoAddressAndHidesTheLottery() {
        AppContext.getInstance2().setCurrentStoreId("102");
        MarketEntryActivity entry = Robolectric.buildActivity(MarketEntryActivity.class).setup().get();
        MarketInputActivity input = enter(entry, "offline8");
        assertEquals(View.GONE, input.findViewById(R.id.iv_go_lottery).getVisibility());
        assertEquals(View.GONE, input.findViewById(R.id.tv_act_desc).getVisibility());
        // The second option is chosen before submitting, and that is enough for the submit to
        // succeed.
        Screen.click(input, R.id.rb_second);
        Screen.click(input, R.id.tv_submit);
        Screen.waitFor(() -> input.findViewById(R.id.ll_success_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void confirmingAMaterialMovesItToTheConfirmedTab() {
        MaterialConfirmActivity screen = Robolectric.buildActivity(MaterialConfirmActivity.class).setup().get();
        // At start there are two unconfirmed rows and one confirmed item. The confirmed list is
        // hidden, so it is checked through count rather than rows.
        Screen.waitFor(() -> rows(screen, R.id.activity_material_urv_unconfirmed).size() == 2
                && count(screen, R.id.activity_material_urv_confirmed) == 1); // the other tab, hidden
        // The first unconfirmed row is the one that gets confirmed, and its model name identifies
        // it later on the other tab.
        View first = rows(screen, R.id.activity_material_urv_unconfirmed).get(0);
        assertEquals("TUF RTX4070", text(first, R.id.tv_material_model));

        Screen.tap(first.findViewById(R.id.tv_material_confirm));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE)); // cancel: nothing sent
        Screen.tap(first.findViewById(R.id.tv_material_confirm));
        // The positive button of the fresh dialog sends the confirmation.
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Both lists reload after the confirmation: confirmed goes from 1 to 2 items and
        // unconfirmed from 2 rows to 1.
        Screen.waitFor(() -> count(screen, R.id.activity_material_urv_confirmed) == 2
                && rows(screen, R.id.activity_material_urv_unconfirmed).size() == 1);
        assertEquals(screen.getString(R.string.activity_material_confirm_success), toast());
        assertEquals(1, rows(screen, R.id.activity_material_urv_unconfirmed).size());
        // The material that was second before the confirmation now heads the unconfirmed list.
        assertEquals("ROG STRIX B650-A", text(rows(screen, R.id.activity_material_urv_unconfirmed).get(0), R.id.tv_material_model));

        // Switching tabs swaps which of the two lists is visible.
        Screen.click(screen, R.id.activity_material_rl_confirmed);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_material_urv_confirmed).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_material_urv_unconfirmed).getVisibility());
        View moved = rows(screen, R.id.activity_material_urv_confirmed).get(0);
        assertEquals("TUF RTX4070", text(moved, R.id.tv_material_model));
        // Confirmed rows hide their confirm button, so a material cannot be confirmed twice.
        assertEquals(View.GONE, moved.findViewById(R.id.tv_material_confirm).getVisibility());
    }

    @Test
    public void prizesShowVoucherCodesAndDeliveries() {
        MyExpressActivity screen = Robolectric.buildActivity(MyExpressActivity.class).setup().get();
        Screen.waitFor(() -> rows(screen, R.id.urv_express_list).size() == 2);
        View parcel = rows(screen, R.id.urv_express_list).get(0);
        View voucher = rows(screen, R.id.urv_express_list).get(1);
        assertEquals("华硕电竞鼠标", text(parcel, R.id.tv_prize));
        assertEquals("已发货", text(parcel, R.id.tv_status));
        // The voucher detail row is hidden for a parcel.
        assertEquals(View.GONE, parcel.findViewById(R.id.ll_kami_detail).getVisibility());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        Screen.tap(parcel.findViewById(R.id.tv_copy_sn));
        // The parcel's copy button puts the tracking number on the clipboard as plain text.
        assertEquals("SF1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Until it is fetched, the voucher shows the default placeholder string instead of a code.
        assertEquals(screen.getString(R.string.activity_express_kami_default), text(voucher, R.id.tv_kami));
        Screen.tap(voucher.findViewById(R.id.tv_copy_key)); // the first tap fetches the code
        // The fetched code replaces the placeholder in the same row once the reply arrives.
        Screen.waitFor(() -> text(voucher, R.id.tv_kami).equals("JD8H2K93QX"));
        Screen.tap(voucher.findViewById(R.id.tv_copy_key)); // the second copies it
        assertEquals("JD8H2K93QX", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the server keeps the voucher revealed: the list shows it next time
        MyExpressActivity later = Robolectric.buildActivity(MyExpressActivity.class).setup().get();
        Screen.waitFor(() -> rows(later, R.id.urv_express_list).size() == 2);
        // A new screen makes its own list request, and that request already returns the revealed
        // code.
        assertEquals("JD8H2K93QX", text(rows(later, R.id.urv_express_list).get(1), R.id.tv_kami));
    }
}
