/*
 * Binds the views of an Activity_Checked layout to the activity's fields and sends clicks on four
 * of them (image, all, online, help) to target.onClick, which tells them apart by the View it
 * receives. The one-argument constructor only picks the window's decor view as the search root;
 * the two-argument one does all the work. Each required lookup throws if the id is absent or the
 * view is not of the expected type, and the quoted field text names the culprit in that error.
 * unbind releases the fields and listeners and may be called only once.
 */
package com.fentedex.electrocar.electroCar.setting.checked;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Checked_ViewBinding implements Unbinder {
  private Activity_Checked target;

  /**
   * Kept only so unbind can detach the click listener again; the other three view fields serve the
   * same purpose.
   */
  private View viewCheckedImage;

  private View viewCheckedAll;

  private View viewCheckedOnline;

  private View viewCheckedHelp;

  public Activity_Checked_ViewBinding(Activity_Checked target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Checked_ViewBinding(final Activity_Checked target, View source) {
    this.target = target;

    View view;
    target.mCheckedRotationImage = Utils.findRequiredViewAsType(source, R.id.checked_rotation_image, "field 'mCheckedRotationImage'", ImageView.class);
    // Clickable views are found untyped first, so the same View object can be cast into the field
    // and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.checked_image, "field 'mCheckedImage' and method 'onClick'");
    target.mCheckedImage = Utils.castView(view, R.id.checked_image, "field 'mCheckedImage'", ImageView.class);
    viewCheckedImage = view;
    // A debouncing listener is used so a burst of taps reaches onClick once rather than several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckedText = Utils.findRequiredViewAsType(source, R.id.checked_text, "field 'mCheckedText'", TextView.class);
    target.mCheckedDate = Utils.findRequiredViewAsType(source, R.id.checked_date, "field 'mCheckedDate'", TextView.class);
    target.mCheckedState = Utils.findRequiredViewAsType(source, R.id.checked_state, "field 'mCheckedState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checked_all, "field 'mCheckedAll' and method 'onClick'");
    target.mCheckedAll = Utils.castView(view, R.id.checked_all, "field 'mCheckedAll'", TextView.class);
    viewCheckedAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckedRecyclerView = Utils.findRequiredViewAsType(source, R.id.checked_recyclerView, "field 'mCheckedRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.checked_online, "field 'mCheckedOnline' and method 'onClick'");
    target.mCheckedOnline = Utils.castView(view, R.id.checked_online, "field 'mCheckedOnline'", Button.class);
    viewCheckedOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checked_help, "field 'mCheckedHelp' and method 'onClick'");
    target.mCheckedHelp = Utils.castView(view, R.id.checked_help, "field 'mCheckedHelp'", Button.class);
    viewCheckedHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckedBottom = Utils.findRequiredViewAsType(source, R.id.checked_bottom, "field 'mCheckedBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Checked target = this.target;
    // Guards against a second unbind; the target reference is the only sign that bindings are
    // still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, a repeat call still
    // fails fast instead of working on half-released state.
    this.target = null;

    target.mCheckedRotationImage = null;
    target.mCheckedImage = null;
    target.mCheckedText = null;
    target.mCheckedDate = null;
    target.mCheckedState = null;
    target.mCheckedAll = null;
    target.mCheckedRecyclerView = null;
    target.mCheckedOnline = null;
    target.mCheckedHelp = null;
    target.mCheckedBottom = null;

    // Detaching the listeners matters because each anonymous listener holds the activity, and the
    // views may outlive this binding.
    viewCheckedImage.setOnClickListener(null);
    viewCheckedImage = null;
    viewCheckedAll.setOnClickListener(null);
    viewCheckedAll = null;
    viewCheckedOnline.setOnClickListener(null);
    viewCheckedOnline = null;
    viewCheckedHelp.setOnClickListener(null);
    viewCheckedHelp = null;
  }
}
