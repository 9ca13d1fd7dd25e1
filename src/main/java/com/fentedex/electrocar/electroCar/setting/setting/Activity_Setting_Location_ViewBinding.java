/*
 * Binds the location settings screen's views to fields on Activity_Setting_Location and attaches
 * click handling through Butter Knife's Unbinder contract. The two-argument constructor looks up
 * every view under a root view, assigns each to the target, and hooks two message rows to the
 * target's onViewClicked. unbind reverses this: it nulls the target's fields and detaches both
 * listeners. It can run only once per binding instance.
 */
package com.fentedex.electrocar.electroCar.setting.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Setting_Location_ViewBinding implements Unbinder {
  private Activity_Setting_Location target;

  /**
   * Holds the row that carries a listener, so unbind can detach that listener after the target
   * reference is gone.
   */
  private View messageItem1View;

  private View messageItem2View;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public Activity_Setting_Location_ViewBinding(Activity_Setting_Location target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Setting_Location_ViewBinding(final Activity_Setting_Location target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearText1 = Utils.findRequiredViewAsType(source, R.id.linear_text1, "field 'linearText1'", TextView.class);
    target.linearItem1 = Utils.findRequiredViewAsType(source, R.id.linear_item1, "field 'linearItem1'", RelativeLayout.class);
    // The view is found first and cast afterwards because the same view is needed both for the
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.message_item1, "field 'messageItem1' and method 'onViewClicked'");
    target.messageItem1 = Utils.castView(view, R.id.message_item1, "field 'messageItem1'", LinearLayout.class);
    messageItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both message rows call the same onViewClicked, so that method has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.linearText2 = Utils.findRequiredViewAsType(source, R.id.linear_text2, "field 'linearText2'", TextView.class);
    target.linearItem2 = Utils.findRequiredViewAsType(source, R.id.linear_item2, "field 'linearItem2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.message_item2, "field 'messageItem2' and method 'onViewClicked'");
    target.messageItem2 = Utils.castView(view, R.id.message_item2, "field 'messageItem2'", LinearLayout.class);
    messageItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayoutList = Utils.findRequiredViewAsType(source, R.id.linearLayoutList, "field 'linearLayoutList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Setting_Location target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.button = null;
    target.recyclerView = null;
    target.linearText1 = null;
    target.linearItem1 = null;
    target.messageItem1 = null;
    target.linearText2 = null;
    target.linearItem2 = null;
    target.messageItem2 = null;
    target.linearLayoutList = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, which still
    // reference the activity.
    messageItem1View.setOnClickListener(null);
    messageItem1View = null;
    messageItem2View.setOnClickListener(null);
    messageItem2View = null;
  }
}
