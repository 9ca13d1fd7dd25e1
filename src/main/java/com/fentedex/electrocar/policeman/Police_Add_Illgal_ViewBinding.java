/*
 * Binds the violation form's two text fields, three photo thumbnails and submit button from the
 * given root into Police_Add_Illgal. Debounced clicks on the four clickable views all go to the
 * same onClick(View), which tells them apart by view id. unbind clears the six fields and the four
 * listeners once; calling it again throws IllegalStateException.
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

public class Police_Add_Illgal_ViewBinding implements Unbinder {
  private Police_Add_Illgal target;

  /**
   * Each clickable view is also held in a field of its own, so unbind can detach its listener
   * after the activity's references are cleared.
   */
  private View viewPoliceTakePhoto;

  private View viewPoliceSubmit;

  private View viewPoliceTakePhoto2;

  private View viewPoliceTakePhoto3;

  public Police_Add_Illgal_ViewBinding(Police_Add_Illgal target) {
    // Searches the window's decor view, so the layout must already be inflated into the activity.
    this(target, target.getWindow().getDecorView());
  }

  public Police_Add_Illgal_ViewBinding(final Police_Add_Illgal target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mPoliceMessage = Utils.findRequiredViewAsType(source, R.id.police_message, "field 'mPoliceMessage'", EditText.class);
    target.mPoliceGrade = Utils.findRequiredViewAsType(source, R.id.police_grade, "field 'mPoliceGrade'", EditText.class);
    // This lookup serves both the thumbnail field and its click handler, so the same view is cast
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.police_take_photo, "field 'mPoliceTakePhoto' and method 'onClick'");
    target.mPoliceTakePhoto = Utils.castView(view, R.id.police_take_photo, "field 'mPoliceTakePhoto'", ImageView.class);
    viewPoliceTakePhoto = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onClick switches on its id to choose the photo slot or the submit
        // branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_submit, "field 'mPoliceSubmit' and method 'onClick'");
    target.mPoliceSubmit = Utils.castView(view, R.id.police_submit, "field 'mPoliceSubmit'", Button.class);
    viewPoliceSubmit = view;
    // Submit shares the same onClick as the thumbnails; only its id sends it to the validation and
    // network branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_take_photo2, "field 'mPoliceTakePhoto2' and method 'onClick'");
    target.mPoliceTakePhoto2 = Utils.castView(view, R.id.police_take_photo2, "field 'mPoliceTakePhoto2'", ImageView.class);
    viewPoliceTakePhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_take_photo3, "field 'mPoliceTakePhoto3' and method 'onClick'");
    target.mPoliceTakePhoto3 = Utils.castView(view, R.id.police_take_photo3, "field 'mPoliceTakePhoto3'", ImageView.class);
    viewPoliceTakePhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Police_Add_Illgal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the guard above instead of touching
    // cleared fields.
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.mPoliceMessage = null;
    target.mPoliceGrade = null;
    target.mPoliceTakePhoto = null;
    target.mPoliceSubmit = null;
    target.mPoliceTakePhoto2 = null;
    target.mPoliceTakePhoto3 = null;

    // Removing each listener releases the anonymous listener that captured target, so the views no
    // longer hold on to the activity.
    viewPoliceTakePhoto.setOnClickListener(null);
    viewPoliceTakePhoto = null;
    viewPoliceSubmit.setOnClickListener(null);
    viewPoliceSubmit = null;
    viewPoliceTakePhoto2.setOnClickListener(null);
    viewPoliceTakePhoto2 = null;
    viewPoliceTakePhoto3.setOnClickListener(null);
    viewPoliceTakePhoto3 = null;
  }
}
