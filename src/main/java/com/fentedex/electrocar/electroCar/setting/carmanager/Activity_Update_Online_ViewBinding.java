/*
 * Binds the seven annotated view fields of the update-outlet activity by looking up their ids in a
 * source view, and unbind sets them back to null.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fentedex.electrocar.R;

public class Activity_Update_Online_ViewBinding implements Unbinder {
  private Activity_Update_Online target;

  @UiThread
  public Activity_Update_Online_ViewBinding(Activity_Update_Online target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Update_Online_ViewBinding(Activity_Update_Online target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mOnlineName = Utils.findRequiredViewAsType(source, R.id.online_name, "field 'mOnlineName'", EditText.class);
    target.onlineBrand = Utils.findRequiredViewAsType(source, R.id.online_brand, "field 'onlineBrand'", TextView.class);
    target.mOnlineAddressDetails = Utils.findRequiredViewAsType(source, R.id.online_address_details, "field 'mOnlineAddressDetails'", EditText.class);
    target.mtextSuggest = Utils.findRequiredViewAsType(source, R.id.text_suggest, "field 'mtextSuggest'", TextView.class);
    target.mOnlinePhone = Utils.findRequiredViewAsType(source, R.id.online_phone, "field 'mOnlinePhone'", EditText.class);
    target.mOnlineSubmit = Utils.findRequiredViewAsType(source, R.id.online_submit, "field 'mOnlineSubmit'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Update_Online target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so repeated calls always hit the check
    // above.
    this.target = null;

    target.mOnlineName = null;
    target.onlineBrand = null;
    target.mOnlineAddressDetails = null;
    target.mtextSuggest = null;
    target.mOnlinePhone = null;
    target.mOnlineSubmit = null;
    target.mMapView = null;
  }
}
