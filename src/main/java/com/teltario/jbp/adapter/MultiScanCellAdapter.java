/*
 * Lists scan cells in a RecyclerView through UltimateViewAdapter. Each cell has a name and two
 * editable codes, sn and cn. Binding fills the fields from the MultiScanCellInfo at that position.
 * Text watchers then write each edit straight back into the cell object, so the caller's list
 * holds the typed values. The scan button passes the holder's adapter position to
 * RetailAndScanActivity.startMultiScan, so the activity given to the constructor must be of that
 * type. Positions are shifted by one when customHeaderView is set.
 */
package com.teltario.jbp.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.teltario.jbp.activity.RetailAndScanActivity;
import com.teltario.jbp.bean.MultiScanCellInfo;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class MultiScanCellAdapter extends UltimateViewAdapter<MultiScanCellAdapter
        .ViewHolder> {

    /**
     * Looks up all four views unconditionally, so holders from getViewHolder and
     * onCreateViewHolder are built the same way.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        public TextView name;
        public EditText sn;
        public EditText cn;
        ImageView button;

        public ViewHolder(View itemView) {
            super(itemView);
                 name = (TextView) itemView.findViewById(R.id.multi_scan_cell_name);
                 sn = (EditText)itemView.findViewById(R.id.multi_scan_sn_edit);
                 cn = (EditText)itemView.findViewById(R.id.multi_scan_cn_edit);
                 button = (ImageView)itemView.findViewById(R.id.multi_scan_button);
        }
    }

    //- 变量定义
    //    ------------------------------------------------------------------------------------------
    private List<MultiScanCellInfo> cells ;
    /**
     * Must be a RetailAndScanActivity, because the scan button casts it to that type.
     */
    private Activity                activity;
    private Context                 context;

    //- 构造函数
    //    ------------------------------------------------------------------------------------------
    public MultiScanCellAdapter(final Activity activity, Context context, List<MultiScanCellInfo> cells) {
        this.activity = activity;
        this.context  = context;
        this.cells    = cells;
    }

    //- 对外方法
    //    ------------------------------------------------------------------------------------------
    public void clearCells() {
        // Clears the caller's list in place and redraws every row.
        cells.clear();
        notifyDataSetChanged();
    }

    /**
     * Converts an adapter position to a list index by subtracting one when customHeaderView is set.
     * Indexes past the end give null.
     */
    public MultiScanCellInfo getCell(int index) {
        if (this.customHeaderView != null) {
            index--;
        }
        if (index < cells.size()) {
            return cells.get(index);
        }
        return null;
    }

    public void insertCell(MultiScanCellInfo cell, int index) {
        insert(cells, cell, index);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Returns no holder; no header view is built by this adapter.
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int index) {
        // Keeps getCell in range; with customHeaderView set, the valid positions are 1..size.
        if (index >= getItemCount()) return;

        if (this.customHeaderView != null) {
            if (index > cells.size()) return;
            if (index <= 0) return;
        } else {
            if (index >= cells.size()) return;
        }

        //获取这一行的相关信息
        MultiScanCellInfo cell = getCell(index);

        // Positions past the end give null, and the row is then left as it was.
        if (cell == null) {
            return;
        }
        String cellName = cell.getName();
        holder.name.setText(cellName);

        String cellSn   = cell.getSn();
        String cellCn   = cell.getCn();
        // These setText calls run before this bind adds its own watchers below.
        holder.sn.setText(cellSn);
        holder.cn.setText(cellCn);

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Reads the position at tap time rather than the bound index, so inserts or
                // removals made since binding are counted. With a header, the value includes the
                // header offset.
                int i = holder.getAdapterPosition();
                ((RetailAndScanActivity)activity).startMultiScan(i);
            }
        });

        //Write edited codes back to the cell at the holder's current position
        holder.sn.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The position is read when the text changes and mapped through getCell. With a
                // header, position 2 updates cells.get(1).
                int    pos     = holder.getAdapterPosition();
                String snCode  = s.toString();
                // Each change stores the whole current text. Typing "A" and then "B" sets sn to
                // "A" and then to "AB".
                getCell(pos).setSn(snCode);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        holder.cn.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                int    pos     = holder.getAdapterPosition();
                String cnCode  = s.toString();
                // Same as the sn watcher, but stores into the cell's cn code.
                getCell(pos).setCn(cnCode);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates multi_scan_cell without attaching it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_scan_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int index) {
        //通常你不需要用他们.
        //You don't need to use them usually. Leave here blank.
    }

    @Override
    public long generateHeaderId(int position) {
        // All rows share header id 0.
        return 0;
    }

    /**
     * The count does not include the custom header; the base adapter is expected to add it.
     */
    @Override
    public int getAdapterItemCount() {
        return cells.size();
    }
}
