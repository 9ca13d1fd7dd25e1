/*
 * Builds a password-entry dialog from dialog_input_password with the Dialog_All style. The close
 * image dismisses it, while the confirm button does nothing until a caller supplies a listener
 * through setComfirm. The entered text is read back through getTextString or the exposed EditText.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentedex.electrocar.R;

public class Dialog_Input_Password extends Dialog {

    private ImageView close;
    private Button comfirm;
    private EditText text;

    public Dialog_Input_Password(Context context) {
        super(context, R.style.Dialog_All);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_password, null);
        close=(ImageView)view.findViewById(R.id.imput_password_close);
        comfirm=(Button)view.findViewById(R.id.imput_password_button);
        text=(EditText)view.findViewById(R.id.imput_password);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close image dismisses the dialog here, so a confirm listener must call
                // dismiss itself if the dialog should close.
                dismiss();
            }
        });
        setContentView(view);
    }

    public void setComfirm(View.OnClickListener onClickListener) {
        // Replaces any listener set earlier, since a view keeps a single click listener.
        comfirm.setOnClickListener(onClickListener);
    }

    public String getTextString(){
        return  text.getText().toString();
    }

    public EditText getEditText(){
        return text;
    }

    public Button getButton(){
        return comfirm;
    }
}
