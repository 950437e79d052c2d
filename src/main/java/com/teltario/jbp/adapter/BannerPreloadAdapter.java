/*
 * Shows banner images with rounded corners and, after preload, replaces the shown list with only
 * the URLs whose download succeeded with status 200. preload resets the shared counter and result
 * list, then starts one StoreApi.downloadFile request per URL. Each success or failure callback
 * increments loadedCount and calls checkAllLoaded, which swaps in the results once every reply is
 * in. Results are kept in the order the replies arrive, not in the input order.
 */
package com.teltario.jbp.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

import api.StoreApi;

public class BannerPreloadAdapter extends BannerImageAdapter<String>
{
    /**
     * Number of finished requests, successful or not; preload resets it to zero.
     */
    private int loadedCount = 0;
    private List<String> urls;
    private List<String> loadedUrls;

    public BannerPreloadAdapter(List<String> urls)
    {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size)
    {
        Glide.with(holder.itemView)
                .load(data)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(holder.imageView);
    }

    private void preloadImage(String url)
    {
        StoreApi.downloadFile(url, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData)
            {
                // Counted before the status check, so a success reply with a status other than 200
                // still counts toward completion.
                loadedCount++;
                if (statusCode == HttpStatus.SC_OK)
                {
                    loadedUrls.add(url);
                }
                checkAllLoaded();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
            {
                loadedCount++;
                checkAllLoaded();
            }
        });
    }

    private void checkAllLoaded()
    {
        // Example: with three URLs, the third callback makes the count equal 3, and the banner
        // then shows whichever of them returned 200. An empty list starts no request, so this
        // never runs and the shown data stays as it was.
        if (loadedCount == urls.size())
        {
            mDatas.clear();
            mDatas.addAll(loadedUrls);
            notifyDataSetChanged();
        }
    }

    public void preload(List<String> imageUrls)
    {
        loadedUrls = new ArrayList<>();

        // urls is set only here, so preload must run before any callback reaches checkAllLoaded.
        urls = imageUrls;
        loadedCount = 0;
        for (int i = 0; i < imageUrls.size(); i++)
        {
            preloadImage(imageUrls.get(i));
        }
    }
}
