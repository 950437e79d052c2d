/*
 * Lists the user's stores in an UltimateRecyclerView. Each row shows details and photos, plus an
 * edit control and a current-store check box. Which box is checked comes from the store id held in
 * AppContext, not from a stored row number: clicking an unchecked box writes that store's id
 * through setSelectedStore and rebinds all rows. The edit control starts StoreEditActivity for a
 * result with the row's store, and the result returns to the given activity under
 * STORE_REQUEST_CODE. addStore and removeStore change the list without notifying, so the caller
 * must refresh.
 */
package com.teltario.jbp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public class StoreListAdapter extends UltimateViewAdapter<StoreListAdapter.StoreViewHolder> {

    private List<StoreDetailInfo> storeList;
    private Activity activity;
    /**
     * Last row chosen by the user; the checked row itself follows the app's current store id.
     */
    private int selectedPosition = 0;

    /**
     * The activity supplies the area format string and receives the edit screen's result.
     */
    public StoreListAdapter(Activity activity, List<StoreDetailInfo> list) {
        this.activity = activity;
        this.storeList = list;
    }

    @Override
    public StoreViewHolder getViewHolder(View itemView) {
        return new StoreViewHolder(itemView, false);
    }

    /**
     * Empties the shared list and asks for a full rebind.
     */
    public void clear() {
        storeList.clear();
        notifyDataSetChanged();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item, parent, false);

        return new StoreViewHolder(v, true);
    }

    /**
     * Bounds are checked as in getStore: with a header, row 0 and rows past the list size return
     * before any view is touched.
     */
    @Override
    public void onBindViewHolder(final StoreViewHolder holder, final int position) {

        if(position >= getItemCount() || (customHeaderView != null? position > storeList.size(): position >= storeList.size()) || (customHeaderView != null && position <= 0)) {
            return ;
        }

        final StoreDetailInfo storeDetailInfo = getStore(position);
        if(storeDetailInfo == null)
            return ;

        // A row is the current store when its id equals the app's current store id. If that id is
        // "7", only the row whose getStoreid is "7" is checked.
        String id = AppContext.getInstance2().getCurrentStoreId();
        boolean checkFlag = id.equals(storeDetailInfo.getStoreid());

        // This check is applied again below, where it also decides whether the box is enabled.
        holder.currentCheckBox.setChecked(checkFlag);
        holder.nameView.setText(storeDetailInfo.getName());
        // The area line fills the format string with province, city and district, in that order.
        holder.areaView.setText(String.format(activity.getString(R.string.activity_store_detail_area_format),
                storeDetailInfo.getProvince(), storeDetailInfo.getCity(), storeDetailInfo.getDistrict()));
        holder.addressView.setText(storeDetailInfo.getAddress());
        holder.certificateView.setText(storeDetailInfo.getCertificates());
        holder.bossNameView.setText(storeDetailInfo.getUsername());
        holder.bossPhoneView.setText(storeDetailInfo.getPhone());
        holder.authView.setText(storeDetailInfo.getVerifystatus());
        holder.storePhotoView.setImageURI(storeDetailInfo.getStoreimg());
        holder.certificatePhotoView.setImageURI(storeDetailInfo.getCertificatesimg());

        holder.editLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreEditActivity.class);
                // The store is the one bound via getStore, and the intent starts only when the
                // store has a name.
                intent.putExtra("editStoreInfo", (Serializable) storeDetailInfo);
                if(!StringUtils.isEmpty(storeDetailInfo.getName()))
                    activity.startActivityForResult(intent, StoreManagementActivity.STORE_REQUEST_CODE);
            }
        });

        holder.currentCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking an unchecked box leaves it checked here, which makes this row's store
                // the current one.
                if(holder.currentCheckBox.isChecked()){
                    setSelectedStore(position, storeDetailInfo.getStoreid());
                }
            }

        });

        // The current store's box is disabled, so a click cannot uncheck it. Every other row's box
        // is reset to enabled and unchecked, which also clears the state a recycled row carried.
        if(checkFlag){
            holder.currentCheckBox.setChecked(true);
            holder.currentCheckBox.setEnabled(false);
        }else{
            holder.currentCheckBox.setChecked(false);
            holder.currentCheckBox.setEnabled(true);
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
        return storeList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Holder for one store row; its views are looked up only when mIsItem is true.
     */
    class StoreViewHolder extends UltimateRecyclerviewViewHolder {

        TextView nameView;
        TextView areaView;
        TextView addressView;
        TextView certificateView;
        TextView bossNameView;
        TextView bossPhoneView;
        TextView authView;
        SimpleDraweeView storePhotoView;
        SimpleDraweeView certificatePhotoView;
        LinearLayout editLayout;
        CheckBox currentCheckBox;

        public StoreViewHolder(View v, boolean mIsItem) {
            super(v);
            if (mIsItem) {
                nameView = (TextView) v.findViewById(R.id.tv_store_name);
                areaView = (TextView) v.findViewById(R.id.tv_store_area);
                addressView = (TextView) v.findViewById(R.id.tv_store_address);
                certificateView = (TextView) v.findViewById(R.id.tv_store_certificate);
                bossNameView = (TextView)v.findViewById(R.id.tv_store_boss_name);
                bossPhoneView = (TextView)v.findViewById(R.id.tv_store_boss_phone);
                authView = (TextView) v.findViewById(R.id.tv_store_authentication);
                storePhotoView = (SimpleDraweeView) v.findViewById(R.id.sdv_store_photo);
                certificatePhotoView = (SimpleDraweeView) v.findViewById(R.id.sdv_certificate_photo);
                editLayout = (LinearLayout)v.findViewById(R.id.ll_edit);
                currentCheckBox = (CheckBox)v.findViewById(R.id.cb_current_store);
            }
        }

        @Override
        public void onItemClear() {

        }

        @Override
        public void onItemSelected() {

        }
    }

    /**
     * Appends without notifying the adapter, so the caller must refresh the view.
     */
    public void addStore(StoreDetailInfo store) {
        storeList.add(store);
    }

    /**
     * Delegates to the inherited insert helper with this adapter's list, so position is an index
     * into storeList.
     */
    public void insertStore(StoreDetailInfo store, int position) {
        insert(storeList, store, position);
    }

    /**
     * With a header, position 1 gives index 0; without one, position 0 gives index 0. An adjusted
     * position at or past the size returns null.
     */
    public StoreDetailInfo getStore(int position) {
        // the custom header takes the first row
        if(customHeaderView != null) {
            --position;
        }

        if(position < storeList.size()) {
            return storeList.get(position);
        }else{
            return null;
        }
    }

    /**
     * Removes the first entry equal to store and reports whether one was found; no refresh is
     * triggered.
     */
    public boolean removeStore(StoreDetailInfo store) {
        return storeList.remove(store);
    }

    /**
     * The new id goes into AppContext before the rebind, because each bind reads the checked state
     * from there. Choosing row 3's store, for example, unchecks and re-enables the old current row
     * and disables row 3's box.
     */
    public void setSelectedStore(int position, String storeId){
        this.selectedPosition = position;
        AppContext.getInstance2().setCurrentStoreId(storeId);
        notifyDataSetChanged();
    }

}
