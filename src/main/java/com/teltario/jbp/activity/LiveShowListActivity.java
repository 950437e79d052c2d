/*
 * Lists live-stream channels fetched from the server as tappable rows, with a playback entry kept
 * at the bottom. initView reads the playback link and adds that entry so it shows before the list
 * arrives. The list handler then clears the container, inflates one row per LiveShowInfo and adds
 * the entry again at the end. Each row's generated view id is stored on its LiveShowInfo; onClick
 * uses it to find the tapped channel and open it in WebActivity, while the playback entry logs a
 * click event and opens the playback link.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.LiveShowInfo;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityLiveShowListBinding;

public class LiveShowListActivity extends BaseActivity<ActivityLiveShowListBinding> {
    /**
     * Set by the list handler and searched by onClick to map a row's view id back to its channel.
     */
    List<LiveShowInfo> liveShowItems;

    /**
     * initView replaces this with the playBackLink extra; when StringUtils.isEmpty reports it
     * empty, tapping the playback entry logs the click but opens nothing.
     */
    private String playbackLink = "";

    /**
     * The entry is inflated without a parent and appended as the last child of llMain; it shares
     * this activity's onClick with the channel rows.
     */
    private void addPlaybackEntry() {
        RelativeLayout playback = (RelativeLayout)getLayoutInflater().inflate(R.layout.live_playback, null);
        playback.setOnClickListener(this);
        viewBinding.llMain.addView(playback);
    }

    @Override
    public ActivityLiveShowListBinding getBinding() {
        return ActivityLiveShowListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the channel list; the rows appear above the playback entry when it arrives.
     */
    @Override
    public void loadData() {
        getLiveShowListInvoke();
    }

    /**
     * No loading dialog is shown here; on failure, the playback entry added in initView stays as
     * the only row.
     */
    public void getLiveShowListInvoke() {
        StoreApi.getPolyvChannelList(liveShowListHandler);
    }
    private final TextHttpResponseHandler liveShowListHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            content = stripBom(content);
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                JSONArray status = JSON.parseArray(jsonObject.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject statusObject = status.getJSONObject(0);
                    Integer code = statusObject.getInteger("code");
                    if (code != 0) {
                        String message = statusObject.getString("msg");
                        ActivityErrorHandler.liveShowListActivity = LiveShowListActivity.this;
                        ActivityErrorHandler.showError(ActivityErrorHandler.liveShowListActivity, code, message,"LiveShowListActivity", "getLiveShowListInvoke");
                    } else {
                        JSONObject resultObject = JSON.parseObject(jsonObject.getString("content"));
                        resultObject.getString("total_count");
                        String list = resultObject.getString("list");

                        liveShowItems = JSON.parseArray(list, LiveShowInfo.class);

                        // Clearing also removes the playback entry added in initView, which is why
                        // addPlaybackEntry runs again after the loop, keeping the entry last.
                        viewBinding.llMain.removeAllViews();
                        for (LiveShowInfo liveShow : liveShowItems) {
                            RelativeLayout layout = (RelativeLayout)getLayoutInflater().inflate(R.layout.live_show_item, null);
                            // The generated id links the clicked view back to its show
                            int viewId = View.generateViewId();
                            liveShow.setViewId(viewId);
                            layout.setId(viewId);
                            LinearLayout linearLayout = (LinearLayout)layout.getChildAt(0);
                            SimpleDraweeView bg = linearLayout.findViewById(R.id.sdv_show_bg);
                            bg.setImageURI(liveShow.getThumb());
                            ImageView imageView1 = linearLayout.findViewById(R.id.iv_live_status1);
                            ImageView imageView2 = linearLayout.findViewById(R.id.iv_live_status2);
                            // Only status "1" shows the play and live icons; any other or empty
                            // status shows the waiting icons.
                            if (!TextUtils.isEmpty(liveShow.getStatus()) && liveShow.getStatus().equals("1")) {
                                imageView1.setImageResource(R.drawable.btn_play);
                                imageView2.setImageResource(R.drawable.btn_live);
                            } else {
                                imageView1.setImageResource(R.drawable.bg_waiting);
                                imageView2.setImageResource(R.drawable.btn_waiting);
                            }
                            layout.setOnClickListener(LiveShowListActivity.this);

                            TextView title = linearLayout.findViewById(R.id.tv_title);
                            title.setText(liveShow.getName());

                            TextView desc = linearLayout.findViewById(R.id.tv_desc);
                            desc.setText(liveShow.getDescription());

                            TextView liveStartTime = linearLayout.findViewById(R.id.tv_live_start_time);
                            liveStartTime.setText(liveShow.getStarttime());

                            viewBinding.llMain.addView(layout);
                        }

                        addPlaybackEntry();
                    }
                }
            } catch (Exception ex) {
                BaseApplication.showToastText("0x04A," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("LiveShowListActivity => getLiveShowListHandler", statusCode, error);
        }
    };

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_live_show_list_title));

        playbackLink = getIntent().getStringExtra("playBackLink");

        addPlaybackEntry();
    }

    /**
     * View.generateViewId returns positive ids, so a non-negative id is looked up among the rows;
     * any other id is taken as the playback entry.
     */
    @Override
    public void onClick(View view) {
        int position = view.getId();
        if (position >=  0) {
            for (LiveShowInfo ls : liveShowItems) {
                // Rows whose channel id is empty do nothing when tapped; the first match opens
                // WebActivity with the channel id as showId.
                if (ls.getViewId() == position && !TextUtils.isEmpty(ls.getChannelid())) {
                    Intent intent = new Intent(LiveShowListActivity.this, WebActivity.class);
                    intent.putExtra("showId", ls.getChannelid());
                    startActivity(intent);
                    break;
                }
            }
        } else {
            // Report the playback click before opening the playback page
            JSONObject baiduObject = new JSONObject();
            // The event records platform, OS release, app version, device model, the live_playback
            // module and a formatted time, and is handed to the app's BI tracker.
            baiduObject.put("event", "click");
            baiduObject.put("platform", "Android");
            baiduObject.put("osversion", android.os.Build.VERSION.RELEASE);
            baiduObject.put("appversion", AppContext.getInstance2().getVersionName());
            baiduObject.put("devtype", android.os.Build.MODEL);
            JSONObject params = new JSONObject();
            params.put("module", "live_playback");
            baiduObject.put("params", params);
            baiduObject.put("t", DateUtils.formatDate(new java.util.Date()));
            AppContext.getInstance2().getBiTracker().saveLog(baiduObject);

            // The web page opens only when a playback link was passed in, with the fixed text sent
            // as the name extra.
            if (!StringUtils.isEmpty(playbackLink)) {
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("url", playbackLink);
                intent.putExtra("name", "三分钟说科技");
                startActivity(intent);
            }
        }
    }
}
