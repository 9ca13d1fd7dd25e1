/*
 * Lists the dealers for a brand, lets the user search them by company, contact or phone, and acts
 * on the dealer the user taps. doWork asks netWorkController for companies matching brandId. The
 * reply arrives in getDealer, which moves to the UI thread and rebuilds the parallel lists
 * listDealer and lists behind the list view. A tap either sends the dealer's cyid to updatePinPai,
 * whose reply arrives in getJsonString, or writes the dealer back through
 * Activity_Add_Car_Message's static setter and closes this screen.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.Dealer;
import com.fentedex.electrocar.bean.IDealer;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.Activity_Car_Message;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Car_Message;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Grand_Number;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所属经销商Activity。
 */
public class Activity_Dealer extends BaseActivity implements IDealer, IJsonInterface {
    /**
     * 数据展示
     */
    ListView mDealerListView;

    /**
     * 经销商名称列表
     */
    private List<String> lists;
    /**
     * 列表的适配器
     */
    private ArrayAdapter adapter;

    /**
     * 经销商数据
     */
    private Dealer mDealer;

    RelativeLayout chooseSearchName;

    private AlertDialog dialog;

    EditText carServiceSearch;

    Button textSearch;

    TextView searchNameText;
    private List<Dealer.DataBean.ContentBean> listDealer;
    /**
     * Starts as "" and is replaced in initView by the "BrandId" extra, which is null when the
     * caller gave none. Every getCompanyInfo call sends it as the brand filter.
     */
    private String brandId = "";
    private int cyId;
    /**
     * Field searched by the search button: "Company", "Contact" or "Telephone", set when the
     * chooser dialog's item 0, 1 or 2 is picked.
     */
    private String searchName = "Company";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dealer;
    }

    @Override
    public void doWork(Context context) {
        // Requests page 1 for field "Company" with an empty keyword, the same request an empty
        // search box sends. getDealer closes the loading dialog before checking the reply, so a
        // null reply still clears it.
        loadingDialog.show();
        netWorkController.getCompanyInfo(1, brandId, "Company", "", this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView titleText = (TextView) $(R.id.title_text);
        titleText.setText("所属经销商");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chooseSearchName.setVisibility(View.VISIBLE);
    }


    @Override
    public void initView() {

        cyId = getIntent().getIntExtra("cyId", -1);
        brandId = getIntent().getStringExtra("BrandId");

        // lists holds the names shown in the rows and listDealer the matching entries in the same
        // order, so one row position picks the same dealer in both.
        lists = new ArrayList<>();
        listDealer = new ArrayList<>();

        // The adapter keeps lists itself, so updateUI edits that list in place and then calls
        // notifyDataSetChanged; assigning a new list object would leave the adapter showing the
        // old one.
        adapter = new ArrayAdapter(this, R.layout.item_dealer, R.id.dealer_name, lists);
        mDealerListView.setAdapter(adapter);

        getListViewItemClick();


        final String items[] = {"公司名称", "联系人", "联系人电话"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                searchNameText.setText(items[which]);
                switch (which) {
                    case 0:
                        searchName = "Company";
                        carServiceSearch.setHint("请输入公司名称");
                        break;

                    case 1:
                        searchName = "Contact";
                        carServiceSearch.setHint("请输入联系人名称");
                        break;

                    case 2:
                        searchName = "Telephone";
                        carServiceSearch.setHint("请输入联系人电话");
                        break;
                }
            }
        });
        dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getDealer(Dealer dealer) {
        CancleLoadingDialog();
        // A null dealer, or one without data, leaves the current rows unchanged. Otherwise mDealer
        // and the rows are updated through runOnUiThread, since views and the adapter must be
        // changed on the UI thread.
        if (null != dealer) {
            if (dealer.getData() != null)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDealer = dealer;
                        updateUI(dealer);
                    }
                });
        }
    }

    private void updateUI(Dealer dealer) {

        if (null != listDealer) {
            listDealer.clear();
        }
        if (null != lists) {
            lists.clear();
        }
        // Both lists are rebuilt on every reply: a reply with three entries leaves exactly three
        // rows, and an empty content list empties the view.
        for (int i = 0; i < dealer.getData().getContent().size(); i++) {
            listDealer.add(dealer.getData().getContent().get(i));
            lists.add(dealer.getData().getContent().get(i).getCompany());
        }
        adapter.notifyDataSetChanged();

    }

    private void getListViewItemClick() {
        mDealerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The static flag in Activity_Grand_Number picks the mode. A value of 1 saves the
                // chosen dealer for the car in the "carId" extra; any other value returns the
                // choice to Activity_Add_Car_Message.
                if (Activity_Grand_Number.updateGrandNumber == 1) {
                    String carId = getIntent().getStringExtra("carId");
                    String BrandId = getIntent().getStringExtra("BrandId");
                    // Without an IMEI from Utils the tap sends no request and the screen stays
                    // open.
                    if (!TextUtils.isEmpty(Utils.getImei())) {
                        loadingDialog.show();
                        netWorkController.updatePinPai(carId, Utils.getImei(), listDealer.get(position).getCyid()
                                , BrandId, Activity_Dealer.this);
                    }
                } else {
                    //调用设置输入框的方法回填所选经销商
                    Activity_Add_Car_Message.setTextViewText(getIntent().getStringExtra("grandStr"),
                            getIntent().getStringExtra("grandNumberStr"), mDealer.getData().getContent().get(position).getCompany(),
                            getIntent().getStringExtra("carId"), mDealer.getData().getContent().get(position).getCyid(), getIntent().getStringExtra("BrandId"));
                    //关闭当前Activity
                    finish();
                }


            }
        });
    }

    /*
     * 检索类型选择和检索按钮的点击事件*/
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_searchName:
                dialog.show();
                break;

            case R.id.text_Search:
                // A non-empty box searches the field chosen in the dialog, while an empty box
                // falls back to the plain "Company" listing whatever field is selected. The text
                // is not trimmed, so a box holding only spaces is sent as a search term.
                String name = carServiceSearch.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    loadingDialog.show();
                    netWorkController.getCompanyInfo(1, brandId, searchName, name, this);
                } else {
                    loadingDialog.show();
                    netWorkController.getCompanyInfo(1, brandId, "Company", "", this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getJsonString(final String json) {
        // Handles the reply to updatePinPai. The loading dialog is closed first, so it also closes
        // when json is null.
        CancleLoadingDialog();
        if (null != json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateThisUI(json);
                }
            });
        }
    }

    private void updateThisUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If "Result" is true, IsRefreshAll is reset to 0 and this screen closes; if false,
            // the server's "Msg" is shown. Malformed JSON or a missing key is only printed, and
            // the screen stays open.
            boolean result = jsonObject.getBoolean("Result");
            if (result) {
                Activity_Car_Message.IsRefreshAll = 0;
                finish();
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
