package com.fentedex.electrocar.electroCar.setting.carmanager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_Fence;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_Fence_Add;
import com.fentedex.electrocar.electroCar.setting.carmanager.fence.Activity_ShowFence;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import carserver.MapActions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map jobs: the car on the map, navigation, electronic fences, history tracks, repair points. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private static final String IMEI = "868120000000001";
    /** The seed car at 浙江大学玉泉校区, and the phone at 黄龙体育中心 (places.json). */
    private static final LatLng CAR = new LatLng(30.263580, 120.123890), PHONE = new LatLng(30.269890, 120.135620);

    @Before
    public void setUp() throws Exception {
        TestApp.serve();
        Utils.clearUtils();
        TestApp.login(TestApp.OWNER);
        // what MainActivity keeps for the chosen car
        Utils.setUid("1");
        Utils.setImei(IMEI);
        Utils.setLatLng(CAR);
        Utils.setEquipmentOnline(true);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(PHONE.latitude);
        fix.setLongitude(PHONE.longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** J22: the car's marker and address; refresh asks the tracker; navigate from the phone to the car. */
    @Test
    public void carOnMapRefreshAndNavigate() {
        Activity location = Robolectric.buildActivity(Activity_Car_Location.class, new Intent()
                .putExtra("gps", "GPS").putExtra("time", "2024-05-20 08:30:00")).setup().get();
        TextView address = location.findViewById(R.id.car_location_address);
        TestApp.waitFor(() -> address.getText().toString().equals("浙江省杭州市西湖区灵隐街道浙大路38号"));
        MapView map = location.findViewById(R.id.car_location_map);
        assertEquals(CAR.latitude, position(markers(map).get(0)).latitude, 1e-9);

        TestApp.click(location.findViewById(R.id.car_location_refresh));
        TestApp.waitFor(() -> later(address.getText().toString().equals("浙江省杭州市拱墅区武林街道武林广场1号")));
        assertEquals("LBS", ((TextView) location.findViewById(R.id.car_location_type)).getText().toString());
        assertEquals(1, markers(map).size());
        assertEquals(30.272640, position(markers(map).get(0)).latitude, 1e-9);
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());

        TestApp.click(location.findViewById(R.id.car_location_navigation));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent route = shadowOf(location).getNextStartedActivity();
        assertEquals(PHONE.latitude, route.getDoubleExtra("sLatitude", 0), 1e-9);
        assertEquals(30.272640, route.getDoubleExtra("eLatitude", 0), 1e-9);
        MapView routeMap = Robolectric.buildActivity(Activity_Navigation.class, route).setup().get().findViewById(R.id.navigation_map);
        assertEquals(2, markers(routeMap).size());
        assertEquals(1, this.<Object>drawn(routeMap, "polylines").size());
    }

    /** J23: the fence list; add a circle where the phone is; switch a fence off; delete it. */
    @Test
    public void fencesAddCircleSwitchOffDelete() {
        ActivityController<Activity_Fence> list = Robolectric.buildActivity(Activity_Fence.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.fence_recyclerView);
        TestApp.waitFor(() -> rows.getAdapter() != null);
        assertEquals("学校", ((TextView) row(rows, 0).findViewById(R.id.item_fence_name)).getText().toString());

        TestApp.click(list.get().findViewById(R.id.fence_button));
        Activity_Fence_Add add = Robolectric.buildActivity(Activity_Fence_Add.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        TextView address = add.findViewById(R.id.fence_address);
        TestApp.waitFor(() -> address.getText().toString().equals("浙江省杭州市西湖区西溪街道黄龙路1号"));
        ((TextView) add.findViewById(R.id.fence_title)).setText("球场");
        ((TextView) add.findViewById(R.id.fence_add_radius)).setText("300");
        assertEquals(300, (double) ReflectionHelpers.getField(this.<Object>drawn(add.findViewById(R.id.fence_add_maps), "circles").get(0), "radius"), 0);
        TestApp.click(add.findViewById(R.id.feng_add_button));
        TestApp.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = MapActions.fences.get(1);
        assertEquals("300|" + PHONE.latitude + "|" + PHONE.longitude + "||西湖区", added.get("Radius").getAsString() + "|" + added.get("Latitude").getAsString()
                + "|" + added.get("Longitude").getAsString() + "|" + added.get("Points").getAsString() + "|" + added.get("Region").getAsString());

        list.pause().resume();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View second = row(rows, 1);
        TestApp.click(second.findViewById(R.id.switch_relative));
        TestApp.waitFor(() -> added.get("State").getAsInt() == 0 && !((SwitchButton) second.findViewById(R.id.item_fence_switch)).isChecked());

        second.findViewById(R.id.item_fence_linear).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MapActions.fences.size());
    }

    /** J23: a saved circle opens on the map; editing moves nothing but its radius and name. */
    @Test
    public void fenceShownAndEdited() {
        ActivityController<Activity_Fence> list = Robolectric.buildActivity(Activity_Fence.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.fence_recyclerView);
        TestApp.waitFor(() -> rows.getAdapter() != null);
        TestApp.click(row(rows, 0).findViewById(R.id.item_fence_linear));
        Activity_ShowFence show = Robolectric.buildActivity(Activity_ShowFence.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        MapView map = show.findViewById(R.id.fence_add_maps);
        assertEquals(500, (double) ReflectionHelpers.getField(this.<Object>drawn(map, "circles").get(0), "radius"), 0);

        TestApp.click(show.findViewById(R.id.title_right));
        TextView title = show.findViewById(R.id.fence_title);
        assertEquals("学校", title.getText().toString());
        title.setText("校园");
        ((TextView) show.findViewById(R.id.fence_add_radius)).setText("800");
        TestApp.click(show.findViewById(R.id.feng_add_button));
        TestApp.waitFor(show::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject fence = MapActions.fences.get(0);
        assertEquals("校园|800|30.26358|西湖区", fence.get("Name").getAsString() + "|" + fence.get("Radius").getAsString() + "|"
                + fence.get("Latitude").getAsString() + "|" + fence.get("Region").getAsString());
    }

    /** J23 rules: a polygon needs three tapped points, undo takes the last one back, the points stay under 500 characters. */
    @Test
    public void polygonPointsUndoAndLimit() {
        Activity_Fence_Add add = Robolectric.buildActivity(Activity_Fence_Add.class).setup().get();
        TestApp.waitFor(() -> ((TextView) add.findViewById(R.id.fence_lof_address)).getText().toString().startsWith("浙江省"));
        TestApp.click(add.findViewById(R.id.fence_add_settingfences));
        assertEquals(View.VISIBLE, add.findViewById(R.id.fence_lof).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.fence_cicle).getVisibility());
        TestApp.click(add.findViewById(R.id.title_right));
        assertEquals("等您规划了围栏再点人家啦", ShadowToast.getTextOfLatestToast());

        MapView map = add.findViewById(R.id.fence_add_maps);
        tap(map, 0, 0);
        tap(map, 40, 0);
        TestApp.click(add.findViewById(R.id.fence_lof_button));
        assertEquals("请输入电子围栏的名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.fence_lof_title)).setText("商圈");
        TestApp.click(add.findViewById(R.id.fence_lof_button));
        assertEquals("请选择三个点以上", ShadowToast.getTextOfLatestToast());
        tap(map, 40, 40);
        tap(map, -40, 40);
        TestApp.click(add.findViewById(R.id.title_right));
        assertEquals(3, this.<Object>drawn(map, "markers").size() - 1);

        TestApp.click(add.findViewById(R.id.fence_lof_button));
        TestApp.waitFor(add::isFinishing);
        String[] points = MapActions.fences.get(1).get("Points").getAsString().split("\\|");
        assertEquals(3, points.length);
        LatLng first = ReflectionHelpers.getField(this.<Object>drawn(map, "markers").get(1), "position");
        assertEquals(first.longitude + "," + first.latitude, points[0]);
        assertEquals("|西湖区", MapActions.fences.get(1).get("Radius").getAsString() + "|" + MapActions.fences.get(1).get("Region").getAsString());

        Activity_Fence_Add more = Robolectric.buildActivity(Activity_Fence_Add.class).setup().get();
        TestApp.waitFor(() -> ((TextView) more.findViewById(R.id.fence_lof_address)).getText().length() > 0);
        TestApp.click(more.findViewById(R.id.fence_add_settingfences));
        for (int i = 0; !"围栏点超过限制".equals(ShadowToast.getTextOfLatestToast()); i++) {
            tap(more.findViewById(R.id.fence_add_maps), i * 10, i * 5);
        }
        List<LatLng> kept = ReflectionHelpers.getField(more, "listLarLng");
        assertTrue(kept.size() > 3);
        StringBuilder all = new StringBuilder();
        for (LatLng p : kept) {
            all.append(p.longitude).append(',').append(p.latitude).append('|');
        }
        assertTrue(all.length() - 1 < 500);
    }

    /** J23 rules: name and radius are asked for, a sixth fence is refused, no fix means no fence, a refused switch stays. */
    @Test
    public void fenceChecks() {
        Activity_Fence_Add add = Robolectric.buildActivity(Activity_Fence_Add.class).setup().get();
        TestApp.waitFor(() -> ((TextView) add.findViewById(R.id.fence_address)).getText().length() > 0);
        TestApp.click(add.findViewById(R.id.feng_add_button));
        assertEquals("请输入电子围栏的名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.fence_title)).setText("家");
        TestApp.click(add.findViewById(R.id.feng_add_button));
        assertEquals("请输入电子围栏的半径", ShadowToast.getTextOfLatestToast());

        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Activity_Fence_Add blind = Robolectric.buildActivity(Activity_Fence_Add.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) blind.findViewById(R.id.fence_title)).setText("家");
        ((TextView) blind.findViewById(R.id.fence_add_radius)).setText("200");
        TestApp.click(blind.findViewById(R.id.feng_add_button));
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 4; i++) {
            MapActions.fences.add(MapActions.fences.get(0).deepCopy());
        }
        ActivityController<Activity_Fence> list = Robolectric.buildActivity(Activity_Fence.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.fence_recyclerView);
        TestApp.waitFor(() -> rows.getAdapter() != null);
        TestApp.click(list.get().findViewById(R.id.fence_button));
        assertEquals("最多可以添加5个电子围栏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list.get()).getNextStartedActivity());

        MapActions.fences.clear();
        View first = row(rows, 0);
        TestApp.click(first.findViewById(R.id.switch_relative));
        TestApp.waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((SwitchButton) first.findViewById(R.id.item_fence_switch)).isChecked());
    }

    /** A tap on the map dx, dy pixels from its centre. */
    private static void tap(MapView map, float dx, float dy) {
        map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f + dx, map.getHeight() / 2f + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, laid out as the screen would. */
    private static View row(RecyclerView rows, int i) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean later(boolean condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return condition;
    }

    private <T> List<T> drawn(MapView map, String kind) {
        return ReflectionHelpers.getField(map.getMap(), kind);
    }

    private List<Object> markers(MapView map) {
        return drawn(map, "markers");
    }

    private static LatLng position(Object marker) {
        return ReflectionHelpers.getField(marker, "position");
    }
}
