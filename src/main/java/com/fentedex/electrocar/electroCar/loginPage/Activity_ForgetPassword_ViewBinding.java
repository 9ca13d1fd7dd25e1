/*
 * Wires the two buttons of Activity_ForgetPassword into its fields from a view tree and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that tree, so
 * the content view must be set before it runs.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_ForgetPassword_ViewBinding implements Unbinder {
  private Activity_ForgetPassword target;

  public Activity_ForgetPassword_ViewBinding(Activity_ForgetPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ForgetPassword_ViewBinding(Activity_ForgetPassword target, View source) {
    this.target = target;

    target.mGetWithPhone = Utils.findRequiredViewAsType(source, R.id.get_with_phone, "field 'mGetWithPhone'", Button.class);
    target.mGetWithEmail = Utils.findRequiredViewAsType(source, R.id.get_with_email, "field 'mGetWithEmail'", Button.class);
  }

  @Override
  public void unbind() {
    Activity_ForgetPassword target = this.target;
    // A second unbind call fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetWithPhone = null;
    target.mGetWithEmail = null;
  }
}
