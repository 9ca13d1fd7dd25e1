/*
 * Base for portrait-only screens: onCreate sets the layout, binds views, opens the "ElectroCar"
 * preferences and its editor, and builds the loading dialog, network controller and Gson before
 * calling the subclass hooks init, initView, initListener and doWork in that order. Clicks sent to
 * onClick are throttled before they reach widgetClick. Each resume registers this activity with
 * Utils, and onDestroy dismisses the dialog and commits the shared editor.
 */
package com.fentedex.electrocar.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes.
     */
    private long lastClick = 0;

    protected NetWorkController netWorkController;              //联网操作类
    protected Intent intent;                                    //意图
    protected SharedPreferences sharedPreferences;              //数据存储
    protected SharedPreferences.Editor editor;
    protected LoadingDialog loadingDialog;                      //进度条
    protected Gson gson;                                        //json转换类

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment.
     */
    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        if (fastClick()) {
            widgetClick(v);
        }
    }

    /**
     * 防止单击事件过快
     *
     * @return 时间超过500毫秒 → 允许点击 小于 → 不允许
     */
    private boolean fastClick() {
        // The window is measured from the last accepted click, not the last attempt: if one was
        // accepted at 1000 and another comes at 1400, the gap is 400 <= 500, so it is rejected and
        // lastClick stays 1000.
        if ((System.currentTimeMillis() - lastClick) <= 500) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * 初始化activity
     *
     * @param savedInstanceState 保存状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(this.getClass().getSimpleName().toString(), "------------->>>>>>onCreate()");
        loadingDialog = new LoadingDialog(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind, or there are no views to bind.
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("ElectroCar", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // This runs before netWorkController, gson and init exist, so an override must not use
        // them; the default does nothing.
        checkedToekn();
        // The controller gets the same editor that onDestroy commits.
        netWorkController = new NetWorkController(this, editor);
        gson = new Gson();
        // By the time these hooks run, every protected helper field is already set.
        init(savedInstanceState);
        initView();
        initListener();
        doWork(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, so Utils holds whichever activity was resumed most recently.
        Utils.setDialog(this);
        Utils.setActivity(this);
    }

    /**
     * 初始化界面的控件
     */
    public abstract void initView();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    /**
     * 暴露初始化方法给其他继承者实现
     *
     * @param savedInstanceState 保存状态
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * 获取加载的界面布局
     *
     * @return 界面布局
     */
    public abstract int getContentLayoutId();

    /**
     * 进行的操作
     */
    public abstract void doWork(Context context);

    /**
     * 界面处理点击控件
     *
     * @param v 点击的控件
     */
    public abstract void widgetClick(View v);

    /**
     * 检测令牌
     */
    protected void checkedToekn() {

    }

    /**
     * 取消dialog加载
     */
    protected void CancleLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void toast(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toast(int msg_id) {
        // getString throws Resources.NotFoundException for an unknown id.
        String msg = getString(msg_id);
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected Activity getActivity() {
        return this;
    }

    /**
     * @param obj 传递的对象
     * @param i   消息标识
     * @return 返回实例化对象
     */
    protected Message getMessage(Object obj, int i) {
        Message message = new Message();
        message.what = i;
        message.obj = obj;
        return message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed while the window still exists, then pending preference edits are
        // written synchronously by commit.
        CancleLoadingDialog();
        editor.commit();
    }
}
