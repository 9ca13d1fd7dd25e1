/*
 * Shows a list of brands fetched over the network and passes the chosen brand on to the model
 * list. doWork shows the loading dialog and asks netWorkController for brands, which answer
 * through getGrand. That callback stores the reply in mGrand and builds the list on the UI thread.
 * The item click handler is attached only after data arrives, so a tapped position always indexes
 * a loaded mGrand. A tap starts Activity_Grand_Number with the brand name and ID, plus the car
 * details copied from this screen's own intent, and then closes this screen.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.Grand;
import com.fentedex.electrocar.bean.IGrand;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class Activity_Grand extends BaseActivity implements IGrand {
    @BindView(R.id.dealer_listView)
    ListView mDealerListView;
    private Grand mGrand;
    private List<String> lists;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dealer;
    }

    @Override
    public void doWork(Context context) {
        loadingDialog.show();
        netWorkController.getGrand(Activity_Grand.this);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("所属品牌");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Grand.this.finish();
            }
        });
    }

    @Override
    public void initView() {


    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    private void getListViewItemClick(){
        mDealerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // carNumber, carFrame, nikeName, grandNumber and dealer pass through unchanged, so
                // later screens still see the values that opened this one. Only grandStr and
                // BrandId come from the tapped row, and the numeric ID is turned into a String.
                startActivity(new Intent(Activity_Grand.this, Activity_Grand_Number.class).
                        putExtra("carNumber",getIntent().getStringExtra("carNumber")).
                        putExtra("carFrame",getIntent().getStringExtra("carFrame")).
                        putExtra("nikeName",getIntent().getStringExtra("nikeName")).
                        putExtra("grandStr",mGrand.getData().get(position).getName()).
                        putExtra("BrandId",String.valueOf(mGrand.getData().get(position).getID())).
                        putExtra("grandNumber", getIntent().getStringExtra("grandNumber")).
                        putExtra("dealer",getIntent().getStringExtra("dealer")));
                // Finishing here means that pressing back on the model list skips this brand list.
                finish();
            }
        });
    }

    @Override
    public void getGrand(final Grand grand) {
        // The dialog is dismissed even when the reply is null or has no data, and in that case the
        // list stays empty.
        CancleLoadingDialog();
        if (grand != null && grand.getData() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGrand = grand;
                    updateUI(grand);
                }
            });
        }
    }

    /**
     * Row i shows the name of data element i, so list positions line up with the mGrand.getData()
     * indices that the click handler reads. Each reply creates a new adapter in place of the old
     * one.
     */
    private void updateUI(Grand grand) {
        lists = new ArrayList<>();
        for (int i = 0; i < grand.getData().size(); i++) {
            lists.add(grand.getData().get(i).getName());

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (Activity_Grand.this, R.layout.item_dealer, R.id.dealer_name, lists);
        mDealerListView.setAdapter(adapter);
        getListViewItemClick();
    }
}
