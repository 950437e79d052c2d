// Part of the run and test harness: stands in for the device camera that the scan screens
// (zxing-android-embedded's BarcodeView) open. It registers a back camera with Robolectric's
// ShadowCamera, gives the preview surface its size (as the system would once the SurfaceView is
// shown), and puts a barcode in front of it: zxing core encodes the text into a barcode image,
// which is drawn into NV21 preview frames, each handed to the one-shot preview callback that the
// scanner set for it (and the speaker plays the scanner's beep). The screen's own decoder
// thread reads the frames and zxing decodes them; nothing here reports a result.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

public final class CameraFeed {
    private CameraFeed() {
    }

    /** A device with a back camera whose use the user has allowed (call before the scan screen starts). */
    public static void install() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 0;
        ShadowCamera.addCameraInfo(0, info);
        // the speaker: the scanner's beep plays as a short sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Runs the scanner screen the caller just started for a result, with the barcode in front of
     * its camera, and hands what it returns back to the caller, as the system would. Returns the
     * scanner screen (still open when it accepted nothing).
     */
    public static Activity scan(Activity caller, BarcodeFormat format, String text) throws Exception {
        return scan(caller, format, text, 10000);
    }

    /** As scan, holding the barcode there at most the given time. */
    public static Activity scan(Activity caller, BarcodeFormat format, String text, long millis) throws Exception {
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        if (next == null) {
            throw new IllegalStateException(caller.getClass().getSimpleName() + " started no scanner");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
        ActivityController<? extends Activity> scanner = Robolectric.buildActivity(type, next.intent).setup();
        Activity screen = scanner.get();
        if (show(screen, format, text, screen::isFinishing, millis)) {
            scanner.pause().stop().destroy();
            shadowOf(caller).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    /**
     * Holds a barcode of the given format and text in front of the camera of the screen's
     * BarcodeView until the condition holds (e.g. the screen finished), at most ten seconds.
     */
    private static boolean show(Activity activity, BarcodeFormat format, String text, BooleanSupplier done, long millis) throws Exception {
        BarcodeView view = find(activity.getWindow().getDecorView(), BarcodeView.class);
        int w = Math.max(view.getWidth(), 320), h = Math.max(view.getHeight(), 480);
        TextureView texture = find(view, TextureView.class);
        if (texture != null) { // the preview's TextureView gets its surface, as when it is first drawn
            SurfaceTexture st = new SurfaceTexture(0);
            texture.setSurfaceTexture(st);
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(st, w, h);
        } else {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(find(view, SurfaceView.class)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
                cb.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(0, w, h);
        }
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
            Camera camera = camera(view);
            if (camera != null && shadowOf(camera).isPreviewing()) {
                // a one-shot callback gets one frame, as on a phone; the scanner asks again for the next
                Camera.PreviewCallback asked = ReflectionHelpers.getField(shadowOf(camera), "previewCallback");
                if (asked != null) {
                    ReflectionHelpers.setField(shadowOf(camera), "previewCallback", null);
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    asked.onPreviewFrame(frame(format, text, size.width, size.height), camera);
                }
            }
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private static Camera camera(BarcodeView view) throws Exception {
        if (view.getCameraInstance() == null) {
            return null;
        }
        Method m = view.getCameraInstance().getClass().getDeclaredMethod("getCameraManager");
        m.setAccessible(true);
        CameraManager manager = (CameraManager) m.invoke(view.getCameraInstance());
        return manager == null ? null : manager.getCamera();
    }

    /** An NV21 frame: white, with the barcode in the middle (about half the shorter side). */
    static byte[] frame(BarcodeFormat format, String text, int width, int height) throws Exception {
        int side = Math.min(width, height) / 2;
        boolean square = format == BarcodeFormat.QR_CODE;
        BitMatrix m = new MultiFormatWriter().encode(text, format, side, square ? side : side / 2);
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 255);
        java.util.Arrays.fill(data, width * height, data.length, (byte) 128);
        int left = (width - m.getWidth()) / 2, top = (height - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) {
                    data[(top + y) * width + left + x] = 0;
                }
            }
        }
        return data;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        return type.cast(Screen.all(v, type::isInstance).stream().findFirst().orElse(null));
    }
}
