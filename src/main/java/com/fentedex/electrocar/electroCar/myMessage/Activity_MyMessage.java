/*
 * Hosts a four-tab message screen whose tabs are alarm, review, system and activity notices, each
 * backed by a fragment instance created once as a field. initView builds the fragment list, the
 * title list and the adapter, and doWork then wires them into the TabLayout and ViewPager, so
 * initView must run first. The title bar's right-hand action asks the network controller to mark
 * every message read. The reply comes back through getJsonString, which on success tells all four
 * fragments to reload through getOnline.
 */
package com.fentedex.electrocar.electroCar.myMessage;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.myMessage.adapter.Message_Tab_Adapter;
import com.fentedex.electrocar.electroCar.myMessage.fragment.Activity_Message;
import com.fentedex.electrocar.electroCar.myMessage.fragment.Alarm_Message;
import com.fentedex.electrocar.electroCar.myMessage.fragment.Check_Message;
import com.fentedex.electrocar.electroCar.myMessage.fragment.System_Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息 界面
 */
public class Activity_MyMessage extends BaseActivity implements IJsonInterface {


    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private List<Fragment> lists;
    private List<String> listStr;

    private Message_Tab_Adapter adapter;

    /**
     * These same instances go into the adapter and are refreshed by getJsonString, so replacing
     * one here means updating both places.
     */
    private Alarm_Message alarm_message=new Alarm_Message();
    private Check_Message check_message=new Check_Message();
    private System_Message system_message=new System_Message();
    private Activity_Message activity_message=new Activity_Message();






    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void doWork(Context mContext) {
        // MODE_FIXED spreads the four tabs evenly across the width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < listStr.size(); i++) {
            TabLayout.Tab tabView = mTabLayout.newTab().setText(listStr.get(i));
            mTabLayout.addTab(tabView);
        }
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count (4) covers every page on either side of the current one,
        // so no fragment is torn down and recreated when a distant tab is chosen.
        mViewPager.setOffscreenPageLimit(lists.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("我的信息");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("全设为已读");
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this activity as the IJsonInterface receiver, so the server's reply
                // arrives in getJsonString.
                netWorkController.readAllMessage(Activity_MyMessage.this);
            }
        });


    }

    @Override
    public void initView() {
        mTabLayout = (TabLayout) $(R.id.mymessage_tabLayout);
        mViewPager = (ViewPager) $(R.id.myssage_viewPager);

        // lists and listStr are parallel: entry i of listStr titles the fragment at entry i of
        // lists, so both must keep the same order and length.
        lists = new ArrayList<>();
        lists.add(alarm_message);
        lists.add(check_message);
        lists.add(system_message);
        lists.add(activity_message);
        listStr=new ArrayList<>();
        listStr.add("报警通知");
        listStr.add("审核通知");
        listStr.add("系统通知");
        listStr.add("活动通知");
        adapter=new Message_Tab_Adapter(getSupportFragmentManager(),lists,listStr);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getJsonString(final String jsonString) {
        // The reply is handled on the UI thread through runOnUiThread, so the toasts and fragment
        // refreshes run there whatever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null reply, a false Result and a parse failure all end in the same failure
                // toast. Only Result == true refreshes the four fragments.
                if (jsonString!=null){
                    try {
                        JSONObject object=new JSONObject(jsonString);
                        // getBoolean throws JSONException if "Result" is missing or not a boolean;
                        // that path prints the trace and shows the failure toast.
                        Boolean result=object.getBoolean("Result");
                        if (result){
                            toast("全设为阅读成功");
                            alarm_message.getOnline();
                            check_message.getOnline();
                            system_message.getOnline();
                            activity_message.getOnline();


                        }else {
                            toast("全设为阅读失败");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        toast("全设为阅读失败");
                    }
                }else {
                    toast("全设为阅读失败");
                }

            }
        });


    }
}
