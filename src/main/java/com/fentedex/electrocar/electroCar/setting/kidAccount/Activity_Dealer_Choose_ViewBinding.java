/*
 * Sets Activity_Dealer_Choose's list view from dealer_Choose_listView in the given root view, or
 * in the window's decor view with the one-argument constructor, and clears that field on unbind.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Dealer_Choose_ViewBinding implements Unbinder {
  private Activity_Dealer_Choose target;

  public Activity_Dealer_Choose_ViewBinding(Activity_Dealer_Choose target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Dealer_Choose_ViewBinding(Activity_Dealer_Choose target, View source) {
    this.target = target;

    target.mDealerChooseListView = Utils.findRequiredViewAsType(source, R.id.dealer_Choose_listView, "field 'mDealerChooseListView'", ListView.class);
  }

  @Override
  public void unbind() {
    Activity_Dealer_Choose target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDealerChooseListView = null;
  }
}
