package com.fentedex.electrocar.electroCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Advertisement;
import com.fentedex.electrocar.electroCar.loginPage.Activity_ForgetANDRegister;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Register_Protocol;
import com.fentedex.electrocar.electroCar.loginPage.Activity_WebView;
import com.fentedex.electrocar.electroCar.setting.Activity_Norm_Web;
import com.fentedex.electrocar.policeman.Police_Activity;
import com.fentedex.electrocar.policeman.Police_Update_Password;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import carserver.CarServer;
import carserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: consent, ads, landing, login, register, password reset, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets the server reset to its seed data, with the seed users OWNER and POLICE
        // sharing PASSWORD.
        TestApp.serve();
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** The consent dialog shows on the first launch; accepting stores it and opens the landing. */
    @Test
    public void consentIsAskedThenStored() {
        // setup() runs create, start and resume, so the dialog is already up when it returns.
        ActivityController<Activity_First> first = Robolectric.buildActivity(Activity_First.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicked through TestApp so that BaseActivity's double-click guard cannot drop the click.
        TestApp.click(dialog.findViewById(R.id.dialog_ok_tv));
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(Activity_Second.class.getName(), next.getComponent().getClassName());
        // The flag is checked after destroy, so it must sit in the shared preferences, not only in
        // the activity.
        first.destroy();
        assertTrue(TestApp.prefs().getBoolean("privacy", false));
    }

    /** Both links open the server's page titled as the link; declining asks again next launch. */
    @Test
    public void consentLinksOpenPagesAndDeclineAsksAgain() throws Exception {
        ActivityController<Activity_First> first = Robolectric.buildActivity(Activity_First.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.dialog_content_tv);
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The expected title is the span's text without its first and last character, so a
            // span over 5 characters yields the middle 3.
            String title = text.subSequence(text.getSpanStart(link) + 1, text.getSpanEnd(link) - 1).toString();
            // The span click makes Activity_First start Activity_Norm_Web, and the page is then
            // built from that very Intent.
            link.onClick(content);
            Activity page = Robolectric.buildActivity(Activity_Norm_Web.class, started(first.get())).setup().get();
            assertEquals(title, ((TextView) page.findViewById(R.id.title_text)).getText().toString());
            assertTrue(fetch(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()).contains("<h1>" + title));
        }
        TestApp.click(dialog.findViewById(R.id.dialog_cancel_tv));
        // Declining starts no screen.
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        first.destroy();
        // The default of true makes this fail when the key is absent, so declining must write
        // false rather than skip the write.
        assertFalse(TestApp.prefs().getBoolean("privacy", true));
        Robolectric.buildActivity(Activity_First.class).setup();
        // A second launch must build a new dialog, not leave the old one as the latest.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Ads that the main page stored show on the next launch, count down, and a tap opens one. */
    @Test
    public void launchAdsCountDownAndOpen() {
        TestApp.login(TestApp.OWNER);
        // privacy is set so that Activity_First goes past the consent dialog.
        TestApp.prefs().edit().putBoolean("privacy", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main page stores the ads under Advertisement, so a non-empty value means its reply
        // has arrived.
        TestApp.waitFor(() -> !TestApp.prefs().getString("Advertisement", "").isEmpty());
        Activity first = Robolectric.buildActivity(Activity_First.class).setup().get();
        Activity ads = Robolectric.buildActivity(Activity_Advertisement.class, started(first)).setup().get();
        TextView skip = ads.findViewById(R.id.advertisement_text);
        // Waits until the countdown label begins with "4s".
        TestApp.waitFor(() -> skip.getText().toString().startsWith("4s"));
        TestApp.click(ads.findViewById(R.id.advertisement_image));
        Intent web = started(ads); // the ad page, started after the landing
        // Each started() call removes the newest Intent, so this second call returns the landing
        // that was started before the ad page.
        assertEquals(Activity_Second.class.getName(), started(ads).getComponent().getClassName());
        assertEquals(Activity_WebView.class.getName(), web.getComponent().getClassName());
        assertEquals(CarServer.base() + "/API/Ad1.html", web.getStringExtra("url"));
        // The default of null makes this show the list is stored as an empty string after an ad is
        // opened, not removed.
        assertEquals("", TestApp.prefs().getString("Advertisement", null));
    }

    /** The landing offers login or visitor without a token, else opens the stored type's main page. */
    @Test
    public void landingRoutesByTokenAndType() {
        Activity second = Robolectric.buildActivity(Activity_Second.class).setup().get();
        TestApp.click(second.findViewById(R.id.second_login));
        assertEquals(Activity_Login.class.getName(), started(second).getComponent().getClassName());
        second = Robolectric.buildActivity(Activity_Second.class).setup().get();
        TestApp.click(second.findViewById(R.id.second_visitor));
        Intent visitor = started(second);
        assertEquals(MainActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("visitor", visitor.getStringExtra("visitor"));
        // With a stored token the landing starts a main page by itself, without any click.
        TestApp.login(TestApp.OWNER);
        second = Robolectric.buildActivity(Activity_Second.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(second).getComponent().getClassName());
        TestApp.login(TestApp.POLICE);
        second = Robolectric.buildActivity(Activity_Second.class).setup().get();
        // The TypeLogin stored for the police seed user selects Police_Activity.
        assertEquals(Police_Activity.class.getName(), started(second).getComponent().getClassName());
    }

    /** An owner logs in to the main page; a police user's first login forces a password change. */
    @Test
    public void ownerAndPoliceLogIn() {
        Activity login = logIn(TestApp.OWNER, TestApp.PASSWORD);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // The stored token must resolve on the server to the owner, which shows the app kept the
        // token the server issued.
        assertEquals(TestApp.OWNER, Store.byToken(TestApp.prefs().getString("Token", "")).phone);
        // 1 is the owner's uid in the seed data.
        assertEquals("1", TestApp.prefs().getString("Uid", ""));
        login = logIn(TestApp.POLICE, TestApp.PASSWORD);
        Intent change = started(login);
        assertEquals(Police_Update_Password.class.getName(), change.getComponent().getClassName());
        assertEquals("firstLogin", change.getStringExtra("firstLogin"));
        // TypeLogin 2 is stored even though this login leads to the password screen.
        assertEquals(2, TestApp.prefs().getInt("TypeLogin", 0));
        // The change screen is only opened, with nothing typed, and still the next login reaches
        // Police_Activity.
        Robolectric.buildActivity(Police_Update_Password.class, change).setup();
        login = logIn(TestApp.POLICE, TestApp.PASSWORD);
        assertEquals(Police_Activity.class.getName(), started(login).getComponent().getClassName());
    }

    /** A password outside 6-16 is refused before sending; a wrong one gets the server's answer. */
    @Test
    public void loginRefusesShortAndWrongPassword() {
        // Five characters, one below the minimum, are refused locally: the toast is there at once
        // and no screen starts.
        Activity login = logIn(TestApp.OWNER, "12345");
        assertEquals("请输入正确的账号密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Cleared so that the wait below sees the server's toast, not the earlier one.
        ShadowToast.reset();
        logIn(TestApp.OWNER, "654321");
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An empty Token shows that a wrong password stores no session.
        assertEquals("", TestApp.prefs().getString("Token", ""));
    }

    /** Register with an SMS code after ticking the agreement, then the app logs the new user in. */
    @Test
    public void registerWithPhoneCodeThenLoggedIn() {
        String phone = "13900000009";
        Activity reg = fromLogin(R.id.login_register);
        Button next = reg.findViewById(R.id.register_next);
        // Next stays unclickable until the agreement box is ticked.
        assertFalse(next.isClickable());
        assertEquals("密码", ((TextView) reg.findViewById(R.id.register_PasswordText)).getText().toString());
        assertEquals("确认密码", ((TextView) reg.findViewById(R.id.register_confirmText)).getText().toString());
        // The agreement text opens the protocol screen, whose WebView is pointed at the server's
        // agreement page.
        TestApp.click(reg.findViewById(R.id.register_textView));
        Activity protocol = Robolectric.buildActivity(Activity_Register_Protocol.class, started(reg)).setup().get();
        assertEquals(CarServer.base() + "/API/App_Agreement.aspx",
                shadowOf((WebView) protocol.findViewById(R.id.register_webView)).getLastLoadedUrl());
        TestApp.click(reg.findViewById(R.id.register_checkBox));
        assertTrue(next.isClickable());
        // codeFor requests a code on this screen and reads back the one the server recorded.
        fill(reg, phone, codeFor(reg, phone), "abcdef", "abcdef");
        TestApp.click(next);
        Intent main = started(reg);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(phone, TestApp.prefs().getString("Phone", ""));
        // The stored password equals Store.md5 of the typed one.
        assertEquals(Store.md5("abcdef"), Store.users.get(phone).password);
    }

    /** A known phone is sent to login; a wrong code or mismatched passwords register nobody. */
    @Test
    public void registerRefusesKnownPhoneWrongCodeAndMismatch() {
        Activity reg = fromLogin(R.id.login_register);
        TestApp.click(reg.findViewById(R.id.register_checkBox));
        // Mismatched passwords are caught before any request is made; 000000 is a code the server
        // never sent.
        fill(reg, "13900000008", "000000", "abcdef", "abcdeg");
        TestApp.click(reg.findViewById(R.id.register_next));
        assertEquals("密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        fill(reg, "13900000008", "000000", "abcdef", "abcdef");
        TestApp.click(reg.findViewById(R.id.register_next));
        // With matching passwords the wrong code reaches the server, which refuses it.
        TestApp.waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Store.users.containsKey("13900000008"));
        ((EditText) reg.findViewById(R.id.register_phone)).setText(TestApp.OWNER);
        // For an already registered phone, the code request answers with a dialog whose positive
        // button leads to login.
        TestApp.click(reg.findViewById(R.id.register_getCode));
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Activity_Login.class.getName(), started(reg).getComponent().getClassName());
    }

    /** A forgotten password is replaced by SMS code; the new one logs in. */
    @Test
    public void forgottenPasswordResetByPhoneCode() {
        Activity forget = fromLogin(R.id.login_forgetPassword);
        // The hidden register_linear marks the forgotten-password mode of the shared screen.
        assertEquals(View.GONE, forget.findViewById(R.id.register_linear).getVisibility());
        fill(forget, TestApp.OWNER, codeFor(forget, TestApp.OWNER), "654321", "654321");
        TestApp.click(forget.findViewById(R.id.register_next));
        TestApp.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the screen finishes itself.
        assertTrue(forget.isFinishing());
        assertEquals(MainActivity.class.getName(), started(logIn(TestApp.OWNER, "654321")).getComponent().getClassName());
    }

    /** Logging out ends the session on the server, clears token and uid, and shows the login. */
    @Test
    public void logoutClearsSessionAndOpensLogin() {
        TestApp.login(TestApp.OWNER);
        String token = TestApp.prefs().getString("Token", "");
        Activity settings = Robolectric.buildActivity(Activity_Logout.class).setup().get();
        TestApp.click(settings.findViewById(R.id.logout));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server no longer knows the old token.
        TestApp.waitFor(() -> Store.byToken(token) == null);
        // Advances the main looper's clock by 1.5 s so that any delayed step runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Activity_Login.class.getName(), started(settings).getComponent().getClassName());
        // contains() being false means the keys were removed, not blanked.
        assertFalse(TestApp.prefs().contains("Token"));
        assertFalse(TestApp.prefs().contains("Uid"));
    }

    /** The last screen the activity started (a permission request is not a screen). */
    private static Intent started(Activity a) {
        // Only an Intent naming a component counts, because a permission request is recorded too
        // and names none. peek leaves the Intent in place, and only the final call removes it, so
        // each call consumes one Intent, newest first.
        TestApp.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null
                && shadowOf(a).peekNextStartedActivity().getComponent() != null);
        return shadowOf(a).getNextStartedActivity();
    }


    /**
     * Opens a fresh login screen, types both fields and clicks. It returns without waiting for the
     * reply, so callers wait through started() or a toast.
     */
    private static Activity logIn(String phone, String password) {
        Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        TestApp.click(login.findViewById(R.id.login));
        return login;
    }

    /** Opens the register or forgotten-password screen from the login screen's link. */
    private static Activity fromLogin(int link) {
        // Each call builds its own login screen, so the link's Intent is read from that screen
        // alone.
        Activity login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        TestApp.click(login.findViewById(link));
        return Robolectric.buildActivity(Activity_ForgetANDRegister.class, started(login)).setup().get();
    }

    /** Asks for an SMS code on the screen and returns the one the server "sent". */
    private static String codeFor(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.register_phone)).setText(phone);
        TestApp.click(screen.findViewById(R.id.register_getCode));
        // The toast confirms the server has answered before the code is read; reading earlier
        // could find no code.
        TestApp.waitFor(() -> "请注意查看短信".equals(ShadowToast.getTextOfLatestToast()));
        return CarServer.lastCode(phone);
    }

    /**
     * All four fields are set each time, so a retry replaces every earlier value.
     */
    private static void fill(Activity screen, String phone, String code, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.register_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.register_code)).setText(code);
        ((EditText) screen.findViewById(R.id.register_password)).setText(password);
        ((EditText) screen.findViewById(R.id.register_ConFirmPassword)).setText(confirm);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
