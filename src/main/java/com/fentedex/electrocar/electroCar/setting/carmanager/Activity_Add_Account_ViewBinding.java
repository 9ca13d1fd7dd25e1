/*
 * Binds and releases the five view fields of Activity_Add_Account. The one-argument constructor
 * uses the window's decor view as the root, and the two-argument one takes any root. Each lookup
 * requires a view with that id and type and throws with the field description if it is missing.
 * unbind clears the fields and the target, and a second call throws IllegalStateException.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Add_Account_ViewBinding implements Unbinder {
  private Activity_Add_Account target;

  @UiThread
  public Activity_Add_Account_ViewBinding(Activity_Add_Account target) {
    // Uses the decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Add_Account_ViewBinding(Activity_Add_Account target, View source) {
    this.target = target;

    // The text passed here names the field in the error thrown when the view is missing or of
    // another type.
    target.carManegerName = Utils.findRequiredViewAsType(source, R.id.car_maneger_name, "field 'carManegerName'", TextView.class);
    target.carManegerUserPhone = Utils.findRequiredViewAsType(source, R.id.car_maneger_userPhone, "field 'carManegerUserPhone'", TextView.class);
    target.exitText = Utils.findRequiredViewAsType(source, R.id.exitText, "field 'exitText'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", ImageView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Add_Account target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding references to its views.
    target.carManegerName = null;
    target.carManegerUserPhone = null;
    target.exitText = null;
    target.phoneNumber = null;
    target.comfirm = null;
  }
}
