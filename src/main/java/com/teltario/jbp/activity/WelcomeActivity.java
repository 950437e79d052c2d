/*
 * Shows a swipeable carousel of advertisement images with dot indicators, then starts AppStart.
 * initView reads cached ad URLs and update times from the advUrlLibrary preferences. With nothing
 * cached it shows three bundled images. Otherwise it shows the images already saved under
 * Jbp/loadAdv and queues downloads for any missing ones. loadData asks the server for the current
 * ad list, and its handler compares that list with the cache, queues downloads for changed entries
 * and stores the server's lists for the next run. Dragging past the last page starts AppStart once
 * and finishes this activity.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppStart;
import com.teltario.jbp.R;
import com.teltario.jbp.ServerInfo;
import com.teltario.jbp.adapter.ViewListPagerAdapter;
import com.teltario.jbp.api.remote.JbpApi;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.util.Logger;
import com.teltario.jbp.util.NetUtil;
import com.teltario.jbp.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class WelcomeActivity extends BaseActivity {
    /**
     * These fields are package-visible because WelcomeActivity$$ViewInjector assigns them
     * directly.
     */
    @InjectView(R.id.activity_welcome_vp_ad)
    ViewPager advPager;
    @InjectView(R.id.activity_welcome_ll_viewGroup)
    ViewGroup group;
    @InjectView(R.id.activity_ll_network_unavailable_tip)
    LinearLayout ll_network_tip;

    private List<String> mLoadingPicUrls;
    //小图标
    private ImageView imageViews[] = null;
    /**
     * Ensures AppStart is launched only once. loadData resets it to 0 and the page listener
     * increments it when it launches.
     */
    private int mCount;
    /**
     * Filled from the server response, parallel to mAdvPicUpdateTime by index.
     */
    private List<String> mAdvPicUrls;
    private List<String> mAdvPicUpdateTime;

    /**
     * Parallel lists read from preferences; entry i of each describes the same ad, and
     * mAdvPicFileName[i] is the file name derived from both.
     */
    private List<String> mAdvPicUrlsInSP;
    private List<String> mAdvPicUpdateTimeInSP;
    private List<String> mAdvPicFileName;

    @Override
    public void initView() {
        initNetTip();
        SharedPreferences sharedPreferences = getSharedPreferences("advUrlLibrary", 0);
        String advUrlStr = sharedPreferences.getString("loadingAdv", "");
        String advUpdateTimeStr = sharedPreferences.getString("loadingAdvUpdateTime", "");
        // An empty string is the default for a key that was never written, so it means no list has
        // been cached.
        if (advUrlStr.equals("")) {
            // no cached ad list yet
            initViewPagerFirst();
        }else{
            // The two lists are read in parallel, so the time list must hold at least as many
            // entries as the URL list.
            mAdvPicUrlsInSP = getListBySPString(advUrlStr);
            mAdvPicUpdateTimeInSP = getListBySPString(advUpdateTimeStr);
            mAdvPicFileName = new ArrayList<String>();
            for (int i = 0 ; i < mAdvPicUrlsInSP.size() ; i++) {
                String url = mAdvPicUrlsInSP.get(i);
                // Strips dashes, spaces and colons from the update time and appends the last URL
                // path segment. For example, time "12-34 5:6" with URL ".../img/a.jpg" gives
                // "123456a.jpg". doInBackground uses the same formula, so both must change
                // together.
                String fileName = mAdvPicUpdateTimeInSP.get(i).replace("-","").replace(" ","").replace(":","") + url.split("/")[url.split("/").length - 1];
                mAdvPicFileName.add(fileName);
            }
            initViewPager();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * No binding class: with null here, BaseActivity sets the layout from getLayoutId and injects
     * the ButterKnife views.
     */
    @Override
    public ViewBinding getBinding() {
        return null;
    }

    /**
     * Splits a comma-joined preference value and drops empty pieces, so "a,b," gives [a, b] and ""
     * gives an empty list. An entry that itself contains a comma would be split in two.
     */
    private List<String> getListBySPString(String spStr){
        List<String> list = new ArrayList<String>();
        for (String str : spStr.split(",")) {
            if (!str.equals("")) {
                list.add(str);
            }
        }
        return list;
    }

    @Override
    public void loadData() {
        mCount = 0;
        // The request is asynchronous and its handler never rebuilds the pager, so the carousel
        // shown now always comes from the cache read in initView.
        JbpApi.getLoadingAdvertisement(getLoadingAdvertisementHandler);
    }

    @Override
    public void onClick(View view) {

    }

    private void initViewPager() {
        // Clears earlier dots so rebuilding does not stack a second set in the group.
        group.removeAllViews();
        List<View> advPics = new ArrayList<View>();

        // Must match the folder doInBackground saves into, or saved images are never found.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Jbp/loadAdv/";
        for (int i = 0; i < mAdvPicUrlsInSP.size(); i++) {
            final SimpleDraweeView sdv = new SimpleDraweeView(this);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            sdv.setLayoutParams(layoutParams);
            String fileName = mAdvPicFileName.get(i);
            // decodeFile returns null when the file is absent or undecodable, which serves here as
            // the check for a usable saved image.
            Bitmap bitmap  = BitmapFactory.decodeFile(filePath + fileName, null);
            if (bitmap != null) {
                File file = new File(filePath, fileName);
                Uri url = Uri.fromFile(file);
                sdv.setImageURI(url);
                advPics.add(sdv);
            }else{
                String url = mAdvPicUrlsInSP.get(i);
                String updateTime = mAdvPicUpdateTimeInSP.get(i);
                // The download only writes the file; its image does not join this carousel, so it
                // can appear only when initView runs again.
                new downloadAdvPicTask().execute(url,updateTime);
            }
        }
        // If no saved file could be decoded, the bundled images are shown instead of an empty
        // pager.
        if(advPics.size() == 0){
            initViewPagerFirst();
        }else{
            imageViews = new ImageView[advPics.size()];
            for (int i = 0; i < advPics.size(); i++) {
                ImageView imageView = new ImageView(this);
                // Dots are 20 by 20 pixels with a 40-pixel left margin, since LayoutParams sizes
                // are in pixels.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(20, 20);
                imgParams.setMargins(40, 0, 0, 0);
                imageView.setLayoutParams(imgParams);
                imageViews[i] = imageView;
                if (i == 0) {
                    //默认选中第一张图片
                    imageViews[i].setBackgroundResource(R.drawable.dot_focused);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.dot_normal);
                }
                group.addView(imageViews[i]);
            }
            advPager.setAdapter(new ViewListPagerAdapter(advPics));
            advPager.addOnPageChangeListener(new GuidePageChangeListener());
        }
    }

    /**
     * Builds the fallback carousel from three bundled drawables, using the same dot and listener
     * setup as initViewPager.
     */
    private void initViewPagerFirst() {
        group.removeAllViews();
        List<View> advPics = new ArrayList<View>();
        SimpleDraweeView sdv1 = new SimpleDraweeView(this);
        sdv1.setBackgroundResource(R.drawable.ad1_vertical);
        advPics.add(sdv1);
        SimpleDraweeView sdv2 = new SimpleDraweeView(this);
        sdv2.setBackgroundResource(R.drawable.ad2_vertical);
        advPics.add(sdv2);
        SimpleDraweeView sdv3 = new SimpleDraweeView(this);
        sdv3.setBackgroundResource(R.drawable.ad3_vertical);
        advPics.add(sdv3);

        imageViews = new ImageView[advPics.size()];
        for (int i = 0; i < advPics.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(20, 20);
            imgParams.setMargins(40, 0, 0, 0);
            imageView.setLayoutParams(imgParams);
            imageViews[i] = imageView;
            if (i == 0) {
                //默认选中第一张图片
                imageViews[i].setBackgroundResource(R.drawable.dot_focused);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.dot_normal);
            }
            group.addView(imageViews[i]);
        }
        advPager.setAdapter(new ViewListPagerAdapter(advPics));
        advPager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * 指引页面更改事件监听器
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * ViewPager reports state 1 when a drag starts, 2 when settling and 0 when idle. The flag
         * stays false only when a drag ends with no settling phase, as when the user drags against
         * the end of the last page.
         */
        boolean misScrolled = true;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                //viewPager在滚动
                case 1:
                    misScrolled = false;
                    break;
                case 2:
                    misScrolled = true;
                    break;
                //viewPager是静止状态且显示的页为最后一页的时候
                case 0:
                    // Launches only when idle on the last page after such a drag, and only if
                    // mCount shows no earlier launch.
                    if (advPager.getCurrentItem() == advPager.getAdapter().getCount() - 1 && !misScrolled && mCount == 0) {
                        mCount++;
                        Intent intent = new Intent(getApplicationContext(),
                                AppStart.class);
                        startActivity(intent);
                        // Finishing removes the welcome screen, so Back from AppStart does not
                        // return to it.
                        finish();
                    }
                    // Rearms the check for the next drag.
                    misScrolled = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int postion) {
            // position always indexes within imageViews because the dots and the adapter are built
            // from the same list.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[postion].setBackgroundResource(R.drawable.dot_focused);
                if (postion != i) {
                    imageViews[i].setBackgroundResource(R.drawable.dot_normal);
                }
            }

        }

    }

    /**
     * Downloads one ad image; params are the URL and its update time, and the file name is derived
     * from both.
     */
    private class downloadAdvPicTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            HttpURLConnection urlConn = null;
            String filePath = "";
            BufferedInputStream bis = null;
            InputStream is = null;
            BufferedOutputStream bos = null;
            try {
                String urlStr = params[0];
                String updateTimeStr = params[1].replace("-","").replace(" ","").replace(":","");
                URL url = new URL(urlStr);
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setRequestMethod("GET");
                // Caching is disabled so a changed image at an unchanged URL is fetched fresh.
                urlConn.setUseCaches(false);
                urlConn.setDefaultUseCaches(false);
                urlConn.addRequestProperty("Cache-Control", "no-cache");
                urlConn.addRequestProperty("Cache-Control", "max-age=0");
                // Without mounted external storage filePath stays empty, and the task returns null
                // without connecting.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Jbp/loadAdv/";
                    File savedir = new File(filePath);
                    if (!savedir.exists()) {
                        savedir.mkdirs();
                    }
                }
                if (!StringUtils.isEmpty(filePath)) {
                    String fileName = updateTimeStr + urlStr.split("/")[urlStr.split("/").length - 1];
                    File file = new File(filePath, fileName);
                    // A name whose canonical path leaves the folder, such as one ending in "..",
                    // makes the task return null before any connection is made.
                    if (!isInsideFolder(new File(filePath), file)) {
                        return null;
                    }
                    urlConn.connect();
                    is = urlConn.getInputStream();
                    bis = new BufferedInputStream(is);
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] by = new byte[1024 * 8];

                    int len;
                    // Copies the response in 8 KB chunks until read returns -1 at end of stream.
                    while ((len = bis.read(by)) != -1) {
                        bos.write(by, 0, len);
                    }
                    bos.flush();
                    bos.close();
                    bis.close();
                    is.close();
                    urlConn.disconnect();
                    // The decoded bitmap is returned, but onPostExecute does nothing with it, so
                    // only the saved file matters.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath + fileName);
                    return bitmap;
                }
            } catch (Exception e) {
                // Any network or file error is printed and the task falls through to return null;
                // a partly written file may remain.
                e.printStackTrace();
            } finally {
                // Closes whatever was opened if the try block exited early.
                try {
                    if (bos != null) {
                        bos.flush();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Appending the separator stops a sibling folder from passing as a prefix. For example, dir
     * "/x/loadAdv" becomes "/x/loadAdv/", which "/x/loadAdvX/a" does not start with.
     */
    private static boolean isInsideFolder(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    private void initNetTip(){
        NetUtil.dealNetworkTip(ll_network_tip);
    }

    @Override
    protected void onResume() {
        NetUtil.cancelNetworkTip(ll_network_tip);
        super.onResume();
    }

    @Override
    public void onNetworkChanged(int netMobile) {
        // Passes each connectivity change to NetUtil with the tip layout before the base class
        // handles it.
        NetUtil.onNetChange(netMobile,ll_network_tip);
        super.onNetworkChanged(netMobile);
    }

    /**
     * 请求广告图片回调函数
     * */
    private final TextHttpResponseHandler getLoadingAdvertisementHandler = new TextHttpResponseHandler(){
        @Override
        public void onFailure(int i, Header[] headers, String responseString, Throwable throwable){
            // On failure only a toast is shown; the cached lists and saved images are left as they
            // were.
            AppContext.showToast(R.string.activity_login_loginFail);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Prefixing an empty string turns a null body into the text "null" instead of passing
            // null on.
            String json = stripBom("" + responseString);
            JSONObject response = new JSONObject();
            try {
                response = JSONObject.parseObject(json);
                boolean isError = false;
                // status is an array of objects with a code. The first nonzero code is handed to
                // ServerInfo, and nothing is cached or downloaded.
                JSONArray statusJA = JSONObject.parseArray(response.getString("status"));
                for(int i = 0; i < statusJA.size(); i++){
                    // A status entry with no code gives null, and unboxing it in the comparison
                    // throws, which ends in the catch below.
                    Integer errorCode = statusJA.getJSONObject(i).getInteger("code");
                    if(errorCode != 0){
                        isError = true;
                        ServerInfo.welcomeActivity = WelcomeActivity.this;
                        ServerInfo.dealAccordingErrorCode(WelcomeActivity.this,errorCode,"WelcomeActivity","getLoadingAdvertisement");
                        break;
                    }
                }
                if(!isError){
                    // content is an array of objects, each with url and updatetime fields.
                    String responseData = response.getString("content");
                    JSONArray responseDataJA = JSONArray.parseArray(responseData);
                    mAdvPicUrls = new ArrayList<String>();
                    mAdvPicUpdateTime = new ArrayList<String>();
                    final String s = "";
                    String advStrForSP = s ;
                    String advTimeForSP = s;
                    for(int i = 0; i<responseDataJA.size(); i++){
                        String url = ( (JSONObject) responseDataJA.get(i)).getString("url");
                        String updatetime = ( (JSONObject) responseDataJA.get(i)).getString("updatetime");
                        mAdvPicUrls.add(url);
                        mAdvPicUpdateTime.add(updatetime);
                        // Builds comma-joined strings with a trailing comma, e.g. "u1,u2,", which
                        // getListBySPString reads back without an empty entry.
                        advStrForSP = advStrForSP + url + ",";
                        advTimeForSP = advTimeForSP + updatetime + ",";
                    }
                    SharedPreferences sp = getSharedPreferences("advUrlLibrary",0);
                    String advUpdateTimeStrInSp = sp.getString("loadingAdvUpdateTime","");
                    String advUrlStrInSp = sp.getString("loadingAdv","");
                    // With either cached list missing, every server entry is downloaded.
                    if (advUpdateTimeStrInSp.equals("") || advUrlStrInSp.equals("")){
                        for (int i = 0 ; i < mAdvPicUrls.size() ; i++) {
                            String url = mAdvPicUrls.get(i);
                            String updateTime = mAdvPicUpdateTime.get(i);
                            new downloadAdvPicTask().execute(url,updateTime);
                        }
                    }else{
                        List<String> advUpdateTimeListInSp = getListBySPString(advUpdateTimeStrInSp);
                        List<String> advUrlListInSp = getListBySPString(advUrlStrInSp);
                        // 若网络返回的广告列表长度 <= SP中的广告列表长度
                        if (mAdvPicUrls.size() <= advUrlListInSp.size()) {
                            for (int i = 0 ; i < mAdvPicUrls.size() ; i++) {
                                // Because this replacement runs first, an entry with an unchanged
                                // time but a different URL ends up with equal URLs and equal times
                                // below, so no download is queued for it.
                                if (advUpdateTimeListInSp.get(i).equals(mAdvPicUpdateTime.get(i)) && !advUrlListInSp.get(i).equals(mAdvPicUrls.get(i))) {
                                    advUrlListInSp.set(i,mAdvPicUrls.get(i));
                                }
                                if (!advUrlListInSp.get(i).equals(mAdvPicUrls.get(i))){
                                    advUrlListInSp.set(i,mAdvPicUrls.get(i));
                                    new downloadAdvPicTask().execute(mAdvPicUrls.get(i),mAdvPicUpdateTime.get(i));
                                }else{
                                    if (!advUpdateTimeListInSp.get(i).equals(mAdvPicUpdateTime.get(i))) {
                                        advUpdateTimeListInSp.set(i, mAdvPicUpdateTime.get(i));
                                        new downloadAdvPicTask().execute(mAdvPicUrls.get(i), mAdvPicUpdateTime.get(i));
                                    }
                                }
                            }
                            // Trims the cached lists to the server's length. For example, a cache
                            // of 5 and a server list of 3 removes indices 4 then 3.
                            for (int j = advUrlListInSp.size()-1 ; j > mAdvPicUrls.size()-1 ; j--) {
                                advUrlListInSp.remove(j);
                                advUpdateTimeListInSp.remove(j);
                            }
                        }
                        // 若网络返回的广告列表长度 > SP中的广告列表长度
                        else {
                            for (int i = 0 ; i < mAdvPicUrls.size() ; i++) {
                                // Entries beyond the cached length are appended without queuing a
                                // download; initViewPager fetches any whose file is missing on a
                                // later run.
                                if (i >= advUrlListInSp.size()){
                                    advUrlListInSp.add(mAdvPicUrls.get(i));
                                    advUpdateTimeListInSp.add(mAdvPicUpdateTime.get(i));
                                    continue;
                                }
                                if (!advUrlListInSp.get(i).equals(mAdvPicUrls.get(i))){
                                    advUrlListInSp.set(i,mAdvPicUrls.get(i));
                                    new downloadAdvPicTask().execute(mAdvPicUrls.get(i),mAdvPicUpdateTime.get(i));
                                }else{
                                    if (!advUpdateTimeListInSp.get(i).equals(mAdvPicUpdateTime.get(i))) {
                                        advUpdateTimeListInSp.set(i, mAdvPicUpdateTime.get(i));
                                        new downloadAdvPicTask().execute(mAdvPicUrls.get(i), mAdvPicUpdateTime.get(i));
                                    }
                                }
                            }
                        }
                    }
                    // Stores the server's lists as built above, so the next initView reads exactly
                    // what the server returned.
                    SharedPreferences sharedPreferences = getSharedPreferences("advUrlLibrary",0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("loadingAdv",advStrForSP);
                    editor.putString("loadingAdvUpdateTime",advTimeForSP);
                    // apply writes asynchronously; the values are visible to this process at once.
                    editor.apply();
                }
            } catch (Exception e) {
                // Any parse, cast or index failure in this handler is logged and shown in a toast
                // with the exception's class name.
                Logger.e("WelcomeActivity:", e.toString());
                AppContext.showToast("0x01C,"+e.getClass().getName());
            }
        }
    };
}
