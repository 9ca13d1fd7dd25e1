/*
 * Shows the owner's profile and lets the user edit parts of it or replace the avatar. doWork shows
 * the loading dialog and asks netWorkController for the user info. The reply reaches getUserInfo,
 * which passes it through mHandler so that handleMessage fills the text views and keeps the data
 * in userInfo. widgetClick sends row taps to edit screens, and onActivityResult writes their
 * results back into both the views and userInfo. For the avatar, a dialog offers camera or
 * gallery, and permissions are requested first when missing. getFile then resolves the image to a
 * file, ChangeUserIcon uploads it, and getJsonString handles the server's reply.
 */
package com.fentedex.electrocar.electroCar.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.CircleImage;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IUserInfo;
import com.fentedex.electrocar.bean.UserInfo;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Contacts;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Email;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Name;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Password;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.ChoosePicture;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_UserMessage extends BaseActivity implements IUserInfo, IJsonInterface {
    /**
     * Request codes for the edit screens, distinct from the image and permission codes below so
     * onActivityResult can tell all of them apart.
     */
    private static final int CHANGE_USERNAME = 10007;
    private static final int CHANGE_EMAIL = 10008;
    private static final int CHANGE_CONTACTS = 10009;
    @BindView(R.id.user_icon)
    CircleImage mUserIcon;
    @BindView(R.id.user_name)
    RelativeLayout mUserName;
    @BindView(R.id.user_password)
    RelativeLayout mUserPassword;
    @BindView(R.id.user_ture_name)
    RelativeLayout mUserTureName;
    @BindView(R.id.user_IDCard)
    RelativeLayout mUserIDCard;
    @BindView(R.id.user_address)
    RelativeLayout mUserAddress;
    @BindView(R.id.user_phone)
    RelativeLayout mUserPhone;
    @BindView(R.id.user_Emails)
    RelativeLayout mUserEmails;
    @BindView(R.id.user_linkman)
    RelativeLayout mUserLinkman;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.password)
    TextView mPassword;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.idCard)
    TextView mIdCard;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.emails)
    TextView mEmails;
    @BindView(R.id.other_man)
    TextView mOtherMan;
    /**
     * Static and assigned by hand in initView, so the static updateAddressTextView can reach it
     * without an instance; it holds the view from the latest initView call.
     */
    private static TextView mAddress;
    /**
     * Stays null until the first user-info reply is handled; the click handlers and onResume check
     * it before use.
     */
    private UserInfo userInfo;

    /**
     * Set by handleMessage and onResume to record whether an email is known.
     */
    private boolean hasEmail = false;
    /**
     * Built without a Looper argument, so it binds to the thread constructing the activity, the
     * main thread; handleMessage and posted runnables therefore run where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled; getUserInfo sends it with the UserInfo as obj.
            if (msg.what == 0) {
                userInfo = (UserInfo) msg.obj;
                L.out(userInfo.toString());
                // The avatar is loaded only for a non-empty path, which is appended to
                // NetWorkController.ip; user_icon is shown if loading fails.
                if (!TextUtils.isEmpty(userInfo.getData().getHeadImg()))
                    Glide.with(getActivity()).load(NetWorkController.ip + userInfo.getData().getHeadImg()).error(R.mipmap.user_icon).into(mUserIcon);
                L.out(NetWorkController.ip + userInfo.getData().getHeadImg());
                mNickName.setText(getText(userInfo.getData().getNickName()));
                mName.setText(getText(userInfo.getData().getContact()));
                // Once an ID number is present, the ID card row stops taking clicks.
                mIdCard.setText(Tools.hideIDCard(userInfo.getData().getIDCard()));
                if (!TextUtils.isEmpty(userInfo.getData().getIDCard()))
                    mUserIDCard.setClickable(false);
                // The phone comes from Utils, not from the server reply.
                mPhone.setText(Utils.getPhone());
                mAddress.setText(getText(userInfo.getData().getPCA()));
                // An empty email shows the unbound label and clears hasEmail; otherwise the
                // address is shown and hasEmail is set.
                if (TextUtils.isEmpty(userInfo.getData().getEmail())) {
                    mEmails.setText("未绑定");
                    hasEmail = false;
                } else {
                    mEmails.setText(userInfo.getData().getEmail());
                    hasEmail = true;
                }
                mOtherMan.setText(userInfo.getData().getEmergency());
                mOtherMan.setTextColor(Color.GRAY);
            }
        }
    };

    /**
     * Maps null or empty to "", so setText never receives null; for example getText(null) returns
     * "".
     */
    private String getText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        return msg;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_usermessage;
    }

    @Override
    public void doWork(Context context) {
        // The dialog opened here is closed in getUserInfo by CancleLoadingDialog.
        loadingDialog.show();
        netWorkController.getUserInfo(this);


    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) ($(R.id.title_text))).setText("车主资料");
        ImageView title_back = $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Found with $ because this view has no bound field.
        mAddress = $(R.id.address);

    }

    @Override
    public void initListener() {
        // The activity itself is registered as the listener for every row.
        mUserIcon.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mUserPassword.setOnClickListener(this);
        mUserTureName.setOnClickListener(this);
        mUserIDCard.setOnClickListener(this);
        mUserAddress.setOnClickListener(this);
        mUserPhone.setOnClickListener(this);
        mUserEmails.setOnClickListener(this);
        mUserLinkman.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        // The shared intent field is cleared, so the startActivity at the end fires only when the
        // address case has set it.
        intent = null;
        switch (v.getId()) {
            case R.id.user_icon:
                // Either choice dismisses the dialog before starting the camera or the gallery
                // path.
                final ChoosePicture dialog = new ChoosePicture(this);
                dialog.show();
                dialog.setCameraClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        takephoto();
                    }
                });
                dialog.setPictureClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        takePicture();
                    }
                });
                break;
            case R.id.user_name:
                // Until the user info has loaded, tapping this row does nothing; the same check
                // guards the email and contacts rows.
                if (userInfo != null && userInfo.getData() != null)
                    startActivityForResult(new Intent(this, Activity_Update_Name.class).putExtra("name",
                            userInfo.getData().getNickName()), CHANGE_USERNAME);
                break;
            case R.id.user_password:

                startActivity(new Intent(this, Activity_Update_Password.class));
                break;
            // The ID card and phone rows take no action here.
            case R.id.user_IDCard:

                break;
            case R.id.user_address:
                // The address screen opens only when a network is available; offline, the tap does
                // nothing.
                if (NetUtils.isConnected(this)) {
                    intent = new Intent(this, Activity_Address.class);
                }
                break;
            case R.id.user_phone:
                break;
            case R.id.user_Emails:
                if (userInfo != null && userInfo.getData() != null)
                    startActivityForResult(new Intent(this, Activity_Update_Email.class).putExtra("email", userInfo.getData().getEmail()), CHANGE_EMAIL);


                break;
            case R.id.user_linkman:
                if (userInfo != null && userInfo.getData() != null)
                    startActivityForResult(
                            new Intent(this, Activity_Contacts.class)
                                    .putExtra("phone", userInfo.getData().getEmergencyPhone())
                                    .putExtra("name", userInfo.getData().getEmergency())

                            , CHANGE_CONTACTS);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Static so the address screen can push new text into the view set by the latest initView.
     */
    public static void updateAddressTextView(String msg) {
        mAddress.setText(msg);
    }

    /**
     * Set by MakeCarema and read back when the IMAGE_CAPTURE result arrives.
     */
    private Uri imageUri;
    private static final int ACTION_PICK = 10003;
    private static final int IMAGE_CAPTURE = 10004;
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;

    /**
     * Gallery picking needs storage write permission. If it is missing, it is requested under the
     * pick code, and a grant calls this method again.
     */
    private void takePicture() {
        if (ContextCompat.checkSelfPermission(Activity_UserMessage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Activity_UserMessage.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_ACTION_PICK);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");//相片类型
            startActivityForResult(intent, ACTION_PICK);
        }
    }


    /**
     * The camera needs both storage and camera permission; if either is missing, both are
     * requested under the capture code.
     */
    private void takephoto() {
        if (ContextCompat.checkSelfPermission(Activity_UserMessage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(Activity_UserMessage.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                MakeCarema();
            } else {
                ActivityCompat.requestPermissions(Activity_UserMessage.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);
            }

        } else {
            ActivityCompat.requestPermissions(Activity_UserMessage.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);
        }

    }

    /**
     * The file the camera writes into; getFile takes its path when the flag is not 0.
     */
    private File output;

    private void MakeCarema() {
        output = getCacheFile(System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(),
                    "com.fentedex.electrocar.fileprovider", output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        L.out("imageUri==" + imageUri.toString());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    /**
     * Uses the external cache when storage is mounted or not removable, otherwise the internal
     * cache, and joins the name with File.separator.
     */
    public File getCacheFile(String name) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = getExternalCacheDir().getPath();//计算出一个短暂的地址，
        } else {
            cachePath = getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + name);
    }

    /**
     * A falg of 0 means a gallery Uri; any other value means the camera file in output. A failure
     * shows a retry toast, and a result other than RESULT_OK shows a read-failure toast.
     */
    private void getFile(int resultCode, Uri uri, int falg) {
        if (resultCode == RESULT_OK) {
            try {
                String filePath = null;
                if (falg == 0) {
                    if (uri.toString().split(":")[0].equals("file")) {
                        //当选择的图片不为空的话，在获取到图片的途径
                        File file = new File(new URI(uri.toString()));
                        uploadIcon(file);
                        return;
                    }
                    // Other Uris are resolved through the content resolver's DATA column to a file
                    // path.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    //获取用户选择图片的索引值
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //最后根据索引值获取图片路径
                    filePath = cursor.getString(column_index);
                    cursor.close();
                } else
                    filePath = output.toString();
                File imagefile = new File(filePath);
                uploadIcon(imagefile);
            } catch (NullPointerException e) {
                e.printStackTrace();
                toast("请再试一次");
            } catch (RuntimeException e) {
                e.printStackTrace();
                toast("请再试一次");
            } catch (Exception e) {
                e.printStackTrace();
                toast("请再试一次");
            }
        } else {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The loading dialog opened here is closed in getJsonString when the server replies.
     */
    private void uploadIcon(File imagefile) {
        loadingDialog.show();
        netWorkController.ChangeUserIcon(imagefile, this);

    }

    /**
     * The reply may come off the main thread, so it is posted to mHandler. Reply "Data" is a
     * relative path: it is appended to the ip, shown, and stored with Utils.setImg. A null json
     * means no response and shows the network hint.
     */
    @Override
    public void getJsonString(final String json) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CancleLoadingDialog();
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("Result")) {
                            Glide.with(getActivity()).load(NetWorkController.ip + jsonObject.getString("Data")).error(R.mipmap.user_icon).into(mUserIcon);
                            Utils.setImg(NetWorkController.ip + jsonObject.getString("Data"));
                            toast("上传成功");
                        } else {
                            toast("上传失败，请重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else
                    toast(R.string.hint_network);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result carries no data to read; the photo sits at imageUri.
                case IMAGE_CAPTURE: {
                    getFile(resultCode, imageUri, 1);
                    break;
                }
                case ACTION_PICK: {
                    Uri uri = data.getData();
                    getFile(resultCode, uri, 0);
                    break;
                }
                // Each edit result updates the visible text and, where present, the cached
                // userInfo so a later edit screen opens with the new values.
                case CHANGE_USERNAME:
                    mNickName.setText(data.getStringExtra("username"));
                    userInfo.getData().setNickName(data.getStringExtra("username"));
                    break;
                case CHANGE_EMAIL:
                    // The new email is read from Utils rather than from the result intent.
                    mEmails.setText(Utils.getEmail());
                    break;
                case CHANGE_CONTACTS:
                    mOtherMan.setText(data.getStringExtra("name"));
                    userInfo.getData().setEmergencyPhone(data.getStringExtra("phone"));
                    userInfo.getData().setEmergency(data.getStringExtra("name"));
                    mOtherMan.setTextColor(Color.GRAY);
                    break;


                default:

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Granting everything asked for retries the original action.
        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE) {
            // The capture request asks for two permissions, so both of the first two results must
            // be granted; takephoto then re-checks them and opens the camera.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                takephoto();
            else
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_ACTION_PICK) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                takePicture();
            else
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Closes the loading dialog; a null reply or missing data leaves the screen unchanged, and a
     * valid one goes to the UI thread through mHandler.
     */
    @Override
    public void getUserInfo(UserInfo userInfo) {
        CancleLoadingDialog();
        if (userInfo != null && userInfo.getData() != null) {
            mHandler.sendMessage(getMessage(userInfo, 0));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example after the email edit screen, and
        // overwrites the email text with the stored value.
        if (Utils.getEmail() != null) {
            mEmails.setText(Utils.getEmail());
            // the user info may not have been loaded yet
            if (userInfo != null && userInfo.getData() != null)
                userInfo.getData().setEmail(Utils.getEmail());
            hasEmail = true;
        }
    }
}
