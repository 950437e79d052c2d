// The start command (README): starts the backend stand-in, launches AppStart under Robolectric
// (the app's host) and walks forward as a user taps: the policy dialog, the login screen with its
// picture and SMS codes, and the home screen, printing what each shows and saving screenshots in
// target/screens. Run it with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.teltario.jbp.AppStart;
import com.teltario.jbp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * A JUnit test under Robolectric with native graphics. walk() starts the backend and taps agree on
 * AppStart's latest dialog. It then reaches each next screen through follow(), which builds the
 * started intent's class and fails, naming the latest toast, when none was started. It types the
 * picture and SMS codes once the backend holds them, ticks the agree box and logs in. The backend
 * is stopped in finally.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File SCREENS = new File(System.getProperty("jbp.screens", "target/screens"));

    /** Starts the activity that the given one asked for, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen; toast: " + ShadowToast.getTextOfLatestToast());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(target, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void shoot(Activity activity, String name) {
        Screen.screenshot(activity.getWindow().getDecorView(), new File(SCREENS, name + ".png"));
    }

    @Test
    public void walk() throws Exception {
        Backend backend = new Backend().start();
        try {
            String phone = System.getProperty("jbp.phone", "13800000001");
            Activity start = Robolectric.buildActivity(AppStart.class).setup().get();
            Screen.show(start);
            Dialog policy = ShadowDialog.getLatestDialog();
            System.out.println("[screen] policy dialog: " + String.join(" | ", Screen.texts(policy.getWindow().getDecorView())));
            Screen.screenshot(policy.getWindow().getDecorView(), new File(SCREENS, "1-policy.png"));
            System.out.println("[tap] agree");
            Screen.tap(policy.findViewById(R.id.btn_agree));
            Screen.settle(300);

            Activity login = follow(start);
            Screen.show(login);
            System.out.println("[type] phone " + phone);
            Screen.type(login, R.id.activity_login_et_phoneNum, phone);
            Screen.waitFor(() -> backend.pictureCode(phone) != null);
            Screen.settle(300);
            System.out.println("[type] picture code " + backend.pictureCode(phone));
            Screen.type(login, R.id.activity_login_et_image_verify, backend.pictureCode(phone));
            System.out.println("[tap] get SMS code");
            Screen.click(login, R.id.activity_login_tv_verificationCode);
            Screen.waitFor(() -> backend.smsCode(phone) != null);
            Screen.settle(300);
            System.out.println("[type] SMS code " + backend.smsCode(phone));
            Screen.type(login, R.id.activity_login_et_checkNum, backend.smsCode(phone));
            ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
            Screen.show(login);
            shoot(login, "2-login");
            System.out.println("[tap] log in");
            Screen.click(login, R.id.activity_login_tv_login);
            Screen.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

            Activity main = follow(login);
            Screen.settle(2000);
            Screen.show(main);
            shoot(main, "3-main");
        } finally {
            backend.stop();
        }
    }
}
