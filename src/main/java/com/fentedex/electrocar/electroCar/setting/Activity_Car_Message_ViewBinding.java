/*
 * Binds the views of Activity_Car_Message's layout into that activity's fields and routes clicks
 * on fifteen of them to its onClick. The constructor looks up each id under the given root view,
 * casts it to the declared field type and, for clickable rows, installs a debouncing listener and
 * keeps the view in a field of this class. unbind reverses this: it nulls all 29 target fields,
 * detaches the fifteen listeners and drops the kept views, and it may be called only once.
 * Construction must come after the activity's content view is set, since every lookup is required.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Car_Message_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind clears it, which also marks this binding as spent.
   */
  private Activity_Car_Message target;

  /**
   * Each view-prefixed field keeps a clickable view so unbind can remove its listener; views that
   * only display data are not kept here.
   */
  private View viewCarMessageLoss;

  private View viewCarMessageGo;

  private View viewCarMessageUpdate;

  private View viewCarMessageIllegal;

  private View viewCarMessageName;

  private View viewCarMessageBrand;

  private View viewCarMessageId;

  private View viewCarMessageInsurance;

  private View viewCarImage;

  private View viewCarId;

  private View viewCarMessageAll;

  private View viewCarMessageLossDealer;

  private View viewCarMessageImei;

  private View viewCarNumber;

  private View viewCarMessageCode;

  public Activity_Car_Message_ViewBinding(Activity_Car_Message target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is looked up; target's fields are written directly, so
   * it must not be null.
   */
  public Activity_Car_Message_ViewBinding(final Activity_Car_Message target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the target field, stored, then given a
    // listener.
    View view;
    // findRequiredView throws IllegalStateException carrying this description if the id is absent
    // under source, so a renamed or removed id fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.car_message_loss, "field 'mCarMessageLoss' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout; a change of view type in the
    // layout must be matched by the field type.
    target.mCarMessageLoss = Utils.castView(view, R.id.car_message_loss, "field 'mCarMessageLoss'", RelativeLayout.class);
    viewCarMessageLoss = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen clickable views share target.onClick, which must tell them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_go, "field 'mCarMessageGo' and method 'onClick'");
    target.mCarMessageGo = Utils.castView(view, R.id.car_message_go, "field 'mCarMessageGo'", RelativeLayout.class);
    viewCarMessageGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_update, "field 'mCarMessageUpdate' and method 'onClick'");
    target.mCarMessageUpdate = Utils.castView(view, R.id.car_message_update, "field 'mCarMessageUpdate'", RelativeLayout.class);
    viewCarMessageUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_illegal, "field 'mCarMessageIllegal' and method 'onClick'");
    target.mCarMessageIllegal = Utils.castView(view, R.id.car_message_illegal, "field 'mCarMessageIllegal'", RelativeLayout.class);
    viewCarMessageIllegal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_name, "field 'mCarMessageName' and method 'onClick'");
    target.mCarMessageName = Utils.castView(view, R.id.car_message_name, "field 'mCarMessageName'", RelativeLayout.class);
    viewCarMessageName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_brand, "field 'mCarMessageBrand' and method 'onClick'");
    target.mCarMessageBrand = Utils.castView(view, R.id.car_message_brand, "field 'mCarMessageBrand'", RelativeLayout.class);
    viewCarMessageBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_id, "field 'mCarMessageId' and method 'onClick'");
    target.mCarMessageId = Utils.castView(view, R.id.car_message_id, "field 'mCarMessageId'", RelativeLayout.class);
    viewCarMessageId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_insurance, "field 'mCarMessageInsurance' and method 'onClick'");
    target.mCarMessageInsurance = Utils.castView(view, R.id.car_message_insurance, "field 'mCarMessageInsurance'", RelativeLayout.class);
    viewCarMessageInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so they have no
    // view-prefixed field here and unbind only nulls them.
    target.mItem1Name = Utils.findRequiredViewAsType(source, R.id.item1_name, "field 'mItem1Name'", TextView.class);
    target.mItem5Insurance = Utils.findRequiredViewAsType(source, R.id.item5_insurance, "field 'mItem5Insurance'", TextView.class);
    target.mItem6Loss = Utils.findRequiredViewAsType(source, R.id.item6_loss, "field 'mItem6Loss'", TextView.class);
    // Same pattern as the rows above, but the field type is ImageView.
    view = Utils.findRequiredView(source, R.id.car_image, "field 'mCarImage' and method 'onClick'");
    target.mCarImage = Utils.castView(view, R.id.car_image, "field 'mCarImage'", ImageView.class);
    viewCarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCarMessageItem1 = Utils.findRequiredViewAsType(source, R.id.car_message_item1, "field 'mCarMessageItem1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carId, "field 'mCarId' and method 'onClick'");
    target.mCarId = Utils.castView(view, R.id.carId, "field 'mCarId'", RelativeLayout.class);
    viewCarId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_all, "field 'mCarMessageAll' and method 'onClick'");
    target.mCarMessageAll = Utils.castView(view, R.id.car_message_all, "field 'mCarMessageAll'", RelativeLayout.class);
    viewCarMessageAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_message_loss_dealer, "field 'mCarMessageLossDealer' and method 'onClick'");
    target.mCarMessageLossDealer = Utils.castView(view, R.id.car_message_loss_dealer, "field 'mCarMessageLossDealer'", RelativeLayout.class);
    viewCarMessageLossDealer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDateBuyText = Utils.findRequiredViewAsType(source, R.id.dateBuy_text, "field 'mDateBuyText'", TextView.class);
    // mDateBuy is a RelativeLayout like the clickable rows but gets no click listener here.
    target.mDateBuy = Utils.findRequiredViewAsType(source, R.id.dateBuy, "field 'mDateBuy'", RelativeLayout.class);
    target.mItem1Imei = Utils.findRequiredViewAsType(source, R.id.item1_Imei, "field 'mItem1Imei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_message_Imei, "field 'mCarMessageImei' and method 'onClick'");
    target.mCarMessageImei = Utils.castView(view, R.id.car_message_Imei, "field 'mCarMessageImei'", RelativeLayout.class);
    viewCarMessageImei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCarNumberText = Utils.findRequiredViewAsType(source, R.id.carNumber_Text, "field 'mCarNumberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carNumber, "field 'mCarNumber' and method 'onClick'");
    target.mCarNumber = Utils.castView(view, R.id.carNumber, "field 'mCarNumber'", RelativeLayout.class);
    viewCarNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each description quotes the target field's own name, here carMessageCode, so the exception
    // text points at the exact field.
    view = Utils.findRequiredView(source, R.id.car_message_code, "field 'carMessageCode' and method 'onClick'");
    target.carMessageCode = Utils.castView(view, R.id.car_message_code, "field 'carMessageCode'", RelativeLayout.class);
    viewCarMessageCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last lookups can still abort binding if an id is missing, leaving the fields bound
    // above already set on target.
    target.item1Sim15 = Utils.findRequiredViewAsType(source, R.id.item1_sim15, "field 'item1Sim15'", TextView.class);
    target.item1Ccid16 = Utils.findRequiredViewAsType(source, R.id.item1_ccid16, "field 'item1Ccid16'", TextView.class);
    target.MountingPointText = Utils.findRequiredViewAsType(source, R.id.MountingPoint_text, "field 'MountingPointText'", TextView.class);
    target.TypeTongText = Utils.findRequiredViewAsType(source, R.id.dTypeTong_text, "field 'TypeTongText'", TextView.class);
    // Both guide images are display-only ImageViews and get no listener.
    target.carFrameRightGuide = Utils.findRequiredViewAsType(source, R.id.carFrame_rightGuide, "field 'carFrameRightGuide'", ImageView.class);
    target.carNumberRightGuide = Utils.findRequiredViewAsType(source, R.id.carNumber_rightGuide, "field 'carNumberRightGuide'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared first; a second call then sees null and
    // throws.
    Activity_Car_Message target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity's views be collected after unbind; any later
    // access to them in the activity gets null.
    target.mCarMessageLoss = null;
    target.mCarMessageGo = null;
    target.mCarMessageUpdate = null;
    target.mCarMessageIllegal = null;
    target.mCarMessageName = null;
    target.mCarMessageBrand = null;
    target.mCarMessageId = null;
    target.mCarMessageInsurance = null;
    target.mItem1Name = null;
    target.mItem5Insurance = null;
    target.mItem6Loss = null;
    target.mCarImage = null;
    target.mCarMessageItem1 = null;
    target.mCarId = null;
    target.mCarMessageAll = null;
    target.mCarMessageLossDealer = null;
    target.mDateBuyText = null;
    target.mDateBuy = null;
    target.mItem1Imei = null;
    target.mCarMessageImei = null;
    target.mCarNumberText = null;
    target.mCarNumber = null;
    target.carMessageCode = null;
    target.item1Sim15 = null;
    target.item1Ccid16 = null;
    target.MountingPointText = null;
    target.TypeTongText = null;
    target.carFrameRightGuide = null;
    target.carNumberRightGuide = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener, which captures target.
    viewCarMessageLoss.setOnClickListener(null);
    viewCarMessageLoss = null;
    viewCarMessageGo.setOnClickListener(null);
    viewCarMessageGo = null;
    viewCarMessageUpdate.setOnClickListener(null);
    viewCarMessageUpdate = null;
    viewCarMessageIllegal.setOnClickListener(null);
    viewCarMessageIllegal = null;
    viewCarMessageName.setOnClickListener(null);
    viewCarMessageName = null;
    viewCarMessageBrand.setOnClickListener(null);
    viewCarMessageBrand = null;
    viewCarMessageId.setOnClickListener(null);
    viewCarMessageId = null;
    viewCarMessageInsurance.setOnClickListener(null);
    viewCarMessageInsurance = null;
    viewCarImage.setOnClickListener(null);
    viewCarImage = null;
    viewCarId.setOnClickListener(null);
    viewCarId = null;
    viewCarMessageAll.setOnClickListener(null);
    viewCarMessageAll = null;
    viewCarMessageLossDealer.setOnClickListener(null);
    viewCarMessageLossDealer = null;
    viewCarMessageImei.setOnClickListener(null);
    viewCarMessageImei = null;
    viewCarNumber.setOnClickListener(null);
    viewCarNumber = null;
    // Last of the fifteen kept views; a new clickable binding needs a matching detach-and-null
    // pair here.
    viewCarMessageCode.setOnClickListener(null);
    viewCarMessageCode = null;
  }
}
