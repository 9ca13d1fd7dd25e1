/*
 * Shows a notice dialog with a title, message text, an image and two buttons. The first button
 * dismisses the dialog unless a caller replaces its listener. The second gets no listener here and
 * is handed out through getButtonGo for the caller to wire. All views are looked up in the
 * constructor, so every setter works right after construction.
 */
package com.fentedex.electrocar.electroCar.myMessage;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.R;

public class Dialog_Notices extends Dialog {
    private ImageView image;
    private TextView tiltle, message;
    private Button button, buttonGo;
    private Context mContext;

    public Dialog_Notices(Context context) {
        super(context, R.style.Dialog_All);
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_messgae_notices, null);
        tiltle = (TextView) rootView.findViewById(R.id.notices_message_title);
        message = (TextView) rootView.findViewById(R.id.notices_message);
        image = (ImageView) rootView.findViewById(R.id.notices_message_image);
        button = (Button) rootView.findViewById(R.id.notices_message_button);
        buttonGo =(Button) rootView.findViewById(R.id.notices_go_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Notices.this.dismiss();
            }
        });
        setContentView(rootView);
    }

    public Button getButtonGo(){
        if (buttonGo!=null)
            return buttonGo;
        return null;
    }

    public Button getButton() {
        if (button != null)
            return button;
        return null;
    }

    public TextView getTextViewTitle() {
        if (tiltle != null)
            return tiltle;
        return null;
    }

    public ImageView getImageViewTitle() {
        if (image != null) {
            return image;
        }
        return null;
    }

    public void setMessageTitle(String messages) {
        tiltle.setText(messages);
    }

    public String getMessageTitle() {
        if (!TextUtils.isEmpty(tiltle.getText().toString()))

            return tiltle.getText().toString();
        else
            return "";

    }

    /**
     * Empty or null input stores a single space, not ""; getMessage then returns " ", because
     * TextUtils.isEmpty is false for a one-space string.
     */
    public void setMessage(String messages) {
        if (!TextUtils.isEmpty(messages)) {
            message.setText(messages);
        }else {
            message.setText(" ");
        }
    }

    public String getMessage() {
        if (!TextUtils.isEmpty(message.getText().toString()))
            return message.getText().toString();
        else
            return "";

    }
    /**
     * Glide loads the URL asynchronously, so unlike the int overload the image appears only once
     * the request completes.
     */
    public void setMessageImage(String url) {
        Glide.with(mContext).load(url).into(image);
    }

    public void setMessageImage(int url) {
        image.setImageResource(url);
    }

    /**
     * Replaces the dismiss listener set in the constructor, so the button closes the dialog only
     * if the new listener calls dismiss. setButonClickListner does exactly the same.
     */
    public void setMessageButton(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setButonClickListner(View.OnClickListener i) {
        button.setOnClickListener(i);
    }

}
