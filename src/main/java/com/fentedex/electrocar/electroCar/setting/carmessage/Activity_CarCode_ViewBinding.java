/*
 * Looks up the three views Activity_CarCode uses by id and stores them in its fields; unbind
 * clears them again. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when an id is missing and names the field in its message.
 */
package com.fentedex.electrocar.electroCar.setting.carmessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_CarCode_ViewBinding implements Unbinder {
  private Activity_CarCode target;

  public Activity_CarCode_ViewBinding(Activity_CarCode target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_CarCode_ViewBinding(Activity_CarCode target, View source) {
    this.target = target;

    target.carNameText = Utils.findRequiredViewAsType(source, R.id.carName, "field 'carNameText'", TextView.class);
    target.imeiText = Utils.findRequiredViewAsType(source, R.id.imei, "field 'imeiText'", TextView.class);
    target.codeImage = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'codeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    Activity_CarCode target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNameText = null;
    target.imeiText = null;
    target.codeImage = null;
  }
}
