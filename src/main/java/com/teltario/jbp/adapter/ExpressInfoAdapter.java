/*
 * Binds the user's prize records to rows of two kinds. Voucher rows show the code or a
 * placeholder, with a copy button. Tapping it copies a known code, or else requests the code
 * through StoreApi.checkExpressVoucher and stores it on the record and in the row. Physical rows
 * show address, status and logistics text and let that text be copied. Each time one is bound,
 * StoreApi.markExpressRead is sent with the activity's apiCallback. The list is shared with the
 * activity until resetList swaps in a fresh one.
 */
package com.teltario.jbp.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.MyExpressActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.ExpressInfo;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;

public class ExpressInfoAdapter extends UltimateViewAdapter<ExpressInfoAdapter.ExpressViewHolder> {
    private List<ExpressInfo> expressList;
    private MyExpressActivity activity;

    public ExpressInfoAdapter(MyExpressActivity activity,List<ExpressInfo> expressInfoList){
        // 从外界获得数据
        this.activity = activity;
        this.expressList = expressInfoList;
    }

    /**
     * Empties the list the activity passed in, then switches the adapter to a new empty list of
     * its own. After that, changes to the caller's list no longer show here.
     */
    public void resetList(){
        expressList.clear();
        expressList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * With a header, positions shift by one, so position 1 is expressList.get(0); a position past
     * the end gives null.
     */
    public ExpressInfo getItem(int position) {
        if (customHeaderView != null) {
            position--;
        }
        if (position < expressList.size()) {
            return expressList.get(position);
        }
        return null;
    }
    /**
     * Returns the live list, not a copy.
     */
    public List<ExpressInfo> getItems(){
        return expressList;
    }

    @Override
    public ExpressViewHolder getViewHolder(View view) {
        return new ExpressViewHolder(view,false);
    }

    public void addItem(ExpressInfo info, int position) {
        insert(expressList, info, position);
    }

    /**
     * Removes a leading byte-order mark so fastjson can parse the voucher reply; null passes
     * through unchanged.
     */
    protected String stripBom(String str) {
        if (str != null && str.startsWith("\uFEFF")) {
            return str.substring(1);
        }
        return str;
    }


    public class ExpressViewHolder extends UltimateRecyclerviewViewHolder {

        public TextView timeView;
        public TextView prizeView;
        public TextView actNameView;
        public TextView statusView;
        public TextView infoView;
        public TextView addressView;
        public TextView kamiTextView;
        public TextView copyKeyButton;
        public TextView copySnView;

        // 实物面板
        public LinearLayout shiwuDetailLayout;
        // 卡密面板
        public LinearLayout kamiDetailLayout;

        /**
         * Holders from getViewHolder pass false and leave every view null; only inflated item rows
         * look them up.
         */
        public ExpressViewHolder(View view, boolean isItem){
            super(view);
            if(isItem)
            {
                timeView = itemView.findViewById(R.id.tv_time);
                prizeView = itemView.findViewById(R.id.tv_prize);
                actNameView = itemView.findViewById(R.id.tv_act);
                addressView = itemView.findViewById(R.id.tv_address);
                statusView = itemView.findViewById(R.id.tv_status);
                infoView = itemView.findViewById(R.id.tv_info);
                shiwuDetailLayout = itemView.findViewById(R.id.ll_shiwu_detail);
                kamiDetailLayout = itemView.findViewById(R.id.ll_kami_detail);
                kamiTextView = itemView.findViewById(R.id.tv_kami);
                copyKeyButton = itemView.findViewById(R.id.tv_copy_key);
                copySnView = itemView.findViewById(R.id.tv_copy_sn);
            }
        }

        @Override
        public void onItemClear() {
            // Color 0 is fully transparent, which undoes the light gray from onItemSelected.
            itemView.setBackgroundColor(0);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }
    }
    @Override
    public ExpressViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_item, parent, false);
        return new ExpressViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(ExpressViewHolder holder, int position) {
        // The guards let through only real record rows: with a header, positions 1 to
        // expressList.size(); without one, 0 to expressList.size() - 1. For example, no header and
        // two records bind positions 0 and 1 only.
        if (position >= getItemCount()) {
            return;
        }
        if ((customHeaderView != null ? position > expressList.size() : position >= expressList.size())) {
            return;
        }
        if (customHeaderView != null && position <= 0) {
            return;
        }

        ExpressInfo info = getItem(position);
        AppLogger.error("ExpressInfoAdapter",String.valueOf(position));
        holder.timeView.setText(info.getWinningTime());
        holder.prizeView.setText(info.getPrizeName());
        holder.actNameView.setText(info.getActName());
        // 卡密
        if(info.getIsVoucher()) {
            holder.kamiDetailLayout.setVisibility(View.VISIBLE);
            // Views are recycled, so a row whose code is not yet revealed resets the text and
            // button an earlier row may have left.
            if (!info.getVoucherCode().isEmpty()) {
                holder.kamiTextView.setText(info.getVoucherCode());
                holder.copyKeyButton.setBackgroundResource(R.drawable.btn_copy_key);
            } else {
                holder.kamiTextView.setText(R.string.activity_express_kami_default);
                holder.copyKeyButton.setBackgroundResource(0);
            }

            // The handler reads info again at tap time. Once a fetched code is stored on the
            // record, the next tap copies it instead of asking the server again.
            holder.copyKeyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!info.getVoucherCode().isEmpty()) {
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip has an empty label and holds only the code text.
                        cmb.setPrimaryClip(ClipData.newPlainText("", info.getVoucherCode()));
                        BaseApplication.showToastText(activity.getString(R.string.activity_express_copy_success));
                    } else {
                        StoreApi.checkExpressVoucher(info.getId(), new TextHttpResponseHandler() {
                            /**
                             * 网络出问题以后，会调用此回调函数
                             */
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                                // 记录日志
                                ActivityErrorHandler.handleRequestFailure("ExpressInfoAdapter => check-voucher", statusCode, error);
                            }

                            /**
                             * 成功获取数据
                             */
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                                String responseBodyS = stripBom(responseBody);

                                try {
                                    JSONObject response = JSON.parseObject(responseBodyS);

                                    // 判断返回结果代码
                                    int statusCode2 = response.getInteger("code");
                                    String statusMsg = response.getString("msg");

                                    if (statusCode2 != 200) {
                                        BaseApplication.showToastRes(R.string.activity_express_query_fail);
                                    } else {
                                        JSONObject content = response.getJSONObject("content");
                                        String voucherCode = content.getString("voucherCode");
                                        // A non-empty code is cached on the record and shown with
                                        // the copy button background; an empty or missing code
                                        // counts as a malformed reply.
                                        if ((voucherCode != null) && !StringUtils.isEmpty(voucherCode)) {
                                            info.setVoucherCode(voucherCode);
                                            holder.kamiTextView.setText(voucherCode);
                                            holder.copyKeyButton.setBackgroundResource(R.drawable.btn_copy_key);
                                        } else {
                                            throw new Exception(activity.getString(R.string.error_message_service_response_format));
                                        }
                                    }
                                } catch (Exception e) {
                                    // 显示错误信息
                                    BaseApplication.showToastText("0x08B," + e.getMessage());
                                }
                            }
                        });
                    }
                }
            });

            holder.shiwuDetailLayout.setVisibility(View.GONE);
        } else {
            // Sent each time a physical row is bound, with the activity's shared apiCallback
            // handling the reply.
            StoreApi.markExpressRead(info.getId(),activity.apiCallback);
            // 实物
            holder.shiwuDetailLayout.setVisibility(View.VISIBLE);
            holder.kamiDetailLayout.setVisibility(View.GONE);

            holder.addressView.setText(info.getAddress());
            holder.statusView.setText(info.getStatus());
            holder.infoView.setText(info.getLogisticsInfo());
            // The copy control appears only when logistics text exists. Otherwise it is hidden
            // again, so a recycled row does not keep one from an earlier record.
            if(!info.getLogisticsInfo().isEmpty()){
                holder.copySnView.setVisibility(View.VISIBLE);
                holder.copySnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("",info.getLogisticsInfo()));
                        BaseApplication.showToastText(activity.getString(R.string.activity_express_copy_success));
                    }
                });
            }
            else {
                holder.copySnView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts records only, without any header row.
        return expressList.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

}
