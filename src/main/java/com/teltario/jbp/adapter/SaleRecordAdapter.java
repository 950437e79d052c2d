/*
 * Shows sale records in an UltimateRecyclerView, one inflated row per SaleRecordInfo with date,
 * salesperson, product code, type, serial and personal score. onBindViewHolder checks the row
 * position against the list size and the optional custom header. It then fetches the record
 * through getRecord, which removes the header offset. The viewMode given at construction decides
 * on every bind whether the salesperson view is shown. The list reference is shared with the
 * caller, so clear and insertRecord change it in place.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.jbp.R;
import com.teltario.jbp.bean.SaleRecordInfo;
import com.teltario.jbp.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class SaleRecordAdapter extends UltimateViewAdapter<SaleRecordAdapter.SaleRecordViewHolder> {

    private List<SaleRecordInfo> recordList;
    private Context context;
    // 0 hides the sales name, any other value shows it
    private int viewMode;

    /**
     * viewMode is stored as given and read again on each bind.
     */
    public SaleRecordAdapter(Context context, List<SaleRecordInfo> list, int viewMode) {
        this.context = context;
        this.recordList = list;
        this.viewMode = viewMode;
    }
    /**
     * Holders built here pass false, so none of their views are looked up.
     */
    @Override
    public SaleRecordViewHolder getViewHolder(View itemView) {
        return new SaleRecordViewHolder(itemView, false);
    }

    /**
     * Empties the shared list and asks for a full rebind.
     */
    public void clear() {
        recordList.clear();
        notifyDataSetChanged();
    }

    @Override
    public SaleRecordViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_record_detailed_info_item, parent, false);

        return new SaleRecordViewHolder(v, true);
    }

    /**
     * Example with a header and 3 records: positions 1 to 3 pass and map to indexes 0 to 2 in
     * getRecord, while positions 0 and 4 return early.
     */
    @Override
    public void onBindViewHolder(final SaleRecordViewHolder holder, final int position) {

        // With a custom header, row 0 is the header and data occupies rows 1..size; without one,
        // rows 0..size-1.
        if(position >= getItemCount() || (customHeaderView != null? position > recordList.size(): position >= recordList.size()) || (customHeaderView != null && position <= 0)) {
            return ;
        }

        final SaleRecordInfo saleRecordInfo = getRecord(position);
        if(saleRecordInfo == null)
            return ;

        String date = saleRecordInfo.getTime();
        String salesName = saleRecordInfo.getSalerName();
        String productCode = saleRecordInfo.getProductCode();
        String type = saleRecordInfo.getType();
        String sn = saleRecordInfo.getSn();
        String personalScore = saleRecordInfo.getPersonalScore();

        holder.dateView.setText(date);
        // A blank name still sets empty text, so a recycled row does not keep the previous
        // record's name. Other names lose their outer whitespace first.
        if(StringUtils.isEmpty(salesName)) {
            holder.salesNameView.setText("");
        }else {
            salesName = salesName.trim();
            holder.salesNameView.setText(salesName);
        }
        holder.scoreView.setText(personalScore);
        holder.productCodeView.setText(productCode);
        holder.typeView.setText(type);
        holder.snView.setText(sn);

        // Visibility is set in both branches because a recycled row may carry the state from an
        // earlier bind.
        if(viewMode == 0){
            holder.salesNameView.setVisibility(View.GONE);
        }else{
            holder.salesNameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getAdapterItemCount() {
        return recordList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Holder for one record row; the views are looked up only when mIsItem is true, so other
     * holders keep null fields.
     */
    public class SaleRecordViewHolder extends UltimateRecyclerviewViewHolder {

        private TextView dateView;
        private TextView salesNameView;
        private TextView productCodeView;
        private TextView typeView;
        private TextView snView;
        private TextView labelView;
        private TextView scoreView;

        public SaleRecordViewHolder(View v, boolean mIsItem) {
            super(v);
            if (mIsItem) {
                dateView = (TextView) v.findViewById(R.id.tv_scan_date);
                salesNameView = (TextView) v.findViewById(R.id.tv_sales_name);
                productCodeView = (TextView) v.findViewById(R.id.tv_product_code);
                snView = (TextView) v.findViewById(R.id.tv_product_sn_value);
                labelView = (TextView) v.findViewById(R.id.tv_personal_label);
                scoreView = (TextView) v.findViewById(R.id.tv_personal_score);
                typeView = (TextView) v.findViewById(R.id.tv_product_type);
            }
        }

    }

    /**
     * Delegates to the inherited insert helper with this adapter's list, so position refers to
     * recordList.
     */
    public void insertRecord(SaleRecordInfo record, int position) {
        insert(recordList, record, position);
    }

    /**
     * Converts an adapter position to a list index. With a header, position 1 gives index 0;
     * without one, position 0 gives index 0. An adjusted position at or past the list size returns
     * null.
     */
    public SaleRecordInfo getRecord(int position) {
        // the custom header takes the first row
        if(customHeaderView != null) {
            --position;
        }

        if(position < recordList.size()) {
            return recordList.get(position);
        }else{
            return null;
        }
    }

}
