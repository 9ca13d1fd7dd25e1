/*
 * Binds Activity_Update_Email_Page's text, two input fields and two buttons, and routes clicks on
 * both buttons to its onClick(View). The lookups are required, so a layout without these ids
 * throws while binding. The clickable views are kept so that unbind() can detach their listeners
 * and drop every reference. unbind() is a one-time operation.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Update_Email_Page_ViewBinding implements Unbinder {
  private Activity_Update_Email_Page target;

  /**
   * Kept only so that unbind() can remove the listener that holds the activity.
   */
  private View viewRegisterGetCode;

  private View viewRegisterNext;

  public Activity_Update_Email_Page_ViewBinding(Activity_Update_Email_Page target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Update_Email_Page_ViewBinding(final Activity_Update_Email_Page target,
      View source) {
    this.target = target;

    View view;
    target.mRegisterConfirmText = Utils.findRequiredViewAsType(source, R.id.register_confirmText, "field 'mRegisterConfirmText'", TextView.class);
    target.mRegisterConFirmPassword = Utils.findRequiredViewAsType(source, R.id.register_ConFirmPassword, "field 'mRegisterConFirmPassword'", EditText.class);
    target.mRegisterCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'mRegisterCode'", EditText.class);
    // Both buttons share the activity's onClick, which switches on the view id to choose between
    // requesting a code and submitting.
    view = Utils.findRequiredView(source, R.id.register_getCode, "field 'mRegisterGetCode' and method 'onClick'");
    target.mRegisterGetCode = Utils.castView(view, R.id.register_getCode, "field 'mRegisterGetCode'", Button.class);
    viewRegisterGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "field 'mRegisterNext' and method 'onClick'");
    target.mRegisterNext = Utils.castView(view, R.id.register_next, "field 'mRegisterNext'", Button.class);
    viewRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Update_Email_Page target = this.target;
    // A second unbind() throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterConfirmText = null;
    target.mRegisterConFirmPassword = null;
    target.mRegisterCode = null;
    target.mRegisterGetCode = null;
    target.mRegisterNext = null;

    // Listeners are cleared before the references are dropped, so the views no longer keep the
    // activity reachable.
    viewRegisterGetCode.setOnClickListener(null);
    viewRegisterGetCode = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
  }
}
