/*
 * A dialog with a title, two message lines and one confirm button, built from the
 * dialog_checked_car layout in the Dialog_All style. Each setter writes an empty string for null
 * or empty input, and each getter reads the current text of its view. What the button does is set
 * by the caller through setButtonClick; nothing here dismisses the dialog.
 */
package com.fentedex.electrocar.electroCar.setting.checked;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentedex.electrocar.R;

public class Dialog_Checked extends Dialog {

    private TextView title;
    private TextView message;
    private TextView message2;
    private Button mButton;
    public Dialog_Checked(Context context) {
        super(context, R.style.Dialog_All);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_checked_car, null);
        mButton = (Button) contentView.findViewById(R.id.dialog_checked_comfirm);
        title = (TextView) contentView.findViewById(R.id.dialog_checked_tiltle);
        message = (TextView) contentView.findViewById(R.id.dialog_checked_text);
        message2 = (TextView) contentView.findViewById(R.id.dialog_checked_text2);
        setContentView(contentView);
    }

    /**
     * Being a String overload, this writes into the layout's title view rather than the window
     * title that Dialog's own setTitle methods set; calls with a String argument pick this one.
     */
    public void setTitle(String msg){
     if (TextUtils.isEmpty(msg)){
         title.setText("");
     }else {
         title.setText(msg);
     }
    }
    /**
     * Reads the title view's current text, giving "" when it is empty.
     */
    public String getTitle(){
        if (TextUtils.isEmpty(title.getText().toString())){
            return "";
        }else {
            return title.getText().toString();
        }
    }

    public void setMessage(String msg){
        if (TextUtils.isEmpty(msg)){
            message.setText("");
        }else {
            message.setText(msg);
        }
    }
    public String getMessage(){
        if (TextUtils.isEmpty(message.getText().toString())){
            return "";
        }else {
            return message.getText().toString();
        }
    }

    public void setMessage2(String msg2){
        if (TextUtils.isEmpty(msg2)){
            message2.setText("");
        }else {
            message2.setText(msg2);
        }
    }

    public String getMessage2(){
        if (TextUtils.isEmpty(message2.getText().toString())){
            return "";
        }else {
            return message2.getText().toString();
        }
    }



    /**
     * Replaces any earlier listener; until one is set, tapping the button has no effect.
     */
    public void setButtonClick(View.OnClickListener l){
        mButton.setOnClickListener(l);
    }
}
