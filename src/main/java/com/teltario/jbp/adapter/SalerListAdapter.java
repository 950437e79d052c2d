/*
 * Shows the salespeople of a store in an UltimateRecyclerView and lets the user delete one on the
 * server. Each row shows a name and phone number, and its delete control sends
 * StoreApi.deleteStoreStaff. On a success code the entry is removed from the shared list, and once
 * nothing is left the empty view replaces the recycler. The constructor receives the empty-state
 * views and the recycler so that the response handler can switch them itself. Row positions go
 * through getSaler, which removes the custom header's row.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.SalerListActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.SalerInfo;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

import api.StoreApi;

import org.apache.http.Header;

public class SalerListAdapter extends UltimateViewAdapter<SalerListAdapter.SalerViewHolder> {

    private SalerListActivity activity;
    private List<SalerInfo> salerList;
    private Context context;
    private ImageView emptyImage;
    private UltimateRecyclerView recyclerView;
    private RelativeLayout emptyView;

    /**
     * emptyView, recyclerView and emptyImage are the views whose visibility the delete handler
     * changes when the list runs out.
     */
    public SalerListAdapter(SalerListActivity activity, Context context, List<SalerInfo> list,
                            RelativeLayout emptyView, UltimateRecyclerView recyclerView,
                            ImageView emptyImage) {
        this.context = context;
        this.salerList = list;
        this.activity = activity;
        this.emptyView = emptyView;
        this.emptyImage = emptyImage;
        this.recyclerView = recyclerView;
    }
    @Override
    public SalerViewHolder getViewHolder(View itemView) {
        return new SalerViewHolder(itemView, false);
    }

    /**
     * Empties the shared list and asks for a full rebind.
     */
    public void clear() {
        salerList.clear();
        notifyDataSetChanged();
    }

    @Override
    public SalerViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.saler_item, parent, false);

        return new SalerViewHolder(v, true);
    }

    /**
     * Removes a leading U+FEFF byte order mark, so the text handed to the JSON parser starts at
     * the JSON itself. null passes through, and other strings are returned unchanged.
     */
    protected String stripBom(String raw) {
        if(raw == null) {
            return null;
        }else if (raw.startsWith("\ufeff")) {
            return raw.substring(1);
        } else {
            return raw;
        }
    }

    /**
     * Example with a header and 2 entries: positions 1 and 2 bind indexes 0 and 1, while 0 and 3
     * return early.
     */
    @Override
    public void onBindViewHolder(final SalerViewHolder holder, final int position) {

        // With a custom header, row 0 is the header and data fills rows 1..size; otherwise rows
        // 0..size-1.
        if(position >= getItemCount() || (customHeaderView != null? position > salerList.size(): position >= salerList.size()) || (customHeaderView != null && position <= 0)) {
            return ;
        }

        final SalerInfo salerInfo = getSaler(position);
        if(salerInfo == null)
            return ;

        String name = salerInfo.getName();
        final String phoneNum = salerInfo.getPhoneNum();

        holder.nameView.setText(name);
        holder.phoneView.setText(phoneNum);

        // the delete control stays visible only for actor "1"
        if (!AppContext.getInstance2().getUserLocal().getActor().equals("1")) {
            holder.deleteControllerLayout.setVisibility(View.GONE);
        }

        // The listener captures this bind's salerInfo, so it deletes the entry the row showed when
        // it was bound.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The condition holds for any non-negative position, so every click on a bound row
                // sends the request.
                if (position == 0 || position > 0) {
                    // The request carries the entry's id, the logged-in user's actor value and the
                    // entry's phone number.
                    StoreApi.deleteStoreStaff(salerInfo.getId(), AppContext.getInstance2().getUserLocal().getActor(), phoneNum, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ActivityErrorHandler.handleRequestFailure("SalerInfoAdapter => deleteSalerInfo", statusCode, throwable);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // The reply must be an object whose status field parses as a JSON
                            // array; the code in its first element decides the outcome, and 0
                            // means success.
                            String jsonStr = stripBom(responseString);
                            try {
                                JSONObject json = JSON.parseObject(jsonStr);
                                String statusStr = json.getString("status");

                                JSONArray statusArr = JSON.parseArray(statusStr);
                                // An empty status array becomes an exception, so it reaches the
                                // same error toast as a parse failure.
                                if (statusArr.size() == 0) {
                                    throw new Exception(context.getString(R.string.error_message_service_response_format));
                                }
                                json = statusArr.getJSONObject(0);
                                Integer code = json.getInteger("code");
                                String msg = json.getString("msg");
                                // If code is missing, unboxing the null Integer throws and the
                                // catch below reports it.
                                if (code != 0) {
                                    BaseApplication.showToastRes(R.string.activity_saler_list_delete_saler_fail);
                                } else {
                                    BaseApplication.showToastRes(R.string.activity_saler_list_delete_saler_successfully);
                                    // indexOf finds the entry's current index, which can differ
                                    // from the bound position once earlier rows have been removed.
                                    SalerListAdapter.this.remove(salerList, salerList.indexOf(salerInfo));
                                    // When the last entry is removed, the empty view is shown, the
                                    // recycler is hidden and the empty image is made invisible.
                                    if (salerList.isEmpty()) {

                                        emptyView.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        emptyImage.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } catch(Exception e) {
                                // Any failure while parsing or reading the reply is shown as a
                                // toast: a fixed prefix followed by the exception message.
                                BaseApplication.showToastText("0x014," + e.getMessage());
                            }
                        }
                    });
                }
            }
        });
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
        return salerList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Holder for one salesperson row; its views, including both delete layouts, are looked up only
     * when mIsItem is true.
     */
    public class SalerViewHolder extends UltimateRecyclerviewViewHolder {

        private TextView nameView;
        private TextView phoneView;
        private LinearLayout deleteLayout;
        private LinearLayout deleteControllerLayout;

        public SalerViewHolder(View v, boolean mIsItem) {
            super(v);
            if (mIsItem) {
                nameView = (TextView) v.findViewById(R.id.saler_item_tv_name);
                phoneView = (TextView) v.findViewById(R.id.saler_item_tv_phone_num);
                deleteLayout = (LinearLayout)v.findViewById(R.id.saler_item_ll_delete);
                deleteControllerLayout = (LinearLayout)v.findViewById(R.id.saler_item_ll_delete_controler);
            }
        }
    }

    /**
     * With a header, position 1 gives index 0; without one, position 0 gives index 0. An adjusted
     * position at or past the size returns null.
     */
    public SalerInfo getSaler(int position) {
        // the custom header takes the first row
        if(customHeaderView != null) {
            --position;
        }

        if(position < salerList.size()) {
            return salerList.get(position);
        }else{
            return null;
        }
    }

    /**
     * Delegates to the inherited insert helper with this adapter's list, so position is an index
     * into salerList.
     */
    public void insertSaler(SalerInfo saler, int position) {
        insert(salerList, saler, position);
    }

}
