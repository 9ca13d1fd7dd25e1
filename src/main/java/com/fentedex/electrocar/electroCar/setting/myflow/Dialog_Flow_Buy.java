/*
 * A dialog built from dialog_flow_buy with four text fields and cancel and confirm buttons.
 * Callers set the texts and the button listeners, and each getter reads its field back, giving an
 * empty string when the field holds no text. No listener is attached in this class, so closing the
 * dialog on a button press is up to the listeners the caller supplies.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentedex.electrocar.R;

public class Dialog_Flow_Buy extends Dialog {
	private TextView id1, id2, title, carName;
	private Button cancel, confirm;

	public Dialog_Flow_Buy(Context context) {
		super(context, R.style.Dialog_All);

		View v = LayoutInflater.from(context).inflate(R.layout.dialog_flow_buy, null);
		id1 = (TextView) v.findViewById(R.id.dialog_flow_id1);
		id2 = (TextView) v.findViewById(R.id.dialog_flow_id2);
		title = (TextView) v.findViewById(R.id.title);
		cancel = (Button) v.findViewById(R.id.dialog_flow_cancel);
		confirm = (Button) v.findViewById(R.id.dialog_flow_confirm);
		carName = (TextView) v.findViewById(R.id.dialog_flow_carname);
		setContentView(v);
	}

	/**
	 * This overload sets the layout's title text view and not the window title.
	 */
	public void setTitle(String str) {
		title.setText(str);
	}

	public String getTitle() {
		if (TextUtils.isEmpty(title.getText().toString())) {
			return "";
		} else {
			return title.getText().toString();
		}
	}

	public void setId1(String str) {
		id1.setText(str);
	}

	public String getId1() {
		if (TextUtils.isEmpty(id1.getText().toString())) {
			return "";
		} else {
			return id1.getText().toString();
		}
	}

	public void setId2(String str) {
		id2.setText(str);
	}

	public String getId2() {
		if (TextUtils.isEmpty(id2.getText().toString())) {
			return "";
		} else {
			return id2.getText().toString();
		}
	}

	public void setcarName(String str) {
		carName.setText(str);
	}

	public String getcarName() {
		if (TextUtils.isEmpty(carName.getText().toString())) {
			return "";
		} else {
			return carName.getText().toString();
		}
	}

	/**
	 * Replaces any earlier listener on the cancel button.
	 */
	public void setCancle(View.OnClickListener cancelListener) {
		cancel.setOnClickListener(cancelListener);
	}

	/**
	 * Replaces any earlier listener on the confirm button.
	 */
	public void setConfirm(View.OnClickListener confirmListener) {
		confirm.setOnClickListener(confirmListener);
	}
}
