/*
 * A dialog that shows a person's name, ID card number and address as text, three images, and
 * cancel and confirm buttons. The constructor finds every view once and sets the content. The
 * caller then fills the fields through the setters, reads the text back through the getters and
 * supplies the button listeners. Images load through Glide with the context kept at construction,
 * either from a string or from an int resource id.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.R;

public class Show_True_Name extends Dialog {

    /**
     * Kept only so the image setters can pass it to Glide.with.
     */
    private Context mContext;

    public Show_True_Name(Context context) {
        super(context, R.style.Dialog_All);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.diaglog_true_name, null);
        mDialogTrueNameAddress = (TextView) view.findViewById(R.id.dialog_true_name_address);
        mDialogTrueNameIDCard = (TextView) view.findViewById(R.id.dialog_true_name_IDCard);
        mDialogTrueName = (TextView) view.findViewById(R.id.dialog_true_name);
        mDialogTrueNameImage1 = (ImageView) view.findViewById(R.id.dialog_true_name_image1);
        mDialogTrueNameImage2 = (ImageView) view.findViewById(R.id.dialog_true_name_image2);
        mDialogTrueNameImage3 = (ImageView) view.findViewById(R.id.dialog_true_name_image3);
        mDialogTrueNameCancel = (Button) view.findViewById(R.id.dialog_true_name_cancel);
        mDialogTrueNameConfirm = (Button) view.findViewById(R.id.dialog_true_name_confirm);
        setContentView(view);
    }

    TextView mDialogTrueNameAddress;
    TextView mDialogTrueNameIDCard;
    TextView mDialogTrueName;
    ImageView mDialogTrueNameImage1;
    ImageView mDialogTrueNameImage2;
    ImageView mDialogTrueNameImage3;
    Button mDialogTrueNameCancel;
    Button mDialogTrueNameConfirm;

    public void setTreuUserName(String str) {
        mDialogTrueName.setText(str);
    }

    /**
     * An empty field gives an empty string from the first branch, and any other text is returned
     * as shown, so both branches yield the field's current text.
     */
    public String getTreuUserName() {
        if (TextUtils.isEmpty(mDialogTrueName.getText().toString())) {
            return "";
        } else {
            return mDialogTrueName.getText().toString();
        }
    }

    public void setTreuIDCarcd(String str) {
        mDialogTrueNameIDCard.setText(str);
    }

    public String getTreuIDCarcd() {
        if (TextUtils.isEmpty(mDialogTrueNameIDCard.getText().toString())) {
            return "";
        } else {
            return mDialogTrueNameIDCard.getText().toString();
        }
    }

    public void setTreuAddress(String str) {
        mDialogTrueNameAddress.setText(str);
    }

    public String getTreuAddress() {
        if (TextUtils.isEmpty(mDialogTrueNameAddress.getText().toString())) {
            return "";
        } else {
            return mDialogTrueNameAddress.getText().toString();
        }
    }

    /**
     * The string is handed to Glide as the image source, and Glide loads it asynchronously into
     * the view.
     */
    public void setTreuImage1(String str) {
        Glide.with(mContext).load(str).into(mDialogTrueNameImage1);
    }

    public void setTreuImage2(String str) {
        Glide.with(mContext).load(str).into(mDialogTrueNameImage2);
    }

    public void setTreuImage3(String str) {
        Glide.with(mContext).load(str).into(mDialogTrueNameImage3);
    }


    /**
     * The int overloads pass a resource id to Glide instead of a string.
     */
    public void setTreuImage1(int image) {
        Glide.with(mContext).load(image).into(mDialogTrueNameImage1);
    }

    public void setTreuImage2(int image) {
        Glide.with(mContext).load(image).into(mDialogTrueNameImage2);
    }

    public void setTreuImage3(int image) {
        Glide.with(mContext).load(image).into(mDialogTrueNameImage3);
    }

    /**
     * The image views are returned as they are, so the caller can change them directly.
     */
    public ImageView getTrueImage1() {
        return mDialogTrueNameImage1;
    }

    public ImageView getTrueImage2() {
        return mDialogTrueNameImage2;
    }

    public ImageView getTrueImage3() {
        return mDialogTrueNameImage3;
    }

    /**
     * The dialog does not dismiss itself when these buttons are clicked; the listener must call
     * dismiss if the dialog should close.
     */
    public void setTrueCancle(View.OnClickListener onClickListener) {
        mDialogTrueNameCancel.setOnClickListener(onClickListener);
    }

    public void setTrueConfirm(View.OnClickListener onClickListener) {
        mDialogTrueNameConfirm.setOnClickListener(onClickListener);
    }


    // Key presses are not handled by the dialog itself
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
