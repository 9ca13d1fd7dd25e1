/*
 * Connects Activity_Update_Car to its layout. The constructor finds the edit text and the update
 * button under the given root, assigns them to the target's mEditUsername and mUpdate, and routes
 * button taps to the target's onClick. unbind releases this once, nulling the fields and removing
 * the listener; a repeat call throws IllegalStateException.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Update_Car_ViewBinding implements Unbinder {
  private Activity_Update_Car target;

  private View view2131231660;

  public Activity_Update_Car_ViewBinding(Activity_Update_Car target) {
    // If no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Update_Car_ViewBinding(final Activity_Update_Car target, View source) {
    this.target = target;

    View view;
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update, "field 'mUpdate' and method 'onClick'");
    target.mUpdate = Utils.castView(view, R.id.update, "field 'mUpdate'", Button.class);
    view2131231660 = view;
    // Rapid repeat taps are dropped by the debouncing listener, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Update_Car target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUsername = null;
    target.mUpdate = null;

    view2131231660.setOnClickListener(null);
    view2131231660 = null;
  }
}
