/*
 * Connects the update button and the text field of Activity_Update_Name to its fields and routes
 * button clicks to its onClick through a debouncing listener. unbind reverses this, and a second
 * unbind throws IllegalStateException.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Update_Name_ViewBinding implements Unbinder {
  private Activity_Update_Name target;

  private View updateView;

  public Activity_Update_Name_ViewBinding(Activity_Update_Name target) {
    // Uses the window's decor view as the root when looking up the views.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Update_Name_ViewBinding(final Activity_Update_Name target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the view; the same view is kept in updateView so
    // unbind can drop its listener.
    view = Utils.findRequiredView(source, R.id.update, "field 'mUpdate' and method 'onClick'");
    target.mUpdate = Utils.castView(view, R.id.update, "field 'mUpdate'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_Update_Name target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdate = null;
    target.mEditUsername = null;

    updateView.setOnClickListener(null);
    updateView = null;
  }
}
