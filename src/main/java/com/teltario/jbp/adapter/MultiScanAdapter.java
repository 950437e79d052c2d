/*
 * Shows editable rows of MultiScanCellInfo, each with a name, sn and cn text fields and a scan
 * button. Typing writes straight back into the cell behind the row, which is found from the
 * holder's current adapter position, so the list passed to the constructor holds what the user
 * entered. The scan button passes that position to RetailAndScanActivity.startMultiScan. The
 * activity given to the constructor must therefore be of that class.
 */
package com.teltario.jbp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.jbp.R;
import com.teltario.jbp.activity.RetailAndScanActivity;
import com.teltario.jbp.bean.MultiScanCellInfo;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class MultiScanAdapter extends UltimateViewAdapter<MultiScanAdapter.MultiScanViewHolder>
{
    private Activity activity;
    private Context context;
    private List<MultiScanCellInfo> scanCells;

    /**
     * mainActivity is cast to RetailAndScanActivity on each button click, which throws
     * ClassCastException for any other Activity.
     */
    public MultiScanAdapter(Activity mainActivity, Context ctx, List<MultiScanCellInfo> items)
    {
        activity = mainActivity;
        context = ctx;
        scanCells = items;
    }

    public class MultiScanViewHolder extends com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder
    {
        public TextView nameView;
        public EditText snEdit;
        public EditText cnEdit;
        ImageView button;

        /**
         * There is no isItem flag here: every holder, including those from getViewHolder, looks up
         * all four views.
         */
        public MultiScanViewHolder(View itemView)
        {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.multi_scan_cell_name);
            snEdit = (EditText) itemView.findViewById(R.id.multi_scan_sn_edit);
            cnEdit = (EditText) itemView.findViewById(R.id.multi_scan_cn_edit);
            button = (ImageView) itemView.findViewById(R.id.multi_scan_button);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
    {
    }

    @Override
    public void onBindViewHolder(MultiScanViewHolder holder, int position)
    {
        // With a header, position 0 and positions above scanCells.size() are skipped. Without one,
        // positions from scanCells.size() upward are skipped.
        if (position >= this.getItemCount()) return;
        if (customHeaderView != null && position > scanCells.size()) return;
        if (customHeaderView == null && position >= scanCells.size()) return;
        if (customHeaderView != null && position <= 0) return;

        final MultiScanCellInfo cell = this.getItem(position);

        if (cell != null)
        {
            String cellName = cell.getName();
            holder.nameView.setText(cellName);

            String cellSN = cell.getSn();
            String cellCN = cell.getCn();
            // Setting the text also fires watchers added by earlier binds of this holder. Each of
            // them writes to whichever cell the holder's adapter position names at that moment.
            holder.snEdit.setText(cellSN);
            holder.cnEdit.setText(cellCN);

            holder.button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The position is read at click time rather than taken from the bind, because
                    // rows can move after binding. It may be RecyclerView.NO_POSITION (-1) while a
                    // layout change is pending.
                    int position = holder.getAdapterPosition();
                    RetailAndScanActivity main = (RetailAndScanActivity) activity;
                    main.startMultiScan(position);
                }
            });

            // Each bind adds another watcher to the same field, and earlier watchers are never
            // removed.
            holder.snEdit.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    int pos = holder.getAdapterPosition();
                    // The value goes into the model on every keystroke, so the list stays current
                    // without a save step. Example: with a header, adapter position 2 updates
                    // scanCells index 1.
                    getItem(pos).setSn(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });

            holder.cnEdit.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    int pos = holder.getAdapterPosition();
                    // Same write-back as the sn field, but into the cell's cn value.
                    getItem(pos).setCn(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
        }
    }

    @Override
    public long generateHeaderId(int position)
    {
        return 0;
    }

    @Override
    public MultiScanViewHolder getViewHolder(View view)
    {
        return new MultiScanViewHolder(view);
    }

    @Override
    public int getAdapterItemCount()
    {
        // Counts only the cells; the header checks in onBindViewHolder account for the extra
        // position.
        return scanCells.size();
    }

    @Override
    public MultiScanViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_scan_cell, parent, false);
        return new MultiScanViewHolder(v);
    }

    public void clearItems()
    {
        // Empties the caller's list in place and keeps using that same list.
        scanCells.clear();
        notifyDataSetChanged();
    }

    public void insertItem(MultiScanCellInfo item, int position)
    {
        insert(scanCells, item, position);
    }

    public MultiScanCellInfo getItem(int position)
    {
        // With a header, the position is shifted down by one before indexing; an index past the
        // end gives null.
        if (customHeaderView != null) position--;

        return position < scanCells.size() ? scanCells.get(position) : null;
    }
}
