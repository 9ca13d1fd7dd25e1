/*
 * Binds Activity_Power's sixteen view fields to their layout ids and clears them on unbind. Each
 * lookup uses findRequiredViewAsType, which throws when the id is absent from the layout or the
 * view has a different type, and names the field from the quoted description. The fields must be
 * bound before Activity_Power builds its ic_images list, because getListImage copies these
 * references.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Power_ViewBinding implements Unbinder {
    private Activity_Power target;

    public Activity_Power_ViewBinding(Activity_Power target) {
        // Searching from the decor view covers the whole window, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_Power_ViewBinding(Activity_Power target, View source) {
        this.target = target;

        // Binding order has no effect: each field is looked up separately by id, here from
        // ic_eletric_10 down to ic_eletric_01.
        target.mIcEletric10 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_10, "field 'mIcEletric10'", ImageView.class);
        target.mIcEletric09 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_09, "field 'mIcEletric09'", ImageView.class);
        target.mIcEletric08 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_08, "field 'mIcEletric08'", ImageView.class);
        target.mIcEletric07 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_07, "field 'mIcEletric07'", ImageView.class);
        target.mIcEletric06 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_06, "field 'mIcEletric06'", ImageView.class);
        target.mIcEletric05 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_05, "field 'mIcEletric05'", ImageView.class);
        target.mIcEletric04 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_04, "field 'mIcEletric04'", ImageView.class);
        target.mIcEletric03 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_03, "field 'mIcEletric03'", ImageView.class);
        target.mIcEletric02 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_02, "field 'mIcEletric02'", ImageView.class);
        target.mIcEletric01 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_01, "field 'mIcEletric01'", ImageView.class);
        target.mMianPower = Utils.findRequiredViewAsType(source, R.id.mian_power, "field 'mMianPower'", TextView.class);
        target.mAppIcon1 = Utils.findRequiredViewAsType(source, R.id.app_icon1, "field 'mAppIcon1'", ImageView.class);
        target.mPowerKilometre = Utils.findRequiredViewAsType(source, R.id.power_kilometre, "field 'mPowerKilometre'", TextView.class);
        target.mAppIcon2 = Utils.findRequiredViewAsType(source, R.id.app_icon2, "field 'mAppIcon2'", ImageView.class);
        target.mPowerAdd = Utils.findRequiredViewAsType(source, R.id.power_add, "field 'mPowerAdd'", TextView.class);
        target.notice_more = Utils.findRequiredViewAsType(source, R.id.notice_more, "field 'notice_more'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated unbind throw
        // IllegalStateException rather than run twice.
        Activity_Power target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity holds no view
        // references through these fields afterwards.
        target.mIcEletric10 = null;
        target.mIcEletric09 = null;
        target.mIcEletric08 = null;
        target.mIcEletric07 = null;
        target.mIcEletric06 = null;
        target.mIcEletric05 = null;
        target.mIcEletric04 = null;
        target.mIcEletric03 = null;
        target.mIcEletric02 = null;
        target.mIcEletric01 = null;
        target.mMianPower = null;
        target.mAppIcon1 = null;
        target.mPowerKilometre = null;
        target.mAppIcon2 = null;
        target.mPowerAdd = null;
        target.notice_more = null;
    }
}
