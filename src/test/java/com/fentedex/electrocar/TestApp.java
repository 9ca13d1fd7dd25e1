package com.fentedex.electrocar;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import carserver.CarServer;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import carserver.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The one shared test helper: the car server stand-in, the "NetWork" setting, a logged-in user. */
public final class TestApp {
    public static final String OWNER = "13800000001", POLICE = "13800000002", PASSWORD = "123456";

    /** Starts the server (once per JVM) with its seed data and points the app at it. */
    public static void serve() throws Exception {
        // the last test's requests are answered first: after the reset they read as a stale token
        settle();
        String base = CarServer.start();
        CarServer.reset();
        Utils.clearUtils();
        prefs().edit().putString(NetWorkController.NETWORK, base).commit();
        // butterknife's click debouncer keeps a static flag that a finished test can leave off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps its paths from the first test, whose storage folder is gone now
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** Waits until the app's requests are answered (some are sent and forgotten). */
    public static void settle() {
        Dispatcher d = ((OkHttpClient) ReflectionHelpers.getStaticField(OkHttpUtils.class, "client")).dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    /** Ends a test: its requests answered and its windows closed, so nothing of it runs in the next one. */
    public static void close() {
        settle();
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ElectroCar", 0);
    }

    /** Stores the session that Activity_Login stores after LoginV2, for a user of the seed data. */
    public static void login(String phone) {
        Store.User u = Store.users.get(phone);
        prefs().edit().putString("Token", Store.newToken(u)).putString("Phone", phone)
                .putString("Uid", String.valueOf(u.uid)).putInt("TypeLogin", u.type).commit();
    }

    /**
     * Lends a car to another registered user as its owner does (the user made a sub-account and
     * granted the car), then opens that user's main page once its rights on the car have arrived.
     */
    public static MainActivity lend(String imei, String phone) {
        String owner = Store.byId(Store.cars.get(imei).get("Uid").getAsInt()).phone;
        try {
            post(owner, "AddPointsAcc_Info", "Imei", imei, "AccPhone", phone);
            post(owner, "Accredit_Info", "Imei", imei, "Uid", String.valueOf(Store.users.get(phone).uid), "ID", "0", "Op_Flag", "1");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String parent = Store.cars.get(imei).get("Uid").getAsString();
        waitFor(() -> "2".equals(Utils.IsCarManager()) && parent.equals(Utils.getParentUid()));
        return main;
    }

    /** What another phone does on the server: one UserManage action as this user. */
    public static String post(String phone, String action, String... form) throws IOException {
        FormBody.Builder b = new FormBody.Builder().add("action", action).add("Token", Store.newToken(Store.users.get(phone)));
        for (int i = 0; i < form.length; i += 2) {
            b.add(form[i], form[i + 1]);
        }
        Request r = new Request.Builder().url(CarServer.base() + "/apI/UserManage.ashx").post(b.build()).build();
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    /** Runs the main looper until the condition holds (server replies arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /**
     * A click as a person makes it: once the screen has its answers, and past BaseActivity's
     * 500 ms double-click guard (real clock).
     */
    public static void click(View v) {
        settle();
        for (Context c = v.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof BaseActivity) {
                try {
                    Field f = BaseActivity.class.getDeclaredField("lastClick");
                    f.setAccessible(true);
                    f.setLong(c, 0);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                break;
            }
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
