/*
 * Plays a slideshow of ads read as JSON from shared preferences, then opens Activity_Second.
 * doWork parses the stored data and starts a background thread that ticks once a second. Each tick
 * posts a message to the main-thread handler, which either updates the skip countdown text or
 * shows the next ad image. Tapping the text, running out of ads, or failing to parse all go
 * through startA. Tapping an image goes through startA(url), which also opens that ad's link. The
 * running flag makes sure only the first of these exits takes effect.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.bean.Advertisement;
import com.fentedex.electrocar.electroCar.Activity_Second;

public class Activity_Advertisement extends BaseActivity {

    ImageView imageView;

    TextView textView;

    /**
     * Starts at 0, so the first tick drops it to -1 and shows the first ad straight away.
     */
    private int countdown = 0;
    private Advertisement advertisement;
    /**
     * Index of the next ad to show; it equals the list size once every ad has been shown.
     */
    private int position = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after an exit has begun, so they are dropped once running
            // is false.
            if (!running) {
                return;
            }
            switch (msg.what) {
                case 0:
                    textView.setText(countdown + "s后\n跳过");
                    break;
                case 1:
                    // With two ads, position reaches 2 after the second one is shown, so the next
                    // expiry leaves the page.
                    if (position == advertisement.getData().size()) {
                        L.out("-------------advertisement------------------------------");
                        startA();
                    } else {
                        // The ticks then show 4, 3, 2, 1 and 0, and the -1 tick moves on, so each
                        // ad stays about six seconds.
                        countdown = 5;
                        textView.setText(countdown + "s后\n跳过");
                        Glide.with(Activity_Advertisement.this)
                                .load(NetWorkController.ip + advertisement.getData().get(position).getImg())
                                .into(imageView);

                        // The link is captured per ad, so a tap opens the ad currently on screen.
                        final String url = advertisement.getData().get(position).getUrl();
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startA(url);
                            }
                        });
                        position = position + 1;
                    }
                    break;
            }
        }
    };

    /**
     * Clearing the stored "Advertisement" value means a later visit finds it empty and skips
     * straight past.
     */
    private void startA() {
        if (running == true) {
            running = false;
            editor.putString("Advertisement", "");
            editor.apply();
            startActivity(new Intent(Activity_Advertisement.this, Activity_Second.class));
            finish();
        }
    }


    /**
     * Written on the main thread and read by the ticker thread, which stops looping once it
     * becomes false.
     */
    private volatile boolean running = true;

    private void startA(String url) {
        if (running == true) {
            running = false;
            editor.putString("Advertisement", "");
            editor.apply();
            startActivity(new Intent(Activity_Advertisement.this, Activity_Second.class));
            // Activity_Second is started first and the web page after it, so closing the page
            // returns to Activity_Second.
            Activity_WebView.newInstance(Activity_Advertisement.this, url);
            finish();
        }
    }


    @Override
    public void initView() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void doWork(Context ctx) {

        // An empty value, a failed result, null or empty data, or any parse exception all leave at
        // once through startA.
        String s = sharedPreferences.getString("Advertisement", "");
        if (TextUtils.isEmpty(s) == false) {
            try {
                advertisement = gson.fromJson(s, Advertisement.class);
                if (advertisement.isResult()) {
                    if (advertisement.getData() != null) {
                        if (advertisement.getData().size() > 0) {
                            // Ticks once per second; when the countdown runs out the next ad is shown
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop has no exit of its own; it ends only when startA or
                                    // onDestroy clears running.
                                    while (running) {
                                        try {
                                            Thread.sleep(1000);
                                            countdown = countdown - 1;
                                            if (countdown >= 0) {
                                                handler.sendEmptyMessage(0);
                                            } else {
                                                handler.sendEmptyMessage(1);
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();
                        } else {
                            startA();
                        }
                    } else {
                        startA();
                    }
                } else {
                    startA();
                }

            } catch (Exception e) {
                startA();
                e.printStackTrace();
            }
        } else {
            startA();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        running = false;
        // Passing null removes every pending message, so none is handled after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        imageView = $(R.id.advertisement_image);
        textView = $(R.id.advertisement_text);
        // The countdown text also works as the skip button.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startA();
            }
        });

    }
}
