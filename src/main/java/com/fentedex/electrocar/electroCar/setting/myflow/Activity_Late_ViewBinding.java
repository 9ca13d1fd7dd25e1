/*
 * Connects Activity_Late's two annotated fields to their views by id and clears them again. The
 * constructor looks each view up under the given root and requires its type. unbind nulls the
 * fields and can run only once.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Late_ViewBinding implements Unbinder {
  private Activity_Late target;

  @UiThread
  public Activity_Late_ViewBinding(Activity_Late target) {
    // With no root given, it searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Late_ViewBinding(Activity_Late target, View source) {
    this.target = target;

    target.mFlowLateListView = Utils.findRequiredViewAsType(source, R.id.flow_late_listView, "field 'mFlowLateListView'", ListView.class);
    target.mLsitViewSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.lsitView_swipeRefresh, "field 'mLsitViewSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Late target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLateListView = null;
    target.mLsitViewSwipeRefresh = null;
  }
}
