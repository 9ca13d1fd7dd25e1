/*
 * Wires Activity_Account_Change to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the activity. It also attaches debouncing click
 * listeners to the get-code and submit buttons, and both forward to the activity's onClick. The
 * two button views are kept so that unbind can later detach their listeners. unbind clears every
 * bound field and listener, and it may be called once.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Account_Change_ViewBinding implements Unbinder {
  private Activity_Account_Change target;

  private View viewGetCode2;

  private View viewAccountSubmit;

  @UiThread
  public Activity_Account_Change_ViewBinding(Activity_Account_Change target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Account_Change_ViewBinding(final Activity_Account_Change target, View source) {
    this.target = target;

    View view;
    target.mAccountNewPhone = Utils.findRequiredViewAsType(source, R.id.account_new_phone, "field 'mAccountNewPhone'", EditText.class);
    target.mGetCode2Edit = Utils.findRequiredViewAsType(source, R.id.get_code2_edit, "field 'mGetCode2Edit'", EditText.class);
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every id used here must exist in it.
    view = Utils.findRequiredView(source, R.id.get_code2, "field 'mGetCode2' and method 'onClick'");
    target.mGetCode2 = Utils.castView(view, R.id.get_code2, "field 'mGetCode2'", Button.class);
    viewGetCode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_submit, "field 'mAccountSubmit' and method 'onClick'");
    target.mAccountSubmit = Utils.castView(view, R.id.account_submit, "field 'mAccountSubmit'", Button.class);
    viewAccountSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountOldPhone = Utils.findRequiredViewAsType(source, R.id.account_old_phone, "field 'accountOldPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Account_Change target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountNewPhone = null;
    target.mGetCode2Edit = null;
    target.mGetCode2 = null;
    target.mAccountSubmit = null;
    target.accountOldPhone = null;

    viewGetCode2.setOnClickListener(null);
    viewGetCode2 = null;
    viewAccountSubmit.setOnClickListener(null);
    viewAccountSubmit = null;
  }
}
