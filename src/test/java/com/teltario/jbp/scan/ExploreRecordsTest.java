package com.teltario.jbp.scan;

import android.app.Activity;
import android.content.Intent;

import com.teltario.jbp.R;
import com.teltario.jbp.activity.PersonalScanActivity;
import com.teltario.jbp.activity.SaleRecordActivity;
import com.teltario.jbp.activity.ShopScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;
import stub.Screen;
import stub.Session;

@RunWith(RobolectricTestRunner.class)
public class ExploreRecordsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend().start();
        Session.login(backend, "13800000001");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void screens() throws Exception {
        for (Class<? extends Activity> c : java.util.Arrays.asList(PersonalScanActivity.class, ShopScanActivity.class, SaleRecordActivity.class)) {
            try {
                Activity a = Robolectric.buildActivity(c, new Intent()).setup().get();
                Screen.settle(1500);
                Screen.show(a);
                System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
                if (c == PersonalScanActivity.class) {
                    Screen.click(a, R.id.activity_personal_scan_last_month);
                    Screen.settle(1000);
                    Screen.show(a);
                    Screen.click(a, R.id.activity_personal_scan_statistic);
                    Screen.settle(1000);
                    Screen.show(a);
                    Screen.click(a, R.id.activity_personal_series_statistic);
                    Screen.settle(1000);
                    Screen.show(a);
                    Screen.click(a, R.id.activity_personal_scan_filter);
                    Screen.settle(1000);
                    Screen.show(a);
                }
                if (c == ShopScanActivity.class) {
                    Screen.click(a, R.id.activity_shop_scan_statistic);
                    Screen.settle(1000);
                    Screen.show(a);
                }
            } catch (Throwable t) {
                System.out.println("[fail] " + c.getSimpleName() + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
