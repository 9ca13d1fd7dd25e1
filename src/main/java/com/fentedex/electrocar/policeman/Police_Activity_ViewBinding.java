/*
 * Fills Police_Activity's pager, two radio buttons, radio group and scan image from the given
 * root. Debounced clicks on the scan image are routed to the activity's onClick. unbind clears
 * those five fields and the listener once; a second call throws IllegalStateException.
 */
package com.fentedex.electrocar.policeman;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.policeman.bean.NoScrollViewPager;

public class Police_Activity_ViewBinding implements Unbinder {
  private Police_Activity target;

  private View viewPoliceSao;

  public Police_Activity_ViewBinding(Police_Activity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public Police_Activity_ViewBinding(final Police_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mPoliceHome = Utils.findRequiredViewAsType(source, R.id.police_home, "field 'mPoliceHome'", RadioButton.class);
    target.mPoliceMe = Utils.findRequiredViewAsType(source, R.id.police_me, "field 'mPoliceMe'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // The scan image is stored in the activity and also in viewPoliceSao, so unbind can still
    // remove its listener after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.police_sao, "field 'mPoliceSao' and method 'onClick'");
    target.mPoliceSao = Utils.castView(view, R.id.police_sao, "field 'mPoliceSao'", ImageView.class);
    viewPoliceSao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Police_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything else makes a repeated unbind fail at the guard.
    this.target = null;

    target.mViewPager = null;
    target.mPoliceHome = null;
    target.mPoliceMe = null;
    target.mRadioGroup = null;
    target.mPoliceSao = null;

    viewPoliceSao.setOnClickListener(null);
    viewPoliceSao = null;
  }
}
