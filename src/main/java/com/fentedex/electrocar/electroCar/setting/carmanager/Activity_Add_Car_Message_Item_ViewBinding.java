/*
 * Connects Activity_Add_Car_Message_Item to its views: it finds the edit_username field and the
 * update button under a root view, stores them in the activity's fields, and routes button clicks
 * to the activity's onClick; unbind undoes all of this.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Add_Car_Message_Item_ViewBinding implements Unbinder {
  private Activity_Add_Car_Message_Item target;

  private View mUpdateView;

  @UiThread
  public Activity_Add_Car_Message_Item_ViewBinding(Activity_Add_Car_Message_Item target) {
    // Uses the window's decor view as the root, so the layout must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Add_Car_Message_Item_ViewBinding(final Activity_Add_Car_Message_Item target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update, "field 'mUpdate' and method 'onClick'");
    target.mUpdate = Utils.castView(view, R.id.update, "field 'mUpdate'", Button.class);
    mUpdateView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap returns only one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Add_Car_Message_Item target = this.target;
    // target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUsername = null;
    target.mUpdate = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    mUpdateView.setOnClickListener(null);
    mUpdateView = null;
  }
}
