/*
 * Binds a list of StoreDetailInfo to store cards showing text fields, a store photo and a
 * certificate photo. Each card has an edit action that opens StoreEditActivity for a result and a
 * checkbox marking the app-wide current store. Checking another card calls selectStore, which
 * writes that store id into AppContext and rebinds every row. On that rebind the newly current
 * card is checked and locked, and the previous one is unchecked and re-enabled. The list is the
 * caller's own, and addStore and removeStore change it without notifying the view.
 */
package com.teltario.jbp.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.StoreEditActivity;
import com.teltario.jbp.activity.StoreManagementActivity;
import com.teltario.jbp.bean.StoreDetailInfo;
import com.teltario.jbp.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Adapter for store cards. The checked card follows the app's current store id; selectedPosition
 * is the last row chosen, in adapter positions.
 */
public class StoreManagementAdapter extends UltimateViewAdapter<StoreManagementAdapter.StoreViewHolder> {
    private int selectedPosition = 0;
    private Activity activity;
    /**
     * Held by reference, not copied; clearStores, addStore, insertStore and removeStore all change
     * the caller's list.
     */
    private List<StoreDetailInfo> storeList;

    public StoreManagementAdapter(Activity activity, List<StoreDetailInfo> storeList) {
        this.activity = activity;
        this.storeList = storeList;
    }

    public void clearStores() {
        storeList.clear();
        notifyDataSetChanged();
    }

    /**
     * When customHeaderView is set the position is shifted down by one; e.g. adapter position 1
     * reads store 0. A position past the end gives null.
     */
    public StoreDetailInfo getStore(int position) {
        if (customHeaderView != null) {
            position--;
        }
        if (storeList.size() > position) {
            return storeList.get(position);
        }
        return null;
    }

    @Override
    public StoreViewHolder getViewHolder(View view) {
        // isItem false means none of the card's views are looked up, so this holder cannot be
        // bound as a store card.
        return new StoreViewHolder(view, false);
    }

    public void addStore(StoreDetailInfo storeDetailInfo) {
        // Appends without any notify call, so the view stays unchanged until a later data-change
        // notification.
        storeList.add(storeDetailInfo);
    }

    public void insertStore(StoreDetailInfo storeDetailInfo, int position) {
        // Uses the base adapter's insert, unlike addStore, which only touches the list.
        insert(storeList, storeDetailInfo, position);
    }

