/*
 * Wires the views of an Update_Illegal screen to its fields and routes clicks on the three photo
 * images and the submit button to the target's single onClick method. The constructor looks each
 * view up by id and casts it to the expected widget type. It keeps the clickable views so that
 * unbind can later detach their listeners and clear every bound field. Binding must happen after
 * the layout exists, and unbind may run only once.
 */
package com.fentedex.electrocar.policeman;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Update_Illegal_ViewBinding implements Unbinder {
  private Update_Illegal target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the target's own
   * fields are cleared separately.
   */
  private View policeTakePhotoView;
  private View policeSubmitView;
  private View policeTakePhoto2View;
  private View policeTakePhoto3View;

  public Update_Illegal_ViewBinding(Update_Illegal target) {
    // Uses the window's decor view as the lookup root, so the target's content must already be set
    // or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Update_Illegal_ViewBinding(final Update_Illegal target, View source) {
    this.target = target;

    View view;
    target.mPoliceMessage = Utils.findRequiredViewAsType(source, R.id.police_message, "field 'mPoliceMessage'", EditText.class);
    target.mPoliceGrade = Utils.findRequiredViewAsType(source, R.id.police_grade, "field 'mPoliceGrade'", EditText.class);
    // The required lookup throws IllegalStateException naming the field and method when the id is
    // missing, and castView on the next line throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.police_take_photo, "field 'mPoliceTakePhoto' and method 'onClick'");
    target.mPoliceTakePhoto = Utils.castView(view, R.id.police_take_photo, "field 'mPoliceTakePhoto'", ImageView.class);
    policeTakePhotoView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once. All four sources call the same onClick with the clicked view, so
    // onClick must tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_submit, "field 'mPoliceSubmit' and method 'onClick'");
    target.mPoliceSubmit = Utils.castView(view, R.id.police_submit, "field 'mPoliceSubmit'", Button.class);
    policeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_take_photo2, "field 'mPoliceTakePhoto2' and method 'onClick'");
    target.mPoliceTakePhoto2 = Utils.castView(view, R.id.police_take_photo2, "field 'mPoliceTakePhoto2'", ImageView.class);
    policeTakePhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_take_photo3, "field 'mPoliceTakePhoto3' and method 'onClick'");
    target.mPoliceTakePhoto3 = Utils.castView(view, R.id.police_take_photo3, "field 'mPoliceTakePhoto3'", ImageView.class);
    policeTakePhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Update_Illegal target = this.target;
    // A second unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoliceMessage = null;
    target.mPoliceGrade = null;
    target.mPoliceTakePhoto = null;
    target.mPoliceSubmit = null;
    target.mPoliceTakePhoto2 = null;
    target.mPoliceTakePhoto3 = null;

    // Removing the listeners drops the anonymous classes that captured the target, so the views no
    // longer keep it reachable.
    policeTakePhotoView.setOnClickListener(null);
    policeTakePhotoView = null;
    policeSubmitView.setOnClickListener(null);
    policeSubmitView = null;
    policeTakePhoto2View.setOnClickListener(null);
    policeTakePhoto2View = null;
    policeTakePhoto3View.setOnClickListener(null);
    policeTakePhoto3View = null;
  }
}
