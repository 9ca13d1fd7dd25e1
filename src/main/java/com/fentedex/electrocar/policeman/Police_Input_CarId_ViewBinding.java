/*
 * Connects the IMEI screen's views to the activity. It looks up the EditText and submit Button by
 * id in the activity's view tree, stores them in the activity's fields and sends submit clicks to
 * onClick through a debouncing listener. unbind clears all of that.
 */
package com.fentedex.electrocar.policeman;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Police_Input_CarId_ViewBinding implements Unbinder {
  private Police_Input_CarId target;

  private View viewSubmit;

  public Police_Input_CarId_ViewBinding(Police_Input_CarId target) {
    // The window's decor view is used as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public Police_Input_CarId_ViewBinding(final Police_Input_CarId target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired* helpers throw IllegalStateException when the id is absent, so a
    // layout without carId or submit fails here.
    target.mCarId = Utils.findRequiredViewAsType(source, R.id.carId, "field 'mCarId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    // The button is kept so that unbind can detach its listener.
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Police_Input_CarId target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarId = null;
    target.mSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
