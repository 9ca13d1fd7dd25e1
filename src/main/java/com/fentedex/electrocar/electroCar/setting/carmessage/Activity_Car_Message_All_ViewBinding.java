/*
 * Connects the TextView fields of an Activity_Car_Message_All instance to the views in its layout,
 * and later releases them. The constructor looks up each id under a root view and assigns the
 * matching field, so it must run after the activity's content has been set. unbind clears every
 * field and may be called only once per binding.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Car_Message_All_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private Activity_Car_Message_All target;

  /**
   * Uses the window's decor view as the search root, which holds the content set by
   * setContentView.
   */
  public Activity_Car_Message_All_ViewBinding(Activity_Car_Message_All target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains all of the listed ids can be passed as source, not only the activity's
   * window.
   */
  public Activity_Car_Message_All_ViewBinding(Activity_Car_Message_All target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // under source or the view found is not a TextView. A failure partway through leaves the
    // fields assigned before it already set on the activity.
    target.mCarMessageItem2 = Utils.findRequiredViewAsType(source, R.id.car_message_item2, "field 'mCarMessageItem2'", TextView.class);
    target.mCarMessageItem3 = Utils.findRequiredViewAsType(source, R.id.car_message_item3, "field 'mCarMessageItem3'", TextView.class);
    target.mCarMessageItem4 = Utils.findRequiredViewAsType(source, R.id.car_message_item4, "field 'mCarMessageItem4'", TextView.class);
    target.mCarMessageItem5 = Utils.findRequiredViewAsType(source, R.id.car_message_item5, "field 'mCarMessageItem5'", TextView.class);
    target.mCarMessageItem6 = Utils.findRequiredViewAsType(source, R.id.car_message_item6, "field 'mCarMessageItem6'", TextView.class);
    target.mCarMessageItem7 = Utils.findRequiredViewAsType(source, R.id.car_message_item7, "field 'mCarMessageItem7'", TextView.class);
    target.mCarMessageItem8 = Utils.findRequiredViewAsType(source, R.id.car_message_item8, "field 'mCarMessageItem8'", TextView.class);
    target.mCarMessageItem11 = Utils.findRequiredViewAsType(source, R.id.car_message_item11, "field 'mCarMessageItem11'", TextView.class);
    target.mCarMessageItem12 = Utils.findRequiredViewAsType(source, R.id.car_message_item12, "field 'mCarMessageItem12'", TextView.class);
    target.mCarMessageItem13 = Utils.findRequiredViewAsType(source, R.id.car_message_item13, "field 'mCarMessageItem13'", TextView.class);
    target.mCarMessageItem14 = Utils.findRequiredViewAsType(source, R.id.car_message_item14, "field 'mCarMessageItem14'", TextView.class);
    target.mCarMessageItem15 = Utils.findRequiredViewAsType(source, R.id.car_message_item15, "field 'mCarMessageItem15'", TextView.class);
    target.mCarMessageItem16 = Utils.findRequiredViewAsType(source, R.id.car_message_item16, "field 'mCarMessageItem16'", TextView.class);
    target.mCarMessageItem17 = Utils.findRequiredViewAsType(source, R.id.car_message_item17, "field 'mCarMessageItem17'", TextView.class);
    target.mCarMessageItem18 = Utils.findRequiredViewAsType(source, R.id.car_message_item18, "field 'mCarMessageItem18'", TextView.class);
    target.mCarMessageItem011 = Utils.findRequiredViewAsType(source, R.id.car_message_item011, "field 'mCarMessageItem011'", TextView.class);
    target.mCarMessageItem012 = Utils.findRequiredViewAsType(source, R.id.car_message_item012, "field 'mCarMessageItem012'", TextView.class);
    target.mCarMessageItem013 = Utils.findRequiredViewAsType(source, R.id.car_message_item013, "field 'mCarMessageItem013'", TextView.class);
    target.mCarMessageItem014 = Utils.findRequiredViewAsType(source, R.id.car_message_item014, "field 'mCarMessageItem014'", TextView.class);
    target.mCarMessageItem015 = Utils.findRequiredViewAsType(source, R.id.car_message_item015, "field 'mCarMessageItem015'", TextView.class);
    target.mCarMessageItem016 = Utils.findRequiredViewAsType(source, R.id.car_message_item016, "field 'mCarMessageItem016'", TextView.class);
    target.mCarMessageItem018 = Utils.findRequiredViewAsType(source, R.id.car_message_item018, "field 'mCarMessageItem018'", TextView.class);
    target.tshowTextDetails = Utils.findRequiredViewAsType(source, R.id.show_text_details, "field 'tshowTextDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be cleared before the activity's own fields are
    // nulled.
    Activity_Car_Message_All target = this.target;
    // A second call finds target already null and throws, so every binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; after this the activity
    // sees null in each of them.
    target.mCarMessageItem2 = null;
    target.mCarMessageItem3 = null;
    target.mCarMessageItem4 = null;
    target.mCarMessageItem5 = null;
    target.mCarMessageItem6 = null;
    target.mCarMessageItem7 = null;
    target.mCarMessageItem8 = null;
    target.mCarMessageItem11 = null;
    target.mCarMessageItem12 = null;
    target.mCarMessageItem13 = null;
    target.mCarMessageItem14 = null;
    target.mCarMessageItem15 = null;
    target.mCarMessageItem16 = null;
    target.mCarMessageItem17 = null;
    target.mCarMessageItem18 = null;
    target.mCarMessageItem011 = null;
    target.mCarMessageItem012 = null;
    target.mCarMessageItem013 = null;
    target.mCarMessageItem014 = null;
    target.mCarMessageItem015 = null;
    target.mCarMessageItem016 = null;
    target.mCarMessageItem018 = null;
    target.tshowTextDetails = null;
  }
}
