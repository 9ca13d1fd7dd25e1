/*
 * Binds Activity_MyCount's three count text views by id and clears them on unbind; a missing view
 * or one of another type makes findRequiredViewAsType throw.
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Activity_MyCount_ViewBinding implements Unbinder {
    private Activity_MyCount target;

    public Activity_MyCount_ViewBinding(Activity_MyCount target) {
        // Uses the window's decor view as the search root, which covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_MyCount_ViewBinding(Activity_MyCount target, View source) {
        this.target = target;

        target.itemText0 = Utils.findRequiredViewAsType(source, R.id.itemText0, "field 'itemText0'", TextView.class);
        target.itemText1 = Utils.findRequiredViewAsType(source, R.id.itemText1, "field 'itemText1'", TextView.class);
        target.itemText2 = Utils.findRequiredViewAsType(source, R.id.itemText2, "field 'itemText2'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes any second unbind call throw IllegalStateException.
        Activity_MyCount target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemText0 = null;
        target.itemText1 = null;
        target.itemText2 = null;
    }
}
