/*
 * Exercises login and the sign-up flows under Robolectric against a Backend that is started before
 * each test and stopped after it. It checks both what the screens show and what the Backend
 * stored. Picture codes and SMS codes are read from the Backend by phone number, so each flow
 * types exactly the codes issued for that number, or deliberately wrong ones. loginWithPictureCode
 * builds the login screen and fills in phone and picture code. requestSms taps a send button and
 * waits until the Backend holds an SMS code. pickPhoto answers the owner form's gallery and crop
 * requests with generated image files.
 */
package com.teltario.jbp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.LoginActivity;
import com.teltario.jbp.activity.LotteryActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.SignUpActivity;
import com.teltario.jbp.activity.SignUpBossActivity;
import com.teltario.jbp.activity.SignUpNotBossActivity;
import com.teltario.jbp.activity.SignUpPersonalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.Backend;
import stub.Screen;

@RunWith(RobolectricTestRunner.class)
public class LoginSignUpTest {
    /**
     * Created fresh in startBackend. Tests read its pictureCode, smsCode, users, tokens and stores
     * directly.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Login screen with the phone typed (which fetches the picture code) and the picture code typed as given. */
    private LoginActivity loginWithPictureCode(String phone, String pictureCode) {
        // Typing the phone triggers the picture fetch, so the test waits for the drawable before
        // typing a code. A null pictureCode means the Backend's issued code is typed; any other
        // value is typed as given, to test refusal.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screen.type(login, R.id.activity_login_et_phoneNum, phone);
        assertTrue("picture code shown", Screen.waitFor(() ->
                ((android.widget.ImageView) login.findViewById(R.id.iv_verify_image)).getDrawable() != null));
        Screen.type(login, R.id.activity_login_et_image_verify, pictureCode == null ? backend.pictureCode(phone) : pictureCode);
        return login;
    }

    private void requestSms(Activity screen, int buttonId, String phone) {
        Screen.click(screen, buttonId);
        // Fails the test if no SMS code appears for the phone. The short settle then lets the
        // screen handle the response, for example by starting its timer.
        assertTrue("SMS code sent", Screen.waitFor(() -> backend.smsCode(phone) != null));
        Screen.settle(200);
    }

    @Test
    public void logInWithPictureAndSmsCodeOpensMain() {
        String phone = "13800000002";
        LoginActivity login = loginWithPictureCode(phone, null);
        String firstPicture = backend.pictureCode(phone);
        Screen.click(login, R.id.iv_verify_image); // tap for a new picture
        // Two waits: first the Backend issues a new code, then the screen clears the field. This
        // way the new code is typed into an empty field and not appended to the old one.
        Screen.waitFor(() -> !firstPicture.equals(backend.pictureCode(phone)));
        Screen.waitFor(() -> ((EditText) login.findViewById(R.id.activity_login_et_image_verify)).length() == 0);
        Screen.type(login, R.id.activity_login_et_image_verify, backend.pictureCode(phone));
        requestSms(login, R.id.activity_login_tv_verificationCode, phone);
        String timer = ((android.widget.TextView) login.findViewById(R.id.activity_login_tv_verificationCode)).getText().toString();
        // Accepts 59 or 60, since the countdown may tick once during the settle in requestSms.
        assertTrue("60 s timer: " + timer, timer.contains("59") || timer.contains("60"));
        Screen.type(login, R.id.activity_login_et_checkNum, backend.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Screen.click(login, R.id.activity_login_tv_login);
        // peekNextStartedActivity leaves the intent in place, so next() below can still consume
        // it.
        Screen.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals(phone, AppContext.getPhoneNum());
        assertEquals(phone, backend.tokens.get(AppContext.getAccessToken()));
    }

    @Test
    public void loginRefusesBadInput() {
        String phone = "13800000002";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The number starts with 2, and the screen rejects it as it is typed: an error toast shows
        // and the Backend issues no picture code.
        Screen.type(login, R.id.activity_login_et_phoneNum, "23800000002");
        assertEquals(login.getString(R.string.activity_login_illegal_phonenum), Screen.toast());
        assertNull("no picture code for an illegal number", backend.pictureCode("23800000002"));

        // A wrong picture code must block the SMS request, with no SMS code issued.
        login = loginWithPictureCode(phone, "ZZZZ2");
        Screen.click(login, R.id.activity_login_tv_verificationCode);
        Screen.settle(600);
        assertNull("wrong picture code: no SMS", backend.smsCode(phone));
        assertEquals(login.getString(R.string.error_message_error_input_message_verify_code), Screen.toast());

        Screen.type(login, R.id.activity_login_et_image_verify, backend.pictureCode(phone));
        requestSms(login, R.id.activity_login_tv_verificationCode, phone);
        // Types a code that always differs from the issued one: "111111" if the issued code is
        // "000000", and "000000" otherwise.
        Screen.type(login, R.id.activity_login_et_checkNum, "000000".equals(backend.smsCode(phone)) ? "111111" : "000000");
        assertFalse("log in waits for the agreement", login.findViewById(R.id.activity_login_tv_login).isEnabled());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Screen.click(login, R.id.activity_login_tv_login);
        Screen.settle(800);
        assertEquals(login.getString(R.string.activity_login_invalid_verified_code), Screen.toast());
        // No activity was started, so a wrong SMS code keeps the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void constantAccountLogsInWithoutPictureCode() {
        String constant = "13900000000";
        // For this number the picture-code field is emptied after the SMS request and login still
        // opens MainActivity. For the other number, the same steps end in the picture-code error
        // toast.
        LoginActivity login = loginWithPictureCode(constant, "AAAAA");
        requestSms(login, R.id.activity_login_tv_verificationCode, constant);
        // Clears the picture code only after the SMS is sent, so the login request itself carries
        // none.
        Screen.type(login, R.id.activity_login_et_image_verify, "");
        Screen.type(login, R.id.activity_login_et_checkNum, backend.smsCode(constant));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Screen.click(login, R.id.activity_login_tv_login);
        Screen.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login));

