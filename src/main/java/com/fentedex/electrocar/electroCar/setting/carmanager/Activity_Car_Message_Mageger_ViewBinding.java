/*
 * Wires the five view fields of Activity_Car_Message_Mageger to their layout ids with Butter
 * Knife, and clears them again on unbind. It writes the fields directly, so they must stay
 * non-private and in this package. Every lookup is required: a missing id or a view of another
 * type makes binding fail with an exception.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.SystemUtils.CircleImage;

public class Activity_Car_Message_Mageger_ViewBinding implements Unbinder {
    private Activity_Car_Message_Mageger target;

    @UiThread
    public Activity_Car_Message_Mageger_ViewBinding(Activity_Car_Message_Mageger target) {
        // Looks views up in the activity's whole window, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Car_Message_Mageger_ViewBinding(Activity_Car_Message_Mageger target, View source) {
        this.target = target;

        target.mCarManegetUserIcon = Utils.findRequiredViewAsType(source, R.id.car_maneget_userIcon, "field 'mCarManegetUserIcon'", CircleImage.class);
        target.mCarManegetUserPhone = Utils.findRequiredViewAsType(source, R.id.car_maneget_userPhone, "field 'mCarManegetUserPhone'", TextView.class);
        target.mCarManagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_manager_RecyclerView, "field 'mCarManagerRecyclerView'", RecyclerView.class);
        target.mCarMessageAddCar = Utils.findRequiredViewAsType(source, R.id.car_message_add_car, "field 'mCarMessageAddCar'", Button.class);
        target.mCarMessageApply = Utils.findRequiredViewAsType(source, R.id.car_message_apply, "field 'mCarMessageApply'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_Car_Message_Mageger target = this.target;
        // Works once per binding: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarManegetUserIcon = null;
        target.mCarManegetUserPhone = null;
        target.mCarManagerRecyclerView = null;
        target.mCarMessageAddCar = null;
        target.mCarMessageApply = null;
    }
}
