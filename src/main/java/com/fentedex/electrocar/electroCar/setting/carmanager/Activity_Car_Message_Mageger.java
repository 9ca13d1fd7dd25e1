/*
 * Lets the signed-in user manage rental authorisations: it shows the user's avatar and phone and
 * loads the user's cars page by page into a RecyclerView. It scans a QR or barcode to start
 * Activity_Input_CarId, and opens the sub-account screen for the row selected in the adapter.
 * Paging state (pageNumber, total, IsRefresh1) is shared between the scroll listener, which asks
 * for the next page, and updateUI, which appends it and re-arms loading. Network callbacks dismiss
 * the loading dialog and post their UI work through runOnUiThread.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.CircleImage;
import com.fentedex.electrocar.Utils.SystemUtils.CustomScanActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.CarManagerList;
import com.fentedex.electrocar.bean.ICarManagerList;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.carmanager.adapter.Car_Message_Recy_Adapter;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Kid_Account_Manager;
import com.fentedex.electrocar.policeman.Activity_Input_CarId;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Car_Message_Mageger extends BaseActivity implements IJsonInterface, ICarManagerList {

    /**
     * Request code for the camera permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int SAO_CODE = 10000 + 7;
    public static boolean IsAll = false;
    CircleImage mCarManegetUserIcon;
    TextView mCarManegetUserPhone;
    RecyclerView mCarManagerRecyclerView;
    Button mCarMessageAddCar;
    Button mCarMessageApply;
    public static boolean IsTrue = true;
    private Handler mHandler = new Handler();


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_message_manager;
    }

    /**
     * Shows the loading dialog and requests page 1, and the callback that answers dismisses the
     * dialog; the request is skipped when no uid is stored.
     */
    @Override
    public void doWork(Context context) {
        loadingDialog.show();
        if (!TextUtils.isEmpty(Utils.getUid())) {
            netWorkController.getCarManagerList(Utils.getUid(), 1, this);
        }
    }

    private Car_Message_Recy_Adapter adapter;
    /**
     * Rows loaded so far, in page order; handed to the adapter in initView and appended to by
     * updateUI.
     */
    private List<CarManagerList.DataBean.DataListBean> lists;

    @Override
    public void init(Bundle savedInstanceState) {
        TextView textView = (TextView) $(R.id.title_text);
        textView.setText("租借授权");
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
        // The avatar loads only when an image URL is stored, and a failed load shows the default
        // user icon.
        if (!TextUtils.isEmpty(Utils.getImg()))
            Glide.with(this)
                    .load(Utils.getImg())
                    .error(R.mipmap.user_icon)
                    .into(mCarManegetUserIcon);
        mCarManegetUserPhone.setText(Utils.getPhone());
        lists = new ArrayList<>();
        // The adapter receives the add-car button and reports the chosen row through getmPosition;
        // it is attached to the RecyclerView only in updateUI, after the first page arrives.
        adapter = new Car_Message_Recy_Adapter(this, lists, mCarMessageAddCar);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mCarManagerRecyclerView.setLayoutManager(layoutManager);
        addLoadMoreListener();
    }

    @Override
    public void initListener() {
        mCarMessageAddCar.setOnClickListener(this);
        mCarMessageApply.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.car_message_apply://扫码
                // Any value other than 1 makes onActivityResult send the scan text as the "apply"
                // extra; -1 selects that path for this button.
                CustomScanActivity.IS_ADD_CAR = -1;
                CheckPerssion();

                break;
            case R.id.car_message_add_car://添加授权车辆
                // getmPosition is -1 when no row is chosen, and then the button does nothing.
                int position = adapter.getmPosition();
                if (position != -1) {
                    startActivity(new Intent(this, Activity_Kid_Account_Manager.class)
                            .putExtra("name", lists.get(position).getName())
                            .putExtra("Imei", lists.get(position).getImei()));
                }
                break;
        }
    }

    /**
     * 判断用户是否授权了相机权限，未授权则申请
     */
    private void CheckPerssion() {

        // When the permission is missing, the scan starts later from onRequestPermissionsResult,
        // and only if the user grants it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SAO_CODE);

        } else {
            getcode();
        }


    }

    /**
     * 扫码
     */
    private void getcode() {
        // Locks orientation, uses CustomScanActivity as the camera screen and turns the beep off;
        // the decoded text comes back through onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(Activity_Car_Message_Mageger.this);
        integrator.setOrientationLocked(true);
        integrator.setCaptureActivity(CustomScanActivity.class);
        integrator.setPrompt("请将二维码/条形码置于中间");
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These statics outlive the activity, so they are reset to their initial values (-1, true,
        // false, 0) for whatever reads them next.
        CustomScanActivity.IS_ADD_CAR = -1;
        IsTrue = true;
        IsAll = false;
        reFresh = 0;
    }

    /**
     * 获取相机权限 回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == SAO_CODE) {
            // An empty grantResults array, as when the prompt is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getcode();
            } else {
                toast("您未打开相机权限");
            }
        }
    }

    /**
     * 扫码后，获取数据回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that do not belong to the scanner, so other
        // activity results pass through untouched.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {

            // Null contents means the scan was cancelled, so nothing is opened.
            if (result.getContents() == null) {

            } else {
                // IS_ADD_CAR picks the extra key: 1 sends the scanned text as "add", and any other
                // value as "apply".
                if (CustomScanActivity.IS_ADD_CAR == 1) {
                    startActivity(new Intent(this, Activity_Input_CarId.class).putExtra("add", result.getContents()));
                } else {
                    startActivity(new Intent(this, Activity_Input_CarId.class).putExtra("apply", result.getContents()));
                }
                L.out(result.getContents());
            }
        }
    }

    /**
     * total holds the page count from the latest reply, -1 before any; pageNumber is the last page
     * requested, starting at 1 from doWork.
     */
    private int total = -1;
    public static int reFresh = 0;
    private int pageNumber = 1;

    /**
     * 获取更多数据
     */
    private void getData(int x) {
        // Requests page x for the stored uid; the reply arrives in getCarManagerList.
        netWorkController.getCarManagerList(Utils.getUid(), x, this);
    }

    /**
     * True once the last requested page has been applied; the scroll listener clears it before
     * asking for another page, so only one page request is outstanding at a time.
     */
    private boolean IsRefresh1 = false;

    /**
     * 获取滑动状态
     */
    private void addLoadMoreListener() {
        mCarManagerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean IsScroll = true;
            //滑动状态监听

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checked only when scrolling stops. Position lists.size() is one past the last
                // data row, e.g. position 10 with 10 rows, and the end of the list is reached when
                // that is the last visible position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    L.out(pageNumber + "<----->" + total);
                    if (lists.size() == linearLayoutManager.findLastVisibleItemPosition()) {
                        // With pages left, e.g. pageNumber 1 and total 3, the next page is
                        // requested after 1500 ms. Once pageNumber reaches total, or while total
                        // is still -1, the footer is finished after 2000 ms instead.
                        if (pageNumber < total) {
                            if (IsRefresh1) {
                                IsRefresh1 = false;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getData(++pageNumber);
                                    }
                                }, 1500);
                            }
                        } else {

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.finishFootView();
                                }
                            }, 2000);
                        }
                    }
                }
            }

            //滑动距离监听

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // IsScroll limits this check to the first onScrolled call, which RecyclerView also
                // makes after layout with zero deltas. If the visible span covers lists.size() + 1
                // positions, e.g. first 0 and last 3 with 3 rows, the whole list fits and the
                // footer is hidden.
                if ((linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition() == lists.size()) && IsScroll) {
                    adapter.goneFootView();
                }
                IsScroll = false;
            }
        });
    }

    /**
     * Row chosen for deletion, recorded before the delete request so that updateRecycler removes
     * that row when the reply reports success.
     */
    private int longPosition;

    /**
     * 列表长按事件
     */
    private void getRecyclerViewLongClick() {
        adapter.setOnItemLongClickListener(new Car_Message_Recy_Adapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final String Imei, final int position) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        Activity_Car_Message_Mageger.this);
                String[] items = {"删除"};
                alertDialog.setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (which == 0) {
                            longPosition = position;
                            loadingDialog.show();
                            netWorkController.ChangeImeiState(lists.get(position).getImei(), Activity_Car_Message_Mageger.this);

                        }
                    }
                });

                AlertDialog alertDialog1 = alertDialog.create();
                alertDialog1.setCanceledOnTouchOutside(true);
                alertDialog1.show();
            }
        });
    }

    @Override
    public void getJsonString(final String json) {
        // The dialog is dismissed even when json is null, and then nothing else happens.
        CancleLoadingDialog();
        if (json != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateRecycler(json);
                }
            });
        }
    }

    /**
     * 更新数据
     */
    private void updateRecycler(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Result true removes the row at longPosition with a toast, false shows the server's
            // Msg, and malformed JSON is only logged.
            if (jsonObject.getBoolean("Result")) {
                toast("删除成功");
                adapter.removeItem(longPosition);
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCarManagerList(final CarManagerList carManagerList) {
        CancleLoadingDialog();
        // A reply is applied only when the list object, its data and its row list are all
        // non-null; otherwise only the dialog is dismissed and IsRefresh1 keeps its value.
        if (carManagerList != null && carManagerList.getData() != null && carManagerList.getData().getDataList() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(carManagerList);
                }
            });

        }
    }


    private void updateUI(CarManagerList carManagerList) {
        // total is refreshed from every page. Rows are appended in server order, so after pages 1
        // and 2 lists holds the page 1 rows followed by the page 2 rows.
        total = carManagerList.getData().getAllPageCount();

        for (int i = 0; i < carManagerList.getData().getDataList().size(); i++) {
            lists.add(carManagerList.getData().getDataList().get(i));
        }
        // The adapter is set again on each page, which also attaches it the first time; IsRefresh1
        // then re-arms paging for the scroll listener.
        mCarManagerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        IsRefresh1 = true;
    }
}
