package com.fentedex.electrocar.electroCar;

import android.app.Dialog;
import android.content.Intent;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: consent, ads, landing, login, register, password reset, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        TestApp.serve();
    }

    /** J1: the consent dialog shows on the first launch; accepting stores it and opens the landing. */
    @Test
    public void consentIsAskedThenStored() {
        ActivityController<Activity_First> first = Robolectric.buildActivity(Activity_First.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestApp.click(dialog.findViewById(R.id.dialog_ok_tv));
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(Activity_Second.class.getName(), next.getComponent().getClassName());
        first.destroy();
        assertTrue(TestApp.prefs().getBoolean("privacy", false));
    }
}
