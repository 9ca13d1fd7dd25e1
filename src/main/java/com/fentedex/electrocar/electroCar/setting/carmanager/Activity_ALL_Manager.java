/*
 * Lists the signed-in user's cars in a swipe-menu recycler view and handles opening, deleting and
 * adding cars. The public static IsRefresh flag is set in initView and checked in onResume, so the
 * car list is loaded on the first resume and again whenever the flag is set true from elsewhere;
 * onDestroy clears it. Adding a car first asks the server whether an emergency contact exists. If
 * one does, CustomScanActivity.IS_ADD_CAR is set to 1, camera permission is checked and a barcode
 * scan starts, whose result is forwarded to Activity_Input_CarId. Deleting a car asks for
 * confirmation, saves the row in mPosition, and removes that row when getJsonString reports
 * success.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.CustomScanActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.AllCarList;
import com.fentedex.electrocar.bean.EmergencyPhoneBean;
import com.fentedex.electrocar.bean.IAllCarList;
import com.fentedex.electrocar.bean.IEmergencyPhone;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.Activity_Car_Message;
import com.fentedex.electrocar.electroCar.setting.carmanager.base.Adapter_MainRecyclerView;
import com.fentedex.electrocar.electroCar.setting.carmanager.base.SwipeMenuRecyclerView;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Contacts;
import com.fentedex.electrocar.policeman.Activity_Input_CarId;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ALL_Manager extends BaseActivity implements IJsonInterface, IAllCarList, IEmergencyPhone {


    /**
     * Static, so it is shared by every instance and can be set by other code to force a reload on
     * the next onResume.
     */
    public static boolean IsRefresh = false;
    /**
     * Request code for the camera permission, matched in onRequestPermissionsResult.
     */
    private static final int SAO_CODE = 10007;
    private SwipeMenuRecyclerView manager_listView;
    private Adapter_MainRecyclerView adapter;
    private List<AllCarList.DataBean> lists;
    /**
     * Row whose deletion is in progress; -1 means no delete has been confirmed yet.
     */
    private int mPosition = -1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_all_manager;
    }

    @Override
    public void doWork(Context context) {

    }

    private void getListViewItemClick() {

        adapter.setOnItemClickListener(new Adapter_MainRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes lists, the list passed to the adapter in updateUI.
                startActivity(new Intent(Activity_ALL_Manager.this, Activity_Car_Message.class).putExtra("Imei", lists.get(position).getImei()));
            }
        });
        adapter.setOnDeleteClickListener(new Adapter_MainRecyclerView.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View v, final int position) {

                // The message shows the car's name and IMEI and warns that deleting also removes
                // its insurance orders and cannot be undone.
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_ALL_Manager.this);
                builder.setMessage("车名：" + lists.get(position).getName() + "\n"
                        + "Imei号：" + lists.get(position).getImei() + "\n" + "是否确定删除所选车辆，对应保险订单会被删除，且无法恢复");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a uid, confirming closes the dialog and sends nothing.
                        if (!TextUtils.isEmpty(Utils.getUid())) {
                            loadingDialog.show();
                            // Saved before the request so DeleteupdateUI knows which row to remove
                            // when the reply arrives.
                            mPosition = position;
                            netWorkController.deleteCar(lists.get(position).getImei(), Utils.getUid(), Activity_ALL_Manager.this);
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                // Tapping outside dismisses the dialog the same as cancel.
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();

            }
        });
    }


    @Override
    public void init(Bundle savedInstanceState) {

        ((TextView) $(R.id.title_text)).setText("车辆信息");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title_right = (TextView) $(R.id.title_right);
        title_right.setText("添加车辆");
        title_right.setVisibility(View.VISIBLE);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加车辆
                if (!Utils.isVisitor()) {
                    loadingDialog.show();
                    netWorkController.getEmergencyPhone(Activity_ALL_Manager.this);
                } else {
                    Utils.getVisitorDialog(Activity_ALL_Manager.this);
                }

            }
        });
    }

    @Override
    public void getEmergencyPhone(EmergencyPhoneBean emergencyPhoneBean) {
        CancleLoadingDialog();
        // A null reply only closes the loading dialog.
        if (emergencyPhoneBean != null) {
            if (emergencyPhoneBean.getResult()) {
                //有紧急联系人
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the scan starts; onActivityResult reads it to choose the
                        // "add" extra over "apply".
                        CustomScanActivity.IS_ADD_CAR = 1;
                        CheckPerssion();
                    }
                });


            } else {
                //没有紧急联系人
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no emergency contact the user is sent to the contacts screen, and
                        // the scan is not started.
                        toast("请先添加紧急联系人");
                        startActivity(new Intent(Activity_ALL_Manager.this, Activity_Contacts.class));
                    }
                });
            }
        }
    }

    @Override
    public void initView() {
        manager_listView = (SwipeMenuRecyclerView) findViewById(R.id.manager_listView);
        // Makes the first onResume after creation load the list; the empty list covers the time
        // before the reply.
        IsRefresh = true;
        lists = new ArrayList<>();

    }

    @Override
    public void initListener() {

    }


    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared whether or not a request went out, so a visitor or a missing uid
        // does not retry on later resumes.
        if (IsRefresh) {
            if (!TextUtils.isEmpty(Utils.getUid())) {
                if (!Utils.isVisitor()) {
                    loadingDialog.show();
                    netWorkController.AllCarList(Utils.getUid(), this);
                }

            }
            IsRefresh = false;
        }
    }


    private void CheckPerssion() {

        //检查相机权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When permission has to be requested, the scan starts from onRequestPermissionsResult
            // once it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SAO_CODE);
        } else {
            getcode();
        }

    }

    private void getcode() {
        // Scans in CustomScanActivity with orientation locked and no beep; the result arrives in
        // onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this)
                .setOrientationLocked(true)
                .setCaptureActivity(CustomScanActivity.class)
                .setPrompt("请将二维码/条形码置于中间")
                .setBeepEnabled(false);
        intentIntegrator.initiateScan();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SAO_CODE) {
            // An empty result array, as when the request is cancelled, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getcode();
            } else {
                toast("您未打开相机权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag so a later instance starts from its own initView setting.
        IsRefresh = false;
    }


    @Override
    public void getJsonString(final String json) {
        CancleLoadingDialog();
        // A null reply only closes the loading dialog.
        if (json != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeleteupdateUI(json);
                }
            });

        }
    }

    private void DeleteupdateUI(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            // The server's Msg is shown on both success and failure; if Msg is absent the
            // exception skips the rest.
            toast(jsonObject.getString("Msg"));
            if (jsonObject.getBoolean("Result")) {
                // Removal uses the int overload, so with mPosition 2 the third car is removed by
                // index, then the adapter is told to redraw.
                if (mPosition != -1) {
                    if (lists != null) {
                        lists.remove(mPosition);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or missing keys are only logged; the list is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void getAllCarList(final AllCarList allCarList) {
        CancleLoadingDialog();
        if (allCarList != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A reply with a false result is ignored and the shown list stays.
                    if (allCarList.isResult()) {
                        updateUI(allCarList);
                    }
                }
            });


        }
    }

    private void updateUI(AllCarList allCarList) {
        // lists is replaced by the server data, so row positions from now on refer to this list.
        lists = allCarList.getData();
        adapter = new Adapter_MainRecyclerView(this, lists);
        // A new adapter and layout manager are set on every load.
        manager_listView.setLayoutManager(new LinearLayoutManager(this));
        manager_listView.setAdapter(adapter);
        // Listeners go on the new adapter, since each load creates a fresh one.
        getListViewItemClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //获取扫描解析结果
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            // Null contents means the scan was cancelled.
            if (scanResult.getContents() != null) {
                // Any value other than 1 is treated as an application and passed under the "apply"
                // extra.
                if (CustomScanActivity.IS_ADD_CAR == 1) {
                    //添加车辆
                    startActivity(new Intent(this, Activity_Input_CarId.class).putExtra("add", scanResult.getContents()));
                } else {
                    //申请车辆
                    startActivity(new Intent(this, Activity_Input_CarId.class).putExtra("apply", scanResult.getContents()));
                }
                L.out(scanResult.getContents());
            }
        }
    }

}
