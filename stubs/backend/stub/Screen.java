// Part of the run and test harness beside the backend stand-in: reads what a screen shows (the
// visible texts of its windows, the latest toast), taps, types, waits for replies on the main looper,
// counts the requests the app sent, and saves a screenshot where Robolectric's native graphics can draw one.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teltario.jbp.R;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

public final class Screen {
    private Screen() {
    }

    /**
     * Runs the main looper until the condition holds (replies from the backend arrive there), at
     * most ten seconds; the looper's clock moves on with the time waited.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets queued work and network replies settle for the given time, the looper's clock with it. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The visible texts under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText() == null ? "" : t.getText().toString().trim();
            if (text.isEmpty() && v instanceof EditText && t.getHint() != null) {
                text = "(" + t.getHint() + ")";
            }
            if (!text.isEmpty()) {
                String kind = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ")
                        : v instanceof EditText ? "_ " : v.isClickable() ? "<" : "";
                out.add(kind + text + (kind.equals("<") ? ">" : ""));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The class name of the screen the activity asked for (taken off its queue), or null. */
    public static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The first visible view under the root that shows exactly the text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views under the root (itself included) that match, in layout order. */
    public static List<View> all(View root, Predicate<View> which) {
        List<View> out = new ArrayList<>();
        if (which.test(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), which));
            }
        }
        return out;
    }

    /** The text of the latest toast: the app's toasts carry it in their own view (view_toast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.title_tv) != null) {
            return ((TextView) toast.getView().findViewById(R.id.title_tv)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** How many times the app has posted to the backend path so far. */
    public static int requests(Backend backend, String path) {
        synchronized (backend) {
            return (int) backend.log.stream().filter(l -> l.startsWith("POST " + path + " ")).count();
        }
    }

    /** Prints the activity's texts under a heading. */
    public static String show(Activity activity) {
        String text = activity.getClass().getSimpleName() + ": " + String.join(" | ", texts(activity.getWindow().getDecorView()));
        System.out.println("[screen] " + text);
        return text;
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new IllegalStateException("no view " + activity.getResources().getResourceEntryName(id));
        }
        tap(v);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view as a user would: only a view shown on screen can be tapped. */
    public static void tap(View v) {
        if (!v.isShown()) {
            throw new IllegalStateException("tapped a view not shown: " + v);
        }
        v.performClick();
    }

    /** Opens the home screen's drawer as a user does: the toolbar's menu icon, then the slide's frames. */
    public static void openDrawer(Activity main) {
        tap(all(main.findViewById(R.id.activity_main_toolbar), v -> v instanceof ImageButton).get(0));
        for (int f = 0; f < 20; f++) {
            ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).computeScroll();
            settle(20);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Draws the view into a PNG file; returns false where it can't be drawn. */
    public static boolean screenshot(View root, File file) {
        try {
            int w = root.getWidth() > 0 ? root.getWidth() : 1080;
            int h = root.getHeight() > 0 ? root.getHeight() : 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[screen] screenshot " + file);
            return true;
        } catch (Throwable t) {
            System.out.println("[screen] no screenshot: " + t);
            return false;
        }
    }
}
