/*
 * Assigns the three register-screen view fields of Activity_ForgetANDRegister from a root view and
 * clears them again on unbind.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_ForgetANDRegister_ViewBinding implements Unbinder {
  private Activity_ForgetANDRegister target;

  @UiThread
  public Activity_ForgetANDRegister_ViewBinding(Activity_ForgetANDRegister target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ForgetANDRegister_ViewBinding(Activity_ForgetANDRegister target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.registerCheckBox = Utils.findRequiredViewAsType(source, R.id.register_checkBox, "field 'registerCheckBox'", CheckBox.class);
    target.registerTextView = Utils.findRequiredViewAsType(source, R.id.register_textView, "field 'registerTextView'", TextView.class);
    target.registerLinear = Utils.findRequiredViewAsType(source, R.id.register_linear, "field 'registerLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ForgetANDRegister target = this.target;
    // A second unbind throws; the target reference is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerCheckBox = null;
    target.registerTextView = null;
    target.registerLinear = null;
  }
}
