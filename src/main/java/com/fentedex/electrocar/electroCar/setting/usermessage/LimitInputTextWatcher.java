package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a real-name field to Chinese characters and the name dot "·": anything else typed or
 * pasted is removed at once.
 */
public class LimitInputTextWatcher implements TextWatcher {
    private static final String NOT_ALLOWED = "[^\\u4E00-\\u9FA5·]";
    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String kept = text.replaceAll(NOT_ALLOWED, "");
        if (!kept.equals(text)) {
            editText.setText(kept);
            editText.setSelection(kept.length());
        }
    }
}
