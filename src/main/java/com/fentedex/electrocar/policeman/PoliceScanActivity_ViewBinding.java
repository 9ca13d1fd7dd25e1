/*
 * Binds the scan screen's views to its activity. The constructor finds the switch button and the
 * barcode view in the given root and stores them in the activity's fields. Clicks on the switch
 * button and on the input_carId view both go to swichLight. unbind undoes this once: it clears the
 * fields and listeners, and a second call throws.
 */
package com.fentedex.electrocar.policeman;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.fentedex.electrocar.R;

public class PoliceScanActivity_ViewBinding implements Unbinder {
  private PoliceScanActivity target;

  private View viewBtnSwitch;

  private View viewInputCarId;

  public PoliceScanActivity_ViewBinding(PoliceScanActivity target) {
    // Searches the window's decor view, so the content layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PoliceScanActivity_ViewBinding(final PoliceScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'mBtnSwitch' and method 'swichLight'");
    target.mBtnSwitch = Utils.castView(view, R.id.btn_switch, "field 'mBtnSwitch'", Button.class);
    viewBtnSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swichLight(p0);
      }
    });
    target.mDbvCustom = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'mDbvCustom'", DecoratedBarcodeView.class);
    // The input_carId view is kept only so unbind can detach its listener; no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.input_carId, "method 'swichLight'");
    viewInputCarId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swichLight(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PoliceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the guard above.
    this.target = null;

    target.mBtnSwitch = null;
    target.mDbvCustom = null;

    viewBtnSwitch.setOnClickListener(null);
    viewBtnSwitch = null;
    viewInputCarId.setOnClickListener(null);
    viewInputCarId = null;
  }
}
