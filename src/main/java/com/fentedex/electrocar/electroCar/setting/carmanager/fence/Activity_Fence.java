/*
 * Lists a device's electronic fences and lets the user add, view or delete them. On each resume
 * with a known IMEI it shows a loading dialog and asks the network controller for the list. The
 * controller calls back getFenceList, which moves to the UI thread to rebuild the adapter and
 * re-attach the row listeners. A long press offers deletion: it records the row index in the
 * position field and sends a delete request, and the JSON reply reaches getJsonString, which
 * removes that row locally on success. Adding is capped at five fences and opens another screen.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;
import com.fentedex.electrocar.bean.FenceList;
import com.fentedex.electrocar.bean.IFenceList;
import com.fentedex.electrocar.bean.IJsonInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class Activity_Fence extends BaseActivity implements IFenceList, IJsonInterface{
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.fence_button)
    Button mFenceButton;
    @BindView(R.id.Fence_recyclerView)
    RecyclerView mFenceRecyclerView;
    /**
     * Null until the first list arrives, and replaced whole on each reload. The same list is
     * handed to the adapter, so removing from it and notifying the adapter updates the rows.
     */
    private List<FenceList.DataBean.ContentBean> fences;
    private Adapter_Recy_Fence adapter;
    /**
     * Index of the row whose delete reply is awaited; -1 means none, so a successful reply then
     * removes nothing.
     */
    private int position = -1;
    /**
     * Created on the main thread and handed to each new adapter.
     */
    private Handler mHandler = new Handler();
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fence;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mLoadingDialog = new LoadingDialog(this);
        ((TextView) $(R.id.title_text)).setText("电子围栏");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
    public void doWork(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets a fence added in Activity_Fence_Add appear on return.
        // Without an IMEI, no request is sent, no dialog is shown and the old list stays.
        if (!TextUtils.isEmpty(Utils.getImei())) {
            mLoadingDialog.show();
            netWorkController.getFenceList(Utils.getImei(),1,this);
        }
    }

    @OnClick(R.id.fence_button)
    public void onClick() {
        // Until the first list arrives, fences is null and the button does nothing. After that,
        // the button enforces a limit of 5 fences.
        if (fences != null) {
            if (fences.size() >= 5) {
                toast("最多可以添加5个电子围栏");
            } else {
                Intent intent = new Intent(Activity_Fence.this, Activity_Fence_Add.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Must run after each adapter is built, since a new adapter starts without these listeners.
     */
    private void getRecylerViewClick() {
        adapter.setOnItemLongClickListener(new Adapter_Recy_Fence.OnItemLongClickListener() {
            @Override
            public void ItemLongClick(View view, final int position) {
                AlertDialog.Builder alerDialog = new AlertDialog.Builder(Activity_Fence.this);
                String[] items = {"删除"};
                alerDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            mLoadingDialog.show();
                            // The index is stored only when an IMEI exists. Otherwise position
                            // keeps its old value, which after a reload is -1, so a success reply
                            // removes no row.
                            if (!TextUtils.isEmpty(Utils.getImei())) {
                                Activity_Fence.this.position = position;
                            }
                            netWorkController.DeleteFence(Utils.getImei(),fences.get(position).getId(),Activity_Fence.this);
                        }
                    }
                });
                alerDialog.create().show();
            }
        });
        adapter.setOnItemClickListener(new Adapter_Recy_Fence.OnItemClickListener() {
            @Override
            public void ItemClick(View view, int position) {
                //跳转到地图界面显示
                if (!TextUtils.isEmpty(String.valueOf(fences.get(position).getRadius()))) {
                    startActivity(new Intent(Activity_Fence.this, Activity_ShowFence.class)
                            .putExtra("la", fences.get(position).getLatitude())
                            .putExtra("yuan", "yuan")//如果存在证明圆形的电子围栏，不存在证明不是圆的围栏
                            .putExtra("lo", fences.get(position).getLongitude())
                            .putExtra("title", fences.get(position).getName())
                            .putExtra("lalng", fences.get(position).getPoints())
                            .putExtra("Region", fences.get(position).getRegion())
                            .putExtra("Id", String.valueOf(fences.get(position).getId()))
                            .putExtra("radius", String.valueOf(fences.get(position).getRadius())));
                } else {
                    startActivity(new Intent(Activity_Fence.this, Activity_ShowFence.class)
                            .putExtra("yuan", "bushiyuan")//不存在证明不是圆形的电子围栏电子围栏
                            .putExtra("Region", fences.get(position).getRegion())
                            .putExtra("title", fences.get(position).getName())
                            .putExtra("Id", String.valueOf(fences.get(position).getId()))
                            .putExtra("lalng", fences.get(position).getPoints()));
                }
            }
        });
    }

    @Override
    public void getFenceList(final FenceList fenceList) {
        // The dialog is dismissed before the null check, so it closes even when the response
        // carries no data.
        if (mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
        if (fenceList!=null&&fenceList.getData()!=null){
            // UpdateUI touches views, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpdateUI(fenceList);
                }
            });
        }
    }

    private void UpdateUI(final FenceList fenceList) {
            fences = fenceList.getData().getContent();
            // A pending delete index refers to the old list and does not apply to the new one.
            position = -1;
            // A fresh adapter is made on every reload instead of refreshing the old one, which is
            // why the listeners are attached again below.
            adapter = new Adapter_Recy_Fence(this, fences, mHandler);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            mFenceRecyclerView.setLayoutManager(layoutManager);
            mFenceRecyclerView.setAdapter(adapter);
            getRecylerViewClick();
    }

    @Override
    public void getJsonString(final String json) {
        if (mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
        // Views are updated on the UI thread here too; a null reply only closes the dialog.
        if (json!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(json);
                }
            });
        }
    }

    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If "Result" is missing or not a boolean, getBoolean throws, the catch below logs it,
            // and no toast appears.
            if (jsonObject.getBoolean("Result")) {
                toast("删除成功");
                // Example: long-pressing the third row sets position to 2, and on success
                // fences.remove(2) drops it while later rows shift up one place.
                if (position != -1) {
                    // This uses the index recorded when the delete was chosen. A reload of the
                    // list clears it.
                    fences.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }else {
                // On failure the server's "Msg" text is shown and the list is left unchanged.
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
