/*
 * Lists the user's shops in a RecyclerView through UltimateViewAdapter. Each row shows a name,
 * address, phone and two images loaded by URI, plus a check box that marks one selected shop.
 * selectedIndex holds the adapter position of that shop. Checking a box stores that row's position
 * and redraws all rows, so only the matching row stays checked. Tapping a row opens
 * ShopDetailActivity with the LocalShopEntity as the ShopDetail extra. Positions are shifted by
 * one when customHeaderView is set.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.jbp.R;
import com.teltario.jbp.activity.ShopDetailActivity;
import com.teltario.jbp.bean.LocalShopEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class MyShopAdapter extends UltimateViewAdapter<MyShopAdapter.ViewHolder> {
    /**
     * Only holders built with isItem true look up their views. The drag callbacks are left empty.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        public SimpleDraweeView shopImage;
        public SimpleDraweeView licenseImage;
        public TextView        shopName;
        public TextView        shopAddress;
        public TextView        shopTel;
        public CheckBox        currentShopBox;
        public RelativeLayout shopRow;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
              shopImage      = (SimpleDraweeView) itemView.findViewById(R.id.shop_item_sd_shop);
              licenseImage    = (SimpleDraweeView) itemView.findViewById(R.id.shop_item_sd_license);
              shopName       = (TextView)          itemView.findViewById(R.id.shop_item_tv_shopName);
              shopAddress    = (TextView)          itemView.findViewById(R.id.shop_item_tv_shopAddress);
              shopTel        = (TextView)          itemView.findViewById(R.id.shop_item_tv_shopTel);
              currentShopBox = (CheckBox)          itemView.findViewById(R.id.shop_item_cb_isCurrenShop);
              shopRow        = (RelativeLayout)    itemView.findViewById(R.id.shop_item_rl_shop);
            }
        }

        @Override
        public void onItemClear() {

        }

        @Override
        public void onItemSelected() {

        }
    }

    //- 变量定义
    //    ------------------------------------------------------------------------------------------
    private List<LocalShopEntity> shops;
    /**
     * Adapter position of the selected shop, compared directly with the bound position. With a
     * custom header, the first shop is at position 1.
     */
    private int                   selectedIndex;
    private Context               context;

    //- 构造函数
    //    ------------------------------------------------------------------------------------------
    public MyShopAdapter(Context context, List<LocalShopEntity> shops, int selectedIndex) {
        this.selectedIndex = 0;
        this.context  = context;
        this.shops    = shops;
        this.selectedIndex = selectedIndex;
    }

    //- 对外方法
    //    ------------------------------------------------------------------------------------------
    public void clearShops() {
        // Empties the caller's list in place and redraws.
        shops.clear();
        notifyDataSetChanged();
    }

    /**
     * Position to index, shifted by one with a custom header. Out-of-range positions give null.
     */
    public LocalShopEntity getShop(int index) {
        if (this.customHeaderView != null) {
            index--;
        }
        if (index < shops.size()) {
            return shops.get(index);
        }
        return null;
    }

    /**
     * Returns an adapter position, not a list index. With a custom header, subtract one to index
     * the list.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void insertShop(LocalShopEntity shop, int index) {
        insert(shops, shop, index);
    }

    @Override
    public MyShopAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Returns no holder; no header view is built here.
        return null;
    }

    @Override
    public void onBindViewHolder(final MyShopAdapter.ViewHolder holder, final int index) {
        // Guards keep getShop in range with and without a custom header.
        if (index >= getItemCount()) return;

        if (this.customHeaderView != null) {
            if (index > shops.size()) return;
            if (index <= 0) return;
        } else {
            if (index >= shops.size()) return;
        }

        //获取这一行的相关信息
        LocalShopEntity shop = getShop(index);
        // getShop gives null past the end of the list, and the row is then left as it was.
        if (shop == null) {
            return;
        }
        String shopName        = shop.getName();
        String shopAddress    = shop.getAddress();
        String shopTel        = shop.getPhone();
        String shopBusinessImg = shop.getImg1();
        String shopLicense    = shop.getImg2();
        holder.shopName.setText(shopName);
        holder.shopAddress.setText(shopAddress);
        holder.shopTel.setText(shopTel);
        // SimpleDraweeView reads each string as a URI and loads the image through Fresco.
        holder.shopImage.setImageURI(shopBusinessImg);
        holder.licenseImage.setImageURI(shopLicense);


        holder.shopRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ShopDetailActivity.class);
                // Looks the shop up again by the bound position at tap time. putExtra with this
                // object needs LocalShopEntity to be Serializable or Parcelable.
                intent.putExtra("ShopDetail", getShop(index));
                context.startActivity(intent);
            }
        });

        holder.currentShopBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Unchecking does nothing; only checking moves the selection, and the redraw then
                // unchecks the row that held it. Example: with selectedIndex 0, checking row 2's
                // box sets selectedIndex to 2, and row 0 is redrawn unchecked.
                if (holder.currentShopBox.isChecked()) {
                    setSelectedIndex(index);
                }
            }
        });

        // The check state is set on every bind because holders are reused. Otherwise a recycled
        // holder would keep the check state of the row it showed before.
        if (index==selectedIndex) {
            holder.currentShopBox.setChecked(true);
        } else {
            holder.currentShopBox.setChecked(false);
        }
    }

    @Override
    public MyShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false);
        // Passes isItem true so that the shop row's views are looked up.
        return new ViewHolder(view, true);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int index) {
        //通常你不需要用他们.
        //You don't need to use them usually. Leave here blank.
    }

    @Override
    public long generateHeaderId(int position) {
        // All rows share header id 0.
        return 0;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Redraws every row so that each check box matches the new selection.
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the shops; the custom header is not included.
        return shops.size();
    }
}
