/*
 * Butter Knife binding that finds the camera and picture rows by id in a source view and writes
 * them into the dialog's fields; unbind sets those fields back to null.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class ChoosePicture_ViewBinding implements Unbinder {
  private ChoosePicture target;

  public ChoosePicture_ViewBinding(ChoosePicture target) {
    // With no view given, the search runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePicture_ViewBinding(ChoosePicture target, View source) {
    this.target = target;

    target.mChooseCamera = Utils.findRequiredViewAsType(source, R.id.choose_camera, "field 'mChooseCamera'", LinearLayout.class);
    target.mChoosePicture = Utils.findRequiredViewAsType(source, R.id.choose_picture, "field 'mChoosePicture'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePicture target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseCamera = null;
    target.mChoosePicture = null;
  }
}
