/*
 * Lists messages in a RecyclerView through UltimateViewAdapter and shows a new-message marker on
 * unread ones. Tapping a row marks its MessageInfo as read, hides the marker at once and opens
 * MessageDetailActivity with the message id and the type name given to the constructor. The delete
 * button asks StoreApi.removeMessage to delete the message on the server. When the reply's status
 * code is 0, the message is removed from the shared list through the base adapter's remove.
 * Positions are shifted by one when customHeaderView is set.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.MessageActivity;
import com.teltario.jbp.activity.MessageDetailActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.MessageInfo;
import api.StoreApi;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

import org.apache.http.Header;

public class MyMessageAdapter extends UltimateViewAdapter<MyMessageAdapter.MessageViewHolder> {
    /**
     * Only holders built with isItem true look up their views. The drag callbacks onItemClear and
     * onItemSelected are left empty.
     */
    class MessageViewHolder extends UltimateRecyclerviewViewHolder {
        ImageView        notice;
        TextView         title;
        TextView         content;
        TextView         createTime;
        LinearLayout     deleteButton;
        RelativeLayout   messageRow;

        public MessageViewHolder(View itemview, boolean isItem) {
            super(itemview);
            if (isItem) {
                notice       = (ImageView)      itemview.findViewById(R.id.message_item_iv_notice);
                title        = (TextView)       itemview.findViewById(R.id.message_item_tv_title);
                content      = (TextView)       itemview.findViewById(R.id.message_item_tv_content);
                createTime   = (TextView)       itemview.findViewById(R.id.message_item_tv_create_time);
                deleteButton = (LinearLayout)   itemview.findViewById(R.id.message_item_ll_delete);
                messageRow   = (RelativeLayout) itemview.findViewById(R.id.message_item_rl_message);
            }
        }
        @Override
        public void onItemClear() {

        }

        @Override
        public void onItemSelected() {
        }
    }

    private List<MessageInfo> messages;
    private Context         context;
    private MessageActivity  activity;
    /**
     * Passed on to the detail screen as the messageTypeName extra.
     */
    private String          messageTypeName;

    public MyMessageAdapter(MessageActivity messageActivity, Context context, String messageTypeName, List<MessageInfo> stringList) {
        this.context = context;
        messages = stringList;
        this.messageTypeName=messageTypeName;
        this.activity=messageActivity;
    }
    /**
     * Removes one leading U+FEFF mark before JSON parsing. Null and text without the mark pass
     * through unchanged.
     */
    protected String stripBom(String in) {
            if (in != null && in.startsWith("\uFEFF")) {
                return in.substring(1);
            }
            return in;
    }


    //- 对外方法
    //    ------------------------------------------------------------------------------------------
    public void clearMessages() {
        // Empties the caller's list in place and redraws all rows.
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Position to index: one is subtracted when customHeaderView is set, and anything past the end
     * gives null.
     */
    public MessageInfo getMessage(int index) {
        if (this.customHeaderView != null) {
            index--;
        }
        if (index < messages.size()) {
            return messages.get(index);
        }
        return null;
    }

    public void insertMessage(MessageInfo message, int index) {
        insert(messages, message, index);
    }

    @Override
    public MyMessageAdapter.MessageViewHolder getViewHolder(View view) {
        return new MyMessageAdapter.MessageViewHolder(view, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Returns no holder; this adapter builds no header view.
        return null;
    }

    @Override
    public void onBindViewHolder(final MyMessageAdapter.MessageViewHolder holder, final int index) {

        // These guards keep getMessage in range; with customHeaderView set, position 0 and anything
        // above size are rejected.
        if (index >= getItemCount()) return;

        if (this.customHeaderView != null) {
            if (index > messages.size()) return;
            if (index <= 0) return;
        } else {
            if (index >= messages.size()) return;
        }

        //获取这一行的相关信息
        MessageInfo message = getMessage(index);
        // A null from getMessage, past the end of the list, leaves the row untouched.
        if (message == null) {
            return;
        }
        // The read flag is turned into text and compared with "false". Only a value that prints
        // exactly as false shows the marker. A true value, or a null that prints as "null", hides
        // it.
        String readed  = String.valueOf(message.getRead());
        String type    = message.getType();
        String title   = message.getTitle();
        String content = message.getRemark();
        String time    = message.getPutTime();
        //设置是否有新消息提示标志位
        if (readed.equals("false")) {
            holder.notice.setVisibility(View.VISIBLE);
        } else {
            holder.notice.setVisibility(View.GONE);
        }
        holder.title.setText(title);
        holder.content.setText(content);
        holder.createTime.setText(time);


        //Mark as read and open the detail page
        holder.messageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the local object; this tap sends no request to the server.
                message.setRead(true);
                // Looks up the marker under the clicked row view. The null check covers a row that
                // has no such view.
                ImageView iv = (ImageView)v.findViewById(R.id.message_item_iv_notice);
                if(iv!=null) {
                    iv.setVisibility(View.GONE);
                }

                // Starts the detail screen from the constructor's context and passes the id and
                // type name as extras.
                Intent intent = new Intent(context,MessageDetailActivity.class);
                //传递点击的信息的ID
                MessageInfo msg = message;
                intent.putExtra("messageId",msg.getMsgId());
                intent.putExtra("messageTypeName",messageTypeName);
                context.startActivity(intent);
            }
        });

        //delete message
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The message captured at bind time is the one deleted, wherever its row has moved
                // since.
                StoreApi.removeMessage(message.getMsgId(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On failure the error only goes to the shared handler; the list stays
                        // unchanged.
                        ActivityErrorHandler.handleRequestFailure("MyMessageAdapter => deleteMessage", statusCode, throwable);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // String concatenation turns a null reply into the text "null" before the
                        // mark is stripped.
                        String imsi = "" + responseString;
                        imsi = stripBom(imsi);
                        try {
                            JSONObject jsonObject = JSON.parseObject(imsi);
                            // The reply must carry a "status" field that holds a JSON array.
                            JSONArray  jsonArray  = JSON.parseArray(jsonObject.getString("status"));

                            // An empty status array counts as a malformed reply. Otherwise only
                            // code 0 in the first entry removes the message, looked up by its
                            // current index in the list. Any other code leaves it in place without
                            // a message.
                            if(jsonArray.size()==0) {
                                throw new Exception(context.getString(R.string.error_message_service_response_format));
                            }

                             //返回消息状态
                            if(jsonArray.getJSONObject(0).getInteger("code")==0) {
                                //从列表中删除
                                remove(messages, messages.indexOf(message));
                            }
                        } catch(Exception e) {
                            // Parse errors, a missing status field or a null code all end here and
                            // show a toast prefixed with 0x034.
                            BaseApplication.showToastText("0x034," + e.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    public MyMessageAdapter.MessageViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        // Passes isItem true so that the message row's views are looked up.
        return new MyMessageAdapter.MessageViewHolder(view, true);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int index) {
        //通常你不需要用他们.
        //You don't need to use them usually. Leave here blank.
    }

    @Override
    public long generateHeaderId(int position) {
        // Every row reports header id 0.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the messages, without the custom header.
        return messages.size();
    }
}
