/*
 * Lists local shops in an UltimateRecyclerView with name, address, phone and two images, and
 * tracks one selected row. onBindViewHolder fills a row from getShop and opens ShopDetailActivity
 * with the shop when the row is tapped. It also ties the row's check box to selectedPosition.
 * Checking a box calls setSelectedPosition, which rebinds every row so that only the row whose
 * position equals selectedPosition stays checked. selectedPosition is an adapter position, so with
 * a custom header it counts the header row.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.jbp.R;
import com.teltario.jbp.activity.ShopDetailActivity;
import com.teltario.jbp.bean.LocalShopEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class ShopListAdapter extends UltimateViewAdapter<ShopListAdapter.ShopViewHolder> {

    private List<LocalShopEntity> shopList;
    private Context context;
    /**
     * Adapter position of the chosen shop, compared directly with each bound position. Its first
     * value comes from the constructor.
     */
    private int selectedPosition;

    public ShopListAdapter(Context context, List<LocalShopEntity> list, int selectedPosition) {
        this.context = context;
        this.shopList = list;
        this.selectedPosition = selectedPosition;
    }
    @Override
    public ShopViewHolder getViewHolder(View itemView) {
        return new ShopViewHolder(itemView, false);
    }

    /**
     * Empties the shared list and asks for a full rebind.
     */
    public void clear() {
        shopList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false);

        return new ShopViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, final int position) {

        // Rows outside the data are skipped; with customHeaderView set, row 0 is the header and
        // data rows run 1..size, so for size 3 rows 1 to 3 are bound.
        if(position >= getItemCount() || (customHeaderView != null? position > shopList.size(): position >= shopList.size()) || (customHeaderView != null && position <= 0)) {
            return ;
        }

        final LocalShopEntity shop = getShop(position);
        if(shop == null)
            return ;

        String title = shop.getName();
        String content = shop.getAddress();
        String phone = shop.getPhone();
        String shopImageUrl = shop.getImg1();
        String licenseImageUrl = shop.getImg2();

        holder.nameView.setText(title);
        holder.addressView.setText(content);
        holder.phoneView.setText(phone);
        // Each image is loaded from the URL string held on the shop.
        holder.shopImage.setImageURI(shopImageUrl);
        holder.licenseImage.setImageURI(licenseImageUrl);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // The shop bound to this row is sent, so later list changes do not alter it.
                intent.putExtra("ShopDetail", shop);
                context.startActivity(intent);
            }
        });

        // Only checking a box changes the selection; unchecking leaves selectedPosition as it was.
        holder.currentCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(holder.currentCheckBox.isChecked()){
                    setSelectedPosition(position);
                }
            }

        });

        // Both branches set the box, so a recycled row drops the state it had at another position.
        // setChecked does not fire the click listener, so binding never changes the selection.
        if(position == this.selectedPosition){
            holder.currentCheckBox.setChecked(true);
        }else{
            holder.currentCheckBox.setChecked(false);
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
        return shopList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Holder for one shop row; its public views are looked up only when mIsItem is true.
     */
    public class ShopViewHolder extends UltimateRecyclerviewViewHolder {

        public SimpleDraweeView shopImage;
        public SimpleDraweeView licenseImage;
        public TextView nameView;
        public TextView addressView;
        public TextView phoneView;
        public CheckBox currentCheckBox;
        public RelativeLayout itemLayout;

        public ShopViewHolder(View v, boolean mIsItem) {
            super(v);
            if (mIsItem) {
                shopImage = (SimpleDraweeView) v.findViewById(R.id.shop_item_sd_shop);
                licenseImage = (SimpleDraweeView) v.findViewById(R.id.shop_item_sd_license);
                nameView = (TextView) v.findViewById(R.id.shop_item_tv_shopName);
                addressView = (TextView) v.findViewById(R.id.shop_item_tv_shopAddress);
                phoneView = (TextView) v.findViewById(R.id.shop_item_tv_shopTel);
                currentCheckBox = (CheckBox)v.findViewById(R.id.shop_item_cb_isCurrenShop);
                itemLayout = (RelativeLayout)v.findViewById(R.id.shop_item_rl_shop);
            }
        }

        @Override
        public void onItemClear() {

        }

        @Override
        public void onItemSelected() {

        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinding every row is what unchecks the previous choice. Moving from 2 to 4, for example,
     * redraws row 2 unchecked and row 4 checked.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Delegates to the inherited insert helper with this adapter's list, so position is an index
     * into shopList.
     */
    public void insertShop(LocalShopEntity shop, int position) {
        insert(shopList, shop, position);
    }

    /**
     * With a header, position 1 gives index 0; without one, position 0 gives index 0. An adjusted
     * position at or past the size returns null.
     */
    public LocalShopEntity getShop(int position) {
        // the custom header takes the first row
        if(customHeaderView != null) {
            --position;
        }

        if(position < shopList.size()) {
            return shopList.get(position);
        }else{
            return null;
        }
    }
}
