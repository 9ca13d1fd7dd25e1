/*
 * Binds the buy screen's layout onto an Activity_Buy's fields and wires three clickable views to
 * its onClick, then undoes both in unbind. The constructor looks up every view by id under the
 * given root, failing at once if one is missing or of the wrong class. unbind may run only once,
 * and afterwards the activity's view fields are null.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Buy_ViewBinding implements Unbinder {
  private Activity_Buy target;

  /**
   * Kept apart from the target's typed field so unbind can still detach the click listener after
   * that field is nulled.
   */
  private View flowBuyButtonView;

  private View wetChatRelativeView;

  private View aliRelativeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public Activity_Buy_ViewBinding(Activity_Buy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field when the id is absent,
   * and castView throws when the view is not of the stated class, so a layout missing one of these
   * ids fails here instead of later with a null.
   */
  public Activity_Buy_ViewBinding(final Activity_Buy target, View source) {
    this.target = target;

    View view;
    target.mFlowBuyListView = Utils.findRequiredViewAsType(source, R.id.flow_buy_listView, "field 'mFlowBuyListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.flow_buy_button, "field 'mFlowBuyButton' and method 'onClick'");
    target.mFlowBuyButton = Utils.castView(view, R.id.flow_buy_button, "field 'mFlowBuyButton'", Button.class);
    flowBuyButtonView = view;
    // All three listeners forward to the same target.onClick, which has to tell them apart by the
    // clicked view; the debouncing base class drops quick repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWetChat = Utils.findRequiredViewAsType(source, R.id.wetChat, "field 'mWetChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wetChat_Relative, "field 'mWetChatRelative' and method 'onClick'");
    target.mWetChatRelative = Utils.castView(view, R.id.wetChat_Relative, "field 'mWetChatRelative'", RelativeLayout.class);
    wetChatRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAli = Utils.findRequiredViewAsType(source, R.id.ali, "field 'mAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ali_Relative, "field 'mAliRelative' and method 'onClick'");
    target.mAliRelative = Utils.castView(view, R.id.ali_Relative, "field 'mAliRelative'", RelativeLayout.class);
    aliRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayoutPay = Utils.findRequiredViewAsType(source, R.id.linearLayoutPay, "field 'linearLayoutPay'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Buy target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowBuyListView = null;
    target.mFlowBuyButton = null;
    target.mWetChat = null;
    target.mWetChatRelative = null;
    target.mAli = null;
    target.mAliRelative = null;
    target.linearLayoutPay = null;
    target.text = null;
    target.tips = null;

    flowBuyButtonView.setOnClickListener(null);
    flowBuyButtonView = null;
    wetChatRelativeView.setOnClickListener(null);
    wetChatRelativeView = null;
    aliRelativeView.setOnClickListener(null);
    aliRelativeView = null;
  }
}
