/*
 * Binds the activity's buy button, the two pay rows, their check images and the pay layout from
 * the given root view, and routes buy-button taps to target.onClick. unbind nulls those fields and
 * detaches the listener, and it may be called only once.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Insurance_Ok_ViewBinding implements Unbinder {
  private Activity_Insurance_Ok target;

  private View buyInsuranceView;

  public Activity_Insurance_Ok_ViewBinding(Activity_Insurance_Ok target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Insurance_Ok_ViewBinding(final Activity_Insurance_Ok target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the view is also kept so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.buy_insurance, "field 'mBuyInsurance' and method 'onClick'");
    target.mBuyInsurance = Utils.castView(view, R.id.buy_insurance, "field 'mBuyInsurance'", Button.class);
    buyInsuranceView = view;
    // The debouncing listener drops a tap that follows another one too closely, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.wetChat = Utils.findRequiredViewAsType(source, R.id.wetChat, "field 'wetChat'", ImageView.class);
    target.wetChatRelative = Utils.findRequiredViewAsType(source, R.id.wetChat_Relative, "field 'wetChatRelative'", RelativeLayout.class);
    target.ali = Utils.findRequiredViewAsType(source, R.id.ali, "field 'ali'", ImageView.class);
    target.aliRelative = Utils.findRequiredViewAsType(source, R.id.ali_Relative, "field 'aliRelative'", RelativeLayout.class);
    target.payLinear = Utils.findRequiredViewAsType(source, R.id.pay_linear, "field 'payLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Insurance_Ok target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyInsurance = null;
    target.wetChat = null;
    target.wetChatRelative = null;
    target.ali = null;
    target.aliRelative = null;
    target.payLinear = null;

    // Detaching the listener stops the retained button from holding a reference back to the
    // activity.
    buyInsuranceView.setOnClickListener(null);
    buyInsuranceView = null;
  }
}
