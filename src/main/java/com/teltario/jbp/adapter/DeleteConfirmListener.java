/*
 * Handles the right, delete button of the confirmation. It dismisses and clears the shared dialog,
 * then asks StoreApi to delete the address by id. A DeleteAddressCallback holding this listener
 * processes the reply.
 */
package com.teltario.jbp.adapter;

import android.view.View;

import com.teltario.jbp.view.NormalTwoChoiceDialog;

import api.StoreApi;

class DeleteConfirmListener implements NormalTwoChoiceDialog.ChoiceClickListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(final DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onChoiceClick(NormalTwoChoiceDialog dialog, View view) {
        clickListener.adapter.confirmDialog.dismiss();
        clickListener.adapter.confirmDialog = null;

        // 执行删除操作
        if ((this.clickListener.position == 0) || (this.clickListener.position > 0)) {
            StoreApi.deleteAddress(
                    this.clickListener.info.getId(),
                    new DeleteAddressCallback(DeleteConfirmListener.this)
            );
        }
    }
}
