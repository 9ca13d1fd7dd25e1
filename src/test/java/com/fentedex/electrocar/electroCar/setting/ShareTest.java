/*
 * Robolectric tests of car sharing: one user applies for another's car, the owner answers the
 * applications, and the owner adds sub-accounts and grants or ends their use of the car. Each test
 * gets a fresh TestApp.serve() in setUp and a TestApp.close() in tearDown. post() calls put server
 * state in place before any screen opens. The tests then log in with TestApp.login and reach each
 * screen the way the app does: sharing() opens MainActivity and its drawer, and start() or
 * screen() builds the next activity from the intent the previous one fired. row() and toast() poll
 * with TestApp.waitFor until replies have arrived. The main field and the static Utils values are
 * shared between helpers within one test.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.SystemUtils.CustomScanActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Account;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Message_Mageger;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Choose_Phone;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Kid_Account;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Kid_Account_Manager;
import com.fentedex.electrocar.policeman.Activity_Input_CarId;
import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.fentedex.electrocar.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a car: apply to use it, answer the applications, sub-accounts; who may drive it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * OTHER is the second user, acting both as applicant and as sub-account. The first Contacts
     * row holds the same number written with spaces, and subAccountFromContacts expects it back in
     * this plain form.
     */
    private static final String OTHER = "13800000003", IMEI = "868120000000001";
    /**
     * Holds the MainActivity last built by sharing() or mayDrive(). applyToUseSomeonesCar checks
     * that it finishes after a successful application.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.serve();
        // Granted up front so the scanner, the contact picker and the dial button open without a
        // prompt. applyRefusals denies CAMERA on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** The other user scans the owner's car from 租借授权 and applies to use it. */
    @Test
    public void applyToUseSomeonesCar() {
        Activity_Car_Message_Mageger cars = sharing(OTHER);
        TestApp.click(cars.findViewById(R.id.car_message_apply));
        // The apply button starts the scanner for a result. The intent is only recorded, so the
        // test supplies the scan reply itself.
        ShadowActivity.IntentForResult scan = shadowOf(cars).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Returns IMEI as if it had been scanned. The app answers by opening the input screen with
        // the code filled in.
        shadowOf(cars).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, IMEI));
        Activity_Input_CarId input = start(cars, Activity_Input_CarId.class);
        assertEquals(IMEI, ((EditText) input.findViewById(R.id.carId)).getText().toString());
        TestApp.click(input.findViewById(R.id.submit));
        toast("请耐心等待授权信息");
        // After a successful application, both the input screen and the MainActivity that
        // sharing() opened are finishing.
        assertTrue(input.isFinishing() && main.isFinishing());
    }

    /** The owner approves the application, the other user then has the car, until the owner ends it. */
    @Test
    public void approveThenEndAnApplication() throws IOException {
        // The application is posted before the owner opens the list, so it is row 0 and still 待审核.
        post(OTHER, "Accredit_Apply", "Imei", IMEI);
        Activity_Kid_Account_Manager requests = requests();
        assertEquals("待审核", text(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_state)));
        TestApp.click(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.callPhone));
        // The call button dials the applicant, giving a tel: URI with OTHER's number.
        assertEquals("tel:" + OTHER, shadowOf(requests).getNextStartedActivity().getDataString());
        TestApp.click(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_confirm));
        toast("您已授权");
        // The other user's list now holds the approved car.
        assertEquals(1, carsOf(sharing(OTHER)));
        // Reopened so the state read below comes from a fresh load after the approval.
        requests = requests();
        assertEquals("使用中", text(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_state)));
        TestApp.click(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_end));
        toast("您结束了该账号的授权");
        // Ending the grant updates this row in place. The list is not reopened before the check.
        assertEquals("解除授权", text(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_state)));
        assertEquals(0, carsOf(sharing(OTHER)));
    }

    /** Error paths of applying for a car: the camera refused, an empty code typed in the scanner's 手动输入, a second application. */
    @Test
    public void applyRefusals() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity_Car_Message_Mageger cars = sharing(OTHER);
        TestApp.click(cars.findViewById(R.id.car_message_apply));
        // Robolectric shows no permission dialog, so the test answers the app's last request
        // itself, with its request code and a denial.
        cars.onRequestPermissionsResult(shadowOf(cars).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您未打开相机权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.click(cars.findViewById(R.id.car_message_apply));
        // The scanner is built from the intent the click fired, so its manual input button can be
        // used.
        CustomScanActivity scanner = Robolectric.buildActivity(CustomScanActivity.class,
                shadowOf(cars).getNextStartedActivityForResult().intent).setup().get();
        TestApp.click(scanner.findViewById(R.id.input_carId));
        Activity_Input_CarId input = start(scanner, Activity_Input_CarId.class);
        // Submits with the car id field still empty.
        TestApp.click(input.findViewById(R.id.submit));
        assertEquals("IMEI为空", ShadowToast.getTextOfLatestToast());
        // This application is posted directly, which makes the next submit a second application
        // for the same car.
        post(OTHER, "Accredit_Apply", "Imei", IMEI);
        ((EditText) input.findViewById(R.id.carId)).setText(IMEI);
        TestApp.click(input.findViewById(R.id.submit));
        toast("您已申请，请耐心等待授权信息");
    }

    /** The other answers to an application: refuse an application, then delete all in edit mode. */
    @Test
    public void refuseThenDeleteAll() throws IOException {
        post(OTHER, "Accredit_Apply", "Imei", IMEI);
        Activity_Kid_Account_Manager requests = requests();
        TestApp.click(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_concel));
        toast("您拒绝该账号的授权");
        assertEquals("拒绝授权", text(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_state)));
        // 编辑 appears while the list has rows.
        assertEquals("编辑", text(requests.findViewById(R.id.title_right)));
        TestApp.click(requests.findViewById(R.id.title_right));
        // Edit mode shows the bar with 全选 and delete.
        assertEquals(View.VISIBLE, requests.findViewById(R.id.car_message_relative).getVisibility());
        TestApp.click(requests.findViewById(R.id.car_message_delete));
        // Delete with nothing ticked is refused at once, so the toast is read without waiting.
        assertEquals("请做出你的选择", ShadowToast.getTextOfLatestToast());
        TestApp.click(requests.findViewById(R.id.car_message_all));
        // Called only to wait until 全选 has shown the radio in row 0. The view it returns is not
        // used.
        row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_radio);
        TestApp.click(requests.findViewById(R.id.car_message_delete));
        toast("删除成功");
        // The empty-list text appears once no application remains.
        TestApp.waitFor(() -> requests.findViewById(R.id.text).getVisibility() == View.VISIBLE);
        // The first click leaves edit mode. The second tries to enter it with no rows, which is
        // refused.
        TestApp.click(requests.findViewById(R.id.title_right));
        TestApp.click(requests.findViewById(R.id.title_right));
        assertEquals("未有授权信息", ShadowToast.getTextOfLatestToast());
    }

    /** Edit mode of the applications: 全选, 全选 again to clear, one row ticked: only that one is deleted. */
    @Test
    public void deleteOneAfterClearingTheSelection() throws IOException {
        post(OTHER, "Accredit_Apply", "Imei", IMEI);
        post(TestApp.POLICE, "Accredit_Apply", "Imei", IMEI);
        Activity_Kid_Account_Manager requests = requests();
        // Waits until both applications are laid out before edit mode is entered.
        row(requests, R.id.kid_account_manager_recyclerView, 1, R.id.item_linear);
        TestApp.click(requests.findViewById(R.id.title_right));
        TestApp.click(requests.findViewById(R.id.car_message_all));
        // Waits for 全选 to show the radios. The second 全选 below clears them.
        row(requests, R.id.kid_account_manager_recyclerView, 1, R.id.item_radio);
        TestApp.click(requests.findViewById(R.id.car_message_all));
        TestApp.click(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_linear));
        TestApp.click(requests.findViewById(R.id.car_message_delete));
        toast("删除成功");
        TestApp.click(requests.findViewById(R.id.title_right)); // out of edit mode: the screen keeps it in statics
        // Only OTHER's application remains, so the ticked row 0 was TestApp.POLICE's.
        assertEquals(OTHER, text(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_apply)));
    }

    /** Add a sub-account picked from the contacts, grant it the car, end that, delete it. */
    @Test
    public void subAccountFromContacts() {
        Activity_Car_Message_Mageger cars = sharing(TestApp.OWNER);
        // right_guide on the owner's car row opens its sub-accounts. The controller is kept so the
        // screen can be paused and resumed later.
        TestApp.click(row(cars, R.id.car_manager_RecyclerView, 0, R.id.right_guide));
        ActivityController<Activity_Kid_Account> subs = screen(cars, Activity_Kid_Account.class);
        TestApp.click(subs.get().findViewById(R.id.car_message_apply));
        Activity_Add_Account add = start(subs.get(), Activity_Add_Account.class);
        TestApp.click(add.findViewById(R.id.phoneNumber));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // Registered before the picker is built, so its query reaches Contacts under the
        // ContactsContract authority.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity_Choose_Phone phones = Robolectric.buildActivity(Activity_Choose_Phone.class, pick.intent).setup().get();
        ListView list = phones.findViewById(R.id.listView);
        ((EditText) phones.findViewById(R.id.phoneSearch)).setText("李");
        // Contacts ignores the selection, so the drop from two rows to one for 李 comes from
        // filtering in the picker itself.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // Hands the picker's result code and intent to the add screen, as Android would on return.
        shadowOf(add).receiveResult(pick.intent, shadowOf(phones).getResultCode(), shadowOf(phones).getResultIntent());
        TestApp.click(add.findViewById(R.id.comfirm));
        toast("添加成功");
        // Cycles the screen through pause and resume before its new row is read.
        subs.pause().resume();
        assertEquals(OTHER, text(row(subs.get(), R.id.car_manager_RecyclerView, 0, R.id.item_kid_phone)));
        TestApp.click(row(subs.get(), R.id.car_manager_RecyclerView, 0, R.id.kid_account_applyButton));
        toast("授权成功");
        Button grant = (Button) row(subs.get(), R.id.car_manager_RecyclerView, 0, R.id.kid_account_applyButton);
        assertEquals("结束授权", text(grant));
        assertEquals("已授权", text(row(subs.get(), R.id.car_manager_RecyclerView, 0, R.id.kid_account_state)));
        // The same button now ends the grant.
        TestApp.click(grant);
        toast("结束授权成功");
        TestApp.click(row(subs.get(), R.id.car_manager_RecyclerView, 0, R.id.kid_account_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        assertEquals(View.VISIBLE, subs.get().findViewById(R.id.background_text).getVisibility());
    }

    /** Batch delete of sub-accounts: all sub-accounts selected in edit mode; with none left, no edit mode. */
    @Test
    public void deleteAllSubAccounts() throws IOException {
        // Two sub-accounts for the car, so select-all has more than one row to take.
        post(TestApp.OWNER, "AddPointsAcc_Info", "Imei", IMEI, "AccPhone", OTHER);
        post(TestApp.OWNER, "AddPointsAcc_Info", "Imei", IMEI, "AccPhone", TestApp.POLICE);
        Activity_Car_Message_Mageger cars = sharing(TestApp.OWNER);
        TestApp.click(row(cars, R.id.car_manager_RecyclerView, 0, R.id.right_guide));
        ActivityController<Activity_Kid_Account> subs = screen(cars, Activity_Kid_Account.class);
        // Waits until the second row is laid out, so both sub-accounts are loaded.
        row(subs.get(), R.id.car_manager_RecyclerView, 1, R.id.item_kid_phone);
        assertEquals("编辑", text(subs.get().findViewById(R.id.title_right)));
        TestApp.click(subs.get().findViewById(R.id.title_right));
        TestApp.click(subs.get().findViewById(R.id.car_message_all));
        // Waits until 全选 has shown the checkbox on row 1.
        row(subs.get(), R.id.car_manager_RecyclerView, 1, R.id.item_kid_checkBox);
        TestApp.click(subs.get().findViewById(R.id.car_message_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> subs.get().findViewById(R.id.background_text).getVisibility() == View.VISIBLE);
        // With no sub-accounts left, edit mode is refused.
        TestApp.click(subs.get().findViewById(R.id.title_right));
        assertEquals("您还未添加分账号", ShadowToast.getTextOfLatestToast());
        // Destroys the screen here because the test owns its controller.
        subs.destroy();
    }

    /** The car has one user at a time: a second grant is refused, on the phone and on the server. */
    @Test
    public void oneUserAtATime() throws IOException {
        post(TestApp.OWNER, "AddPointsAcc_Info", "Imei", IMEI, "AccPhone", OTHER);
        post(TestApp.OWNER, "AddPointsAcc_Info", "Imei", IMEI, "AccPhone", TestApp.POLICE);
        // Op_Flag "1" puts the car in use by a sub-account. Row 0 then shows 结束授权 and
        // mayDrive(OTHER) turns true. whoMayDriveTheCar ends it with Op_Flag "3".
        post(TestApp.OWNER, "Accredit_Info", "Imei", IMEI, "Uid", "3", "ID", "0", "Op_Flag", "1");
        Activity_Car_Message_Mageger cars = sharing(TestApp.OWNER);
        TestApp.click(row(cars, R.id.car_manager_RecyclerView, 0, R.id.right_guide));
        ActivityController<Activity_Kid_Account> subs = screen(cars, Activity_Kid_Account.class);
        assertEquals("结束授权", text(row(subs.get(), R.id.car_manager_RecyclerView, 0, R.id.kid_account_applyButton)));
        // Granting the second sub-account is refused on the phone. The toast is already there when
        // the click returns, so no wait is needed.
        TestApp.click(row(subs.get(), R.id.car_manager_RecyclerView, 1, R.id.kid_account_applyButton));
        assertEquals("只能授权于一个子账号", ShadowToast.getTextOfLatestToast());
        subs.destroy();
        // A later application, approved while the car is still lent, is refused by the server's
        // reply.
        post(TestApp.POLICE, "Accredit_Apply", "Imei", IMEI);
        Activity_Kid_Account_Manager requests = requests();
        TestApp.click(row(requests, R.id.kid_account_manager_recyclerView, 0, R.id.item_kid_account_manager_confirm));
        toast("该车辆已授权给其他账号，请先结束授权");
    }

    /** UState and UCar (AccCarUser_Info) as Utils.getIsCarManager reads them, before, while and after the car is lent. */
    @Test
    public void whoMayDriveTheCar() throws IOException {
        assertTrue(mayDrive(TestApp.OWNER));
        post(TestApp.OWNER, "AddPointsAcc_Info", "Imei", IMEI, "AccPhone", OTHER);
        post(TestApp.OWNER, "Accredit_Info", "Imei", IMEI, "Uid", "3", "ID", "0", "Op_Flag", "1");
        assertTrue(mayDrive(OTHER));
        // While the car is lent, the owner is refused and shown a toast.
        assertFalse(mayDrive(TestApp.OWNER));
        assertEquals("该车辆有正在授权用户，结束授权后才能使用车辆", ShadowToast.getTextOfLatestToast());
        post(TestApp.OWNER, "Accredit_Info", "Imei", IMEI, "Uid", "3", "ID", "0", "Op_Flag", "3");
        // Once the grant is ended, the former user is refused.
        assertFalse(mayDrive(OTHER));
        assertEquals("用户暂未授权或已解除授权", ShadowToast.getTextOfLatestToast());
    }

    /** Only the owner manages the car: its user may not add sub-accounts to it. */
    @Test
    public void onlyTheOwnerAddsSubAccounts() throws IOException {
        post(TestApp.OWNER, "AddPointsAcc_Info", "Imei", IMEI, "AccPhone", OTHER);
        post(TestApp.OWNER, "Accredit_Info", "Imei", IMEI, "Uid", "3", "ID", "0", "Op_Flag", "1");
        Activity_Car_Message_Mageger cars = sharing(OTHER);
        TestApp.click(row(cars, R.id.car_manager_RecyclerView, 0, R.id.right_guide));
        Activity_Kid_Account subs = start(cars, Activity_Kid_Account.class);
        TestApp.click(subs.findViewById(R.id.car_message_apply));
        Activity_Add_Account add = start(subs, Activity_Add_Account.class);
        ((EditText) add.findViewById(R.id.exitText)).setText(TestApp.POLICE);
        TestApp.click(add.findViewById(R.id.comfirm));
        toast("您不是该车辆的车主");
    }

    /** What AccCarUser_Info tells MainActivity's Utils about this user and the car. */
    private boolean mayDrive(String phone) {
        TestApp.login(phone);
        // A new MainActivity is built for each call and replaces main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the main page asks for itself first
        TestApp.settle();
        // Both statics are cleared first, so the wait below ends on this request's reply and not
        // on a value left by the main page or by an earlier call.
        Utils.setIsCarManager("");
        Utils.setUCar("");
        new NetWorkController(main, TestApp.prefs().edit()).getAccCarUser(IMEI);
        TestApp.waitFor(() -> !Utils.IsCarManager().isEmpty());
        // Returns the app's verdict for this user and car. The verdict may show the toast that
        // whoMayDriveTheCar checks.
        return Utils.getIsCarManager(main);
    }

    /** The phone's contacts. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // The two numbers differ in format, spaces versus dashes. The one picked must come
            // back as plain digits to match OTHER.
            c.addRow(new Object[]{"李家人", "138 0000 0003"});
            c.addRow(new Object[]{"王警官", "138-0000-0002"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Waits until the latest toast has exactly this text, for messages that follow a server reply.
     * Direct reads of ShadowToast elsewhere expect the toast to exist when the click returns.
     */
    private static void toast(String text) {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View v) {
        // Any TextView works, Button included, since Button extends TextView.
        return ((TextView) v).getText().toString();
    }

    private static int carsOf(Activity_Car_Message_Mageger cars) {
        RecyclerView list = cars.findViewById(R.id.car_manager_RecyclerView);
        // Waits until the screen has set its adapter, which happens once the server's list has
        // arrived.
        TestApp.waitFor(() -> list.getAdapter() != null);
        // The adapter holds one item more than the cars counted here. One car gives 2 items and a
        // result of 1.
        return list.getAdapter().getItemCount() - 1;
    }

    /** 租借授权 as the app opens it: MainActivity of this user, drawer menu10. */
    private Activity_Car_Message_Mageger sharing(String phone) {
        // Logs in and replaces main, so later checks on main see this screen.
        TestApp.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.menu10));
        return start(main, Activity_Car_Message_Mageger.class);
    }

    /** The owner's 管理授权 of the car: select its row in 租借授权, then the button. */
    private Activity_Kid_Account_Manager requests() {
        Activity_Car_Message_Mageger cars = sharing(TestApp.OWNER);
        // Row 0 is the owner's car. It must be selected before the button opens its applications.
        TestApp.click(row(cars, R.id.car_manager_RecyclerView, 0, R.id.select_item));
        TestApp.click(cars.findViewById(R.id.car_message_add_car));
        return start(cars, Activity_Kid_Account_Manager.class);
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Drops the controller. Use screen() when the test must pause, resume or destroy the
        // activity.
        return screen(from, type).get();
    }

    private static <T extends Activity> ActivityController<T> screen(Activity from, Class<T> type) {
        // Takes and consumes the last recorded start, so each call moves on to the next screen. If
        // nothing was started, next is null and the lookup below throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built with the app's own intent so its extras reach the new activity. setup() runs it
        // through create, start and resume.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** A view of row i of a list once the server's rows have arrived and are laid out. */
    private static View row(Activity a, int list, int i, int id) {
        RecyclerView rv = a.findViewById(list);
        TestApp.waitFor(() -> {
            // Robolectric does no layout on its own, so each attempt measures and lays out at 1080
            // by 1920. Without this, no view holder exists and the lookup stays null.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            return h != null && h.itemView.findViewById(id) != null;
        });
        // Looks the row up again after the wait, since the lambda cannot hand its view back.
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }
}