        // any other account needs the picture code at login too
        String phone = "13800000001";
        LoginActivity other = loginWithPictureCode(phone, null);
        requestSms(other, R.id.activity_login_tv_verificationCode, phone);
        Screen.type(other, R.id.activity_login_et_image_verify, "");
        Screen.type(other, R.id.activity_login_et_checkNum, backend.smsCode(phone));
        ((CheckBox) other.findViewById(R.id.cb_agree)).setChecked(true);
        Screen.click(other, R.id.activity_login_tv_login);
        Screen.settle(600);
        // The expected toast uses the string resource named for the change-phone screen.
        assertEquals(other.getString(R.string.activity_change_phone_image_verify_error), Screen.toast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void loginLinksOpenSignUpPathsAndCustomerHelp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each next() consumes the intent from its own click, so the following assert sees only
        // the following click.
        Screen.click(login, R.id.activity_login_tv_signUp);
        assertEquals(SignUpActivity.class.getName(), next(login));
        // Customer help opens LotteryActivity with the boolean "CustomerService" extra set to
        // true.
        Screen.click(login, R.id.tv_customer_assist);
        Intent help = shadowOf(login).getNextStartedActivity();
        assertEquals(LotteryActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBooleanExtra("CustomerService", false));

        SignUpActivity chooser = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        Screen.click(chooser, R.id.tv_boss);
        assertEquals(SignUpBossActivity.class.getName(), next(chooser));
        Screen.click(chooser, R.id.tv_not_boss);
        assertEquals(SignUpNotBossActivity.class.getName(), next(chooser));
        Screen.click(chooser, R.id.tv_personal);
        assertEquals(SignUpPersonalActivity.class.getName(), next(chooser));
    }

