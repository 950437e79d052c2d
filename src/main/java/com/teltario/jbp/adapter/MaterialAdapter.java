/*
 * Lists MaterialInfo records and lets the user confirm receipt of one from its row. A row's
 * confirm view opens an alert dialog; accepting it shows the activity's loading dialog and sends
 * the record's id through StoreApi.setReceivedGoodsAndMaterials. The reply has any byte order mark
 * stripped and is parsed as JSON whose "status" holds an array. Code 0 in the first element of
 * that array makes the activity refresh its lists and shows a success toast. Any other code, a
 * failed request or a parse error dismisses the loading dialog instead. confirmHidden, fixed at
 * construction, hides the confirm view on every row.
 */
package com.teltario.jbp.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.R;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.activity.MaterialConfirmActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.MaterialInfo;
import com.loopj.android.http.TextHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

import org.apache.http.Header;

import api.StoreApi;

public class MaterialAdapter extends UltimateViewAdapter<MaterialAdapter.MaterialViewHolder>
{
    private boolean confirmHidden;
    private MaterialConfirmActivity activity;
    private List<MaterialInfo> materials;

    public MaterialAdapter(MaterialConfirmActivity act, List<MaterialInfo> items, boolean confirmHide)
    {
        activity = act;
        materials = items;
        confirmHidden = confirmHide;
    }

    public class MaterialViewHolder extends com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder
    {
        private TextView modelView;
        private TextView typeView;
        private TextView productLineView;
        private TextView descriptionView;
        private TextView countView;
        private TextView sendDateView;
        private TextView confirmView;

        /**
         * isItem is false for holders from getViewHolder, which leaves all seven views null; only
         * onCreateViewHolder passes true.
         */
        public MaterialViewHolder(View itemView, boolean isItem)
        {
            super(itemView);
            if (isItem)
            {
                modelView = (TextView) itemView.findViewById(R.id.tv_material_model);
                typeView = (TextView) itemView.findViewById(R.id.tv_material_type);
                productLineView = (TextView) itemView.findViewById(R.id.tv_material_product_line);
                descriptionView = (TextView) itemView.findViewById(R.id.tv_material_description);
                countView = (TextView) itemView.findViewById(R.id.tv_material_count);
                sendDateView = (TextView) itemView.findViewById(R.id.tv_material_send_date);
                confirmView = (TextView) itemView.findViewById(R.id.tv_material_confirm);
            }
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
    public void onBindViewHolder(MaterialViewHolder holder, int position)
    {
        // With a header, position 0 and positions above materials.size() are skipped. Without a
        // header, positions from materials.size() upward are skipped.
        if (position >= this.getItemCount()) return;
        if (customHeaderView != null && position > materials.size()) return;
        if (customHeaderView == null && position >= materials.size()) return;
        if (customHeaderView != null && position <= 0) return;

        final MaterialInfo material = this.getItem(position);
        // getItem returns null for an index past the list, which leaves the row unbound.
        if (material != null)
        {
            holder.modelView.setText(material.getModel());
            holder.typeView.setText(material.getType());
            holder.productLineView.setText(material.getProductLine());
            holder.descriptionView.setText(material.getDescription());
            holder.countView.setText(material.getCount());
            holder.sendDateView.setText(material.getCheckDate());

            // Both branches set visibility because holders are reused across rows.
            if (confirmHidden)
                holder.confirmView.setVisibility(View.GONE);
            else
                holder.confirmView.setVisibility(View.VISIBLE);

            // A new listener is set on each bind and captures this row's material, so a recycled
            // holder confirms the item it now shows.
            holder.confirmView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The builder uses the activity as its context, so the dialog belongs to the
                    // activity's window.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
                            .setMessage(R.string.activity_material_confirm_dialog)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    // The confirmation dialog is closed before the loading dialog
                                    // appears, so the two are never shown together.
                                    dialog.cancel();
                                    activity.showLoadingDialog(activity.getString(R.string.load));

                                    // The id is read when the user confirms, from the material
                                    // captured at bind time.
                                    String scanId = material.getId();
                                    StoreApi.setReceivedGoodsAndMaterials(scanId, new TextHttpResponseHandler()
                                    {
                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
                                        {
                                            ActivityErrorHandler.handleRequestFailure("MaterialInfoAdapter => confirmMaterial",
                                                    statusCode, throwable);
                                            // A failed request dismisses the loading dialog here,
                                            // and the error goes to ActivityErrorHandler under a
                                            // fixed tag.
                                            activity.dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString)
                                        {
                                            // Removing a leading U+FEFF means JSON.parseObject
                                            // receives text that starts with the JSON itself.
                                            responseString = stripBom(responseString);

                                            try
                                            {
                                                JSONObject jbpJsonInfo = JSON.parseObject(responseString);
                                                // The "status" value is read as a string and then
                                                // parsed a second time as a JSON array.
                                                JSONArray statusArray = JSON.parseArray(jbpJsonInfo.getString("status"));

                                                // An empty status array is treated as a malformed
                                                // reply; the thrown exception carries the format
                                                // error text into the catch below.
                                                if (statusArray.size() == 0)
                                                {
                                                    throw new Exception(activity.getString(R.string.error_message_service_response_format));
                                                }
                                                // Only the first status entry counts. If it has no
                                                // "code", unboxing the null Integer throws, and the
                                                // catch below handles it.
                                                int retStatus = statusArray.getJSONObject(0).getInteger("code");
                                                if (retStatus == 0)
                                                {
                                                    // The success branch does not dismiss the loading
                                                    // dialog here; only the failure branches close it.
                                                    activity.refreshLists();
                                                    BaseApplication.showToastRes(R.string.activity_material_confirm_success);
                                                } else
                                                {
                                                    activity.dismissLoadingDialog();
                                                    BaseApplication.showToastRes(R.string.activity_material_confirm_fail);
                                                }
                                            } catch (Exception e)
                                            {
                                                // Parse errors dismiss the loading dialog and show a
                                                // coded toast.
                                                activity.dismissLoadingDialog();
                                                BaseApplication.showToastText("0x050," + e.getMessage());
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Cancel only closes the dialog, and no request is sent.
                                    dialog.cancel();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }

    @Override
    public long generateHeaderId(int position)
    {
        return 0;
    }

    @Override
    public MaterialViewHolder getViewHolder(View view)
    {
        return new MaterialViewHolder(view, false);
    }

    @Override
    public int getAdapterItemCount()
    {
        return materials.size();
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_item, parent, false);
        return new MaterialViewHolder(v, true);
    }

    public void clearItems()
    {
        // Empties the list shared with the caller in place and keeps using that same list.
        materials.clear();
        notifyDataSetChanged();
    }

    public void insertItem(MaterialInfo item, int position)
    {
        insert(materials, item, position);
    }

    public MaterialInfo getItem(int position)
    {
        // With a header, the position is shifted down by one before indexing; an index past the
        // end gives null.
        if (customHeaderView != null) position--;

        return position < materials.size() ? materials.get(position) : null;
    }

    /**
     * Removes one leading U+FEFF byte order mark; null and strings without one are returned
     * unchanged. Example: U+FEFF followed by {"status":[]} comes back as {"status":[]}.
     */
    protected String stripBom(String str)
    {
        if (str != null && str.startsWith("\ufeff"))
        {
            str = str.substring(1);
        }
        return str;
    }
}
