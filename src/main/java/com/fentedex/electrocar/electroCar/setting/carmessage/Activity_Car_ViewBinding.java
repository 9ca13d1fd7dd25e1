/*
 * Binds the seven TextView fields and two Button fields of an Activity_Car to views found under a
 * root view, and routes clicks on both buttons to the activity's onClick. unbind clears the
 * fields, detaches the two click listeners and may be called only once.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Car_ViewBinding implements Unbinder {
  private Activity_Car target;

  /**
   * Kept so unbind can detach the listener from the car_flow view without going through the
   * activity's field.
   */
  private View viewCarFlow;

  private View viewCarInsurance;

  public Activity_Car_ViewBinding(Activity_Car target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Car_ViewBinding(final Activity_Car target, View source) {
    this.target = target;

    target.mCarItem1 = Utils.findRequiredViewAsType(source, R.id.car_item1, "field 'mCarItem1'", TextView.class);
    target.mCarItem2 = Utils.findRequiredViewAsType(source, R.id.car_item2, "field 'mCarItem2'", TextView.class);
    target.mCarItem3 = Utils.findRequiredViewAsType(source, R.id.car_item3, "field 'mCarItem3'", TextView.class);
    target.mCarItem4 = Utils.findRequiredViewAsType(source, R.id.car_item4, "field 'mCarItem4'", TextView.class);
    target.mCarItem5 = Utils.findRequiredViewAsType(source, R.id.car_item5, "field 'mCarItem5'", TextView.class);
    target.mCarItem6 = Utils.findRequiredViewAsType(source, R.id.car_item6, "field 'mCarItem6'", TextView.class);
    target.mCarItem7 = Utils.findRequiredViewAsType(source, R.id.car_item7, "field 'mCarItem7'", TextView.class);
    // The view is found once and reused for both the field cast and the click listener, so both
    // refer to the same object.
    View view = Utils.findRequiredView(source, R.id.car_flow, "field 'mCarFlow' and method 'onClick'");
    target.mCarFlow = Utils.castView(view, R.id.car_flow, "field 'mCarFlow'", Button.class);
    viewCarFlow = view;
    // DebouncingOnClickListener passes a click to doClick but ignores further clicks that arrive
    // before the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same onClick, so the activity must tell them apart by the view or
        // its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_insurance, "field 'mCarInsurance' and method 'onClick'");
    target.mCarInsurance = Utils.castView(view, R.id.car_insurance, "field 'mCarInsurance'", Button.class);
    viewCarInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Car target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarItem1 = null;
    target.mCarItem2 = null;
    target.mCarItem3 = null;
    target.mCarItem4 = null;
    target.mCarItem5 = null;
    target.mCarItem6 = null;
    target.mCarItem7 = null;
    target.mCarFlow = null;
    target.mCarInsurance = null;

    // Removing the listeners drops their references to the activity, which they reach through
    // target.
    viewCarFlow.setOnClickListener(null);
    viewCarFlow = null;
    viewCarInsurance.setOnClickListener(null);
    viewCarInsurance = null;
  }
}
