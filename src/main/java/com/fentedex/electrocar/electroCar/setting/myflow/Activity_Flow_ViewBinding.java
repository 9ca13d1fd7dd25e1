/*
 * Binds the flow screen's views onto Activity_Flow's fields, including the WaveProgressBar and the
 * rotating image, and routes taps on the flow_buy and flow_late rows to Activity_Flow.onClick,
 * whose switch handles exactly those two ids. unbind nulls every field and detaches both
 * listeners, and may run only once.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Flow_ViewBinding implements Unbinder {
  private Activity_Flow target;

  /**
   * Held so unbind can detach the listener after the target's typed field is nulled.
   */
  private View flowBuyView;

  private View flowLateView;

  public Activity_Flow_ViewBinding(Activity_Flow target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another class throws IllegalStateException here, naming the field.
   */
  public Activity_Flow_ViewBinding(final Activity_Flow target, View source) {
    this.target = target;

    View view;
    target.mFlowMuch = Utils.findRequiredViewAsType(source, R.id.flow_much, "field 'mFlowMuch'", TextView.class);
    target.mFlowDate = Utils.findRequiredViewAsType(source, R.id.flow_date, "field 'mFlowDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flow_buy, "field 'mFlowBuy' and method 'onClick'");
    target.mFlowBuy = Utils.castView(view, R.id.flow_buy, "field 'mFlowBuy'", RelativeLayout.class);
    flowBuyView = view;
    // The debouncing listener drops quick repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_late, "field 'mFlowLate' and method 'onClick'");
    target.mFlowLate = Utils.castView(view, R.id.flow_late, "field 'mFlowLate'", RelativeLayout.class);
    flowLateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlowImageOutside = Utils.findRequiredViewAsType(source, R.id.flow_image_outside, "field 'mFlowImageOutside'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveProgressBar.class);
  }

  @Override
  public void unbind() {
    Activity_Flow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowMuch = null;
    target.mFlowDate = null;
    target.mFlowBuy = null;
    target.mFlowLate = null;
    target.mFlowImageOutside = null;
    target.text = null;
    target.wave = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity.
    flowBuyView.setOnClickListener(null);
    flowBuyView = null;
    flowLateView.setOnClickListener(null);
    flowLateView = null;
  }
}
