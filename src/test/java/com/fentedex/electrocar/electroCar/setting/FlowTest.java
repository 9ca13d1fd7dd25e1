/*
 * Robolectric tests for the data-flow pages, package buying and its records, the recharge entries
 * and the charging scanner, run against the server TestApp.serve starts and logged in as the
 * owner. setUp also puts the owner's car IMEI and manager flag into Utils and grants the
 * permissions the screens check, so pages can be built directly without the main page. A test
 * opens a screen by tapping an entry, taking the started intent from the Robolectric shadow and
 * building the next activity from it. Asynchronous replies are awaited with TestApp.waitFor. The
 * helpers main, drained, packages, pay and the two text overloads hold the steps several tests
 * share.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.ChargingScanActivity;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.electroCar.setting.myflow.Activity_Buy;
import com.fentedex.electrocar.electroCar.setting.myflow.Activity_Flow;
import com.fentedex.electrocar.electroCar.setting.myflow.Activity_Flow_Details;
import com.fentedex.electrocar.electroCar.setting.myflow.Activity_Late;
import com.fentedex.electrocar.electroCar.setting.myflow.WaveProgressBar;
import com.fentedex.electrocar.electroCar.setting.recharge.Activity_Recharge;
import com.fentedex.electrocar.electroCar.setting.recharge.Activity_Recharge_Record;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import carserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Data flow and charging jobs: usage and validity, buying a package (unpaid), records, scan, recharge. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    /**
     * The owner's car as the server's Store keys it; Store.cars.get(IMEI) below edits that record.
     */
    private static final String IMEI = "868120000000001";
    /**
     * Request code under which the buy screen takes a payment result in getMoreJsonIterface.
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** The drawer opens the data page, which shows the service end date, the data used and the wave. */
    @Test
    public void usageAndValidityShow() throws Exception {
        Activity main = main();
        // menu5 is the drawer's data entry; its tap only records the intent, which is then built
        // by hand.
        TestApp.click(main.findViewById(R.id.menu5));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Flow.class.getName(), open.getComponent().getClassName());
        Activity flow = Robolectric.buildActivity(Activity_Flow.class, open).setup().get();
        // Note the two spaces; the date is polled because it arrives with the server reply.
        TestApp.waitFor(() -> text(flow, R.id.flow_date).equals("服务有效期至  2030-12-31"));
        assertEquals("已使用460.8M", text(flow, R.id.flow_much));
        // The wave's private mProgress field is read by reflection, so renaming that field breaks
        // this test.
        Field progress = WaveProgressBar.class.getDeclaredField("mProgress");
        progress.setAccessible(true);
        assertEquals(45, progress.getInt(flow.findViewById(R.id.wave)));
    }

    /** Rule: once the service has ended the server says so; the end date still shows, the usage does not. */
    @Test
    public void anEndedServiceShowsItsEndDate() {
        // Edits the car record in the server's store before the screen asks for it, so the first
        // reply already carries the past end date.
        Store.cars.get(IMEI).addProperty("ServiceEndDate", "2020-06-30");
        Activity flow = Robolectric.buildActivity(Activity_Flow.class).setup().get();
        TestApp.waitFor(() -> "服务已到期，请续费".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务有效期至  2020-06-30", text(flow, R.id.flow_date));
        // For an ended service the usage field stays empty.
        assertTrue(text(flow, R.id.flow_much).isEmpty());
    }

    /** A package bought with Alipay or WeChat stays unpaid; nothing chosen is refused. */
    @Test
    public void buyingAPackageLeavesItUnpaid() {
        Activity flow = Robolectric.buildActivity(Activity_Flow.class).setup().get();
        TestApp.click(flow.findViewById(R.id.flow_buy));
        Activity_Buy buy = packages(shadowOf(flow).getNextStartedActivity());
        TestApp.click(buy.findViewById(R.id.flow_buy_button));
        assertEquals("您未选择流量套餐", ShadowToast.getTextOfLatestToast());
        // Here the first pay method ends in 支付失败 and the second in the missing-client toast; each
        // attempt still places an order.
        pay(buy, true);
        TestApp.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay(buy, false);
        TestApp.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // The buy button stays usable after both failed attempts.
        assertTrue(buy.findViewById(R.id.flow_buy_button).isClickable());
        // both orders are on record, neither paid (the records show the state)
        Activity late = Robolectric.buildActivity(Activity_Late.class, new Intent().putExtra("Imei", IMEI)).setup().get();
        ListView rows = late.findViewById(R.id.flow_late_listView);
        // Two rows, one order per attempt; childCount is checked too so rows exist before the
        // count is trusted.
        TestApp.waitFor(() -> rows.getChildCount() > 0 && rows.getAdapter().getCount() == 2);
    }

    /**
     * Rule for a user who is not the owner (the car is lent to the user): the drawer's data page
     * shows the car's validity and usage; its 购买 shows why the user cannot choose or buy.
     */
    @Test
    public void aNonOwnerSeesTheServiceButCannotBuy() {
        // lend lends the car to another user and returns that user's main page; drained drops what
        // it started on its own.
        Activity main = drained(TestApp.lend(IMEI, "13800000003"));
        TestApp.click(main.findViewById(R.id.menu5));
        Activity flow = Robolectric.buildActivity(Activity_Flow.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> text(flow, R.id.flow_date).equals("服务有效期至  2030-12-31"));
        assertEquals("已使用460.8M", text(flow, R.id.flow_much));
        TestApp.click(flow.findViewById(R.id.flow_buy));
        Activity_Buy buy = Robolectric.buildActivity(Activity_Buy.class, shadowOf(flow).getNextStartedActivity()).setup().get();
        // The borrower sees the reason, no buy button and no radio button on the package rows,
        // though the packages still list.
        assertEquals("您不是车主，无法购买。", text(buy, R.id.tips));
        assertEquals(View.GONE, buy.findViewById(R.id.flow_buy_button).getVisibility());
        ListView list = buy.findViewById(R.id.flow_buy_listView);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_flow_buy_radioButton).getVisibility());
    }

    /** Paid branch: the paid outcome (delivered as the SDK's result) opens the records, a record its details. */
    @Test
    public void paidOutcomeOpensTheRecords() {
        Activity flow = Robolectric.buildActivity(Activity_Flow.class).setup().get();
        TestApp.click(flow.findViewById(R.id.flow_buy));
        Activity_Buy buy = packages(shadowOf(flow).getNextStartedActivity());
        pay(buy, true);
        TestApp.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the real attempt has failed, hands the screen the result string this test treats
        // as paid, under ALIPAY_RESULT.
        buy.getMoreJsonIterface(ALIPAY_RESULT, "resultStatus={9000};memo={};result={}");
        // Runs the main looper so work posted while handling the result completes before the toast
        // is read.
        shadowOf(buy.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent records = shadowOf(buy).getNextStartedActivity();
        assertEquals(Activity_Late.class.getName(), records.getComponent().getClassName());
        assertEquals(IMEI, records.getStringExtra("Imei"));
        // The buy screen opens the records for the same IMEI and closes itself.
        assertTrue(buy.isFinishing());

        TestApp.click(flow.findViewById(R.id.flow_late));
        Activity late = Robolectric.buildActivity(Activity_Late.class, shadowOf(flow).getNextStartedActivity()).setup().get();
        ListView rows = late.findViewById(R.id.flow_late_listView);
        // One row, since only one order was placed in this test; it is priced 36.0元.
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("36.0元", text(rows.getChildAt(0), R.id.buy_money));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity details = Robolectric.buildActivity(Activity_Flow_Details.class, shadowOf(late).getNextStartedActivity()).setup().get();
        assertEquals("每月30M，全年服务", text(details, R.id.Description));
        assertEquals("1440000000001", text(details, R.id.simText));
        // The details still read 未支付: the outcome given to the screen does not mark the server's
        // order paid.
        assertEquals("未支付", text(details, R.id.state));
    }

    /** The drawer's recharge and charging-record entries; the records pick a date and list no charging. */
    @Test
    public void rechargeAndChargingRecords() {
        Activity main = main();
        // menu16 opens recharging; menu17, tapped below, opens the charging records.
        TestApp.click(main.findViewById(R.id.menu16));
        Activity recharge = Robolectric.buildActivity(Activity_Recharge.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.click(recharge.findViewById(R.id.recharge_record));
        assertEquals(Activity_Recharge_Record.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        TestApp.click(main.findViewById(R.id.menu17));
        Activity record = Robolectric.buildActivity(Activity_Recharge_Record.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.click(record.findViewById(R.id.endTime_linear));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 is March and the field shows 2024-03-05.
        picker.updateDate(2024, 2, 5);
        TestApp.click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("2024-03-05", text(record, R.id.endTime));
        // No charging is on record, so the list is empty.
        assertEquals(0, ((RecyclerView) record.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The main page's charging icon scans a pile's code; the scanner hands it back as zxing's result. */
    @Test
    public void chargingScanHandsTheCodeBack() throws Exception {
        Activity main = main();
        TestApp.click(main.findViewById(R.id.main_charging));
        // The scanner is started for a result, so its outcome comes back to the main page as an
        // activity result.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChargingScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(ChargingScanActivity.class, scan.intent).setup().get();
        // The input_carId field is hidden when the scanner is opened from the main page.
        assertEquals(View.GONE, scanner.findViewById(R.id.input_carId).getVisibility());
        // the camera is a device: the decoded code is handed to the scanner's callback
        Field callback = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        BarcodeCallback decoded = (BarcodeCallback) callback.get(((DecoratedBarcodeView) scanner.findViewById(R.id.dbv_custom)).getBarcodeView());
        decoded.barcodeResult(new BarcodeResult(new Result("CP-330106-0007", null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(scanner.getMainLooper()).idle();
        // The scanner finishes with RESULT_OK and puts the code under zxing's Intents.Scan.RESULT
        // extra.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("CP-330106-0007", shadowOf(scanner).getResultIntent().getStringExtra(Intents.Scan.RESULT));
    }

    // ---- helpers ----

    private static Activity main() {
        // Builds the main page, then sets the Utils car values again so they hold the test's
        // values whatever the page's startup wrote, then drains its started activities.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utils.setImei(IMEI);
        Utils.setIsCarManager("1");
        return drained(main);
    }

    /** The main page, with what it started on its own dropped. */
    private static Activity drained(Activity main) {
        // getNextStartedActivity removes the intent it returns, so the empty loop pops until the
        // queue is empty; later reads see only what a tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main page started on its own
        }
        return main;
    }

    /** Activity_Buy with its packages listed. */
    private static Activity_Buy packages(Intent open) {
        assertEquals(Activity_Buy.class.getName(), open.getComponent().getClassName());
        Activity_Buy buy = Robolectric.buildActivity(Activity_Buy.class, open).setup().get();
        ListView list = buy.findViewById(R.id.flow_buy_listView);
        // Both packages listed; childCount confirms rows exist before getChildAt(0) is used.
        TestApp.waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getCount() == 2);
        assertEquals("流量年卡", text(list.getChildAt(0), R.id.item_flow_buy_text));
        // Discount text of the first package, the one pay chooses.
        assertEquals("折扣：8.0折", text(list.getChildAt(0), R.id.tv_discount));
        return buy;
    }

    /** Chooses the first package and the pay method, buys and confirms. */
    private static void pay(Activity_Buy buy, boolean alipay) {
        ListView list = buy.findViewById(R.id.flow_buy_listView);
        // Ticks the first package through its row layout before the pay method, so the confirm
        // dialog has a package to name.
        TestApp.click(list.getChildAt(0).findViewById(R.id.flow_buy_linear));
        TestApp.click(buy.findViewById(alipay ? R.id.ali_Relative : R.id.wetChat_Relative));
        TestApp.click(buy.findViewById(R.id.flow_buy_button));
        // The latest dialog is the confirm dialog the buy tap opened; dialog_flow_id2 is passed as
        // both view and id, so text uses the view itself.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.findViewById(R.id.dialog_flow_id2), R.id.dialog_flow_id2).startsWith("流量套餐：流量年卡"));
        TestApp.click(confirm.findViewById(R.id.dialog_flow_confirm));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // Uses the view itself when it already has the id, otherwise looks the id up among its
        // children; an id found nowhere makes getText throw NullPointerException.
        return ((TextView) (v.getId() == id ? v : v.findViewById(id))).getText().toString();
    }
}
