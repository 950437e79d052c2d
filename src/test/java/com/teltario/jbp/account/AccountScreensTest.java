/*
 * Drives the account screens under Robolectric against a Backend that is started before each test
 * and stopped after it: settings, version check, scan login, personal info, phone change, routed
 * web pages and the welcome pager. Where a token is needed, a test first logs in through Session.
 * It then builds the activity with setup(), acts through the Screen helpers, and uses
 * Screen.waitFor or Screen.settle so asynchronous requests can finish before it asserts. Tests
 * check both what the screen did and what the Backend's tokens, users and seed maps now hold. They
 * also edit those maps directly to set up states such as a cleared token table or a changed latest
 * version.
 */
package com.teltario.jbp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Screen.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppStart;
import com.teltario.jbp.R;
import com.teltario.jbp.ServerInfo;
import com.teltario.jbp.activity.ChangePhoneActivity;
import com.teltario.jbp.activity.CheckVersionActivity;
import com.teltario.jbp.activity.LoginActivity;
import com.teltario.jbp.activity.PersonalInfoActivity;
import com.teltario.jbp.activity.ScanLoginActivity;
import com.teltario.jbp.activity.SettingActivity;
import com.teltario.jbp.activity.WebActivity;
import com.teltario.jbp.activity.WelcomeActivity;
import com.teltario.jbp.util.NativeRouter;
import com.teltario.jbp.websuit.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.Backend;
import stub.Screen;
import stub.Session;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Replaced before every test and stopped after it. Tests read and edit its tokens, users,
     * stores and seed maps directly instead of going through the app.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // start() returns the Backend itself, so construction and startup fit in one assignment. A
        // startup failure throws and fails the test before it runs.
        backend = new Backend().start();
    }

    @After
    public void stopBackend() {
        // Runs after every test, failed ones included, because JUnit always runs @After methods.
        backend.stop();
    }

    /**
     * Reads the whole response body as UTF-8 text. It is used to get a new scan code, to read that
     * code's status, and to fetch the page a WebView loaded. Try-with-resources closes the stream
     * even when reading throws, and any I/O failure propagates and fails the test.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Joins the texts that Screen.texts collects from the dialog's decor view with " | ".
     * Assertions can then use contains() on one string, whichever view in the dialog holds the
     * title or message.
     */
    private static String dialogText(Dialog dialog) {
        return String.join(" | ", Screen.texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void logoutRevokesTheTokenAndOpensLogin() {
        String token = Session.login(backend, "13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screen.click(setting, R.id.activity_login_tv_login);
        // Logout runs asynchronously, so the test waits until the Backend has dropped this token
        // before checking the next screen and the login state.
        Screen.waitFor(() -> !backend.tokens.containsKey(token));

        // next() gives the class name of the activity the screen started, and is compared with
        // getName().
        assertEquals(LoginActivity.class.getName(), next(setting));
        assertFalse(backend.tokens.containsKey(token));
        assertFalse(AppContext.getInstance2().isLoggedIn());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void signOffNeedsTwoConfirmationsThenDeletesTheAccount() {
        Session.login(backend, "13800000002");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screen.click(setting, R.id.activity_setting_sign_off);
        Dialog first = ShadowDialog.getLatestDialog();
        // In this first dialog the right label cancels and the left label confirms. The
        // second-confirmation dialog below is accepted with its right label.
        Screen.tap(first.findViewById(R.id.dialog_normal_right_btn_label)); // cancel
        assertFalse(first.isShowing());
        Screen.click(setting, R.id.activity_setting_sign_off);
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_left_btn_label)); // confirm
        Dialog again = ShadowDialog.getLatestDialog();
        // The dialog after the first confirm must be the "confirm again" one, and at that point
        // the user still exists on the Backend.
        assertTrue(dialogText(again).contains(setting.getString(R.string.activity_setting_sign_off_confirm_again_title)));
        assertTrue("nothing sent before the second confirmation", backend.users.containsKey("13800000002"));
        Screen.tap(again.findViewById(R.id.dialog_normal_right_btn_label));
        Screen.waitFor(() -> !backend.users.containsKey("13800000002"));
        // Lets the success dialog appear after the delete response, so the latest dialog is that
        // one and not the confirmation.
        Screen.settle(300);
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(setting.getString(R.string.activity_setting_sign_off_success_desc)));
        // Screen.waitFor returns whether its condition became true, so this assert fails if the
        // countdown never closes the screen.
        assertTrue("closes when the tick ends", Screen.waitFor(setting::isFinishing));
    }

    @Test
    public void settingRowsOpenPagesAndVersionCheckOffersTheReportedUpdate() {
        Session.login(backend, "13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screen.click(setting, R.id.activity_setting_rl_help);
        Screen.click(setting, R.id.tv_policy);
        // Help is clicked before policy, so the loop expects the policy intent first and the help
        // intent second.
        for (String page : new String[] {"privacy", "docs.qq.com"}) { // latest first
            Intent web = shadowOf(setting).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // Each WebActivity gets the page address in its "url" extra, and only a substring of
            // it is checked.
            assertTrue(web.getStringExtra("url").contains(page));
        }
        Screen.click(setting, R.id.activity_setting_rl_version);
        assertEquals(CheckVersionActivity.class.getName(), next(setting));

        // Built directly, not from an intent. With the seed as the Backend started, a manual check
        // is expected to raise the update dialog.
        CheckVersionActivity check = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        Screen.click(check, R.id.rl_check_new_version);
        Screen.waitFor(() -> dialogText(ShadowDialog.getLatestDialog()).contains(check.getString(R.string.appcontext_version_update_dialog_title)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the installed version is the latest: a manual check says so
        backend.seed.getJSONObject("latestVersion").put("versioncode", 56);
        // Both fields of the seed's latestVersion are changed in place, so the next manual check
        // reads the new values from the same Backend.
        backend.seed.getJSONObject("latestVersion").put("versionname", "1.2.4.3");
        // The first update dialog is dismissed so that an update dialog still showing cannot be
        // taken for the result of the second check.
        ShadowDialog.getLatestDialog().dismiss();
        Screen.click(check, R.id.rl_check_new_version);
        // An up-to-date result is shown as a toast, not a dialog, so the wait polls the latest
        // toast text.
        Screen.waitFor(() -> check.getString(R.string.activity_check_version_check_res_new).equals(Screen.toast()));
        assertEquals(check.getString(R.string.activity_check_version_check_res_new), Screen.toast());
    }

    @Test
    public void scanLoginConfirmsTheComputerLogin() throws Exception {
        Session.login(backend, "13800000002");
        // Asks the Backend for a new scan code over HTTP. The response body is the code itself,
        // and it is passed to the screen as the "code" extra.
        String code = fetch(backend.baseUrl() + "web/xgb/new");
        ScanLoginActivity scan = Robolectric.buildActivity(ScanLoginActivity.class, new Intent().putExtra("code", code)).setup().get();
        Screen.click(scan, R.id.activity_address_management_tv_confirm_login);
        Screen.waitFor(scan::isFinishing);
        // The status endpoint reports the phone that confirmed, which shows the confirmation was
        // sent under the logged-in account.
        assertEquals("confirmed:13800000002", fetch(backend.baseUrl() + "web/xgb/status?code=" + code));
        assertEquals(scan.getString(R.string.activity_scan_login_success), Screen.toast());

        // a code already used is refused and the screen stays
        ScanLoginActivity again = Robolectric.buildActivity(ScanLoginActivity.class, new Intent().putExtra("code", code)).setup().get();
        // The second screen uses the same code again.
        Screen.click(again, R.id.activity_address_management_tv_confirm_login);
        // A fixed settle is used rather than waitFor, because what is expected is that nothing
        // happens: the screen must not finish.
        Screen.settle(600);
        assertFalse(again.isFinishing());
    }

    @Test
    public void personalInfoSavesOnLeaving() {
        Session.login(backend, "13800000002");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        Screen.click(info, R.id.activity_personal_info_rl_name);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.custom_dialog_et_content)).setText("李新名");
        // The edited name is checked on the Backend only after onBackPressed. The test relies on
        // leaving the screen to send the edits.
        Screen.tap(edit.findViewById(R.id.custom_dialog_btn_confirm));
        // Opens the sex row and confirms the current choice. "male" is expected to be stored.
        Screen.click(info, R.id.activity_personal_info_rl_sex);
        Screen.click(info, R.id.activity_personal_info_tv_confirm);
        info.onBackPressed();
        Screen.waitFor(info::isFinishing);

        assertEquals("李新名", backend.users.get("13800000002").getString("name"));
        assertEquals("male", backend.users.get("13800000002").getString("gender"));
        assertEquals(info.getString(R.string.activity_personal_info_modify_success), Screen.toast());
    }

    @Test
    public void personalInfoRefusesABadEmail() {
        Session.login(backend, "13800000002");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        Screen.click(info, R.id.activity_personal_info_rl_email);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.custom_dialog_et_content)).setText("not-an-email");
        Screen.tap(edit.findViewById(R.id.custom_dialog_btn_confirm));
        // Leaving with the invalid email is refused. The format-error toast shows, the activity
        // stays open, and the Backend keeps the seeded email.
        info.onBackPressed();
        Screen.settle(300);
        assertEquals(info.getString(R.string.activity_personal_info_email_format_error), Screen.toast());
        assertFalse(info.isFinishing());
        assertEquals("saler@example.com", backend.users.get("13800000002").getString("email"));
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewNumber() {
        Session.login(backend, "13800000002");
        String phone = "13877778888";
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        Screen.click(info, R.id.activity_personal_info_rl_phone);
        // The phone row starts ChangePhoneActivity for a result. This same intent is used to build
        // that activity and later to deliver its result back to info.
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ChangePhoneActivity.class.getName(), asked.getComponent().getClassName());
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, asked).setup().get();
        Screen.type(change, R.id.activity_change_phone_et_phoneNum, phone);
        // The retry label fetches the picture code. The image's drawable arriving means the
        // Backend has issued a code for this phone.
        Screen.click(change, R.id.tv_verify_image_retry);
        Screen.waitFor(() -> ((android.widget.ImageView) change.findViewById(R.id.iv_verify_image)).getDrawable() != null);
        // pictureCode and smsCode return the codes the Backend issued for this phone, so the test
        // can type the right values without reading an image or an SMS.
        Screen.type(change, R.id.activity_change_phone_et_image_verify, backend.pictureCode(phone));
        Screen.click(change, R.id.activity_change_phone_tv_verificationCode);
        Screen.waitFor(() -> backend.smsCode(phone) != null);
        Screen.type(change, R.id.activity_change_phone_et_checkNum, backend.smsCode(phone));
        Screen.click(change, R.id.activity_change_phone_tv_submit);
        Screen.waitFor(change::isFinishing);

        // The account moves: the old phone key is gone, and the new number now holds the user with
        // the old record's name.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertFalse(backend.users.containsKey("13800000002"));
        assertEquals("李店员", backend.users.get(phone).getString("name"));
        // The change screen's result code and intent are delivered to info by hand, so its phone
        // label and the stored phone number can be checked.
        shadowOf(info).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(phone, ((TextView) info.findViewById(R.id.activity_personal_info_tv_phone)).getText().toString());
        assertEquals("the number a token refresh signs with", phone, AppContext.getPhoneNum());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheSaveReplayed() {
        Session.login(backend, "13800000002");
        // The activity is built before the tokens are cleared, so only the later save meets a
        // token the Backend no longer knows.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        backend.tokens.clear(); // the token expires
        Screen.click(info, R.id.activity_personal_info_rl_name);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.custom_dialog_et_content)).setText("李续期");
        Screen.tap(edit.findViewById(R.id.custom_dialog_btn_confirm));
        info.onBackPressed();
        Screen.waitFor(info::isFinishing);

        // The save landed even though the token table was cleared. The current access token is
        // again known to the Backend under this phone.
        assertEquals("李续期", backend.users.get("13800000002").getString("name"));
        assertEquals("13800000002", backend.tokens.get(AppContext.getAccessToken()));
    }

    @Test
    public void olderErrorPathRefreshesTheTokenThroughJbpApiAndReplays() throws Exception {
        Session.login(backend, "13800000002");
        String code = fetch(backend.baseUrl() + "web/xgb/new");
        ScanLoginActivity scan = Robolectric.buildActivity(ScanLoginActivity.class, new Intent().putExtra("code", code)).setup().get();
        backend.tokens.clear(); // the token expires
        // The static ServerInfo.scanLoginActivity is set before the call, and the call names the
        // screen's class and method as strings.
        ServerInfo.scanLoginActivity = scan;
        ServerInfo.dealAccordingErrorCode(scan, 60012, "ScanLoginActivity", "scanLoginInvoke");
        // The screen finishing and the confirmed status show that the named method ran again after
        // the token table was cleared.
        Screen.waitFor(scan::isFinishing);
        assertEquals("confirmed:13800000002", fetch(backend.baseUrl() + "web/xgb/status?code=" + code));
        assertEquals("13800000002", backend.tokens.get(AppContext.getAccessToken()));
    }

    @Test
    public void routedPageComesFromTheServerAndItsBridgeIsHeard() throws Exception {
        Session.login(backend, "13800000001");
        SettingActivity from = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // route returns the route name and starts the web screen. The started intent is reused for
        // both WebActivity instances below.
        assertEquals("scorestore", NativeRouter.route(from, "native://scorestore", ""));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // reloadPage is false here. The second half puts true on the same intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent.putExtra("reloadPage", false)).setup().get();
        WebView view = web.findViewById(R.id.activity_web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        // Fetches the URL the WebView loaded and checks it for the page text the Backend serves
        // for this account.
        assertTrue(fetch(url).contains("王店长 的积分"));

        // the page meets an expired token: the new one is handed to the page
        JsBridge bridge = (JsBridge) shadowOf(view).getJavascriptInterface("android");
        // Keeps the token from before the error report, to show the refresh replaced it.
        String old = AppContext.getAccessToken();
        bridge.reportError("60012");
        // String.valueOf turns a null, when no JavaScript has been evaluated yet, into "null", so
        // contains() cannot throw.
        Screen.waitFor(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("setTokenToJS"));
        assertNotEquals(old, AppContext.getAccessToken());
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains(AppContext.getAccessToken()));

        // The "closeWindow" message should finish the activity. The settle lets posted work run
        // first.
        bridge.communicate("closeWindow");
        Screen.settle(100);
        assertTrue(web.isFinishing());

        // reloadPage (the default): the page is loaded again, the new token in place of the expired one
        WebView page = Robolectric.buildActivity(WebActivity.class, intent.putExtra("reloadPage", true)).setup().get().findViewById(R.id.activity_web_view);
        // Removes the earlier token from the Backend before the second error report on the
        // reloading page.
        backend.tokens.remove(old);
        ((JsBridge) shadowOf(page).getJavascriptInterface("android")).reportError("60012");
        // Waits until the page loads a URL different from the first one. That URL must not carry
        // the old token and must still serve the page.
        Screen.waitFor(() -> !url.equals(shadowOf(page).getLastLoadedUrl()));
        assertFalse(shadowOf(page).getLastLoadedUrl().contains(old));
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("王店长 的积分"));
    }

    @Test
    public void welcomeShowsBundledPagesThenTheCachedAdsThenAppStart() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = first.findViewById(R.id.activity_welcome_vp_ad);
        // A first launch shows three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // The wait ends once the "loadingAdv" entry in the "advUrlLibrary" preferences is
        // non-empty, and the settle then gives the pictures time to download.
        Screen.waitFor(() -> !first.getSharedPreferences("advUrlLibrary", 0).getString("loadingAdv", "").isEmpty());
        Screen.settle(1500); // the pictures download

        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager cached = second.findViewById(R.id.activity_welcome_vp_ad);
        // The second launch shows the two cached pages instead of the three from the first launch.
        assertEquals(2, cached.getAdapter().getCount());
        // Jumps to the last page without animation, then fake-drags 40 pixels leftward past it.
        // The test expects this to open AppStart and finish the welcome screen.
        cached.setCurrentItem(1, false);
        cached.beginFakeDrag();
        cached.fakeDragBy(-40);
        cached.endFakeDrag();
        Screen.settle(300);
        assertEquals(AppStart.class.getName(), next(second));
        assertTrue(second.isFinishing());
    }
}
