/*
 * Binds Activity_Online's tab layout and view pager by id, from the window's decor view or a given
 * view, and nulls them in unbind. initView uses both fields, so the binding must be in place
 * before it runs.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Online_ViewBinding implements Unbinder {
  private Activity_Online target;

  public Activity_Online_ViewBinding(Activity_Online target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Online_ViewBinding(Activity_Online target, View source) {
    this.target = target;

    target.mCarServiceTabLayout = Utils.findRequiredViewAsType(source,
        R.id.car_service_tabLayout, "field 'mCarServiceTabLayout'", TabLayout.class);
    target.mCarServiceViewPager = Utils.findRequiredViewAsType(source,
        R.id.car_service_viewPager, "field 'mCarServiceViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_Online target = this.target;
    // A second unbind throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarServiceTabLayout = null;
    target.mCarServiceViewPager = null;
  }
}
