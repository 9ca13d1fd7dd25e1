package com.fentedex.electrocar.electroCar.myMessage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SharepreferencesUtils;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.ISystemMessageTwo;
import com.fentedex.electrocar.bean.SystemMessageTwo;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import com.fentedex.electrocar.electroCar.myMessage.adapter.MeesgaeTwo_ListView_Adapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的消息页面
 */

public class Activity_MyMessage_Two extends BaseActivity implements ISystemMessageTwo, IJsonInterface, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @BindView(R.id.message_hint_item1)
    TextView messageHintItem1;
    @BindView(R.id.message_item1)
    LinearLayout messageItem1;
    @BindView(R.id.linear_text1)
    TextView linearText1;
    @BindView(R.id.message_hint_item2)
    TextView messageHintItem2;
    @BindView(R.id.message_item2)
    LinearLayout messageItem2;
    @BindView(R.id.linear_text2)
    TextView linearText2;
    @BindView(R.id.message_hint_item3)
    TextView messageHintItem3;
    @BindView(R.id.message_item3)
    LinearLayout messageItem3;
    @BindView(R.id.linear_text3)
    TextView linearText3;
    @BindView(R.id.message_hint_item4)
    TextView messageHintItem4;
    @BindView(R.id.message_item4)
    LinearLayout messageItem4;
    @BindView(R.id.linear_text4)
    TextView linearText4;
    @BindView(R.id.linear_item1)
    RelativeLayout linearItem1;
    @BindView(R.id.linear_item2)
    RelativeLayout linearItem2;
    @BindView(R.id.linear_item3)
    RelativeLayout linearItem3;
    @BindView(R.id.linear_item4)
    RelativeLayout linearItem4;
    @BindView(R.id.background_text)
    TextView backgroundText;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.message_listView)
    ListView messageListView;
    private Dialog_Notices dialog_notices;//底部弹出框
    private TextView lastTextView;
    private RelativeLayout lastRelativeLayout;
    private int duration = 500;
    private int typeInfo = 1;//消息的类型
    private MeesgaeTwo_ListView_Adapter adapter;
    private List<SystemMessageTwo.DataBean.ContentBean.ListBean> lists;//集合
    private List<Integer> listInt;
    private boolean listClear = false;

    private View footView;//加载到底部的布局
    private int currentPage = 1;//当前页面
    private int total = -1;//总页数
    private Handler mHandler = new Handler();
    private boolean IsRefresh = false;//是否可以加载下一页
    private String Jpush;

    public static void newInstance(Context context, String type, String msg, boolean isRead) {
        context.startActivity(new Intent(context, Activity_MyMessage_Two.class).putExtra("type", type).putExtra("msg", msg).putExtra("isRead", isRead));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_message_two;
    }

    @Override
    public void doWork(Context context) {
        String type = getIntent().getStringExtra("type");
        boolean isRead = getIntent().getBooleanExtra("isRead", false);
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "2":
                    getline(linearItem2, linearText2);
                    typeInfo = 2;
                    if (isRead && !TextUtils.isEmpty(msg)) {
                        dialog_notices.setMessage(msg);
                        dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                        dialog_notices.getTextViewTitle().setText("审核通知");
                        dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(this, R.color.app_color));
                        dialog_notices.show();
                    }
                    break;
                case "3":
                    getline(linearItem3, linearText3);
                    typeInfo = 3;
                    if (isRead && !TextUtils.isEmpty(msg)) {
                        dialog_notices.setMessage(msg);
                        dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                        dialog_notices.getTextViewTitle().setText("系统通知");
                        dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
                        dialog_notices.show();
                    }
                    break;
                case "4":
                    getline(linearItem4, linearText4);
                    typeInfo = 4;
                    if (isRead && !TextUtils.isEmpty(msg)) {
                        dialog_notices.setMessage(msg);
                        dialog_notices.getTextViewTitle().setText("活动通知");
                        dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(this, R.color.text_color_yellow));
                        dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                        dialog_notices.show();
                    }
                    break;
                default:
                    getline(linearItem1, linearText1);
                    typeInfo = 1;
                    if (isRead && !TextUtils.isEmpty(msg)) {
                        dialog_notices.setMessage(msg);
                        dialog_notices.getImageViewTitle().setVisibility(View.VISIBLE);
                        dialog_notices.getTextViewTitle().setText("报警通知");
                        dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(this, R.color.color_red));
                        dialog_notices.show();
                    }
                    break;
            }
        } else {
            getline(linearItem1, linearText1);
        }
        //第一次请求数据
        if (!TextUtils.isEmpty(Utils.getUid())) {
            loadingDialog.show();
            netWorkController.getSystemMessage(1, typeInfo, Utils.getUid(), this);
        } else {
            if (!TextUtils.isEmpty(Jpush)) {
                Utils.setUid(sharedPreferences.getString("Uid", ""));
                Utils.setToken(sharedPreferences.getString("Token", ""));
                loadingDialog.show();
                netWorkController.getSystemMessage(1, typeInfo, Utils.getUid(), this);
            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(Jpush)) {
                startActivity(new Intent(Activity_MyMessage_Two.this, MainActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Jpush = getIntent().getStringExtra("JPushReceiver");
        String goToLogin = getIntent().getStringExtra("GotoLogin");
        String tuiSongUser = getIntent().getStringExtra("tuiSongUser");
        String jsonMsg = getIntent().getStringExtra("jsonMsg");
        if (!TextUtils.isEmpty(goToLogin)) {
            beforeToLogin(tuiSongUser, jsonMsg);
        }
        ((TextView) $(R.id.title_text)).setText("我的信息");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(Jpush)) {
                    startActivity(new Intent(Activity_MyMessage_Two.this, MainActivity.class));
                }
                finish();
            }
        });
        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("全设为已读");
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWorkController.readAllMessage(Activity_MyMessage_Two.this);
            }
        });
    }

    @Override
    public void initView() {
        dialog_notices = new Dialog_Notices(Activity_MyMessage_Two.this);
        lists = new ArrayList<>();
        listInt = new ArrayList<>();
        adapter = new MeesgaeTwo_ListView_Adapter(this, lists, listInt);
        messageListView.setAdapter(adapter);
        messageListView.setDivider(null);
        footView = LayoutInflater.from(this).inflate(R.layout.footview, null);
        messageListView.setOnScrollListener(this);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
        swipeRefresh.setOnRefreshListener(this);
        getItemClick();
    }

    private void getItemClick() {
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position >= lists.size()) {//点击的是底部加载布局
                    return;
                }
                dialog_notices.setMessage(lists.get(position).getRemark());
                if (typeInfo == 1) {//报警通知
                    dialog_notices.getImageViewTitle().setVisibility(View.VISIBLE);
                    dialog_notices.getTextViewTitle().setText("报警通知");
                    dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(Activity_MyMessage_Two.this, R.color.color_red));
                } else if (typeInfo == 2) {
                    dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                    dialog_notices.getTextViewTitle().setText("审核通知");
                    dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(Activity_MyMessage_Two.this, R.color.app_color));
                } else if (typeInfo == 3) {
                    dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                    dialog_notices.getTextViewTitle().setText("系统通知");
                    dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(Activity_MyMessage_Two.this, R.color.text_color_black));
                } else if (typeInfo == 4) {
                    dialog_notices.getTextViewTitle().setText("活动通知");
                    dialog_notices.getTextViewTitle().setTextColor(ContextCompat.getColor(Activity_MyMessage_Two.this, R.color.text_color_yellow));
                    dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                }
                dialog_notices.show();
                if (lists.get(position).isIsRead() == false) {//当未读的点击之后变为已读
                    //修改成为已读
                    NetWorkController.ChangeRead(lists.get(position).getId());
                    listInt.set(position, android.R.color.darker_gray);
                    lists.get(position).setIsRead(true);
                    adapter.notifyDataSetChanged();
                    switch (typeInfo) {
                        case 1:
                            setMessageCount(messageHintItem1);
                            break;
                        case 2:
                            setMessageCount(messageHintItem2);
                            break;
                        case 3:
                            setMessageCount(messageHintItem3);
                            break;
                        case 4:
                            setMessageCount(messageHintItem4);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 更新数量的TextView
     * 布局中的未读数量
     */
    private void setMessageCount(TextView textView) {
        int i = Integer.parseInt(textView.getText().toString());
        if (i > 0) {
            if ((i - 1) > 0) {
                textView.setText(String.valueOf(i - 1));
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 弹出提示框,让用户回到登录页面
     */
    private void beforeToLogin(String tuiSongUser, final String strMsg) {
        try {
            Utils.setActivity(this);//提示框属于本页面: 推送打开本页时上一个页面已在下面或不存在
            dialog_notices = Utils.getDialog_Notices();
            if (dialog_notices != null) {
                dialog_notices.getImageViewTitle().setVisibility(View.GONE);
                dialog_notices.getTextViewTitle().setTextColor(Color.RED);
                dialog_notices.setMessage(tuiSongUser);
                dialog_notices.getButtonGo().setVisibility(View.GONE);
                dialog_notices.setMessageTitle("提示");
                dialog_notices.getButton().setText("回到登录");
                dialog_notices.setCanceledOnTouchOutside(false);
                dialog_notices.setCancelable(false);
                dialog_notices.setButonClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Utils.getActivity(), Activity_Login.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getActivity().startActivity(intent);
                        editor.remove("Token");
                        editor.remove("Uid");
                        editor.commit();
                        Utils.clearUtils();
                    }
                });
                dialog_notices.show();
                SharepreferencesUtils.getInstance().putString("TuiSongUser", strMsg);
                SharepreferencesUtils.getInstance().apply();
                SharepreferencesUtils.getInstance().commit();
            }
        } catch (Exception e) {
            L.e("MainActivity", "tuiSongUser");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    private void getline(RelativeLayout relativeLayout, final TextView textView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(relativeLayout, "scaleX", 0, 1);
        animatorX.setDuration(duration);
        animatorX.start();
        getBigTextView(textView);
        if (lastTextView != null) {
            if (lastRelativeLayout != null) {
                lastTextView.setTextColor(ContextCompat.getColor(Activity_MyMessage_Two.this, android.R.color.darker_gray));
                lastRelativeLayout.setVisibility(View.INVISIBLE);
                getSmallTextView(lastTextView);
            }
        }
        textView.setTextColor(ContextCompat.getColor(Activity_MyMessage_Two.this, R.color.colorAccent));
        relativeLayout.setVisibility(View.VISIBLE);
        lastTextView = textView;
        lastRelativeLayout = relativeLayout;
    }

    //文字由小变大的动画
    private void getBigTextView(TextView textView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "scaleX", 1, 1.2f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "scaleY", 1, 1.2f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearOutSlowInInterpolator());
        set.playTogether(animatorX, animatorY);
        set.setDuration(duration);
        set.start();
    }

    private void getSmallTextView(TextView textView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "scaleX", 1.2f, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "scaleY", 1.2f, 1);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearOutSlowInInterpolator());
        set.playTogether(animatorX, animatorY);
        set.setDuration(duration);
        set.start();
    }

    //底部的点击事件:切换消息
    @OnClick({R.id.message_item1, R.id.message_item2, R.id.message_item3, R.id.message_item4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_item1:
                getOnline(1);
                getline(linearItem1, linearText1);
                break;
            case R.id.message_item2:
                getOnline(2);
                getline(linearItem2, linearText2);
                break;
            case R.id.message_item3:
                getOnline(3);
                getline(linearItem3, linearText3);
                break;
            case R.id.message_item4:
                getOnline(4);
                getline(linearItem4, linearText4);
                break;
        }
    }

    //联网获取数据
    private void getOnline(int i) {
        if (i != typeInfo) {
            listClear = true;
            if (!TextUtils.isEmpty(Utils.getUid())) {
                loadingDialog.show();
                netWorkController.getSystemMessage(1, i, Utils.getUid(), this);
            }
            typeInfo = i;
            total = -1;
            currentPage = 1;
        }
    }

    /**
     * 返回获得的数据
     *
     * @param systemMessageTwo
     */
    @Override
    public void getSystemMessageTwo(final SystemMessageTwo systemMessageTwo) {
        CancleLoadingDialog();//此处是一个BaseActivity中的关闭弹出框的方法
        if (systemMessageTwo != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listClear) {
                        listInt.clear();
                        lists.clear();
                        listClear = false;
                    }
                    swipeRefresh.setRefreshing(false);
                    if (systemMessageTwo.isResult()) {
                        if (systemMessageTwo.getData() != null && systemMessageTwo.getData().getContent().size() > 0) {//数据有内容
                            updateUI(systemMessageTwo);
                        } else {
                            backgroundText.setVisibility(View.VISIBLE);
                            messageListView.removeFooterView(footView);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * 更新UI界面
     *
     * @param systemMessageTwo
     */
    private void updateUI(SystemMessageTwo systemMessageTwo) {
        IsRefresh = true;
        if (total == -1) {
            total = systemMessageTwo.getData().getTotalPages();
            if (total > 1) {//有多页
                messageListView.removeFooterView(footView);
                ProgressBar progressBar = footView.findViewById(R.id.foot_progressBar);
                TextView text = footView.findViewById(R.id.foot_text);
                progressBar.setVisibility(View.VISIBLE);
                text.setText("正在加载中...");
                messageListView.addFooterView(footView);
            } else {
                messageListView.removeFooterView(footView);
            }
        }
        for (int i = 0; i < systemMessageTwo.getData().getContent().get(0).getList().size(); i++) {
            lists.add((systemMessageTwo.getData().getContent().get(0).getList().get(i)));
            if (systemMessageTwo.getData().getContent().get(0).getList().get(i).isIsRead()) {
                listInt.add(android.R.color.darker_gray);
            } else {
                listInt.add(R.color.text_color_black);
            }
        }
        adapter.notifyDataSetChanged();
        if (systemMessageTwo.getData().getContent().get(0).getCount1() > 0) {
            messageHintItem1.setVisibility(View.VISIBLE);
            messageHintItem1.setText(String.valueOf(systemMessageTwo.getData().getContent().get(0).getCount1()));
        } else {
            messageHintItem1.setVisibility(View.GONE);
        }
        if (systemMessageTwo.getData().getContent().get(0).getCount2() > 0) {
            messageHintItem2.setVisibility(View.VISIBLE);
            messageHintItem2.setText(String.valueOf(systemMessageTwo.getData().getContent().get(0).getCount2()));
        } else {
            messageHintItem2.setVisibility(View.GONE);
        }
        if (systemMessageTwo.getData().getContent().get(0).getCount3() > 0) {
            messageHintItem3.setVisibility(View.VISIBLE);
            messageHintItem3.setText(String.valueOf(systemMessageTwo.getData().getContent().get(0).getCount3()));
        } else {
            messageHintItem3.setVisibility(View.GONE);
        }
        if (systemMessageTwo.getData().getContent().get(0).getCount4() > 0) {
            messageHintItem4.setVisibility(View.VISIBLE);
            messageHintItem4.setText(String.valueOf(systemMessageTwo.getData().getContent().get(0).getCount4()));
        } else {
            messageHintItem4.setVisibility(View.GONE);
        }
        if (lists.size() > 0) {
            backgroundText.setVisibility(View.GONE);
        } else {
            backgroundText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置消息为全部已读取的回调接口
     */
    @Override
    public void getJsonString(final String json) {
        if (json != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("Result")) {
                            messageHintItem1.setVisibility(View.GONE);
                            messageHintItem2.setVisibility(View.GONE);
                            messageHintItem3.setVisibility(View.GONE);
                            messageHintItem4.setVisibility(View.GONE);
                            onRefresh();
                        } else {
                            toast(jsonObject.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取数据
     * 就是网络的请求方法
     *
     * @param page
     */
    private void getData(int page) {
        netWorkController.getSystemMessage(page, typeInfo, Utils.getUid(), this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(Utils.getUid())) {
            currentPage = 1;
            total = -1;
            listClear = true;
            loadingDialog.show();
            netWorkController.getSystemMessage(1, typeInfo, Utils.getUid(), this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (currentPage < total) {//当前页面小于最大页面继续加载
                if (messageListView.getLastVisiblePosition() == lists.size() && IsRefresh) {
                    IsRefresh = false;
                    getData(++currentPage);
                    adapter.notifyDataSetChanged();
                }
            } else {//当大于最大页面以后就取消加载显示已到底部
                ProgressBar progressBar = footView.findViewById(R.id.foot_progressBar);
                TextView text = footView.findViewById(R.id.foot_text);
                progressBar.setVisibility(View.GONE);
                text.setText("已经到底了");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageListView.removeFooterView(footView);
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
