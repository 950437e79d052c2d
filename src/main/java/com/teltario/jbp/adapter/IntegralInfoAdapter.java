/*
 * Binds IntegralInfo records to rows of an UltimateRecyclerView list, with an optional custom
 * header shifting every item position by one. onBindViewHolder rejects header and out-of-range
 * positions and maps the position through getItem. It then shows the date, the type, an optional
 * description and a signed, colored score. The constructor's list serves as the adapter's data
 * until clearItems swaps in a new empty one.
 */
package com.teltario.jbp.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.jbp.R;
import com.teltario.jbp.activity.MyWalletActivity;
import com.teltario.jbp.bean.IntegralInfo;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntegralInfoAdapter extends UltimateViewAdapter<IntegralInfoAdapter.IntegralInfoViewHolder>
{
    private MyWalletActivity activity;
    private List<IntegralInfo> integralInfos;

    public IntegralInfoAdapter(MyWalletActivity act, List<IntegralInfo> items)
    {
        activity = act;
        integralInfos = items;
    }

    public class IntegralInfoViewHolder extends com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder
    {
        public RelativeLayout detailsLayout;
        public TextView createTimeView;
        public TextView descView;
        public TextView valueView;
        public TextView typeView;

        /**
         * Only onCreateViewHolder passes true; holders built by getViewHolder leave every view
         * field null.
         */
        public IntegralInfoViewHolder(View itemView, boolean isItem)
        {
            super(itemView);
            if (isItem)
            {
                detailsLayout = (RelativeLayout) itemView.findViewById(R.id.integral_info_rl_integral_details);
                createTimeView = (TextView) itemView.findViewById(R.id.integral_info_create_time);
                descView = (TextView) itemView.findViewById(R.id.integral_info_integral_desc);
                valueView = (TextView) itemView.findViewById(R.id.integral_info_integral_value);
                typeView = (TextView) itemView.findViewById(R.id.integral_info_type);
            }
        }

        @Override
        public void onItemClear()
        {
            // Color 0 is fully transparent, which undoes the light gray set by onItemSelected.
            itemView.setBackgroundColor(0);
        }

        @Override
        public void onItemSelected()
        {
            itemView.setBackgroundColor(Color.LTGRAY);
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
    public void onBindViewHolder(IntegralInfoViewHolder holder, int position)
    {
        // Example with a header and 5 items: position 0 is the header and positions 1 to 5 are
        // items. Without a header, the items sit at positions 0 to 4.
        if (position >= this.getItemCount()) return;
        if (customHeaderView != null && position > integralInfos.size()) return;
        if (customHeaderView == null && position >= integralInfos.size()) return;
        if (customHeaderView != null && position <= 0) return;

        IntegralInfo item = this.getItem(position);
        String desc = item.desc;
        String createTime = item.puttime;
        String type = item.type;
        // Stays 0 when score is not an integer, so such a row shows "0" in the positive color.
        int integralValue = 0;

        try
        {
            integralValue = Integer.parseInt(item.score);
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // Example: 15 gives "+15", -8 gives "-8", and 0 gives "0" with no sign.
        String valueStr = (integralValue > 0 ? "+" : "") + integralValue;
        // desc must not be null; an empty description hides the view so the row has no blank line.
        if (desc.length() != 0)
        {
            holder.descView.setText(desc);
            holder.descView.setVisibility(View.VISIBLE);
        } else
        {
            holder.descView.setVisibility(View.GONE);
        }
        holder.createTimeView.setText(createTime);
        holder.valueView.setText(valueStr);
        // Zero and positive scores share the amber color; only negative scores are green.
        holder.valueView.setTextColor(integralValue >= 0 ? Color.rgb(255, 175, 1) :
                Color.rgb(22, 144, 33));
        holder.typeView.setText(type);
    }

    @Override
    public long generateHeaderId(int position)
    {
        return 0;
    }

    @Override
    public IntegralInfoViewHolder getViewHolder(View view)
    {
        return new IntegralInfoViewHolder(view, false);
    }

    @Override
    public int getAdapterItemCount()
    {
        return integralInfos.size();
    }

    @Override
    public IntegralInfoViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.integral_info_item, parent, false);
        return new IntegralInfoViewHolder(v, true);
    }

    public void clearItems()
    {
        integralInfos.clear();
        // The caller's list is emptied first, then the adapter moves to a fresh list, so later
        // inserts no longer reach the caller's list.
        integralInfos = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void insertItem(IntegralInfo item, int position)
    {
        insert(integralInfos, item, position);
    }

    public IntegralInfo getItem(int position)
    {
        // With a header, adapter position 3 reads list index 2; positions past the end give null.
        if (customHeaderView != null) position--;

        return position < integralInfos.size() ? integralInfos.get(position) : null;
    }

    public List<IntegralInfo> getItems()
    {
        // Returns the adapter's live list, so changes made through it send no change notification.
        return integralInfos;
    }
}
