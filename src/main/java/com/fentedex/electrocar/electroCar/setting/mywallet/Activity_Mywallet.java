/*
 * Shows the user's wallet balance and links to the flow screen. doWork shows a loading dialog and
 * asks the network controller for wallet data, passing this activity as the IUserWallt callback.
 * getPmWallt closes the dialog and, for a non-null result with data, posts it to mHandler, which
 * writes the money string into mMywalletMoney. The view fields are filled by
 * Activity_Mywallet_ViewBinding, which also routes clicks on the three wallet rows to onClick.
 */
package com.fentedex.electrocar.electroCar.setting.mywallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.IUserWallt;
import com.fentedex.electrocar.bean.UserWallt;
import com.fentedex.electrocar.electroCar.setting.myflow.Activity_Flow;

public class Activity_Mywallet extends BaseActivity implements IUserWallt {

    LinearLayout mMywalletBuy;
    LinearLayout mMywalletTake;
    RelativeLayout mMywalletBuyFlow;
    TextView mMywalletMoney;

    /**
     * Created as a field, so it is bound to the looper of the thread that constructs the activity;
     * the balance update therefore runs there, whatever thread delivers getPmWallt.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0) {
                UserWallt userWallt = (UserWallt) msg.obj;
                // An empty or null money string leaves the current text unchanged.
                if (!TextUtils.isEmpty(userWallt.getData().getMoney())) {
                    mMywalletMoney.setText(userWallt.getData().getMoney());
                }
            }
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    public void doWork(Context context) {
        loadingDialog.show();
        netWorkController.getPmWallt(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("我的钱包");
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

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View view) {
        // Clearing the inherited intent first means a click on mywallet_buy or mywallet_take
        // starts nothing, instead of relaunching an earlier target.
        intent = null;
        switch (view.getId()) {
            case R.id.mywallet_buy_flow:
                intent = new Intent(this, Activity_Flow.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void getPmWallt(UserWallt userWallt) {
        CancleLoadingDialog();
        if(userWallt!=null&&userWallt.getData()!=null){
            // The handler only acts on what 0 and casts obj to UserWallt, so the message built
            // here must carry both.
            mHandler.sendMessage(getMessage(userWallt,0));
        }
    }
}
