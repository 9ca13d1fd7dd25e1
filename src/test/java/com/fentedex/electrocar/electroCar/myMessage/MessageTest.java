/*
 * Robolectric tests that drive the message screen, Activity_MyMessage_Two, and the main page
 * against the server TestApp.serve starts, logged in as the owner. Each test builds activities and
 * taps views through TestApp.click. It then polls with TestApp.waitFor until the asynchronous
 * replies land and reads the result through the helpers. open builds the screen and waits for its
 * rows, notice finds the latest notice dialog, counts renders the four tab badges as one string,
 * and row, color and text render a single list row. Pushes are injected with
 * JPushInterface.deliver and followed through the activity the app starts.
 */
package com.fentedex.electrocar.electroCar.myMessage;

import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Messages and push: the four kinds of message with their unread counts and read marks; pushes. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Row colours resolved once from the app's resources; color compares a rendered row's current
     * text colour with these, so black means unread and darker gray means read.
     */
    private final int UNREAD = app.getColor(R.color.text_color_black), READ = app.getColor(android.R.color.darker_gray);

    /**
     * Starts the server and then logs in, so every test begins with the owner's session in place.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.serve();
        TestApp.login(TestApp.OWNER);
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** The main page's badge counts the unread; the list marks them; opening one reads it. */
    @Test
    public void openingAnUnreadMessageMarksItRead() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.main_message_hint);
        // The badge stays hidden until the unread-count reply arrives, so it is polled rather than
        // read right after setup.
        TestApp.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // Five is the sum of the tab counts checked below: 3 + 1 + 0 + 1.
        assertEquals("5", badge.getText().toString());
        TestApp.click(main.get().findViewById(R.id.mian_message));
        // The tap starts the message screen; open builds it from that very intent and waits for
        // its rows.
        Activity_MyMessage_Two screen = open(shadowOf(main.get()).getNextStartedActivity());
        ListView list = screen.findViewById(R.id.message_listView);
        // The adapter also counts the load-more footer, so it is subtracted to leave the ten rows
        // of the first page.
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("3 1 - 1", counts(screen));
        assertEquals(UNREAD, color(list, 0));
        assertEquals(READ, color(list, 3));

        // Tapping the first, unread row opens its notice and marks it read, which greys the row
        // and drops the first tab from 3 to 2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog dialog = notice();
        assertEquals("报警通知", ((TextView) dialog.findViewById(R.id.notices_message_title)).getText().toString());
        assertEquals("2024-05-12 21:40 震动报警：车辆在停放时检测到震动", ((TextView) dialog.findViewById(R.id.notices_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.notices_go_button).getVisibility());
        assertEquals(READ, color(list, 0));
        assertEquals("2 1 - 1", counts(screen));

        // The second tab reloads the list with its own messages, here two, of which the first is
        // still unread.
        TestApp.click(screen.findViewById(R.id.message_item2));
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(UNREAD, color(list, 0));

        TestApp.click(screen.findViewById(R.id.title_back));
        // Pausing and resuming the main page makes it fetch the count again; one message was read,
        // so 5 becomes 4.
        main.pause().resume();
        TestApp.waitFor(() -> badge.getText().toString().equals("4"));
    }

    /** "全设为已读" clears every count and greys the rows, also when no car is chosen. */
    @Test
    public void markAllReadClearsCountsAndGreysTheRows() throws Exception {
        Activity_MyMessage_Two screen = openFromMain();
        ListView list = screen.findViewById(R.id.message_listView);
        TestApp.click(screen.findViewById(R.id.title_right));
        // Both conditions are polled together because the badges and the row colours change only
        // after the mark-all reply arrives.
        TestApp.waitFor(() -> counts(screen).equals("- - - -") && color(list, 0) == READ);
        assertEquals(READ, color(list, 1));
    }

    /** Scrolling to the end of a page loads the next one below it. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Activity_MyMessage_Two screen = openFromMain();
        ListView list = screen.findViewById(R.id.message_listView);
        assertEquals(1, list.getFooterViewsCount());
        // After ten rows, position 10 is the footer; idling the looper lets the list lay out with
        // the footer in view.
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        // the list comes to rest with its footer in view
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds two rows below the first ten: 10 + 2 = 12, so index 11 is the last
        // of them.
        TestApp.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 12);
        assertEquals("2024-05-07 13:30 震动报警：车辆在停放时检测到震动", text(list, 11));
    }

    /** An alarm pushed while the app is not running opens its kind with the message shown. */
    @Test
    public void alarmPushOpensItsMessages() throws Exception {
        // The push carries its kind in type and its text in msg; the app starts the message screen
        // from the application, so the intent is taken from the application's shadow.
        JPushInterface.deliver(app, "{\"type\":\"4\",\"msg\":\"年费充值享八折\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent pushed = shadowOf(app).getNextStartedActivity();
        Activity_MyMessage_Two screen = open(pushed);
        Dialog dialog = notice();
        assertEquals("活动通知", ((TextView) dialog.findViewById(R.id.notices_message_title)).getText().toString());
        assertEquals("年费充值享八折", ((TextView) dialog.findViewById(R.id.notices_message)).getText().toString());
        ListView list = screen.findViewById(R.id.message_listView);
        // The list opens on the pushed kind, so its first row is a type 4 message.
        assertEquals("2024-05-10 09:00 年费充值享八折，活动截至5月31日", text(list, 0));
        TestApp.click(screen.findViewById(R.id.title_back));
        // A screen opened from a push starts the main page on back.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** "GotoLogin" asks to log in again, keeps asking on every start until answered, then logs out. */
    @Test
    public void gotoLoginPushLeadsBackToLogin() throws Exception {
        String push = "{\"type\":\"GotoLogin\",\"msg\":\"您的账号已在其他设备登录\"}";
        // A main page is built first; the screen the push opens is left unanswered.
        Robolectric.buildActivity(MainActivity.class).setup();
        JPushInterface.deliver(app, push);
        shadowOf(Looper.getMainLooper()).idle();
        open(shadowOf(app).getNextStartedActivity());
        // The unanswered push stays in the preferences under TuiSongUser, and the next main page
        // start below opens the screen again with it.
        assertEquals(push, TestApp.prefs().getString("TuiSongUser", ""));

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity_MyMessage_Two screen = open(shadowOf(app).getNextStartedActivity());
        Dialog dialog = notice();
        // The dialog is built on the message screen itself, checked through the base context of
        // its wrapper.
        assertSame(screen, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.notices_message)).getText().toString());
        TextView back = dialog.findViewById(R.id.notices_message_button);
        assertEquals("回到登录", back.getText().toString());
        // Answering starts the login page and drops the token both from the preferences and from
        // Utils.
        TestApp.click(back);
        assertEquals(Activity_Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(TestApp.prefs().contains("Token"));
        assertEquals("", Utils.getToken());
    }

    /** Opens the screen as the main page's message icon does, before a car is chosen. */
    private Activity_MyMessage_Two openFromMain() {
        // Copies the session into Utils as the main page would but sets no car, which is the
        // no-car case the mark-all test covers.
        Utils.setToken(TestApp.prefs().getString("Token", ""));
        Utils.setUid(TestApp.prefs().getString("Uid", ""));
        return open(new Intent(app, Activity_MyMessage_Two.class));
    }

    private static Activity_MyMessage_Two open(Intent intent) {
        // setup runs create, start and resume; the wait then holds until the adapter reports at
        // least one item.
        Activity_MyMessage_Two screen = Robolectric.buildActivity(Activity_MyMessage_Two.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.message_listView);
        TestApp.waitFor(() -> list.getAdapter().getCount() > 0);
        return screen;
    }

    /** The notice dialog shown last (the loading dialog may have come after it). */
    private static Dialog notice() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest shown dialog past others such as the loading dialog; with no
        // notice shown, the index falls below zero and get throws, failing the test.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof Dialog_Notices) {
                return shown.get(i);
            }
        }
    }

    /** The unread count on each of the four tabs, "-" where none shows. */
    private static String counts(Activity_MyMessage_Two screen) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.message_hint_item1, R.id.message_hint_item2, R.id.message_hint_item3, R.id.message_hint_item4}) {
            TextView hint = screen.findViewById(id);
            // A space goes before every entry but the first, so three visible counts and one
            // hidden one read "3 1 - 1".
            s.append(s.length() > 0 ? " " : "").append(hint.getVisibility() == View.VISIBLE ? hint.getText() : "-");
        }
        return s.toString();
    }

    private static TextView row(ListView list, int i) {
        // Passing null as the convertView makes the adapter build a fresh row for position i
        // whether or not it is on screen; the cast expects each row to be a single TextView.
        return (TextView) list.getAdapter().getView(i, null, list);
    }

    private static int color(ListView list, int i) {
        return row(list, i).getCurrentTextColor();
    }

    private static String text(ListView list, int i) {
        return row(list, i).getText().toString();
    }
}
