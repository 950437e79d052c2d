/*
 * Binds personal addresses to swipeable rows. The row matching selectedId is highlighted, and a
 * default tag is shown when the address is marked default. Tapping edit opens AddressEditActivity
 * with the address. Tapping the row returns its fields to the activity, but only in selectable
 * mode. The delete button hands the row to DeleteClickListener, which opens a confirmation dialog
 * kept in confirmDialog. The dialog's listeners and DeleteAddressCallback reach back into this
 * adapter's list, activity and stripBom to finish the delete.
 */
package com.teltario.jbp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.AddressEditActivity;
import com.teltario.jbp.activity.AddressManagementActivity;
import com.teltario.jbp.bean.AddressManagementInfo;
import com.teltario.jbp.view.NormalTwoChoiceDialog;
import com.teltario.jbp.view.SwipeLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class AddressInfoAdapter extends UltimateViewAdapter<AddressInfoAdapter.AddressViewHolder> {
    Context context;
    /**
     * Held by reference, not copied: clearList, insert, remove and DeleteAddressCallback all
     * change the caller's list directly.
     */
    List<AddressManagementInfo> addresses;
    AddressManagementActivity activity;

    public AddressInfoAdapter(Context context, List<AddressManagementInfo> addresses, String selectedId, AddressManagementActivity activity) {
        this.context = context;
        this.addresses = addresses;
        this.selectedId = selectedId;
        this.activity = activity;
    }

    /**
     * Empties the shared list and redraws every row.
     */
    public void clearList() {
        addresses.clear();
        notifyDataSetChanged();
    }

    /**
     * When a header exists (customHeaderView is not null), adapter positions are shifted by one, so
     * position 1 maps to addresses.get(0). Returns null when the position is past the end.
     */
    public AddressManagementInfo getItem(int position) {
        if (customHeaderView != null) {
            position--;
        }
        if (position < addresses.size()) {
            return addresses.get(position);
        }
        return null;
    }

    public void addItem(AddressManagementInfo info, int position) {
        insert(addresses, info, position);
    }

    /**
     * Drops a leading byte-order mark (U+FEFF) so fastjson sees the JSON from its first character;
     * null and unmarked strings come back unchanged. DeleteAddressCallback uses it on delete
     * replies.
     */
    protected String stripBom(String str) {
        if (str != null && str.startsWith("\uFEFF")) {
            return str.substring(1);
        }
        return str;
    }

    /**
     * Id of the address to highlight, compared with each row's id while binding; a null value
     * highlights nothing.
     */
    private String selectedId;

    public class AddressViewHolder extends UltimateRecyclerviewViewHolder {

        public LinearLayout itemLayout;

        public TextView nameView;
        public TextView editView;
        public TextView phoneView;
        public TextView defaultTag;
        public TextView addressView;
        @SuppressWarnings("WeakerAccess")
        public LinearLayout deleteButton;

        public SwipeLayout swipeLayout;

        public RelativeLayout containerLayout;

        /**
         * The container's background at inflation, kept as a ConstantState so each non-selected
         * bind gets a fresh Drawable instead of the highlight color a recycled row last had.
         */
        private Drawable.ConstantState defaultBackground;

        public AddressViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Holders made by getViewHolder pass false and leave every view field null; only
            // holders from onCreateViewHolder look up the row views.
            if (isItem) {
                itemLayout = itemView.findViewById(R.id.ll_address_info_item);
                nameView = itemView.findViewById(R.id.address_info_item_tv_name);
                editView = itemView.findViewById(R.id.tv_address_info_item_edit);
                phoneView = itemView.findViewById(R.id.address_info_item_tv_phone_num);
                addressView = itemView.findViewById(R.id.address_info_item_address);
                deleteButton = itemView.findViewById(R.id.address_info_item_ll_delete);
                swipeLayout = itemView.findViewById(R.id.ll_address_swipe);
                containerLayout = itemView.findViewById(R.id.rl_main_container);
                Drawable background = containerLayout.getBackground();
                defaultBackground = background != null ? background.getConstantState() : null;
                defaultTag = itemView.findViewById(R.id.tv_default);
            }
        }
    }

    @Override
    public AddressViewHolder getViewHolder(View view) {
        return new AddressViewHolder(view, false);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_info_item, parent, false);
        return new AddressViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // The guards let through only real address rows: with a header, positions 1 to
        // addresses.size(); without one, 0 to addresses.size() - 1. For example, a header and
        // three addresses bind positions 1, 2 and 3, which getItem maps to indices 0, 1 and 2.
        if (position >= getItemCount()) {
            return;
        }
        if ((customHeaderView != null ? position > addresses.size() : position >= addresses.size())) {
            return;
        }
        if (customHeaderView != null && position <= 0) {
            return;
        }

        AddressManagementInfo info = getItem(position);
        if (info == null) {
            return;
        }

        String id = info.getId();
        String name = info.getName();
        String phone = info.getPhonenum();
        String province = info.getProvince();
        String city = info.getCity();
        String district = info.getDistrict();
        String address = info.getAddress();

        // Parts are joined with single spaces, except for two spaces between city and district.
        String addressFull = province + " " + city + "  " + district + " " + address;

        holder.nameView.setText(name);
        holder.phoneView.setText(phone);

        holder.addressView.setText(addressFull);

        //地址选中时改变背景色
        if (id.equals(selectedId)) {
            holder.containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.address_selected_bg));
        } else {
            Drawable.ConstantState state = holder.defaultBackground;
            holder.containerLayout.setBackground(state != null ? state.newDrawable(context.getResources()) : null);
        }

        if (info.getIsDefault()) {
            holder.defaultTag.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTag.setVisibility(View.GONE);
        }

        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddressEditActivity.class);
                intent.putExtra("addressManagementInfo", info);
                context.startActivity(intent);
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address fields go back as RESULT_OK extras, and the activity is closed
                // through AppManager.
                if (activity.selectable) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("district", district);
                    intent.putExtra("address", address);

                    activity.setResult(Activity.RESULT_OK, intent);
                    AppManager.getInstance().finishActivity(activity);
                }
            }
        });

        // The listener keeps the bind-time holder, position and info so the dialog listeners and
        // the delete callback can reach them later.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(AddressInfoAdapter.this, holder, position, info));

        SwipeLayout.addSwipeLayout(holder.swipeLayout);
    }

    /**
     * Single shared slot for the open delete confirmation; DeleteClickListener fills it, and
     * either dialog button dismisses it and sets it back to null.
     */
    NormalTwoChoiceDialog confirmDialog;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        // Counts addresses only, without any header row.
        return addresses.size();
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }
}
