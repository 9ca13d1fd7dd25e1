/*
 * Shows the registration agreement from the fixed Url_Protocal address in a WebView, keeping the
 * loading dialog up from each page start until that page finishes.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

public class Activity_Register_Protocol extends BaseActivity
{

	/**
	 * Inside the WebViewClient methods the parameter named url shadows this constant, so they act
	 * on the page actually being loaded.
	 */
	private static final String url = NetWorkController.Url_Protocal;
	WebView registerWebView;
	
	@Override
	public int getContentLayoutId()
	{
		return R.layout.activity_register_protocol;
	}

	@Override
	public void doWork(Context context)
	{
		// registerWebView is assigned by Activity_Register_Protocol_ViewBinding; initView here
		// leaves it alone.
		registerWebView.loadUrl(url);
		registerWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				// Loading the link in the same view and returning true keeps navigation inside
				// this screen instead of handing the link to another app.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				loadingDialog.show();
			}

	        @Override
	        public void onPageFinished(WebView view, String url) {
	            super.onPageFinished(view, url);
	            CancleLoadingDialog();
	        }
		});
	}

	@Override
	public void init(Bundle savedInstanceState)
	{
		((TextView) $(R.id.title_text)).setText("注册协议");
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