    @Override
    public void onBindViewHolder(final StoreViewHolder holder, final int position) {
        // Only store rows are bound. With a header and three stores, positions 1 to 3 are bound
        // and position 0 is skipped; without a header, positions 0 to 2 are bound.
        if (position < getItemCount() && (customHeaderView != null ?
                position <= storeList.size() : position < storeList.size()) && (customHeaderView == null || position > 0)) {
            final StoreDetailInfo detailInfo = getStore(position);

            if (detailInfo != null) {
                // The checkbox is first set from the current store id, then set again below from
                // the same check, which also decides whether it is enabled.
                holder.currentStoreCheckBox.setChecked(AppContext.getInstance().getCurrentStoreId().equals(detailInfo.getStoreid()));
                holder.storeName.setText(detailInfo.getName());
                holder.storeArea.setText(String.format(activity.getString(R.string.activity_store_detail_area_format), detailInfo.getProvince(), detailInfo.getCity(), detailInfo.getDistrict()));
                holder.storeAddress.setText(detailInfo.getAddress());
                holder.storeCertificate.setText(detailInfo.getCertificates());
                holder.bossName.setText(detailInfo.getUsername());
                holder.bossPhone.setText(detailInfo.getPhone());
                holder.authentication.setText(detailInfo.getVerifystatus());
                // SimpleDraweeView loads each image from the URI text stored on the store.
                holder.storePhoto.setImageURI(detailInfo.getStoreimg());
                holder.certificatePhoto.setImageURI(detailInfo.getCertificatesimg());
                holder.editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, StoreEditActivity.class);

                        // Uses the store bound to this row, as read by getStore. Editing starts only
                        // when the store has a name, and the result comes back with request code
                        // 200.
                        intent.putExtra("editStoreInfo", (Serializable) detailInfo);
                        if (!StringUtils.isEmpty(detailInfo.getName())) {
                            activity.startActivityForResult(intent, StoreManagementActivity.STORE_REQUEST_CODE);
                        }
                    }
                });
                // Android toggles a CheckBox before its click listener runs, so isChecked is true
                // here when an unchecked card was tapped. The current store's box is disabled
                // below, so taps come only from other cards.
                holder.currentStoreCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.currentStoreCheckBox.isChecked()) {
                            // position is the value captured at bind time, not a fresh lookup.
                            selectStore(position, detailInfo.getStoreid());
                        }
                    }
                });
                // This check sets both the checked and the enabled state on every bind. That
                // resets recycled holders and keeps the current store's box from being unchecked
                // by a tap.
                if (AppContext.getInstance().getCurrentStoreId().equals(detailInfo.getStoreid())) {
                    holder.currentStoreCheckBox.setChecked(true);
                    holder.currentStoreCheckBox.setEnabled(false);
                } else {
                    holder.currentStoreCheckBox.setChecked(false);
                    holder.currentStoreCheckBox.setEnabled(true);
                }
            }
        }
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent supplies layout params while attachToRoot is false, leaving the RecyclerView
        // to add the card.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item, parent, false);
        return new StoreViewHolder(view, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header holder is created, so header binding and header ids are no-ops.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    public boolean removeStore(StoreDetailInfo storeDetailInfo) {
        // Removes the first element equal to the given store and returns whether one was found.
        // The view is not notified.
        return storeList.remove(storeDetailInfo);
    }

    /**
     * 选择门店
     */
    public void selectStore(int position, String storeId) {
        // Example: with stores A (current) and B, tapping B's box sets the current id to B. The
        // full rebind then checks and disables B and unchecks and re-enables A.
        selectedPosition = position;
        AppContext.getInstance().setCurrentStoreId(storeId);
        // A full rebind is used because both the old and the new current card must refresh their
        // checkbox.
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Counts stores only, so a header row is not included.
        return storeList.size();
    }

    /**
     * Card holder; its view fields are filled only when isItem is true and stay null otherwise.
     */
    class StoreViewHolder extends UltimateRecyclerviewViewHolder {
        TextView storeName;
        TextView storeArea;
        TextView storeAddress;
        TextView storeCertificate;
        TextView bossName;
        TextView bossPhone;
        TextView authentication;
        SimpleDraweeView storePhoto;
        SimpleDraweeView certificatePhoto;
        LinearLayout editLayout;
        CheckBox currentStoreCheckBox;

        public StoreViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                storeName = (TextView) itemView.findViewById(R.id.tv_store_name);
                storeArea = (TextView) itemView.findViewById(R.id.tv_store_area);
                storeAddress = (TextView) itemView.findViewById(R.id.tv_store_address);
                storeCertificate = (TextView) itemView.findViewById(R.id.tv_store_certificate);
                bossName = (TextView) itemView.findViewById(R.id.tv_store_boss_name);
                bossPhone = (TextView) itemView.findViewById(R.id.tv_store_boss_phone);
                authentication = (TextView) itemView.findViewById(R.id.tv_store_authentication);
                storePhoto = (SimpleDraweeView) itemView.findViewById(R.id.sdv_store_photo);
                certificatePhoto = (SimpleDraweeView) itemView.findViewById(R.id.sdv_certificate_photo);
                editLayout = (LinearLayout) itemView.findViewById(R.id.ll_edit);
                currentStoreCheckBox = (CheckBox) itemView.findViewById(R.id.cb_current_store);
            }
        }

        /**
         * Left empty, so this holder callback causes no change to the card.
         */
        @Override
        public void onItemClear() {

        }

        @Override
        public void onItemSelected() {

        }
    }
}
