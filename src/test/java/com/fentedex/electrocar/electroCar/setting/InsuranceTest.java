/*
 * Robolectric tests for the insurance screens, run against the server TestApp.serve starts as the
 * owner, with the car IMEI and manager flag set in Utils. They cover how the entry routes by
 * real-name state, orders and ownership, buying where payment ends unpaid, the order list with its
 * details and cancelling, the documents that certify or activate an order, and activation codes.
 * State is arranged on the server side, either through post, which sends form requests straight to
 * its .ashx endpoints, or by writing the ProfileActions and Store maps. Screens are then built and
 * tapped through Robolectric. route, products, pay, orderList, pick and orderId repeat the steps
 * tests share.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.electroCar.myMessage.Dialog_Notices;
import com.fentedex.electrocar.electroCar.setting.carmanager.Activity_Car_Manager;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Activate;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy_List;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy_Success;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Indent_Details;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_List;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Ok;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Submit;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Name;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import carserver.CarServer;
import carserver.ProfileActions;
import carserver.Store;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Insurance jobs: the router, buying (payment answers unpaid), orders, documents, activation code. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    /**
     * The owner's car and an activation code the server accepts once; posting it as InsuranceKey
     * gives the car an activated order that waits for its documents.
     */
    private static final String IMEI = "868120000000001", CODE = "PA2024000001";
    /**
     * Request code under which the product screen takes a payment result in getMoreJsonIterface.
     */
    private static final int ALIPAY_RESULT = 100000001;

    @Before
    public void setUp() throws Exception {
        TestApp.serve();
        TestApp.login(TestApp.OWNER);
        // what MainActivity keeps for the owner's current car (GetUaerCarListTo, AccCarUser_Info UState 1)
        Utils.setImei(IMEI);
        Utils.setIsCarManager("1");
        // Granted up front so permission checks on these pass when the screens are built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** A verified owner without orders reaches the companies from the drawer, the service menu and the car page. */
    @Test
    public void everyEntryLeadsAVerifiedOwnerToTheCompanies() {
        // State 1 is the verified record this test needs; null, 0 and 2 lead elsewhere, as the
        // next test shows.
        realName(1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set again after the main page is built so Utils holds the owner's car whatever its
        // startup wrote.
        Utils.setImei(IMEI);
        Utils.setIsCarManager("1");
        // Three different entries share one router: the drawer's menu4, the service menu's menu4
        // and the car page's insurance button.
        assertEquals(Activity_Insurance_List.class.getName(), route(main, R.id.menu4).getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(Activity_Car_Manager.class).setup().get();
        assertEquals(Activity_Insurance_List.class.getName(), route(menu, R.id.menu4).getComponent().getClassName());
        // The car page takes its car from the Imei extra.
        Activity car = Robolectric.buildActivity(Activity_Car_Message.class, new Intent().putExtra("Imei", IMEI)).setup().get();
        assertEquals(Activity_Insurance_List.class.getName(), route(car, R.id.car_message_insurance).getComponent().getClassName());
    }

    /** Rules: real-name state, existing orders and ownership decide the next screen. */
    @Test
    public void routesByRealNameOrdersAndOwnership() {
        // One service-menu screen serves every case; route drains it before each tap, and each tap
        // is routed on the record set just before it.
        Activity menu = Robolectric.buildActivity(Activity_Car_Manager.class).setup().get();
        // null means no record was ever sent, so the tap goes to the entry page
        // Activity_Insurance.
        realName(null);
        assertEquals(Activity_Insurance.class.getName(), route(menu, R.id.menu4).getComponent().getClassName());
        // With record state 0 the tap opens the buy screen, which shows the review notice.
        realName(0);
        Intent review = route(menu, R.id.menu4);
        assertEquals(Activity_Insurance_Buy.class.getName(), review.getComponent().getClassName());
        Activity buy = Robolectric.buildActivity(Activity_Insurance_Buy.class, review).setup().get();
        assertEquals("资料审核中，请耐心等待", ((TextView) buy.findViewById(R.id.checkcar_text)).getText().toString());
        // With record state 2 the tap leads to the success page, marked by an insurance extra.
        realName(2);
        Intent returned = route(menu, R.id.menu4);
        assertEquals(Activity_True_Name_Success.class.getName(), returned.getComponent().getClassName());
        assertEquals("insurance", returned.getStringExtra("insurance"));
        // orders exist: the list opens with the real-name state (none sent: 3, its rows lead to Activity_Insurance)
        post("Order", "BuyInsurance", "DataId", "101", "Imei", IMEI);
        realName(null);
        Intent orders = route(menu, R.id.menu4);
        assertEquals(Activity_Insurance_Buy_List.class.getName(), orders.getComponent().getClassName());
        assertEquals(3, orders.getIntExtra("state", -1));
        // the user the car is lent to is not its owner
        MainActivity borrower = TestApp.lend(IMEI, "13800000003");
        TestApp.click(borrower.findViewById(R.id.menu4));
        assertEquals("您不是本车的车主，无法查看本车保险信息。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The main page's notice: an activated insurance waits for its documents; the real-name record decides where it leads. */
    @Test
    public void mainPageNoticeLeadsToWhatTheInsuranceWaitsFor() {
        // The activated order waiting for documents is what raises the main page's notice.
        post("Additional", "InsuranceKey", "InsuranceKey", CODE);
        // Parallel arrays: for each real-name record, the label on the notice's button and the
        // screen that button opens.
        Integer[] records = {null, 2, 0};
        String[] buttons = {"去实名", "去修改", "去投保"};
        Class<?>[] next = {Activity_True_Name.class, Activity_True_Name_Success.class, Activity_Insurance_Buy_List.class};
        for (int i = 0; i < records.length; i++) {
            realName(records[i]);
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A copy for the lambda; each main page built adds one notice to Robolectric's shown
            // dialogs, which keeps the earlier ones, so round i waits for i + 1 notices and uses
            // the one at index i.
            int shown = i + 1;
            TestApp.waitFor(() -> notices().size() == shown);
            Button go = notices().get(i).findViewById(R.id.notices_go_button);
            assertEquals(buttons[i], go.getText().toString());
            // Empties the started-activity queue so the next read sees only what the button
            // starts.
            while (shadowOf(main).getNextStartedActivity() != null) {
                // drop what the main page started on its own
            }
            TestApp.click(go);
            assertEquals(next[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Choosing a company and a product, then paying: Alipay answers unpaid, WeChat is not installed; the order stays unpaid. */
    @Test
    public void buyingLeavesTheOrderUnpaid() {
        Activity_Insurance_Ok ok = products();
        // With no product ticked the buy tap only toasts.
        TestApp.click(ok.findViewById(R.id.buy_insurance));
        assertEquals("请选择险种", ShadowToast.getTextOfLatestToast());
        // Each attempt places an order before payment fails, which is why two orders are listed
        // below.
        pay(ok, true);
        TestApp.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay(ok, false);
        TestApp.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Read straight from the server: both orders are listed and both still carry State 3.
        JsonObject list = post("Order", "GetBuyInsuranceList", "Imei", IMEI);
        assertEquals(2, list.getAsJsonObject("Data").getAsJsonArray("dataList").size());
        for (int i = 0; i < 2; i++) {
            assertEquals(3, list.getAsJsonObject("Data").getAsJsonArray("dataList").get(i).getAsJsonObject().get("State").getAsInt());
        }
        // A failed payment leaves the product screen open.
        assertFalse(ok.isFinishing());
    }

    /** Paid branch: the paid outcome (delivered as the SDK's result) opens the certification form, which sends the documents. */
    @Test
    public void paidOutcomeLeadsToCertification() throws Exception {
        // companyId picks the company whose products load; the controller is kept so the screen
        // can be paused once it is covered.
        ActivityController<Activity_Insurance_Ok> ok = Robolectric.buildActivity(Activity_Insurance_Ok.class,
                new Intent().putExtra("companyId", "1")).setup();
        Activity_Insurance_Ok screen = ok.get();
        TestApp.waitFor(() -> ((ListView) screen.findViewById(R.id.insurance_listView)).getChildCount() > 0);
        pay(screen, true);
        TestApp.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the real attempt has failed, hands the screen the result string this test treats
        // as paid.
        screen.getMoreJsonIterface(ALIPAY_RESULT, "resultStatus={9000};memo={};result={}");
        shadowOf(screen.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // On the paid outcome the screen closes and starts the certification form.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Insurance_Submit.class.getName(), next.getComponent().getClassName());
        // Paused as the form now covers it.
        ok.pause();

        Activity_Insurance_Submit submit = Robolectric.buildActivity(Activity_Insurance_Submit.class, next).setup().get();
        View send = submit.findViewById(R.id.insurance_button);
        // The form checks factory date, driving area, then both photos in that order, and toasts
        // at the first one not filled.
        TestApp.click(send);
        assertEquals("出厂时间不能为空", ShadowToast.getTextOfLatestToast());
        TestApp.click(submit.findViewById(R.id.insurance_goout));
        // Accepting the picker's default date fills the factory date.
        TestApp.click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        TestApp.click(send);
        assertEquals("行驶区域不能为空", ShadowToast.getTextOfLatestToast());
        TestApp.click(submit.findViewById(R.id.insurance_area));
        // The area field opens a picker; the static setArea then gives the form area 330106 with
        // its name directly.
        assertEquals(Activity_Address.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        Activity_Insurance_Submit.setArea(330106, "浙江省杭州市西湖区");
        TestApp.click(send);
        assertEquals("合格证书和购买车票为必填项", ShadowToast.getTextOfLatestToast());
        pick(submit, R.id.insurance_image1);
        pick(submit, R.id.insurance_image2);
        TestApp.click(send);
        TestApp.waitFor(() -> "提交成功，请耐心等待审核！".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload and send, the form starts a screen carrying a checkcar extra.
        assertEquals("checkcar", shadowOf(submit).getNextStartedActivity().getStringExtra("checkcar"));
        // orderId(0) is the id of the first order in the car's list; the server's record shows the
        // sent area and an uploaded image path.
        JsonObject order = post("Order", "GetInsuranceItem", "OrderId", String.valueOf(orderId(0)));
        assertEquals("3", order.getAsJsonObject("Data").get("State").getAsString());
        assertEquals("浙江省杭州市西湖区", order.getAsJsonObject("Data").get("DrivingArea").getAsString());
        assertTrue(order.getAsJsonObject("Data").get("QualifiedImg").getAsString().startsWith("/Upload/"));
    }

    /** The orders, an order's details, and cancelling after the confirmation. */
    @Test
    public void ordersShowDetailsAndCancel() {
        // One order for products 101 and 102, whose row totals 145.0元.
        post("Order", "BuyInsurance", "DataId", "101,102", "Imei", IMEI);
        Activity_Insurance_Buy_List list = orderList();
        View row = ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("未付款", ((TextView) row.findViewById(R.id.insurance_item_state)).getText().toString());
        assertEquals("145.0元", ((TextView) row.findViewById(R.id.insurance_money)).getText().toString());
        // buy_insurance shows here; the under-review test checks the opposite case.
        assertEquals(View.VISIBLE, list.findViewById(R.id.buy_insurance).getVisibility());
        TestApp.click(row.findViewById(R.id.insurance_item_details));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_Insurance_Indent_Details.class.getName(), details.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(Activity_Insurance_Indent_Details.class, details).setup().get();
        // The details page fills in after its request, hence the wait.
        TestApp.waitFor(() -> "未付款".equals(((TextView) shown.findViewById(R.id.insurance_indent_state)).getText().toString()));
        assertEquals("电动车盗抢险，骑行人身意外险", ((TextView) shown.findViewById(R.id.insurance_name)).getText().toString());
        assertEquals("浙A12345", ((TextView) shown.findViewById(R.id.insurance_indent_number)).getText().toString());

        // Cancelling asks for confirmation first, and the message names the refund time.
        TestApp.click(row.findViewById(R.id.insurance_item_cancel));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("退款金额将在1-3个工作日内退回"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polled until the first row reads 取消; stateOfFirstRow gives null while no row is laid
        // out, which keeps the wait going.
        TestApp.waitFor(() -> "取消".equals(stateOfFirstRow(list)));
        assertEquals("已取消该订单", ShadowToast.getTextOfLatestToast());
    }

    /** Rule: while an insurance is under review the list toasts the tip, hides buying and the 激活/修改 buttons. */
    @Test
    public void anOrderUnderReviewStopsBuying() {
        // The activation code and then AuthenticationV2 with the order's number put that order
        // under review without any screen.
        post("Additional", "InsuranceKey", "InsuranceKey", CODE);
        JsonObject order = post("Order", "GetBuyInsuranceList", "Imei", IMEI).getAsJsonObject("Data")
                .getAsJsonArray("dataList").get(0).getAsJsonObject();
        post("Additional", "AuthenticationV2", "imei", IMEI, "OrderNumber", order.get("OrderNumber").getAsString(),
                "date", "2024-3-1", "Province", "33", "City", "3301", "Area", "330106", "QualifiedImg", "/Upload/a.jpg");
        Activity_Insurance_Buy_List list = orderList();
        assertEquals("待审核", stateOfFirstRow(list));
        // On load the list toasts the rule, hides buying and hides the row's cancel button.
        assertEquals("该车辆已有保险在审核或保障中，无需重复购买", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.findViewById(R.id.buy_insurance).getVisibility());
        View row = ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.insurance_item_cancel).getVisibility());
    }

    /** A paid order (here from an activation code) is activated with its underwriting documents. */
    @Test
    public void underwritingDocumentsActivateAnOrder() throws Exception {
        post("Additional", "InsuranceKey", "InsuranceKey", CODE);
        Activity_Insurance_Buy_List list = orderList();
        View row = ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
        // An order from a code shows 未激活, and its update button reads 激活.
        assertEquals("未激活", stateOfFirstRow(list));
        assertEquals("激活", ((TextView) row.findViewById(R.id.insurance_item_update)).getText().toString());
        TestApp.click(row.findViewById(R.id.insurance_item_update));
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity_Insurance_Activate form = Robolectric.buildActivity(Activity_Insurance_Activate.class, open).setup().get();
        // The form shows a loading dialog while it prefills from the server.
        Dialog loading = ShadowDialog.getLatestDialog();
        int[] idles = {0};
        // && skips the increment while the dialog shows, so the wait needs six polls after it
        // closes, leaving the prefill time to fill the form.
        TestApp.waitFor(() -> !loading.isShowing() && ++idles[0] > 5); // the prefill fills the form after the dialog closes
        View send = form.findViewById(R.id.insurance_button);
        TestApp.click(send);
        assertEquals("行驶区域不能为空", ShadowToast.getTextOfLatestToast());
        TestApp.click(form.findViewById(R.id.insurance_area));
        assertEquals(Activity_Address.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // After the tap the static Activity_Address3.i reads 4.
        assertEquals(4, Activity_Address3.i);
        // Province, city and area codes with the name are set through the static setter.
        Activity_Insurance_Activate.setArea(33, 3301, 330106, "浙江省杭州市西湖区");
        TestApp.click(send);
        // Unlike the certification form, this form asks for each of three photos in turn.
        assertEquals("合格证书为必选项", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.insurance_image1);
        TestApp.click(send);
        assertEquals("购买车票为必选项", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.insurance_image2);
        TestApp.click(send);
        assertEquals("行驶证为必选项", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.insurance_image3);
        ((EditText) form.findViewById(R.id.insurance_goout)).setText("2024-3-1");
        TestApp.click(send);
        TestApp.waitFor(() -> "提交成功，请耐心等待审核！".equals(ShadowToast.getTextOfLatestToast()));
        // On success the form opens Activity_Insurance_Buy, and the server's order shows State "0"
        // with the typed date and an uploaded image.
        assertEquals(Activity_Insurance_Buy.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject item = post("Order", "GetInsuranceItem", "OrderId", String.valueOf(orderId(0))).getAsJsonObject("Data");
        assertEquals("0", item.get("State").getAsString());
        assertEquals("2024-3-1", item.get("FactoryDateTime").getAsString());
        assertTrue(item.get("QualifiedImg").getAsString().startsWith("/Upload/"));
    }

    /** The entry without real-name verification leads to it, or activates an insurance by its code. */
    @Test
    public void entryWithoutRealNameActivatesByCode() {
        Activity entry = Robolectric.buildActivity(Activity_Insurance.class).setup().get();
        TestApp.click(entry.findViewById(R.id.insurance_true_name));
        // The real-name link starts Activity_True_Name and finishes the entry page.
        assertEquals(Activity_True_Name.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // A second entry page is built, as the first has finished.
        ActivityController<Activity_Insurance> opened = Robolectric.buildActivity(Activity_Insurance.class).setup();
        entry = opened.get();
        TestApp.click(entry.findViewById(R.id.insurance_activate));
        opened.pause(); // the code screen covers the entry
        Intent codeScreen = shadowOf(entry).getNextStartedActivity();
        // The code screen is Activity_Update_Name, titled 输入激活码.
        assertEquals(Activity_Update_Name.class.getName(), codeScreen.getComponent().getClassName());
        Activity code = Robolectric.buildActivity(Activity_Update_Name.class, codeScreen).setup().get();
        assertEquals("输入激活码", ((TextView) code.findViewById(R.id.title_text)).getText().toString());
        EditText field = code.findViewById(R.id.edit_username);
        field.setText("PA0000000000");
        TestApp.click(code.findViewById(R.id.update));
        // An unknown code is refused with a toast.
        TestApp.waitFor(() -> "请输入正确的激活码".equals(ShadowToast.getTextOfLatestToast()));
        field.setText(CODE);
        TestApp.click(code.findViewById(R.id.update));
        TestApp.waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        // A good code opens the success page and also finishes the entry page behind it; the order
        // then reports State 4.
        assertEquals(Activity_Insurance_Buy_Success.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
        assertEquals(4, post("Order", "GetBuyInsuranceList", "Imei", IMEI).getAsJsonObject("Data")
                .getAsJsonArray("dataList").get(0).getAsJsonObject().get("State").getAsInt());
        // a code is used once
        field.setText(CODE);
        // The same code a second time is refused.
        TestApp.click(code.findViewById(R.id.update));
        TestApp.waitFor(() -> "请输入正确的激活码".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Sets the owner's real-name record (null: never submitted), where GetAuthentication reads it. */
    private static void realName(Integer state) {
        // The record is keyed by the owner's uid from the server's Store; for null the key is kept
        // with a null value, meaning a record never sent.
        JsonObject record = null;
        if (state != null) {
            record = new JsonObject();
            record.addProperty("State", state);
        }
        ProfileActions.authentications.put(Store.users.get(TestApp.OWNER).uid, record);
    }

    private static List<Dialog> notices() {
        // Only notice dialogs, kept in the order shown, so index i is the i-th notice.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof Dialog_Notices).collect(Collectors.toList());
    }

    /** Taps the insurance entry and returns what it starts once the replies are in. */
    private static Intent route(Activity from, int entry) {
        // Drains, taps, polls with peek, which leaves the intent queued, until the router has
        // started something, and then takes that intent.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drop what the screen started before the tap
        }
        TestApp.click(from.findViewById(entry));
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Up to the products: the companies list, a company tapped, its products shown. */
    private static Activity_Insurance_Ok products() {
        Activity companies = Robolectric.buildActivity(Activity_Insurance_List.class).setup().get();
        RecyclerView rows = companies.findViewById(R.id.recyclerView);
        // Two companies listed; the first is tapped through its row layout.
        TestApp.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("平安财产保险", ((TextView) rows.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        TestApp.click(rows.getChildAt(0).findViewById(R.id.relativeLayout));
        Intent next = shadowOf(companies).getNextStartedActivity();
        Activity_Insurance_Ok ok = Robolectric.buildActivity(Activity_Insurance_Ok.class, next).setup().get();
        // Waits until the company's two products are laid out, since pay reaches into the first
        // row.
        TestApp.waitFor(() -> ((ListView) ok.findViewById(R.id.insurance_listView)).getChildCount() == 2);
        return ok;
    }

    /** Ticks the first product, chooses the pay method, buys and confirms. */
    private static void pay(Activity_Insurance_Ok ok, boolean alipay) {
        // Ticking the first product shows pay_linear, where the pay method is chosen.
        CheckBox first = ((ListView) ok.findViewById(R.id.insurance_listView)).getChildAt(0).findViewById(R.id.insurance_checkBox);
        first.setChecked(true);
        assertEquals(View.VISIBLE, ok.findViewById(R.id.pay_linear).getVisibility());
        TestApp.click(ok.findViewById(alipay ? R.id.ali_Relative : R.id.wetChat_Relative));
        TestApp.click(ok.findViewById(R.id.buy_insurance));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the car by its IMEI.
        assertEquals("车辆Imei号：" + IMEI, ((TextView) confirm.findViewById(R.id.dialog_flow_carname)).getText().toString());
        TestApp.click(confirm.findViewById(R.id.dialog_flow_confirm));
    }

    /** The order list as the router opens it for a verified owner. */
    private static Activity_Insurance_Buy_List orderList() {
        Activity_Insurance_Buy_List list = Robolectric.buildActivity(Activity_Insurance_Buy_List.class,
                new Intent().putExtra("imei", IMEI).putExtra("state", 1)).setup().get();
        TestApp.waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return list;
    }

    private static String stateOfFirstRow(Activity list) {
        View row = ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
        // Gives null while the list has no row laid out.
        return row == null ? null : ((TextView) row.findViewById(R.id.insurance_item_state)).getText().toString();
    }

    /** A photo picked from the gallery: the chooser, then the picked image handed back as the result. */
    private static void pick(Activity screen, int slot) throws Exception {
        // A 40 by 30 JPEG is written to the cache so the picked Uri points to a real file; the
        // slot id in the name gives each slot its own file.
        File photo = new File(screen.getCacheDir(), "photo" + slot + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TestApp.click(screen.findViewById(slot));
        // The slot's dialog offers choose_picture, which must start ACTION_PICK for a result;
        // receiveResult then delivers the file Uri as the gallery's answer.
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_picture));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static int orderId(int row) {
        // Reads the list fresh on each call; row 0 is the first order the server lists.
        return post("Order", "GetBuyInsuranceList", "Imei", IMEI).getAsJsonObject("Data").getAsJsonArray("dataList")
                .get(row).getAsJsonObject().get("Id").getAsInt();
    }

    /** One form request to the car server as the owner (for the state a test starts from or checks). */
    private static JsonObject post(String endpoint, String action, String... fields) {
        // Every request carries the action and the owner's token from the preferences.
        FormBody.Builder form = new FormBody.Builder().add("action", action).add("Token", TestApp.prefs().getString("Token", ""));
        // Fields come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try {
            // Sends synchronously on the test thread, outside the app, and parses the whole body
            // as one JSON object.
            String body = new OkHttpClient().newCall(new Request.Builder().url(CarServer.base() + "/apI/" + endpoint + ".ashx")
                    .post(form.build()).build()).execute().body().string();
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            // A network failure fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
