package com.fentedex.electrocar.Utils.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.fentedex.electrocar.R;

import java.lang.reflect.Field;

/**
 * NumberPicker whose selection divider can take the app colour.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置分割线的颜色值. NumberPicker has no public setter for the divider, so its drawable field
     * is replaced; if the field is absent the default divider stays.
     */
    public void setNumberPickerDividerColor(NumberPicker numberPicker) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(numberPicker, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.app_color)));
            numberPicker.invalidate();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
