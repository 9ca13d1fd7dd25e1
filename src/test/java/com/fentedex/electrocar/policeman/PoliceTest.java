/*
 * Drives the police side of the app through Robolectric against the server that TestApp starts
 * before each test and closes after it. Each test logs in, builds the screens it needs, clicks
 * views and then waits with TestApp.waitFor for the server's replies to show in lists, fields or
 * toasts. Screens don't start each other here. A test takes the next started intent from one
 * activity's shadow, builds the next activity with it, and hands chooser, camera and scanner
 * results back with receiveResult. The helpers at the end read list rows and view texts, so most
 * assertions compare one space-joined string.
 */
package com.fentedex.electrocar.policeman;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Car_Message_All;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Police mode: first login, scan history, scanning a car, violations, profile, records, logout. */
@RunWith(RobolectricTestRunner.class)
public class PoliceTest {
    /**
     * The one car IMEI the tests use; rows and intent extras are expected to carry it back, while
     * anImeiMustBeGivenAndKnown types another IMEI to get the server's refusal.
     */
    private static final String IMEI = "868120000000001";
    /** In chooseType's taps: a pull to refresh on the chooser. */
    private static final int REFRESH = -1;

    /**
     * Runs before each test: the server has to be up before any screen sends a request, and Utils
     * is cleared because the tests set and read its uid and its getIllegal value.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.serve();
        Utils.clearUtils();
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** The police user's first login forces a new password, then opens the police home; the next login goes straight there. */
    @Test
    public void firstLoginForcesAPasswordChange() {
        // Logs in with the first password; the intent the login screen starts is used to build the
        // change screen, so any extras it carries reach that screen.
        Intent next = logIn("123456");
        assertEquals(Police_Update_Password.class.getName(), next.getComponent().getClassName());
        Police_Update_Password change = Robolectric.buildActivity(Police_Update_Password.class, next).setup().get();
        submitPasswords(change, "123456", "654321", "654321");
        // A change made after a first login opens the police home and finishes the change screen,
        // unlike a change made from the profile's password row.
        assertEquals(Police_Activity.class.getName(), started(change).getComponent().getClassName());
        assertTrue(change.isFinishing());
        // The server keeps the new password within the test, so the second login uses it and goes
        // straight to the home.
        assertEquals(Police_Activity.class.getName(), logIn("654321").getComponent().getClassName());
    }

