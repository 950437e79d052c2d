/*
 * Shows a store's beginner task checklist and lets the user act on unfinished tasks or claim the
 * reward. Each onResume fetches the list; the handler stores the alldone, link, label, score and
 * gotten fields plus the tasks, then rebuilds one row per task in llMain. Tapping an unfinished
 * task's icon finds the task by its generated view id and opens a screen chosen by the task's
 * target. Tapping the state button posts to link once every task is done and the reward is not yet
 * gotten, and a success starts a new fetch. loadData reads storeId from the "storeId" extra, and
 * server error codes go to ActivityErrorHandler.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.teltario.jbp.bean.TaskInfo;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityRookieTaskListBinding;

public class RookieTaskListActivity extends BaseActivity<ActivityRookieTaskListBinding> {

    String storeId = "";

    /**
     * These fields are filled by taskListHandler. Because gotten starts true and allDone starts
     * false, a tap on the state button before the first load does nothing.
     */
    boolean allDone = false;
    String link = "";
    String comment = "";
    String label = "";
    int score = 0;
    boolean gotten = true;

    /**
     * This is null until the first successful load; onClick searches it to match a clicked icon.
     */
    List<TaskInfo> tasks;

    private void setupListeners(){
        viewBinding.tvTaskState.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        storeId = getIntent().getStringExtra("storeId");

    }

    /**
     * Posts only when every condition holds: all tasks done, link non-empty, reward not gotten,
     * and a current store id present. Otherwise the tap is silently ignored. The request uses the
     * AppContext store id, not the storeId field.
     */
    public void callSpecialApiInvoke(){
        if(allDone && !StringUtils.isEmpty(link)){
            if(!gotten) {
                if(AppContext.getInstance2().getCurrentStoreId() != null)
                    StoreApi.postStoreRequest(AppContext.getInstance2().getCurrentStoreId(), link, null, null, specialApiHandler);
            }

        }
    }

    @Override
    public ActivityRookieTaskListBinding getBinding() {
        return ActivityRookieTaskListBinding.inflate(getLayoutInflater());
    }

    public void getRookieTaskListInvoke() {
        StoreApi.getRookieTaskList(storeId, taskListHandler);
    }

    @Override
    public void initView() {
        setTitleAndNavColor(getString(R.string.activity_rookie_task_list_title), Color.BLACK);
        setupListeners();

    }

    private final TextHttpResponseHandler taskListHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int responseCode, Header[] headers, String response) {
            String json = stripBom(response);

            try{
                JSONObject job = JSON.parseObject(json);
                // The "status" field is a JSON array, and only its first element is read. An empty
                // array throws, which the catch below turns into a toast prefixed 0x04C.
                JSONArray statusJsonArray = JSON.parseArray(job.getString("status"));

                if(statusJsonArray.size()==0){
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusJsonObj = statusJsonArray.getJSONObject(0);

                Integer result = statusJsonObj.getInteger("code");

                if(result!=0){
                    String message =statusJsonObj.getString("msg");
                    // A non-zero code hands this activity and the method name to
                    // ActivityErrorHandler and skips the rendering.
                    ActivityErrorHandler.rookieTaskListActivity = RookieTaskListActivity.this;
                    ActivityErrorHandler.showError(RookieTaskListActivity.this,result, message, "RookieTaskListActivity", "getRookieTaskListInvoke");
                    return;
                }

                JSONObject contentJsonObj = JSON.parseObject(job.getString("content"));
                String alldoneStr = contentJsonObj.getString("alldone");
                // allDone is true only for the exact string "1"; a null, empty or any other value
                // gives false.
                if(!StringUtils.isEmpty(alldoneStr) && alldoneStr.equals("1")){
                    allDone = true;
                }else{
                    allDone = false;
                }

                link = contentJsonObj.getString("link");
                comment = contentJsonObj.getString("comment");
                label = contentJsonObj.getString("label");
                // A missing score or gotten key reads as 0 through getIntValue, so gotten is true
                // only when the value is 1.
                score = contentJsonObj.getIntValue("score");
                gotten = contentJsonObj.getIntValue("gotten") == 1;

                //parse task data
                String taskJson =  contentJsonObj.getString("tasks");
                tasks = JSON.parseArray(taskJson, TaskInfo.class);

                //display task data
                int viewBuffer = 0;
                // Old rows are removed first, so refetching on each resume does not duplicate
                // them.
                viewBinding.llMain.removeAllViews();
                for(TaskInfo task : tasks){
                    RelativeLayout taskView = (RelativeLayout) getLayoutInflater().inflate(R.layout.rookie_task_item, null);
                    // The generated id is stored on the task and set on its icon, which is how
                    // onClick maps a tapped icon back to its task.
                    int viewId = View.generateViewId();
                    task.setViewId(viewId);
                    // This depends on the row layout: the container sits inside the row's first
                    // child, and the icon is the container's second child.
                    LinearLayout llTaskContainer = (LinearLayout) ((LinearLayout)taskView.getChildAt(0)).findViewById(R.id.ll_task_container);
                    TextView tvTaskDesc = llTaskContainer.findViewById(R.id.tv_task_desc);
                    tvTaskDesc.setText(task.getDescription());
                    ImageView imageView = (ImageView) llTaskContainer.getChildAt(1);
                    imageView.setId(viewId);

                    // Only iscomplete exactly "0" counts as unfinished and gets a clickable icon.
                    // A null, empty or other value is treated as finished, and its icon is hidden.
                    if(!StringUtils.isEmpty(task.getIscomplete()) && task.getIscomplete().equals("0")){
                        llTaskContainer.setBackgroundResource(R.drawable.bg_task_unfinnished);
                        imageView.setImageResource(R.drawable.task_unfinished);
                        imageView.setOnClickListener(RookieTaskListActivity.this);
                        viewBuffer++;
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    viewBinding.llMain.addView(taskView);
                }




                if(allDone){
                    viewBinding.tvTaskState.setText(label);
                    // When all tasks are done, an already gotten reward shows the unfinished-style
                    // background and an unclaimed one shows the finish background.
                    if(gotten) {
                        viewBinding.tvTaskState.setBackgroundResource(R.drawable.btn_task_unfinished);
                    } else {
                        viewBinding.tvTaskState.setBackgroundResource(R.drawable.btn_task_finnish);

                    }
                } else {
                    // With 5 tasks of which 2 are unfinished, the format receives "3" and "5".
                    viewBinding.tvTaskState.setText(String.format(getString(R.string.activity_rookie_task_list_unfinished), String.valueOf(tasks.size()-viewBuffer), String.valueOf(tasks.size())));
                    viewBinding.tvTaskState.setBackgroundResource(R.drawable.btn_task_unfinished);
                }

                viewBinding.tvTaskDesc.setText(comment);
            }
            catch(Exception e){
                BaseApplication.showToastText("0x04C," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("RookieTaskListActivity => getRookieTaskListHandler",statusCode, throwable);
        }

    };

    private final TextHttpResponseHandler specialApiHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int responseCode, Header[] headers, String response) {
            String json = stripBom(response);

            try {
                JSONObject job = JSON.parseObject(json);
                JSONArray statusJsonArray = JSON.parseArray(job.getString("status"));

                if(statusJsonArray.size()==0){
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusJsonObj = statusJsonArray.getJSONObject(0);

                Integer result = statusJsonObj.getInteger("code");


                if (result != 0) {
                    String message = statusJsonObj.getString("msg");
                    ActivityErrorHandler.rookieTaskListActivity = RookieTaskListActivity.this;
                    ActivityErrorHandler.showError(RookieTaskListActivity.this,result, message, "RookieTaskListActivity", "callSpecialApiInvoke");
                }
                else {

                    // A successful claim refetches the list, so gotten and the button state are
                    // refreshed from the server.
                    getRookieTaskListInvoke();
                }


            } catch (Exception e) {
                BaseApplication.showToastText("0x087," + e.getMessage());

            }
        }


        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("RookieTaskListActivity => callSpecialApiHandler",statusCode, throwable);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Any id other than the state button is treated as a task icon.
        if (id == R.id.tv_task_state) {
            callSpecialApiInvoke();

        } else {
            boolean execute = false;

            // The labelled loop lets a matching case leave the whole search. If op is not "nav" or
            // the target matches no case, execute stays false and the error toast is shown.
            task_loop:
            for (TaskInfo task : tasks) {

                if (task.getViewId() == id) {
                    String op = task.getAction().getOp();
                    String target = task.getAction().getTarget();
                    Intent intent = new Intent();

                    if (!StringUtils.isEmpty(op) && op.equals("nav")) {
                        if (!StringUtils.isEmpty(target)) {

                            switch (target) {
                                // The target is compared with fixed labels; an unlisted label
                                // falls to default.
                                case "扫码":
                                    intent.setClass(RookieTaskListActivity.this, RetailAndScanActivity.class);
                                    startActivity(intent);
                                    execute = true;
                                    break task_loop;
                                case "我的消息":
                                    intent.setClass(RookieTaskListActivity.this, MessageMainActivity.class);
                                    startActivity(intent);

                                    execute = true;
                                    break task_loop;
                                case "DIY课堂":
                                    intent.setClass(RookieTaskListActivity.this, WebActivity.class);
                                    // WebActivity receives the DIY page URL from MainActivity
                                    // together with a flag asking for a token.
                                    intent.putExtra("name", "三分钟说科技");
                                    intent.putExtra("needToken", true);
                                    intent.putExtra("title", getString(R.string.activity_live_show_list_title));
                                    intent.putExtra("url", MainActivity.diyUrl);
                                    startActivity(intent);
                                    execute = true;
                                    break task_loop;
                                case "积分商城":
                                    intent.setClass(RookieTaskListActivity.this, WebActivity.class);
                                    intent.putExtra("url", MainActivity.buildXgbRedirectUrl());
                                    intent.putExtra("name", "积分商城");
                                    startActivity(intent);
                                    execute = true;
                                    break task_loop;
                                default:
                                    break;
                            }

                        }
                    }

                    if(!execute){
                        BaseApplication.showToastRes(R.string.activity_rookie_task_list_action_error);
                    }

                    // Only the first task with the matching view id is handled.
                    break task_loop;
                }
            }

        }
    }


    @Override
    protected void onCreate(Bundle saveInstanceBundle) {
        super.onCreate(saveInstanceBundle);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates each task's state after the user returns from a
        // task's screen.
        getRookieTaskListInvoke();
    }

}
