/*
 * Connects the annotated view fields of Activity_History_Details to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view.
 * mSreenshot has no annotation, so it is not handled here; initView looks it up itself.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fentedex.electrocar.R;

public class Activity_History_Details_ViewBinding implements Unbinder {
  private Activity_History_Details target;

  @UiThread
  public Activity_History_Details_ViewBinding(Activity_History_Details target) {
    // Delegates to the two-argument constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_History_Details_ViewBinding(Activity_History_Details target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has a different type.
    // The message names the field, which makes a layout mismatch show up when the binding is made.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.week, "field 'mWeek'", TextView.class);
    target.mMakeTime = Utils.findRequiredViewAsType(source, R.id.make_time, "field 'mMakeTime'", TextView.class);
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'mSpeed'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAvgSpeed = Utils.findRequiredViewAsType(source, R.id.avg_speed, "field 'mAvgSpeed'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.start_Address, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.end_Address, "field 'mEndAddress'", TextView.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'mShareButton'", Button.class);
    target.mShowLinear = Utils.findRequiredViewAsType(source, R.id.show_linear, "field 'mShowLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_History_Details target = this.target;
    // A second unbind throws, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor; after this the activity's bound views must not be
    // used.
    target.mMapView = null;
    target.mDate = null;
    target.mWeek = null;
    target.mMakeTime = null;
    target.mSpeed = null;
    target.mTime = null;
    target.mAvgSpeed = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mShareButton = null;
    target.mShowLinear = null;
  }
}
