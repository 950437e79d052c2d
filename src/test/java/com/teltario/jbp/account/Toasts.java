package com.teltario.jbp.account;

import android.widget.TextView;
import android.widget.Toast;

import com.teltario.jbp.R;

import org.robolectric.shadows.ShadowToast;

/** The text of the latest toast: the app's toasts carry it in their own view (view_toast). */
final class Toasts {
    private Toasts() {
    }

    static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.title_tv) != null) {
            return ((TextView) toast.getView().findViewById(R.id.title_tv)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
