/*
 * Robolectric tests that drive the message center, its list and detail screens, push delivery, BI
 * upload, crash reporting and the offline tip against a Backend started before each test and
 * stopped after it. Each test logs in with Session, builds activities, then polls with
 * Screen.waitFor until the screen texts or the backend's request log reach the expected state.
 * Activities that the app starts are not run by Robolectric on their own, so tests build them from
 * the recorded intent or through StartApp.follow.
 */
package com.teltario.jbp.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Screen.toast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.igexin.sdk.PushManager;
import com.teltario.jbp.AppConfig;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppStart;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.LiveShowListActivity;
import com.teltario.jbp.activity.LotteryActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.MessageActivity;
import com.teltario.jbp.activity.MessageDetailActivity;
import com.teltario.jbp.activity.MessageMainActivity;
import com.teltario.jbp.bi.localdb.LogStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.Backend;
import stub.ExitTrap;
import stub.Screen;
import stub.Session;
import stub.StartApp;

/** Message center, list and detail, push, BI upload, crash report and the network tip. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * The account every test logs in as; the push test also uses it as the key into backend.users.
     */
    private static final String BOSS = "13800000001";
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // A new Backend instance is made for each test, so exact request counts such as == 1 are
        // asserted against that instance.
        backend = new Backend().start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The visible texts of the screen, joined as Screen.show prints them. */
    private static String shown(Activity activity) {
        // Joining with " | " keeps the order of neighbouring texts, so one assertion can check
        // that a count sits right after its type label.
        return String.join(" | ", Screen.texts(activity.getWindow().getDecorView()));
    }

    /**
     * Builds the intent MessageActivity is opened with; typeId "2" is the event type, since the
     * first test sees the event container open a list with typeId "2".
     */
    private static Intent listOf(String typeId, String typeName) {
        Intent intent = new Intent(AppContext.getInstance2(), MessageActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("typeName", typeName);
        return intent;
    }

    @Test
    public void homeTileOpensCenterWhoseTypeOpensItsListAndReadingClearsTheCount() {
        Session.login(backend, BOSS);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the home screen's startup work finish before the message tile is clicked.
        Screen.settle(1000);
        Screen.click(home.get(), R.id.ll_message);
        // The center is built from the intent that home recorded, because the click only records
        // the start.
        ActivityController<MessageMainActivity> center = Robolectric.buildActivity(MessageMainActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        assertTrue(Screen.waitFor(() -> shown(center.get()).contains("活动消息")));
        // Each unread count follows its label: system and event have 1 each, and points has none.
        assertTrue(shown(center.get()).contains("系统消息 | 1 | 活动消息 | 1 | 积分消息"));

        Screen.tap(center.get().findViewById(R.id.ll_event_container));
        // Pausing and stopping the center matches it going behind the list, which StartApp.follow
        // then builds from the center's started intent.
        center.pause().stop();
        Activity list = StartApp.follow(center.get());
        assertEquals("2", list.getIntent().getStringExtra("typeId"));
        // Showing the list must also send exactly one mark-read request for the unread event
        // message.
        assertTrue(Screen.waitFor(() -> shown(list).contains("季度冲量开始") && Screen.requests(backend, "message-center/mark-read") == 1));

        center.restart().start().resume();
        // After the restart the center reads its counts again: the event count is gone while the
        // system count stays at 1.
        assertTrue(Screen.waitFor(() -> shown(center.get()).contains("系统消息 | 1 | 活动消息 | 积分消息")));
        Screen.click(center.get(), R.id.tv_button); // mark all read
        // With everything marked read, no count follows any label.
        assertTrue(Screen.waitFor(() -> shown(center.get()).contains("系统消息 | 活动消息 | 积分消息")));
    }

    @Test
    public void listRowShowsItsImageAndATapRoutesItsNativeLink() {
        Session.login(backend, BOSS);
        Activity list = Robolectric.buildActivity(MessageActivity.class, listOf("2", "活动消息")).setup().get();
        assertTrue(Screen.waitFor(() -> shown(list).contains("活动消息 | 季度冲量开始")));
        // The row image is waited for on its own, because the text can appear before the image
        // view turns visible.
        assertTrue(Screen.waitFor(() -> list.findViewById(R.id.message_item_iv_content).getVisibility() == View.VISIBLE));

        Screen.tap(list.findViewById(R.id.message_item_ll_message));
        // Peeking leaves the intent in place until the wait succeeds; getNextStartedActivity then
        // takes it.
        assertTrue(Screen.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LotteryActivity.class.getName(), next.getComponent().getClassName());
        // The row's native link routes to LotteryActivity with actId "1".
        assertEquals("1", next.getStringExtra("actId"));
    }

    @Test
    public void typeWithoutMessagesShowsTheEmptyText() {
        Session.login(backend, BOSS);
        Activity list = Robolectric.buildActivity(MessageActivity.class, listOf("3", "积分消息")).setup().get();
        // An empty type shows "No data" right after the type name in the header.
        assertTrue(Screen.waitFor(() -> shown(list).contains("积分消息 | No data")));
    }

    @Test
    public void detailShowsTitleTimeAndBlocksAndAnUnknownIdIsRefused() {
        Session.login(backend, BOSS);
        Robolectric.buildActivity(MessageActivity.class, listOf("2", "活动消息")).setup();
        // The message id is not known in advance, so it is read from the body of the mark-read
        // request sent when the list opened.
        assertTrue(Screen.waitFor(() -> Screen.requests(backend, "message-center/mark-read") == 1));
        String line = backend.log.stream().filter(l -> l.startsWith("POST message-center/mark-read ")).findFirst().get();
        // The regex keeps only the digits of the msgid field: a line containing "msgid":"42"
        // yields "42".
        String msgId = line.replaceAll(".*\"msgid\":\"(\\d+)\".*", "$1");

        Intent intent = new Intent(AppContext.getInstance2(), MessageDetailActivity.class);
        intent.putExtra("messageId", msgId);
        intent.putExtra("messageTypeName", "活动消息");
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        ViewGroup blocks = detail.findViewById(R.id.ll_message_container);
        assertTrue(Screen.waitFor(() -> blocks.getChildCount() == 2)); // the text, then the downloaded image
        // The whole text must match, so the time must be in yyyy-MM-dd HH:mm:ss form and no other
        // text may be visible.
        assertTrue(shown(detail).matches("活动消息 \\| 季度冲量开始 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\| 门店冲量活动已开始"));

        // Reuses the same intent with an id the backend does not know; the screen answers with the
        // "消息不存在" toast.
        intent.putExtra("messageId", "999999");
        Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();
        assertTrue(Screen.waitFor(() -> "消息不存在".equals(toast())));
    }

    @Test
    public void pushClientIdIsSentByHomeAndAPayloadBecomesANotificationOpeningTheCenter() {
        Session.login(backend, BOSS);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle(500);
        // The client id exists once home has been set up; the backend only receives it after home
        // comes back to the front.
        String cid = AppContext.getInstance2().getClientId();
        assertNotNull(cid);
        home.pause().stop().restart().start().resume(); // back on the home screen
        assertTrue(Screen.waitFor(() -> cid.equals(backend.users.get(BOSS).getString("cid"))));

        // The payload bytes become the notification text, and the call must report that the
        // message was taken.
        assertTrue(PushManager.getInstance().deliverTransmitMessage(home.get(), "你有一条新的积分消息".getBytes()));
        Screen.settle(200);
        NotificationManager nm = (NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("你有一条新的积分消息", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Tapping the notification opens the message center, as its saved content intent shows.
        assertEquals(MessageMainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void biEventsAreUploadedAndDeletedOnlyOnceTheServerTookThem() {
        // Written before any activity is built, so AppStart's setup already finds it.
        AppConfig.getInstance2(AppContext.getInstance2()).setProperty("ppAgreement", "true");
        Session.login(backend, BOSS);
        ActivityController<AppStart> start = Robolectric.buildActivity(AppStart.class).setup();
        LogStore store = LogStore.getInstance(AppContext.getInstance2());
        Activity live = Robolectric.buildActivity(LiveShowListActivity.class).setup().get();
        // Waits for the channel list before tapping, then settles so the rows are laid out.
        assertTrue(Screen.waitFor(() -> Screen.requests(backend, "api/polyvlive/getchannellist") == 1));
        Screen.settle(300);
        ViewGroup rows = live.findViewById(R.id.ll_main);
        View playback = rows.getChildAt(rows.getChildCount() - 1); // the playback entry comes last
        Screen.tap(playback); // the playback entry reports its click
        // Both must hold together: one upload reached the server and the local store is empty, so
        // events are deleted only after the send.
        assertTrue(Screen.waitFor(() -> Screen.requests(backend, "api/bi/sendbi") == 1 && store.count2() == 0));
        assertTrue(backend.log.stream().anyMatch(l -> l.startsWith("POST api/bi/sendbi ") && l.contains("\"module\":\"live_playback\"")));

        backend.stop(); // the server can't be reached: the event stays
        Screen.tap(playback);
        Screen.settle(3000);
        // With the server stopped, the second click's event is still stored after three seconds.
        assertEquals(1, store.count2());
        start.destroy();
    }

    @Test
    public void crashIsReportedAndItsDialogShownBeforeTheAppEnds() throws Exception {
        Session.login(backend, BOSS);
        Robolectric.buildActivity(MessageMainActivity.class).setup();
        // Taken before the crash so the test holds the trap that records the exit status.
        ExitTrap trap = ExitTrap.current;
        // The exception is thrown on a plain thread with no handler of its own, so it reaches the
        // app's uncaught-exception handling.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        assertTrue(Screen.waitFor(() -> trap.status != null));
        // The report carries the exception's toString as errorType and the app name JBP.
        assertTrue(backend.log.stream().anyMatch(l -> l.startsWith("POST api/appexception/add ")
                && l.contains("\"errorType\":\"java.lang.IllegalStateException: boom\"") && l.contains("\"appName\":\"JBP\"")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The app ran into an error and will close.", shadowOf(dialog).getMessage().toString());
        // The app ends with exit status 0 after the dialog.
        assertEquals(Integer.valueOf(0), trap.status);
    }

    @Test
    public void networkTipFollowsTheConnectionAndOfflineRequestsAreNotSent() {
        Session.login(backend, BOSS);
        Activity center = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        assertTrue(Screen.waitFor(() -> shown(center).contains("活动消息")));
        View tip = center.findViewById(R.id.ll_network_unavailable_tip);
        assertEquals(View.GONE, tip.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) center.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network and the registered callbacks are changed, so code that queries
        // the network and code that listens for changes see the same loss.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onLost(null));
        assertTrue(Screen.waitFor(() -> tip.getVisibility() == View.VISIBLE));
        Screen.tap(center.findViewById(R.id.ll_act_container));
        Activity list = StartApp.follow(center);
        Screen.settle(500);
        // While offline, opening the list sends no list request and shows the unavailable text
        // instead.
        assertEquals(0, Screen.requests(backend, "message-center/get-list-by-type"));
        assertTrue(shown(list).contains("Network unavailable"));

        // Restores a connected Wi-Fi network and tells every callback it is available again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onAvailable(null));
        assertTrue(Screen.waitFor(() -> list.findViewById(R.id.ll_network_unavailable_tip).getVisibility() == View.GONE));
        assertTrue(Screen.waitFor(() -> Screen.requests(backend, "message-center/get-list-by-type") == 1)); // Wi-Fi reloads the screen
    }
}
