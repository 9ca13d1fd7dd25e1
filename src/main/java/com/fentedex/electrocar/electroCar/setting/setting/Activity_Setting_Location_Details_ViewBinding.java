/*
 * Binds the MapView with id amap into the details activity's mapView field, searching the window's
 * decor view when no source view is given. unbind clears that field and refuses a second call.
 */
package com.fentedex.electrocar.electroCar.setting.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fentedex.electrocar.R;

public class Activity_Setting_Location_Details_ViewBinding implements Unbinder {
  private Activity_Setting_Location_Details target;

  public Activity_Setting_Location_Details_ViewBinding(Activity_Setting_Location_Details target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Setting_Location_Details_ViewBinding(Activity_Setting_Location_Details target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the layout lacks this id or the view there is
    // not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.amap, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    Activity_Setting_Location_Details target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
