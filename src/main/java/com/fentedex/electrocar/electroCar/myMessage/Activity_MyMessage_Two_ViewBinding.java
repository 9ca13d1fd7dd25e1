/*
 * Binds the views of an Activity_MyMessage_Two layout onto that activity's fields and routes
 * clicks on the four message item rows to its onViewClicked method. The constructor looks up each
 * view by id under a root view and fails fast if one is missing or of the wrong type. unbind later
 * clears every field and detaches the four click listeners. The four clickable views are also kept
 * in this object's own fields, because unbind needs them after the target's fields have been
 * nulled.
 */
package com.fentedex.electrocar.electroCar.myMessage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_MyMessage_Two_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private Activity_MyMessage_Two target;

  private View messageItem1View;
  private View messageItem2View;
  private View messageItem3View;
  private View messageItem4View;

  public Activity_MyMessage_Two_ViewBinding(Activity_MyMessage_Two target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_MyMessage_Two_ViewBinding(final Activity_MyMessage_Two target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted string names the field in that message.
    target.linearItem1 = Utils.findRequiredViewAsType(source, R.id.linear_item1, "field 'linearItem1'", RelativeLayout.class);
    target.linearItem2 = Utils.findRequiredViewAsType(source, R.id.linear_item2, "field 'linearItem2'", RelativeLayout.class);
    target.linearItem3 = Utils.findRequiredViewAsType(source, R.id.linear_item3, "field 'linearItem3'", RelativeLayout.class);
    target.linearItem4 = Utils.findRequiredViewAsType(source, R.id.linear_item4, "field 'linearItem4'", RelativeLayout.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.message_listView, "field 'messageListView'", ListView.class);
    target.linearText1 = Utils.findRequiredViewAsType(source, R.id.linear_text1, "field 'linearText1'", TextView.class);
    target.linearText2 = Utils.findRequiredViewAsType(source, R.id.linear_text2, "field 'linearText2'", TextView.class);
    target.linearText3 = Utils.findRequiredViewAsType(source, R.id.linear_text3, "field 'linearText3'", TextView.class);
    target.linearText4 = Utils.findRequiredViewAsType(source, R.id.linear_text4, "field 'linearText4'", TextView.class);
    // Each clickable item is found once as a plain View, cast for the field, and kept uncast for
    // unbind. The description names both the field and the method because this one lookup serves
    // both.
    View view = Utils.findRequiredView(source, R.id.message_item1, "field 'messageItem1' and method 'onViewClicked'");
    target.messageItem1 = Utils.castView(view, R.id.message_item1, "field 'messageItem1'", LinearLayout.class);
    messageItem1View = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after a click, so a quick double tap reaches onViewClicked once. All four rows share that
    // method, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_item2, "field 'messageItem2' and method 'onViewClicked'");
    target.messageItem2 = Utils.castView(view, R.id.message_item2, "field 'messageItem2'", LinearLayout.class);
    messageItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_item3, "field 'messageItem3' and method 'onViewClicked'");
    target.messageItem3 = Utils.castView(view, R.id.message_item3, "field 'messageItem3'", LinearLayout.class);
    messageItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_item4, "field 'messageItem4' and method 'onViewClicked'");
    target.messageItem4 = Utils.castView(view, R.id.message_item4, "field 'messageItem4'", LinearLayout.class);
    messageItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageHintItem1 = Utils.findRequiredViewAsType(source, R.id.message_hint_item1, "field 'messageHintItem1'", TextView.class);
    target.messageHintItem2 = Utils.findRequiredViewAsType(source, R.id.message_hint_item2, "field 'messageHintItem2'", TextView.class);
    target.messageHintItem3 = Utils.findRequiredViewAsType(source, R.id.message_hint_item3, "field 'messageHintItem3'", TextView.class);
    target.messageHintItem4 = Utils.findRequiredViewAsType(source, R.id.message_hint_item4, "field 'messageHintItem4'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.backgroundText = Utils.findRequiredViewAsType(source, R.id.background_text, "field 'backgroundText'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_MyMessage_Two target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearItem1 = null;
    target.linearItem2 = null;
    target.linearItem3 = null;
    target.linearItem4 = null;
    target.messageListView = null;
    target.linearText1 = null;
    target.linearText2 = null;
    target.linearText3 = null;
    target.linearText4 = null;
    target.messageItem1 = null;
    target.messageItem2 = null;
    target.messageItem3 = null;
    target.messageItem4 = null;
    target.messageHintItem1 = null;
    target.messageHintItem2 = null;
    target.messageHintItem3 = null;
    target.messageHintItem4 = null;
    target.swipeRefresh = null;
    target.backgroundText = null;

    // Listeners are removed through the saved views, since target.messageItem1 to
    // target.messageItem4 were nulled just above. This also drops the listeners' references to the
    // target.
    messageItem1View.setOnClickListener(null);
    messageItem1View = null;
    messageItem2View.setOnClickListener(null);
    messageItem2View = null;
    messageItem3View.setOnClickListener(null);
    messageItem3View = null;
    messageItem4View.setOnClickListener(null);
    messageItem4View = null;
  }
}
