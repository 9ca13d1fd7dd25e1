/*
 * Looks up the register_webView WebView and stores it in
 * Activity_Register_Protocol.registerWebView; unbind drops the target first and then nulls that
 * field, so a later unbind throws.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_Register_Protocol_ViewBinding implements Unbinder {
  private Activity_Register_Protocol target;

  public Activity_Register_Protocol_ViewBinding(Activity_Register_Protocol target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Register_Protocol_ViewBinding(Activity_Register_Protocol target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a WebView; the quoted text names the field in that
    // error.
    target.registerWebView = Utils.findRequiredViewAsType(source, R.id.register_webView, "field 'registerWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    Activity_Register_Protocol target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerWebView = null;
  }
}
