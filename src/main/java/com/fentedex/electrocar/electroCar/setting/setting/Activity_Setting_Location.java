/*
 * Shows one account-list screen in one of two modes, chosen by the "type" extra: "black" manages a
 * blacklist, and "location" manages location authorizations split across two tabs. Each network
 * call shows the loading dialog, receives JSON through an IJsonInterface callback, dismisses the
 * dialog, then parses the reply with gson on the UI thread. After a successful result, add and
 * delete calls re-run the matching fetch. Each fetch replaces the shared lists field and then
 * notifies the inner adapter, which reads that field at bind time. In location mode, oldPmy
 * records the tab last loaded successfully; it decides which tab a delete reloads and whether
 * tapping a row opens Activity_Setting_Location_Details.
 */
package com.fentedex.electrocar.electroCar.setting.setting;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.BaseBean;
import com.fentedex.electrocar.bean.BlackList;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.Protege;
import com.fentedex.electrocar.electroCar.dialog.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class Activity_Setting_Location extends BaseActivity {

    RecyclerView recyclerView;
    Button button;
    EditText editText;
    LinearLayout messageItem1, messageItem2;
    RelativeLayout linearItem1, linearItem2;
    TextView linearText1, linearText2;
    LinearLayout linearLayoutList;
    /**
     * Animation length in milliseconds, shared by the tab underline animation and the tab text
     * scaling.
     */
    private int duration = 500;
    /**
     * A single confirmation dialog is reused for add and delete; each use replaces its message and
     * confirm listener before show().
     */
    private MyDialog myDialog;
    /**
     * Rows shown by the adapter. Fetches assign a new list here rather than clearing the old one,
     * which works because the adapter reads this field on every getItemCount and bind.
     */
    private List<Bean> lists = new ArrayList<>();
    private Adapter_Setting_Location adapter;
    /**
     * Holds "black", "location" or null from the launching intent. With null, neither confirm
     * action runs and the dialog stays open.
     */
    private String type;
    /**
     * Appended to the add confirmation message. The location-mode text stays unless init switches
     * it to the blacklist text.
     */
    private String msg = "进行位置授权";
    /**
     * The tab of location authorizations currently loaded, 1 or 2. It changes only inside a
     * successful getpmProtege callback, so a failed fetch leaves it on the previous tab.
     */
    private int oldPmy = 1;
    /**
     * The tab label and underline that getline last highlighted, kept so the next call can reset
     * them. Both are null until the first call.
     */
    private TextView lastTextView;
    private RelativeLayout lastRelativeLayout;

    /**
     * Starts this screen with the mode string that init reads back from the "type" extra.
     */
    public static void getInstance(Context context, String type) {
        context.startActivity(new Intent(context, Activity_Setting_Location.class).putExtra("type", type));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting_location;
    }

    @Override
    public void doWork(Context context) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("位置授权");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myDialog = new MyDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new Adapter_Setting_Location());
        type = getIntent().getStringExtra("type");
        // A missing or unknown type leaves the screen with the default title and an empty list.
        if (type != null) {
            // Blacklist mode rewrites the title, the hint, the confirmation text and the dialog
            // title, then loads the current blacklist.
            if (type.equals("black")) {
                title_text.setText("黑名单设置");
                editText.setHint("请输入账号列入黑名单");
                msg = "拉入黑名单";
                myDialog.setTitleText("添加黑名单确认");
                getBlackList();
            } else if (type.equals("location")) {
                linearLayoutList.setVisibility(View.VISIBLE);
                getline(linearItem1, linearText1);
                getpmProtege(1);
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        button.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // Declared final so the confirm listener below uses the number typed at the moment
                // of the tap, even if the field changes while the dialog is open.
                final String phone = editText.getText().toString();
                // Only an empty field is rejected; the account text gets no format check.
                if (!TextUtils.isEmpty(phone)) {
                    myDialog.setMessageText("是否确定将账号：" + phone + "\n" + msg);
                    myDialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm dispatches by mode, either adding to the blacklist or
                            // granting location authorization. The dialog is dismissed right after
                            // the request starts, before any result arrives.
                            if (type != null) {
                                if (type.equals("black")) {
                                    addBlackList(phone);
                                } else if (type.equals("location")) {
                                    addpmProtege(phone);
                                }
                                myDialog.dismiss();
                            }
                        }
                    });
                    myDialog.show();
                } else {
                    toast("输入框不能为空");
                }
                break;

        }
    }

    // 添加黑名单
    private void addBlackList(String phone) {
        loadingDialog.show();
        netWorkController.addBlackList(phone, new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {

                // The loading dialog is dismissed before the result is parsed, so it also closes
                // when json is null and nothing else happens.
                CancleLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response produces no toast and leaves the list unchanged.
                        if (json != null) {
                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                            // On success the input is cleared and the blacklist is fetched again.
                            // The server message is toasted in both outcomes.
                            if (baseBean.isResult()) {
                                editText.setText("");
                                getBlackList();
                            }
                            toast(baseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    // 删除黑名单
    private void deleteBlackList(String id) {
        // Receives the row's id field, not its uid.
        loadingDialog.show();
        netWorkController.deleteBlackList(id, new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {

                CancleLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (json != null) {
                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                            if (baseBean.isResult()) {
                                // The list is fetched again rather than the row being removed
                                // locally, so the rows reflect the server after a delete.
                                getBlackList();
                            }
                            toast(baseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    // 查询黑名单
    private void getBlackList() {
        loadingDialog.show();
        netWorkController.getBlackList(new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {

                CancleLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (json != null) {
                            // Each entry maps to a Bean. The id and uid become strings through
                            // concatenation with "", and the account text comes from
                            // getBackAccount.
                            BlackList blackList = gson.fromJson(json, BlackList.class);
                            if (blackList.isResult()) {
                                // A fresh list is built even when data is null, so a successful
                                // empty reply clears the rows.
                                lists = new ArrayList<>();
                                if (blackList.getData() != null) {
                                    for (int i = 0; i < blackList.getData().size(); i++) {
                                        Bean bean = new Bean();
                                        bean.setId(blackList.getData().get(i).getId() + "");
                                        bean.setUid(blackList.getData().get(i).getUid() + "");
                                        bean.setPhone(blackList.getData().get(i).getBackAccount());
                                        lists.add(bean);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // On failure the old rows stay on screen and only the message is
                                // shown.
                                toast(blackList.getMsg());
                            }

                        }
                    }
                });
            }
        });
    }

    // 添加位置授权
    private void addpmProtege(String phone) {
        loadingDialog.show();
        netWorkController.addpmProtege(phone, new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {

                CancleLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (json != null) {
                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                            if (baseBean.isResult()) {
                                editText.setText("");
                                // After a grant the view switches to loading tab 2. The indicator
                                // moves only if tab 1 was showing; oldPmy itself is updated only
                                // in that fetch's callback.
                                getpmProtege(2);
                                if (oldPmy == 1) {
                                    getline(linearItem2, linearText2);
                                }
                            }
                            toast(baseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    // 取消位置授权
    private void deletepmProtege(String id) {
        loadingDialog.show();
        netWorkController.deletepmProtege(id, new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {

                CancleLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (json != null) {
                            BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                            if (baseBean.isResult()) {
                                // Reloads whichever tab is current, so the deleted row disappears
                                // from the list being viewed.
                                if (oldPmy == 1) {
                                    getpmProtege(1);
                                }
                                if (oldPmy == 2) {
                                    getpmProtege(2);
                                }
                            }
                            toast(baseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    // 查询位置授权
    private void getpmProtege(final int pmy) {
        loadingDialog.show();
        // The tab number is sent to the server as a string; for example, 1 becomes "1".
        netWorkController.getpmProtege(pmy + "", new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {

                CancleLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (json != null) {
                            Protege protege = gson.fromJson(json, Protege.class);

                            if (protege.isResult()) {
                                // oldPmy is set before the rows are rebuilt, so the listener
                                // choice below matches the tab just loaded.
                                oldPmy = pmy;
                                lists = new ArrayList<>();
                                if (protege.getData() != null) {
                                    for (int i = 0; i < protege.getData().size(); i++) {
                                        Bean bean = new Bean();
                                        bean.setId(protege.getData().get(i).getId() + "");
                                        bean.setUid(protege.getData().get(i).getUid() + "");
                                        // Rows here show getUserName, whereas blacklist rows use
                                        // the account field.
                                        bean.setPhone(protege.getData().get(i).getUserName());
                                        lists.add(bean);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // Tab 1 rows open the details map for the row's uid, because the
                                // adapter passes its uid tag as the id argument. Tab 2 clears the
                                // listener, so taps do nothing there. Setting the listener after
                                // notifyDataSetChanged works because the adapter reads it only
                                // when a row is clicked.
                                if (oldPmy == 1) {
                                    adapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void itemClick(View view, int position, String id) {
                                            Activity_Setting_Location_Details.getInstance(Activity_Setting_Location.this, id);
                                        }
                                    });
                                } else if (oldPmy == 2) {
                                    adapter.setOnItemClickListener(null);
                                }
                            } else {
                                toast(protege.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Click handler for the two tab items. Tapping the tab already loaded does nothing. Otherwise
     * the indicator moves at once, before the fetch result arrives.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_item1:
                if (oldPmy != 1) {
                    getpmProtege(1);
                    getline(linearItem1, linearText1);
                }
                break;
            case R.id.message_item2:
                if (oldPmy != 2) {
                    getpmProtege(2);
                    getline(linearItem2, linearText2);
                }
                break;
        }
    }

    /**
     * Moves the tab highlight. The new underline grows horizontally from zero width and the new
     * label scales up. The previously highlighted pair, if there is one, turns gray, hides and
     * shrinks back.
     */
    private void getline(RelativeLayout relativeLayout, TextView textView) {

        ObjectAnimator objectAnimatorLinearItem1 = ObjectAnimator.ofFloat(relativeLayout, "scaleX", 0f, 1f);
        objectAnimatorLinearItem1.setDuration(duration);
        objectAnimatorLinearItem1.start();

        getBigTextView(textView);
        if (lastTextView != null && lastRelativeLayout != null) {
            lastTextView.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
            lastRelativeLayout.setVisibility(View.INVISIBLE);
            getSmallTextView(lastTextView);
        }


        // The new tab is recorded as the last one so the next call can reset it.
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        relativeLayout.setVisibility(View.VISIBLE);
        lastTextView = textView;
        lastRelativeLayout = relativeLayout;
    }

    private void getBigTextView(TextView textView) {

        // Scales the label from 1.0 to 1.2 on both axes at the same time; getSmallTextView runs
        // the reverse, from 1.2 back to 1.0.
        ObjectAnimator objectAnimatorX1 = ObjectAnimator.ofFloat(textView, "scaleX", 1.0f, 1.2f);
        ObjectAnimator objectAnimatorY1 = ObjectAnimator.ofFloat(textView, "scaleY", 1.0f, 1.2f);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // 设置动画插值器
        animatorSet1.setInterpolator(new LinearOutSlowInInterpolator());
        animatorSet1.playTogether(objectAnimatorX1, objectAnimatorY1);
        animatorSet1.setDuration(duration);
        animatorSet1.start();
    }

    private void getSmallTextView(TextView textView) {

        ObjectAnimator objectAnimatorX2 = ObjectAnimator.ofFloat(textView, "scaleX", 1.2f, 1f);
        ObjectAnimator objectAnimatorY2 = ObjectAnimator.ofFloat(textView, "scaleY", 1.2f, 1f);

        AnimatorSet animatorSet2 = new AnimatorSet();
        // 设置动画插值器
        animatorSet2.setInterpolator(new LinearOutSlowInInterpolator());
        animatorSet2.playTogether(objectAnimatorX2, objectAnimatorY2);
        animatorSet2.setDuration(duration);
        animatorSet2.start();
    }

    /**
     * Callback for row taps. It receives the row view, its adapter position and the uid stored in
     * the row's tag.
     */
    interface OnItemClickListener {
        void itemClick(View view, int position, String id);

    }

    /**
     * One row of either list. id is what the delete calls send, uid is what opens the details
     * screen, and phone is the account text shown.
     */
    public class Bean {
        private String id;
        private String phone;
        private String uid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String s) {
            this.phone = s;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Adapter over the activity's lists field. It also uses the activity's dialog and type to
     * confirm and dispatch deletes.
     */
    public class Adapter_Setting_Location extends RecyclerView.Adapter<Adapter_Setting_Location.ViewHolder> implements View.OnClickListener {

        private OnItemClickListener onItemClickListener;

        @Override
        public Adapter_Setting_Location.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(Activity_Setting_Location.this).inflate(R.layout.item_setting_location, parent, false));
            // One shared listener is set per holder when it is created; rows are told apart by the
            // tags set in onBindViewHolder.
            viewHolder.linear.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.textView.setText("账号：" + lists.get(position).getPhone());
            // The delete handler captures the bind-time position but reads lists at tap time, so
            // the row deleted is whatever sits at that position when confirm is pressed.
            holder.item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.setMessageText("是否删除账号：" + lists.get(position).getPhone());
                    myDialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type != null) {
                                if (type.equals("black")) {
                                    deleteBlackList(lists.get(position).getId());
                                } else if (type.equals("location")) {
                                    deletepmProtege(lists.get(position).getId());
                                }
                                myDialog.dismiss();
                            }
                        }
                    });
                    myDialog.show();
                }
            });
            // Resource ids serve as tag keys: tag0 holds the position and tag1 holds the uid, and
            // onClick reads both back.
            holder.linear.setTag(R.string.tag0, position);
            holder.linear.setTag(R.string.tag1, lists.get(position).getUid());
        }

        @Override
        public int getItemCount() {
            return lists.size();
        }

        @Override
        public void onClick(View v) {
            // Only the row container is registered with this listener. When no item listener is
            // set, as on tab 2 or in blacklist mode, taps are ignored.
            switch (v.getId()) {
                case R.id.linear:
                    if (onItemClickListener != null) {
                        onItemClickListener.itemClick(v, (Integer) v.getTag(R.string.tag0), (String) v.getTag(R.string.tag1));
                    }
                    break;
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Holds the row's account text, its delete button and its clickable container, each looked
         * up once when the holder is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView textView;
            private TextView item_delete;
            private LinearLayout linear;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.textView);
                item_delete = (TextView) itemView.findViewById(R.id.item_delete);
                linear = (LinearLayout) itemView.findViewById(R.id.linear);
            }
        }
    }
}
