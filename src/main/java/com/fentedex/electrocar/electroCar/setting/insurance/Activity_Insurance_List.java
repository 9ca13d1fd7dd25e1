/*
 * Shows a list of entries from netWorkController.getSecondaryInfo in a RecyclerView and opens
 * Activity_Insurance_Ok when a row is tapped, passing that entry's id as the "companyId" string
 * extra. initView creates the shared list and the inner adapter. doWork's network callback appends
 * the parsed entries to that list and refreshes the adapter, but only if both already exist. The
 * adapter reads the activity's list directly for its count, row text and click target.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.SecondaryInfo;

import java.util.ArrayList;
import java.util.List;

public class Activity_Insurance_List extends BaseActivity {
    /**
     * Kept so doWork can refresh the list after new data arrives. It is assigned inside the
     * setAdapter call in initView.
     */
    private Adapter_Insurance_List adapter;
    /**
     * Shared with the inner adapter, which reads it without a copy. Any change to it must be
     * followed by a notify call on the adapter.
     */
    private List<SecondaryInfo.DataBean> lists;

    RecyclerView recyclerView;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_list;
    }

    @Override
    public void doWork(Context context) {
        netWorkController.getSecondaryInfo(new IJsonInterface() {
            @Override
            public void getJsonString(final String json) {
                // Moves the list change and refresh onto the UI thread, where the RecyclerView
                // reads the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response or a response whose isResult() is false leaves the list
                        // as it was.
                        if (json != null) {
                            SecondaryInfo secondaryInfo = gson.fromJson(json, SecondaryInfo.class);
                            if (secondaryInfo.isResult()) {
                                if (lists != null) {
                                    // Appends rather than replaces, so each successful call adds
                                    // its entries after any existing ones.
                                    lists.addAll(secondaryInfo.getData());
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("购买保险");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = $(R.id.recyclerView);
        // Created before the adapter is attached, so getItemCount never reads a null list.
        lists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Turns off nested scrolling for this list, so it does not coordinate scrolling with a
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter = new Adapter_Insurance_List());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    class Adapter_Insurance_List extends RecyclerView.Adapter<Adapter_Insurance_List.ViewHolder> {
        @Override
        public Adapter_Insurance_List.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed so the item's layout parameters resolve, and attachToRoot is
            // false because the RecyclerView adds the row itself.
            return new Adapter_Insurance_List.ViewHolder(LayoutInflater.from(Activity_Insurance_List.this).inflate(R.layout.item_insurance_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final Adapter_Insurance_List.ViewHolder holder, final int position) {
            holder.textView.setText(lists.get(position).getCompany());
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is sent as a String, so the receiving activity must read "companyId"
                    // as a string extra. The position is the one captured when this row was last
                    // bound.
                    startActivity(new Intent(Activity_Insurance_List.this, Activity_Insurance_Ok.class)
                            .putExtra("companyId", String.valueOf(lists.get(position).getId())));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list, which stays empty until doWork's callback
            // fills it.
            return lists.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;
            private RelativeLayout relativeLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                // Both ids must exist in item_insurance_list; a missing one leaves the field null
                // and the bind step then throws.
                textView = itemView.findViewById(R.id.textView);
                relativeLayout = itemView.findViewById(R.id.relativeLayout);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour unchanged.
        super.onBackPressed();
    }
}
