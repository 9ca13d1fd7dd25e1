/*
 * Drives the profile, identity and settings screens under Robolectric against CarServer, and
 * checks both what each screen shows and what the server's Store holds afterwards. setUp logs the
 * owner in and copies into Utils what MainActivity would keep there, so screens built directly see
 * the same token, phone, car and share flag; tearDown closes the server after each test. Tests
 * start each screen from the intent the previous one queued, hand results back by hand with
 * receiveResult, and poll with TestApp.waitFor until asynchronous replies land, most often
 * recognised by a toast text. Private helpers at the end build screens, pick rows, type and read
 * views.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.TestApp;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.electroCar.Activity_Logout;
import com.fentedex.electrocar.electroCar.MainActivity;
import com.fentedex.electrocar.electroCar.loginPage.Activity_Login;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy;
import com.fentedex.electrocar.electroCar.setting.setting.Activity_Setting_Alarm;
import com.fentedex.electrocar.electroCar.setting.setting.Activity_Setting_Location;
import com.fentedex.electrocar.electroCar.setting.setting.Activity_Setting_Location_Details;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Contacts;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Email;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Email_Page;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Email_Success;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Name;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Password;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.imageio.ImageIO;

import carserver.CarServer;
import carserver.ProfileActions;
import carserver.Store;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, identity and settings jobs, opened as MainActivity's drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * IMEI is the key of the owner's car in Store.cars and the value put into Utils; NEW_PHONE is
     * the target number in accountPhoneIsChanged, whose code is looked up with CarServer.lastCode.
     */
    private static final String IMEI = "868120000000001", NEW_PHONE = "13900000009";

    @Before
    public void setUp() throws Exception {
        // The server is served before logging in, since login needs it to answer; tearDown's
        // TestApp.close ends it again.
        TestApp.serve();
        TestApp.login(TestApp.OWNER);
        // what MainActivity keeps in Utils (checkedToekn, its car list) before the drawer opens these screens
        Utils.setToken(TestApp.prefs().getString("Token", null));
        Utils.setPhone(TestApp.OWNER);
        Utils.setImei(IMEI);
        Utils.setParentUid("0");
        // Taken from the server's own car record, so Utils and the server agree and
        // sharingSwitchesAndCache can compare the switch against Utils.isShareTrack.
        Utils.setShareTrack(Store.cars.get(IMEI).get("ShareTrack").getAsBoolean());
        // the screens that send the region picker elsewhere (insurance, repair points) reset this in their onDestroy
        Activity_Address3.i = -1;
        // Granted up front so the avatar camera flow and the ID-photo gallery flow run without a
        // permission prompt in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** No reply of this test's requests reaches the next one. */
    @After
    public void tearDown() {
        TestApp.close();
    }

    /** The camera's photo is compressed to a JPEG and uploaded; the profile's avatar is the new one. */
    @Test
    public void avatarIsCompressedAndUploaded() throws Exception {
        // profile() returns only after GetUserInfo's answer is shown, so the taps below act on a
        // loaded screen.
        Activity_UserMessage profile = profile();
        TestApp.click(profile.findViewById(R.id.user_icon));
        // The avatar tap opens a chooser dialog; the latest dialog is that chooser, and its camera
        // button queues the capture intent.
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_camera));
        // getNextStartedActivity removes the intent from the queue, so the same Intent object is
        // later handed to receiveResult to match the request.
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera (a device) writes its photo where the app's FileProvider uri points
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The target file name is the last segment of the provider uri, placed in the external
        // cache dir; REPLACE_EXISTING lets a leftover file from an earlier run be overwritten.
        Files.copy(picture("head").toPath(), new File(profile.getExternalCacheDir(), output.getLastPathSegment()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data intent, as with a real camera that wrote to EXTRA_OUTPUT; the
        // app must read the photo from that file.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        waitToast("上传成功");
        // HeadImg is a path relative to the server base, read from the Store record with id 1,
        // which these tests use as the owner's.
        String head = Store.byId(1).info.get("HeadImg").getAsString();
        // Downloads the stored file over HTTP, so the check is on the bytes the server actually
        // received, not on the app's local copy.
        byte[] sent = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(CarServer.base() + head).build()).execute().body().bytes();
        // A JPEG starts with the SOI marker FF D8; since picture() wrote a PNG, these two bytes
        // show the app re-encoded before uploading.
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);
        // Utils keeps the full URL, base plus stored path, for other screens to show.
        assertEquals(CarServer.base() + head, Utils.getImg());
    }

    /** A new nickname is saved, handed back to the profile and shown by it when it loads again. */
    @Test
    public void nicknameIsChanged() {
        Activity_UserMessage profile = profile();
        TestApp.click(profile.findViewById(R.id.user_name));
        Intent open = shadowOf(profile).getNextStartedActivity();
        // Built from the profile's own intent so any extras it put there reach the screen, as a
        // real start would.
        Activity_Update_Name screen = Robolectric.buildActivity(Activity_Update_Name.class, open).setup().get();
        // The field is prefilled with the nickname the server held at login.
        assertEquals("张车主", text(screen, R.id.edit_username));
        type(screen, R.id.edit_username, "小张");
        TestApp.click(screen.findViewById(R.id.update));
        waitToast("修改成功");
        assertTrue(screen.isFinishing());
        // Robolectric does not pass results between separately built activities, so the edit
        // screen's code and intent are handed to the profile here.
        shadowOf(profile).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("小张", text(profile, R.id.nick_name));
        // A freshly built profile reloads from the server, which shows the new nickname was stored
        // and not only shown.
        assertEquals("小张", text(profile(), R.id.nick_name));
    }

    /** With the SMS code the password changes; the old one no longer logs in, the new one does. */
    @Test
    public void passwordIsChangedWithSmsCode() {
        Activity_UserMessage profile = profile();
        TestApp.click(profile.findViewById(R.id.user_password));
        // next() consumes the queued intent, checks it targets this class and builds the screen
        // with it.
        Activity_Update_Password screen = next(profile, Activity_Update_Password.class);
        // The phone field is prefilled from Utils, which setUp set to the owner.
        assertEquals(TestApp.OWNER, text(screen, R.id.register_phone));
        TestApp.click(screen.findViewById(R.id.register_getCode));
        // The server records the last code per phone; polling until it exists means the request
        // went through.
        TestApp.waitFor(() -> CarServer.lastCode(TestApp.OWNER) != null);
        type(screen, R.id.register_code, CarServer.lastCode(TestApp.OWNER));
        type(screen, R.id.register_password, "654321");
        type(screen, R.id.register_ConFirmPassword, "654321");
        TestApp.click(screen.findViewById(R.id.register_next));
        waitToast("修改成功");
        assertTrue(screen.isFinishing());
        // logIn returns the toast text when no screen opens, so this asserts a rejected login.
        assertEquals("密码错误", logIn(TestApp.OWNER, TestApp.PASSWORD));
        assertEquals(MainActivity.class.getName(), logIn(TestApp.OWNER, "654321"));
    }

    /** Checks: phone, password length, confirmation, code required, and a wrong code. */
    @Test
    public void passwordChecks() {
        // With no phone in Utils the phone field starts empty and can take an invalid number.
        Utils.setPhone(null);
        Activity_Update_Password screen = Robolectric.buildActivity(Activity_Update_Password.class).setup().get();
        type(screen, R.id.register_phone, "12345");
        // The phone is checked on the code button, before any request, so the toast is there at
        // once.
        TestApp.click(screen.findViewById(R.id.register_getCode));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Each click below fixes the previous failure and exposes the next check, which pins the
        // order: length, confirmation, code. A five-character password fails the six to sixteen
        // rule before the confirmation is looked at.
        type(screen, R.id.register_password, "12345");
        TestApp.click(screen.findViewById(R.id.register_next));
        assertEquals("请输入6-16位的密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.register_password, "123456");
        type(screen, R.id.register_ConFirmPassword, "1234567");
        TestApp.click(screen.findViewById(R.id.register_next));
        assertEquals("密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.register_ConFirmPassword, "123456");
        TestApp.click(screen.findViewById(R.id.register_next));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Six characters pass the local code check, and since the server never sent this code it
        // is rejected there.
        type(screen, R.id.register_code, "000000");
        TestApp.click(screen.findViewById(R.id.register_next));
        waitToast("修改失败,请重试");
        // On failure the screen stays open so the user can retry.
        assertFalse(screen.isFinishing());
    }

    /** Province, city and district are picked from the server's lists; the profile shows the region. */
    @Test
    public void regionIsPicked() {
        Activity_UserMessage profile = profile();
        TestApp.click(profile.findViewById(R.id.user_address));
        // Each pick taps a row and the chosen screen queues the next level; province leads to
        // cities, city to districts.
        Activity_Address2 cities = next(pick(next(profile, Activity_Address.class), "江苏省"), Activity_Address2.class);
        Activity_Address3 districts = next(pick(cities, "南京市"), Activity_Address3.class);
        pick(districts, "玄武区");
        // Tapping a district saves the region on the server, and the success toast marks that
        // reply.
        waitToast("修改成功");
        // The profile shows the three parts joined without spaces from the picker's result, while
        // a reload shows the server's form, space separated, so the two assertions differ by
        // design of the data.
        assertEquals("江苏省南京市玄武区", text(profile, R.id.address));
        assertEquals("江苏省 南京市 玄武区", text(profile(), R.id.address));
    }

    /** Branch: a city without districts is taken as it is. */
    @Test
    public void cityWithoutDistrictsIsTaken() {
        // A profile is built and loaded first, as on the drawer path; its reference is not needed.
        profile();
        Activity_Address provinces = Robolectric.buildActivity(Activity_Address.class).setup().get();
        // The chosen city has no districts, so the district screen saves the city itself and
        // finishes instead of listing rows.
        Activity_Address3 districts = next(pick(next(pick(provinces, "广东省"), Activity_Address2.class), "东莞市"), Activity_Address3.class);
        waitToast("修改成功");
        assertTrue(districts.isFinishing());
        // The stored region holds the province and city separated by one space, with no district
        // part.
        assertEquals("广东省 东莞市", Store.byId(1).info.get("PCA").getAsString());
    }

    /** An email (a dotted name) is bound with the code sent to the own phone; the profile shows it. */
    @Test
    public void emailIsBound() {
        Activity_UserMessage profile = profile();
        TestApp.click(profile.findViewById(R.id.user_Emails));
        Intent open = shadowOf(profile).getNextStartedActivity();
        // The controller is kept, not only the activity, so the screen can be paused below.
        ActivityController<Activity_Update_Email> email = Robolectric.buildActivity(Activity_Update_Email.class, open).setup();
        assertEquals("已绑定的邮箱：owner@example.com", text(email.get(), R.id.email_text));
        TestApp.click(email.get().findViewById(R.id.change_email));
        // Paused as Android pauses a screen when the next one opens over it.
        email.pause();
        Activity_Update_Email_Page page = next(email.get(), Activity_Update_Email_Page.class);
        // The email is typed into a view with the id register_ConFirmPassword; the hint and input
        // type confirm it is the email field.
        EditText field = page.findViewById(R.id.register_ConFirmPassword);
        assertEquals("请输入邮箱", field.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field.getInputType());
        // An address with no dot after the at sign is refused locally, before any request.
        type(page, R.id.register_ConFirmPassword, "zhang@example");
        TestApp.click(page.findViewById(R.id.register_getCode));
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(page, R.id.register_ConFirmPassword, "zhang.san@example.com");
        TestApp.click(page.findViewById(R.id.register_getCode));
        // The code for an email binding goes to the account's own phone, so it is looked up under
        // the owner's number.
        TestApp.waitFor(() -> CarServer.lastCode(TestApp.OWNER) != null);
        type(page, R.id.register_code, CarServer.lastCode(TestApp.OWNER));
        TestApp.click(page.findViewById(R.id.register_next));
        // Finishing the page signals the server's answer; the earlier email screen is finished
        // with it, so the flow ends at the success page only.
        TestApp.waitFor(page::isFinishing);
        assertTrue(email.get().isFinishing());
        Activity_Update_Email_Success done = next(page, Activity_Update_Email_Success.class);
        TestApp.click(done.findViewById(R.id.email_success_button));
        // The success page's result goes back to the profile, which is what opened the first email
        // screen.
        shadowOf(profile).receiveResult(open, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        assertEquals("zhang.san@example.com", text(profile, R.id.emails));
        // The record with id 1 now holds the new address, so the binding reached the server.
        assertEquals("zhang.san@example.com", Store.byId(1).info.get("Email").getAsString());
    }

    /** Failure: a wrong code leads to the failure page and keeps the old email. */
    @Test
    public void emailWithWrongCodeFails() {
        // An email screen is built and registered in Utils under setMainActivity, taking the place
        // the full flow's email screen would hold.
        Utils.setMainActivity(Robolectric.buildActivity(Activity_Update_Email.class).setup().get());
        Activity_Update_Email_Page page = Robolectric.buildActivity(Activity_Update_Email_Page.class).setup().get();
        type(page, R.id.register_ConFirmPassword, "zhang@example.com");
        // A code the server did not send, so the server rejects the binding.
        type(page, R.id.register_code, "000000");
        TestApp.click(page.findViewById(R.id.register_next));
        TestApp.waitFor(page::isFinishing);
        // On failure the same success page opens, with failure text, rather than a toast on the
        // form.
        Activity_Update_Email_Success done = next(page, Activity_Update_Email_Success.class);
        assertEquals("邮箱绑定失败", text(done, R.id.email_success_text));
        // The stored address is unchanged from the owner's original.
        assertEquals("owner@example.com", Store.byId(1).info.get("Email").getAsString());
    }

    /** The emergency contact is changed; the profile shows it, and GetEmergencyPhone answers it. */
    @Test
    public void emergencyContactIsSet() {
        Activity_UserMessage profile = profile();
        TestApp.click(profile.findViewById(R.id.user_linkman));
        Intent open = shadowOf(profile).getNextStartedActivity();
        Activity_Contacts screen = Robolectric.buildActivity(Activity_Contacts.class, open).setup().get();
        // The phone field starts with the contact's current number from the server.
        assertEquals("13800000003", text(screen, R.id.contacts_phone));
        type(screen, R.id.contacts_name, "王家人");
        type(screen, R.id.contacts_phone, "13700000007");
        TestApp.click(screen.findViewById(R.id.button));
        // The toast marks the server's reply; only after it is the result intent set.
        waitToast("添加成功");
        shadowOf(profile).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("王家人", text(profile, R.id.other_man));
        // A reloaded profile shows the new name, so it was stored on the server.
        assertEquals("王家人", text(profile(), R.id.other_man));
        // Utils keeps the contact phone for other screens, updated from GetEmergencyPhone's
        // answer.
        assertEquals("13700000007", Utils.getEmergencyPhone());
    }

    /** Checks: eleven characters, a name, a mobile number. */
    @Test
    public void emergencyContactChecks() {
        Activity_Contacts screen = Robolectric.buildActivity(Activity_Contacts.class).setup().get();
        // Ten digits fail the length rule first.
        type(screen, R.id.contacts_phone, "1370000000");
        TestApp.click(screen.findViewById(R.id.button));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // Eleven digits starting with 12 pass the length check; since the name is still empty, the
        // name check comes before the mobile-number check.
        type(screen, R.id.contacts_phone, "12700000007");
        TestApp.click(screen.findViewById(R.id.button));
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.contacts_name, "王家人");
        TestApp.click(screen.findViewById(R.id.button));
        // With a name given, the same number now fails the mobile-number pattern.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }

    /** The account moves to a new phone with its code; the login screen opens and takes the new phone. */
    @Test
    public void accountPhoneIsChanged() {
        Activity_Account_Change screen = Robolectric.buildActivity(Activity_Account_Change.class).setup().get();
        // The old phone is filled from the logged-in account.
        assertEquals(TestApp.OWNER, text(screen, R.id.account_old_phone));
        type(screen, R.id.account_new_phone, NEW_PHONE);
        TestApp.click(screen.findViewById(R.id.get_code2));
        TestApp.waitFor(() -> CarServer.lastCode(NEW_PHONE) != null);
        // The code is the one sent to the new phone, not the old one.
        type(screen, R.id.get_code2_edit, CarServer.lastCode(NEW_PHONE));
        TestApp.click(screen.findViewById(R.id.account_submit));
        waitToast("账号变更成功,请重新登录");
        // After the change the screen finishes and the login screen is queued, since the old
        // session no longer fits the account.
        assertTrue(screen.isFinishing());
        Activity_Login login = next(screen, Activity_Login.class);
        // The login screen is prefilled with the new phone from the intent.
        assertEquals(NEW_PHONE, text(login, R.id.login_phone));
        assertEquals(MainActivity.class.getName(), logIn(NEW_PHONE, TestApp.PASSWORD));
        // The old phone no longer belongs to any account.
        assertEquals("该账号未注册", logIn(TestApp.OWNER, TestApp.PASSWORD));
    }

    /** Checks: a phone, a mobile number, one not yet registered, and a code. */
    @Test
    public void accountPhoneChecks() {
        Activity_Account_Change screen = Robolectric.buildActivity(Activity_Account_Change.class).setup().get();
        // An empty phone is the first check, before format.
        TestApp.click(screen.findViewById(R.id.get_code2));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.account_new_phone, "1390000000");
        TestApp.click(screen.findViewById(R.id.get_code2));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // POLICE is an existing account, so the server refuses to send a code to it.
        type(screen, R.id.account_new_phone, TestApp.POLICE);
        TestApp.click(screen.findViewById(R.id.get_code2));
        waitToast("该手机号已注册，请直接登录！");
        // Submit without a code is caught locally.
        TestApp.click(screen.findViewById(R.id.account_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    /** The ID photos and details are submitted for review; the status page follows the review. */
    @Test
    public void realNameIsSubmittedAndReviewed() throws Exception {
        Activity_True_Name screen = Robolectric.buildActivity(Activity_True_Name.class).setup().get();
        // Each slot is filled through the gallery branch of its chooser dialog.
        choosePicture(screen, R.id.true_name_image_zheng, "front");
        choosePicture(screen, R.id.true_name_iamge_fan, "back");
        type(screen, R.id.true_name, "张三");
        type(screen, R.id.true_name_IDCard, "330106198506120023");
        type(screen, R.id.true_name_address, "浙江省杭州市西湖区");
        TestApp.click(screen.findViewById(R.id.true_name_submit));
        // Submit opens a confirmation dialog showing the typed details; nothing is sent until it
        // is confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("姓名：张三", ((TextView) confirm.findViewById(R.id.dialog_true_name)).getText().toString());
        TestApp.click(confirm.findViewById(R.id.dialog_true_name_confirm));
        waitToast("资料已经上传，请耐心等待审核");
        // After a successful upload the app goes on to the insurance purchase screen.
        assertEquals(Activity_Insurance_Buy.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // status() builds a new status screen and waits until it shows the record.
        assertEquals("审核中", text(status(), R.id.state));

        // Review state 2 with a reason is a rejection; the status screen then shows the failure
        // and the reason.
        ProfileActions.review(TestApp.OWNER, 2, "照片不清晰");
        Activity_True_Name_Success returned = status();
        assertEquals("未通过", text(returned, R.id.state));
        assertEquals("原因：照片不清晰", text(returned, R.id.true_text));
        // The delete icons appear once both stored photos have loaded into their slots.
        TestApp.waitFor(() -> returned.findViewById(R.id.img_zheng_delete).getVisibility() == View.VISIBLE
                && returned.findViewById(R.id.img_fan_delete).getVisibility() == View.VISIBLE);
        // the screen asks for the record twice (doWork, init): while the second answer's photos load it asks to retry
        Dialog loading = ShadowDialog.getLatestDialog();
        // Clicks repeat until a dialog other than the loading one appears, which is the
        // confirmation dialog once loading is done.
        TestApp.waitFor(() -> {
            TestApp.click(returned.findViewById(R.id.button));
            return ShadowDialog.getLatestDialog() != loading;
        });
        // The same toast text was shown after the first submit, so it is cleared to make waitToast
        // wait for a new one.
        ShadowToast.reset();
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true_name_confirm));
        waitToast("资料已经上传，请耐心等待审核");
        // Resubmission sets the record's State back to 0, waiting for review.
        assertEquals(0, ProfileActions.authentications.get(1).get("State").getAsInt());

        // Review state 1 with an empty reason is an approval.
        ProfileActions.review(TestApp.OWNER, 1, "");
        assertEquals("已审核", text(status(), R.id.state));
        // The profile masks the ID number: of 18 characters it keeps the first four and last four
        // and shows ten asterisks between.
        assertEquals("3301**********0023", text(profile(), R.id.idCard));
    }

    /** Checks: both ID photos, name, ID number (and its check digit), address. */
    @Test
    public void realNameChecks() throws Exception {
        Activity_True_Name screen = Robolectric.buildActivity(Activity_True_Name.class).setup().get();
        // With nothing filled, the first check is the front photo; each step below adds one item
        // and meets the next check.
        TestApp.click(screen.findViewById(R.id.true_name_submit));
        assertEquals("身份证正面照片不能为空", ShadowToast.getTextOfLatestToast());
        choosePicture(screen, R.id.true_name_image_zheng, "front");
        TestApp.click(screen.findViewById(R.id.true_name_submit));
        assertEquals("身份证反面照片不能为空", ShadowToast.getTextOfLatestToast());
        choosePicture(screen, R.id.true_name_iamge_fan, "back");
        TestApp.click(screen.findViewById(R.id.true_name_submit));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.true_name, "张三");
        TestApp.click(screen.findViewById(R.id.true_name_submit));
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        // This number differs from the valid one only in its last character, so it passes the
        // non-empty check and fails only at the final check-digit test after the address.
        type(screen, R.id.true_name_IDCard, "330106198506120024");
        TestApp.click(screen.findViewById(R.id.true_name_submit));
        assertEquals("身份证地址不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.true_name_address, "浙江省杭州市西湖区");
        TestApp.click(screen.findViewById(R.id.true_name_submit));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // No authentication record exists for id 1, so nothing was sent.
        assertNull(ProfileActions.authentications.get(1));
    }

    /** The share switches flip once the server has them (track only for a sub-account), and the cache is cleared. */
    @Test
    public void sharingSwitchesAndCache() {
        // Set before the screen is built, so the location switch starts checked.
        Utils.setShareLocation(true);
        Activity_Logout settings = Robolectric.buildActivity(Activity_Logout.class).setup().get();
        SwitchButton location = settings.findViewById(R.id.setting_shareLocation_switch);
        SwitchButton authorisation = settings.findViewById(R.id.setting_shareAuthorization_switch);
        assertTrue(location.isChecked());
        // The track row is hidden for the car's owner; it shows only for a sub-account.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_shareTrajectory_linear).getVisibility());
        TestApp.click(settings.findViewById(R.id.setting_shareLocation_relative));
        // The switch flips only after the server confirms, hence the wait.
        TestApp.waitFor(() -> !location.isChecked());
        assertFalse(Store.byId(1).info.get("ShareLocation").getAsBoolean());
        TestApp.click(settings.findViewById(R.id.setting_shareAuthorization_relative));
        TestApp.waitFor(authorisation::isChecked);
        assertTrue(Store.cars.get(IMEI).get("AuthorizationSetting").getAsBoolean());
        // Clearing the cache asks for confirmation; the positive button performs it.
        TestApp.click(settings.findViewById(R.id.cache));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("0.00 MB", text(settings, R.id.cacheSize_text));

        // After the car is lent, a fresh settings screen is built so it reads the new
        // relationship.
        TestApp.lend(IMEI, "13800000003");
        Activity_Logout sub = Robolectric.buildActivity(Activity_Logout.class).setup().get();
        SwitchButton track = sub.findViewById(R.id.setting_shareTrajectory_switch);
        // The expected state is read from Utils, which setUp filled from the car record.
        boolean shared = Utils.isShareTrack();
        assertEquals(shared, track.isChecked());
        // The authorisation switch, turned on earlier in this test, shows checked once the
        // server's answer arrives.
        TestApp.waitFor(sub.<SwitchButton>findViewById(R.id.setting_shareAuthorization_switch)::isChecked);
        TestApp.click(sub.findViewById(R.id.setting_shareTrajectory_relative));
        // The track switch flips to the opposite of its start once the server agrees, and the car
        // record holds the same value.
        TestApp.waitFor(() -> track.isChecked() != shared);
        assertEquals(!shared, Store.cars.get(IMEI).get("ShareTrack").getAsBoolean());

        // Without a car in Utils, the car-dependent settings block is hidden.
        Utils.setImei(null);
        Activity_Logout noCar = Robolectric.buildActivity(Activity_Logout.class).setup().get();
        assertEquals(View.GONE, noCar.findViewById(R.id.new_linear).getVisibility());
    }

    /** Others' grants are listed with their position on the map; a grant is added and removed. */
    @Test
    public void locationAuthorisation() {
        Activity_Logout settings = Robolectric.buildActivity(Activity_Logout.class).setup().get();
        TestApp.click(settings.findViewById(R.id.setting_location_relativeLayout));
        Activity_Setting_Location screen = next(settings, Activity_Setting_Location.class);
        assertEquals("我的授权", text(screen, R.id.linear_text2));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // rows() lays the list out, so its child count reflects the rows the adapter produced.
        TestApp.waitFor(() -> rows(list) == 1);
        // The one existing grant is from the POLICE account.
        assertEquals("账号：" + TestApp.POLICE, ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        TestApp.click(list.getChildAt(0).findViewById(R.id.linear));
        Activity_Setting_Location_Details map = next(screen, Activity_Setting_Location_Details.class);
        // The map view's AMap is read for its markers by reflection, since it offers no getters.
        AMap aMap = map.<MapView>findViewById(R.id.amap).getMap();
        // Markers are added once the grant's position arrives from the server.
        TestApp.waitFor(() -> !this.<List<?>>field(aMap, "markers").isEmpty());
        Object marker = this.<List<?>>field(aMap, "markers").get(0);
        assertEquals("浙江省杭州市上城区环城东路1号", field(marker, "snippet"));
        // Compared with a tolerance of 1e-6 degrees, as doubles rarely match exactly.
        assertEquals(30.24427, this.<LatLng>field(marker, "position").latitude, 1e-6);

        // An empty field is refused before any dialog.
        TestApp.click(screen.findViewById(R.id.button));
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText, "13900000000");
        // A number gets a confirmation dialog; button2 confirms and sends the request.
        TestApp.click(screen.findViewById(R.id.button));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_button2));
        // The server refuses an account that does not exist.
        waitToast("该账号未注册");
        type(screen, R.id.editText, TestApp.POLICE);
        TestApp.click(screen.findViewById(R.id.button));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_button2));
        waitToast("授权成功");
        // After granting, the list reloads and again shows exactly one row, for the POLICE
        // account.
        TestApp.waitFor(() -> rows(list) == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString().equals("账号：" + TestApp.POLICE));
        // Deleting also asks for confirmation through the same dialog button.
        TestApp.click(list.getChildAt(0).findViewById(R.id.item_delete));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_button2));
        waitToast("删除成功");
        TestApp.waitFor(() -> rows(list) == 0);
    }

    /** An account is put on the car's blacklist and taken off it again. */
    @Test
    public void blacklist() {
        Activity_Logout settings = Robolectric.buildActivity(Activity_Logout.class).setup().get();
        TestApp.click(settings.findViewById(R.id.setting_blacklist_relativeLayout));
        Activity_Setting_Location screen = next(settings, Activity_Setting_Location.class);
        // The list screen is reused for the blacklist, with the location tabs hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutList).getVisibility()); // no location tabs
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        type(screen, R.id.editText, TestApp.POLICE);
        TestApp.click(screen.findViewById(R.id.button));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_button2));
        waitToast("添加成功");
        // The list reloads after the add, showing the single new entry.
        TestApp.waitFor(() -> rows(list) == 1);
        assertEquals("账号：" + TestApp.POLICE, ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        TestApp.click(list.getChildAt(0).findViewById(R.id.item_delete));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_button2));
        waitToast("删除成功");
        TestApp.waitFor(() -> rows(list) == 0);
    }

    /** The alarm mode shown is the profile's; another one is saved. */
    @Test
    public void alarmMode() {
        // Alarm mode value n is shown on radioButton n+1: here 1 checks radioButton2, and choosing
        // radioButton4 saves 3.
        Utils.setAlarmSet(1);
        Activity_Logout settings = Robolectric.buildActivity(Activity_Logout.class).setup().get();
        TestApp.click(settings.findViewById(R.id.setting_alarm_relativeLayout));
        Activity_Setting_Alarm screen = next(settings, Activity_Setting_Alarm.class);
        assertTrue(screen.<RadioButton>findViewById(R.id.radioButton2).isChecked());
        screen.<RadioButton>findViewById(R.id.radioButton4).setChecked(true);
        TestApp.click(screen.findViewById(R.id.button));
        waitToast("设置成功");
        // Both Utils and the server record hold the new mode after the success toast.
        assertEquals(3, Utils.getAlarmSet());
        assertEquals(3, Store.byId(1).info.get("AlarmSet").getAsInt());
    }

    /** The profile once it has shown what GetUserInfo answered. */
    private static Activity_UserMessage profile() {
        // The nickname is empty until the server's answer is shown, so its text length marks a
        // loaded profile.
        Activity_UserMessage profile = Robolectric.buildActivity(Activity_UserMessage.class).setup().get();
        TestApp.waitFor(() -> text(profile, R.id.nick_name).length() > 0);
        return profile;
    }

    /**
     * Builds the real-name status screen and returns once both the state and the name are shown,
     * since they arrive from the server.
     */
    private static Activity_True_Name_Success status() {
        Activity_True_Name_Success status = Robolectric.buildActivity(Activity_True_Name_Success.class).setup().get();
        TestApp.waitFor(() -> text(status, R.id.state).length() > 0 && !text(status, R.id.true_name).isEmpty());
        return status;
    }

    /** Starts the screen that the activity asked for, as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is consumed from the queue, so each call reads the next one the screen
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails fast if the screen opened a different class than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the intent so its extras reach the new screen, as a real start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row of an address list once the server's list has arrived. */
    private static <T extends Activity> T pick(T screen, String name) {
        // The three address screens share this list id, so one helper serves all three levels.
        ListView list = screen.findViewById(R.id.address_listView);
        // Waits until the server's list has filled the adapter, so an empty first load is not
        // taken as a missing entry.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // No row view is passed; the position and id are both i, which is what the
                // screen's click listener receives.
                list.performItemClick(null, i, i);
                return screen;
            }
        }
        // An entry not in the list fails the test naming the missing entry.
        throw new AssertionError(name);
    }

    /** Logs in through the login screen; returns the screen it opened, else its toast. */
    private static String logIn(String phone, String password) {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        // Cleared so a toast from earlier steps is not taken as this login's answer.
        ShadowToast.reset();
        while (shadowOf(login).getNextStartedActivity() != null) ;
        TestApp.click(login.findViewById(R.id.login));
        // Peek leaves the intent in place; the wait ends on either a started screen or a toast.
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        Intent next = shadowOf(login).peekNextStartedActivity();
        // Returns the started class name on success and the toast text on failure.
        return next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
    }

    /** Picks a photo for a slot from the gallery (a device: the test hands the image back). */
    private static void choosePicture(Activity screen, int slot, String name) throws Exception {
        TestApp.click(screen.findViewById(slot));
        // The chooser's gallery button queues the pick intent consumed on the next line.
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_picture));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The gallery result carries the file uri of a fresh PNG as its data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
    }

    /** A photo as the gallery holds one: a PNG file. */
    private static File picture(String name) throws Exception {
        // Written to the app's files dir under the given name, so each slot or avatar gets its own
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        // A 320 by 200 RGB image with a gradient, so the file is not blank.
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            // x times 0x10000 over 2 is x times 0x8000, so x sets red and green and y sets blue;
            // at x 2, y 3 the pixel is 0x010003, and the largest value, at x 319 and y 199, stays
            // below 0x1000000.
            for (int y = 0; y < 200; y++) image.setRGB(x, y, x * 0x10000 / 2 + y);
        }
        ImageIO.write(image, "png", file);
        // An empty file would mean the PNG writer failed silently.
        assertTrue(Files.size(file.toPath()) > 0);
        return file;
    }

    /** What the map stand-in keeps (it has no getters: the app reads nothing back). */
    @SuppressWarnings("unchecked")
    private <T> T field(Object owner, String name) {
        try {
            // getDeclaredField finds only fields declared on the owner's exact class, not
            // inherited ones.
            Field f = owner.getClass().getDeclaredField(name);
            // The field is private, so access must be opened before reading it.
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure fails the test with the cause attached.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the number of rows laid out, not the adapter's count.
     */
    private static int rows(RecyclerView list) {
        // Measured and laid out at a fixed 1080 by 1920 so the RecyclerView creates its rows;
        // without layout it has no children.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    /**
     * Waits until the latest toast has exactly this text; an earlier toast with other text does
     * not end the wait.
     */
    private static void waitToast(String text) {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Casts to TextView, so the id must name a text view or subclass such as EditText.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText replaces any prefilled text rather than appending.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
