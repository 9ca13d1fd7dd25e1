/*
 * Shows the signed-in user's avatar, name and nickname from values held in Utils. It redraws them
 * on every resume and again after the user-info request started in doWork replies. Network
 * callbacks do not touch views themselves; they hand their data to mHandler, which updates Utils
 * and the header. Four rows open other screens or, for settings, ask to confirm logout. Confirming
 * sends a logout request and, in parallel, starts a timed local logout that clears the stored
 * login keys and opens the login screen without waiting for the reply.
 */
package com.fentedex.electrocar.policeman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseFragment;
import com.fentedex.electrocar.Utils.SystemUtils.CircleImage;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.IUserInfo;
import com.fentedex.electrocar.bean.UserInfo;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment2 extends BaseFragment implements IUserInfo{
    TextView mPoliceId;
    TextView mPoliceName;
    LinearLayout mPoliceMessage;
    CircleImage mPoliceIcon;
    RelativeLayout item1;
    RelativeLayout item2;
    RelativeLayout item3;
    RelativeLayout item4;
    /**
     * Last user info received; it is written only inside mHandler.
     */
    private UserInfo mUserInfo;

    /**
     * Callback for JSON replies. It dismisses the loading dialog for any flag, but only flag 1 is
     * acted on, and that parsing is posted to mHandler.
     */
    private IMoreJsonIterface mIMoreJsonIterface = new IMoreJsonIterface() {
        @Override
        public void getMoreJsonIterface(int flag, final String json) {
            CancleLoadingDialog();
            if (flag == 1){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        logout(json);
                    }
                });
            }
        }
    };

    /**
     * A null JSON string or a false Result shows the failure toast. A true Result removes Token
     * and Uid from preferences, opens the login screen and finishes the host activity. A missing
     * Result key or malformed JSON throws JSONException, which is only printed, so no toast
     * appears at all.
     */
    private void logout(String json) {
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                boolean Result = jsonObject.getBoolean("Result");
                if (Result) {
                    toast("退出登录成功");
                    editor.remove("Token");
                    editor.remove("Uid");
                    // apply writes to disk asynchronously, but the keys are already gone from the
                    // in-memory preferences when the login screen starts.
                    editor.apply();
                    startActivity(new Intent(getContext(), Activity_Login.class));
                    getActivity().finish();
                } else {
                    toast("退出登录失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            toast("退出登录失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads Utils on each resume, so values stored there since the last display show up.
        setDate();
    }

    public void setDate() {
        // Glide shows user_icon when loading the stored image URL fails.
        Glide.with(this).load(Utils.getImg()).error(R.mipmap.user_icon).into(mPoliceIcon);
        mPoliceName.setText(Utils.getName());
        // The nickname, not an id, is what goes into the mPoliceId view.
        mPoliceId.setText(Utils.getNickName());
    }

    @Override
    public int getContentViewId() {
        return R.layout.police_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        mPoliceIcon = (CircleImage) $(view, R.id.police_icon);
        mPoliceName = (TextView) $(view, R.id.police_name);
        mPoliceId = (TextView) $(view, R.id.police_Id);
        mPoliceMessage = (LinearLayout) $(view, R.id.police_message);
        item1 = (RelativeLayout) $(view,R.id.user_message);
        item2 = (RelativeLayout) $(view,R.id.saomiao);
        item3 = (RelativeLayout) $(view,R.id.jifen);
        item4 = (RelativeLayout) $(view,R.id.setting);
    }

    @Override
    public void doWork(Context context) {
        // The reply comes back through getUserInfo below, which forwards it to mHandler instead of
        // touching views.
        netWorkController.getUserInfo(this);
    }

    @Override
    public void setListener() {
        // The fragment itself is the listener for all four rows; widgetClick dispatches on the
        // clicked row's id.
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.user_message:
                startActivity(new Intent(getContext(), Police_Message.class));
                break;
            case R.id.saomiao:
                startActivity(new Intent(getContext(), Activity_Record.class));
                break;
            case R.id.jifen:
                startActivity(new Intent(getContext(), Activity_Integral.class));
                break;
            case R.id.setting:
                // Gives the settings row the pressed-state selector as its background before the
                // dialog opens.
                v.setBackgroundResource(R.drawable.selector_item_pressed_color);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle("确定退出登录吗？");
                alertDialog.setNegativeButton("取消", null);
                // Confirming shows the loader, sends the logout request and, without waiting for
                // its reply, starts the 1500 ms local logout in NoLineLogout.
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadingDialog.show();
                        netWorkController.Logout();
                        NoLineLogout();
                    }
                });
                alertDialog.create().show();
                break;
        }
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        // Replies without a body are dropped silently, so the header keeps its cached values.
        if (userInfo != null && userInfo.getData() != null) {
            Message msg = new Message();
            msg.obj = userInfo;
            msg.what = 0;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mUserInfo = (UserInfo) msg.obj;
                // Name, nickname and image are stored only when the head image is non-empty; a
                // reply without one leaves all three unchanged. Example: headImg "a.png" is stored
                // as NetWorkController.ip + "a.png".
                if (!TextUtils.isEmpty(mUserInfo.getData().getHeadImg())) {
                    Utils.setImg(NetWorkController.ip + mUserInfo.getData().getHeadImg());
                    Utils.setName(mUserInfo.getData().getContact());
                    Utils.setNickName(mUserInfo.getData().getNickName());
                    setDate();
                }
            }
        }
    };

    private void NoLineLogout() {
        // Runs 1500 ms after confirmation whatever the server replied. It dismisses the loader,
        // removes Token, Uid, la and lo, opens the login screen, finishes the activity held by
        // Utils if there is one, then clears Utils.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CancleLoadingDialog();
                toast("退出登录成功");
                editor.remove("Token");
                editor.remove("Uid");
                editor.remove("la");
                editor.remove("lo");
                editor.apply();
                startActivity(new Intent(getContext(), Activity_Login.class));
                if (Utils.getMainActivity()!=null){
                    Utils.getMainActivity().finish();
                }
                Utils.clearUtils();
            }
        },1500);
    }
}
