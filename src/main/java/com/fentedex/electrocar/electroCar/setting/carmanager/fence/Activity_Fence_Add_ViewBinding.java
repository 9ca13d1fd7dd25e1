/*
 * Wires Activity_Fence_Add to its layout. The constructor looks up twelve required views under the
 * source view and stores them in the activity's fields. Three of them, the settings image and the
 * two buttons, get debounced click listeners that all forward the clicked view to the activity's
 * onClick. The one-argument constructor uses the window's decor view as the source, so the content
 * view must already be set. unbind reverses this once, nulling the fields and detaching the
 * listeners.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fentedex.electrocar.R;

public class Activity_Fence_Add_ViewBinding implements Unbinder {
  private Activity_Fence_Add target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to; the
   * other two clickable views are held the same way.
   */
  private View viewFenceAddSettingfences;

  private View viewFengAddButton;

  private View viewFenceLofButton;

  public Activity_Fence_Add_ViewBinding(Activity_Fence_Add target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source, and the typed lookups also throw if the
   * view is of another class; the string argument names the field in that error message.
   */
  public Activity_Fence_Add_ViewBinding(final Activity_Fence_Add target, View source) {
    this.target = target;

    View view;
    target.mFenceAddMaps = Utils.findRequiredViewAsType(source, R.id.fence_add_maps, "field 'mFenceAddMaps'", MapView.class);
    // The untyped lookup followed by castView lets one view be stored in the typed field and also
    // kept in a local View for the listener.
    view = Utils.findRequiredView(source, R.id.fence_add_settingfences, "field 'mFenceAddSettingfences' and method 'onClick'");
    target.mFenceAddSettingfences = Utils.castView(view, R.id.fence_add_settingfences, "field 'mFenceAddSettingfences'", ImageView.class);
    viewFenceAddSettingfences = view;
    // Debouncing drops further clicks that arrive before the main thread has handled the first
    // one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFenceAddress = Utils.findRequiredViewAsType(source, R.id.fence_address, "field 'mFenceAddress'", TextView.class);
    target.mFenceTitle = Utils.findRequiredViewAsType(source, R.id.fence_title, "field 'mFenceTitle'", EditText.class);
    target.mFenceAddRadius = Utils.findRequiredViewAsType(source, R.id.fence_add_radius, "field 'mFenceAddRadius'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feng_add_button, "field 'mFengAddButton' and method 'onClick'");
    target.mFengAddButton = Utils.castView(view, R.id.feng_add_button, "field 'mFengAddButton'", Button.class);
    viewFengAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFenceAddRadiusText = Utils.findRequiredViewAsType(source, R.id.fence_add_radius_text, "field 'mFenceAddRadiusText'", TextView.class);
    target.mFenceCicle = Utils.findRequiredViewAsType(source, R.id.fence_cicle, "field 'mFenceCicle'", LinearLayout.class);
    target.mFenceLofAddress = Utils.findRequiredViewAsType(source, R.id.fence_lof_address, "field 'mFenceLofAddress'", TextView.class);
    target.mFenceLofTitle = Utils.findRequiredViewAsType(source, R.id.fence_lof_title, "field 'mFenceLofTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fence_lof_button, "field 'mFenceLofButton' and method 'onClick'");
    target.mFenceLofButton = Utils.castView(view, R.id.fence_lof_button, "field 'mFenceLofButton'", Button.class);
    viewFenceLofButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFenceLof = Utils.findRequiredViewAsType(source, R.id.fence_lof, "field 'mFenceLof'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Fence_Add target = this.target;
    // A second call throws instead of doing nothing, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFenceAddMaps = null;
    target.mFenceAddSettingfences = null;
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

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewFenceAddSettingfences.setOnClickListener(null);
    viewFenceAddSettingfences = null;
    viewFengAddButton.setOnClickListener(null);
    viewFengAddButton = null;
    viewFenceLofButton.setOnClickListener(null);
    viewFenceLofButton = null;
  }
}
