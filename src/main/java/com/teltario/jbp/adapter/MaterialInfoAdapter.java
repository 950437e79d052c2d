/*
 * Shows a list of materials (parts) in a RecyclerView through UltimateViewAdapter, one row per
 * MaterialInfo, with positions shifted by one when customHeaderView is set. The owning
 * MaterialConfirmActivity provides the dialog context, the loading indicator and the list refresh.
 * The confirmed flag is fixed at construction and decides whether every row shows a confirm
 * button. Tapping that button opens a confirm/cancel dialog. Confirming sends the material id to
 * StoreApi.setReceivedGoodsAndMaterials, and the reply's status array decides between a failure
 * toast and asking the activity to reload its lists. The adapter keeps the caller's list reference
 * rather than a copy, so clearMaterials and insertMaterial change that same list.
 */
package com.teltario.jbp.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.MaterialConfirmActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.MaterialInfo;
import api.StoreApi;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

import org.apache.http.Header;

/**
 * 配件的列表适配器
 */
public class MaterialInfoAdapter extends UltimateViewAdapter<MaterialInfoAdapter.ViewHolder> {
    protected String stripBom(String in) {
            if (in != null && in.startsWith("\uFEFF")) {
                return in.substring(1);
             }
             return in;
    }

    /**
     * Only holders built with isItem true look up their views. Those made by getViewHolder (isItem
     * false) leave every field null, so they cannot be used by onBindViewHolder.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView  model;
        private TextView  type;
        private TextView  productLine;
        private TextView  description;
        private TextView  count;
        private TextView  sendDate;
        private TextView  confirmButton;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                model = (TextView) itemView.findViewById(R.id.tv_material_model);
                type = (TextView) itemView.findViewById(R.id.tv_material_type);
                productLine = (TextView) itemView.findViewById(R.id.tv_material_product_line);
                description = (TextView) itemView.findViewById(R.id.tv_material_description);
                count = (TextView) itemView.findViewById(R.id.tv_material_count);
                sendDate = (TextView) itemView.findViewById(R.id.tv_material_send_date);
                confirmButton = (TextView) itemView.findViewById(R.id.tv_material_confirm);
            }
        }
    }

    //- 变量定义
    //    ------------------------------------------------------------------------------------------
    private List<MaterialInfo> materials;
    /**
     * Used as the dialog context and for the loading dialog, string lookups and the refreshLists
     * callback.
     */
    private MaterialConfirmActivity activity;
    /**
     * True when the list holds materials that are already confirmed. The confirm button is then
     * hidden on every row.
     */
    private boolean            confirmed;


    //- 构造函数
    //    ------------------------------------------------------------------------------------------
    public MaterialInfoAdapter(MaterialConfirmActivity context, List<MaterialInfo> materialList, boolean isConfirmed) {
        activity = context;
        materials = materialList;
        confirmed = isConfirmed;
    }

