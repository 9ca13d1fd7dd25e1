/*
 * Binds the views of Activity_True_Name_Success's layout into its fields and sends clicks on seven
 * of them (three images, the button and three delete icons) to the activity's single
 * onClick(View). The constructor resolves every view with ButterKnife's required lookups, so a
 * layout missing any of these ids fails at bind time rather than later. It keeps its own
 * references to the clickable views so that unbind() can detach their listeners. unbind() clears
 * the activity fields and those references, and may be called only once per instance.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

/**
 * Implements Unbinder so the caller can release all bindings through one unbind() call. The object
 * must not be reused after that call.
 */
public class Activity_True_Name_Success_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind(), and unbind() uses that null to detect
   * a second call.
   */
  private Activity_True_Name_Success target;

  /**
   * The clickable views are held here only so that unbind() can remove their click listeners. Each
   * one is the same object that was also cast into the matching activity field.
   */
  private View viewBig;

  private View viewZheng;

  private View viewFan;

  private View viewButton;

  private View viewImgBigDelete;

  private View viewImgZhengDelete;

  private View viewImgFanDelete;

  public Activity_True_Name_Success_ViewBinding(Activity_True_Name_Success target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root searched for each id. A missing id or a view of the wrong class makes
   * ButterKnife throw IllegalStateException, and the description string names the field in that
   * message.
   */
  public Activity_True_Name_Success_ViewBinding(final Activity_True_Name_Success target,
      View source) {
    this.target = target;

    View view;
    // Plain display and input fields are found and cast in one step because they get no listener.
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.true_text, "field 'mText'", TextView.class);
    // Views that get a click listener are found first as plain View, then cast into the field, so
    // the same instance can be kept for unbind().
    view = Utils.findRequiredView(source, R.id.big, "field 'mBig' and method 'onClick'");
    target.mBig = Utils.castView(view, R.id.big, "field 'mBig'", ImageView.class);
    viewBig = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here calls the same
    // target.onClick, so the activity must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zheng, "field 'mZheng' and method 'onClick'");
    target.mZheng = Utils.castView(view, R.id.zheng, "field 'mZheng'", ImageView.class);
    viewZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan, "field 'mFan' and method 'onClick'");
    target.mFan = Utils.castView(view, R.id.fan, "field 'mFan'", ImageView.class);
    viewFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTrueName = Utils.findRequiredViewAsType(source, R.id.true_name, "field 'mTrueName'", EditText.class);
    target.mTrueNameIDCard = Utils.findRequiredViewAsType(source, R.id.true_name_IDCard, "field 'mTrueNameIDCard'", EditText.class);
    target.mTrueNameAddress = Utils.findRequiredViewAsType(source, R.id.true_name_address, "field 'mTrueNameAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBackgroundLinearLayout = Utils.findRequiredViewAsType(source, R.id.backgroundLinearLayout, "field 'mBackgroundLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_big_delete, "field 'imgBigDelete' and method 'onClick'");
    target.imgBigDelete = Utils.castView(view, R.id.img_big_delete, "field 'imgBigDelete'", ImageView.class);
    viewImgBigDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zheng_delete, "field 'imgZhengDelete' and method 'onClick'");
    target.imgZhengDelete = Utils.castView(view, R.id.img_zheng_delete, "field 'imgZhengDelete'", ImageView.class);
    viewImgZhengDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fan_delete, "field 'imgFanDelete' and method 'onClick'");
    target.imgFanDelete = Utils.castView(view, R.id.img_fan_delete, "field 'imgFanDelete'", ImageView.class);
    viewImgFanDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_True_Name_Success target = this.target;
    // A second unbind() call fails fast here instead of dereferencing the views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks this binding as spent, even if a later step
    // throws.
    this.target = null;

    // Nulling the activity fields lets the views be collected while the activity object may still
    // be referenced.
    target.mState = null;
    target.mText = null;
    target.mBig = null;
    target.mZheng = null;
    target.mFan = null;
    target.mTrueName = null;
    target.mTrueNameIDCard = null;
    target.mTrueNameAddress = null;
    target.mButton = null;
    target.mBackgroundLinearLayout = null;
    target.imgBigDelete = null;
    target.imgZhengDelete = null;
    target.imgFanDelete = null;

    // Each listener holds the activity through target, so it is detached before the view reference
    // is dropped.
    viewBig.setOnClickListener(null);
    viewBig = null;
    viewZheng.setOnClickListener(null);
    viewZheng = null;
    viewFan.setOnClickListener(null);
    viewFan = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewImgBigDelete.setOnClickListener(null);
    viewImgBigDelete = null;
    viewImgZhengDelete.setOnClickListener(null);
    viewImgZhengDelete = null;
    viewImgFanDelete.setOnClickListener(null);
    viewImgFanDelete = null;
  }
}
