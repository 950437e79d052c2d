/*
 * Handles the left, cancel button of the address delete dialog: it dismisses and clears the
 * adapter's shared confirmDialog, then puts the row's swipe layout into state 1.
 */
package com.teltario.jbp.adapter;

import android.view.View;

import com.teltario.jbp.view.NormalTwoChoiceDialog;

class ConfirmDialogListener implements NormalTwoChoiceDialog.ChoiceClickListener {
    final DeleteClickListener clickListener;

    ConfirmDialogListener(final DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onChoiceClick(NormalTwoChoiceDialog dialog, View view) {
        clickListener.adapter.confirmDialog.dismiss();
        clickListener.adapter.confirmDialog = null;

        clickListener.holder.swipeLayout.setState(1);
    }
}
