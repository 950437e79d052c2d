// Stand-in for com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder
// (UltimateRecyclerView library, not served by the registry). Own code: a RecyclerView.ViewHolder
// with the select/clear hooks that rows override to mark a row being moved or swiped. Nothing
// here moves or swipes rows, so the hooks are never called and do nothing by default.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    /** The row has been picked up. */
    public void onItemSelected() {
    }

    /** The row has been let go. */
    public void onItemClear() {
    }
}
