/*
 * Binds a list of SalerInfo to rows of an UltimateRecyclerView, each showing a name, a phone
 * number and a delete control wired to a DeleteClickListener. The list, context, empty-state
 * layout, list view and add button are package-visible because DeleteResponseHandler reaches them
 * through the listener's adapter. That handler removes a deleted saler and switches to the empty
 * state. Header support is stubbed: no header holder is created or bound.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.SalerListActivity;
import com.teltario.jbp.bean.SalerInfo;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class SalerInfoAdapter extends UltimateViewAdapter<SalerInfoAdapter.ViewHolder> {
    /**
     * Used by DeleteResponseHandler to read error strings.
     */
    Context context;
    /**
     * The caller's own list is stored, so clearSalers, insertSaler and removals after a delete all
     * change it.
     */
    List<SalerInfo> salerInfos;
    RelativeLayout noSalerLayout;
    ImageView addSalerButton;
    UltimateRecyclerView salerListView;
    private SalerListActivity salerListActivity;

    public SalerInfoAdapter(SalerListActivity salerListActivity, Context context, List<SalerInfo> salerInfos, RelativeLayout noSalerLayout, UltimateRecyclerView salerListView, ImageView addSalerButton) {
        this.context = context;
        this.salerInfos = salerInfos;
        this.salerListActivity = salerListActivity;
        this.noSalerLayout = noSalerLayout;
        this.addSalerButton = addSalerButton;
        this.salerListView = salerListView;
    }

    public void clearSalers() {
        salerInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * When customHeaderView is set it occupies position 0, so the index is shifted down by one;
     * e.g. position 2 reads element 1. Out-of-range positions give null.
     */
    public SalerInfo getSaler(int position) {
        if (customHeaderView != null) {
            position--;
        }
        if (salerInfos.size() > position) {
            return salerInfos.get(position);
        }
        return null;
    }

    /**
     * Holders built here pass isItem false, so their text and layout fields stay null; only
     * onCreateViewHolder yields holders whose fields are looked up.
     */
    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, false);
    }

    public void insertSaler(SalerInfo salerInfo, int position) {
        insert(salerInfos, salerInfo, position);
    }

    protected String stripBom(String in) {
        if (in != null) {
            if (in.startsWith("\uFEFF")) {
                in = in.substring(1);
            }
        }
        return in;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With a custom header present, position 0 and positions past size are skipped; without it,
        // only 0..size-1 are bound.
        if (position < getItemCount() && (customHeaderView != null ?
                position <= salerInfos.size() : position < salerInfos.size()) && (customHeaderView == null || position > 0)) {
            final SalerInfo salerInfo = getSaler(position);
            if (salerInfo != null) {
                String name = salerInfo.getName();
                final String phoneNum = salerInfo.getPhoneNum();

                holder.nameView.setText(name);
                holder.phoneView.setText(phoneNum);
                // Only a login user whose actor is "1" keeps the delete control visible; for every
                // other actor it is set to GONE.
                if (!AppContext.getInstance().getLoginUser().getActor().equals("1")) {
                    holder.deleteControlLayout.setVisibility(View.GONE);
                }

                // A new listener is made on each bind and carries this adapter, the bound position
                // and the saler, so the delete reply can later find the saler in salerInfos.
                holder.deleteLayout.setOnClickListener(new DeleteClickListener(this, position, salerInfo, phoneNum));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saler_item, parent, false);
        return new ViewHolder(view, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header holder is provided, so the header hooks below do nothing.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only salers, with no header row included.
        return salerInfos.size();
    }

    /**
     * Row holder; its view fields are looked up only when isItem is true.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView nameView;
        private TextView phoneView;
        private LinearLayout deleteLayout, deleteControlLayout;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                nameView = (TextView) itemView.findViewById(R.id.saler_item_tv_name);
                phoneView = (TextView) itemView.findViewById(R.id.saler_item_tv_phone_num);
                deleteLayout = (LinearLayout) itemView.findViewById(R.id.saler_item_ll_delete);
                deleteControlLayout = (LinearLayout) itemView.findViewById(R.id.saler_item_ll_delete_controler);
            }
        }
    }
}