    @Test
    public void staffSignUpGetsSmsWithoutPictureCodeAndApplies() {
        String phone = "13811112222";
        SignUpNotBossActivity signUp = Robolectric.buildActivity(SignUpNotBossActivity.class).setup().get();
        Screen.type(signUp, R.id.activity_not_boss_sign_et_name, "赵新员");
        Screen.click(signUp, R.id.activity_not_boss_sign_tv_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The area picker's confirm button is found by its text, 确定, and tapped, keeping whatever
        // area the picker shows first.
        View confirm = Screen.find(picker.getWindow().getDecorView(), "确定");
        Screen.tap(confirm);
        String area = ((android.widget.TextView) signUp.findViewById(R.id.activity_not_boss_sign_tv_area)).getText().toString();
        // The tapped area must have filled the label with non-blank text.
        assertFalse(area.trim().isEmpty());
        Screen.type(signUp, R.id.activity_not_boss_sign_et_shop_phone, phone);
        // This staff form requests the SMS straight from its button, with no picture-code step.
        requestSms(signUp, R.id.activity_not_boss_sign_tv_send_verify_code, phone);

        Screen.type(signUp, R.id.activity_not_boss_sign_et_phone_verify_code, backend.smsCode(phone));
        // With the agreement box unticked, the commit only shows a dialog and the Backend creates
        // no user.
        Screen.click(signUp, R.id.activity_not_boss_sign_tv_commit);
        assertTrue("agreement asked for", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(backend.users.containsKey(phone));
        ((CheckBox) signUp.findViewById(R.id.activity_not_boss_sign_cb_agree)).setChecked(true);
        Screen.click(signUp, R.id.activity_not_boss_sign_tv_commit);
        Screen.waitFor(() -> backend.users.containsKey(phone));
        Screen.settle(300);

        // The commit area stays visible after the staff sign-up, and the stored user has actor
        // "2".
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.activity_not_boss_sign_ll_commit_area).getVisibility());
        JSONObject user = backend.users.get(phone);
        assertEquals("2", user.getString("actor"));
        assertEquals("赵新员", user.getString("name"));
        // The Backend stores the area without the spaces the label shows.
        assertEquals(area.replace(" ", ""), user.getString("area"));
    }

    @Test
    public void personalSignUpLogsInAndOpensMain() {
        String phone = "13811113333";
        SignUpPersonalActivity signUp = Robolectric.buildActivity(SignUpPersonalActivity.class).setup().get();
        Screen.type(signUp, R.id.et_phone_num, phone);
        // Here the send button opens a picture-code dialog. The SMS is requested only after that
        // dialog's confirm.
        Screen.click(signUp, R.id.tv_send_gsm_verify_code);
        Dialog pictureDialog = ShadowDialog.getLatestDialog();
        assertTrue("picture code shown", Screen.waitFor(() ->
                ((android.widget.ImageView) pictureDialog.findViewById(R.id.iv_verify_image)).getDrawable() != null));
        ((EditText) pictureDialog.findViewById(R.id.et_verify_dlg_code)).setText(backend.pictureCode(phone));
        Screen.tap(pictureDialog.findViewById(R.id.btn_verify_image_confirm));
        assertTrue(Screen.waitFor(() -> backend.smsCode(phone) != null));
        Screen.settle(200);
        assertFalse("picture dialog closes once the SMS is sent", pictureDialog.isShowing());
        Screen.type(signUp, R.id.et_verify_code, backend.smsCode(phone));
        ((CheckBox) signUp.findViewById(R.id.cb_agree)).setChecked(true);
        Screen.click(signUp, R.id.tv_commit);
        Screen.waitFor(() -> signUp.findViewById(R.id.ll_success_area).getVisibility() == View.VISIBLE);

        // A personal sign-up also logs in: the current access token maps to the new phone, and the
        // stored user has actor "3".
        assertEquals(phone, backend.tokens.get(AppContext.getAccessToken()));
        assertEquals("the number a token refresh signs with", phone, AppContext.getPhoneNum());
        assertEquals("3", backend.users.get(phone).getString("actor"));
        Screen.click(signUp, R.id.tv_confirm);
        assertEquals(MainActivity.class.getName(), next(signUp));
    }

