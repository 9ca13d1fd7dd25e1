/*
 * Police home screen. Two fragments sit in a non-swiping pager, switched by a radio group. The
 * scan image checks camera permission, then launches a barcode scan with PoliceScanActivity as the
 * capture screen. A scanned text is forwarded as "Imei" to Police_Input_CarId. On init, a message
 * to mHandler sets a JPush alias from the "jpush" preference. Pressing back twice within two
 * seconds ends the process.
 */
package com.fentedex.electrocar.policeman;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.policeman.bean.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Police_Activity extends BaseActivity {
    RadioGroup mRadioGroup;
    NoScrollViewPager mViewPager;
    RadioButton mPoliceMe;
    RadioButton mPoliceHome;
    ImageView mPoliceSao;
    private List<Fragment> lists;
    private Fragment_Adapter adapter;
    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult.
     */
    private final static int SAO_CODE=10007;
    /**
     * Time of the last back-key release that did not exit. It starts at 0, so the first press only
     * shows the warning.
     */
    private long firstTime;

    @Override
    public int getContentLayoutId() {
        return R.layout.police_activity;
    }

    @Override
    public void doWork(Context context) {
        // Page order must match the radio ids: index 0 is police_home and index 1 is police_me.
        lists = new ArrayList<>();
        lists.add(new MainActivity());
        lists.add(new Fragment2());
        adapter = new Fragment_Adapter(getSupportFragmentManager(), lists);
        mViewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps both fragments alive while switching.
        mViewPager.setOffscreenPageLimit(lists.size());
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.police_home:
                        // Passing false jumps to the page without the scroll animation.
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.police_me:
                        mViewPager.setCurrentItem(1, false);
                        break;
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public void init(Bundle savedInstanceState) {
          // mHandler acts only on what 10; obj is the stored "jpush" string, or "" when none is
          // stored.
          mHandler.sendMessage(mHandler.obtainMessage(10, sharedPreferences.getString("jpush","")));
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


    /**
     * Reached from the police_sao image through Police_Activity_ViewBinding.
     */
    public void onClick() {
        CheckPerssion();
    }

    /**
     * 先检查CAMERA权限
     */
    private void CheckPerssion() {
        // When permission is missing, the scan starts later from onRequestPermissionsResult if the
        // user grants it; otherwise it starts at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SAO_CODE);
        } else {
            getcode();
        }
    }

    /**
     * 扫码id
     */
    private void getcode() {
        // Orientation is locked and the beep is off; the scan result comes back through
        // onActivityResult.
        new IntentIntegrator(this).setOrientationLocked(true)
                .setCaptureActivity(PoliceScanActivity.class).setPrompt("长时间扫描不出结果，请退出重试")
                .setBeepEnabled(false).initiateScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 扫一扫权限检测
        if (requestCode==SAO_CODE){
            // An empty grantResults array, as when the request is cancelled, counts as a denial.
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                getcode();
            }else {
                toast("您未打开相机权限");
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that did not come from IntentIntegrator, so
        // those fall through untouched.
        IntentResult result=IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if (result!=null)
        {
            // Contents is null when the user leaves the scan without a result.
            if (result.getContents()!=null)
            {
                L.out(result.getContents());
                // The scanned text is passed on unchanged as the "Imei" extra.
                startActivity(new Intent(this,Police_Input_CarId.class).putExtra("Imei",result.getContents()));
            }
        }


    }
    /**
     * Only messages with what 10 do anything; obj must be the alias string.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==10)
            {
                  String uuid=(String) msg.obj;
                  // Uses the sequence form of setAlias with sequence 0.
                  JPushInterface.setAlias(Police_Activity.this,0,uuid);
            }
        }
    };
    /**
     * Result code 0 resends the alias message once, guarded by the "Isjpush" flag. Code 6002
     * schedules the same message again after 1000 ms.
     */
    private TagAliasCallback mTagAliasCallback=new TagAliasCallback() {
        @Override
        public void gotResult(int i, String s, Set<String> set) {
            switch (i) {
                case 0:
                    // Once "Isjpush" is stored as true, further code-0 results send nothing.
                    if (!sharedPreferences.getBoolean("Isjpush", false)) {
                        mHandler.sendMessage(mHandler.obtainMessage(10, sharedPreferences.getString("jpush", "")));
                        editor.putBoolean("Isjpush", true);
                        editor.apply();
                    }
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(getMessage(sharedPreferences.getString("jpush",""),10),1000);
                    break;
            }

        }
    };
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a release at 10000 ms stores firstTime; a release at 11500 gives 1500 <
            // 2000 and exits. A release at 12500 would instead store a new firstTime and warn
            // again.
            if (secondTime - firstTime < 2000) {
                System.exit(0);
                return true;
            } else {
                firstTime = secondTime;
                toast("再按一次返回键退出程序");
            }
        }
        // Other keys, and the first back press, return false so default key handling still runs.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands this activity to Utils on every resume, not only the first.
        Utils.setMainActivity(this);
    }
}
