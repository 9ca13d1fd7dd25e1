/*
 * Connects Activity_Grand_Number's mDealerListView to the ListView with id dealer_listView, and
 * disconnects it again. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType fails if the view is absent or is not a ListView. unbind clears both the
 * stored target and the field, so a second unbind throws IllegalStateException.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Grand_Number_ViewBinding implements Unbinder {
  private Activity_Grand_Number target;

  @UiThread
  public Activity_Grand_Number_ViewBinding(Activity_Grand_Number target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Grand_Number_ViewBinding(Activity_Grand_Number target, View source) {
    this.target = target;

    target.mDealerListView = Utils.findRequiredViewAsType(source, R.id.dealer_listView, "field 'mDealerListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Grand_Number target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDealerListView = null;
  }
}
