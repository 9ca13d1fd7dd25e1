/*
 * Binds Police_Update_Password's three password fields and submit button, and routes submit clicks
 * to its onClick(). unbind() clears the fields and the button's listener, and may run only once.
 */
package com.fentedex.electrocar.policeman;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Police_Update_Password_ViewBinding implements Unbinder {
  private Police_Update_Password target;

  /**
   * Kept so unbind() can detach the listener from the same view.
   */
  private View submitView;

  public Police_Update_Password_ViewBinding(Police_Update_Password target) {
    this(target, target.getWindow().getDecorView());
  }

  public Police_Update_Password_ViewBinding(final Police_Update_Password target, View source) {
    this.target = target;

    View view;
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
    target.mComfirmPassword = Utils.findRequiredViewAsType(source, R.id.comfirm_password, "field 'mComfirmPassword'", EditText.class);
    // Looked up as a plain View first because it serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Police_Update_Password target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mComfirmPassword = null;
    target.mSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
