/*
 * Binds the contact form's two text fields and its button to Activity_Contacts, and routes button
 * clicks to its no-argument onClick through a debouncing listener. unbind nulls the three fields
 * and detaches the listener. After the first unbind call, a second call throws.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Contacts_ViewBinding implements Unbinder {
  private Activity_Contacts target;

  private View buttonView;

  /**
   * Searches from the window's decor view, so all three ids must be in the activity's layout.
   */
  public Activity_Contacts_ViewBinding(Activity_Contacts target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Contacts_ViewBinding(final Activity_Contacts target, View source) {
    this.target = target;

    View view;
    target.mContactsName = Utils.findRequiredViewAsType(source, R.id.contacts_name, "field 'mContactsName'", EditText.class);
    target.mContactsPhone = Utils.findRequiredViewAsType(source, R.id.contacts_phone, "field 'mContactsPhone'", EditText.class);
    // The button is found before the cast so the same view can also receive the listener stored in
    // buttonView.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Contacts target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsName = null;
    target.mContactsPhone = null;
    target.mButton = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
