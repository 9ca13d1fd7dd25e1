/*
 * Binds the views of an Activity_Insurance_Indent_Details layout to that activity's fields, and
 * clears them again through the ButterKnife Unbinder contract. The two-argument constructor looks
 * up each view by resource id under a root view and stores it in the matching field. Each lookup
 * is required: if a view is missing or has a different class, the lookup throws, and its message
 * uses the quoted field description. After the constructor has run, every listed field is
 * non-null. unbind() sets them all back to null and can succeed only once per binding.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Insurance_Indent_Details_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can reach the fields. unbind() sets it back to null, which marks this
     * binding as already cleared.
     */
    private Activity_Insurance_Indent_Details target;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * window. The content view must already be set, or the first required lookup throws.
     */
    public Activity_Insurance_Indent_Details_ViewBinding(Activity_Insurance_Indent_Details target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view must contain every id below with the class given. For example, if
     * R.id.insurance_indent_id is absent from source, construction stops with an exception and the
     * remaining fields are never assigned.
     */
    public Activity_Insurance_Indent_Details_ViewBinding(Activity_Insurance_Indent_Details target, View source) {
        this.target = target;

        // The quoted string is used only in the error message that the lookup throws.
        target.insuranceIndentId = Utils.findRequiredViewAsType(source, R.id.insurance_indent_id, "field 'insuranceIndentId'", TextView.class);
        target.insuranceIndentStartDate = Utils.findRequiredViewAsType(source, R.id.insurance_indent_startDate, "field 'insuranceIndentStartDate'", TextView.class);
        target.insuranceIndentEndDate = Utils.findRequiredViewAsType(source, R.id.insurance_indent_endDate, "field 'insuranceIndentEndDate'", TextView.class);
        target.insuranceIndentState = Utils.findRequiredViewAsType(source, R.id.insurance_indent_state, "field 'insuranceIndentState'", TextView.class);
        target.insuranceIndentCreateCar = Utils.findRequiredViewAsType(source, R.id.insurance_indent_createCar, "field 'insuranceIndentCreateCar'", TextView.class);
        target.insuranceIndentArea = Utils.findRequiredViewAsType(source, R.id.insurance_indent_area, "field 'insuranceIndentArea'", TextView.class);
        // The five image views are bound in the same way as the text fields. A view with the right
        // id but a different class also makes the lookup throw.
        target.insuranceIndentImage1 = Utils.findRequiredViewAsType(source, R.id.insurance_indent_image1, "field 'insuranceIndentImage1'", ImageView.class);
        target.insuranceIndentImage2 = Utils.findRequiredViewAsType(source, R.id.insurance_indent_image2, "field 'insuranceIndentImage2'", ImageView.class);
        target.insuranceIndentImage3 = Utils.findRequiredViewAsType(source, R.id.insurance_indent_image3, "field 'insuranceIndentImage3'", ImageView.class);
        target.insuranceIndentImage4 = Utils.findRequiredViewAsType(source, R.id.insurance_indent_image4, "field 'insuranceIndentImage4'", ImageView.class);
        target.insuranceIndentImage5 = Utils.findRequiredViewAsType(source, R.id.insurance_indent_image5, "field 'insuranceIndentImage5'", ImageView.class);
        target.insuranceIndentButton = Utils.findRequiredViewAsType(source, R.id.insurance_indent_button, "field 'insuranceIndentButton'", Button.class);
        target.insuranceName = Utils.findRequiredViewAsType(source, R.id.insurance_name, "field 'insuranceName'", TextView.class);
        target.insuranceDate = Utils.findRequiredViewAsType(source, R.id.insurance_date, "field 'insuranceDate'", TextView.class);
        target.insuranceMoney = Utils.findRequiredViewAsType(source, R.id.insurance_money, "field 'insuranceMoney'", TextView.class);
        target.insuranceIndentNameNotices = Utils.findRequiredViewAsType(source, R.id.insurance_indent_name_notices, "field 'insuranceIndentNameNotices'", TextView.class);
        target.insuranceIndentNameNoticesText = Utils.findRequiredViewAsType(source, R.id.insurance_indent_name_notices_text, "field 'insuranceIndentNameNoticesText'", TextView.class);
        target.insuranceIndentName = Utils.findRequiredViewAsType(source, R.id.insurance_indent_name, "field 'insuranceIndentName'", TextView.class);
        target.insuranceIndentNumber = Utils.findRequiredViewAsType(source, R.id.insurance_indent_number, "field 'insuranceIndentNumber'", TextView.class);
        target.tvInsuranceid = Utils.findRequiredViewAsType(source, R.id.tv_insurance_id, "field 'tvInsuranceid'", TextView.class);
        // The item containers are bound as LinearLayout except item2, which must be a
        // RelativeLayout in the layout; changing either side alone breaks the cast.
        target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", LinearLayout.class);
        target.item1_0 = Utils.findRequiredViewAsType(source, R.id.item1_0, "field 'item1_0'", LinearLayout.class);
        target.item1_1 = Utils.findRequiredViewAsType(source, R.id.item1_1, "field 'item1_1'", LinearLayout.class);
        target.item1_2 = Utils.findRequiredViewAsType(source, R.id.item1_2, "field 'item1_2'", LinearLayout.class);
        target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", RelativeLayout.class);
        target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", LinearLayout.class);
        target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", LinearLayout.class);
        target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", LinearLayout.class);
        target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", LinearLayout.class);
        target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", LinearLayout.class);
        target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", LinearLayout.class);
        target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", LinearLayout.class);
        target.item10 = Utils.findRequiredViewAsType(source, R.id.item10, "field 'item10'", LinearLayout.class);
        target.item11 = Utils.findRequiredViewAsType(source, R.id.item11, "field 'item11'", LinearLayout.class);
        target.item12 = Utils.findRequiredViewAsType(source, R.id.item12, "field 'item12'", LinearLayout.class);
        target.item13 = Utils.findRequiredViewAsType(source, R.id.item13, "field 'item13'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local variable before clearing it, so the field resets below still
        // reach the activity while this binding no longer refers to it.
        Activity_Insurance_Indent_Details target = this.target;
        // A second unbind() call finds null here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the activity no longer holds these views. Any code in the activity
        // that touches these fields after unbind() gets a NullPointerException.
        target.insuranceIndentId = null;
        target.insuranceIndentStartDate = null;
        target.insuranceIndentEndDate = null;
        target.insuranceIndentState = null;
        target.insuranceIndentCreateCar = null;
        target.insuranceIndentArea = null;
        target.insuranceIndentImage1 = null;
        target.insuranceIndentImage2 = null;
        target.insuranceIndentImage3 = null;
        target.insuranceIndentImage4 = null;
        target.insuranceIndentImage5 = null;
        target.insuranceIndentButton = null;
        target.insuranceName = null;
        target.insuranceDate = null;
        target.insuranceMoney = null;
        target.insuranceIndentNameNotices = null;
        target.insuranceIndentNameNoticesText = null;
        target.insuranceIndentName = null;
        target.insuranceIndentNumber = null;
        target.tvInsuranceid = null;
        target.item1 = null;
        target.item1_0 = null;
        target.item1_1 = null;
        target.item1_2 = null;
        target.item2 = null;
        target.item3 = null;
        target.item4 = null;
        target.item5 = null;
        target.item6 = null;
        target.item7 = null;
        target.item8 = null;
        target.item9 = null;
        target.item10 = null;
        target.item11 = null;
        target.item12 = null;
        target.item13 = null;
    }
}
