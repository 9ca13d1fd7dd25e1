/*
 * Binds eight view fields of an Activity_Kid_Account to the views with matching ids in its layout.
 * The constructor looks up each view under a root and stores it on the target. unbind nulls every
 * field and drops the target, so it can run only once per binding.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Kid_Account_ViewBinding implements Unbinder {
    private Activity_Kid_Account target;

    public Activity_Kid_Account_ViewBinding(Activity_Kid_Account target) {
        // With no root given, the whole window's decor view is searched, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_Kid_Account_ViewBinding(Activity_Kid_Account target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, and the
        // quoted field name goes into the error.
        target.mCarManegetUserIcon = Utils.findRequiredViewAsType(source, R.id.car_maneget_userIcon, "field 'mCarManegetUserIcon'", ImageView.class);
        target.mCarManegetUserPhone = Utils.findRequiredViewAsType(source, R.id.car_maneget_userPhone, "field 'mCarManegetUserPhone'", TextView.class);
        target.mCarManagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_manager_RecyclerView, "field 'mCarManagerRecyclerView'", RecyclerView.class);
        target.mCarMessageApply = Utils.findRequiredViewAsType(source, R.id.car_message_apply, "field 'mCarMessageApply'", LinearLayout.class);
        target.mCarMessageAll = Utils.findRequiredViewAsType(source, R.id.car_message_all, "field 'mCarMessageAll'", TextView.class);
        target.mCarMessageDelete = Utils.findRequiredViewAsType(source, R.id.car_message_delete, "field 'mCarMessageDelete'", Button.class);
        target.mCarMessageRelative = Utils.findRequiredViewAsType(source, R.id.car_message_relative, "field 'mCarMessageRelative'", RelativeLayout.class);
        target.mCarManegetName = Utils.findRequiredViewAsType(source, R.id.car_maneget_name, "field 'mCarManegetName'", TextView.class);
    }

    @Override
    public void unbind() {
        Activity_Kid_Account target = this.target;
        // A second unbind finds target null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops holding the activity even if a later
        // step failed.
        this.target = null;

        target.mCarManegetUserIcon = null;
        target.mCarManegetUserPhone = null;
        target.mCarManagerRecyclerView = null;
        target.mCarMessageApply = null;
        target.mCarMessageAll = null;
        target.mCarMessageDelete = null;
        target.mCarMessageRelative = null;
        target.mCarManegetName = null;
    }
}
