/*
 * Buffers JSON log records in the local LogStore table and uploads them in batches from one
 * background thread. saveLog inserts a record, and startUpload starts the worker, which loops in
 * uploadPending. Each upload reads up to batchSize rows, sends their parsed contents through
 * StoreApi.sendBiData, and waits on the shared lock until the response handler notifies it or a
 * minute passes. Rows are deleted only after the handler has set uploadSucceeded from a zero
 * status code, so a failed or unanswered upload leaves them for a later pass. stopUpload sets the
 * stop flag and interrupts the worker.
 */
package com.teltario.jbp.bi;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.bi.localdb.LogStore;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

import api.StoreApi;

public class BiLogUploader {
    private static int retryLimit = 1; // 达到该轮数后，不足一批也上传
    private static int batchSize = 20;// 一次提交个数
    private Thread worker = null;
    private boolean stopRequested = false;
    private Context context = null;
    private static  Object lock = new Object();
    /**
     * Static, so shared by every instance; the worker resets it to false before each send, and
     * only onSuccess sets it.
     */
    private static boolean uploadSucceeded =false;

    TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
        // Only wakes the worker; uploadSucceeded stays false from the reset before sending, so the
        // batch is kept.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String res) {
            String content = stripBom(res);
            try {
                JSONObject jb = JSON.parseObject(content);
                String status = jb.getString("status");
                // The status value is parsed as a JSON array and only its first element's code
                // counts: {"status":[{"code":0}]} sets the flag true, while an empty array leaves
                // it false.
                JSONArray arr = JSON.parseArray(status);
                if (arr.size() > 0) {
                    // getInteger returns an Integer, so a missing code unboxes null and throws;
                    // the catch below absorbs that and the flag stays false.
                    uploadSucceeded = (arr.getJSONObject(0).getInteger("code") == 0);
                }
            } catch (Exception e) {

                e.printStackTrace();

            }finally {
                // Notifying in finally means a parse error still releases the waiting worker
                // instead of leaving it for the full minute.
                synchronized (lock) {
                    lock.notify();
                }
            }
        }

        // 用于FastJson.parse() 解析json，避免由于字符串BOM 导致的解析失败
        private String stripBom(String content) {
            String BOM_UTF8 = "\ufeff";
            if (content != null && content.startsWith(BOM_UTF8)) {
                content = content.substring(1);
            }
            return content;
        }
    };

    public BiLogUploader(Context c) {
        context = c;
    }

    private void uploadPending() { //上传本地log
        int retryCount = 0;
        while (!stopRequested) {
            try {
                // With retryLimit 1, a pass that finds fewer than 20 rows while retryCount is 0
                // skips the upload; the next pass has retryCount 1 and uploads whatever rows
                // exist, so a partial batch goes out every second pass.
                if (LogStore.getInstance(context).count2() >= batchSize
                        || retryCount >= retryLimit) // 每retryLimit 次重试后，不考虑 batchSize，直接上传
                {
                    List<JSONObject> list = LogStore.getInstance(context).queryBatch(batchSize); /* 从本地取批量数据 */
                    if (list.size() > 0) {
                        uploadSucceeded = false;
                        JSONArray datas = new JSONArray(); //组装logs
                        for (JSONObject log : list) {
                            String content = log.getString("content");
                            try {
                                datas.add(JSON.parse(content));  //数据放入数组
                            } catch (Exception e) {
                                // Unparseable rows are skipped and removed with the rest of the batch.
                                e.printStackTrace();
                            }
                        }
                        // 等待异步callback, 成功后才删除本地数据
                        synchronized (lock) {
                            // Sent while holding lock, so a callback can only notify once the worker
                            // waits; the wait ends after a minute when no reply comes (offline).
                            StoreApi.sendBiData(datas,responseHandler);
                            lock.wait(60 * 1000);
                            if (uploadSucceeded) {//如果是成功
                                // 删除本地数据
                                int id = list.get(list.size() - 1).getInteger("id");
                                // Removes every row whose id is not above the id of this batch's
                                // last row; rows saved after the batch was read get higher
                                // autoincrement ids and stay.
                                LogStore.getInstance(context).deleteUpTo(id);
                            }
                        }
                    }
                }

                Thread.sleep(1000);
                ++retryCount;
                // After an upload pass retryCount reaches 2, which exceeds the limit and wraps it
                // to 0, restarting the two-pass cycle.
                if (retryCount > retryLimit) {
                    retryCount = 0;
                }
            } catch (Exception e) {
                // Any failure, including the interrupt from stopUpload during sleep or wait, lands
                // here, and the loop then rechecks stopRequested.
                e.printStackTrace();
                if (!stopRequested) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        // Interrupted by stopUpload; the loop condition ends the thread.
                    }
                }
            }
        }
    }

    /**
     * Each call builds and starts a new thread and stores it in worker.
     */
    public void startUpload() {
        worker = new Thread() {
            @Override
            public void run() {
                super.run();
                uploadPending();
            }
        };
        worker.start();
    }

    public void saveLog(JSONObject log) { //保存log 为本地字符串
        // Stores the record as JSON text, since LogStore.insert keeps only String values.
        LogStore.getInstance(context).insert(log.toJSONString());
    }

    public void stopUpload() {
        // Checked by the worker once per loop pass; the interrupt ends its sleep or wait, and the
        // join below gives it one second.
        stopRequested = true;
        // If startUpload was never called, worker is null and the resulting exception is printed
        // by the catch.
        try {
            worker.interrupt();
            worker.join(1000); //等待1s
            // A worker still alive after the join is stopped forcibly and the reference cleared.
            // stopRequested is never reset, so a later startUpload on this object starts a thread
            // that returns at once.
            if (worker.getState() != Thread.State.TERMINATED) {
                worker.stop();
                worker = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
