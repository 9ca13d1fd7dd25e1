/*
 * Binds and releases the view fields of Activity_Insurance_Buy. The constructor finds the TextView
 * with id checkcar_text under the given root, which is the window's decor view by default, and
 * stores it in mCheckcarText; unbind sets that field back to null.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Insurance_Buy_ViewBinding implements Unbinder {
  private Activity_Insurance_Buy target;

  @UiThread
  public Activity_Insurance_Buy_ViewBinding(Activity_Insurance_Buy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Insurance_Buy_ViewBinding(Activity_Insurance_Buy target, View source) {
    this.target = target;

    target.mCheckcarText = Utils.findRequiredViewAsType(source, R.id.checkcar_text, "field 'mCheckcarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Insurance_Buy target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckcarText = null;
  }
}
