/*
 * Binds the views of MainActivity's layout to the activity's fields, and later clears them. The
 * constructor looks up each view by resource id under a root view, casts it to the field's type
 * and writes it straight into the activity, so those fields cannot be private. unbind can succeed
 * only once; after it, the binding holds no activity and the activity holds no views. The
 * constructor and unbind cover the same fields in the same order, so a field added to one must be
 * added to the other.
 */
package com.fentedex.electrocar.electroCar;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root so every view in the activity's content can be
   * reached. It has to run after the activity's content view is set, or the first lookup fails
   * because the ids are not yet in the hierarchy.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the bindings can be resolved against any view that contains the
   * layout. Each lookup below throws IllegalStateException, naming the quoted field in its
   * message, when the id is absent under source or the view is not of the given class. The first
   * failure ends the constructor, and the fields after it stay unassigned.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Assignments go directly into the target. Fields bound before a failing lookup stay set on
    // the activity, even though no binding object is returned that could unbind them.
    target.menu16 = Utils.findRequiredViewAsType(source, R.id.menu16, "field 'menu16'", RelativeLayout.class);
    target.carIcon = Utils.findRequiredViewAsType(source, R.id.carIcon, "field 'carIcon'", ImageView.class);
    target.menu17 = Utils.findRequiredViewAsType(source, R.id.menu17, "field 'menu17'", RelativeLayout.class);
    target.mMianCarName = Utils.findRequiredViewAsType(source, R.id.mian_car_name, "field 'mMianCarName'", TextView.class);
    target.mMianChooseCar = Utils.findRequiredViewAsType(source, R.id.mian_choose_car, "field 'mMianChooseCar'", LinearLayout.class);
    target.mMianMessage = Utils.findRequiredViewAsType(source, R.id.mian_message, "field 'mMianMessage'", ImageView.class);
    target.mMainMessageHint = Utils.findRequiredViewAsType(source, R.id.main_message_hint, "field 'mMainMessageHint'", TextView.class);
    target.mCarLockText = Utils.findRequiredViewAsType(source, R.id.car_lock_text, "field 'mCarLockText'", TextView.class);
    target.mMianPower = Utils.findRequiredViewAsType(source, R.id.mian_power, "field 'mMianPower'", TextView.class);
    target.mMainPower = Utils.findRequiredViewAsType(source, R.id.main_power, "field 'mMainPower'", LinearLayout.class);
    target.mMianKilometre = Utils.findRequiredViewAsType(source, R.id.mian_kilometre, "field 'mMianKilometre'", TextView.class);
    target.mMainKilometre = Utils.findRequiredViewAsType(source, R.id.main_kilometre, "field 'mMainKilometre'", LinearLayout.class);
    target.mMianDrawerLeft = Utils.findRequiredViewAsType(source, R.id.mian_drawerLeft, "field 'mMianDrawerLeft'", ImageView.class);
    target.mMainHome = Utils.findRequiredViewAsType(source, R.id.main_home, "field 'mMainHome'", RadioButton.class);
    target.mMianBigButton1 = Utils.findRequiredViewAsType(source, R.id.mian_big_button1, "field 'mMianBigButton1'", ImageView.class);
    target.mMainService = Utils.findRequiredViewAsType(source, R.id.main_service, "field 'mMainService'", RadioButton.class);
    target.mMianBigButton = Utils.findRequiredViewAsType(source, R.id.mian_big_button, "field 'mMianBigButton'", ImageView.class);
    // The ten numbered ImageViews are bound from 10 down to 01, each to the id with the same
    // number. The order only decides which missing id is reported first.
    target.mIcEletric10 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_10, "field 'mIcEletric10'", ImageView.class);
    target.mIcEletric09 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_09, "field 'mIcEletric09'", ImageView.class);
    target.mIcEletric08 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_08, "field 'mIcEletric08'", ImageView.class);
    target.mIcEletric07 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_07, "field 'mIcEletric07'", ImageView.class);
    target.mIcEletric06 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_06, "field 'mIcEletric06'", ImageView.class);
    target.mIcEletric05 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_05, "field 'mIcEletric05'", ImageView.class);
    target.mIcEletric04 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_04, "field 'mIcEletric04'", ImageView.class);
    target.mIcEletric03 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_03, "field 'mIcEletric03'", ImageView.class);
    target.mIcEletric02 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_02, "field 'mIcEletric02'", ImageView.class);
    target.mIcEletric01 = Utils.findRequiredViewAsType(source, R.id.ic_eletric_01, "field 'mIcEletric01'", ImageView.class);
    target.mTitleHome = Utils.findRequiredViewAsType(source, R.id.title_home, "field 'mTitleHome'", ImageView.class);
    // Only these menu ids get fields with the mMenu prefix. menu15, menu16, menu17 and menu99 are
    // bound under the plain menu prefix elsewhere in this list.
    target.mMenu0 = Utils.findRequiredViewAsType(source, R.id.menu0, "field 'mMenu0'", RelativeLayout.class);
    target.mMenu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'mMenu1'", RelativeLayout.class);
    target.mMenu2 = Utils.findRequiredViewAsType(source, R.id.menu2, "field 'mMenu2'", RelativeLayout.class);
    target.mMenu3 = Utils.findRequiredViewAsType(source, R.id.menu3, "field 'mMenu3'", RelativeLayout.class);
    target.mMenu4 = Utils.findRequiredViewAsType(source, R.id.menu4, "field 'mMenu4'", RelativeLayout.class);
    target.mMenu5 = Utils.findRequiredViewAsType(source, R.id.menu5, "field 'mMenu5'", RelativeLayout.class);
    target.mMenu6 = Utils.findRequiredViewAsType(source, R.id.menu6, "field 'mMenu6'", RelativeLayout.class);
    target.mMenu7 = Utils.findRequiredViewAsType(source, R.id.menu7, "field 'mMenu7'", RelativeLayout.class);
    target.mMenu10 = Utils.findRequiredViewAsType(source, R.id.menu10, "field 'mMenu10'", RelativeLayout.class);
    target.mMenu12 = Utils.findRequiredViewAsType(source, R.id.menu12, "field 'mMenu12'", RelativeLayout.class);
    target.mMenu13 = Utils.findRequiredViewAsType(source, R.id.menu13, "field 'mMenu13'", RelativeLayout.class);
    target.mMenu14 = Utils.findRequiredViewAsType(source, R.id.menu14, "field 'mMenu14'", RelativeLayout.class);
    target.menu99 = Utils.findRequiredViewAsType(source, R.id.menu99, "field 'menu99'", RelativeLayout.class);
    // The view with id main_drawable must be a support-library DrawerLayout; a view of any other
    // class with that id fails the type check.
    target.mMainDrawable = Utils.findRequiredViewAsType(source, R.id.main_drawable, "field 'mMainDrawable'", DrawerLayout.class);
    target.mMainImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mMainImage'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mGsmSingal = Utils.findRequiredViewAsType(source, R.id.gsm_singal, "field 'mGsmSingal'", ImageView.class);
    target.mainCharging = Utils.findRequiredViewAsType(source, R.id.main_charging, "field 'mainCharging'", ImageView.class);
    target.mMapsImage = Utils.findRequiredViewAsType(source, R.id.Maps_Image, "field 'mMapsImage'", LinearLayout.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", RelativeLayout.class);
    target.mBackgroundPopupwindow = Utils.findRequiredViewAsType(source, R.id.background_popupwindow, "field 'mBackgroundPopupwindow'", RelativeLayout.class);
    target.mMianLogout = Utils.findRequiredViewAsType(source, R.id.mian_logout, "field 'mMianLogout'", TextView.class);
    target.noticesText = Utils.findRequiredViewAsType(source, R.id.notices_text, "field 'noticesText'", TextView.class);
    target.makeUse = Utils.findRequiredViewAsType(source, R.id.make_use, "field 'makeUse'", TextView.class);
    target.leftDrawable = Utils.findRequiredViewAsType(source, R.id.leftDrawable, "field 'leftDrawable'", LinearLayout.class);
    target.menu15 = Utils.findRequiredViewAsType(source, R.id.menu15, "field 'menu15'", RelativeLayout.class);
    // The last binding. Like every field here, it has a matching null assignment at the end of
    // unbind.
    target.main_swipeRefresh = Utils.findRequiredViewAsType(source,R.id.main_swipeRefresh,"field 'main_swipeRefresh'",SwipeRefreshLayout.class);

  }

  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the activity is still reachable for the
    // nulling below while the binding itself no longer references it.
    MainActivity target = this.target;
    // A second call finds null here and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the activity's references to the view tree, so the views can
    // be garbage collected. Activity code that reads these fields afterwards gets null.
    target.menu16 = null;
    target.carIcon = null;
    target.menu17 = null;
    target.mMianCarName = null;
    target.mMianChooseCar = null;
    target.mMianMessage = null;
    target.mMainMessageHint = null;
    target.mCarLockText = null;
    target.mMianPower = null;
    target.mMainPower = null;
    target.mMianKilometre = null;
    target.mMainKilometre = null;
    target.mMianDrawerLeft = null;
    target.mMainHome = null;
    target.mMianBigButton1 = null;
    target.mMainService = null;
    target.mMianBigButton = null;
    target.mIcEletric10 = null;
    target.mIcEletric09 = null;
    target.mIcEletric08 = null;
    target.mIcEletric07 = null;
    target.mIcEletric06 = null;
    target.mIcEletric05 = null;
    target.mIcEletric04 = null;
    target.mIcEletric03 = null;
    target.mIcEletric02 = null;
    target.mIcEletric01 = null;
    target.mTitleHome = null;
    target.mMenu0 = null;
    target.mMenu1 = null;
    target.mMenu2 = null;
    target.mMenu3 = null;
    target.mMenu4 = null;
    target.mMenu5 = null;
    target.mMenu6 = null;
    target.mMenu7 = null;
    target.mMenu10 = null;
    target.mMenu12 = null;
    target.mMenu13 = null;
    target.mMenu14 = null;
    target.menu99 = null;
    target.mMainDrawable = null;
    target.mMainImage = null;
    target.mTitleText = null;
    target.mGsmSingal = null;
    target.mainCharging = null;
    target.mMapsImage = null;
    target.mBackground = null;
    target.mBackgroundPopupwindow = null;
    target.mMianLogout = null;
    target.noticesText = null;
    target.makeUse = null;
    target.leftDrawable = null;
    target.menu15 = null;
    target.main_swipeRefresh = null;
  }
}
