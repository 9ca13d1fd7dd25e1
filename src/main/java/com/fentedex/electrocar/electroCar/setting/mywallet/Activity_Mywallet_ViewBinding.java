/*
 * Connects Activity_Mywallet's view fields to its layout and unhooks them again. The constructor
 * looks up each id in the source view and casts it into the matching activity field. For the three
 * clickable rows it also keeps the view and attaches a listener that forwards to the activity's
 * onClick. unbind reverses this, so the views no longer reach the activity.
 */
package com.fentedex.electrocar.electroCar.setting.mywallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Mywallet_ViewBinding implements Unbinder {
  private Activity_Mywallet target;

  private View mMywalletBuyView;
  private View mMywalletTakeView;
  private View mMywalletBuyFlowView;

  public Activity_Mywallet_ViewBinding(Activity_Mywallet target) {
    // Uses the window's decor view, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Mywallet_ViewBinding(final Activity_Mywallet target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView throws an exception quoting this
    // description rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.mywallet_buy, "field 'mMywalletBuy' and method 'onClick'");
    target.mMywalletBuy = Utils.castView(view, R.id.mywallet_buy, "field 'mMywalletBuy'", LinearLayout.class);
    mMywalletBuyView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet_take, "field 'mMywalletTake' and method 'onClick'");
    target.mMywalletTake = Utils.castView(view, R.id.mywallet_take, "field 'mMywalletTake'", LinearLayout.class);
    mMywalletTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet_buy_flow, "field 'mMywalletBuyFlow' and method 'onClick'");
    target.mMywalletBuyFlow = Utils.castView(view, R.id.mywallet_buy_flow, "field 'mMywalletBuyFlow'", RelativeLayout.class);
    mMywalletBuyFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance text needs no click handling, so only the typed field is set.
    target.mMywalletMoney = Utils.findRequiredViewAsType(source, R.id.mywallet_money, "field 'mMywalletMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Mywallet target = this.target;
    // A second unbind reaches this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMywalletBuy = null;
    target.mMywalletTake = null;
    target.mMywalletBuyFlow = null;
    target.mMywalletMoney = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    mMywalletBuyView.setOnClickListener(null);
    mMywalletBuyView = null;
    mMywalletTakeView.setOnClickListener(null);
    mMywalletTakeView = null;
    mMywalletBuyFlowView.setOnClickListener(null);
    mMywalletBuyFlowView = null;
  }
}
