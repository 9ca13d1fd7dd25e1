/*
 * Binds the views of Activity_Insurance_Activate to its eleven package-visible fields and clears
 * them again. The constructor looks up each view by id under a source view and casts it to the
 * field type. ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong
 * type. unbind nulls the same fields and may run only once.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Insurance_Activate_ViewBinding implements Unbinder {
  private Activity_Insurance_Activate target;

  public Activity_Insurance_Activate_ViewBinding(Activity_Insurance_Activate target) {
    // Searches the whole window, so the content layout with these ids must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Insurance_Activate_ViewBinding(Activity_Insurance_Activate target,
      View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    // The string names the field in the exception message if the view is missing or has the wrong
    // type; insurance_area is not bound here but looked up in doWork.
    target.insuranceItemId = Utils.findRequiredViewAsType(source, R.id.insurance_item_id, "field 'insuranceItemId'", TextView.class);
    target.insuranceName = Utils.findRequiredViewAsType(source, R.id.insurance_name, "field 'insuranceName'", TextView.class);
    target.insuranceDate = Utils.findRequiredViewAsType(source, R.id.insurance_date, "field 'insuranceDate'", TextView.class);
    target.insuranceMoney = Utils.findRequiredViewAsType(source, R.id.insurance_money, "field 'insuranceMoney'", TextView.class);
    target.insuranceGoout = Utils.findRequiredViewAsType(source, R.id.insurance_goout, "field 'insuranceGoout'", EditText.class);
    target.insuranceImage1 = Utils.findRequiredViewAsType(source, R.id.insurance_image1, "field 'insuranceImage1'", ImageView.class);
    target.insuranceImage2 = Utils.findRequiredViewAsType(source, R.id.insurance_image2, "field 'insuranceImage2'", ImageView.class);
    target.insuranceImage3 = Utils.findRequiredViewAsType(source, R.id.insurance_image3, "field 'insuranceImage3'", ImageView.class);
    target.insuranceImage4 = Utils.findRequiredViewAsType(source, R.id.insurance_image4, "field 'insuranceImage4'", ImageView.class);
    target.insuranceImage5 = Utils.findRequiredViewAsType(source, R.id.insurance_image5, "field 'insuranceImage5'", ImageView.class);
    target.insuranceButton = Utils.findRequiredViewAsType(source, R.id.insurance_button, "field 'insuranceButton'", Button.class);
  }

  @Override
  public void unbind() {
    Activity_Insurance_Activate target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.insuranceItemId = null;
    target.insuranceName = null;
    target.insuranceDate = null;
    target.insuranceMoney = null;
    target.insuranceGoout = null;
    target.insuranceImage1 = null;
    target.insuranceImage2 = null;
    target.insuranceImage3 = null;
    target.insuranceImage4 = null;
    target.insuranceImage5 = null;
    target.insuranceButton = null;
  }
}
