/*
 * Lists sale statistics in an UltimateRecyclerView, one row per SaleStatisticInfo with product
 * line, count, and either a model or a product type. The detailMode flag picks which of those two
 * is filled and shown. It can be changed through setDetailMode, but rows already on screen keep
 * their layout until they are bound again. Row positions go through getStatistic, which removes
 * the custom header's row. The list reference is shared with the caller, so clear and
 * insertStatistic change it in place.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.jbp.R;
import com.teltario.jbp.bean.SaleStatisticInfo;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class SaleStatisticAdapter extends UltimateViewAdapter<SaleStatisticAdapter.SaleStatisticViewHolder> {

    private List<SaleStatisticInfo> statisticList;
    private Context context;
    private boolean detailMode;

    public SaleStatisticAdapter(Context context, List<SaleStatisticInfo> list, boolean detailMode) {
        this.context = context;
        this.statisticList = list;
        this.detailMode = detailMode;
    }

    /**
     * Only stores the flag; call notifyDataSetChanged afterwards so that visible rows pick up the
     * new mode.
     */
    public void setDetailMode(boolean mode){
        this.detailMode = mode;
    }

    /**
     * Empties the shared list and asks for a full rebind.
     */
    public void clear() {
        statisticList.clear();
        notifyDataSetChanged();
    }

    /**
     * Holders built here pass false, so none of their views are looked up.
     */
    @Override
    public SaleStatisticViewHolder getViewHolder(View itemView) {
        return new SaleStatisticViewHolder(itemView, false);
    }

    @Override
    public SaleStatisticViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_statistic_info_item, parent, false);

        return new SaleStatisticViewHolder(v, true);
    }

    /**
     * Example with a header and 2 entries: positions 1 and 2 bind indexes 0 and 1, position 0 is
     * left to the header, and 3 returns early.
     */
    @Override
    public void onBindViewHolder(final SaleStatisticViewHolder holder, final int position) {

        // With a custom header, row 0 is the header and data fills rows 1..size; otherwise rows
        // 0..size-1.
        if(position >= getItemCount() || (customHeaderView != null? position > statisticList.size(): position >= statisticList.size()) || (customHeaderView != null && position <= 0)) {
            return ;
        }

        final SaleStatisticInfo statisticInfo = getStatistic(position);
        if(statisticInfo == null)
            return ;

        // In detail mode the row shows product line, product type and count. The model text is not
        // written, and modelView is hidden.
        if(detailMode){
            String model = statisticInfo.getProductLine();
            String type = statisticInfo.getProductType();
            String saleCount = statisticInfo.getSaleCount();
            holder.productLineView.setText(model);
            holder.productTypeView.setText(type);
            holder.countView.setText(saleCount);
            // Each mode hides one of the model or type views and makes the other visible again.
            holder.modelView.setVisibility(View.GONE);
            holder.productTypeView.setVisibility(View.VISIBLE);
        }else {
            String productLine = statisticInfo.getProductLine();
            String model = statisticInfo.getModel();
            String saleCount = statisticInfo.getSaleCount();
            holder.productLineView.setText(productLine);
            holder.modelView.setText(model);
            holder.countView.setText(saleCount);
            holder.productTypeView.setVisibility(View.GONE);
            holder.modelView.setVisibility(View.VISIBLE);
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
        return statisticList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Holder for one statistic row; its views are looked up only when mIsItem is true.
     */
    public class SaleStatisticViewHolder extends UltimateRecyclerviewViewHolder {

        private TextView modelView;
        private TextView productLineView;
        private TextView productTypeView;
        private TextView countView;

        public SaleStatisticViewHolder(View v, boolean mIsItem) {
            super(v);
            if (mIsItem) {
                modelView = (TextView) v.findViewById(R.id.sale_statistic_item_model);
                productLineView = (TextView) v.findViewById(R.id.sale_statistic_item_product);
                productTypeView = (TextView) v.findViewById(R.id.sale_statistic_item_type);
                countView = (TextView) v.findViewById(R.id.sale_statistic_item_count);
            }
        }

    }

    /**
     * Delegates to the inherited insert helper with this adapter's list, so position is an index
     * into statisticList.
     */
    public void insertStatistic(SaleStatisticInfo statisticInfo, int position) {
        insert(statisticList, statisticInfo, position);
    }

    /**
     * With a header, position 1 gives index 0 and position 2 gives index 1; without one, positions
     * match indexes. An adjusted position at or past the size returns null.
     */
    public SaleStatisticInfo getStatistic(int position) {
        // the custom header takes the first row
        if(customHeaderView != null) {
            --position;
        }

        if(position < statisticList.size()) {
            return statisticList.get(position);
        }else{
            return null;
        }
    }

}
