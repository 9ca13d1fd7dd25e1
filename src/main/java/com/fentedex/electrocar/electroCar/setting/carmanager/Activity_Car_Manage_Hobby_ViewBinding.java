/*
 * Looks up the views of the car-manage hobby screen by resource id, stores them in fields of
 * Activity_Car_Manage_Hobby, and attaches click listeners that all forward to the activity's
 * single onClick(View). The constructor does every lookup in one pass from a root view, and any id
 * that is missing or has the wrong view type aborts it. Each clickable view is also kept in a
 * private field here so unbind can later detach its listener. unbind reverses the work: it nulls
 * every field it set on the activity, removes each listener, and may run only once per binding.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentedex.electrocar.R;

/**
 * Implements Butter Knife's Unbinder, so the owner keeps this object after binding and calls
 * unbind when its views go away. The activity's bound fields must be at least package-visible,
 * because this class in the same package writes them directly; renaming one there means renaming
 * it in both the constructor and unbind here.
 */
public class Activity_Car_Manage_Hobby_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and reset to null by unbind,
   * which uses the null value to detect a second call.
   */
  private Activity_Car_Manage_Hobby target;

  /**
   * References to the 29 views that received a click listener, kept only so unbind can call
   * setOnClickListener(null) on each; views bound without a listener get no field here.
   */
  private View hobbyItem1View;
  private View hobbyItem2View;
  private View hobbyItem3View;
  private View hobbyItem4View;
  private View hobbyItem5View;
  private View hobbyItem6View;
  private View hobbyItem7View;
  private View hobbyItem8View;
  private View hobbyItem9View;
  /**
   * Row containers around the switch buttons; the row, not the SwitchButton itself, carries the
   * click listener.
   */
  private View switchButton1Linear1View;
  private View switchButton2Linear2View;
  private View switchButton3Linear3View;
  private View switchButton5Linear5View;
  private View switchButton6Linear6View;
  private View switchButton7Linear7View;
  private View switchButton9Linear9View;
  private View switchButton10Linear10View;
  private View switchButton11Linear11View;
  private View switchButton12Linear12View;
  private View switchButton13Linear13View;
  /**
   * Clickable RelativeLayout rows outside the numbered hobby items.
   */
  private View carMessageSameView;
  private View carMessageECUView;
  /**
   * Clickable LinearLayout rows; their order here differs from the binding order, which does not
   * matter because each is set and cleared independently.
   */
  private View linearItem102View;
  private View linearItem71View;
  private View linearItem101View;
  /**
   * Rows for switches 15 to 18, bound near the end of the constructor.
   */
  private View hobbySwitchButton15Linear15View;
  private View hobbySwitchButton16Linear16View;
  private View hobbySwitchButton17Linear17View;
  private View hobbySwitchButton18Linear18View;

  /**
   * Binds against the activity's whole window by using its decor view as the root, so it works
   * only after the activity's content view is set; called earlier, the first required lookup
   * fails.
   */
  public Activity_Car_Manage_Hobby_ViewBinding(Activity_Car_Manage_Hobby target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup from source in the order below. The first id that is absent or of the
   * wrong class throws IllegalStateException, with the quoted description naming the field, and
   * the constructor stops there, leaving fields already assigned on target set and the rest
   * untouched.
   */
  public Activity_Car_Manage_Hobby_ViewBinding(final Activity_Car_Manage_Hobby target, View source) {
    // Stored so unbind can reach the activity; the listeners below use the final parameter instead
    // of this field.
    this.target = target;

    // Scratch reference reused for each view that needs both a typed field and a listener: the
    // untyped lookup lands here, is cast for the activity field, then is stored in the matching
    // private field.
    View view;
    // Plain field binding: found and cast in one call, with no listener attached.
    target.mHobbyItem1Text = Utils.findRequiredViewAsType(source, R.id.hobby_item1_text, "field 'mHobbyItem1Text'", TextView.class);
    // The description names both the field and onClick, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.hobby_item1, "field 'mHobbyItem1' and method 'onClick'");
    // castView checks the found view against RelativeLayout; if the layout declares another type
    // for this id it throws rather than storing a wrong object.
    target.mHobbyItem1 = Utils.castView(view, R.id.hobby_item1, "field 'mHobbyItem1'", RelativeLayout.class);
    hobbyItem1View = view;
    // DebouncingOnClickListener calls doClick only when no other debounced click is pending; its
    // enable flag is shared by all instances and is reset by a post to the main thread, so two
    // taps on any of these views within the same message-loop pass produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick with the tapped
        // view, so the activity tells them apart by id; for example a tap on hobby_item3 arrives
        // with p0.getId() equal to R.id.hobby_item3.
        target.onClick(p0);
      }
    });
    // Items 2 through 8 repeat the text-plus-row pattern of item 1; each row gets its own listener
    // instance and its own private view field.
    target.mHobbyItem2Text = Utils.findRequiredViewAsType(source, R.id.hobby_item2_text, "field 'mHobbyItem2Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobby_item2, "field 'mHobbyItem2' and method 'onClick'");
    target.mHobbyItem2 = Utils.castView(view, R.id.hobby_item2, "field 'mHobbyItem2'", RelativeLayout.class);
    hobbyItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHobbyItem3Text = Utils.findRequiredViewAsType(source, R.id.hobby_item3_text, "field 'mHobbyItem3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobby_item3, "field 'mHobbyItem3' and method 'onClick'");
    target.mHobbyItem3 = Utils.castView(view, R.id.hobby_item3, "field 'mHobbyItem3'", RelativeLayout.class);
    hobbyItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHobbyItem4Text = Utils.findRequiredViewAsType(source, R.id.hobby_item4_text, "field 'mHobbyItem4Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobby_item4, "field 'mHobbyItem4' and method 'onClick'");
    target.mHobbyItem4 = Utils.castView(view, R.id.hobby_item4, "field 'mHobbyItem4'", RelativeLayout.class);
    hobbyItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHobbyItem5Text = Utils.findRequiredViewAsType(source, R.id.hobby_item5_text, "field 'mHobbyItem5Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobby_item5, "field 'mHobbyItem5' and method 'onClick'");
    target.mHobbyItem5 = Utils.castView(view, R.id.hobby_item5, "field 'mHobbyItem5'", RelativeLayout.class);
    hobbyItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHobbyItem6Text = Utils.findRequiredViewAsType(source, R.id.hobby_item6_text, "field 'mHobbyItem6Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobby_item6, "field 'mHobbyItem6' and method 'onClick'");
    target.mHobbyItem6 = Utils.castView(view, R.id.hobby_item6, "field 'mHobbyItem6'", RelativeLayout.class);
    hobbyItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHobbyItem7Text = Utils.findRequiredViewAsType(source, R.id.hobby_item7_text, "field 'mHobbyItem7Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobby_item7, "field 'mHobbyItem7' and method 'onClick'");
    target.mHobbyItem7 = Utils.castView(view, R.id.hobby_item7, "field 'mHobbyItem7'", RelativeLayout.class);
    hobbyItem7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHobbyItem8Text = Utils.findRequiredViewAsType(source, R.id.hobby_item8_text, "field 'mHobbyItem8Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobby_item8, "field 'mHobbyItem8' and method 'onClick'");
    target.mHobbyItem8 = Utils.castView(view, R.id.hobby_item8, "field 'mHobbyItem8'", RelativeLayout.class);
    hobbyItem8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch buttons themselves are bound without listeners, and their rows further down
    // receive the clicks. The ids run 1 to 3, 5 to 7 and 9 to 13, and each must exist in the
    // layout as a SwitchButton.
    target.mHobbySwitchButton1 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton1, "field 'mHobbySwitchButton1'", SwitchButton.class);
    target.mHobbySwitchButton2 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton2, "field 'mHobbySwitchButton2'", SwitchButton.class);
    target.mHobbySwitchButton3 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton3, "field 'mHobbySwitchButton3'", SwitchButton.class);
    target.mHobbySwitchButton5 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton5, "field 'mHobbySwitchButton5'", SwitchButton.class);
    target.mHobbySwitchButton6 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton6, "field 'mHobbySwitchButton6'", SwitchButton.class);
    target.mHobbySwitchButton7 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton7, "field 'mHobbySwitchButton7'", SwitchButton.class);
    target.mHobbySwitchButton9 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton9, "field 'mHobbySwitchButton9'", SwitchButton.class);
    target.mHobbySwitchButton10 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton10, "field 'mHobbySwitchButton10'", SwitchButton.class);
    target.mHobbySwitchButton11 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton11, "field 'mHobbySwitchButton11'", SwitchButton.class);
    target.mHobbySwitchButton12 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton12, "field 'mHobbySwitchButton12'", SwitchButton.class);
    target.mHobbySwitchButton13 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton13, "field 'mHobbySwitchButton13'", SwitchButton.class);
    // Item 9 is bound after the switches but follows the same text-plus-row pattern as items 1 to
    // 8.
    target.mHobbyItem9Text = Utils.findRequiredViewAsType(source, R.id.hobby_item9_text, "field 'mHobbyItem9Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobby_item9, "field 'mHobbyItem9' and method 'onClick'");
    target.mHobbyItem9 = Utils.castView(view, R.id.hobby_item9, "field 'mHobbyItem9'", RelativeLayout.class);
    hobbyItem9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row containers for the switches are cast to RelativeLayout and made clickable, so the
    // activity receives the row view, not the SwitchButton, in onClick.
    view = Utils.findRequiredView(source, R.id.hobby_switchButton1_linear1, "field 'mHobbySwitchButton1Linear1' and method 'onClick'");
    target.mHobbySwitchButton1Linear1 = Utils.castView(view, R.id.hobby_switchButton1_linear1, "field 'mHobbySwitchButton1Linear1'", RelativeLayout.class);
    switchButton1Linear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton2_linear2, "field 'mHobbySwitchButton2Linear2' and method 'onClick'");
    target.mHobbySwitchButton2Linear2 = Utils.castView(view, R.id.hobby_switchButton2_linear2, "field 'mHobbySwitchButton2Linear2'", RelativeLayout.class);
    switchButton2Linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton3_linear3, "field 'mHobbySwitchButton3Linear3' and method 'onClick'");
    target.mHobbySwitchButton3Linear3 = Utils.castView(view, R.id.hobby_switchButton3_linear3, "field 'mHobbySwitchButton3Linear3'", RelativeLayout.class);
    switchButton3Linear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton5_linear5, "field 'mHobbySwitchButton5Linear5' and method 'onClick'");
    target.mHobbySwitchButton5Linear5 = Utils.castView(view, R.id.hobby_switchButton5_linear5, "field 'mHobbySwitchButton5Linear5'", RelativeLayout.class);
    switchButton5Linear5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton6_linear6, "field 'mHobbySwitchButton6Linear6' and method 'onClick'");
    target.mHobbySwitchButton6Linear6 = Utils.castView(view, R.id.hobby_switchButton6_linear6, "field 'mHobbySwitchButton6Linear6'", RelativeLayout.class);
    switchButton6Linear6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton7_linear7, "field 'mHobbySwitchButton7Linear7' and method 'onClick'");
    target.mHobbySwitchButton7Linear7 = Utils.castView(view, R.id.hobby_switchButton7_linear7, "field 'mHobbySwitchButton7Linear7'", RelativeLayout.class);
    switchButton7Linear7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton9_linear9, "field 'mHobbySwitchButton9Linear9' and method 'onClick'");
    target.mHobbySwitchButton9Linear9 = Utils.castView(view, R.id.hobby_switchButton9_linear9, "field 'mHobbySwitchButton9Linear9'", RelativeLayout.class);
    switchButton9Linear9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows 10 to 13 complete the eleven switch rows that get listeners in this block.
    view = Utils.findRequiredView(source, R.id.hobby_switchButton10_linear10, "field 'mHobbySwitchButton10Linear10' and method 'onClick'");
    target.mHobbySwitchButton10Linear10 = Utils.castView(view, R.id.hobby_switchButton10_linear10, "field 'mHobbySwitchButton10Linear10'", RelativeLayout.class);
    switchButton10Linear10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton11_linear11, "field 'mHobbySwitchButton11Linear11' and method 'onClick'");
    target.mHobbySwitchButton11Linear11 = Utils.castView(view, R.id.hobby_switchButton11_linear11, "field 'mHobbySwitchButton11Linear11'", RelativeLayout.class);
    switchButton11Linear11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton12_linear12, "field 'mHobbySwitchButton12Linear12' and method 'onClick'");
    target.mHobbySwitchButton12Linear12 = Utils.castView(view, R.id.hobby_switchButton12_linear12, "field 'mHobbySwitchButton12Linear12'", RelativeLayout.class);
    switchButton12Linear12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_switchButton13_linear13, "field 'mHobbySwitchButton13Linear13' and method 'onClick'");
    target.mHobbySwitchButton13Linear13 = Utils.castView(view, R.id.hobby_switchButton13_linear13, "field 'mHobbySwitchButton13Linear13'", RelativeLayout.class);
    switchButton13Linear13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text and layout fields from here are bound for display only unless a listener follows them.
    target.mTime1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'mTime1'", TextView.class);
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'mTime2'", TextView.class);
    target.linearItem1 = Utils.findRequiredViewAsType(source, R.id.linear_item1, "field 'linearItem1'", LinearLayout.class);
    target.linearItem2 = Utils.findRequiredViewAsType(source, R.id.linear_item2, "field 'linearItem2'", LinearLayout.class);
    target.linearItem3 = Utils.findRequiredViewAsType(source, R.id.linear_item3, "field 'linearItem3'", LinearLayout.class);
    target.linearItem4 = Utils.findRequiredViewAsType(source, R.id.linear_item4, "field 'linearItem4'", LinearLayout.class);
    target.linearItem5 = Utils.findRequiredViewAsType(source, R.id.linear_item5, "field 'linearItem5'", LinearLayout.class);
    target.linearItem6 = Utils.findRequiredViewAsType(source, R.id.linear_item6, "field 'linearItem6'", LinearLayout.class);
    target.linearItem7 = Utils.findRequiredViewAsType(source, R.id.linear_item7, "field 'linearItem7'", LinearLayout.class);
    target.linearItem8 = Utils.findRequiredViewAsType(source, R.id.linear_item8, "field 'linearItem8'", LinearLayout.class);
    // car_message_same and car_message_ECU are the only RelativeLayout rows in this stretch that
    // react to taps.
    view = Utils.findRequiredView(source, R.id.car_message_same, "field 'carMessageSame' and method 'onClick'");
    target.carMessageSame = Utils.castView(view, R.id.car_message_same, "field 'carMessageSame'", RelativeLayout.class);
    carMessageSameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearItem9 = Utils.findRequiredViewAsType(source, R.id.linear_item9, "field 'linearItem9'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.car_message_ECU, "field 'carMessageECU' and method 'onClick'");
    target.carMessageECU = Utils.castView(view, R.id.car_message_ECU, "field 'carMessageECU'", RelativeLayout.class);
    carMessageECUView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear_item10 through linear_item22 are consecutive plain LinearLayout bindings; a missing
    // one aborts the constructor at that point.
    target.linearItem10 = Utils.findRequiredViewAsType(source, R.id.linear_item10, "field 'linearItem10'", LinearLayout.class);
    target.linearItem11 = Utils.findRequiredViewAsType(source, R.id.linear_item11, "field 'linearItem11'", LinearLayout.class);
    target.linearItem12 = Utils.findRequiredViewAsType(source, R.id.linear_item12, "field 'linearItem12'", LinearLayout.class);
    target.linearItem13 = Utils.findRequiredViewAsType(source, R.id.linear_item13, "field 'linearItem13'", LinearLayout.class);
    target.linearItem14 = Utils.findRequiredViewAsType(source, R.id.linear_item14, "field 'linearItem14'", LinearLayout.class);
    target.linearItem15 = Utils.findRequiredViewAsType(source, R.id.linear_item15, "field 'linearItem15'", LinearLayout.class);
    target.linearItem16 = Utils.findRequiredViewAsType(source, R.id.linear_item16, "field 'linearItem16'", LinearLayout.class);
    target.linearItem17 = Utils.findRequiredViewAsType(source, R.id.linear_item17, "field 'linearItem17'", LinearLayout.class);
    target.linearItem18 = Utils.findRequiredViewAsType(source, R.id.linear_item18, "field 'linearItem18'", LinearLayout.class);
    target.linearItem19 = Utils.findRequiredViewAsType(source, R.id.linear_item19, "field 'linearItem19'", LinearLayout.class);
    target.linearItem20 = Utils.findRequiredViewAsType(source, R.id.linear_item20, "field 'linearItem20'", LinearLayout.class);
    target.linearItem21 = Utils.findRequiredViewAsType(source, R.id.linear_item21, "field 'linearItem21'", LinearLayout.class);
    target.linearItem22 = Utils.findRequiredViewAsType(source, R.id.linear_item22, "field 'linearItem22'", LinearLayout.class);
    // time3 joins mTime1 and mTime2 as display-only TextViews.
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", TextView.class);
    // carMessageHeartBeat is bound without a listener, unlike carMessageSame and carMessageECU.
    target.carMessageHeartBeat = Utils.findRequiredViewAsType(source, R.id.car_message_HeartBeat, "field 'carMessageHeartBeat'", RelativeLayout.class);
    // Unlike the other clickable rows, linear_item10_1, linear_item7_1 and linear_item10_2 are
    // cast to LinearLayout, so their layout entries must be LinearLayout or a subclass.
    view = Utils.findRequiredView(source, R.id.linear_item10_1, "field 'linearItem101' and method 'onClick'");
    target.linearItem101 = Utils.castView(view, R.id.linear_item10_1, "field 'linearItem101'", LinearLayout.class);
    linearItem101View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ShakeClass and ChargeProtect are TextViews whose field names keep the capitalised form of
    // their layout ids.
    target.ShakeClass = Utils.findRequiredViewAsType(source, R.id.ShakeClass, "field 'ShakeClass'", TextView.class);
    // hobby_item7_1 gets only a field and no listener, while linear_item7_1 bound next is
    // clickable.
    target.mHobbyItem71 = Utils.findRequiredViewAsType(source, R.id.hobby_item7_1, "field 'mHobbyItem71'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_item7_1, "field 'linearItem71' and method 'onClick'");
    target.linearItem71 = Utils.castView(view, R.id.linear_item7_1, "field 'linearItem71'", LinearLayout.class);
    linearItem71View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ChargeProtect = Utils.findRequiredViewAsType(source, R.id.ChargeProtect, "field 'ChargeProtect'", TextView.class);
    // carMessageChargeProtect, like carMessageHeartBeat, is bound for display only.
    target.carMessageChargeProtect = Utils.findRequiredViewAsType(source, R.id.car_message_ChargeProtect, "field 'carMessageChargeProtect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_item10_2, "field 'linearItem102' and method 'onClick'");
    target.linearItem102 = Utils.castView(view, R.id.linear_item10_2, "field 'linearItem102'", LinearLayout.class);
    linearItem102View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Switches 15 to 18 follow the switch-plus-row pattern, each followed by a LinearLayout
    // binding; these activity fields lack the m prefix, so the names used in unbind must match
    // them exactly.
    target.hobbySwitchButton15 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton15, "field 'hobbySwitchButton15'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.hobby_switchButton15_linear15, "field 'hobbySwitchButton15Linear15' and method 'onClick'");
    target.hobbySwitchButton15Linear15 = Utils.castView(view, R.id.hobby_switchButton15_linear15, "field 'hobbySwitchButton15Linear15'", RelativeLayout.class);
    hobbySwitchButton15Linear15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear_item24 to linear_item27 are bound between the later switch rows and take no listener.
    target.linearItem24 = Utils.findRequiredViewAsType(source, R.id.linear_item24, "field 'linearItem24'", LinearLayout.class);
    target.hobbySwitchButton16 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton16, "field 'hobbySwitchButton16'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.hobby_switchButton16_linear16, "field 'hobbySwitchButton16Linear16' and method 'onClick'");
    target.hobbySwitchButton16Linear16 = Utils.castView(view, R.id.hobby_switchButton16_linear16, "field 'hobbySwitchButton16Linear16'", RelativeLayout.class);
    hobbySwitchButton16Linear16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearItem25 = Utils.findRequiredViewAsType(source, R.id.linear_item25, "field 'linearItem25'", LinearLayout.class);
    target.hobbySwitchButton17 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton17, "field 'hobbySwitchButton17'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.hobby_switchButton17_linear17, "field 'hobbySwitchButton17Linear17' and method 'onClick'");
    target.hobbySwitchButton17Linear17 = Utils.castView(view, R.id.hobby_switchButton17_linear17, "field 'hobbySwitchButton17Linear17'", RelativeLayout.class);
    hobbySwitchButton17Linear17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearItem26 = Utils.findRequiredViewAsType(source, R.id.linear_item26, "field 'linearItem26'", LinearLayout.class);
    target.hobbySwitchButton18 = Utils.findRequiredViewAsType(source, R.id.hobby_switchButton18, "field 'hobbySwitchButton18'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.hobby_switchButton18_linear18, "field 'hobbySwitchButton18Linear18' and method 'onClick'");
    target.hobbySwitchButton18Linear18 = Utils.castView(view, R.id.hobby_switchButton18_linear18, "field 'hobbySwitchButton18Linear18'", RelativeLayout.class);
    hobbySwitchButton18Linear18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; reaching the end means every id above was found with the expected type and
    // every clickable view has its listener.
    target.linearItem27 = Utils.findRequiredViewAsType(source, R.id.linear_item27, "field 'linearItem27'", LinearLayout.class);
  }

  /**
   * Releases the bindings; the owner should call this once when the views are destroyed, since a
   * second call throws.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still write to
    // the activity.
    Activity_Car_Manage_Hobby target = this.target;
    // A null target means unbind already ran; failing here gives a clear error instead of a
    // NullPointerException on the view fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity and any later unbind hits the
    // check above.
    this.target = null;

    // Every field assigned in the constructor is nulled, dropping the activity's references to the
    // view tree; activity code that reads these fields after unbind sees null.
    target.mHobbyItem1Text = null;
    target.mHobbyItem1 = null;
    target.mHobbyItem2Text = null;
    target.mHobbyItem2 = null;
    target.mHobbyItem3Text = null;
    target.mHobbyItem3 = null;
    target.mHobbyItem4Text = null;
    target.mHobbyItem4 = null;
    target.mHobbyItem5Text = null;
    target.mHobbyItem5 = null;
    target.mHobbyItem6Text = null;
    target.mHobbyItem6 = null;
    target.mHobbyItem7Text = null;
    target.mHobbyItem7 = null;
    target.mHobbyItem8Text = null;
    target.mHobbyItem8 = null;
    target.mHobbySwitchButton1 = null;
    target.mHobbySwitchButton2 = null;
    target.mHobbySwitchButton3 = null;
    target.mHobbySwitchButton5 = null;
    target.mHobbySwitchButton6 = null;
    target.mHobbySwitchButton7 = null;
    target.mHobbySwitchButton9 = null;
    target.mHobbySwitchButton10 = null;
    target.mHobbySwitchButton11 = null;
    target.mHobbySwitchButton12 = null;
    target.mHobbySwitchButton13 = null;
    target.mHobbyItem9Text = null;
    target.mHobbyItem9 = null;
    target.mHobbySwitchButton1Linear1 = null;
    target.mHobbySwitchButton2Linear2 = null;
    target.mHobbySwitchButton3Linear3 = null;
    target.mHobbySwitchButton5Linear5 = null;
    target.mHobbySwitchButton6Linear6 = null;
    target.mHobbySwitchButton7Linear7 = null;
    target.mHobbySwitchButton9Linear9 = null;
    target.mHobbySwitchButton10Linear10 = null;
    target.mHobbySwitchButton11Linear11 = null;
    target.mHobbySwitchButton12Linear12 = null;
    target.mHobbySwitchButton13Linear13 = null;
    target.mTime1 = null;
    target.mTime2 = null;
    target.linearItem1 = null;
    target.linearItem2 = null;
    target.linearItem3 = null;
    target.linearItem4 = null;
    target.linearItem5 = null;
    target.linearItem6 = null;
    target.linearItem7 = null;
    target.linearItem8 = null;
    target.carMessageSame = null;
    target.linearItem9 = null;
    target.carMessageECU = null;
    target.linearItem10 = null;
    target.linearItem11 = null;
    target.linearItem12 = null;
    target.linearItem13 = null;
    target.linearItem14 = null;
    target.linearItem15 = null;
    target.linearItem16 = null;
    target.linearItem17 = null;
    target.linearItem18 = null;
    target.linearItem19 = null;
    target.linearItem20 = null;
    target.linearItem21 = null;
    target.linearItem22 = null;
    target.time3 = null;
    target.carMessageHeartBeat = null;
    target.linearItem101 = null;
    target.ShakeClass = null;
    target.mHobbyItem71 = null;
    target.linearItem71 = null;
    target.ChargeProtect = null;
    target.carMessageChargeProtect = null;
    target.linearItem102 = null;
    target.hobbySwitchButton15 = null;
    target.hobbySwitchButton15Linear15 = null;
    target.linearItem24 = null;
    target.hobbySwitchButton16 = null;
    target.hobbySwitchButton16Linear16 = null;
    target.linearItem25 = null;
    target.hobbySwitchButton17 = null;
    target.hobbySwitchButton17Linear17 = null;
    target.linearItem26 = null;
    target.hobbySwitchButton18 = null;
    target.hobbySwitchButton18Linear18 = null;
    target.linearItem27 = null;

    // The listeners capture the constructor's final target parameter, not the field, so nulling
    // this.target alone would leave each view still pointing at the activity; removing each
    // listener breaks that link, then the private field is nulled.
    hobbyItem1View.setOnClickListener(null);
    hobbyItem1View = null;
    hobbyItem2View.setOnClickListener(null);
    hobbyItem2View = null;
    hobbyItem3View.setOnClickListener(null);
    hobbyItem3View = null;
    hobbyItem4View.setOnClickListener(null);
    hobbyItem4View = null;
    hobbyItem5View.setOnClickListener(null);
    hobbyItem5View = null;
    hobbyItem6View.setOnClickListener(null);
    hobbyItem6View = null;
    hobbyItem7View.setOnClickListener(null);
    hobbyItem7View = null;
    hobbyItem8View.setOnClickListener(null);
    hobbyItem8View = null;
    hobbyItem9View.setOnClickListener(null);
    hobbyItem9View = null;
    // The switch rows are detached in the same order they were bound.
    switchButton1Linear1View.setOnClickListener(null);
    switchButton1Linear1View = null;
    switchButton2Linear2View.setOnClickListener(null);
    switchButton2Linear2View = null;
    switchButton3Linear3View.setOnClickListener(null);
    switchButton3Linear3View = null;
    switchButton5Linear5View.setOnClickListener(null);
    switchButton5Linear5View = null;
    switchButton6Linear6View.setOnClickListener(null);
    switchButton6Linear6View = null;
    switchButton7Linear7View.setOnClickListener(null);
    switchButton7Linear7View = null;
    switchButton9Linear9View.setOnClickListener(null);
    switchButton9Linear9View = null;
    switchButton10Linear10View.setOnClickListener(null);
    switchButton10Linear10View = null;
    switchButton11Linear11View.setOnClickListener(null);
    switchButton11Linear11View = null;
    switchButton12Linear12View.setOnClickListener(null);
    switchButton12Linear12View = null;
    switchButton13Linear13View.setOnClickListener(null);
    switchButton13Linear13View = null;
    // The two car_message rows and the three LinearLayout rows are detached next.
    carMessageSameView.setOnClickListener(null);
    carMessageSameView = null;
    carMessageECUView.setOnClickListener(null);
    carMessageECUView = null;
    linearItem101View.setOnClickListener(null);
    linearItem101View = null;
    linearItem71View.setOnClickListener(null);
    linearItem71View = null;
    linearItem102View.setOnClickListener(null);
    linearItem102View = null;
    // The four later switch rows are detached last, matching their place at the end of the
    // constructor; after this the binding holds no references to views or to the activity.
    hobbySwitchButton15Linear15View.setOnClickListener(null);
    hobbySwitchButton15Linear15View = null;
    hobbySwitchButton16Linear16View.setOnClickListener(null);
    hobbySwitchButton16Linear16View = null;
    hobbySwitchButton17Linear17View.setOnClickListener(null);
    hobbySwitchButton17Linear17View = null;
    hobbySwitchButton18Linear18View.setOnClickListener(null);
    hobbySwitchButton18Linear18View = null;
  }
}
