/*
 * Shows the payment-method screen as a RecyclerView of rows, where a long press removes the
 * pressed row. initView fills the backing list, hands it to Adapter_Recy_Choose and registers the
 * long-press callback. init sets the title and makes the back arrow close the screen. The activity
 * and the adapter hold the same list object, so the adapter's removeItem shrinks the list this
 * activity built.
 */
package com.fentedex.electrocar.electroCar.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式
 */

public class Activity_Pay_Choose extends BaseActivity{
    RecyclerView mPayRecyclerView;
    private Adapter_Recy_Choose adapter;
    private List<LinearLayout> lists;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pay_choose;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title = (TextView) $(R.id.title_text);
        title.setText("选择付款方式");

        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    public void initView() {



        mPayRecyclerView = (RecyclerView)$(R.id.pay_recyclerView);

        // The adapter never reads these LinearLayout entries: it inflates its own row layout and
        // binds only the position, so fourteen entries give fourteen rows.
        lists = new ArrayList<>();

        for (int i =0 ; i < 14 ;i++){
            LinearLayout linearLayout = new LinearLayout(this);
            lists.add(linearLayout);
        }

        adapter = new Adapter_Recy_Choose(this,lists);
        //设置布局管理器
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayRecyclerView.setNestedScrollingEnabled(false);//禁止嵌套滑动
        mPayRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mPayRecyclerView.setAdapter(adapter);

        // This has to run after the adapter is created, because it calls
        // adapter.setOnItemLongClickListener.
        getLongClick();

    }

    private void getLongClick() {
        adapter.setOnItemLongClickListener(new Adapter_Recy_Choose.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // position is the row's current index as tagged in onBindViewHolder; for example,
                // pressing row 3 of 14 removes index 3, leaves 13 rows and the toast shows "3".
                adapter.removeItem(position);
                toast(position + "");
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
