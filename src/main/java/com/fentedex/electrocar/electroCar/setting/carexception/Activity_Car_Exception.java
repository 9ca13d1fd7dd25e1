/*
 * Shows a searchable, pull-to-refresh list of help titles loaded from the network, plus three
 * image shortcuts into help categories. doWork shows the loading dialog and requests message list
 * 1. The reply arrives in getMessage, which switches to the UI thread, stores it in mMessage and
 * rebuilds the title list and adapter. Typing in the question box filters whatever adapter the
 * list view holds, and the current query is applied again after each reload. A tapped row's title
 * is mapped back to its index in lists, which runs parallel to mMessage's content list, to open
 * that item's contents.
 */
package com.fentedex.electrocar.electroCar.setting.carexception;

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
import com.fentedex.electrocar.bean.IMessage;
import com.fentedex.electrocar.bean.Message;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Help;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Help_List;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class Activity_Car_Exception extends BaseActivity implements IMessage, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.car_exception_image1)
    ImageView mCarExceptionImage1;
    @BindView(R.id.car_exception_image2)
    ImageView mCarExceptionImage2;
    @BindView(R.id.car_exception_image3)
    ImageView mCarExceptionImage3;
    @BindView(R.id.car_exception_listView)
    ListView mCarExceptionListView;
    @BindView(R.id.car_exception_question)
    EditText mCarExceptionQuestion;
    @BindView(R.id.SwipeResh)
    SwipeRefreshLayout mSwipeResh;
    /**
     * Rebuilt on every successful load, so it always matches the newest lists.
     */
    private Car_Exception_ListView_Adapter adapter;
    /**
     * Last reply that had content; the item click handler indexes into its content list.
     */
    private Message mMessage;
    /**
     * Titles in the same order as mMessage's content list; null until the first reply with content
     * arrives.
     */
    private List<String> lists;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_exception;
    }

    @Override
    public void doWork(Context context) {
        // The dialog is closed in getMessage, whether the reply is usable or not.
        loadingDialog.show();
        netWorkController.getMessageList(1, this);
        mCarExceptionQuestion.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is read on each keystroke, so the filter follows the adapter swapped
                // in by updateUI. Before the first load no adapter is set, getAdapter gives null,
                // the instanceof test fails and typing does nothing.
                ListAdapter adapter = mCarExceptionListView.getAdapter();
                if (adapter instanceof Filterable) {
                    Filter filter = ((Filterable) adapter).getFilter();
                    // Blank or whitespace-only input passes null to clear the filter; otherwise
                    // the trimmed text is used, so "  brake " filters on "brake".
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        filter.filter(null);
                    } else {
                        filter.filter(s.toString().trim());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher is attached first, so this setText fires onTextChanged, but the list may
        // still be empty; updateUI applies the query again once data arrives.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("text"))) {
            mCarExceptionQuestion.setText(getIntent().getStringExtra("text"));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

        ((TextView) $(R.id.title_text)).setText("车辆异常问题贴士");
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
        // Pull-to-refresh calls onRefresh, which requests the same list again.
        mSwipeResh.setOnRefreshListener(this);
        mSwipeResh.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_color));
        mCarExceptionListView.setTextFilterEnabled(true);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void widgetClick(View v) {

    }


    @Override
    @OnClick({R.id.car_exception_image1, R.id.car_exception_image2, R.id.car_exception_image3})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each image opens the help list with its own fixed "id" extra.
            case R.id.car_exception_image1:
                startActivity(new Intent(this, Activity_Help_List.class).putExtra("id", 32));
                break;
            case R.id.car_exception_image2:
                startActivity(new Intent(this, Activity_Help_List.class).putExtra("id", 33));
                break;
            case R.id.car_exception_image3:
                startActivity(new Intent(this, Activity_Help_List.class).putExtra("id", 34));
                break;
        }
    }

    private void getListViewItemClick() {

        // Called from every updateUI, so each reload replaces the previous listener.
        mCarExceptionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped title is looked up in the full list, which is in the order of mMessage's
                // content list: a search shows only some of the rows.
                int index = lists.indexOf(parent.getItemAtPosition(position));
                // A title missing from lists gives -1 and is ignored; with duplicate titles,
                // indexOf returns the first match, so the first item with that title opens.
                if (index < 0) {
                    return;
                }
                // index is valid here because lists and mMessage are both replaced together in
                // getMessage's UI-thread block.
                startActivity(new Intent(Activity_Car_Exception.this, Activity_Help.class).putExtra("contents", mMessage.getData().getContent().get(index).getContents()));
            }
        });

    }

    @Override
    public void getMessage(final Message message) {
        // Closed before the reply is checked, so a failed or empty reply also dismisses it.
        CancleLoadingDialog();
        // Only a reply with data and a content list replaces mMessage; otherwise only the refresh
        // spinner stops and the previous list stays.
        if (message != null && message.getData() != null && message.getData().getContent() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stored on the UI thread together with updateUI, so click handling never sees
                    // a new mMessage beside old titles.
                    mMessage = message;
                    updateUI(message);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSwipeResh.setRefreshing(false);
                }
            });
        }
    }

    private void updateUI(Message message) {
        // A fresh list is built on each load.
        lists = new ArrayList<>();
        mSwipeResh.setRefreshing(false);
        for (int i = 0; i < message.getData().getContent().size(); i++) {

            lists.add(message.getData().getContent().get(i).getTitle());

        }

        adapter = new Car_Exception_ListView_Adapter(this, lists);
        mCarExceptionListView.setAdapter(adapter);
        // Reapplies the search box text to the new adapter, including text prefilled from the
        // "text" extra before data arrived.
        String query = mCarExceptionQuestion.getText().toString().trim();
        ListAdapter shown = mCarExceptionListView.getAdapter();
        if (!TextUtils.isEmpty(query) && shown instanceof Filterable) {
            ((Filterable) shown).getFilter().filter(query);
        }
        // Binds clicks only after lists holds the titles the handler looks up.
        getListViewItemClick();
    }

    @Override
    public void onRefresh() {
        // the list only exists once the first load has arrived
        if (lists != null) {
            lists.clear();
        }
        // The reply comes back through getMessage, which rebuilds lists and stops the refresh
        // indicator.
        netWorkController.getMessageList(1, this);
    }
}
