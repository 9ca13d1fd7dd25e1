/*
 * Binds the views of a Car_Message target by resource id, ButterKnife style. The constructor looks
 * up each required view in the source hierarchy, casts it and stores it in the target's fields.
 * For four clickable views it also keeps its own reference and installs a debouncing listener that
 * forwards clicks to target.onClick. unbind() reverses this: it nulls every target field, detaches
 * the listeners and drops its references. The binding is meant to be unbound once; a second unbind
 * throws.
 */
package com.fentedex.electrocar.policeman;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Car_Message_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what marks the binding as already cleared.
   */
  private Car_Message target;

  /**
   * Kept only so unbind can detach the click listeners installed in the constructor; the target's
   * own fields are nulled separately.
   */
  private View item2View;
  private View item3View;
  private View item4View;
  private View carAddIllegalView;

  public Car_Message_ViewBinding(Car_Message target) {
    // Uses the decor view of the target's window as the search root, so every bound id must exist
    // somewhere in that window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public Car_Message_ViewBinding(final Car_Message target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.mPoliceCarIcon = Utils.findRequiredViewAsType(source, R.id.police_car_icon, "field 'mPoliceCarIcon'", ImageView.class);
    target.mPoliceCarName = Utils.findRequiredViewAsType(source, R.id.police_car_name, "field 'mPoliceCarName'", TextView.class);
    target.mPoliceCarCarId = Utils.findRequiredViewAsType(source, R.id.police_car_carId, "field 'mPoliceCarCarId'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.police_car_item2, "field 'mPoliceCarItem2' and method 'onClick'");
    target.mPoliceCarItem2 = Utils.castView(view, R.id.police_car_item2, "field 'mPoliceCarItem2'", RelativeLayout.class);
    item2View = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. All four
    // clickable views share target.onClick, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPoliceCarInsurance = Utils.findRequiredViewAsType(source, R.id.police_car_insurance, "field 'mPoliceCarInsurance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.police_car_item3, "field 'mPoliceCarItem3' and method 'onClick'");
    target.mPoliceCarItem3 = Utils.castView(view, R.id.police_car_item3, "field 'mPoliceCarItem3'", RelativeLayout.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPoliceCarLastdate = Utils.findRequiredViewAsType(source, R.id.police_car_lastdate, "field 'mPoliceCarLastdate'", TextView.class);
    target.mPoliceCarPhone = Utils.findRequiredViewAsType(source, R.id.police_car_phone, "field 'mPoliceCarPhone'", TextView.class);
    target.mPoliceCarFirstname = Utils.findRequiredViewAsType(source, R.id.police_car_firstname, "field 'mPoliceCarFirstname'", TextView.class);
    target.mPoliceCarCount = Utils.findRequiredViewAsType(source, R.id.police_car_count, "field 'mPoliceCarCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.police_car_item4, "field 'mPoliceCarItem4' and method 'onClick'");
    target.mPoliceCarItem4 = Utils.castView(view, R.id.police_car_item4, "field 'mPoliceCarItem4'", RelativeLayout.class);
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_add_illegal, "field 'mCarAddIllegal' and method 'onClick'");
    target.mCarAddIllegal = Utils.castView(view, R.id.car_add_illegal, "field 'mCarAddIllegal'", Button.class);
    carAddIllegalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Car_Message target = this.target;
    // Fails fast on a second call instead of dereferencing view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so from this point the binding counts as unbound.
    this.target = null;

    target.mPoliceCarIcon = null;
    target.mPoliceCarName = null;
    target.mPoliceCarCarId = null;
    target.mPoliceCarItem2 = null;
    target.mPoliceCarInsurance = null;
    target.mPoliceCarItem3 = null;
    target.mPoliceCarLastdate = null;
    target.mPoliceCarPhone = null;
    target.mPoliceCarFirstname = null;
    target.mPoliceCarCount = null;
    target.mPoliceCarItem4 = null;
    target.mCarAddIllegal = null;

    // The listeners reach the target through their anonymous classes, so they are removed as well
    // as the references.
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    carAddIllegalView.setOnClickListener(null);
    carAddIllegalView = null;
  }
}
