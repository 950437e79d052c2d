/*
 * Drives the launch screen AppStart under Robolectric and checks the first-launch policy dialog
 * and where each choice leads. A fresh Backend is started before each test and stopped after it.
 * Each test reads the dialog through policyDialog, taps its buttons with Screen.tap, and inspects
 * the next started activity through the activity's shadow. The saved-login case writes the
 * agreement flag and a token into AppConfig and reruns the application's onCreate before it builds
 * AppStart, so the launch sees that state.
 */
package com.teltario.jbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.teltario.jbp.activity.LoginActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.Backend;
import stub.ExitTrap;
import stub.Screen;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns the most recently shown dialog. Asserting that it is non-null and showing makes a
     * test fail here, with the label, instead of at a later findViewById on null.
     */
    private Dialog policyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("policy dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchShowsPolicyAndAgreeOpensLogin() {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        Dialog dialog = policyDialog();
        Screen.tap(dialog.findViewById(R.id.btn_agree));
        // Lets queued work run for 200 ms after the tap, before the next started activity is read.
        Screen.settle(200);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing stores ppAgreement as the string "true", the same value savedLoginOpensMain
        // writes so that no dialog is shown.
        assertEquals("true", AppConfig.getInstance2(start).getProperty("ppAgreement"));
    }

    @Test
    public void comingBackFromAPolicyPageKeepsOneDialog() {
        ActivityController<AppStart> controller = Robolectric.buildActivity(AppStart.class).setup();
        TextView policy = policyDialog().findViewById(R.id.tv_policy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy); // the privacy link
        // The privacy span starts WebActivity. The controller then takes AppStart through pause,
        // stop, restart, start and resume, as a return from that page does.
        assertEquals(WebActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().restart().start().resume();
        // Counting the shown dialogs that are still showing checks that the return pass did not
        // put a second policy dialog over the first.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        Screen.tap(policyDialog().findViewById(R.id.btn_agree));
        // After agreeing, no dialog is left showing, so the counted one was the only dialog.
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void quitEndsTheApp() {
        ActivityController<AppStart> controller = Robolectric.buildActivity(AppStart.class).setup();
        Screen.tap(policyDialog().findViewById(R.id.btn_quit));
        // ExitTrap.current.status holds the status the app exits with. Quitting must exit with 0
        // and also finish AppStart.
        assertEquals(Integer.valueOf(0), ExitTrap.current.status);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void savedLoginOpensMain() {
        AppContext app = AppContext.getInstance2();
        AppConfig config = AppConfig.getInstance2(app);
        config.setProperty("ppAgreement", "true");
        config.setProperty("user.accesstoken", "saved-token");
        config.setProperty("user.phonenum", "13800000001");
        app.onCreate(); // the next start of the process finds the saved login
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        // The saved-login path is given 3500 ms before the test looks for MainActivity's start.
        Screen.settle(3500);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