    /** The seven checks toast in order before anything is sent; a wrong old password gets the server's answer. */
    @Test
    public void passwordChangeChecksEachField() {
        TestApp.login(TestApp.POLICE);
        Police_Update_Password change = Robolectric.buildActivity(Police_Update_Password.class).setup().get();
        // Each case gives the old, new and confirm passwords, then the expected toast. The cases
        // run in this order on one screen, and each one fixes the error the previous case hit: 5
        // characters fail the 6 to 16 rule for the old password, and 17 fail it for the new one.
        String[][] cases = {{"", "", "", "请输入旧密码"}, {"12345", "", "", "请输入6-16位的旧密码"},
                {"123456", "", "", "请输入新密码"}, {"123456", "12345678901234567", "", "请输入6-16位的新密码"},
                {"123456", "654321", "", "请输入确认密码"}, {"123456", "654321", "65432", "请输入6-16位的确认密码"},
                {"123456", "654321", "654320", "新密码与确认密码不一致"}};
        for (String[] c : cases) {
            submitPasswords(change, c[0], c[1], c[2]);
            // These toasts come without a request, so no wait is needed.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // All seven checks pass here, so the request is sent and the refusal only shows once the
        // server has answered.
        submitPasswords(change, "111111", "654321", "654321");
        TestApp.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The home tab lists my scans with the owner of each car; a row opens that car. */
    @Test
    public void homeListsMyScansAndARowOpensTheCar() {
        TestApp.login(TestApp.POLICE);
        Police_Activity home = Robolectric.buildActivity(Police_Activity.class).setup().get();
        ListView list = home.findViewById(R.id.police_listView);
        // rows leaves out the footer, so this waits for the seven scans themselves.
        TestApp.waitFor(() -> rows(list) == 7);
        assertEquals(IMEI + " 13800000001 张车主 2024-05-16 17:40:00", row(list, 0));
        TestApp.waitFor(() -> "王警官".equals(((TextView) home.findViewById(R.id.police_Id)).getText().toString()));
        // Clicks position 1 with a freshly built row view; the intent it starts is read only after
        // the server has answered.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent car = started(home);
        assertEquals(Car_Message.class.getName(), car.getComponent().getClassName());
        assertEquals(IMEI, car.getStringExtra("Imei"));
    }

    /** Scrolling to the end of the first seven scans brings the older ones below them. */
    @Test
    public void scrollingHomeToTheEndLoadsOlderScans() {
        TestApp.login(TestApp.POLICE);
        Police_Activity home = Robolectric.buildActivity(Police_Activity.class).setup().get();
        ListView list = home.findViewById(R.id.police_listView);
        TestApp.waitFor(() -> rows(list) == 7);
        // Position 7 is just past the seven scans, so this selects the footer row.
        list.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        // the list comes to rest with its footer in view
        ((MainActivity) tab(home, MainActivity.class)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Advances the main looper two seconds, so anything the scroll-state handler posted with a
        // delay runs before the wait for the eighth row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApp.waitFor(() -> rows(list) == 8);
        // The row added at index 7 is an older scan of the same car, below the first seven.
        assertEquals(IMEI + " 13800000001 张车主 2024-04-02 08:20:00", row(list, 7));
    }

    /** A scanned code goes to the IMEI screen; confirming it records the scan and shows the car, its owner and violations. */
    @Test
    public void scanningACarShowsItsOwnerAndViolations() {
        TestApp.login(TestApp.POLICE);
        Police_Activity home = Robolectric.buildActivity(Police_Activity.class).setup().get();
        // The camera permission is granted before the tap, so the scanner starts with no
        // permission request in between.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.click(home.findViewById(R.id.police_sao));
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(PoliceScanActivity.class.getName(), scan.getComponent().getClassName());
        // Acts as the scanner returning the code; home then starts the IMEI screen with it, and
        // that intent is read below.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", IMEI));
        Intent typed = shadowOf(home).getNextStartedActivity();
        Police_Input_CarId input = Robolectric.buildActivity(Police_Input_CarId.class, typed).setup().get();
        assertEquals(IMEI, ((EditText) input.findViewById(R.id.carId)).getText().toString());
        TestApp.click(input.findViewById(R.id.submit));
        // The car screen's intent appears only after the server has answered the submit.
        Intent opened = started(input);
        assertEquals(IMEI, opened.getStringExtra("Imei"));
        // the scan is recorded, and a violation recorded next fills it
        TestApp.waitFor(() -> Utils.getIllegal() == 19);
        // Built from the intent the IMEI screen started, so the car screen gets the same Imei
        // extra.
        Car_Message car = carMessage(opened);
        assertEquals("绿源电动车 浙A12345 2026-05-20 张车主 13800000001", texts(car, R.id.police_car_name, R.id.police_car_carId,
                R.id.police_car_lastdate, R.id.police_car_firstname, R.id.police_car_phone));
        // The car starts with 11 violations, shown in red; recordingAViolationRaisesTheCount sees
        // this number rise to 12.
        TextView count = car.findViewById(R.id.police_car_count);
        assertEquals("11", count.getText().toString());
        assertEquals(car.getColor(R.color.color_red), count.getCurrentTextColor());
    }

    /** Without the camera the scan is refused; on the scanner, 手动输入 opens the IMEI screen instead. */
    @Test
    public void theScannerNeedsTheCameraOrTheImeiIsTyped() {
        TestApp.login(TestApp.POLICE);
        Police_Activity home = Robolectric.buildActivity(Police_Activity.class).setup().get();
        // With the permission denied, the tap asks for it. Robolectric gives no answer by itself,
        // so the result is handed to the activity with the request code it used.
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        TestApp.click(home.findViewById(R.id.police_sao));
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您未打开相机权限", ShadowToast.getTextOfLatestToast());
        // Granting the permission afterwards lets the same button start the scanner.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.click(home.findViewById(R.id.police_sao));
        PoliceScanActivity scanner = Robolectric.buildActivity(PoliceScanActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestApp.click(scanner.findViewById(R.id.input_carId));
        assertEquals(Police_Input_CarId.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        // Choosing to type the IMEI by hand closes the scanner as it opens the IMEI screen.
        assertTrue(scanner.isFinishing());
    }

    /** An empty IMEI is refused on the spot, an unknown one with the server's answer. */
    @Test
    public void anImeiMustBeGivenAndKnown() {
        TestApp.login(TestApp.POLICE);
        Police_Input_CarId input = Robolectric.buildActivity(Police_Input_CarId.class).setup().get();
        // An empty field is refused without a request, so the toast is checked at once.
        TestApp.click(input.findViewById(R.id.submit));
        assertEquals("IMEI不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.carId)).setText("868120000000999");
        TestApp.click(input.findViewById(R.id.submit));
        // An IMEI the server doesn't know is refused only by its answer, hence the wait.
        TestApp.waitFor(() -> "该设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    /** A violation with its type, remark and a photo is recorded on the car, and the count rises. */
    @Test
    public void recordingAViolationRaisesTheCount() throws Exception {
        // police() logs in and also copies the stored Uid into Utils.
        police();
        Car_Message car = carMessage(new Intent().putExtra("Imei", IMEI));
        TestApp.click(car.findViewById(R.id.car_add_illegal));
        Intent adding = shadowOf(car).getNextStartedActivity();
        // The car screen passes its owner's phone to the add screen.
        assertEquals(TestApp.OWNER, adding.getStringExtra("phone"));
        Police_Add_Illgal add = Robolectric.buildActivity(Police_Add_Illgal.class, adding).setup().get();
        // The type at row 1 of the chooser fills the grade field with 2 points.
        chooseType(add, 1);
        assertEquals("2", ((EditText) add.findViewById(R.id.police_grade)).getText().toString());
        // The photo goes to the second photo slot; takePhoto writes the file the camera would
        // write.
        takePhoto(add, R.id.police_take_photo2);
        ((EditText) add.findViewById(R.id.police_message)).setText("机动车道逆行");
        TestApp.click(add.findViewById(R.id.police_submit));
        TestApp.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The add screen ends with RESULT_OK. Its result intent is handed back to the car screen
        // by hand, and the count rises from 11 to 12.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(car).receiveResult(adding, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("12", ((TextView) car.findViewById(R.id.police_car_count)).getText().toString());

        TestApp.click(car.findViewById(R.id.police_car_item4));
        Car_Illegal_Record record = Robolectric.buildActivity(Car_Illegal_Record.class, shadowOf(car).getNextStartedActivity()).setup().get();
        RecyclerView list = record.findViewById(R.id.poliman_recycleView);
        // The list shows a page at a time: the first ten violations count as 11 adapter items, and
        // a search that finds nothing leaves 1, so here the adapter counts one item beyond the
        // rows.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
        View first = illegal(list, 0);
        // The violation just added is row 0, with its remark, its points and the officer's name.
        assertEquals("机动车道逆行 2 王警官", texts(first, R.id.illegal_title, R.id.illegal_sub, R.id.illegal_name));
        // Its photo row shows because a photo was sent with it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_linear).getVisibility());
    }

    /** The type and the points must be chosen before anything is sent. */
    @Test
    public void aViolationNeedsATypeAndPoints() {
        police();
        Intent adding = new Intent().putExtra("Imei", IMEI).putExtra("phone", TestApp.OWNER);
        Police_Add_Illgal add = Robolectric.buildActivity(Police_Add_Illgal.class, adding).setup().get();
        // With nothing filled in, the first refusal comes from the type check. Writing a remark
        // into police_message is enough to pass that check, so the check reads that field.
        TestApp.click(add.findViewById(R.id.police_submit));
        assertEquals("请选择违规类型", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.police_message)).setText("逆行");
        TestApp.click(add.findViewById(R.id.police_submit));
        // The points are still unset, so the second check refuses.
        assertEquals("请选择违规扣分", ShadowToast.getTextOfLatestToast());
    }

    /** Changing one's mind on the chooser, also after a refresh, gives the points of the type picked last; unticking it leaves none to send. */
    @Test
    public void theLastPickedTypeGivesThePoints() {
        police();
        Intent adding = new Intent().putExtra("Imei", IMEI).putExtra("phone", TestApp.OWNER);
        Police_Add_Illgal add = Robolectric.buildActivity(Police_Add_Illgal.class, adding).setup().get();
        // Tapping row 0 and then row 1 leaves the points of row 1, the same 2 as choosing row 1
        // alone.
        chooseType(add, 0, 1);
        assertEquals("2", ((EditText) add.findViewById(R.id.police_grade)).getText().toString());
        // A pull to refresh between the taps reloads the five types, and the pick made after it
        // still decides the points.
        chooseType(add, 0, REFRESH, 1);
        assertEquals("2", ((EditText) add.findViewById(R.id.police_grade)).getText().toString());
        // Tapping row 0 twice unticks it, so the chooser hands back no points and the submit below
        // is refused.
        chooseType(add, 0, 0);
        ((EditText) add.findViewById(R.id.police_message)).setText("逆行");
        TestApp.click(add.findViewById(R.id.police_submit));
        assertEquals("请选择违规扣分", ShadowToast.getTextOfLatestToast());
    }

    /** A violation recorded right after a scan fills that scan's record; the next one is added anew. */
    @Test
    public void aViolationRightAfterAScanIsRecorded() {
        police();
        Police_Input_CarId input = Robolectric.buildActivity(Police_Input_CarId.class).setup().get();
        ((EditText) input.findViewById(R.id.carId)).setText(IMEI);
        TestApp.click(input.findViewById(R.id.submit));
        Intent opened = started(input);
        // Waits for the scan record before opening the car screen, so the violation below is tied
        // to that scan.
        TestApp.waitFor(() -> Utils.getIllegal() == 19);
        Car_Message car = carMessage(opened);
        TestApp.click(car.findViewById(R.id.car_add_illegal));
        ActivityController<Police_Add_Illgal> add = Robolectric.buildActivity(Police_Add_Illgal.class, shadowOf(car).getNextStartedActivity()).setup();
        chooseType(add.get(), 0);
        ((EditText) add.get().findViewById(R.id.police_message)).setText("闯红灯");
        TestApp.click(add.get().findViewById(R.id.police_submit));
        TestApp.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the add screen is destroyed, Utils.getIllegal() is back to -1, so a later violation
        // is added as a new record.
        add.destroy();
        assertEquals(-1, Utils.getIllegal());
        // A fresh car screen shows the count raised from 11 to 12.
        assertEquals("12", ((TextView) carMessage(opened).findViewById(R.id.police_car_count)).getText().toString());
    }

    /** A car's violations can be searched by date and edited; an edit keeps the record's own photos. */
    @Test
    public void searchingAndEditingViolations() {
        police();
        Car_Message car = carMessage(new Intent().putExtra("Imei", IMEI));
        TestApp.click(car.findViewById(R.id.police_car_item4));
        ActivityController<Car_Illegal_Record> record = Robolectric.buildActivity(Car_Illegal_Record.class, shadowOf(car).getNextStartedActivity()).setup();
        RecyclerView list = record.get().findViewById(R.id.poliman_recycleView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // sub_grade is read from the whole screen once the first page has come.
        assertEquals("19", texts(record.get(), R.id.sub_grade));
        ((EditText) record.get().findViewById(R.id.find_start_time)).setText("2024-5-1");
        ((EditText) record.get().findViewById(R.id.find_end_time)).setText("2024-5-15");
        // The dates are typed straight into the fields; the search replaces the list with the two
        // matching violations.
        TestApp.click(record.get().findViewById(R.id.find_search));
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("文三路口闯红灯 3", texts(illegal(list, 0), R.id.illegal_title, R.id.illegal_sub));

        // The reload after the edit brings back all 11 items, not the search result, so row 0 is
        // another violation afterwards.
        edit(record, 0, "文三路口闯红灯，已警告");
        assertEquals("骑行未戴头盔 1", texts(illegal(list, 0), R.id.illegal_title, R.id.illegal_sub));
        edit(record, 0, "骑行未戴头盔，已警告");
        assertEquals("骑行未戴头盔，已警告", texts(illegal(list, 0), R.id.illegal_title));
        // The second edited record has no photos, so its row hides the photo row, while the first
        // edited record still shows its photos after its edit.
        assertEquals(View.GONE, illegal(list, 0).findViewById(R.id.image_linear).getVisibility());
        assertEquals("文三路口闯红灯，已警告", texts(illegal(list, 1), R.id.illegal_title));
        assertEquals(View.VISIBLE, illegal(list, 1).findViewById(R.id.image_linear).getVisibility());
    }

    /** A date search that finds nothing empties the list, shows the empty text and stops the spinner. */
    @Test
    public void aSearchThatFindsNothingEmptiesTheList() {
        police();
        Car_Illegal_Record record = Robolectric.buildActivity(Car_Illegal_Record.class, new Intent().putExtra("Imei", IMEI)).setup().get();
        RecyclerView list = record.findViewById(R.id.poliman_recycleView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
        ((EditText) record.findViewById(R.id.find_start_time)).setText("2020-1-1");
        ((EditText) record.findViewById(R.id.find_end_time)).setText("2020-1-31");
        TestApp.click(record.findViewById(R.id.find_search));
        // Waits for the empty text rather than a count, since the list keeps its one extra item
        // even with no rows.
        TestApp.waitFor(() -> record.findViewById(R.id.background_text).getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
        // The spinner has to stop even though no row came back.
        assertFalse(((SwipeRefreshLayout) record.findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    /** Deleting a violation removes its row, the rows below keep their own photo rows, and the car counts one fewer. */
    @Test
    public void deletingAViolation() {
        police();
        // The same intent later opens the car screen to check the count after the delete.
        Intent intent = new Intent().putExtra("Imei", IMEI).putExtra("sumCount", "19");
        Car_Illegal_Record record = Robolectric.buildActivity(Car_Illegal_Record.class, intent).setup().get();
        RecyclerView list = record.findViewById(R.id.poliman_recycleView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
        TestApp.click(illegal(list, 0).findViewById(R.id.illegal_delete));
        // Item 0 of the dialog that the delete button opens confirms the delete.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        TestApp.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list loses exactly one item, going from 11 to 10.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("文三路口闯红灯", texts(illegal(list, 0), R.id.illegal_title));
        // Row 1 hides its photo row, so a row that moves up keeps its own photo state and not that
        // of the deleted row.
        assertEquals(View.GONE, illegal(list, 1).findViewById(R.id.image_linear).getVisibility());
        // The car screen opened afterwards shows 10 violations, one fewer than 11.
        assertEquals("10", texts(carMessage(intent), R.id.police_car_count));
    }

    /** Scrolling to the end of the first ten violations brings the older ones below them. */
    @Test
    public void scrollingToTheEndLoadsOlderViolations() {
        police();
        Car_Illegal_Record record = Robolectric.buildActivity(Car_Illegal_Record.class, new Intent().putExtra("Imei", IMEI)).setup().get();
        RecyclerView list = record.findViewById(R.id.poliman_recycleView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Position 10 is the item after the ten rows; scrolling there and letting the looper run
        // for three seconds loads the next page.
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The older violation becomes the eleventh row, at index 10.
        assertEquals("逆行进入单行道 2", texts(illegal(list, 10), R.id.illegal_title, R.id.illegal_sub));
    }

    /** The car screen opens the car's full information. */
    @Test
    public void theCarOpensItsFullInformation() {
        police();
        Car_Message car = carMessage(new Intent().putExtra("Imei", IMEI));
        // The item2 row opens the full car information screen with the same Imei.
        TestApp.click(car.findViewById(R.id.police_car_item2));
        Intent all = shadowOf(car).getNextStartedActivity();
        assertEquals(Activity_Car_Message_All.class.getName(), all.getComponent().getClassName());
        assertEquals(IMEI, all.getStringExtra("Imei"));
    }

    /** The profile shows my details; its password row changes the password in place; a phone needs 11 digits. */
    @Test
    public void theProfileShowsMyDetails() {
        police();
        Police_Message profile = Robolectric.buildActivity(Police_Message.class).setup().get();
        // Waits until the server's details have filled the nickname.
        TestApp.waitFor(() -> ((TextView) profile.findViewById(R.id.nick_Name)).length() > 0);
        assertEquals("王警官 13800000002 浙江省杭州市上城区 未绑定", texts(profile, R.id.nick_Name, R.id.phone, R.id.address, R.id.email));
        TestApp.click(profile.findViewById(R.id.user_password));
        Police_Update_Password change = Robolectric.buildActivity(Police_Update_Password.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        submitPasswords(change, "123456", "654321", "654321");
        TestApp.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // From the profile, the change only finishes its own screen and opens nothing, unlike
        // after a first login.
        assertTrue(change.isFinishing());
        assertNull(shadowOf(change).getNextStartedActivity());
        TestApp.click(profile.findViewById(R.id.user_phone));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("1380000000");
        TestApp.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }

    /** "me" opens my scan records. */
    @Test
    public void meOpensMyScanRecords() {
        police();
        Police_Activity home = Robolectric.buildActivity(Police_Activity.class).setup().get();
        // The saomiao row of the me tab opens the scan records.
        TestApp.click(me(home).findViewById(R.id.saomiao));
        Activity_Record records = Robolectric.buildActivity(Activity_Record.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.activity_police_listView);
        TestApp.waitFor(() -> rows(list) == 7);
        // Row 1 is the second scan, older than row 0.
        assertEquals(IMEI + " 13800000001 张车主 2024-05-10 09:12:00", row(list, 1));
    }

    /** "me" opens the points I deducted, newest first. */
    @Test
    public void meOpensMyDeductions() {
        police();
        Police_Activity home = Robolectric.buildActivity(Police_Activity.class).setup().get();
        // The jifen row opens the deductions list, which has 11 rows.
        TestApp.click(me(home).findViewById(R.id.jifen));
        Activity_Integral deducted = Robolectric.buildActivity(Activity_Integral.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = deducted.findViewById(R.id.activity_police_listView);
        TestApp.waitFor(() -> rows(list) == 11);
        // Each row gives the car name, the owner's phone, the violation and the points, and row 0
        // is the newest.
        assertEquals("绿源电动车 13800000001 未戴安全头盔 1", row(list, 0));
        assertEquals("绿源电动车 13800000001 闯红灯 3", row(list, 1));
    }

    /** Logging out after confirming forgets the session and goes back to login. */
    @Test
    public void loggingOutGoesBackToLogin() {
        police();
        Police_Activity home = Robolectric.buildActivity(Police_Activity.class).setup().get();
        TestApp.click(me(home).findViewById(R.id.setting));
        // The confirm dialog's positive button logs out.
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Advances the main looper 1.5 seconds, so a delayed return to login runs before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Activity_Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // The stored Token must be gone from the app's preferences.
        assertFalse(TestApp.prefs().contains("Token"));
        assertTrue(home.isFinishing());
    }

    /** Edits a row's remark on the edit screen (once its kept photos have come) and comes back to the reloaded list. */
    private static void edit(ActivityController<Car_Illegal_Record> record, int row, String remark) {
        // The list reference stays valid after the reload, so the final wait reads the reloaded
        // list through it.
        RecyclerView list = record.get().findViewById(R.id.poliman_recycleView);
        TestApp.click(illegal(list, row).findViewById(R.id.illegal_update));
        // The edit screen's intent carries the record's imageUrls.
        Intent editing = shadowOf(record.get()).getNextStartedActivity();
        Update_Illegal update = Robolectric.buildActivity(Update_Illegal.class, editing).setup().get();
        // Update_Illegal.maps is read off the class. The wait lasts until it holds one entry per
        // url in imageUrls, so the kept photos are there before the submit; with no urls, both
        // sizes are 0 and the wait passes at once.
        TestApp.waitFor(() -> Update_Illegal.maps.size() == editing.getStringArrayExtra("imageUrls").length);
        ((EditText) update.findViewById(R.id.police_message)).setText(remark);
        TestApp.click(update.findViewById(R.id.police_submit));
        // The edit screen finishes on success, and only then is the toast checked.
        TestApp.waitFor(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the record screen makes it load again; the wait for 11 items is for
        // that reloaded first page.
        record.pause().resume();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** The "me" tab's view. */
    private static View me(Police_Activity home) {
        // The me tab is the Fragment2 instance among the home's fragments.
        return tab(home, Fragment2.class).getView();
    }

    /**
     * Returns the first fragment of the home that is an instance of kind, or fails the test with
     * the class name when there is none.
     */
    private static Fragment tab(Police_Activity home, Class<?> kind) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no tab " + kind);
    }

    /**
     * Logs in as police and puts the stored Uid into Utils, or the empty string when the
     * preferences have none.
     */
    private static void police() {
        TestApp.login(TestApp.POLICE);
        Utils.setUid(TestApp.prefs().getString("Uid", ""));
    }

    /** The car screen once its data has come. */
    private static Car_Message carMessage(Intent intent) {
        // Waits for the car name, so callers see the car's data rather than an empty screen.
        Car_Message car = Robolectric.buildActivity(Car_Message.class, intent).setup().get();
        TestApp.waitFor(() -> ((TextView) car.findViewById(R.id.police_car_name)).length() > 0);
        return car;
    }

    /** Taps these violation types in turn on the chooser that the grade field opens, and hands the choice back. */
    private static void chooseType(Activity add, int... taps) {
        // Clicking the grade field starts the chooser, and its intent is handed back with the
        // result, so the add screen can match it to its request.
        TestApp.click(add.findViewById(R.id.police_grade));
        Intent choosing = shadowOf(add).getNextStartedActivity();
        ActivityController<Activity_Choose_Illegal> choose = Robolectric.buildActivity(Activity_Choose_Illegal.class, choosing).setup();
        ListView types = choose.get().findViewById(R.id.activity_police_listView);
        // All five types must be loaded before any tap.
        TestApp.waitFor(() -> rows(types) == 5);
        for (int i : taps) {
            // REFRESH runs the chooser's onRefresh and waits for the five types again before the
            // next tap.
            if (i == REFRESH) {
                choose.get().onRefresh();
                TestApp.waitFor(() -> rows(types) == 5);
                continue;
            }
            // Each tap clicks the linear view inside a freshly built row view for position i.
            TestApp.click(types.getAdapter().getView(i, null, types).findViewById(R.id.linear));
        }
        // title_right confirms the choice. Its result code and intent go back to the add screen,
        // and then the chooser is destroyed.
        TestApp.click(choose.get().findViewById(R.id.title_right));
        shadowOf(add).receiveResult(choosing, shadowOf(choose.get()).getResultCode(), shadowOf(choose.get()).getResultIntent());
        choose.destroy();
    }

    /** Takes a photo for a slot with the camera, as the camera app would write it. */
    private static void takePhoto(Activity screen, int slot) throws Exception {
        // Both permissions are granted first, so the camera opens without a permission request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.click(screen.findViewById(slot));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_camera));
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The camera intent names where the photo is to go, and its last path segment becomes the
        // file name under the folder built below.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(new File(Environment.getExternalStorageDirectory(), "拍照"), out.getLastPathSegment());
        // Writes a 40 by 30 PNG there; the folder must already exist, as FileOutputStream doesn't
        // create it.
        try (FileOutputStream o = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The result carries no data, since the photo is already at the output the screen asked
        // for.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** A violation row of the record list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View illegal(RecyclerView list, int i) {
        // Creates and binds a new holder for position i with that item's view type, instead of
        // reading a laid-out child, so any position can be read.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String texts(Activity screen, int... ids) {
        // Searches the whole window, so ids anywhere on the screen can be read.
        return texts(screen.getWindow().getDecorView(), ids);
    }

    /** The texts of these views, joined by spaces. */
    private static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // A space goes before every text but the first, so ids whose texts are A and 2 give "A
            // 2". Each id must be a TextView under root.
            s.append(s.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return s.toString();
    }

    private Intent logIn(String password) {
        // Builds a new login screen on each call and fills in the police phone and the given
        // password.
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(TestApp.POLICE);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        TestApp.click(login.findViewById(R.id.login));
        // Returns the intent the login screen starts once the server has answered.
        return started(login);
    }

    private static void submitPasswords(Activity screen, String old, String now, String again) {
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(now);
        ((EditText) screen.findViewById(R.id.comfirm_password)).setText(again);
        // The three fields are filled before the single submit click, which reads all of them.
        TestApp.click(screen.findViewById(R.id.submit));
    }

    /** The next screen the activity starts, once the server has answered. */
    private static Intent started(Activity activity) {
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // takes each intent off the queue, so the intent is saved the first time it is non-null.
        Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static int rows(ListView list) {
        // Footer views are taken off the adapter's count, so seven scans and one footer give 7.
        // The result is -1 while no adapter is set, so a wait for a row count keeps waiting.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The texts of a list row, joined by spaces. */
    private static String row(ListView list, int i) {
        // Reads the four item texts of a freshly built row view for position i.
        return texts(list.getAdapter().getView(i, null, list), R.id.police_main_item1, R.id.police_main_item2,
                R.id.police_main_item3, R.id.police_main_item4);
    }
}
