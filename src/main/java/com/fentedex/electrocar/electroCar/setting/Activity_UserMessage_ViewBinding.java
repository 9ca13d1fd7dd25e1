/*
 * Binds the activity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in source and casts it to the field's type, failing when an id is missing or has another type.
 * unbind nulls its own target reference before clearing every bound field, so a second call throws
 * IllegalStateException.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.SystemUtils.CircleImage;

public class Activity_UserMessage_ViewBinding implements Unbinder {
  private Activity_UserMessage target;

  @UiThread
  public Activity_UserMessage_ViewBinding(Activity_UserMessage target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserMessage_ViewBinding(Activity_UserMessage target, View source) {
    this.target = target;

    // mAddress is not bound here; the activity looks it up itself in initView.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", CircleImage.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", RelativeLayout.class);
    target.mUserPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'mUserPassword'", RelativeLayout.class);
    target.mUserTureName = Utils.findRequiredViewAsType(source, R.id.user_ture_name, "field 'mUserTureName'", RelativeLayout.class);
    target.mUserIDCard = Utils.findRequiredViewAsType(source, R.id.user_IDCard, "field 'mUserIDCard'", RelativeLayout.class);
    target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'mUserAddress'", RelativeLayout.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", RelativeLayout.class);
    target.mUserEmails = Utils.findRequiredViewAsType(source, R.id.user_Emails, "field 'mUserEmails'", RelativeLayout.class);
    target.mUserLinkman = Utils.findRequiredViewAsType(source, R.id.user_linkman, "field 'mUserLinkman'", RelativeLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'mIdCard'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mEmails = Utils.findRequiredViewAsType(source, R.id.emails, "field 'mEmails'", TextView.class);
    target.mOtherMan = Utils.findRequiredViewAsType(source, R.id.other_man, "field 'mOtherMan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_UserMessage target = this.target;
    // target is nulled before the fields, so only the first unbind call succeeds and any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, so the activity keeps no views after
    // unbinding.
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserPassword = null;
    target.mUserTureName = null;
    target.mUserIDCard = null;
    target.mUserAddress = null;
    target.mUserPhone = null;
    target.mUserEmails = null;
    target.mUserLinkman = null;
    target.mNickName = null;
    target.mPassword = null;
    target.mName = null;
    target.mIdCard = null;
    target.mPhone = null;
    target.mEmails = null;
    target.mOtherMan = null;
  }
}
