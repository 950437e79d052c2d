// Stand-in for com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder
// (UltimateRecyclerView library, not served by the registry). Own code: a RecyclerView.ViewHolder
// with the select/clear hooks that rows override to mark a row being moved or swiped.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    /** The row has been picked up; by default it is shown activated. */
    public void onItemSelected() {
        itemView.setActivated(true);
    }

    /** The row has been let go; by default its activated state is cleared. */
    public void onItemClear() {
        itemView.setActivated(false);
    }
}
