/*
 * Connects Activity_ShowFence's annotated fields to views in its layout and routes clicks on the
 * two buttons to onViewClicked. The constructor looks up every view by id and keeps the two button
 * views so that unbind can detach their listeners. unbind clears the fields and listeners and may
 * run only once.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fentedex.electrocar.R;

public class Activity_ShowFence_ViewBinding implements Unbinder {
  private Activity_ShowFence target;

  private View viewFengAddButton;

  private View viewFenceLofButton;

  @UiThread
  public Activity_ShowFence_ViewBinding(Activity_ShowFence target) {
    // With no source view given, the lookup uses the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ShowFence_ViewBinding(final Activity_ShowFence target, View source) {
    this.target = target;

    View view;
    target.mFenceAddMaps = Utils.findRequiredViewAsType(source, R.id.fence_add_maps, "field 'mFenceAddMaps'", MapView.class);
    target.mFenceAddress = Utils.findRequiredViewAsType(source, R.id.fence_address, "field 'mFenceAddress'", TextView.class);
    target.mFenceTitle = Utils.findRequiredViewAsType(source, R.id.fence_title, "field 'mFenceTitle'", EditText.class);
    target.mFenceAddRadius = Utils.findRequiredViewAsType(source, R.id.fence_add_radius, "field 'mFenceAddRadius'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feng_add_button, "field 'mFengAddButton' and method 'onViewClicked'");
    target.mFengAddButton = Utils.castView(view, R.id.feng_add_button, "field 'mFengAddButton'", Button.class);
    viewFengAddButton = view;
    // DebouncingOnClickListener drops repeated clicks that arrive too quickly, so a double tap on
    // save sends one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFenceAddRadiusText = Utils.findRequiredViewAsType(source, R.id.fence_add_radius_text, "field 'mFenceAddRadiusText'", TextView.class);
    target.mFenceCicle = Utils.findRequiredViewAsType(source, R.id.fence_cicle, "field 'mFenceCicle'", LinearLayout.class);
    target.mFenceLofAddress = Utils.findRequiredViewAsType(source, R.id.fence_lof_address, "field 'mFenceLofAddress'", TextView.class);
    target.mFenceLofTitle = Utils.findRequiredViewAsType(source, R.id.fence_lof_title, "field 'mFenceLofTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fence_lof_button, "field 'mFenceLofButton' and method 'onViewClicked'");
    target.mFenceLofButton = Utils.castView(view, R.id.fence_lof_button, "field 'mFenceLofButton'", Button.class);
    viewFenceLofButton = view;
    // This button also routes to onViewClicked, which decides by view id what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFenceLof = Utils.findRequiredViewAsType(source, R.id.fence_lof, "field 'mFenceLof'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so unbind must be called only once.
    Activity_ShowFence target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFenceAddMaps = null;
    target.mFenceAddress = null;
    target.mFenceTitle = null;
    target.mFenceAddRadius = null;
    target.mFengAddButton = null;
    target.mFenceAddRadiusText = null;
    target.mFenceCicle = null;
    target.mFenceLofAddress = null;
    target.mFenceLofTitle = null;
    target.mFenceLofButton = null;
    target.mFenceLof = null;

    // Detaches the click listeners so the released views no longer point back to the activity.
    viewFengAddButton.setOnClickListener(null);
    viewFengAddButton = null;
    viewFenceLofButton.setOnClickListener(null);
    viewFenceLofButton = null;
  }
}
