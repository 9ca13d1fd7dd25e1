/*
 * Binds Activity_Update_Email's email text and its change and unbind buttons, and sends clicks on
 * both buttons to the activity's onClick(View). A missing id or wrong view class throws during
 * construction. The clickable views are kept privately so that unbind() can detach their listeners
 * after clearing the activity fields. unbind() may be called once.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Update_Email_ViewBinding implements Unbinder {
  private Activity_Update_Email target;

  /**
   * These references exist only for unbind() to clear their listeners.
   */
  private View viewChangeEmail;

  private View viewUnbindEmail;

  public Activity_Update_Email_ViewBinding(Activity_Update_Email target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups start from the given root. The single-argument constructor passes the window's decor
   * view.
   */
  public Activity_Update_Email_ViewBinding(final Activity_Update_Email target, View source) {
    this.target = target;

    View view;
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'mEmailText'", TextView.class);
    // Found as plain View, then cast, so the same instance serves as both the field and the
    // listener target.
    view = Utils.findRequiredView(source, R.id.change_email, "field 'mChangeEmail' and method 'onClick'");
    target.mChangeEmail = Utils.castView(view, R.id.change_email, "field 'mChangeEmail'", Button.class);
    viewChangeEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unbind button is wired to the same onClick, which currently acts only on the change
    // button's id.
    view = Utils.findRequiredView(source, R.id.unbind_email, "field 'mUnbindEmail' and method 'onClick'");
    target.mUnbindEmail = Utils.castView(view, R.id.unbind_email, "field 'mUnbindEmail'", Button.class);
    viewUnbindEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Update_Email target = this.target;
    // Throws on a repeated call, because the activity and view references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailText = null;
    target.mChangeEmail = null;
    target.mUnbindEmail = null;

    viewChangeEmail.setOnClickListener(null);
    viewChangeEmail = null;
    viewUnbindEmail.setOnClickListener(null);
    viewUnbindEmail = null;
  }
}
