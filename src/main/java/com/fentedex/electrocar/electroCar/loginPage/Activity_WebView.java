/*
 * Displays the URL passed in the "url" extra inside a WebView, under a fixed title with a back
 * arrow that finishes the screen. newInstance packs that extra and starts the screen; doWork
 * clears the cache, loads the page and shows the shared loading dialog from each page start until
 * that page finishes.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_WebView extends BaseActivity
{

    WebView webView;

    public static void newInstance(Context context, String url)
    {
        // The activity is started from the caller's context; a non-Activity context would need the
        // new-task flag for this call to succeed.
        context.startActivity(new Intent(context, Activity_WebView.class).putExtra("url", url));
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_webview;
    }

    @Override
    public void doWork(Context context)
    {
        // Passing true also removes cached files on disk, so each visit fetches fresh content.
        webView.clearCache(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new WebViewClient()
        {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // loadingDialog and CancleLoadingDialog come from BaseActivity; each page start
                // shows the dialog and the matching finish hides it.
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                CancleLoadingDialog();
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        ((TextView) $(R.id.title_text)).setText("广告详情");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void initView()
    {
        webView = $(R.id.webView);
    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void widgetClick(View v)
    {

    }

}
