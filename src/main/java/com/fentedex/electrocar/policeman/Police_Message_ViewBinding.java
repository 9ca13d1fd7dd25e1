/*
 * Binds the Police_Message screen's views into its fields and clears them again. Construction
 * looks up each required view by id in a source view and stores it on the target. unbind() nulls
 * those same fields and may run only once, so the target must not use them afterwards.
 */
package com.fentedex.electrocar.policeman;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.SystemUtils.CircleImage;

public class Police_Message_ViewBinding implements Unbinder {
  private Police_Message target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set, or
   * every lookup below fails.
   */
  public Police_Message_ViewBinding(Police_Message target) {
    this(target, target.getWindow().getDecorView());
  }

  public Police_Message_ViewBinding(Police_Message target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", CircleImage.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", RelativeLayout.class);
    target.mUserPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'mUserPassword'", RelativeLayout.class);
    target.mUserTureName = Utils.findRequiredViewAsType(source, R.id.user_ture_name, "field 'mUserTureName'", RelativeLayout.class);
    target.mUserIDCard = Utils.findRequiredViewAsType(source, R.id.user_IDCard, "field 'mUserIDCard'", RelativeLayout.class);
    target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'mUserAddress'", RelativeLayout.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", RelativeLayout.class);
    target.mUserEmails = Utils.findRequiredViewAsType(source, R.id.user_Emails, "field 'mUserEmails'", RelativeLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_Name, "field 'mNickName'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.IdCard, "field 'mIdCard'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind() hit the check below and throw, rather
    // than run again.
    Police_Message target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserPassword = null;
    target.mUserTureName = null;
    target.mUserIDCard = null;
    target.mUserAddress = null;
    target.mUserPhone = null;
    target.mUserEmails = null;
    target.mNickName = null;
    target.mName = null;
    target.mIdCard = null;
    target.mPhone = null;
    target.mEmail = null;
  }
}