    //- 对外方法
    //    ------------------------------------------------------------------------------------------
    public void clearMaterials() {
        // Empties the caller's list in place, then redraws every row.
        materials.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes an adapter position, not a list index. When customHeaderView is set the position is
     * shifted down by one, so position 1 maps to materials.get(0). Positions at or past the list
     * size give null rather than throwing.
     */
    public MaterialInfo getMaterial(int index) {
        if (this.customHeaderView != null) {
            index--;
        }
        if (index < materials.size()) {
            return materials.get(index);
        }
        return null;
    }

    public void insertMaterial(MaterialInfo materialInfo, int index) {
        insert(materials, materialInfo, index);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Returns no holder; this adapter builds no header view of its own.
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int index) {
        // Three guards keep getMaterial in range. Beyond getItemCount is ignored. With
        // customHeaderView set, position 0 is skipped and positions 1..size are valid. Without it,
        // only 0..size-1 are valid.
        if (index >= getItemCount()) return;

        if (this.customHeaderView != null) {
            if (index > materials.size()) return;
            if (index <= 0) return;
        } else {
            if (index >= materials.size()) return;
        }

        //获取这一行的相关信息
        MaterialInfo material = getMaterial(index);
        // getMaterial gives null past the end of the list. The row is then left untouched.
        if (material == null) {
            return;
        }
        //修改组件内容
        holder.model.setText(material.getModel());
        holder.type.setText(material.getType());
        holder.productLine.setText(material.getProductLine());
        holder.description.setText(material.getDescription());
        holder.count.setText(material.getCount());
        holder.sendDate.setText(material.getCheckDate());
        //按钮点击事件
        if (confirmed) {
            holder.confirmButton.setVisibility(View.GONE);
        } else {
            holder.confirmButton.setVisibility(View.VISIBLE);
        }

        // The listener captures the material bound to this row, so a tap confirms the material
        // that was shown, even if positions change later.
        holder.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity,android.R.style
                        .Theme_Material_Dialog_Alert)
                        .setMessage(R.string.activity_material_confirm_dialog)
                        .setPositiveButton(R.string.confirm, new DialogInterface
                                .OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Closes the question dialog before the request starts, so only
                                // the loading dialog stays on screen.
                                dialog.cancel();
                                //提交收货信息到服务器
                                activity.showLoadingDialog(activity.getString(R.string.load));
                                // The request runs asynchronously and the handler receives the
                                // reply. The loading dialog shown just before is hidden on network
                                // failure and on a non-zero code.
                                StoreApi.setReceivedGoodsAndMaterials(material.getId(), new TextHttpResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                        // The failure goes to the shared error handler, tagged
                                        // with this call's name.
                                        ActivityErrorHandler.handleRequestFailure("MaterialInfoAdapter => confirmMaterial", statusCode, throwable);
                                        activity.dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        // A byte order mark ahead of the opening brace is removed
                                        // before parsing.
                                        responseString = stripBom(responseString);
                                        try {
                                            JSONObject jsonObject = JSON.parseObject(responseString);
                                            // The reply must be an object whose "status" field
                                            // holds a JSON array. For example,
                                            // {"status":[{"code":0}]} counts as a success.
                                            JSONArray  jsonArray  = JSON.parseArray(jsonObject.getString("status"));

                                            // An empty status array is treated as a malformed
                                            // reply and sent to the catch block.
                                            if(jsonArray.size()==0) {
                                                throw new Exception(activity.getString(R.string.error_message_service_response_format));
                                            }

                                             //收货
                                            if(jsonArray.getJSONObject(0).getInteger("code")!=0) {
                                                // Any code other than 0 in the first status entry,
                                                // for example 1, means the server refused the
                                                // confirmation.
                                                activity.dismissLoadingDialog();
                                                BaseApplication.showToastRes(R.string.activity_material_confirm_fail);
                                            }  else {
                                                // Code 0: the activity reloads its lists, then a
                                                // success toast is shown.
                                                activity.refreshLists();
                                                BaseApplication.showToastRes(R.string.activity_material_confirm_success);
                                            }
                                        } catch(Exception e) {
                                            // Parse errors, a missing field or a null code all end
                                            // here. The loading indicator is hidden on this path
                                            // too.
                                            activity.dismissLoadingDialog();
                                            // The toast text is the fixed prefix 0x050 followed by
                                            // the exception message.
                                            BaseApplication.showToastText("0x050," + e.getMessage());
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Cancel only closes the dialog; no request is sent.
                                dialog.cancel();
                            }
                        }).create().show();

            }
        });
    }

    @Override
    public MaterialInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates material_item without attaching it; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.material_item, parent, false);
        // Passes isItem true so that the row's text views are looked up.
        return new MaterialInfoAdapter.ViewHolder(view, true);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int index) {
        //通常你不需要用他们.
        //You don't need to use them usually. Leave here blank.
    }

    @Override
    public long generateHeaderId(int position) {
        // Every row reports the same header id, 0.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the materials; the custom header is not included here.
        return materials.size();
    }
}
