/*
 * Binds Activity_Fence's list view and button from the layout under the source view, which is the
 * window's decor view by default. Debounced clicks on the button go to the activity's no-argument
 * onClick. unbind clears both fields and the listener, and it throws if called a second time.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Fence_ViewBinding implements Unbinder {
  private Activity_Fence target;

  private View viewFenceButton;

  public Activity_Fence_ViewBinding(Activity_Fence target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Fence_ViewBinding(final Activity_Fence target, View source) {
    this.target = target;

    View view;
    target.mFenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.fence_recyclerView, "field 'mFenceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fence_button, "field 'mFenceButton' and method 'onClick'");
    target.mFenceButton = Utils.castView(view, R.id.fence_button, "field 'mFenceButton'", Button.class);
    viewFenceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the activity's handler takes no arguments, and
        // this button is the only view routed to it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Fence target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFenceRecyclerView = null;
    target.mFenceButton = null;

    viewFenceButton.setOnClickListener(null);
    viewFenceButton = null;
  }
}
