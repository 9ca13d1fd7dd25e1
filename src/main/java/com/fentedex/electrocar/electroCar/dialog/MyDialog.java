/*
 * Shows a two-button dialog with a title and a message, inflated from one layout and themed with
 * the dialog style; callers replace the texts and click handlers after construction.
 */
package com.fentedex.electrocar.electroCar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentedex.electrocar.R;

public class MyDialog extends Dialog {
    private TextView title;
    private TextView message;
    private Button cancel;
    private Button confirm;

    public MyDialog(Context context) {
        super(context, R.style.dialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_my, null);
        this.title = (TextView) rootView.findViewById(R.id.mydialog_title);
        this.message = (TextView) rootView.findViewById(R.id.mydialog_message);
        this.cancel = (Button) rootView.findViewById(R.id.mydialog_button1);
        this.confirm = (Button) rootView.findViewById(R.id.mydialog_button2);

        // This is the default cancel action. setCancelClickListener replaces it, so after that
        // call a cancel tap closes the dialog only if the new listener dismisses it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
    }
    public void setTitleText(String str) {
        this.title.setText(str);
        dismiss();
    }
    public void setMessageText(String str) {
        this.message.setText(str);
        dismiss();
    }
    /**
     * The confirm button has no handler until this is called, so tapping it earlier does nothing.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        this.confirm.setOnClickListener(listener);
        dismiss();
    }
    public void setCancelClickListener(View.OnClickListener listener) {
        this.cancel.setOnClickListener(listener);
        dismiss();
    }
}
