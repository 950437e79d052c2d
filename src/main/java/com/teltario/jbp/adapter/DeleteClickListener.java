/*
 * Opens the delete confirmation for one address row when its delete button is tapped. It keeps the
 * adapter, holder, bind-time position and address. ConfirmDialogListener and DeleteConfirmListener
 * read these back through their clickListener field.
 */
package com.teltario.jbp.adapter;

import android.view.View;

import com.teltario.jbp.R;
import com.teltario.jbp.bean.AddressManagementInfo;
import com.teltario.jbp.view.NormalTwoChoiceDialog;

class DeleteClickListener implements View.OnClickListener {
    final AddressInfoAdapter adapter;
    final AddressInfoAdapter.AddressViewHolder holder;
    final int position;
    final AddressManagementInfo info;

    DeleteClickListener(final AddressInfoAdapter adapter, final AddressInfoAdapter.AddressViewHolder holder, final int position, final AddressManagementInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The dialog goes into the adapter's single confirmDialog slot so either button can
        // dismiss it; the left button is cancel and the right is delete.
        adapter.confirmDialog = new NormalTwoChoiceDialog(
                adapter.context, "",
                adapter.context.getString(R.string.address_del_confirm_title), adapter.context.getString(R.string.cancel),
                adapter.context.getString(R.string.address_info_item_delete)
        );
        adapter.confirmDialog.setTag("address_delete_confirm_dlg");
        adapter.confirmDialog.setLeftClickListener(new ConfirmDialogListener(this));
        adapter.confirmDialog.setRightClickListener(new DeleteConfirmListener(this));
        adapter.confirmDialog.show();
    }
}
