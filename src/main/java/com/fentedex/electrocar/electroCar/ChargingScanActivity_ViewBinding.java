/*
 * Connects a ChargingScanActivity to its views. The constructor finds btn_switch and dbv_custom
 * under the given root, stores them in the activity's fields, and sends button taps to swichLight
 * through a debouncing listener. unbind reverses this by nulling those fields and the listener. It
 * may run only once, since a second call throws IllegalStateException.
 */
package com.fentedex.electrocar.electroCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.fentedex.electrocar.R;

public class ChargingScanActivity_ViewBinding implements Unbinder {
  private ChargingScanActivity target;

  private View btnSwitchView;

  @UiThread
  public ChargingScanActivity_ViewBinding(ChargingScanActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingScanActivity_ViewBinding(final ChargingScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'mBtnSwitch' and method 'swichLight'");
    target.mBtnSwitch = Utils.castView(view, R.id.btn_switch, "field 'mBtnSwitch'", Button.class);
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swichLight(p0);
      }
    });
    target.mDbvCustom = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'mDbvCustom'", DecoratedBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingScanActivity target = this.target;
    // A null target marks a completed unbind, which turns a repeated call into an exception
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwitch = null;
    target.mDbvCustom = null;

    // Removing the listener drops the listener object that holds the target, so the view no longer
    // refers back to the activity.
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
  }
}
