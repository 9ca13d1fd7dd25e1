/*
 * Binds Activity_Online_Details' map, text views, location icon and phone row by id, and wires the
 * icon and row clicks to the activity's onClick, which dispatches on the view id. The two
 * clickable views are kept in fields so that unbind can detach their listeners as well as clear
 * the activity's fields.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fentedex.electrocar.R;

public class Activity_Online_Details_ViewBinding implements Unbinder {
  private Activity_Online_Details target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View locationView;
  private View phoneView;

  public Activity_Online_Details_ViewBinding(Activity_Online_Details target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Online_Details_ViewBinding(final Activity_Online_Details target, View source) {
    this.target = target;

    target.mOnlineDetailsAmap = Utils.findRequiredViewAsType(source,
        R.id.online_details_amap, "field 'mOnlineDetailsAmap'", MapView.class);
    View view;
    // The description names both the field and the onClick method, so the error for a missing view
    // points to both.
    view = Utils.findRequiredView(source, R.id.online_details_location,
        "field 'mOnlineDetailsLocation' and method 'onClick'");
    target.mOnlineDetailsLocation = Utils.castView(view, R.id.online_details_location,
        "field 'mOnlineDetailsLocation'", ImageView.class);
    locationView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession, which keeps a double tap from opening the dialog or dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOnlineDetailsName = Utils.findRequiredViewAsType(source,
        R.id.online_details_name, "field 'mOnlineDetailsName'", TextView.class);
    target.mOnlineDetailsAddress = Utils.findRequiredViewAsType(source,
        R.id.online_details_address, "field 'mOnlineDetailsAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.online_details_phone,
        "field 'mOnlineDetailsPhone' and method 'onClick'");
    target.mOnlineDetailsPhone = Utils.castView(view, R.id.online_details_phone,
        "field 'mOnlineDetailsPhone'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Online_Details target = this.target;
    // Calling unbind twice throws; otherwise the fields are cleared and then both listeners are
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineDetailsAmap = null;
    target.mOnlineDetailsLocation = null;
    target.mOnlineDetailsName = null;
    target.mOnlineDetailsAddress = null;
    target.mOnlineDetailsPhone = null;

    locationView.setOnClickListener(null);
    locationView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
