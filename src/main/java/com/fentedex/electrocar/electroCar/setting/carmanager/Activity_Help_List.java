/*
 * Shows a searchable, pull-to-refresh list of entry titles for one category and opens the tapped
 * entry's contents in Activity_Help. The category id comes from the launching intent and picks the
 * screen title. doWork asks netWorkController for page 1 of that category, with this activity as
 * the IMessageTwo callback. getMessageTwo keeps the response and hands it to updateUI, which
 * rebuilds the titles and adapter, reapplies any search text and sets the item click handler.
 * Typing runs the adapter's filter, and onRefresh empties the list and repeats the same request.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.bean.IMessageTwo;
import com.fentedex.electrocar.bean.MessageTwo;
import com.fentedex.electrocar.electroCar.setting.carexception.Car_Exception_ListView_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Activity_Help_List extends BaseActivity implements IMessageTwo ,SwipeRefreshLayout.OnRefreshListener {


    EditText mCarExceptionQuestion;
    ListView mCarExceptionListView;
    SwipeRefreshLayout mSwipeResh;
    private int helpId;
    /**
     * Titles in the response's content order, so an index here is also an index into mMessageTwo's
     * content list.
     */
    private List<String> lists;
    private Car_Exception_ListView_Adapter adapter;
    /**
     * Last response that had content; item taps read entry contents from it.
     */
    private MessageTwo mMessageTwo;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_help_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text= (TextView) $(R.id.title_text);
        ImageView title_back= (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra gives -1, which matches none of the branches below and leaves the title
        // text unchanged.
        helpId = getIntent().getIntExtra("id", -1);
        if (helpId==32){
            title_text.setText("使用");
        }else if (helpId==33){
            title_text.setText("保养");

        }else if (helpId==34){
            title_text.setText("维修");

        }



        mSwipeResh.setOnRefreshListener(this);
        mSwipeResh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
	}
	
	@Override
    public void initView() {}

    @Override
    public void initListener() {}

    @Override
    public void doWork(Context context) {
        loadingDialog.show();
        // Page 1 of the category in helpId; the answer arrives in getMessageTwo.
        netWorkController.getMeesgaeTwoList(1, helpId,this);
        mCarExceptionListView.setTextFilterEnabled(true);
        // Until a response is shown the list has no adapter, so the instanceof check below fails
        // and typing is ignored; updateUI later applies whatever text is already in the box.
        mCarExceptionQuestion.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ListAdapter adapter = mCarExceptionListView.getAdapter();
                if (adapter instanceof Filterable) {
                    Filter newFilter = ((Filterable) adapter).getFilter();
                    // Whitespace-only input counts as empty, so "  " restores the full list rather
                    // than filtering on spaces.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        //将ListView显示原有的列表
                        newFilter.filter(null);

                    } else {
                        // 让ListView显示过滤之后的条目
                        newFilter.filter(s.toString().trim());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void widgetClick(View v) {}

    @Override
    public void getMessageTwo(MessageTwo messageTwo) {
        // The loading dialog is dismissed on both paths; a null response, data or content list
        // only stops the refresh spinner and leaves the current list as it is.
        CancleLoadingDialog();
        if (messageTwo == null||messageTwo.getData()==null||messageTwo.getData().getContent()==null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSwipeResh.setRefreshing(false);
                }
            });
            return;
        }
        // The field assignment and view rebuild are posted with runOnUiThread so the view calls
        // run on the main thread, whichever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMessageTwo = messageTwo;
                updateUI(messageTwo);
            }
        });

    }

    private void updateUI(MessageTwo messageTwo) {
        // A new list each time, for example content [A, B, C] gives ["A", "B", "C"] with matching
        // indexes.
        lists = new ArrayList<>();
        mSwipeResh.setRefreshing(false);
        for (int i = 0; i < messageTwo.getData().getContent().size(); i++) {
            lists.add(messageTwo.getData().getContent().get(i).getTitle());
        }
        // A fresh adapter replaces the old one, so an earlier filter does not carry over; it is
        // reapplied just below.
        adapter = new Car_Exception_ListView_Adapter(this, lists);
        mCarExceptionListView.setAdapter(adapter);
        // A search still in the box applies to the new list too.
        String query = mCarExceptionQuestion.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            adapter.getFilter().filter(query);
        }
        getItemClick();
    }

    private void getItemClick() {
        mCarExceptionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // With search "C" over [A, B, C], position 0 holds "C", indexOf gives 2 and content
            // entry 2 is opened; duplicate titles resolve to the first match.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Titles were added in content order; the tapped one is looked up in the full list,
                // since a search shows only some of the rows.
                startActivity(new Intent(Activity_Help_List.this, Activity_Help.class).
                        putExtra("contents", mMessageTwo.getData().getContent().get(lists.indexOf(parent.getItemAtPosition(position))).getContents()));

            }
        });
    }


    @Override
    public void onRefresh() {
        // lists is null until the first response, so the first pull only resends the request;
        // otherwise detaching the adapter empties the view while the request runs, and
        // getMessageTwo stops the spinner.
        if (lists != null) {
            mCarExceptionListView.setAdapter(null);
            lists.clear();
        }
        netWorkController.getMeesgaeTwoList(1, helpId,this);

    }

}
