/*
 * Lets the user pick a phone number from the device's contacts and hands it back to the caller as
 * an activity result. initView reads the contacts into lists and shows them through
 * Adapter_Search_Phone. doWork attaches a watcher to the search box that narrows the list as the
 * user types. Tapping a row puts that row's "phone" value into the "phone" extra, sets RESULT_OK
 * and finishes, so the caller receives the number only if it started this screen for a result.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.fentedex.electrocar.Utils.view.GetPhoneNumberFromMobile;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Account;

import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class Activity_Choose_Phone extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.phoneSearch)
    EditText phoneSearch;
    @BindView(R.id.textSearch)
    TextView textSearch;

    /**
     * One map per contact, as returned by GetPhoneNumberFromMobile. The same list object is given
     * to the adapter, and the item click reads its "phone" key.
     */
    private List<Map<String, String>> lists;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_choose_phone;
    }


    @Override
    public void doWork(Context context) {
        phoneSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The query is trimmed first, so input of only spaces counts as empty and clears
                // the ListView's text filter rather than filtering on blanks.
                if (TextUtils.isEmpty(s.toString().trim())){
                    listView.clearTextFilter();
                } else {
                    listView.setFilterText(s.toString().trim());
                }
                // The adapter's own Filter is driven as well, with null for an empty query and the
                // trimmed text otherwise. An adapter that is not Filterable is skipped.
                ListAdapter adapter = listView.getAdapter();
                if (adapter instanceof Filterable) {
                    Filter filter = ((Filterable) adapter).getFilter();
                    if (TextUtils.isEmpty(s.toString().trim())){
                        filter.filter(null);
                    } else {
                        filter.filter(s.toString().trim());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView titleText = (TextView) $(R.id.title_text);
        titleText.setText("通讯录选择");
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
        lists = new GetPhoneNumberFromMobile().getPhoneNumberFromMobile(Activity_Choose_Phone.this);
        listView.setAdapter(new Adapter_Search_Phone(Activity_Choose_Phone.this,lists));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_Choose_Phone.this, Activity_Add_Account.class);
                // The clicked position indexes lists directly: position 2 sends the "phone" value
                // of the third map in lists.
                intent.putExtra("phone", lists.get(position).get("phone"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
