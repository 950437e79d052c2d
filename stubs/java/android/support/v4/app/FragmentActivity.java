// Stand-in for android.support.v4.app.FragmentActivity (support-fragment, not served by the
// registry). zxing-android-embedded 3.5.0's IntentIntegrator names this type (the activity of a
// support Fragment it may be built from), so the class must exist for IntentIntegrator to load.
// The app builds IntentIntegrator from a plain Activity only, so nothing here is called.
package android.support.v4.app;

import android.app.Activity;

/**
 * Empty body: no getSupportFragmentManager, unlike the support library's class.
 */
public class FragmentActivity extends Activity {
}
