/*
 * Binds the add screen's RecyclerView field to the view with its id and clears it on unbind; a
 * second unbind throws. When only the activity is given, the window's decor view is searched, so
 * the layout must be set first.
 */
package com.fentedex.electrocar.electroCar.setting.kidAccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentedex.electrocar.R;

public class Kid_Account_Manager_Add_ViewBinding implements Unbinder {
    private Kid_Account_Manager_Add target;

    public Kid_Account_Manager_Add_ViewBinding(Kid_Account_Manager_Add target) {
        this(target, target.getWindow().getDecorView());
    }

    public Kid_Account_Manager_Add_ViewBinding(Kid_Account_Manager_Add target, View source) {
        this.target = target;

        // Fails at once, naming the field, if the id is missing or the view is not a RecyclerView.
        target.mKidAccountManagerAddRecyclerView = Utils.findRequiredViewAsType(source, R.id.kid_account_manager_add_recyclerView, "field 'mKidAccountManagerAddRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Kid_Account_Manager_Add target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKidAccountManagerAddRecyclerView = null;
    }
}
