/*
 * Hosts two pages in a ViewPager, Fragment_Map and Fragment_My, linked to a fixed two-tab
 * TabLayout under the title "维修网点". The right-hand title button toggles Fragment_My between its
 * setVis and setNone states. The static title_right, with the static setVis and setNone here, lets
 * other classes show or hide that button. doWork sends a CountNum("RepairNum") call to
 * netWorkController.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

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
import com.fentedex.electrocar.electroCar.myMessage.adapter.Message_Tab_Adapter;
import com.fentedex.electrocar.electroCar.setting.carmanager.fragment.Fragment_Map;
import com.fentedex.electrocar.electroCar.setting.carmanager.fragment.Fragment_My;

import java.util.ArrayList;
import java.util.List;

public class Activity_Online extends BaseActivity {
    TabLayout mCarServiceTabLayout;
    ViewPager mCarServiceViewPager;
    private List<Fragment> lists;
    private Message_Tab_Adapter adapter;
    private List<String> listStr;

    /**
     * True while the next tap on title_right should call Fragment_My.setVis; it flips on each
     * successful toggle.
     */
    private boolean IsVis=true;

    /**
     * Static so code outside this activity can reach it through setVis and setNone; it is set in
     * init and cleared in onDestroy, so those two must only be called in between.
     */
    public static TextView title_right;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text= (TextView) $(R.id.title_text);
        title_text.setText("维修网点");
        ImageView title_back= (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right= (TextView) $(R.id.title_right);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsVis){
                    // With an empty Fragment_My.listInt the state stays true and only a toast is
                    // shown.
                    if (Fragment_My.listInt.size()>0){
                        Fragment_My.setVis();
                        IsVis=false;
                    }else {
                        toast("您未有可删除的网点");
                    }
                }else {
                    Fragment_My.setNone();
                    IsVis=true;
                }
            }
        });
    }

    public static void setVis(){
        title_right.setVisibility(View.VISIBLE);
    }
    public static void setNone(){
        title_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the destroyed activity's view is no longer held by the
        // class.
        title_right=null;
    }

    @Override
    public void initView() {

        lists=new ArrayList<>();
        lists.add(new Fragment_Map());
        lists.add(new Fragment_My());

        listStr=new ArrayList<>();
        listStr.add("地图自带维修点");
        listStr.add("平台认证维修点");

        mCarServiceTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，不滚动

        //设置tab的标题
        mCarServiceTabLayout.addTab(mCarServiceTabLayout.newTab().setText(listStr.get(0)));
        mCarServiceTabLayout.addTab(mCarServiceTabLayout.newTab().setText(listStr.get(1)));

        // Fragments and titles are passed as parallel lists: index 0 is the map page, index 1 is
        // Fragment_My.
        adapter=new Message_Tab_Adapter(getSupportFragmentManager(), lists, listStr);
        mCarServiceViewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments alive when switching tabs.
        mCarServiceViewPager.setOffscreenPageLimit(lists.size());
        //关联Tablayout，制造联动
        mCarServiceTabLayout.setupWithViewPager(mCarServiceViewPager);
    }

    @Override
    public void initListener() {}

    @Override
    public void doWork(Context context) {
        netWorkController.CountNum("RepairNum");
    }

    @Override
    public void widgetClick(View v) {}
}
