/*
 * Shows three operation counts for the signed-in user. doWork sends a count request only when
 * Utils.getUid() is non-empty, and it shows the loading dialog first. The network layer answers
 * through the ICountList callback getCountList. That callback calls CancleLoadingDialog and, for a
 * successful result, writes the share, repair and starting counts into three text views with the 次
 * suffix.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.CountList;
import com.fentedex.electrocar.bean.ICountList;

public class Activity_MyCount extends BaseActivity implements ICountList {

    TextView itemText0;
    TextView itemText1;
    TextView itemText2;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mycount;
    }

    @Override
    public void doWork(Context context) {
        if (!TextUtils.isEmpty(Utils.getUid())) {
            // The dialog is shown only on this path, and getCountList calls CancleLoadingDialog
            // for every callback, including one with a null list.
            loadingDialog.show();
            netWorkController.getCountList(Utils.getUid(), this);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView txt = (TextView) $(R.id.title_text);
        txt.setText("操作日志");
        ImageView back = (ImageView) $(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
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
    public void getCountList(final CountList countList) {
        CancleLoadingDialog();
        if (countList != null) {
            // runOnUiThread runs the update at once if it is already on the UI thread and
            // otherwise queues it there. A result flagged false leaves the views unchanged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countList.isResult()) {
                        updateUI(countList);
                    }
                }
            });
        }
    }

    private void updateUI(CountList countList) {
        // Each count is concatenated into a string, so a count of 3 shows as "3次".
        itemText0.setText(countList.getData().getShareNum() + "次");
        itemText1.setText(countList.getData().getRepairNum() + "次");
        itemText2.setText(countList.getData().getStartingNum() + "次");
    }

}
