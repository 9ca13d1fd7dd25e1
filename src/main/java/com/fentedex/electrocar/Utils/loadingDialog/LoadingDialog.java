/*
 * Shows a non-cancelable, semi-transparent loading dialog from the loading_dialog layout, which
 * the back key still dismisses through onKeyUp.
 */
package com.fentedex.electrocar.Utils.loadingDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fentedex.electrocar.R;

public class LoadingDialog extends Dialog{

    public LoadingDialog(Context context) {
        super(context, R.style.DiaLogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        // Alpha 0.6 makes the whole dialog window partly see-through.
        mParams.alpha = 0.6f;
        getWindow().setAttributes(mParams);
        //不可取消
        this.setCancelable(false);
        this.setContentView(view);
    }
    //按返回键取消
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Dismisses on back-key release even though the dialog is not cancelable.
            this.dismiss();
        }
        return super.onKeyUp(keyCode, event);
    }
}
