/*
 * Binds the dealer_listView view to mDealerListView with ButterKnife's findRequiredViewAsType,
 * which fails if the view is missing or of another class. unbind clears the field, and calling
 * unbind a second time throws.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Add_Online_Grand_ViewBinding implements Unbinder {
  private Activity_Add_Online_Grand target;

  public Activity_Add_Online_Grand_ViewBinding(Activity_Add_Online_Grand target) {
    // The window's decor view is the root searched for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Add_Online_Grand_ViewBinding(Activity_Add_Online_Grand target, View source) {
    this.target = target;

    target.mDealerListView = Utils.findRequiredViewAsType(source, R.id.dealer_listView, "field 'mDealerListView'", ListView.class);
  }

  @Override
  public void unbind() {
    Activity_Add_Online_Grand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDealerListView = null;
  }
}
