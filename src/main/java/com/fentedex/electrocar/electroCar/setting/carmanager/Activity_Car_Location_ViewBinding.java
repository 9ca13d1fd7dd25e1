/*
 * Connects the activity's annotated fields to the views in its layout, routes clicks on five of
 * them to the activity's onClick, and undoes both in unbind. The constructor finds each view by id
 * and casts it to its field's type. For each clickable view it also keeps the View in a field so
 * unbind can detach the listener later. Clicks go through ButterKnife's DebouncingOnClickListener
 * before reaching target.onClick.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fentedex.electrocar.R;

public class Activity_Car_Location_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private Activity_Car_Location target;

  /**
   * Holds the fence view; each view field below likewise holds one clickable view (refresh,
   * navigation, locate, record) so unbind can clear its listener.
   */
  private View view2131230837;

  private View view2131230842;

  private View view2131230840;

  private View view2131230838;

  private View view2131230841;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public Activity_Car_Location_ViewBinding(Activity_Car_Location target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Car_Location_ViewBinding(final Activity_Car_Location target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has another type.
    target.mCarLocationTypeImage = Utils.findRequiredViewAsType(source, R.id.car_location_type_image, "field 'mCarLocationTypeImage'", ImageView.class);
    target.mCarLocationType = Utils.findRequiredViewAsType(source, R.id.car_location_type, "field 'mCarLocationType'", TextView.class);
    target.mCarLocationDate = Utils.findRequiredViewAsType(source, R.id.car_location_date, "field 'mCarLocationDate'", TextView.class);
    target.mCarLocationAddress = Utils.findRequiredViewAsType(source, R.id.car_location_address, "field 'mCarLocationAddress'", TextView.class);
    target.mCarLocationRefreshImage = Utils.findRequiredViewAsType(source, R.id.car_location_refresh_image, "field 'mCarLocationRefreshImage'", ImageView.class);
    // Refresh is both a field and a click target, so it is found once, cast, kept for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.car_location_refresh, "field 'mCarLocationRefresh' and method 'onClick'");
    target.mCarLocationRefresh = Utils.castView(view, R.id.car_location_refresh, "field 'mCarLocationRefresh'", RelativeLayout.class);
    view2131230842 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map has no click binding, so it only gets a typed lookup and needs no stored view.
    target.mCarLocationMap = Utils.findRequiredViewAsType(source, R.id.car_location_map, "field 'mCarLocationMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.car_location_navigation, "field 'mCarLocationNavigation' and method 'onClick'");
    target.mCarLocationNavigation = Utils.castView(view, R.id.car_location_navigation, "field 'mCarLocationNavigation'", ImageView.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_location_locate, "field 'mCarLocationLocate' and method 'onClick'");
    target.mCarLocationLocate = Utils.castView(view, R.id.car_location_locate, "field 'mCarLocationLocate'", ImageView.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_location_fence, "field 'mCarLocationFence' and method 'onClick'");
    target.mCarLocationFence = Utils.castView(view, R.id.car_location_fence, "field 'mCarLocationFence'", ImageView.class);
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_location_record, "field 'mCarLocationRecord' and method 'onClick'");
    target.mCarLocationRecord = Utils.castView(view, R.id.car_location_record, "field 'mCarLocationRecord'", ImageView.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second unbind throws. The first clears every bound field and detaches all five listeners, so
   * no view references from this binding remain.
   */
  @Override
  public void unbind() {
    Activity_Car_Location target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarLocationTypeImage = null;
    target.mCarLocationType = null;
    target.mCarLocationDate = null;
    target.mCarLocationAddress = null;
    target.mCarLocationRefreshImage = null;
    target.mCarLocationRefresh = null;
    target.mCarLocationMap = null;
    target.mCarLocationNavigation = null;
    target.mCarLocationLocate = null;
    target.mCarLocationFence = null;
    target.mCarLocationRecord = null;

    // Listeners are removed before the stored views are dropped, so the views stop calling back
    // into the activity.
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
