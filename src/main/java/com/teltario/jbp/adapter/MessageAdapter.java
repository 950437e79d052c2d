/*
 * Shows MessageInfo records as rows with a title, content, time and an optional image, and ties
 * binding and taps to server calls. Binding an unread message sends StoreApi.markMessageRead and
 * sets the local read flag once that call succeeds. A non-empty image path starts
 * StoreApi.downloadResource, and the bitmap is applied only while the holder's tag still holds
 * that path. Tapping a row fetches the message detail. When the detail's code is 200 and its
 * content's linkType is "native", the link and linkParam are passed to NativeRouter.route with the
 * activity.
 */
package com.teltario.jbp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.MessageActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.MessageInfo;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.NativeRouter;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;

public class MessageAdapter extends UltimateViewAdapter<MessageAdapter.MessageViewHolder>
{
    private Context context;
    private MessageActivity activity;
    private List<MessageInfo> messages;
    private String key;

    public MessageAdapter(MessageActivity act, Context ctx, String key, List<MessageInfo> items)
    {
        context = ctx;
        messages = items;
        this.key = key;
        activity = act;
    }

    class MessageViewHolder extends com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder
    {
        ImageView contentImage;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        LinearLayout messageLayout;

        /**
         * Holders created with isItem false, as getViewHolder does, keep no view references.
         */
        public MessageViewHolder(View itemView, boolean isItem)
        {
            super(itemView);
            if (isItem)
            {
                contentImage = (ImageView) itemView.findViewById(R.id.message_item_iv_content);
                titleView = (TextView) itemView.findViewById(R.id.message_item_tv_title);
                contentView = (TextView) itemView.findViewById(R.id.message_item_tv_content);
                timeView = (TextView) itemView.findViewById(R.id.message_item_tv_create_time);
                messageLayout = (LinearLayout) itemView.findViewById(R.id.message_item_ll_message);
            }
        }

        @Override
        public void onItemClear()
        {

        }

        @Override
        public void onItemSelected()
        {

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
    public void onBindViewHolder(final MessageViewHolder holder, int position)
    {
        // With a header, position 0 and positions above messages.size() are skipped. Without one,
        // positions from messages.size() upward are skipped.
        if (position >= this.getItemCount()) return;
        if (customHeaderView != null && position > messages.size()) return;
        if (customHeaderView == null && position >= messages.size()) return;
        if (customHeaderView != null && position <= 0) return;

        final MessageInfo message = this.getItem(position);

        AppLogger.debug("MessageDebug", "[position]: " + position);

        // getItem gives null past the end of the list, which leaves the row unbound.
        if (message != null)
        {
            final boolean read = message.getRead();
            message.getType();
            final String title = message.getTitle();
            final String msgId = message.getMsgId();
            String content = message.getContent();
            String putTime = message.getPutTime();
            String imagePath = message.getImagePath();

            //change message read status to true
            if (!read)
            {
                // The read flag changes only when this reply succeeds, so binding the same row
                // again before then sends another request.
                StoreApi.markMessageRead(msgId, new AsyncHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
                    {
                        // Only the in-memory MessageInfo is updated; the row's appearance does not
                        // change here.
                        message.setRead(true);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
                    {
                        ActivityErrorHandler.handleRequestFailure("MyMessageAdapter => changeMessageReadStatus", statusCode, e);
                    }
                });
            }

            holder.titleView.setText(title);
            holder.contentView.setText(content);
            holder.timeView.setText(putTime);

            // Hiding the image first keeps a recycled holder from showing the previous row's
            // picture, and keeps it hidden on rows without an image path. The tag set next is what
            // the download callback compares against.
            holder.contentImage.setVisibility(View.GONE);
            holder.contentImage.setTag(imagePath);
            if (!StringUtils.isEmpty(imagePath))
            {
                StoreApi.downloadResource(imagePath, new AsyncHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData)
                    {
                        // The reply may land after the holder has been recycled for another row,
                        // so it is applied only while the holder still shows this image path.
                        if (!imagePath.equals(holder.contentImage.getTag())) return;
                        // If the bytes do not decode as an image, decodeByteArray returns null and
                        // the view is shown empty.
                        byte[] imgArray = Arrays.copyOf(binaryData, binaryData.length);

                        Bitmap bitmapPhoto = BitmapFactory.decodeByteArray(imgArray, 0, imgArray.length);
                        holder.contentImage.setVisibility(View.VISIBLE);
                        holder.contentImage.setImageBitmap(bitmapPhoto);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
                    {
                        // A failed download leaves the image hidden, as set before the request.
                        ActivityErrorHandler.handleRequestFailure("MyMessageAdapter => getImageDataFromBlob", statusCode, e);
                    }
                });
            }

            // The listener captures this bind's msgId, so a recycled holder opens the message it
            // now shows.
            holder.messageLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    openLinkFor(msgId);
                }
            });
        }
    }

    private void openLinkFor(String msgId)
    {
        StoreApi.getMessageDetail(msgId, new TextHttpResponseHandler()
        {
            // A failed detail request is ignored, so the tap then has no visible effect.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                responseString = stripBom(responseString);

                try
                {
                    JSONObject jbpJsonInfo = JSON.parseObject(responseString);
                    // This reply keeps its status in a top-level "code" that must equal 200; if
                    // code is missing, unboxing throws into the catch below.
                    int retStatus = jbpJsonInfo.getInteger("code");
                    if (retStatus == 200)
                    {
                        JSONObject content = jbpJsonInfo.getJSONObject("content");
                        if (content != null)
                        {
                            String linkType = content.getString("linkType");
                            // Only the native link type is routed; any other type, or a missing
                            // content object, leaves the tap without effect.
                            if (!StringUtils.isEmpty(linkType) && linkType.equals("native"))
                            {
                                String link = content.getString("link");
                                String params = content.getString("linkParam");
                                NativeRouter.route(activity, link, params);
                            }
                        }
                    }
                } catch (Exception e)
                {
                    // Parse and routing errors are logged and shown as a toast prefixed with a
                    // fixed code.
                    AppLogger.error("MessageAdapter:", e.toString());
                    BaseApplication.showToastText("0x00D," + e.getMessage());
                }
            }
        });
    }

    @Override
    public long generateHeaderId(int position)
    {
        return 0;
    }

    @Override
    public MessageViewHolder getViewHolder(View view)
    {
        return new MessageViewHolder(view, false);
    }

    @Override
    public int getAdapterItemCount()
    {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new MessageViewHolder(v, true);
    }

    public void clearItems()
    {
        messages.clear();
        notifyDataSetChanged();
    }

    public void insertItem(MessageInfo item, int position)
    {
        insert(messages, item, position);
    }

    public MessageInfo getItem(int position)
    {
        // With a header, the position is shifted down by one before indexing; an index past the
        // end gives null.
        if (customHeaderView != null) position--;

        return position < messages.size() ? messages.get(position) : null;
    }

    protected String stripBom(String str)
    {
        // Removes one leading U+FEFF so the JSON parser starts at the JSON text; null passes
        // through unchanged.
        if (str != null && str.startsWith("\ufeff"))
        {
            str = str.substring(1);
        }
        return str;
    }
}
