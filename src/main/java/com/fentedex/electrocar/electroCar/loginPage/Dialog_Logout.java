/*
 * Logout prompt with a single button; the caller supplies the click action through
 * setLogoutButtonClick.
 */
package com.fentedex.electrocar.electroCar.loginPage;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fentedex.electrocar.R;

public class Dialog_Logout extends Dialog
{
	public Button button;
	public Dialog_Logout(Context context)
	{
		super(context, R.style.Dialog_All);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_logout, null);
		button = (Button) view.findViewById(R.id.logout_button);
		// Non-cancelable, so a tap outside does not close it; the back key is handled in onKeyUp
		// instead.
		setCancelable(false);
		setContentView(view);
	}
	public void setLogoutButtonClick(android.view.View.OnClickListener onClickListener)
	{
		button.setOnClickListener(onClickListener);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Dismissing rather than cancelling closes the dialog on back release without running
			// any cancel listener.
			Dialog_Logout.this.dismiss();
		}
		return super.onKeyUp(keyCode, event);
	}
}
