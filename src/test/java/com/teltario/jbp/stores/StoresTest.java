/*
 * Robolectric tests that drive the store, staff, authorization, decoration and store-owner sign-up
 * screens against an in-memory HTTP backend. A new backend is started for each test and stopped
 * after it. Each test signs a user in, builds activities directly or follows the ones a screen
 * starts, then taps and types through them. Finished children's results are handed back to the
 * parent by hand. The tests assert on the rendered text, the latest toast and the backend's own
 * maps. The `started` field is written by follow and must be copied right away, because the next
 * follow overwrites it.
 */
package com.teltario.jbp.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Screen.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.AuthorizationMainActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.SalerListActivity;
import com.teltario.jbp.activity.ShopActivity;
import com.teltario.jbp.activity.ShopDetailActivity;
import com.teltario.jbp.activity.StoreDecorateMainActivity;
import com.teltario.jbp.activity.StoreDetailActivity;
import com.teltario.jbp.activity.StoreEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;

import stub.Backend;
import stub.Screen;
import stub.Session;
import stub.StartApp;

/** The store and staff screens of a boss (13800000001, stores 101 and 102) and a saler (13800000002, store 101). */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * A fresh backend per test, so changes such as an edited address or a removed staff member do
     * not carry into the next test.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // start binds a free loopback port and sets the jbp.api.url system property, so it has to
        // run before any activity is built.
        backend = new Backend().start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs the user in with the first store current, as the home screen leaves it. */
    private void login(String phone) {
        Session.login(backend, phone);
        // Index 0 selects the user's first store; for the boss the detail tests then expect the
        // first store's name on screen.
        AppContext.getInstance2().setCurrentStoreIndex(0);
    }

    /** Starts the screen the given one asked for, as the system would; the request is kept for the reply. */
    private Intent started;

    private Activity follow(Activity from) {
        // The intent is only peeked, not removed, so that StartApp.follow can still act on it
        // afterwards; callers that need it later copy it into a local at once.
        started = shadowOf(from).peekNextStartedActivity();
        return StartApp.follow(from);
    }

    /** Hands the finished child's result back to the screen that started it. */
    private void reply(Activity parent, Intent request, Activity child) {
        // Robolectric matches the request intent against the one passed to startActivityForResult
        // to recover the request code, so the intent must be the one the parent actually started
        // with.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Gives the parent time to handle the result, for example a reload from the backend,
        // before the caller asserts on it.
        Screen.settle(300);
    }

    private static String string(int id) {
        // Expected toasts come from the app's resources, so assertions follow whatever text the
        // resources hold.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test here if no dialog has been shown, rather than with a null pointer later
        // on.
        assertNotNull(d);
        return d;
    }

    /**
     * The caller must first open the input dialog by clicking a form row; this fills the dialog's
     * content field and confirms it.
     */
    private static void typeInDialog(String text) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.custom_dialog_et_content)).setText(text);
        Screen.tap(d.findViewById(R.id.custom_dialog_btn_confirm));
    }

    @Test
    public void storeDetailShowsCardAndGoalsAndSwitchesQuarter() throws Exception {
        login("13800000001");
        Activity detail = Robolectric.buildActivity(StoreDetailActivity.class).setup().get();
        // Polls until the loaded data shows both the category and the store name, because the
        // screen fills itself from the backend asynchronously.
        assertTrue(Screen.waitFor(() -> Screen.show(detail).contains("轻薄本") && Screen.show(detail).contains("中关村旗舰店")));
        String shown = Screen.show(detail);
        // Passing the screen text as the message prints what was actually shown when the check
        // fails.
        assertTrue(shown, shown.contains("[x] LM") && shown.contains("[ ] MB") && shown.contains("30%"));

        Screen.click(detail, R.id.ll_quarter_selection);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View quarters = popup.getContentView();
        // Picks the first quarter in the popup, then submits it; the screen then shows that
        // quarter's figures, checked below.
        Screen.tap(quarters.findViewById(R.id.rb_first));
        Screen.tap(quarters.findViewById(R.id.tv_quarter_select_submit));
        Screen.settle(100);
        shown = Screen.show(detail);
        assertTrue(shown, shown.contains("第一季度") && shown.contains("0%"));
        // 101 has materials to confirm, 102 none: the red dot shows only on the first
        assertEquals(R.drawable.img_store_material_dot, shadowOf(((ImageView) detail.findViewById(R.id.iv_material_confirm)).getDrawable()).getCreatedFromResId());
        // A second detail activity is built after the current store changes, so the new screen
        // loads store 102 from the start.
        AppContext.getInstance2().setCurrentStoreId("102");
        Activity other = Robolectric.buildActivity(StoreDetailActivity.class).setup().get();
        assertTrue(Screen.waitFor(() -> Screen.show(other).contains("徐家汇体验店")));
        assertEquals(R.drawable.img_store_material, shadowOf(((ImageView) other.findViewById(R.id.iv_material_confirm)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void managementListsTheBossStoresAndEditSendsTheChangeWithAnSmsCode() throws Exception {
        login("13800000001");
        Activity detail = Robolectric.buildActivity(StoreDetailActivity.class).setup().get();
        Screen.waitFor(() -> Screen.show(detail).contains("中关村旗舰店"));
        Screen.click(detail, R.id.ll_management);
        Activity management = follow(detail);
        // Kept before the next follow overwrites it; the final reply to the detail screen needs
        // it.
        Intent toManagement = started;
        androidx.recyclerview.widget.RecyclerView list = recycler(management);
        // The boss belongs to two stores, so the list is complete once the adapter reports two
        // rows.
        assertTrue(Screen.waitFor(() -> list.getAdapter().getItemCount() == 2));

        Screen.click(management, R.id.ll_edit);
        Activity edit = follow(management);
        Intent toEdit = started;
        Screen.type(edit, R.id.et_store_address, "北京市海淀区中关村大街8号");
        Screen.click(edit, R.id.tv_store_edit_commit);
        // Committing an edit without an SMS code is refused with the hint toast, and nothing is
        // sent.
        assertEquals(string(R.string.activity_sign_phone_verification_code_hint), toast());

        Screen.click(edit, R.id.tv_send_verify_code);
        Dialog captcha = dialog();
        // The backend records the picture code only once the app has requested the image, so the
        // test waits for it before typing it.
        assertTrue(Screen.waitFor(() -> backend.pictureCode("13800000001") != null));
        ((EditText) captcha.findViewById(R.id.et_verify_dlg_code)).setText(backend.pictureCode("13800000001"));
        Screen.tap(captcha.findViewById(R.id.btn_verify_image_confirm));
        // Confirming the picture code makes the app ask for the SMS; the backend issues one only
        // if the picture code matches. The dialog closing shows the app accepted that reply.
        assertTrue(Screen.waitFor(() -> backend.smsCode("13800000001") != null && !captcha.isShowing()));
        Screen.type(edit, R.id.et_store_boss_phone_verify, backend.smsCode("13800000001"));
        Screen.click(edit, R.id.tv_store_edit_commit);
        assertTrue(Screen.waitFor(edit::isFinishing));
        // Checks the backend's own store record, not just the screen, to prove the change was
        // sent.
        assertEquals("北京市海淀区中关村大街8号", backend.stores.get("101").getString("address"));

        reply(management, toEdit, edit);
        assertTrue(Screen.waitFor(() -> Screen.show(management).contains("中关村大街8号")));

        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // second row is scrolled in and given time to bind first.
        list.scrollToPosition(1); // the other store becomes the current one
        Screen.settle(100);
        Screen.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_current_store));
        assertEquals("102", AppContext.getInstance2().getCurrentStoreId());
        // Both the id and the index of the current store must change together.
        assertEquals(1, AppContext.getInstance2().getCurrentStoreIndex());
        // Returning to the detail screen should make it show the newly current store.
        reply(detail, toManagement, management);
        assertTrue(Screen.waitFor(() -> Screen.show(detail).contains("徐家汇体验店")));
    }

    private static androidx.recyclerview.widget.RecyclerView recycler(Activity activity) {
        // Takes the first RecyclerView under the decor view; get(0) throws if the screen has none.
        return (androidx.recyclerview.widget.RecyclerView) Screen.all(activity.getWindow().getDecorView(),
                v -> v instanceof androidx.recyclerview.widget.RecyclerView).get(0);
    }


    @Test
    public void bossAddsAndDeletesStaff() throws Exception {
        login("13800000001");
        Activity list = Robolectric.buildActivity(SalerListActivity.class).setup().get();
        assertTrue(Screen.waitFor(() -> Screen.show(list).contains("李店员")));
        Screen.click(list, R.id.activity_saler_list_tv_add_saler);
        Activity add = follow(list);
        // Kept for the reply once the add screen finishes.
        Intent toAdd = started;
        Screen.click(add, R.id.activity_saler_add_tv_save); // an empty form names nobody
        assertEquals(string(R.string.activity_saler_no_input_name), toast());
        Screen.click(add, R.id.activity_saler_add_rl_name);
        typeInDialog("赵新人");
        Screen.click(add, R.id.activity_saler_add_rl_phone_num);
        // A phone number with a letter in it passes the name check but fails the phone check on
        // save.
        typeInDialog("1380000000a");
        Screen.click(add, R.id.activity_saler_add_tv_save);
        assertEquals(string(R.string.activity_login_illegal_phonenum), toast());
        Screen.click(add, R.id.activity_saler_add_rl_phone_num);
        typeInDialog("13800000009");
        Screen.click(add, R.id.activity_saler_add_tv_save);
        // A valid name and phone make save succeed, and the add screen finishes.
        assertTrue(Screen.waitFor(add::isFinishing));
        reply(list, toAdd, add);
        // Rows show the name and phone separated by " | ".
        assertTrue(Screen.waitFor(() -> Screen.show(list).contains("赵新人 | 13800000009")));

        // Clicking by id finds the first matching view in the hierarchy, which is the first row's
        // delete control.
        Screen.click(list, R.id.saler_item_ll_delete); // the first row: 李店员
        assertTrue(Screen.waitFor(() -> !Screen.show(list).contains("李店员")));
        assertEquals(string(R.string.activity_saler_list_delete_saler_successfully), toast());
        // The saler's membership of store 101 is removed in the backend, not only hidden on
        // screen.
        assertFalse(backend.users.get("13800000002").getJSONArray("stores").contains("101"));
    }

    @Test
    public void salerSeesTheShopAndLeavesIt() throws Exception {
        login("13800000002");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.waitFor(() -> Screen.show(main).contains("中关村旗舰店"));
        // The extra wait lets the home screen finish loading before the drawer is opened.
        Screen.settle(500);
        Screen.openDrawer(main);
        Screen.click(main, R.id.activity_main_ll_my_shop);
        Activity shop = follow(main);
        // For this user the shop entry opens the shop detail screen directly.
        assertTrue(shop instanceof ShopDetailActivity);
        String shown = Screen.show(shop);
        assertTrue(shown, shown.contains("中关村旗舰店") && shown.contains("91110108MA00000001"));

        Activity staffList = Robolectric.buildActivity(SalerListActivity.class).setup().get();
        assertTrue(Screen.waitFor(() -> Screen.show(staffList).contains("李店员")));
        // For a saler, the per-row delete controls are hidden, so no staff member can be removed.
        assertEquals("a saler deletes nobody", View.GONE, staffList.findViewById(R.id.saler_item_ll_delete_controler).getVisibility());

        Screen.click(shop, R.id.activity_shop_detail_tv_logout);
        assertTrue(Screen.waitFor(shop::isFinishing));
        assertEquals(string(R.string.activity_shop_detail_success_tip), toast());
        // Leaving the shop empties the saler's store list in the backend.
        assertTrue(backend.users.get("13800000002").getJSONArray("stores").isEmpty());
    }

    @Test
    public void shopListShowsTheShopsPassedInAndReturnsTheChoice() throws Exception {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class);
        // Copied into an ArrayList so it can be put into the intent as a Serializable extra.
        intent.putExtra("shopList", (Serializable) new ArrayList<>(AppContext.getInstance2().getUserLocal().getStores()));
        Activity shops = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        Screen.settle(300);
        assertEquals(2, recycler(shops).getAdapter().getItemCount());
        // The first row is marked as current because login selected index 0.
        assertTrue(Screen.show(shops).startsWith("ShopActivity: [x] Is curren shop | 中关村旗舰店"));

        Screen.click(shops, R.id.shop_item_rl_shop);
        Activity detail = follow(shops);
        assertTrue(Screen.show(detail).contains("中关村旗舰店"));
        // Going back finishes the list and returns the current shop's index, 0, under
        // shopSelectedIndex.
        Screen.click(shops, R.id.activity_shop_ig_back);
        assertTrue(shops.isFinishing());
        assertEquals(0, shadowOf(shops).getResultIntent().getIntExtra("shopSelectedIndex", -1));
    }

    @Test
    public void authorizationIsAppliedForWithANewNameAndAddress() throws Exception {
        login("13800000001");
        // The controller is kept so the hub can later be paused and resumed in place.
        org.robolectric.android.controller.ActivityController<AuthorizationMainActivity> hub =
                Robolectric.buildActivity(AuthorizationMainActivity.class).setup();
        Activity auth = hub.get();
        Screen.settle(500);
        // With no application made yet, the record section is absent.
        assertFalse("no record yet", Screen.show(auth).contains("Authorization record"));
        Screen.click(auth, R.id.tv_authorization_apply);
        Activity apply = follow(auth);
        assertTrue(Screen.show(apply).contains("中关村旗舰店"));
        // The name field is opened for editing, filled, then confirmed before the application is
        // submitted.
        Screen.click(apply, R.id.iv_name_edit_show);
        Screen.type(apply, R.id.et_store_name, "中关村授权店");
        Screen.click(apply, R.id.iv_store_name_confirm);
        Screen.click(apply, R.id.tv_authorization_apply_confirm);
        // The left button of the confirmation dialog answers yes.
        Screen.tap(dialog().findViewById(R.id.dialog_normal_left_btn_label)); // yes, with a shell
        // The address screen is started only after the backend replies, so the test polls for it.
        assertTrue(Screen.waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null));

        Activity address = follow(apply);
        assertTrue(Screen.show(address).contains("北京市海淀区中关村大街1号"));
        Screen.click(address, R.id.iv_address_go_edit);
        Screen.type(address, R.id.et_store_address, "中关村大街99号");
        Screen.click(address, R.id.iv_address_do_edit);
        Screen.click(address, R.id.tv_address_confirm);
        assertTrue(Screen.waitFor(address::isFinishing));

        // Pausing and resuming the same activity runs its resume path, which is where the test
        // expects it to reload, without recreating the screen.
        hub.pause().resume(); // back on the hub, which reloads
        Screen.settle(500);
        Screen.click(auth, R.id.tv_authorization_record);
        Activity record = follow(auth);
        assertTrue(Screen.show(record).contains("中关村授权店"));
    }

    /** Grants the camera and storage, taps the view, and answers the camera and then the crop screen with a picture. */
    private void takePhoto(Activity activity, Runnable tap) throws Exception {
        // Granting both permissions up front keeps the screen from asking for them during the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap.run();
        // Each call takes the next started-for-result intent off the queue, so the camera request
        // is read before the crop request.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // An empty OK reply to the camera is enough to move the screen on to its crop request.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // A 640×480 JPEG is written as crop.jpg in the public Pictures directory before the crop
        // is answered, so a picture exists there when the screen handles the reply.
        java.io.File cropped = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "crop.jpg");
        // The directory may not exist yet in the test file system.
        cropped.getParentFile().mkdirs();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cropped)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Screen.settle(100);
    }

    @Test
    public void decorationIsAppliedForAndFinishedWithPhotos() throws Exception {
        login("13800000001");
        Activity orders = Robolectric.buildActivity(StoreDecorateMainActivity.class).setup().get();
        Screen.settle(300);
        Screen.click(orders, R.id.tv_apply);
        Activity apply = follow(orders);
        Intent toApply = started;
        assertTrue(Screen.waitFor(() -> Screen.show(apply).contains("全店装修")));
        Screen.type(apply, R.id.et_reason, "门店形象升级");
        Screen.click(apply, R.id.tv_apply);
        // A reason alone is refused; an amount is also needed.
        assertEquals(string(R.string.activity_store_decorate_apply_no_money), toast());
        Screen.type(apply, R.id.et_money, "20000");
        Screen.click(apply, R.id.tv_apply);
        assertTrue(Screen.waitFor(apply::isFinishing));
        reply(orders, toApply, apply);
        String pending = string(R.string.activity_store_decorate_main_status_pending);
        assertTrue(Screen.waitFor(() -> Screen.show(orders).contains(pending)));

        // This is a real-time wait, so this test takes at least five seconds.
        Thread.sleep(5000); // the brand answers the order after its review time
        // A result carrying updateDecorateList true is delivered on the earlier request, without a
        // new child, so that the list reloads and shows the order's new status.
        shadowOf(orders).receiveResult(toApply, 0, new Intent().putExtra("updateDecorateList", true));
        String underWay = string(R.string.activity_store_decorate_main_status_started);
        assertTrue(Screen.waitFor(() -> Screen.show(orders).contains(underWay)));
        // The first row of the container is the order just applied for.
        View row = ((android.view.ViewGroup) orders.findViewById(R.id.ll_decorate_list_container)).getChildAt(0);
        Screen.tap(row);
        Activity finish = follow(orders);
        Intent toFinish = started;
        assertTrue(Screen.waitFor(() -> Screen.show(finish).contains("全店装修")));
        takePhoto(finish, () -> Screen.click(finish, R.id.sdv_whole_photo));
        // Three of the four detail slots are filled first, so that the check for a missing photo
        // can be seen.
        for (int i = 0; i < 3; i++) {
            int slot = new int[] {R.id.sdv_detail_photo1, R.id.sdv_detail_photo2, R.id.sdv_detail_photo3}[i];
            takePhoto(finish, () -> Screen.click(finish, slot));
        }
        Screen.click(finish, R.id.tv_finish);
        // With one detail photo missing, finishing is refused with the input error toast.
        assertEquals("a whole-store decoration needs four detail photos", string(R.string.activity_demo_upload_input_error), toast());
        takePhoto(finish, () -> Screen.click(finish, R.id.sdv_detail_photo4));
        Screen.click(finish, R.id.tv_finish);
        assertTrue(Screen.waitFor(finish::isFinishing));
        reply(orders, toFinish, finish);
        // Once the finished order comes back, it no longer shows as started.
        assertTrue(Screen.waitFor(() -> !Screen.show(orders).contains(underWay)));
    }

    @Test
    public void guestAppliesToBecomeAStoreOwner() throws Exception {
        // Signs in without selecting a store, unlike login().
        Session.login(backend, "13800000004");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.waitFor(() -> Screen.show(main).contains("Market"));
        Screen.settle(500);
        Screen.click(main, R.id.ll_promote);
        Activity promote = follow(main);
        // where the phone is, as the location service reports it
        ((app.core.LocationListener) promote).onLocationResult(39.98, 116.31, "北京市", "北京市", "海淀区", "成府路");
        assertTrue(Screen.waitFor(() -> Screen.show(promote).contains("海淀区")));
        Screen.type(promote, R.id.et_shop_name, "五道口新店");
        Screen.type(promote, R.id.et_boss_name, "钱老板");
        Screen.type(promote, R.id.et_shop_address, "成府路1号");
        Screen.click(promote, R.id.tv_commit);
        // Name, owner and address alone are refused until the certificate photo is given.
        assertEquals(string(R.string.shop_certificate_hint), toast());

        takePhoto(promote, () -> {
            Screen.click(promote, R.id.iv_certificate_photo);
            // The photo row opens a popup; its first option leads to the camera, which takePhoto
            // then answers.
            Screen.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tr_first));
        });
        // After the certificate photo arrives, the screen shows its recognition text.
        assertTrue(Screen.waitFor(() -> Screen.show(promote).contains("识别企业")));
        takePhoto(promote, () -> {
            Screen.click(promote, R.id.iv_shop_photo);
            Screen.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tr_first));
        });
        Screen.click(promote, R.id.tv_commit);
        // A successful commit is seen by the commit area becoming visible.
        assertTrue(Screen.waitFor(() -> promote.findViewById(R.id.ll_commit_area).getVisibility() == View.VISIBLE));
        String shown = Screen.show(promote);
        assertTrue(shown, shown.contains("五道口新店") && shown.contains("钱老板") && shown.contains("13800000004"));
        // The backend records the user's actor as "1" after the application.
        assertEquals("1", backend.users.get("13800000004").getString("actor"));
    }

    @Test
    public void refusedChangesLeaveTheScreenOpenWithTheReason() throws Exception {
        login("13800000001");
        // a store manager cannot be added as staff
        Intent toAdd = new Intent(RuntimeEnvironment.getApplication(), com.teltario.jbp.activity.SalerAddActivity.class).putExtra("shopId", "101");
        Activity add = Robolectric.buildActivity(com.teltario.jbp.activity.SalerAddActivity.class, toAdd).setup().get();
        Screen.click(add, R.id.activity_saler_add_rl_name);
        typeInDialog("王店长");
        Screen.click(add, R.id.activity_saler_add_rl_phone_num);
        typeInDialog("13900000000");
        Screen.click(add, R.id.activity_saler_add_tv_save);
        // The refusal arrives asynchronously, so the test polls until the toast matches the
        // backend's error text.
        assertTrue(Screen.waitFor(() -> string(R.string.error_message_person_leader).equals(toast())));
        assertFalse(add.isFinishing());
        // The save button must be clickable again, so the user can correct the form and retry.
        assertTrue(add.findViewById(R.id.activity_saler_add_tv_save).isClickable());

        // a store edit with a wrong SMS code changes nothing
        Intent toEdit = new Intent(RuntimeEnvironment.getApplication(), StoreEditActivity.class)
                .putExtra("editStoreInfo", com.alibaba.fastjson.JSON.parseObject("{\"storeid\":\"101\",\"name\":\"中关村旗舰店\",\"province\":\"北京市\","
                        + "\"city\":\"北京市\",\"district\":\"海淀区\",\"address\":\"北京市海淀区中关村大街1号\",\"phone\":\"13800000001\"}",
                        com.teltario.jbp.bean.StoreDetailInfo.class));
        // The edit screen is built directly from a parsed StoreDetailInfo for store 101, skipping
        // the list.
        Activity edit = Robolectric.buildActivity(StoreEditActivity.class, toEdit).setup().get();
        Screen.type(edit, R.id.et_store_address, "别处");
        // The SMS code is typed without ever being requested, so it cannot match any code the
        // backend has issued.
        Screen.type(edit, R.id.et_store_boss_phone_verify, "000000");
        Screen.click(edit, R.id.tv_store_edit_commit);
        assertTrue(Screen.waitFor(() -> string(R.string.activity_login_invalid_verified_code).equals(toast())));
        assertFalse(edit.isFinishing());
        // The backend's address for store 101 is still the seeded one.
        assertEquals("北京市海淀区中关村大街1号", backend.stores.get("101").getString("address"));
    }
}
