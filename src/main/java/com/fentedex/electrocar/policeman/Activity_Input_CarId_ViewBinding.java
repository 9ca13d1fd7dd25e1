/*
 * Butter Knife binding for the IMEI screen. It finds the IMEI field and the submit button in a
 * source view, stores them in the activity, and sends clicks on the button to the activity's
 * onClick. unbind clears both fields and removes the click listener; a second unbind throws.
 */
package com.fentedex.electrocar.policeman;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Input_CarId_ViewBinding implements Unbinder {
  private Activity_Input_CarId target;

  /**
   * Keeps the submit view so unbind can remove its listener.
   */
  private View view2131231595;

  public Activity_Input_CarId_ViewBinding(Activity_Input_CarId target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Input_CarId_ViewBinding(final Activity_Input_CarId target, View source) {
    this.target = target;

    View view;
    target.mCarId = Utils.findRequiredViewAsType(source, R.id.carId, "field 'mCarId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131231595 = view;
    // Butter Knife's debouncing listener drops a click that follows too closely after the previous
    // one, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Input_CarId target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarId = null;
    target.mSubmit = null;

    view2131231595.setOnClickListener(null);
    view2131231595 = null;
  }
}
