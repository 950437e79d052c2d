package com.teltario.jbp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.teltario.jbp.R;

import app.databinding.NetworkUnavailableDialogBinding;

/**
 * The "network unavailable" notice BaseActivity shows while the device is offline; callers dismiss
 * it themselves (BaseActivity's handler message 1, or ViewUtils.showDialogAutoDismiss).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.NetDialog);
        // BaseActivity checks the owner before dismissing from onDestroy paths.
        if (context instanceof Activity) {
            // Left unset for non-Activity contexts.
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built when the dialog is first shown, not in the constructor.
        setContentView(NetworkUnavailableDialogBinding.inflate(getLayoutInflater()).getRoot());
    }
}
