/*
 * Lists the models of one brand and leads on to dealer selection. It also has a path that reports
 * a changed brand, model and dealer back to the car info screen. doWork reads BrandId from the
 * intent and requests models, and getNumber stores the reply and fills the list on the UI thread,
 * after which taps are handled. A tap opens Activity_Dealer with the brand, the tapped model, its
 * cyid and its car ID, and then finishes. A JSON reply through getJsonString with Result true
 * triggers a dealer request for cyid, and a successful getDealer reply closes the screen and
 * passes grand, grandNumber and the first company to Activity_Car_Message.setGrandText.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.Dealer;
import com.fentedex.electrocar.bean.IDealer;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.INumber;
import com.fentedex.electrocar.bean.Number;
import com.fentedex.electrocar.electroCar.setting.Activity_Car_Message;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Dealer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class Activity_Grand_Number extends BaseActivity implements INumber, IJsonInterface, IDealer{
    @BindView(R.id.dealer_listView)
    ListView mDealerListView;
    public static int updateGrandNumber=-1;
    private Number mNumber;
    private List<String> lists;
    private String BrandId;
    private String grand,grandNumber;
    private int cyid;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dealer;
    }

    @Override
    public void doWork(Context context) {
        // BrandId is the String extra that the brand list set from the chosen brand's ID, and it
        // is the only input to the model request.
        BrandId = getIntent().getStringExtra("BrandId");
        loadingDialog.show();
        netWorkController.getNumber(BrandId, Activity_Grand_Number.this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("所属型号");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Grand_Number.this.finish();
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

    private void getListViewItemClick(){
        mDealerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mNumber.getData() directly. This works because updateUI
                // built the rows from that same list in order and sets the listener only after
                // mNumber is assigned. carId is sent as a String, while cyId keeps whatever type
                // getCyid returns.
                startActivity(new Intent(Activity_Grand_Number.this, Activity_Dealer.class).
                        putExtra("grandStr",getIntent().getStringExtra("grandStr")).
                        putExtra("grandNumberStr",mNumber.getData().get(position).getModelNumber()).
                        putExtra("dealer",getIntent().getStringExtra("dealer")).
                        putExtra("BrandId",getIntent().getStringExtra("BrandId")).
                        putExtra("cyId",mNumber.getData().get(position).getCyid()).
                        putExtra("carId",String.valueOf(mNumber.getData().get(position).getID())));
                finish();
            }
        });
    }

    @Override
    public void getNumber(final Number number) {
        // The dialog is dismissed before the null check, so a failed reply leaves an empty list
        // and no dialog.
        CancleLoadingDialog();
        if (number != null && number.getData() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNumber=number;
                    updateUI(number);
                }
            });
        }
    }

    private void updateUI(Number number) {
        lists = new ArrayList<>();
        for (int i = 0; i < number.getData().size(); i++) {
            // Rows show the model number of each element in order, so row i matches data element
            // i.
            lists.add(number.getData().get(i).getModelNumber());

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (Activity_Grand_Number.this, R.layout.item_dealer, R.id.dealer_name, lists);
        mDealerListView.setAdapter(adapter);
        getListViewItemClick();
    }

    @Override
    public void getJsonString(final String json) {
        // When json is null, the only effect is that the dialog is dismissed.
        CancleLoadingDialog();
        if (json!=null){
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
            JSONObject jsonObject=new JSONObject(json);
            // getBoolean throws JSONException when Result is missing or not a boolean. The catch
            // below only prints the trace, so the user sees no message.
            boolean result=jsonObject.getBoolean("Result");
            if (result){
                // The dealer request uses whatever value the cyid field holds when the reply
                // arrives, and its answer comes back through getDealer.
                netWorkController.getDealer(cyid,this);
            }else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDealer(final Dealer dealer) {
        // All the checks run on the UI thread, and a reply with Result false or no data is ignored
        // without any message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dealer != null && dealer.getData() != null && dealer.isResult()) {
                    finish();
                    toast("修改成功");
                    // Only the first entry of the dealer content list is read, so that list must
                    // hold at least one entry. setGrandText is a static call, so no
                    // Activity_Car_Message instance is needed here.
                    Activity_Car_Message.setGrandText(grand,grandNumber,dealer.getData().getContent().get(0).getCompany());
                }
            }
        });
    }

}
