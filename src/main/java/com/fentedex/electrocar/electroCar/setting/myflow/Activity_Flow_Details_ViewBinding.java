/*
 * Copies the ten text views of the details layout into Activity_Flow_Details's fields and clears
 * them again in unbind. Nothing here listens for clicks, so unbinding only nulls fields.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Flow_Details_ViewBinding implements Unbinder {
  private Activity_Flow_Details target;

  /**
   * Looks views up under the window's decor view, so the content view must be set first.
   */
  public Activity_Flow_Details_ViewBinding(Activity_Flow_Details target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or the view is
   * not a TextView, so a layout change surfaces here at once.
   */
  public Activity_Flow_Details_ViewBinding(Activity_Flow_Details target, View source) {
    this.target = target;

    target.buyName = Utils.findRequiredViewAsType(source, R.id.buy_name, "field 'buyName'", TextView.class);
    target.buyCreate = Utils.findRequiredViewAsType(source, R.id.buy_create, "field 'buyCreate'", TextView.class);
    target.buyMoney = Utils.findRequiredViewAsType(source, R.id.buy_money, "field 'buyMoney'", TextView.class);
    target.Description = Utils.findRequiredViewAsType(source, R.id.Description, "field 'Description'", TextView.class);
    target.DateCreated = Utils.findRequiredViewAsType(source, R.id.DateCreated, "field 'DateCreated'", TextView.class);
    target.DateBegin = Utils.findRequiredViewAsType(source, R.id.DateBegin, "field 'DateBegin'", TextView.class);
    target.DateEnd = Utils.findRequiredViewAsType(source, R.id.DateEnd, "field 'DateEnd'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.simText = Utils.findRequiredViewAsType(source, R.id.simText, "field 'simText'", TextView.class);
    target.ccidText = Utils.findRequiredViewAsType(source, R.id.ccidText, "field 'ccidText'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Flow_Details target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyName = null;
    target.buyCreate = null;
    target.buyMoney = null;
    target.Description = null;
    target.DateCreated = null;
    target.DateBegin = null;
    target.DateEnd = null;
    target.state = null;
    target.simText = null;
    target.ccidText = null;
  }
}
