/*
 * Fills Activity_Dealer's view fields from the given root, or from the window's decor view, and
 * clears them again on unbind. The search-type row and the search button both reach onViewClicked
 * through debounced click listeners, so rapid repeated taps are not handled twice. The other three
 * fields are plain lookups. Each required lookup throws if its id is missing from the layout.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Dealer_ViewBinding implements Unbinder {
  private Activity_Dealer target;

  /**
   * Kept so that unbind can still detach the two click listeners after the target's fields have
   * been nulled.
   */
  private View chooseSearchNameView;
  private View textSearchView;

  public Activity_Dealer_ViewBinding(Activity_Dealer target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Dealer_ViewBinding(final Activity_Dealer target, View source) {
    this.target = target;

    View view;
    target.mDealerListView = Utils.findRequiredViewAsType(source, R.id.dealer_listView, "field 'mDealerListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.choose_searchName, "field 'chooseSearchName' and method 'onViewClicked'");
    target.chooseSearchName = Utils.castView(view, R.id.choose_searchName, "field 'chooseSearchName'", RelativeLayout.class);
    chooseSearchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carServiceSearch = Utils.findRequiredViewAsType(source, R.id.car_service_search, "field 'carServiceSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_Search, "field 'textSearch' and method 'onViewClicked'");
    target.textSearch = Utils.castView(view, R.id.text_Search, "field 'textSearch'", Button.class);
    textSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchNameText = Utils.findRequiredViewAsType(source, R.id.searchNameText, "field 'searchNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Dealer target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDealerListView = null;
    target.chooseSearchName = null;
    target.carServiceSearch = null;
    target.textSearch = null;
    target.searchNameText = null;

    // Removing the listeners drops the references to the activity that the listener classes hold.
    chooseSearchNameView.setOnClickListener(null);
    chooseSearchNameView = null;
    textSearchView.setOnClickListener(null);
    textSearchView = null;
  }
}
