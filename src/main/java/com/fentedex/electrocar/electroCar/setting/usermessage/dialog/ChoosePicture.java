/*
 * A dialog with two choices, camera and picture, each a row in its layout. The constructor
 * inflates the layout, keeps both rows and lets a touch outside close the dialog. The caller then
 * gives each row a click listener through the two setters.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fentedex.electrocar.R;

public class ChoosePicture extends Dialog {

    /**
     * Both rows are found here, before setContentView, so the setters work as soon as the dialog
     * is built.
     */
    public ChoosePicture(Context context) {
        super(context, R.style.Dialog_All);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_picture, null);
        mChooseCamera = (LinearLayout) view.findViewById(R.id.choose_camera);
        mChoosePicture = (LinearLayout) view.findViewById(R.id.choose_picture);
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    LinearLayout mChooseCamera;
    LinearLayout mChoosePicture;

    public void setCameraClick(View.OnClickListener onClick) {
        mChooseCamera.setOnClickListener(onClick);
    }

    public void setPictureClick(View.OnClickListener onClick) {
        mChoosePicture.setOnClickListener(onClick);
    }

}
