/*
 * Drives the vehicle screens under Robolectric against the data in carserver.Store, which the
 * tests both seed beforehand and read back afterwards. Each test builds an activity, taps views
 * through TestApp.click and waits with TestApp.waitFor for asynchronous replies. It then checks
 * views, toasts, started intents and the Store entries keyed by IMEI. Robolectric does not launch
 * a screen that another screen starts, so the helpers open, next, type and pick build the target
 * from the intent the previous screen recorded, and hand results back with receiveResult. setUp
 * logs in as the owner, and tearDown resets the static fields that would otherwise leak into the
 * next test.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.electroCar.setting.carexception.Activity_Car_Exception;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_ALL_Manager;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Car_Message;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Add_Car_Message_Item;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Manage_Hobby;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Help;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Help_List;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_CarCode;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Car_Message_All;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Car_Record;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Car_Update;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Grand;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Grand_Number;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Lose_List;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Update_Car_Imei;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Update_Car_Name;
import com.fentedex.electrocar.electroCar.setting.checked.Activity_Checked;
import com.fentedex.electrocar.electroCar.setting.kidAccount.Activity_Dealer;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Contacts;
import com.fentedex.electrocar.policeman.Activity_Input_CarId;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.kyleduo.switchbutton.SwitchButton;

import carserver.Store;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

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
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle jobs: list, add, edit, change the tracker, warranty, QR code, records, preferences, diagnosis, tips. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {
    /**
     * CAR is the owner's existing car in Store.cars; FREE is the IMEI the add flow scans, and
     * tests that need it as a second car put a copy of CAR's entry under it themselves.
     */
    private static final String CAR = "868120000000001", FREE = "868120000000002";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with serve() done and the owner logged in;
        // tests that need the police account log in again partway through.
        TestApp.serve();
        TestApp.login(TestApp.OWNER);
    }

    /** The screens' statics outlive them (they are not destroyed here). */
    @After
    public void tearDown() {
        TestApp.close();
        // Utils keeps the session and the current car statically; these calls undo what asMainPage
        // sets, restoring UCar from "1" to "" and PortType from 7 to 1.
        Utils.clearUtils();
        Utils.setUCar("");
        Utils.setPortType(1);
        // The brand chain (Grand, Grand_Number, Dealer) and the car list keep these statics, so
        // they go back to -1 and false before the next test builds the screens again.
        Activity_Grand_Number.updateGrandNumber = -1;
        Activity_ALL_Manager.IsRefresh = false;
    }

    /** The drawer's car list shows the owner's car; deleting it asks first, then drops it. */
    @Test
    public void listAndDeleteCar() {
        // Goes through main() so the list is opened from the drawer's own intent, as a user
        // reaches it.
        Activity_ALL_Manager all = allCars(main()).get();
        RecyclerView list = all.findViewById(R.id.manager_listView);
        // Row 0 is the owner's only car; row() lays the RecyclerView out first, otherwise no view
        // holder would exist to read.
        assertEquals(CAR, ((TextView) row(list, 0).findViewById(R.id.item_imei)).getText().toString());
        TestApp.click(row(list, 0).findViewById(R.id.item_delete));
        // The delete tap only shows a confirmation dialog; the delete request is sent from its
        // positive button.
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The reply arrives asynchronously; the success toast marks that it was handled, so the
        // adapter and Store are checked only after it appears.
        TestApp.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        // The car must be gone both from the screen's adapter and from the server-side Store.
        assertFalse(Store.cars.containsKey(CAR));
    }

    /** Scan a free tracker, check it, fill in the car and its brand, model, dealer and date, add it. */
    @Test
    public void addCarByScan() {
        MainActivity main = main();
        ActivityController<Activity_ALL_Manager> allc = allCars(main);
        Activity_ALL_Manager all = allc.get();
        // Granted up front so the add button goes straight to the scanner instead of the
        // permission request that addCarChecks exercises.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.click(all.findViewById(R.id.title_right));
        // the drawer's start of this screen is logged too: wait for the scanner itself (after the contact check)
        TestApp.waitFor(() -> shadowOf(all).peekNextStartedActivityForResult().requestCode == IntentIntegrator.REQUEST_CODE);
        // Consumes the scanner request so that the reply below is matched to the same intent.
        ShadowActivity.IntentForResult scan = shadowOf(all).getNextStartedActivityForResult();
        // Returns the code the way the ZXing scanner does, in the SCAN_RESULT extra; the screen
        // then starts Activity_Input_CarId with that IMEI filled in.
        shadowOf(all).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", FREE));
        Activity_Input_CarId input = next(all, Activity_Input_CarId.class);
        assertEquals(FREE, ((EditText) input.findViewById(R.id.carId)).getText().toString());
        // Submitting checks the IMEI with the server; on success the input screen finishes and the
        // main page is finished too, as asserted next.
        TestApp.click(input.findViewById(R.id.submit));
        TestApp.waitFor(input::isFinishing);
        assertTrue(main.isFinishing());
        Activity_Add_Car_Message add = next(input, Activity_Add_Car_Message.class);
        // Each type() call opens the text entry screen for one row and feeds its result back, so
        // these fields are set as a user would set them.
        type(add, R.id.car_message_name, "通勤车");
        type(add, R.id.carId, "LYD20240601B002");
        type(add, R.id.car_message_carNumber, "浙A67890");
        TestApp.click(add.findViewById(R.id.car_message_brand));
        // Brand, then model, then dealer: each picker takes row 0 and opens the next one, and the
        // dealer pick returns to the add screen, so its follow-up class is null.
        pick(pick(pick(next(add, Activity_Grand.class), 0, Activity_Grand_Number.class), 0, Activity_Dealer.class), 0, null);
        assertEquals("绿源", text(add, R.id.item2_brand));
        assertEquals("TDT-1201Z", text(add, R.id.item3_number));
        assertEquals("杭州绿源车行", text(add, R.id.item4_dealer_text));
        TestApp.click(add.findViewById(R.id.car_message_insurance));
        // DatePickerDialog months are zero-based: updateDate(2024, 5, 1) is 1 June 2024, which the
        // row shows unpadded as 2024-6-1.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 5, 1);
        TestApp.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-6-1", text(add, R.id.item5_date));
        // Sends the new car; the add screen finishes only on success, so waiting for isFinishing
        // also waits for the reply.
        TestApp.click(add.findViewById(R.id.button));
        TestApp.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list screen is expected to reload it; the new car then shows as
        // row 1, after the owner's existing car.
        allc.pause().resume();
        RecyclerView list = all.findViewById(R.id.manager_listView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("通勤车", ((TextView) row(list, 1).findViewById(R.id.item_text)).getText().toString());
        // A fresh main page is built and its private popupListView read by reflection: its car
        // dropdown must now hold both cars.
        ListView cars = ReflectionHelpers.getField(Robolectric.buildActivity(MainActivity.class).setup().get(), "popupListView");
        TestApp.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 2);
    }

    /** Checks: an emergency contact first, the camera permission, and every field of the new car. */
    @Test
    public void addCarChecks() {
        // The list screen is built directly here, so asMainPage sets the session statics that
        // main() would otherwise leave in Utils.
        asMainPage(CAR);
        // With an empty emergency phone the add button refuses and sends the user to
        // Activity_Contacts instead.
        Store.users.get(TestApp.OWNER).info.addProperty("EmergencyPhone", "");
        Activity_ALL_Manager all = Robolectric.buildActivity(Activity_ALL_Manager.class).setup().get();
        TestApp.click(all.findViewById(R.id.title_right));
        TestApp.waitFor(() -> "请先添加紧急联系人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity_Contacts.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        // With a phone set the contact check passes, and since the camera was not granted in this
        // test, the permission is requested next.
        Store.users.get(TestApp.OWNER).info.addProperty("EmergencyPhone", "13800000003");
        TestApp.click(all.findViewById(R.id.title_right));
        TestApp.waitFor(() -> shadowOf(all).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(all).getLastRequestedPermission();
        // Denial is simulated by calling onRequestPermissionsResult directly. Started intents are
        // consumed in order: the first is the permission request intent Robolectric records, and
        // an empty queue after it shows the scanner was not started.
        all.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您未打开相机权限", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(all).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(all).getNextStartedActivity()); // no scan

        // Built directly with the Imei extra, as the input screen passes it, so the add screen's
        // own checks can be tried without a scan.
        Activity_Add_Car_Message add = Robolectric.buildActivity(Activity_Add_Car_Message.class,
                new Intent().putExtra("Imei", FREE)).setup().get();
        // With nothing filled in, the nickname is the first field refused.
        TestApp.click(add.findViewById(R.id.button));
        assertEquals("请输入车辆昵称", ShadowToast.getTextOfLatestToast());
        TestApp.click(add.findViewById(R.id.car_message_name));
        Activity_Add_Car_Message_Item item = Robolectric.buildActivity(Activity_Add_Car_Message_Item.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        // The text entry screen rejects an empty value itself, before anything is returned to the
        // add screen.
        TestApp.click(item.findViewById(R.id.update));
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.car_message_name, "通勤车");
        type(add, R.id.carId, "LYD20240601B002");
        type(add, R.id.car_message_carNumber, "浙A67890");
        // With the three text fields filled, the purchase date is the next check.
        TestApp.click(add.findViewById(R.id.button));
        assertEquals("请选择购买时间", ShadowToast.getTextOfLatestToast());
        TestApp.click(add.findViewById(R.id.car_message_insurance));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow in the device's zone; the month is lowered by one for the zero-based picker,
        // and a purchase date after today is refused.
        LocalDate tomorrow = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate().plusDays(1);
        date.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        TestApp.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TestApp.click(add.findViewById(R.id.button));
        assertEquals("请选择小于今天的时间", ShadowToast.getTextOfLatestToast());
        // None of the refused submits may have created the car on the server.
        assertFalse(Store.cars.containsKey(FREE));
    }

    /** A row of the list opens the car's info; the nickname and the brand chain edit it. */
    @Test
    public void viewAndEditCarInfo() {
        Store.cars.get(CAR).remove("WeiXiu"); // never repaired: its brand may change
        Activity_ALL_Manager all = allCars(main()).get();
        // item_linear is the row body; tapping it starts Activity_Car_Message, which open() builds
        // from the recorded intent.
        TestApp.click(row(all.findViewById(R.id.manager_listView), 0).findViewById(R.id.item_linear));
        // The controller is kept so the page can be paused and resumed after the brand chain.
        ActivityController<Activity_Car_Message> infoc = open(all, Activity_Car_Message.class);
        Activity_Car_Message info = infoc.get();
        // Waits for the car's data to arrive before reading the other rows.
        TestApp.waitFor(() -> text(info, R.id.item1_name).equals("张车主"));
        assertEquals("LYD20240501A001", text(info, R.id.car_message_item1));
        assertEquals("TDT-1201Z", text(info, R.id.item3_number));
        TestApp.click(info.findViewById(R.id.car_message_name));
        ShadowActivity.IntentForResult r = shadowOf(info).getNextStartedActivityForResult();
        // The nickname screen is built from the intent the info page recorded, so it gets the same
        // extras.
        Activity_Update_Car_Name name = Robolectric.buildActivity(Activity_Update_Car_Name.class, r.intent).setup().get();
        ((EditText) name.findViewById(R.id.edit_username)).setText("上班车");
        TestApp.click(name.findViewById(R.id.update));
        TestApp.waitFor(name::isFinishing);
        // Robolectric does not deliver results between separately built screens, so the name
        // screen's result is handed to the info page here.
        shadowOf(info).receiveResult(r.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("上班车", text(info, R.id.item1_name));
        // The new name must reach both the page and Store.
        assertEquals("上班车", Store.cars.get(CAR).get("Name").getAsString());
        TestApp.click(info.findViewById(R.id.car_message_brand));
        // Brand row 1 this time, so the brand differs from the car's current one and the change is
        // visible.
        pick(pick(pick(next(info, Activity_Grand.class), 1, Activity_Grand_Number.class), 0, Activity_Dealer.class), 0, null);
        // The brand chain ends on the picker screens, so the info page is resumed to show what was
        // picked.
        infoc.pause().resume();
        TestApp.waitFor(() -> text(info, R.id.item2_brand).equals("雅迪"));
        assertEquals("TDT-1095Z", text(info, R.id.item3_number));
        assertEquals("拱墅雅迪专卖店", text(info, R.id.item4_dealer_text));
    }

    /** Rules: a repaired car's brand is locked, the brand of another than the current car is changed from the main page, and only the owner edits. */
    @Test
    public void carInfoLocks() {
        asMainPage(CAR);
        Activity_Car_Message info = carInfo(CAR);
        // CAR keeps its WeiXiu repair entries in this test, so its brand row is not clickable and
        // the brand guide is hidden.
        assertFalse(info.findViewById(R.id.car_message_brand).isClickable());
        assertEquals(View.GONE, info.findViewById(R.id.brandGuide).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.carFrame_rightGuide).getVisibility());
        // A second car for the owner: CAR's data under FREE without repairs, so the only rule left
        // to stop the brand edit is that FREE is not the current car.
        JsonObject other = Store.cars.get(CAR).deepCopy();
        other.addProperty("Imei", FREE);
        other.remove("WeiXiu");
        Store.cars.put(FREE, other);
        // asMainPage chose CAR as the current car, so editing FREE's brand is redirected to the
        // main page.
        TestApp.click(carInfo(FREE).findViewById(R.id.car_message_brand));
        assertEquals("请到主页面车辆信息中修改", ShadowToast.getTextOfLatestToast());

        // Logs in as the police account and clears the owner's session from Utils before
        // asMainPage sets the new one, with no current car.
        TestApp.login(TestApp.POLICE);
        Utils.clearUtils();
        asMainPage(null);
        Activity_Car_Message stranger = carInfo(CAR);
        // A non-owner gets no edit arrow, and tapping the frame number starts nothing.
        assertEquals(View.GONE, stranger.findViewById(R.id.carFrame_rightGuide).getVisibility());
        TestApp.click(stranger.findViewById(R.id.carId));
        assertEquals(null, shadowOf(stranger).getNextStartedActivity());
        // The nickname screen still opens for a non-owner; the refusal comes with the server's
        // reply, and Store keeps the old name.
        TestApp.click(stranger.findViewById(R.id.car_message_name));
        Activity_Update_Car_Name name = Robolectric.buildActivity(Activity_Update_Car_Name.class,
                shadowOf(stranger).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) name.findViewById(R.id.edit_username)).setText("我的车");
        TestApp.click(name.findViewById(R.id.update));
        TestApp.waitFor(() -> "您不是车主，不能修改车辆信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张车主", Store.cars.get(CAR).get("Name").getAsString());
    }

    /** The owner replaces the tracker after confirming; the page then works on the new IMEI. */
    @Test
    public void replaceTracker() {
        asMainPage(CAR);
        Activity_Car_Message info = carInfo(CAR);
        // The change screen is started only after an asynchronous check, as imeiChecks shows for a
        // non-owner, so the test waits for the started intent.
        TestApp.click(info.findViewById(R.id.car_message_Imei));
        TestApp.waitFor(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult r = shadowOf(info).getNextStartedActivityForResult();
        Activity_Update_Car_Imei change = Robolectric.buildActivity(Activity_Update_Car_Imei.class, r.intent).setup().get();
        ((EditText) change.findViewById(R.id.edit_username)).setText(FREE);
        TestApp.click(change.findViewById(R.id.update));
        // The change asks for confirmation; the positive button sends it.
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestApp.waitFor(change::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        // Hands the change screen's result back to the info page, which then switches to the new
        // IMEI.
        shadowOf(info).receiveResult(r.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(FREE, text(info, R.id.item1_Imei));
        assertEquals("张车主", Store.cars.get(FREE).get("Name").getAsString());
        // On the server the car's entry moved from CAR to FREE with its name kept.
        assertFalse(Store.cars.containsKey(CAR));
        // The frame number row's intent now carries FREE, showing that the page works on the new
        // IMEI and not just its label.
        TestApp.click(info.findViewById(R.id.carId));
        Intent frame = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("LYD20240501A001", frame.getStringExtra("name"));
        assertEquals(FREE, frame.getStringExtra("Imei"));
    }

    /** The IMEI checks: none typed, an unknown one, one already on a car, a non-owner's change. */
    @Test
    public void imeiChecks() {
        asMainPage(CAR);
        Activity_Input_CarId input = Robolectric.buildActivity(Activity_Input_CarId.class).setup().get();
        // Nothing typed: refused locally at once, so no wait is needed.
        TestApp.click(input.findViewById(R.id.submit));
        assertEquals("IMEI为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.carId)).setText("868120000009999");
        // An IMEI that is not in Store is refused by the server, so the toast is awaited.
        TestApp.click(input.findViewById(R.id.submit));
        TestApp.waitFor(() -> "设备不存在，请核对IMEI号".equals(ShadowToast.getTextOfLatestToast()));
        Activity_Update_Car_Imei change = Robolectric.buildActivity(Activity_Update_Car_Imei.class,
                new Intent().putExtra("Imei", FREE)).setup().get();
        // FREE is given CAR's data so it is a bound car that can be changed; the target CAR is
        // already bound to a car, which the server refuses.
        Store.cars.put(FREE, Store.cars.get(CAR).deepCopy());
        ((EditText) change.findViewById(R.id.edit_username)).setText(CAR);
        TestApp.click(change.findViewById(R.id.update));
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestApp.waitFor(() -> "该设备已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the change screen stays open for another try.
        assertFalse(change.isFinishing());

        TestApp.login(TestApp.POLICE);
        Utils.clearUtils();
        asMainPage(null);
        Activity_Car_Message info = carInfo(CAR);
        // For a non-owner the change is refused before the change screen is started.
        TestApp.click(info.findViewById(R.id.car_message_Imei));
        TestApp.waitFor(() -> "您不是车主，不能更换设备".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(info).getNextStartedActivityForResult());
    }

    /** Full vehicle info; 查看详情 shows each part's warranty end as valid, soon to end (red) or ended (struck through). */
    @Test
    public void warrantyDates() {
        // Today in the device's zone, matching how the screen turns dates into days.
        LocalDate today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
        // Bought one year ago plus five days. The expected ends imply warranties of three years,
        // one year and six months from DateBuy: the car ends in two years and five days, the
        // battery in five days (soon), and the third part ended six months ago plus five days.
        Store.cars.get(CAR).addProperty("DateBuy", today.minusYears(1).plusDays(5).toString());
        asMainPage(CAR);
        Activity_Car_Message info = carInfo(CAR);
        TestApp.click(info.findViewById(R.id.car_message_all));
        Activity_Car_Message_All all = next(info, Activity_Car_Message_All.class);
        TextView car = all.findViewById(R.id.car_message_item011), battery = all.findViewById(R.id.car_message_item012),
                other = all.findViewById(R.id.car_message_item018);
        // The last of the filled fields is awaited, so all of them are loaded before reading.
        TestApp.waitFor(() -> other.getText().length() > 0);
        assertEquals(CAR, text(all, R.id.car_message_item2));
        assertEquals("25km", text(all, R.id.car_message_item17));
        // The per-part warranty lines stay hidden until the details link is tapped.
        assertEquals(View.GONE, battery.getVisibility());
        TestApp.click(all.findViewById(R.id.show_text_details));
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals("(有效期至：" + today.plusYears(2).plusDays(5) + ")", car.getText().toString());
        assertEquals("(即将过期：" + today.plusDays(5) + ")", battery.getText().toString());
        // An end date only days away is shown as ending soon and coloured red.
        assertEquals(ContextCompat.getColor(all, R.color.color_red), battery.getCurrentTextColor());
        assertEquals("(已过期：" + today.minusMonths(6).plusDays(5) + ")", other.getText().toString());
        // An end date in the past is shown as ended and struck through.
        assertTrue((other.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    /** The car's QR code page names the car and shows the server's code image. */
    @Test
    public void carQrCode() {
        asMainPage(CAR);
        Activity_Car_Message info = carInfo(CAR);
        TestApp.click(info.findViewById(R.id.car_message_code));
        // Opened from the info page's QR row; it reads the car's name and IMEI.
        Activity_CarCode code = next(info, Activity_CarCode.class);
        assertEquals("张车主", text(code, R.id.carName));
        assertEquals(CAR, text(code, R.id.imei));
        ImageView image = code.findViewById(R.id.code_image);
        TestApp.waitFor(() -> image.getDrawable() instanceof GlideDrawable); // the server's image, not the error one
    }

    /** The repair, violation and loss records of the car; repairs page on reaching the end; repairs and losses reload on a pull. */
    @Test
    public void carRecords() {
        // Nine copies of the first repair make the history long enough to page: the first load
        // shows 10 rows and reaching the end loads more, up to 12.
        JsonArray repairs = Store.cars.get(CAR).getAsJsonArray("WeiXiu");
        for (int i = 0; i < 9; i++) {
            repairs.add(repairs.get(0).deepCopy());
        }
        asMainPage(CAR);
        Activity_Car_Message info = carInfo(CAR);
        TestApp.click(info.findViewById(R.id.car_message_illegal));
        // rows() leaves out footer views, so only records are counted.
        ListView illegal = next(info, Activity_Car_Record.class).findViewById(R.id.app_listView);
        TestApp.waitFor(() -> rows(illegal) == 1);
        assertEquals("闯红灯", ((TextView) illegal.getAdapter().getView(0, null, illegal).findViewById(R.id.illegal_title)).getText().toString());
        TestApp.click(info.findViewById(R.id.car_message_loss));
        Activity_Lose_List losses = next(info, Activity_Lose_List.class);
        ListView lost = losses.findViewById(R.id.app_listView);
        TestApp.waitFor(() -> lost.getAdapter().getCount() == 2);
        assertEquals("已找到", ((TextView) lost.getAdapter().getView(1, null, lost).findViewById(android.R.id.text2)).getText().toString());
        // Loss 1 is set back to the lost state (State 1) in Store, so only a reload can change the
        // row's text.
        Store.cars.get(CAR).getAsJsonArray("Lose").get(1).getAsJsonObject().addProperty("State", 1); // lost again
        // onRefresh is called as a pull would call it; TestApp.settle and then idling the main
        // looper let the reply be applied before the row is read again.
        losses.onRefresh();
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("丢失", ((TextView) lost.getAdapter().getView(1, null, lost).findViewById(android.R.id.text2)).getText().toString());

        TestApp.click(info.findViewById(R.id.car_message_update));
        Activity_Car_Update update = next(info, Activity_Car_Update.class);
        ListView list = update.findViewById(R.id.app_listView);
        TestApp.waitFor(() -> rows(list) == 10);
        // Selecting past the end and laying the list out makes the last row visible, which the
        // screen checks when it gets the idle scroll state.
        list.setSelection(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        update.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Lets main-looper tasks posted with up to two seconds of delay run before waiting for the
        // extra rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApp.waitFor(() -> rows(list) == 12);
        // A pull starts over from the first page, back to 10 rows.
        update.onRefresh();
        TestApp.waitFor(() -> rows(list) == 10);
    }

    /** The preferences show the tracker's settings; switches and a picked value are sent to it and kept, each to its own setting. */
    @Test
    public void carPreferences() {
        asMainPage(CAR);
        // Built directly, after asMainPage made CAR the current car.
        Activity_Car_Manage_Hobby hobby = Robolectric.buildActivity(Activity_Car_Manage_Hobby.class).setup().get();
        // 48V is the first loaded value; waiting for it means the tracker's settings have arrived.
        TestApp.waitFor(() -> text(hobby, R.id.hobby_item1_text).equals("48V"));
        SwitchButton thrust = hobby.findViewById(R.id.hobby_switchButton1);
        assertTrue(thrust.isChecked());
        // The tap goes to the row around the switch; the switch changes once the reply comes back,
        // so the test waits on it.
        TestApp.click(hobby.findViewById(R.id.hobby_switchButton1_linear1));
        TestApp.waitFor(() -> !thrust.isChecked());
        assertFalse(preference("ControlThrust").getAsBoolean());
        SwitchButton gps = hobby.findViewById(R.id.hobby_switchButton18);
        assertFalse(gps.isChecked());
        TestApp.click(hobby.findViewById(R.id.hobby_switchButton18_linear18));
        TestApp.waitFor(gps::isChecked);
        assertTrue(preference("RestorationGPS").getAsBoolean());
        // ShakeClass is still 2: each change above wrote only its own key in the stored
        // preferences.
        assertEquals("2", preference("ShakeClass").getAsString());
        TestApp.click(hobby.findViewById(R.id.hobby_item1));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker picker = sheet.findViewById(R.id.numberPicker);
        // Picker index 1 is the current 48V; index 3 gives 72V, which Store keeps as the bare
        // number 72.
        assertEquals(1, picker.getValue()); // 48V, the current one
        picker.setValue(3);
        TestApp.click(sheet.findViewById(R.id.confirm));
        TestApp.waitFor(() -> text(hobby, R.id.hobby_item1_text).equals("72V"));
        assertEquals("72", preference("BatteryVoltage").getAsString());
    }

    /** Rule: an offline tracker takes no setting; the switch stays as it was. */
    @Test
    public void preferencesNeedTheTrackerOnline() {
        // Only the Store entry marks the tracker offline; asMainPage still sets Utils' online flag
        // to true.
        Store.cars.get(CAR).addProperty("Online", false);
        asMainPage(CAR);
        Activity_Car_Manage_Hobby hobby = Robolectric.buildActivity(Activity_Car_Manage_Hobby.class).setup().get();
        TestApp.waitFor(() -> text(hobby, R.id.hobby_item1_text).equals("48V"));
        TestApp.click(hobby.findViewById(R.id.hobby_switchButton1_linear1));
        TestApp.waitFor(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves both the switch and the stored value as they were.
        assertTrue(((SwitchButton) hobby.findViewById(R.id.hobby_switchButton1)).isChecked());
        assertTrue(preference("ControlThrust").getAsBoolean());
    }

    /** A self-check over the ticked parts (all but one) reports the faulty one; its row leads to the fault tips. */
    @Test
    public void faultDiagnosis() {
        // Two faults are seeded; 仪表设备 is part row 0, which is unticked below, so only the battery
        // fault is reported.
        Store.cars.get(CAR).getAsJsonArray("Faults").add("电池");
        Store.cars.get(CAR).getAsJsonArray("Faults").add("仪表设备"); // row 0, unticked below
        asMainPage(CAR);
        ActivityController<Activity_Checked> checkedc = Robolectric.buildActivity(Activity_Checked.class).setup();
        Activity_Checked checked = checkedc.get();
        // Starting with no part ticked is refused with a prompt.
        TestApp.click(checked.findViewById(R.id.checked_image));
        assertEquals("请做出您的选择", ShadowToast.getTextOfLatestToast());
        // Ticks every part, then the tap on row 0 unticks the first part.
        TestApp.click(checked.findViewById(R.id.checked_all));
        RecyclerView parts = checked.findViewById(R.id.checked_recyclerView);
        TestApp.click(row(parts, 0).findViewById(R.id.item_cheched_car_linear));
        TestApp.click(checked.findViewById(R.id.checked_image));
        // The check asks for confirmation in a dialog; its confirm view starts the run.
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_checked_comfirm));
        TestApp.waitFor(() -> text(checked, R.id.checked_text).equals("检测完毕"));
        assertEquals("发现1项故障，点击故障帮助查看", text(checked, R.id.checked_state));
        // The battery is row 7 of the parts list; row() lays the list out tall enough for it.
        View battery = row(parts, 7);
        assertEquals("故障", ((TextView) battery.findViewById(R.id.item_checked_linear_text)).getText().toString());
        // A faulty row leads to the fault tips screen.
        TestApp.click(battery.findViewById(R.id.item_cheched_car_linear));
        assertEquals(Activity_Car_Exception.class.getName(), shadowOf(checked).getNextStartedActivity().getComponent().getClassName());
        checkedc.destroy(); // its statics outlive it otherwise
    }

    /** The tips list, searched, opens the tapped article; the repair category lists its own. */
    @Test
    public void faultTips() {
        Activity_Car_Exception tips = Robolectric.buildActivity(Activity_Car_Exception.class).setup().get();
        ListView list = tips.findViewById(R.id.car_exception_listView);
        // Six tips in all are loaded before searching.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getCount() == 6);
        ((EditText) tips.findViewById(R.id.car_exception_question)).setText("无反应"); // inside a title, not at its start
        TestApp.waitFor(() -> list.getCount() == 1);
        // Position 0 of the filtered list, which holds the one match.
        list.performItemClick(null, 0, 0);
        assertEquals("检查转把插头是否松动，霍尔元件损坏需更换转把。", text(next(tips, Activity_Help.class), R.id.help_text));
        // image3 opens the category list titled 维修, with its two articles.
        TestApp.click(tips.findViewById(R.id.car_exception_image3));
        Activity_Help_List repair = next(tips, Activity_Help_List.class);
        assertEquals("维修", text(repair, R.id.title_text));
        ListView titles = repair.findViewById(R.id.car_exception_listView);
        TestApp.waitFor(() -> titles.getAdapter() != null && titles.getCount() == 2);
        assertEquals("刹车失灵怎么办", titles.getItemAtPosition(0));
    }

    // ---- helpers

    /** The main page as the owner reaches it after login, with its current car chosen. */
    private MainActivity main() {
        // Setup starts the main page's loading; a non-empty IMEI in Utils shows that the current
        // car has been chosen.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> !Utils.getImei().isEmpty());
        return m;
    }

    /** The drawer's 车辆信息 item, with the car list loaded. */
    private ActivityController<Activity_ALL_Manager> allCars(MainActivity main) {
        // menu0 is the drawer's car item; its started intent is taken and built, since Robolectric
        // does not launch it.
        TestApp.click(main.findViewById(R.id.menu0));
        Intent i = shadowOf(main).getNextStartedActivity();
        ActivityController<Activity_ALL_Manager> c = Robolectric.buildActivity(Activity_ALL_Manager.class, i).setup();
        RecyclerView list = c.get().findViewById(R.id.manager_listView);
        // The adapter is set once the car list reply has been handled.
        TestApp.waitFor(() -> list.getAdapter() != null);
        return c;
    }

    /** What the main page keeps of the session and its current car (Utils), when a test starts elsewhere. */
    private static void asMainPage(String imei) {
        // Reads the Uid from TestApp's preferences, as the login left it, so it matches the
        // account logged in last.
        Utils.setUid(TestApp.prefs().getString("Uid", null));
        Utils.setImei(imei);
        // tearDown puts PortType back to 1 and UCar back to "".
        Utils.setPortType(7);
        Utils.setUCar("1");
        Utils.setEquipmentOnline(true);
    }

    /** The car's info page as the list or the main page opens it, loaded. */
    private static Activity_Car_Message carInfo(String imei) {
        Activity_Car_Message info = Robolectric.buildActivity(Activity_Car_Message.class,
                new Intent().putExtra("Imei", imei)).setup().get();
        // The IMEI label is filled once the car's data arrives, so callers can read the page at
        // once.
        TestApp.waitFor(() -> !text(info, R.id.item1_Imei).isEmpty());
        return info;
    }

    /** The screen that `from` started last, built as Android would. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Consumes the oldest recorded start, so calls must follow the order in which the screen
        // started activities.
        Intent i = shadowOf(from).getNextStartedActivity();
        // A wrong screen fails here, by name, rather than later with a null view or a bad cast.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup();
    }

    /**
     * Shortcut for open when the test needs only the activity, not its controller for pause,
     * resume or destroy.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** Taps a row of the add screen that opens the text entry screen for a result, types the value there. */
    private static void type(Activity add, int rowId, String value) {
        TestApp.click(add.findViewById(rowId));
        // Consumes the oldest start-for-result, so the row's screen must be the only one pending.
        ShadowActivity.IntentForResult r = shadowOf(add).getNextStartedActivityForResult();
        Activity_Add_Car_Message_Item item = Robolectric.buildActivity(Activity_Add_Car_Message_Item.class, r.intent).setup().get();
        ((EditText) item.findViewById(R.id.edit_username)).setText(value);
        TestApp.click(item.findViewById(R.id.update));
        // The entry screen's result code and data are handed back as Android would on its finish.
        shadowOf(add).receiveResult(r.intent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
    }

    /** Waits for a picker list, taps a row and returns the screen that opened (or null). */
    private static <T extends Activity> T pick(Activity picker, int row, Class<T> then) {
        // All three pickers (brand, model, dealer) use dealer_listView, so one helper serves the
        // chain.
        ListView list = picker.findViewById(R.id.dealer_listView);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row index is passed both as position and as id.
        list.performItemClick(null, row, row);
        // A picker finishes after a pick; waiting on it also waits for any reply it needed.
        TestApp.waitFor(picker::isFinishing);
        return then == null ? null : next(picker, then);
    }

    /**
     * Reads CAR's stored setting straight from Store, so tests check what the server kept rather
     * than what the screen shows.
     */
    private static JsonElement preference(String name) {
        return Store.cars.get(CAR).getAsJsonObject("preference").get(name);
    }

    /**
     * getCount includes footer views; for example 10 records with one footer give 11 - 1 = 10.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /**
     * Every id passed here must be a TextView, otherwise the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int i) {
        // Measuring and laying out at a fixed 480x1600 makes RecyclerView bind the rows that fit;
        // without it there is no view holder, and findViewHolderForAdapterPosition returns null
        // for a row outside the layout, so itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
