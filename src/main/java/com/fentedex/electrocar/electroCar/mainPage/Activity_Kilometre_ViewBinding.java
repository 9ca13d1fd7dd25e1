/*
 * Wires Activity_Kilometre's view fields to the views with matching ids and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType, which throws when a view is missing or
 * has the wrong type and names the quoted field in its message.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Kilometre_ViewBinding implements Unbinder {
    private Activity_Kilometre target;

    public Activity_Kilometre_ViewBinding(Activity_Kilometre target) {
        // The one-argument form searches the activity's whole window through its decor view, so it
        // has to run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_Kilometre_ViewBinding(Activity_Kilometre target, View source) {
        this.target = target;

        target.mMianPower = Utils.findRequiredViewAsType(source, R.id.mian_power, "field 'mMianPower'", TextView.class);
        target.mAppIcon1 = Utils.findRequiredViewAsType(source, R.id.app_icon1, "field 'mAppIcon1'", ImageView.class);
        target.mPowerKilometre = Utils.findRequiredViewAsType(source, R.id.power_kilometre, "field 'mPowerKilometre'", TextView.class);
        target.mAppIcon2 = Utils.findRequiredViewAsType(source, R.id.app_icon2, "field 'mAppIcon2'", ImageView.class);
        target.mPowerLatelyKilometre = Utils.findRequiredViewAsType(source, R.id.power_lately_kilometre, "field 'mPowerLatelyKilometre'", TextView.class);
        target.mCarItem1 = Utils.findRequiredViewAsType(source, R.id.car_item1, "field 'mCarItem1'", TextView.class);
        target.mCarItem2 = Utils.findRequiredViewAsType(source, R.id.car_item2, "field 'mCarItem2'", TextView.class);
        target.mCarItem3 = Utils.findRequiredViewAsType(source, R.id.car_item3, "field 'mCarItem3'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so a second unbind call sees null
        // and throws rather than repeating the work.
        Activity_Kilometre target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to these views once it is unbound.
        target.mMianPower = null;
        target.mAppIcon1 = null;
        target.mPowerKilometre = null;
        target.mAppIcon2 = null;
        target.mPowerLatelyKilometre = null;
        target.mCarItem1 = null;
        target.mCarItem2 = null;
        target.mCarItem3 = null;
    }
}