    /** Hands a picture to the boss form as the gallery and the crop screen would. */
    private void pickPhoto(SignUpBossActivity boss, int photoId, int color) throws Exception {
        // Tapping the photo row shows a popup. Its tr_second row starts an activity for a result,
        // which the test treats as the gallery request.
        Screen.click(boss, photoId);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screen.tap(popup.getContentView().findViewById(R.id.tr_second));
        Intent gallery = shadowOf(boss).getNextStartedActivityForResult().intent;
        // A 1000x800 bitmap filled with the given color, saved as picked<color>.png. For
        // 0xff3366cc the int is negative, so the file is "picked-13408564.png". Each color gives
        // its own file.
        java.io.File picture = new java.io.File(boss.getCacheDir(), "picked" + color + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1000, 800, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file URI as the gallery result. The form then starts its crop request, which
        // is read next.
        shadowOf(boss).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        Intent crop = shadowOf(boss).getNextStartedActivityForResult().intent;
        // The crop step writes crop.jpg into the public Pictures directory and returns a result
        // with no data. The form is expected to read the cropped image from that file.
        java.io.File cropped = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "crop.jpg");
        cropped.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cropped)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(boss).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void ownerSignUpSendsPhotosCertificateAndLocation() throws Exception {
        // Grants the permissions up front so no permission prompt interrupts the form.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        String phone = "13811114444";
        SignUpBossActivity boss = Robolectric.buildActivity(SignUpBossActivity.class).setup().get();
        Screen.type(boss, R.id.activity_boss_sign_et_shop_name, "五道口新店");
        Screen.type(boss, R.id.activity_boss_sign_et_boss_name, "周老板");
        Screen.type(boss, R.id.activity_boss_sign_et_shop_address, "成府路1号");
        Screen.type(boss, R.id.activity_boss_sign_et_shop_phone, phone);
        Screen.click(boss, R.id.activity_boss_sign_tv_commit);
        // A commit before any location has arrived must be refused with the location error toast.
        assertEquals("no location yet", boss.getString(R.string.location_error), Screen.toast());

        boss.onLocationResult(39.99, 116.33, "北京市", "北京市", "海淀区", "北京市海淀区成府路1号"); // the location arrives
        // The location fills the district spinner, which must then have entries.
        android.widget.Spinner districts = boss.findViewById(R.id.spinner_district);
        assertTrue(districts.getAdapter().getCount() > 0);
        // Selects the sixth entry. The settle lets the selection listener run before the photos
        // are picked.
        districts.setSelection(5);
        Screen.settle(100);
        pickPhoto(boss, R.id.activity_boss_sign_shop_photo, 0xff3366cc);
        pickPhoto(boss, R.id.activity_boss_sign_certificate_photo, 0xffcc6633);
        // The company field filling in shows the certificate photo was read by the Backend. The
        // registration number it filled in is kept to compare with the stored store.
        Screen.waitFor(() -> ((EditText) boss.findViewById(R.id.activity_boss_sign_et_company)).length() > 0);
        String regNum = ((EditText) boss.findViewById(R.id.activity_boss_sign_et_certificate)).getText().toString();
        assertTrue("certificate read by the server: " + regNum, regNum.startsWith("91"));

        // The owner form also goes through a picture-code dialog before the SMS is sent.
        Screen.click(boss, R.id.activity_boss_sign_tv_send_verify_code);
        Dialog pictureDialog = ShadowDialog.getLatestDialog();
        assertTrue("picture code shown", Screen.waitFor(() ->
                ((android.widget.ImageView) pictureDialog.findViewById(R.id.iv_verify_image)).getDrawable() != null));
        ((EditText) pictureDialog.findViewById(R.id.et_verify_dlg_code)).setText(backend.pictureCode(phone));
        Screen.tap(pictureDialog.findViewById(R.id.btn_verify_image_confirm));
        assertTrue(Screen.waitFor(() -> backend.smsCode(phone) != null));
        Screen.type(boss, R.id.activity_boss_sign_et_phone_verify_code, backend.smsCode(phone));
        ((CheckBox) boss.findViewById(R.id.activity_boss_sign_cb_agree)).setChecked(true);
        Screen.click(boss, R.id.activity_boss_sign_tv_commit);
        Screen.waitFor(() -> backend.users.containsKey(phone));
        Screen.settle(300);

        assertEquals(View.VISIBLE, boss.findViewById(R.id.activity_boss_sign_ll_commit_area).getVisibility());
        // The store is found by its name, since the test does not know the key the Backend stored
        // it under.
        JSONObject store = backend.stores.values().stream().filter(s -> "五道口新店".equals(s.getString("name"))).findFirst().get();
        assertEquals("海淀区", store.getString("district"));
        assertEquals(regNum, store.getString("licenseNum"));
        assertNotNull(store.getString("img1"));
        // The owner's user record is stored with actor "1", next to the store with its district,
        // license number and first image.
        assertEquals("1", backend.users.get(phone).getString("actor"));
    }
}
