package com.fentedex.electrocar.electroCar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.mainPage.Activity_Kilometre;
import com.fentedex.electrocar.electroCar.mainPage.Activity_MyCount;
import com.fentedex.electrocar.electroCar.mainPage.Activity_Power;
import com.fentedex.electrocar.electroCar.mainPage.Activity_Power_Notices;
import com.fentedex.electrocar.electroCar.setting.Activity_Car_Message;
import com.fentedex.electrocar.electroCar.setting.Activity_Norm_Web;
import com.fentedex.electrocar.electroCar.setting.aboutMe.Activity_AboutMe;
import com.fentedex.electrocar.electroCar.setting.carexception.Activity_Car_Exception;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Manager;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Manager_Two;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Online;
import com.fentedex.electrocar.electroCar.setting.checked.Activity_Checked;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import carserver.Store;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main page and remote control: status panels, car choice, details, commands, service menu, drawer pages. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    private static final String IMEI = "868120000000001";
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.serve();
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** The owner's main page shows the car's name, voltage gauge, mileage, defence and position, and fetches the alarm voices. */
    @Test
    public void ownerSeesCarStatus() {
        main("已设防");
        assertEquals("张车主", text(main, R.id.mian_car_name));
        assertEquals("48.6", text(main, R.id.mian_power));
        assertEquals("35.2", text(main, R.id.mian_kilometre));
        assertEquals(R.mipmap.ic_eletric_04, bar(R.id.ic_eletric_04));
        assertEquals(R.mipmap.ic_eletric_11, bar(R.id.ic_eletric_05));
        assertEquals("30.26358", TestApp.prefs().getString("la", ""));
        File voice = new File(NetWorkController.getVoiceWay(main), "shake.wav");
        TestApp.waitFor(() -> voice.length() == 1644);
    }

    /** Without a car the panels show their placeholders and car actions ask for one. */
    @Test
    public void noCarShowsPlaceholders() {
        Store.cars.clear();
        main("已离线");
        assertEquals("设备名称", text(main, R.id.mian_car_name));
        assertEquals("0", text(main, R.id.mian_power));
        click(R.id.main_power);
        assertEquals("还没有添加车辆，请添加车辆后再操作", ShadowToast.getTextOfLatestToast());
        click(R.id.image1);
        assertEquals("请先添加车辆", ShadowToast.getTextOfLatestToast());
    }

    /** Choosing a car added in the app in the drop-down reloads every panel, and the choice is kept. */
    @Test
    public void switchingCarReloadsPanelsAndIsKept() {
        String added = "868120000000002";
        main("已设防");
        new NetWorkController(main, TestApp.prefs().edit()).AddCar(Utils.getUid(), "小电驴", added, "2024-6-1", "101", "11",
                "浙A67890", "LYD20240601B002", "1", (count, json) -> { });
        TestApp.waitFor(() -> Store.cars.containsKey(added));
        main("已设防");
        click(R.id.mian_choose_car);
        ListView list = (ListView) popup().findViewById(R.id.popupwindow_listView);
        assertEquals(2, list.getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        TestApp.waitFor(() -> "48.0".equals(text(main, R.id.mian_power)) && "0".equals(text(main, R.id.mian_kilometre))
                && "已撤防".equals(text(main, R.id.car_lock_text)));
        assertEquals("小电驴", text(main, R.id.mian_car_name));
        assertEquals(added, TestApp.prefs().getString("Imei", ""));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> "48.0".equals(text(again, R.id.mian_power)));
        assertEquals("小电驴", text(again, R.id.mian_car_name));
    }

    /** The power panel opens the battery details, which open the battery tips. */
    @Test
    public void powerPanelOpensBatteryDetailsAndTips() {
        main("已设防");
        click(R.id.main_power);
        Activity power = follow(main, Activity_Power.class);
        assertEquals("48.6", text(power, R.id.mian_power));
        assertEquals("42", text(power, R.id.power_kilometre));
        assertEquals("120", text(power, R.id.power_add));
        TestApp.click(power.findViewById(R.id.notice_more));
        assertEquals("电池使用贴士", text(follow(power, Activity_Power_Notices.class), R.id.title_text));
    }

    /** The mileage panel opens the mileage and speed details. */
    @Test
    public void kilometrePanelOpensMileageAndSpeed() {
        main("已设防");
        click(R.id.main_kilometre);
        Activity km = follow(main, Activity_Kilometre.class);
        assertEquals("1286.5", text(km, R.id.power_kilometre));
        assertEquals("35.2", text(km, R.id.power_lately_kilometre));
        assertEquals("18.5", text(km, R.id.car_item2));
        assertEquals("32", text(km, R.id.car_item3));
    }

    /** The signal icon shows GPS and GSM strength with the time of the reading. */
    @Test
    public void signalDialogShowsStrength() {
        Store.cars.get(IMEI).addProperty("GSMSignal", "05");
        main("已设防");
        click(R.id.gsm_singal);
        Dialog signal = ShadowDialog.getLatestDialog();
        TestApp.waitFor(() -> "优".equals(text(signal, R.id.signal_state2)));
        assertTrue(signal.isShowing());
        assertEquals("良", text(signal, R.id.signal_state1));
        assertEquals("2024-05-20 08:30:00", text(signal, R.id.signal_date1));
    }

    /** The big button disarms an armed car, the bubble arms it again; the tracker follows. */
    @Test
    public void armAndDisarm() {
        main("已设防");
        click(R.id.mian_big_button);
        confirm("您确定要撤防吗？");
        TestApp.waitFor(() -> "已撤防".equals(text(main, R.id.car_lock_text)));
        assertEquals("撤防成功", ShadowToast.getTextOfLatestToast());
        assertEquals(false, Store.cars.get(IMEI).get("ReFortify").getAsBoolean());
        click(R.id.image0);
        confirm("您确定要设防吗？");
        // the page's own state refresh may answer first; the command's reply is the toast
        TestApp.waitFor(() -> "设防成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已设防", text(main, R.id.car_lock_text));
        assertEquals(true, Store.cars.get(IMEI).get("ReFortify").getAsBoolean());
    }

    /** Cutting power asks for the password; a wrong one is refused; power comes back the same way. */
    @Test
    public void cutAndRestorePowerWithPassword() {
        main("已设防");
        power("");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        power("654321");
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        power(TestApp.PASSWORD);
        TestApp.waitFor(() -> "断电成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, Store.cars.get(IMEI).get("ReOutage").getAsBoolean());
        power(TestApp.PASSWORD);
        TestApp.waitFor(() -> "供电成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, Store.cars.get(IMEI).get("ReOutage").getAsBoolean());
    }

    /** A disarmed car's seat lock opens after a confirmation. */
    @Test
    public void openSeatLock() {
        Store.cars.get(IMEI).addProperty("ReFortify", false);
        main("已撤防");
        click(R.id.image3);
        confirm("您确定要打开坐桶吗？");
        TestApp.waitFor(() -> "坐桶已打开".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A remote start and stop reach the tracker, and the start is counted in the operation log. */
    @Test
    public void remoteStartStopIsCountedInOperationLog() {
        Store.cars.get(IMEI).addProperty("ReFortify", false);
        main("已撤防");
        click(R.id.image4);
        confirm("您确定要启动吗？");
        TestApp.waitFor(() -> "启动成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, Store.cars.get(IMEI).get("CarStart").getAsBoolean());
        click(R.id.image4);
        confirm("您确定要熄火吗？");
        TestApp.waitFor(() -> "熄火成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, Store.cars.get(IMEI).get("CarStart").getAsBoolean());
        click(R.id.menu15);
        Activity log = follow(main, Activity_MyCount.class);
        TestApp.waitFor(() -> "1次".equals(text(log, R.id.itemText2)));
        assertEquals("0次", text(log, R.id.itemText0));
    }

    /** The remote-control guards: armed, key ON, power cut and offline, each toasts as written. */
    @Test
    public void remoteControlGuards() {
        main("已设防");
        click(R.id.image3);
        assertEquals("车辆设防中", ShadowToast.getTextOfLatestToast());
        click(R.id.image4);
        confirm("车辆处于设防状态，确定要撤防吗？");
        TestApp.waitFor(() -> "已撤防".equals(text(main, R.id.car_lock_text)));

        refresh("KeyON", true, Utils::getKeyON);
        click(R.id.image4);
        assertEquals("车辆钥匙ON状态", ShadowToast.getTextOfLatestToast());

        Store.cars.get(IMEI).addProperty("KeyON", false);
        refresh("ReOutage", true, () -> !Utils.getKeyON() && Utils.isReOutage());
        click(R.id.image4);
        assertEquals(main.getString(R.string.hint_Isoutage), ShadowToast.getTextOfLatestToast());

        Store.cars.get(IMEI).addProperty("ReOutage", false);
        refresh("Online", false, () -> !Utils.isReOutage() && "已离线".equals(text(main, R.id.car_lock_text)));
        click(R.id.image0);
        assertEquals(main.getString(R.string.hint_Online), ShadowToast.getTextOfLatestToast());
    }

    /** A visitor sees the demo car read-only, guarded items ask to log in, and leaving goes back to the landing. */
    @Test
    public void visitorModeShowsDemoCar() {
        Activity second = Robolectric.buildActivity(Activity_Second.class).setup().get();
        TestApp.click(second.findViewById(R.id.second_visitor));
        ActivityController<MainActivity> visitor = open(second, MainActivity.class);
        main = visitor.get();
        TestApp.waitFor(() -> "演示车辆".equals(text(main, R.id.mian_car_name)) && "52".equals(text(main, R.id.mian_power))
                && Utils.getVisitorCarInfo() != null);
        assertEquals("512.3", text(main, R.id.mian_kilometre));
        for (int guarded : new int[]{R.id.image0, R.id.image1, R.id.mian_message, R.id.menu6}) {
            ShadowToast.reset();
            click(guarded);
            assertEquals("请确定先登录", ShadowToast.getTextOfLatestToast());
        }
        click(R.id.main_image);
        Activity car = follow(main, Activity_Car_Message.class);
        assertEquals("演示车辆", text(car, R.id.item1_name));
        assertEquals("浙A00000", text(car, R.id.carNumber_Text));
        click(R.id.main_power);
        assertEquals("512.3km", text(follow(main, Activity_Power.class), R.id.power_kilometre));
        assertEquals("退出游客模式", text(main, R.id.mian_logout));
        click(R.id.menu14);
        Activity logout = follow(main, Activity_Logout.class);
        TestApp.click(logout.findViewById(R.id.logout));
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        TestApp.click(leave.getButton(AlertDialog.BUTTON_POSITIVE));
        open(logout, Activity_Second.class);
        assertTrue(main.isFinishing());
        visitor.destroy();
        // logged in afterwards, the owner's details show his own car, not the demo car
        main("已设防");
        click(R.id.main_kilometre);
        assertEquals("1286.5", text(follow(main, Activity_Kilometre.class), R.id.power_kilometre));
    }

    /** A newer version on the server offers the update, and 确定 downloads it. */
    @Test
    public void newerVersionOffersDownload() {
        AlertDialog update = updateDialog();
        TestApp.click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(NetWorkController.ip + "/Upload/ElectroCar.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    /** "暂不提醒" keeps the offered version, and the next start does not offer it again. */
    @Test
    public void notNowSilencesThatVersion() throws InterruptedException {
        AlertDialog update = updateDialog();
        TestApp.click(update.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals("1.1", TestApp.prefs().getString("appUpdateVerName", ""));
        main("已设防");
        Thread.sleep(500);
        TestApp.waitFor(() -> true);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == update || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** On a first start the update is still offered once the permissions asked for are answered. */
    @Test
    public void firstStartOffersUpdateAfterPermissions() {
        main("已设防");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // the user allows them all (PERMISSION_GRANTED is 0)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        offered();
    }

    /** The service tab opens the service menu, whose rows open diagnosis and the second page. */
    @Test
    public void serviceMenuOpensItsPages() {
        main("已设防");
        click(R.id.main_service);
        Activity service = follow(main, Activity_Car_Manager.class);
        assertEquals("车辆服务", text(service, R.id.title_text));
        TestApp.click(service.findViewById(R.id.menu1));
        follow(service, Activity_Checked.class);
        TestApp.click(service.findViewById(R.id.menu2));
        follow(service, Activity_Car_Manager_Two.class);
    }

    /** Drawer menu2 opens the second service page, with repair points and fault help. */
    @Test
    public void secondServicePageFromDrawer() {
        main("已设防");
        click(R.id.menu2);
        Activity two = follow(main, Activity_Car_Manager_Two.class);
        TestApp.click(two.findViewById(R.id.manager_two_online));
        follow(two, Activity_Online.class);
        TestApp.click(two.findViewById(R.id.manager_two_help));
        follow(two, Activity_Car_Exception.class);
    }

    /** The about page shows the installed version and opens the agreement. */
    @Test
    public void aboutShowsVersion() {
        main("已设防");
        click(R.id.menu13);
        Activity about = follow(main, Activity_AboutMe.class);
        assertEquals("当前版本：1.0", text(about, R.id.about_version));
        TestApp.click(about.findViewById(R.id.about_agreement));
        assertEquals("用户协议", text(follow(about, Activity_Norm_Web.class), R.id.title_text));
    }

    /** Drawer menu99 opens the privacy policy page of the server. */
    @Test
    public void privacyPolicyFromDrawer() {
        main("已设防");
        click(R.id.menu99);
        Activity page = follow(main, Activity_Norm_Web.class);
        assertEquals("隐私政策", text(page, R.id.title_text));
        assertEquals(NetWorkController.ip + "/API/App_PrivacyAgreement.html", page.getIntent().getStringExtra("url"));
    }

    // ---------------------------------------------------------------------------------------------

    /** The owner's main page, once its panels, rights and online state have arrived. */
    private void main(String lockText) {
        TestApp.login(TestApp.OWNER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> lockText.equals(text(main, R.id.car_lock_text)) && !text(main, R.id.mian_power).isEmpty()
                && !text(main, R.id.mian_kilometre).isEmpty() && (Store.cars.isEmpty() || !Utils.IsCarManager().isEmpty()));
    }

    /** Changes the tracker, pulls the main page to refresh and waits for the new state to arrive. */
    private void refresh(String field, boolean value, BooleanSupplier arrived) {
        Store.cars.get(IMEI).addProperty(field, value);
        main.onRefresh();
        TestApp.waitFor(arrived);
    }

    private void power(String password) {
        click(R.id.image1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.imput_password)).setText(password);
        TestApp.click(dialog.findViewById(R.id.imput_password_button));
    }

    private AlertDialog updateDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        main("已设防");
        return offered();
    }

    /** The update dialog, once the server's newer version has been offered. */
    private static AlertDialog offered() {
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新版本 1.1".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        TestApp.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private int bar(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        TestApp.click(main.findViewById(id));
    }

    /** Opens the next screen started (past permission requests), checking that it is the one expected. */
    private static Activity follow(Activity from, Class<? extends Activity> to) {
        return open(from, to).get();
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup();
    }

    /** The showing popup window's view (the car drop-down). */
    private static View popup() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        View top = wm.getRootView(names[names.length - 1]);
        assertNotSame(null, top.findViewById(R.id.popupwindow_listView));
        return top;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
