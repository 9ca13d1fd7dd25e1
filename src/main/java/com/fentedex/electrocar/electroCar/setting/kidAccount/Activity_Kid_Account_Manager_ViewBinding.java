/*
 * Looks up the activity's nine bound views by ID under a root view and assigns them to its
 * package-private fields; unbind sets those fields back to null and can run only once.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Kid_Account_Manager_ViewBinding implements Unbinder {
  private Activity_Kid_Account_Manager target;

  public Activity_Kid_Account_Manager_ViewBinding(Activity_Kid_Account_Manager target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Kid_Account_Manager_ViewBinding(Activity_Kid_Account_Manager target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
    // field name is used in the error message.
    target.mKidAccountManagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.kid_account_manager_recyclerView, "field 'mKidAccountManagerRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.carManegetUserIcon = Utils.findRequiredViewAsType(source, R.id.car_maneget_userIcon, "field 'carManegetUserIcon'", ImageView.class);
    target.carManegerName = Utils.findRequiredViewAsType(source, R.id.car_maneger_name, "field 'carManegerName'", TextView.class);
    target.carManegerUserPhone = Utils.findRequiredViewAsType(source, R.id.car_maneger_userPhone, "field 'carManegerUserPhone'", TextView.class);
    target.carMessageAll = Utils.findRequiredViewAsType(source, R.id.car_message_all, "field 'carMessageAll'", TextView.class);
    target.carMessageDelete = Utils.findRequiredViewAsType(source, R.id.car_message_delete, "field 'carMessageDelete'", Button.class);
    target.carMessageRelative = Utils.findRequiredViewAsType(source, R.id.car_message_relative, "field 'carMessageRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Kid_Account_Manager target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKidAccountManagerRecyclerView = null;
    target.swipeRefresh = null;
    target.text = null;
    target.carManegetUserIcon = null;
    target.carManegerName = null;
    target.carManegerUserPhone = null;
    target.carMessageAll = null;
    target.carMessageDelete = null;
    target.carMessageRelative = null;
  }
}
