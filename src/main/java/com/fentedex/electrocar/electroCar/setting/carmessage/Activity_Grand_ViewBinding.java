/*
 * Binds Activity_Grand's mDealerListView to the dealer_listView ListView, looking it up in the
 * decor view when no source view is passed. unbind nulls the stored target before clearing the
 * field, so calling it twice throws IllegalStateException instead of touching the activity again.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Grand_ViewBinding implements Unbinder {
  private Activity_Grand target;

  @UiThread
  public Activity_Grand_ViewBinding(Activity_Grand target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Grand_ViewBinding(Activity_Grand target, View source) {
    this.target = target;

    target.mDealerListView = Utils.findRequiredViewAsType(source, R.id.dealer_listView, "field 'mDealerListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Grand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDealerListView = null;
  }
}
