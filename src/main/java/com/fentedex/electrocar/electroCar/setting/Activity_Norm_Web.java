/*
 * Starts the web view screen it extends and sets the title bar text from the "title" extra.
 * newInstance packs both the "title" and "url" extras.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.electroCar.loginPage.Activity_WebView;

/**
 * The web page screen with the caller's title (privacy policy, user agreement).
 */
public class Activity_Norm_Web extends Activity_WebView {

    public static void newInstance(Context context, String title, String url) {
        context.startActivity(new Intent(context, Activity_Norm_Web.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The parent's init runs first so its page setup is in place; this class adds only the
        // title text.
        super.init(savedInstanceState);
        ((TextView) $(R.id.title_text)).setText(getIntent().getStringExtra("title"));
    }
}
