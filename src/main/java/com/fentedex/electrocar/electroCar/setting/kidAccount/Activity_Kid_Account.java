/*
 * Shows and edits the sub-accounts of one device, whose Imei and name arrive as intent extras.
 * Each onResume fetches the list, and the reply comes back through getAccountList to updateUI.
 * updateUI refills the row list and a parallel list of ShowBean display settings, both held by the
 * RecyclerView adapter. Deletes and authorization changes are sent with a numeric flag. Their JSON
 * replies return through getMoreJsonIterface to mHandler, whose cases 0 to 4 match those flags.
 * Edit mode, select-all and authorization indexes live in static fields that outlive the activity
 * and are reset in onDestroy.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.bean.AccountList;
import com.fentedex.electrocar.bean.IAccountList;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.ShowBean;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Account;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class Activity_Kid_Account extends BaseActivity implements IAccountList, IMoreJsonIterface {
    /**
     * The adapter holds this same instance from doWork, so updateUI clears and refills it in place
     * rather than replacing it.
     */
    private List<AccountList.DataBean.DataListBean> lists;

    /**
     * Id of the row whose link image was last tapped; the popup's click sends it with flag 0.
     */
    private String Id;
    /**
     * Index of the row last tapped on its link image or its state text. Handler cases 0, 3 and 4
     * act on it, so a second tap before a reply arrives changes which row they touch.
     */
    private int position;
    private int mPosition;  // 待删除分账号的位置
    /**
     * One ShowBean per row, rebuilt in updateUI in the same order as lists.
     */
    private List<ShowBean> listInt;
    private String name;
    private String Imei;
    private Kid_Account_Recy_Adapter adapter;
    private TextView title_right;
    private TextView background_text;
    /**
     * True while not in edit mode; the title button then reads "编辑" and the bottom bar is hidden.
     */
    public static boolean IsTrueKid = true;

    /**
     * Select-all toggle, flipped by car_message_all and cleared whenever edit mode ends.
     */
    public static boolean IsAllKid = false;

    /**
     * When true, tapping "授权" only shows a toast; this class reads and resets it but never sets it
     * to true.
     */
    public static boolean IsState = false;
    private boolean deleteAll = false;

    /**
     * Index of the authorized row, or -1 for none. updateUI recomputes it from the server list,
     * and a successful flag 3 reply sets it to position.
     */
    public static int state = -1;
    /**
     * Index of the row whose authorization last ended successfully, or -1.
     */
    public static int state2 = -1;

    @BindView(R.id.car_manager_recyclerView)
    RecyclerView mCarManagerRecyclerView;
    @BindView(R.id.car_manager_geter_userIcon)
    ImageView mCarManegetUserIcon;
    @BindView(R.id.car_manager_getter_name)
    TextView mCarManegetName;
    @BindView(R.id.car_manager_geter_user_phone)
    TextView mCarManegetUserPhone;
    @BindView(R.id.car_message_all)
    TextView mCarMessageAll;
    @BindView(R.id.car_message_apply)
    LinearLayout mCarMessageApply;
    @BindView(R.id.car_message_delete)
    Button mCarMessageDelete;
    @BindView(R.id.car_message_relative)
    RelativeLayout mCarMessageRelative;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_kid_account;
    }

    @Override
    public void doWork(Context mContext) {
        lists = new ArrayList<>();
        listInt = new ArrayList<>();
        // The adapter gets the same lists and listInt objects, so later in-place changes appear
        // after notifyDataSetChanged.
        adapter = new Kid_Account_Recy_Adapter(this, lists, mCarMessageAll, listInt);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mCarManagerRecyclerView.setLayoutManager(layoutManager);
        mCarManagerRecyclerView.setAdapter(adapter);

        // Registers callbacks on the adapter, so it must run after the adapter is created above.
        getItemLickImageClick();


    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("分账号");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right = (TextView) $(R.id.title_right);
        title_right.setVisibility(View.VISIBLE);
        title_right.setOnClickListener(this);
    }

    @Override
    public void initView() {
        background_text = (TextView) $(R.id.background_text);
        // If the extra is absent Imei is null; onResume then skips loading, and both delete paths
        // check for an empty Imei.
        name = getIntent().getStringExtra("name");
        Imei = getIntent().getStringExtra("Imei");
        mCarManegetName.setText(name);
        mCarManegetUserPhone.setText(Imei);
    }

    @Override
    public void initListener() {
        mCarMessageApply.setOnClickListener(this);
        mCarMessageAll.setOnClickListener(this);
        mCarMessageDelete.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:

                // Edit mode can only be entered when there is at least one row. With 3 rows, a
                // first tap clears IsTrueKid, shows the bar and retitles the button "取消"; a second
                // tap reverses this and also clears select-all.
                if (IsTrueKid) {
                    if (lists.size() > 0) {
                        IsTrueKid = !IsTrueKid;
                        mCarMessageRelative.setVisibility(View.VISIBLE);
                        title_right.setText("取消");
                    } else {
                        toast("您还未添加分账号");
                    }
                } else {
                    IsTrueKid = !IsTrueKid;
                    mCarMessageRelative.setVisibility(View.GONE);
                    title_right.setText("编辑");
                    IsAllKid = false;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.car_message_apply:
                // Opens the add-account screen for the same device; on return, onResume reloads
                // the list.
                startActivity(new Intent(this, Activity_Add_Account.class).putExtra("Imei", Imei).putExtra("name", name));

                break;
            case R.id.car_message_all:
                if (adapter != null) {
                    IsAllKid = !IsAllKid;
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.car_message_delete:
                // 判断网络
                if (NetUtils.isConnected(this)) {

                    // The adapter's static selection string must be non-empty. With no network,
                    // the tap does nothing and shows no message.
                    if (Kid_Account_Recy_Adapter.getSb().length() > 0) {
                        if (!TextUtils.isEmpty(Imei)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("确定要这些分账号吗？");
                            builder.setNegativeButton("取消", null);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadingDialog.show();
                                    // Drops the final character of the selection string; the
                                    // length check above guarantees the end index is never
                                    // negative. The flag 1 reply goes to handler case 1.
                                    netWorkController.deleteZiZhangHao(1, Kid_Account_Recy_Adapter.getSb().substring(0, Kid_Account_Recy_Adapter.getSb().length() - 1), Imei, Activity_Kid_Account.this);
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            builder.show();
                        }
                    } else {
                        toast("请做出你的选择");
                    }
                }

                break;

        }
    }

    private void getItemLickImageClick() {
        // A single popup serves every row; tapping its view deletes the row recorded in Id and
        // position.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_kid_item_link, null);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older platform versions PopupWindow needs a background drawable for outside touches
        // to dismiss it. A drawable with no bitmap meets that need and draws nothing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The popup is focusable, so it receives the back key and closes itself instead of the
        // activity finishing.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }

                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes whether or not a request was sent; the flag 0 reply lands in
                // case 0.
                if (!TextUtils.isEmpty(Imei)) {
                    loadingDialog.show();
                    netWorkController.deleteZiZhangHao(0, Id, Imei, Activity_Kid_Account.this);
                }

                popupWindow.dismiss();


            }
        });

        adapter.setonLinkImageClickListener(new Kid_Account_Recy_Adapter.OnLinkImageClickListener() {
            @Override
            public void onLinkImageClick(View v, final String id, int postion) {
                // Offsets are in pixels, placing the popup 110 px left of and above the anchor's
                // lower-left corner.
                popupWindow.showAsDropDown(v, -110, -110);
                Id = id;
                position = postion;


            }
        });
        adapter.setOnDeleteImageClickListener(new Kid_Account_Recy_Adapter.OnDeleteImageClickListener() {
            @Override
            public void onDeleteImageClick(View v, final String imei, final int id, final int position, final String phone) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Kid_Account.this);
                builder.setMessage("确定要删除分账号：\n" + phone);
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is stored only on confirm, so cancelling leaves mPosition
                        // unchanged; the flag 2 reply is handled in case 2.
                        mPosition = position;
                        loadingDialog.show();
                        netWorkController.DelPointsAccount(2, id, imei, Activity_Kid_Account.this);
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                builder.show();
            }
        });

        adapter.setOnStateTextClickListener(new Kid_Account_Recy_Adapter.OnStateTextClickListener() {
            @Override
            public void onStateTextClick(View v, final String imei, final int id, final int position, final String phone, String name) {
                // Overwrites the same index the popup delete relies on.
                Activity_Kid_Account.this.position = position;


                // The action is chosen from the button text the adapter reports. "授权" sends flag 3
                // unless IsState blocks it, "结束授权" sends flag 4, and any other text does nothing.
                // The uid is read from lists at the tapped index, and the activity's Imei is sent,
                // not the imei argument.
                if (name.equals("授权")) {
                    if (!IsState) {
                        loadingDialog.show();
                        netWorkController.accountApply(3, 1, 0, lists.get(position).getUid(), Imei, Activity_Kid_Account.this);

                    } else {
                        toast("只能授权于一个子账号");
                    }

                } else {
                    if (name.equals("结束授权")) {
                        loadingDialog.show();
                        netWorkController.accountApply(4, 3, 0, lists.get(position).getUid(), Imei, Activity_Kid_Account.this);
                    }
                }


            }
        });

    }

        /*
         * 网络请求结果的Handler处理
         */
    private Handler mHandler = new Handler() {
        // Created with the no-argument constructor while the activity is built, so messages run on
        // the main thread where views can be changed. Each case parses the reply's Result and Msg
        // keys; a parse failure is printed and the list stays as it was.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String json = (String) msg.obj;

                    try {
                        JSONObject jsonObject1 = new JSONObject(json);
                        toast(jsonObject1.getString("Msg"));
                        if (jsonObject1.getBoolean("Result")) {
                            // Removes the row recorded by the last link-image tap; once the last
                            // row is gone, the empty-list hint is shown.
                            lists.remove(position);
                            adapter.notifyDataSetChanged();

                            if (lists.size() == 0) {
                                background_text.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Ignores the reply content and calls onResume directly to refetch the whole
                    // list. It then empties the adapter's static selection string and selected-id
                    // list, so the next batch starts empty.
                    onResume();
                    Kid_Account_Recy_Adapter.setSb(null);
                    adapter.setListStr(new ArrayList<String>());
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    String result = (String) msg.obj;

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        toast(jsonObject.getString("Msg"));
                        if (jsonObject.getBoolean("Result")) {
                            // Uses mPosition, set when the confirm dialog was accepted, rather
                            // than position.
                            lists.remove(mPosition);
                            adapter.notifyDataSetChanged();

                            if (lists.size() == 0) {
                                background_text.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    String json2 = (String) msg.obj;

                    try {
                        JSONObject jsonObject2 = new JSONObject(json2);
                        if (jsonObject2.getBoolean("Result")) {
                            toast("授权成功");
                            // Records the authorized row by index and redraws; on failure the
                            // server's Msg is shown instead.
                            state = position;
                            adapter.notifyDataSetChanged();
                        } else {
                            toast(jsonObject2.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    String json3 = (String) msg.obj;
                    try {
                        JSONObject jsonObject3 = new JSONObject(json3);
                        if (jsonObject3.getBoolean("Result")) {
                            toast("结束授权成功");
                            // Records the row whose authorization ended and redraws; on failure
                            // the server's Msg is shown.
                            state2 = position;
                            adapter.notifyDataSetChanged();
                        } else {
                            toast(jsonObject3.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These statics would otherwise carry into the next opening of the screen, which could
        // start in edit mode or with stale indexes.
        Kid_Account_Recy_Adapter.setSb(null);
        IsTrueKid = true;
        IsAllKid = false;
        IsState = false;
        state = -1;
        state2 = -1;
    }

    @Override
    public void getMoreJsonIterface(int flag, String json) {
        // The loading dialog is dismissed before the null check, so a null reply hides it and
        // produces no message.
        CancleLoadingDialog();
        if (json != null) {
            Message message = getMessage(json, flag);
            mHandler.sendMessage(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen and from handler case 1. The list reply arrives
        // through getAccountList, not through the handler.
        if (Imei != null) {
            loadingDialog.show();
            netWorkController.getPointsAccList(1, Imei, this);
        }
    }

    @Override
    public void getAccountList(final AccountList accountList) {
        CancleLoadingDialog();
        if (accountList != null) {
            if (accountList.getData() != null) {
                // The callback may arrive off the UI thread, so the view work is posted to it. A
                // null result or null data leaves the current list untouched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(accountList);
                    }
                });

            }

        }

    }

    private void updateUI(AccountList accountList) {
        if (lists != null) {
            lists.clear();
        }
        if (listInt != null) {
            listInt.clear();
        }
        // After the loop, state holds the last row whose UserState is "1". For example, states
        // "0","1","0" give 1, and with no "1" it stays -1.
        state = -1;
        for (int i = 0; i < accountList.getData().getDataList().size(); i++) {
            lists.add(accountList.getData().getDataList().get(i));
            //状态
            if (accountList.getData().getDataList().get(i).getUserState().equals("1")) {
                state = i;
            }
            // Every row starts with identical settings: button text "授权", shape_login_button
            // background, state view INVISIBLE, and 0 passed to setDeleteIsGone.
            ShowBean showBean = new ShowBean();
            showBean.setDeleteIsGone(0);
            showBean.setStateIsGone(View.INVISIBLE);
            showBean.setButtonBackground(R.drawable.shape_login_button);
            showBean.setButtonStr("授权");
            listInt.add(showBean);


        }
        if (lists.size() > 0) {
            background_text.setVisibility(View.GONE);
        } else {
            background_text.setVisibility(View.VISIBLE);
            // With an empty list, edit mode is forced off so the title button and bottom bar match
            // what leaving edit mode in widgetClick would show.
            IsTrueKid = true;
            mCarMessageRelative.setVisibility(View.GONE);
            title_right.setText("编辑");
            IsAllKid = false;
        }
        adapter.notifyDataSetChanged();
    }
}
