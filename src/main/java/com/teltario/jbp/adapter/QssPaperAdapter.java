/*
 * Binds QssPaperInfo entries to inflated rows for an UltimateRecyclerView, showing each entry's
 * title, start time and end time. onCreateViewHolder inflates a row and onBindViewHolder fills it.
 * The join control on each row calls back into the hosting QssListActivity with the entry's id.
 * The constructor keeps the caller's list reference, so clear and insertPaper change that same
 * list. The header is cleared at construction, so adapter positions map straight onto list
 * indexes.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.jbp.R;
import com.teltario.jbp.activity.QssListActivity;
import com.teltario.jbp.bean.QssPaperInfo;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class QssPaperAdapter extends UltimateViewAdapter<QssPaperAdapter.QssPaperViewHolder> {

    private List<QssPaperInfo> paperList;
    private Context context;

    /**
     * The context must be a QssListActivity, because the join click casts it to that type.
     */
    public QssPaperAdapter(Context context, List<QssPaperInfo> list) {
        this.context = context;
        this.paperList = list;
        // this list has no custom header
        customHeaderView = null;
    }

    /**
     * Holders built here pass false, so no child views are looked up and their fields stay null.
     */
    @Override
    public QssPaperViewHolder getViewHolder(View itemView) {
        return new QssPaperViewHolder(itemView, false);
    }

    /**
     * Empties the shared list and asks for a full rebind.
     */
    public void clear() {
        paperList.clear();
        notifyDataSetChanged();
    }

    @Override
    public QssPaperViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qss_paper_item, parent, false);

        return new QssPaperViewHolder(v, true);
    }

    /**
     * A position outside 0..size-1, or one without an entry, leaves the row as it was.
     */
    @Override
    public void onBindViewHolder(final QssPaperViewHolder holder, final int position) {

        if(position < 0 || position >= paperList.size()) {
            return ;
        }

        final QssPaperInfo qssPaperInfo = getPaper(position);
        if(qssPaperInfo == null)
            return ;

        String title = qssPaperInfo.getTitle();
        String startTime = qssPaperInfo.getStartTime();
        String endTime = qssPaperInfo.getEndTime();

        holder.titleView.setText(title);
        holder.startTimeView.setText(startTime);
        holder.endTimeView.setText(endTime);

        // A new listener is set on each bind, so a recycled row opens the entry it shows now and
        // not the one it showed before.
        holder.joinView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((QssListActivity)context).loadQssPaperUrl(qssPaperInfo.getId());
            }
        });
    }

    /**
     * No header holder is built, which fits the customHeaderView cleared in the constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        return paperList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Holder for one paper row; its four views are looked up only when mIsItem is true.
     */
    public class QssPaperViewHolder extends UltimateRecyclerviewViewHolder {

        private TextView titleView;
        private TextView startTimeView;
        private TextView endTimeView;
        private TextView joinView;

        public QssPaperViewHolder(View v, boolean mIsItem) {
            super(v);
            if (mIsItem) {
                titleView = (TextView) v.findViewById(R.id.qss_title_value);
                startTimeView = (TextView) v.findViewById(R.id.qss_st_value);
                endTimeView = (TextView) v.findViewById(R.id.qss_et_value);
                joinView = (TextView) v.findViewById(R.id.qss_join_trigger);
            }
        }
    }

    /**
     * Delegates to the inherited insert helper with this adapter's list, so position is an index
     * into paperList.
     */
    public void insertPaper(QssPaperInfo paperInfo, int position) {
        insert(paperList, paperInfo, position);
    }

    /**
     * Returns null for any position outside the list; with 2 entries, positions 0 and 1 return
     * entries, while 2 or -1 return null.
     */
    public QssPaperInfo getPaper(int position) {
        if(position >= 0 && position < paperList.size()) {
            return paperList.get(position);
        }else{
            return null;
        }
    }
}
