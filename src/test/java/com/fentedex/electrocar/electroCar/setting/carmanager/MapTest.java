/*
 * Robolectric tests drive the car-location, navigation, fence, trip-history and repair-point
 * screens, then check what each screen shows and what the lists in carserver.MapActions hold
 * afterwards. setUp starts TestApp's server, logs in as the owner, stores the chosen car in Utils,
 * grants location and phone permissions and fixes the phone's last GPS location, and tearDown
 * closes the server after every test. Most tests move from screen to screen by building the next
 * activity from the intent the previous one actually started, read through getNextStartedActivity.
 * The private helpers at the end lay out lists, tap the map, pick dates, clear the double-click
 * guard, and read markers, circles and polylines out of the map object by reflection.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_Fence;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_Fence_Add;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_History_Details;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_History_Two;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_ShowFence;
import com.fentedex.electrocar.electroCar.setting.carmanager.fragment.Fragment_Map;
import com.fentedex.electrocar.electroCar.setting.carmanager.fragment.Fragment_My;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import carserver.MapActions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map jobs: the car on the map, navigation, electronic fences, history tracks, repair points. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * The chosen car's identifier: setUp stores it in Utils, and the empty-range history test
     * passes it as the Imei extra when it builds the history screen directly.
     */
    private static final String IMEI = "868120000000001";
    /** The seed car at 浙江大学玉泉校区, and the phone at 黄龙体育中心 (places.json). */
    private static final LatLng CAR = new LatLng(30.263580, 120.123890), PHONE = new LatLng(30.269890, 120.135620);

    @Before
    public void setUp() throws Exception {
        // serve runs before login, and every test starts from the same call order.
        TestApp.serve();
        TestApp.login(TestApp.OWNER);
        // what MainActivity keeps for the chosen car
        Utils.setUid("1");
        Utils.setImei(IMEI);
        // The car's stored position: the location screen's first marker is asserted to match CAR's
        // latitude to within 1e-9.
        Utils.setLatLng(CAR);
        Utils.setEquipmentOnline(true);
        // every region list writes its pick here (the profile's too); only the repair-point forms' onPause clears it
        Activity_Add_Online.myCity = Activity_Add_Online.myArea = Activity_Update_Online.myCity = Activity_Update_Online.myArea = null;
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so location reads and the dial action in the repair-point tests need no
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        // The phone's fix is PHONE. Navigation start points, the new circle's centre and the add
        // form's address are all asserted against it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(PHONE.latitude);
        fix.setLongitude(PHONE.longitude);
        // Only the GPS provider gets a last-known location; fenceChecks later replaces it with
        // null to build a form with no fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** The car's marker and address; refresh asks the tracker; navigate from the phone to the car. */
    @Test
    public void carOnMapRefreshAndNavigate() {
        // The gps and time extras are the values the screen starts with; the refresh below
        // replaces the type shown from this intent.
        Activity location = Robolectric.buildActivity(Activity_Car_Location.class, new Intent()
                .putExtra("gps", "GPS").putExtra("time", "2024-05-20 08:30:00")).setup().get();
        TextView address = location.findViewById(R.id.car_location_address);
        // The address is filled in after the screen is created, so it is waited for rather than
        // read at once.
        TestApp.waitFor(() -> address.getText().toString().equals("浙江省杭州市西湖区灵隐街道浙大路38号"));
        MapView map = location.findViewById(R.id.car_location_map);
        // Marker 0 is the car, placed from the LatLng that setUp stored in Utils.
        assertEquals(CAR.latitude, position(markers(map).get(0)).latitude, 1e-9);

        TestApp.click(location.findViewById(R.id.car_location_refresh));
        // later idles the main looper for 300 ms on each check, so work that refresh posts with a
        // delay gets to run while the test waits.
        TestApp.waitFor(() -> later(address.getText().toString().equals("浙江省杭州市拱墅区武林街道武林广场1号")));
        assertEquals("LBS", ((TextView) location.findViewById(R.id.car_location_type)).getText().toString());
        // Still one marker after refresh: the car's marker moves to latitude 30.272640 rather than
        // a second one being added.
        assertEquals(1, markers(map).size());
        assertEquals(30.272640, position(markers(map).get(0)).latitude, 1e-9);
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());

        TestApp.click(location.findViewById(R.id.car_location_navigation));
        // The navigation button opens a choice dialog; item 0 starts the in-app route screen whose
        // intent is read next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent route = shadowOf(location).getNextStartedActivity();
        // The route starts at the phone's fix and ends at the refreshed car position, 30.272640,
        // not at the CAR stored in setUp.
        assertEquals(PHONE.latitude, route.getDoubleExtra("sLatitude", 0), 1e-9);
        assertEquals(30.272640, route.getDoubleExtra("eLatitude", 0), 1e-9);
        MapView routeMap = Robolectric.buildActivity(Activity_Navigation.class, route).setup().get().findViewById(R.id.navigation_map);
        // The route screen draws two markers and a single polyline, both read by reflection from
        // the map object.
        assertEquals(2, markers(routeMap).size());
        assertEquals(1, this.<Object>drawn(routeMap, "polylines").size());
    }

    /** The fence list; add a circle where the phone is; switch a fence off and on again; delete it. */
    @Test
    public void fencesAddCircleSwitchOffDelete() {
        Activity location = Robolectric.buildActivity(Activity_Car_Location.class).setup().get();
        TestApp.click(location.findViewById(R.id.car_location_fence));
        // The list is kept as a controller so it can be paused and resumed later to load again.
        ActivityController<Activity_Fence> list = Robolectric.buildActivity(Activity_Fence.class, shadowOf(location).getNextStartedActivity()).setup();
        RecyclerView rows = list.get().findViewById(R.id.fence_recyclerView);
        // Rows exist only once an adapter is attached, so the test waits for it before reading row
        // 0.
        TestApp.waitFor(() -> rows.getAdapter() != null);
        // Row 0 is the seed fence, the one at index 0 of MapActions.fences.
        assertEquals("学校", ((TextView) row(rows, 0).findViewById(R.id.item_fence_name)).getText().toString());

        TestApp.click(list.get().findViewById(R.id.fence_button));
        Activity_Fence_Add add = Robolectric.buildActivity(Activity_Fence_Add.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        TextView address = add.findViewById(R.id.fence_address);
        // The new circle is centred on the phone's fix, and its address appears once the lookup
        // for that point returns.
        TestApp.waitFor(() -> address.getText().toString().equals("浙江省杭州市西湖区西溪街道黄龙路1号"));
        ((TextView) add.findViewById(R.id.fence_title)).setText("球场");
        // The radius field takes digits only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((TextView) add.findViewById(R.id.fence_add_radius)).getInputType());
        ((TextView) add.findViewById(R.id.fence_add_radius)).setText("300");
        // Typing the radius redraws the preview circle at once: typing 300 gives a circle whose
        // radius field reads 300.0.
        assertEquals(300, (double) ReflectionHelpers.getField(this.<Object>drawn(add.findViewById(R.id.fence_add_maps), "circles").get(0), "radius"), 0);
        TestApp.click(add.findViewById(R.id.feng_add_button));
        // Saving closes the form, and only after that is the success toast checked.
        TestApp.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new fence is appended after the seed, at index 1.
        JsonObject added = MapActions.fences.get(1);
        // One joined string checks five fields at once: radius 300, the phone's latitude and
        // longitude as centre, an empty Points field for a circle, and the district.
        assertEquals("300|" + PHONE.latitude + "|" + PHONE.longitude + "||西湖区", added.get("Radius").getAsString() + "|" + added.get("Latitude").getAsString()
                + "|" + added.get("Longitude").getAsString() + "|" + added.get("Points").getAsString() + "|" + added.get("Region").getAsString());

        // A pause and resume makes the list load again, and the wait for two rows shows the new
        // fence came back.
        list.pause().resume();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View second = row(rows, 1);
        // A tap on the area around the switch turns the fence off; the stored State of 0 and the
        // unchecked switch are awaited together because the reply arrives later.
        TestApp.click(second.findViewById(R.id.switch_relative));
        TestApp.waitFor(() -> added.get("State").getAsInt() == 0 && !((SwitchButton) second.findViewById(R.id.item_fence_switch)).isChecked());
        // a tap on the switch itself is the row's tap too
        SwitchButton toggle = second.findViewById(R.id.item_fence_switch);
        View area = second.findViewById(R.id.switch_relative), inner = (View) toggle.getParent();
        // The touch point is the switch's centre in the area's coordinates: inner's offset within
        // the area, plus the switch's offset within inner, plus half its width and height.
        float x = inner.getLeft() + toggle.getLeft() + toggle.getWidth() / 2f, y = inner.getTop() + toggle.getTop() + toggle.getHeight() / 2f;
        // Down and up are sent to the area as a finger would send them, so the touch is routed the
        // way a real tap on the switch is.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // State back to 1 and the switch checked again: this one tap toggled the fence once, not
        // twice.
        TestApp.waitFor(() -> added.get("State").getAsInt() == 1 && toggle.isChecked());

        second.findViewById(R.id.item_fence_linear).performLongClick();
        // A long press opens a dialog, and item 0 deletes the fence.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the seed fence is left in the store.
        assertEquals(1, MapActions.fences.size());
    }

    /** A saved circle opens on the map; editing moves nothing but its radius and name. */
    @Test
    public void fenceShownAndEdited() {
        // Built with no extras, unlike the add test, which reaches the list from the location
        // screen.
        ActivityController<Activity_Fence> list = Robolectric.buildActivity(Activity_Fence.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.fence_recyclerView);
        TestApp.waitFor(() -> rows.getAdapter() != null);
        TestApp.click(row(rows, 0).findViewById(R.id.item_fence_linear));
        // The show screen is built from the intent that the row click started.
        Activity_ShowFence show = Robolectric.buildActivity(Activity_ShowFence.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        MapView map = show.findViewById(R.id.fence_add_maps);
        // The seed circle is drawn with radius 500.
        assertEquals(500, (double) ReflectionHelpers.getField(this.<Object>drawn(map, "circles").get(0), "radius"), 0);

        // After title_right the name field holds the saved name, ready to be edited.
        TestApp.click(show.findViewById(R.id.title_right));
        TextView title = show.findViewById(R.id.fence_title);
        assertEquals("学校", title.getText().toString());
        title.setText("校园");
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((TextView) show.findViewById(R.id.fence_add_radius)).getInputType());
        ((TextView) show.findViewById(R.id.fence_add_radius)).setText("800");
        TestApp.click(show.findViewById(R.id.feng_add_button));
        TestApp.waitFor(show::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject fence = MapActions.fences.get(0);
        // Name and radius change while the latitude stays 30.26358, which is CAR's, and the region
        // stays the same: editing does not move the centre to the phone's fix.
        assertEquals("校园|800|30.26358|西湖区", fence.get("Name").getAsString() + "|" + fence.get("Radius").getAsString() + "|"
                + fence.get("Latitude").getAsString() + "|" + fence.get("Region").getAsString());
    }

    /** Rules: a polygon needs three tapped points, undo takes the last one back, the points stay under 500 characters. */
    @Test
    public void polygonPointsUndoAndLimit() {
        Activity_Fence_Add add = Robolectric.buildActivity(Activity_Fence_Add.class).setup().get();
        // The polygon panel's address is waited for first, so the form has finished its startup
        // lookup.
        TestApp.waitFor(() -> ((TextView) add.findViewById(R.id.fence_lof_address)).getText().toString().startsWith("浙江省"));
        // This switches the form from circle to polygon mode: the polygon panel shows and the
        // circle panel is gone.
        TestApp.click(add.findViewById(R.id.fence_add_settingfences));
        assertEquals(View.VISIBLE, add.findViewById(R.id.fence_lof).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.fence_cicle).getVisibility());
        // title_right is undo here; with no point drawn it only shows a toast.
        TestApp.click(add.findViewById(R.id.title_right));
        assertEquals("等您规划了围栏再点人家啦", ShadowToast.getTextOfLatestToast());

        MapView map = add.findViewById(R.id.fence_add_maps);
        tap(map, 0, 0);
        tap(map, 40, 0);
        // With two points and no name, the name prompt comes first, so the name is checked before
        // the point count.
        TestApp.click(add.findViewById(R.id.fence_lof_button));
        assertEquals("请输入电子围栏的名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.fence_lof_title)).setText("商圈");
        TestApp.click(add.findViewById(R.id.fence_lof_button));
        // Two points are refused even once a name is given.
        assertEquals("请选择三个点以上", ShadowToast.getTextOfLatestToast());
        tap(map, 40, 40);
        // Four points are drawn, and the undo that follows takes the last one back, which leaves
        // three.
        tap(map, -40, 40);
        TestApp.click(add.findViewById(R.id.title_right));
        // Markers after the first are the vertices, so three vertices means four markers.
        assertEquals(3, markers(map).size() - 1);

        TestApp.click(add.findViewById(R.id.fence_lof_button));
        TestApp.waitFor(add::isFinishing);
        // Points are stored as longitude,latitude pairs joined by |.
        String[] points = MapActions.fences.get(1).get("Points").getAsString().split("\\|");
        assertEquals(3, points.length);
        LatLng first = position(markers(map).get(1));
        // Longitude comes first in each pair, as the first vertex marker shows.
        assertEquals(first.longitude + "," + first.latitude, points[0]);
        // A polygon stores an empty Radius, so the joined string starts with |.
        assertEquals("|西湖区", MapActions.fences.get(1).get("Radius").getAsString() + "|" + MapActions.fences.get(1).get("Region").getAsString());

        // A fresh form is used to find the point limit.
        Activity_Fence_Add more = Robolectric.buildActivity(Activity_Fence_Add.class).setup().get();
        TestApp.waitFor(() -> ((TextView) more.findViewById(R.id.fence_lof_address)).getText().length() > 0);
        TestApp.click(more.findViewById(R.id.fence_add_settingfences));
        // Taps keep moving outward, 10 px right and 5 px down per step, and the loop ends only
        // when the limit toast appears.
        for (int i = 0; !"围栏点超过限制".equals(ShadowToast.getTextOfLatestToast()); i++) {
            tap(more.findViewById(R.id.fence_add_maps), i * 10, i * 5);
        }
        List<Object> kept = markers(more.findViewById(R.id.fence_add_maps));
        StringBuilder all = new StringBuilder();
        // The kept vertices are rebuilt in the stored format, each as longitude,latitude followed
        // by |.
        for (Object vertex : kept.subList(1, kept.size())) {
            all.append(position(vertex).longitude).append(',').append(position(vertex).latitude).append('|');
        }
        // At least four vertices were accepted, and the joined text without its trailing | stays
        // under 500 characters.
        assertTrue(kept.size() > 4 && all.length() - 1 < 500);
    }

    /** Rules: name and radius are asked for, a sixth fence is refused, no fix means no fence, a refused switch stays. */
    @Test
    public void fenceChecks() {
        Activity_Fence_Add add = Robolectric.buildActivity(Activity_Fence_Add.class).setup().get();
        TestApp.waitFor(() -> ((TextView) add.findViewById(R.id.fence_address)).getText().length() > 0);
        // The name is asked for first, then the radius.
        TestApp.click(add.findViewById(R.id.feng_add_button));
        assertEquals("请输入电子围栏的名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.fence_title)).setText("家");
        TestApp.click(add.findViewById(R.id.feng_add_button));
        assertEquals("请输入电子围栏的半径", ShadowToast.getTextOfLatestToast());

        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A null last-known location means the next form starts with no fix.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Activity_Fence_Add blind = Robolectric.buildActivity(Activity_Fence_Add.class).setup().get();
        // Idling runs the work the form posted at startup before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) blind.findViewById(R.id.fence_title)).setText("家");
        ((TextView) blind.findViewById(R.id.fence_add_radius)).setText("200");
        TestApp.click(blind.findViewById(R.id.feng_add_button));
        // Without a fix, saving is refused with the network toast even though name and radius are
        // filled.
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 4; i++) {
            // Four deep copies of the seed make five fences, and deepCopy keeps each one a
            // separate object.
            MapActions.fences.add(MapActions.fences.get(0).deepCopy());
        }
        ActivityController<Activity_Fence> list = Robolectric.buildActivity(Activity_Fence.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.fence_recyclerView);
        TestApp.waitFor(() -> rows.getAdapter() != null);
        TestApp.click(list.get().findViewById(R.id.fence_button));
        // At five fences the add button only shows the limit toast and starts no screen.
        assertEquals("最多可以添加5个电子围栏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list.get()).getNextStartedActivity());

        // The store is emptied after the rows are shown, so the switch tap refers to a fence the
        // store no longer holds. The test then expects the failure toast and the switch still
        // checked.
        MapActions.fences.clear();
        View first = row(rows, 0);
        TestApp.click(first.findViewById(R.id.switch_relative));
        TestApp.waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((SwitchButton) first.findViewById(R.id.item_fence_switch)).isChecked());
    }

    /** Today's trips, then a wider date range; a trip opens with its route, addresses, time and speed. */
    @Test
    public void tracksByDateRangeAndTripDetail() {
        Activity location = Robolectric.buildActivity(Activity_Car_Location.class).setup().get();
        TestApp.click(location.findViewById(R.id.car_location_record));
        // The history screen is built from the intent that the location screen's record button
        // started.
        Activity history = Robolectric.buildActivity(Activity_History_Two.class, shadowOf(location).getNextStartedActivity()).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // Today's list has three rows.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The time text is a full yyyy-MM-dd HH:mm:ss value, and characters 11 to 19 are the
        // HH:mm:ss part.
        assertEquals("08:10:00", ((TextView) row(rows, 1).findViewById(R.id.time)).getText().toString().substring(11, 19));

        // Only the start date moves back three days; the end date keeps what the screen set.
        pickDate(history, R.id.startTime_linear, LocalDate.now().minusDays(3));
        // press clears lastClick, so a search right after the dialog's click is not dropped as a
        // double click.
        press(history, history.findViewById(R.id.time_search));
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        View older = row(rows, 2);
        assertEquals(LocalDate.now().minusDays(2).toString(), ((TextView) older.findViewById(R.id.date)).getText().toString());
        // Row 2 is a trip from two days ago, and its date header is shown.
        assertEquals(View.VISIBLE, older.findViewById(R.id.title_linear).getVisibility());

        TestApp.click(row(rows, 1).findViewById(R.id.click_item));
        Intent trip = shadowOf(history).getNextStartedActivity();
        // The intent carries the trip's id, its length in seconds and that length formatted: 600 s
        // is 00:10:00.
        assertEquals("101|600|00:10:00", trip.getStringExtra("id") + "|" + trip.getStringExtra("time") + "|" + trip.getStringExtra("useTime"));
        Activity details = Robolectric.buildActivity(Activity_History_Details.class, trip).setup().get();
        TextView end = details.findViewById(R.id.end_Address);
        TestApp.waitFor(() -> end.getText().toString().equals("浙江省杭州市拱墅区武林广场1号"));
        assertEquals("浙江省杭州市西湖区浙大路38号", ((TextView) details.findViewById(R.id.start_Address)).getText().toString());
        // The route polyline has five points.
        assertEquals(5, ((List<?>) ReflectionHelpers.getField(this.<Object>drawn(details.findViewById(R.id.mapView), "polylines").get(0), "points")).size());
        assertEquals(trip.getStringExtra("speed"), ((TextView) details.findViewById(R.id.avg_speed)).getText().toString());
        // The screen shows the trip's start and end clock times.
        assertEquals("08:10:00 - 08:20:00", ((TextView) details.findViewById(R.id.make_time)).getText().toString());
    }

    /** Rule: a range with no trips in it shows the empty note. */
    @Test
    public void tracksOutsideTheRangeLeaveTheListEmpty() {
        // Built directly with the Imei extra rather than reached from the location screen.
        Activity history = Robolectric.buildActivity(Activity_History_Two.class, new Intent().putExtra("Imei", IMEI)).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        pickDate(history, R.id.startTime_linear, LocalDate.now().minusDays(1));
        // Start and end are both yesterday, so the range is a single day with no trips.
        pickDate(history, R.id.endTime_linear, LocalDate.now().minusDays(1));
        press(history, history.findViewById(R.id.time_search));
        // The list drops to one row and the background note becomes visible.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.background_text).getVisibility());
    }

    /** "截屏分享" keeps a shot of the map; sharing uploads it and hands its page to the share sheet. */
    @Test
    public void tripScreenshotShared() throws Exception {
        // Every extra the details screen reads is supplied by hand; the 4.21 km distance comes
        // back later in the shared page.
        Activity details = Robolectric.buildActivity(Activity_History_Details.class, new Intent().putExtra("id", "101")
                .putExtra("startTime", LocalDate.now() + " 08:10:00").putExtra("endTime", LocalDate.now() + " 08:20:00")
                .putExtra("kilometre", "4.21").putExtra("useTime", "00:10:00").putExtra("time", "600").putExtra("speed", "25.3")).setup().get();
        // The shot is taken only after the route polyline has been drawn.
        TestApp.waitFor(() -> !this.drawn(details.findViewById(R.id.mapView), "polylines").isEmpty());
        TextView shot = details.findViewById(R.id.title_right);
        TestApp.click(shot);
        TestApp.waitFor(() -> details.findViewById(R.id.show_linear).getVisibility() == View.VISIBLE);
        // While the preview shows, the shot button reads as cancel.
        assertEquals("取消", shot.getText().toString());

        TestApp.click(details.findViewById(R.id.share_button));
        // A one-element array lets the lambda keep the intent it found.
        Intent[] chooser = new Intent[1];
        TestApp.waitFor(() -> (chooser[0] = shadowOf(details).getNextStartedActivity()) != null);
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // EXTRA_TEXT holds a link, and opening it fetches the uploaded page, which states the 4.21
        // km ride.
        String page = new String(new URL(send.getStringExtra(Intent.EXTRA_TEXT)).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("骑行了4.21公里"));

        TestApp.click(shot);
        assertEquals(View.GONE, details.findViewById(R.id.show_linear).getVisibility());
        // Cancelling hides the preview, and the saved PNG under external storage no longer exists.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ElectroCar/screenshot/screenshot.png").exists());
    }

    /** The map's own repair points near the phone, a keyword search, a point's details, its phone and a route to it. */
    @Test
    public void repairPointsSearchedCalledAndRouted() {
        FragmentActivity online = Robolectric.buildActivity(Activity_Online.class).setup().get();
        // The map tab's fragment is looked up by class, since the activity holds more than one.
        View page = fragment(online, Fragment_Map.class).getView();
        ListView list = page.findViewById(R.id.car_service_listView);
        // The list starts with the three points near the phone.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("绿源电动车维修(文三路店)", text(list, 0, R.id.item_service_name));

        ((TextView) page.findViewById(R.id.car_service_search)).setText("雅迪");
        TestApp.click(page.findViewById(R.id.text_Search));
        // The keyword search narrows the list to one point.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 1);
        // performItemClick is given a freshly built row view, because the adapter's getView is the
        // only row source here.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity details = Robolectric.buildActivity(Activity_Online_Details.class, shadowOf(online).getNextStartedActivity()).setup().get();
        assertEquals("网点名称：雅迪电动车维修(古墩路店)", ((TextView) details.findViewById(R.id.online_details_name)).getText().toString());

        TestApp.click(details.findViewById(R.id.online_details_phone));
        Intent dial = shadowOf(details).getNextStartedActivity();
        // Action and data are compared in one string; the dial intent carries a tel: URI.
        assertEquals(Intent.ACTION_DIAL + " tel:0571-85023117", dial.getAction() + " " + dial.getData());
        TestApp.click(details.findViewById(R.id.online_details_location));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent route = shadowOf(details).getNextStartedActivity();
        assertEquals(Activity_Navigation.class.getName(), route.getComponent().getClassName());
        // The route starts at the phone's fix and ends at the point's latitude, 30.296120.
        assertEquals(PHONE.latitude + "," + 30.296120, route.getDoubleExtra("sLatitude", 0) + "," + route.getDoubleExtra("eLatitude", 0));
    }

    /** My points among the certified ones; add one, mend the one sent back, delete mine. */
    @Test
    public void myRepairPointsAddedMendedDeleted() {
        FragmentActivity online = Robolectric.buildActivity(Activity_Online.class).setup().get();
        ((ViewPager) online.findViewById(R.id.car_service_viewPager)).setCurrentItem(1);
        View page = fragment(online, Fragment_My.class).getView();
        ListView list = page.findViewById(R.id.car_service_listView);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 0 is a point that was sent back, with its name and state read from one row.
        assertEquals("老张电动车修理铺 退回修改", text(list, 0, R.id.item_service_name) + " " + text(list, 0, R.id.item_service_state));

        TestApp.click(page.findViewById(R.id.add_car_service));
        Intent adding = shadowOf(online).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(Activity_Add_Online.class, adding).setup().get();
        TextView details = add.findViewById(R.id.online_address_details);
        // The new point's address details come from the phone's fix.
        TestApp.waitFor(() -> details.getText().toString().equals("西溪街道黄龙路1号黄龙体育中心"));
        assertEquals("浙江省杭州市西湖区", ((TextView) add.findViewById(R.id.online_address)).getText().toString());
        ((TextView) add.findViewById(R.id.online_name)).setText("黄龙电动车快修");
        ((TextView) add.findViewById(R.id.online_phone)).setText("13912345678");
        TestApp.click(add.findViewById(R.id.online_brand));
        // The brand picker's result is delivered by hand, with brand ids 1,2 and a count of 2.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("BrandIds", "1,2").putExtra("count", "2"));
        TestApp.click(add.findViewById(R.id.online_submit));
        TestApp.waitFor(add::isFinishing);
        assertEquals("添加成功,待平台审核通过后即可分享您添加的维修网点！", ShadowToast.getTextOfLatestToast());
        // The list screen gets RESULT_OK for its add request and loads again; four rows follow,
        // with the new point first and pending.
        shadowOf(online).receiveResult(adding, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("黄龙电动车快修 待审核", text(list, 0, R.id.item_service_name) + " " + text(list, 0, R.id.item_service_state));

        // The sent-back point is now row 1, because the new point took row 0.
        TestApp.click(list.getAdapter().getView(1, null, list).findViewById(R.id.item_linear));
        Activity mend = Robolectric.buildActivity(Activity_Update_Online.class, shadowOf(online).getNextStartedActivity()).setup().get();
        assertEquals("退回原因：门店照片与地址不符", ((TextView) mend.findViewById(R.id.text_suggest)).getText().toString());
        ((TextView) mend.findViewById(R.id.online_phone)).setText("0571-88990011");
        TestApp.click(mend.findViewById(R.id.online_submit));
        TestApp.waitFor(mend::isFinishing);
        JsonObject mended = MapActions.shops.get(2);
        // Resubmitting sets State to 0 and stores the new phone number.
        assertEquals("0|0571-88990011", mended.get("State").getAsString() + "|" + mended.get("Telephone").getAsString());

        // title_right puts the list into delete mode.
        TestApp.click(online.findViewById(R.id.title_right));
        // Select-all goes through press on the fragment, since the fragment holds the lastClick
        // field that its guard reads.
        press(fragment(online, Fragment_My.class), page.findViewById(R.id.car_message_all));
        // The list is measured and laid out before delete runs.
        layout(list);
        press(fragment(online, Fragment_My.class), page.findViewById(R.id.car_message_delete));
        TestApp.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);
        // Two rows and two stored points remain after the delete.
        assertEquals(2, MapActions.shops.size());
    }

    /** Rules: the add form asks for each field in turn; delete needs my points and a choice; a point without a phone. */
    @Test
    public void repairPointChecks() {
        Activity add = Robolectric.buildActivity(Activity_Add_Online.class).setup().get();
        TextView address = add.findViewById(R.id.online_address), details = add.findViewById(R.id.online_address_details);
        TestApp.waitFor(() -> details.getText().length() > 0);
        // Each step fills one more field, submits, and expects the prompt for the next gap. With
        // nothing filled the name is asked for; the seven-digit phone gets the invalid-number
        // prompt; the eleven-digit phone gets the brand prompt.
        String[][] steps = {{"", "请输入网店名称"}, {"name", "请选择地址"}, {"address", "请输入详细地址"},
                {"details", "请输入电话号码"}, {"phone", "请输入正确的电话好吗"}, {"mobile", "请选择品牌"}};
        TextView name = add.findViewById(R.id.online_name), phone = add.findViewById(R.id.online_phone);
        address.setText("");
        // Both address fields are cleared, because the form fills them from the fix at startup.
        details.setText("");
        for (String[] step : steps) {
            switch (step[0]) {
                case "name": name.setText("快修"); break;
                case "address": address.setText("浙江省杭州市西湖区"); break;
                case "details": details.setText("黄龙路1号"); break;
                case "phone": phone.setText("1391234"); break;
                case "mobile": phone.setText("13912345678"); break;
            }
            // press is used on every submit, because the six submits come faster than the
            // double-click guard allows.
            press(add, add.findViewById(R.id.online_submit));
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // a district where the search finds nothing leaves the form as it was
        ActivityController<Activity_Add_Online> picked = Robolectric.buildActivity(Activity_Add_Online.class).setup();
        TextView pickedAddress = picked.get().findViewById(R.id.online_address);
        TestApp.waitFor(() -> pickedAddress.getText().length() > 0);
        picked.pause();
        // Setting the statics between pause and resume acts as a return from the region list.
        Activity_Add_Online.myCity = "杭州市";
        Activity_Add_Online.myArea = "滨江区";
        picked.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the address still shows the district taken from the fix.
        assertEquals("浙江省杭州市西湖区", pickedAddress.getText().toString());

        // Index 2 is removed before the list loads, and the list then shows two rows.
        MapActions.shops.remove(2);
        FragmentActivity online = Robolectric.buildActivity(Activity_Online.class).setup().get();
        View page = fragment(online, Fragment_My.class).getView();
        ListView list = page.findViewById(R.id.car_service_listView);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TestApp.click(online.findViewById(R.id.title_right));
        // Delete mode is refused, so the delete tap below shows the no-choice prompt.
        assertEquals("您未有可删除的网点", ShadowToast.getTextOfLatestToast());
        TestApp.click(page.findViewById(R.id.car_message_delete));
        assertEquals("请选择要删除的网店", ShadowToast.getTextOfLatestToast());

        Activity details2 = Robolectric.buildActivity(Activity_Online_Details.class, new Intent().putExtra("name", "武林广场")
                .putExtra("la", "30.27264").putExtra("lo", "120.16373").putExtra("phone", "")).setup().get();
        TestApp.click(details2.findViewById(R.id.online_details_phone));
        // An empty phone extra makes the phone button show a toast instead of starting a dial.
        assertEquals("很抱歉，该网点未预留电话号码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first attached fragment of the given class, and fails the test if there is none.
     */
    private static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /**
     * Builds a fresh row view through the adapter and reads one TextView in it, so the row does
     * not need to be on screen.
     */
    private static String text(ListView list, int row, int view) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(view)).getText().toString();
    }

    private static void layout(View view) {
        // A fixed exact 480 x 1600 size, so the rows get real views without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /**
     * A click on a screen whose guard against double clicks (BaseActivity, BaseFragment) reads the
     * wall clock, which Robolectric leaves running: the screen forgets its last click first.
     */
    private static void press(Object screen, View v) {
        ReflectionHelpers.setField(screen, "lastClick", 0L);
        TestApp.click(v);
    }

    /** Picks a day in the date dialog that the view opens. */
    private static void pickDate(Activity screen, int view, LocalDate day) {
        press(screen, screen.findViewById(view));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TestApp.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A tap on the map dx, dy pixels from its centre. */
    private static void tap(MapView map, float dx, float dy) {
        // Only ACTION_UP is sent, at the view's centre plus the offset; idling then runs what the
        // map posted.
        map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f + dx, map.getHeight() / 2f + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, laid out as the screen would. */
    private static View row(RecyclerView rows, int i) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The argument is evaluated before the idle runs, so the 300 ms advance only affects the next
     * check.
     */
    private static boolean later(boolean condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return condition;
    }

    /**
     * Reads the list field named kind from the map's model object by reflection; the element type
     * is whatever the caller names.
     */
    private <T> List<T> drawn(MapView map, String kind) {
        return ReflectionHelpers.getField(map.getMap(), kind);
    }

    private List<Object> markers(MapView map) {
        return drawn(map, "markers");
    }

    /**
     * Reads the marker's position field by reflection.
     */
    private static LatLng position(Object marker) {
        return ReflectionHelpers.getField(marker, "position");
    }
}
