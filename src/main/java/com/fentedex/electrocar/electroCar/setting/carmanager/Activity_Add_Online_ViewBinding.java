/*
 * Fills Activity_Add_Online's view fields from a source view, by default the window decor view,
 * using ButterKnife's findRequiredViewAsType, and clears them again in unbind. The address
 * TextView is not bound here; the activity looks it up itself in initView.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fentedex.electrocar.R;

public class Activity_Add_Online_ViewBinding implements Unbinder {
  private Activity_Add_Online target;

  public Activity_Add_Online_ViewBinding(Activity_Add_Online target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Add_Online_ViewBinding(Activity_Add_Online target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given class; the quoted text names the field
    // in the error raised when it does not.
    target.mOnlineName = Utils.findRequiredViewAsType(source, R.id.online_name, "field 'mOnlineName'", EditText.class);
    target.onlineBrand = Utils.findRequiredViewAsType(source, R.id.online_brand, "field 'onlineBrand'", TextView.class);
    target.mOnlineAddressDetails = Utils.findRequiredViewAsType(source, R.id.online_address_details, "field 'mOnlineAddressDetails'", EditText.class);
    target.mOnlinePhone = Utils.findRequiredViewAsType(source, R.id.online_phone, "field 'mOnlinePhone'", EditText.class);
    target.mOnlineSubmit = Utils.findRequiredViewAsType(source, R.id.online_submit, "field 'mOnlineSubmit'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    Activity_Add_Online target = this.target;
    // Dropping target after the first call makes any second unbind throw IllegalStateException
    // rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineName = null;
    target.onlineBrand = null;
    target.mOnlineAddressDetails = null;
    target.mOnlinePhone = null;
    target.mOnlineSubmit = null;
    target.mMapView = null;
  }
}
