/*
 * Binds Activity_Help_List's search box, list view and refresh layout by id and clears them again
 * in unbind. The one-argument constructor searches the window's decor view. The activity
 * dereferences these fields without null checks, so binding must happen before its init runs.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Help_List_ViewBinding implements Unbinder {
  private Activity_Help_List target;

  public Activity_Help_List_ViewBinding(Activity_Help_List target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Help_List_ViewBinding(Activity_Help_List target, View source) {
    this.target = target;

    target.mCarExceptionQuestion = Utils.findRequiredViewAsType(source,
        R.id.car_exception_question, "field 'mCarExceptionQuestion'", EditText.class);
    target.mCarExceptionListView = Utils.findRequiredViewAsType(source,
        R.id.car_exception_listView, "field 'mCarExceptionListView'", ListView.class);
    target.mSwipeResh = Utils.findRequiredViewAsType(source, R.id.swipeResh, "field 'mSwipeResh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Help_List target = this.target;
    // A second unbind throws; target is nulled first so the binder keeps no reference to the
    // activity afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarExceptionQuestion = null;
    target.mCarExceptionListView = null;
    target.mSwipeResh = null;
  }
}
