/*
 * Police profile screen: it loads the profile, shows it, and lets the user change the avatar,
 * nickname, phone, address, email and identity verification. doWork requests the profile, and
 * getUserInfo passes it to mHandler as message 0, which fills the views. Avatar changes go through
 * a permission check, then the camera or gallery, then onActivityResult, getFile and the upload,
 * whose reply arrives in getJsonString. A phone change goes through a dialog and ChangeUserInfo,
 * and its reply reaches mHandler through getMoreJsonIterface. An ID-card tap sets flag to 2 before
 * getTrueState, so getTrueInfo's reply lands in case 2. The static mAddress and setAddress let
 * another screen write the address.
 */
package com.fentedex.electrocar.policeman;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.ITrueInfo;
import com.fentedex.electrocar.bean.IUserInfo;
import com.fentedex.electrocar.bean.TrueInfo;
import com.fentedex.electrocar.bean.UserInfo;
import com.fentedex.electrocar.electroCar.setting.Activity_Address;
import com.fentedex.electrocar.electroCar.setting.Activity_Address3;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_True_Name_Success;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Email;
import com.fentedex.electrocar.electroCar.setting.usermessage.Activity_Update_Name;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.ChoosePicture;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 民警个人资料页
 */

public class Police_Message extends BaseActivity implements IUserInfo, IJsonInterface, IMoreJsonIterface, ITrueInfo {
    /**
     * Cached profile, null until the first successful getUserInfo. The name and email taps read it
     * and case 1 updates its phone.
     */
    private UserInfo mUserInfo;
    private boolean hasEmail = false;
    /**
     * Used by getTrueInfo as the message code. It is -1 at start and set to 2 just before
     * getTrueState, so that reply is handled by case 2.
     */
    private int flag = -1;

    /**
     * Created on the thread that builds the activity, so every case runs there. Message 0 carries
     * a UserInfo, message 1 reports a phone change, and message 2 carries a TrueInfo.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://用户信息
                    mUserInfo = (UserInfo) msg.obj;
                    // The avatar is only loaded when the server gives a path. That path is
                    // appended to NetWorkController.ip, and user_icon is shown if loading fails.
                    if (!TextUtils.isEmpty(mUserInfo.getData().getHeadImg())) {
                        Glide.with((Activity) getActivity()).load(NetWorkController.ip + mUserInfo.getData().getHeadImg()).error(R.mipmap.user_icon).into(mUserIcon);
                    }

                    L.out(NetWorkController.ip + mUserInfo.getData().getHeadImg());

                    mNickName.setText(getText(mUserInfo.getData().getNickName()));
                    mName.setText(getText(mUserInfo.getData().getContact()));
                    // The ID number is shown masked by Tools.hideIDCard. Once one exists, the ID
                    // row is marked not clickable.
                    mIdCard.setText(Tools.hideIDCard(mUserInfo.getData().getIDCard()));
                    if (!TextUtils.isEmpty(mUserInfo.getData().getIDCard())) {
                        mUserIDCard.setClickable(false);
                    }

                    mPhone.setText(mUserInfo.getData().getMobilePhone());

                    // Empty parts are dropped by getText, so for example a null city yields the
                    // province followed directly by the area.
                    mAddress.setText(getText(mUserInfo.getData().getProvince()) + getText(mUserInfo.getData().getCity()) + getText(mUserInfo.getData().getArea()));


                    // With no email, grey placeholder text is shown; onResume may later replace it
                    // with the stored email.
                    if    (TextUtils.isEmpty(mUserInfo.getData().getEmail())) {
                        mEmail.setText("未绑定");
                        mEmail.setTextColor(Color.GRAY);
                        hasEmail = false;
                    } else {
                        mEmail.setText(mUserInfo.getData().getEmail());

                    }

                    break;
                // Shows and caches updatePhone, the number typed in the phone dialog. The reply's
                // content is not read in this case.
                case 1:
                    toast("修改成功");
                    mPhone.setText(updatePhone);
                    mUserInfo.getData().setMobilePhone(updatePhone);
                    break;

                case 2://真实信息认证

                    TrueInfo trueInfo = (TrueInfo) msg.obj;
                    // With no record, or with state 3, the user is sent to Activity_True_Name to
                    // submit. Any other state opens the success screen with that state as the
                    // "State" extra.
                    if (trueInfo.getData() == null) {
                        startActivity(new Intent(Police_Message.this, Activity_True_Name.class));
                    } else if (trueInfo.getData() != null) {
                        if (trueInfo.getData().getState() == 3) {
                            startActivity(new Intent(Police_Message.this, Activity_True_Name.class));
                        } else {

                            startActivity(new Intent(Police_Message.this, Activity_True_Name_Success.class).putExtra("State", trueInfo.getData().getState()));
                        }


                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. A gallery pick supplies its URI in data. A camera result
        // does not read data and uses the imageUri that MakeCarema prepared.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_PICK:
                    Uri uri = data.getData();
                    getFile(resultCode, uri, 0);
                    break;
                case IMAGE_CAPTURE:
                    getFile(resultCode, imageUri, 1);
                    break;
                case CHANGE_USERNAME:
                    // The new nickname comes back in the "username" extra; it is shown here and
                    // saved through Utils.setName.
                    mNickName.setText(data.getStringExtra("username"));
                    Utils.setName(data.getStringExtra("username"));
                    break;
            }
        }
    }

    /**
     * 由uri获取图片文件并上传
     *
     * @param j          0：系统默认图库，1：自定义路径文件夹
     */
    private void getFile(int resultCode, Uri uri, int j) {
        if (resultCode == RESULT_OK) {
            try {
                String picturePath;
                if (j == 0) {
                    // A URI whose scheme is "file" is turned into a File directly and uploaded.
                    // Other URIs, such as content URIs, are resolved through the MediaStore DATA
                    // column of their first row.
                    if (uri.toString().split(":")[0].equals("file")) {
                        File file = new File(new URI(uri.toString()));
                        uploadIcon(file);
                        return;
                    }
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    try {
                        // A null cursor makes this throw NullPointerException, and a missing
                        // column throws IllegalArgumentException. Both are caught below and end in
                        // the retry toast.
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        picturePath = cursor.getString(column_index);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    // For a camera result the uri argument is not used: the file that MakeCarema
                    // created is uploaded.
                    picturePath = output.toString();
                }
                File imagefile = new File(picturePath);
                uploadIcon(imagefile);
            } catch (NullPointerException npe) {
                toast("请再试一次");
            } catch (RuntimeException re) {
                toast("请再试一次");
            } catch (Exception e) {
                toast("请再试一次");
            }
        } else {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }
    }


    private void uploadIcon(File imagefile) {
        // The dialog stays open until getJsonString closes it.
        loadingDialog.show();
        netWorkController.ChangeUserIcon(imagefile, this);
    }

    @Override
    public void getJsonString(final String json) {
        // Posted to the handler so the dialog and the image view are touched on the main thread. A
        // malformed reply is logged and reported as a failed upload; a null reply is only logged.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CancleLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("Result")) {
                        // On success, Data holds the relative path of the new avatar. ip plus Data
                        // is stored through Utils.setImg and loaded into mUserIcon.
                        Utils.setImg(NetWorkController.ip + jsonObject.getString("Data"));
                        Glide.with((Activity) getActivity()).load(NetWorkController.ip + jsonObject.getString("Data")).error(R.mipmap.user_icon).into(mUserIcon);
                        toast("上传成功");
                    } else {
                        toast("上传失败，请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("上传失败，请重试");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getMoreJsonIterface(int handler, String json) {
        // A null reply only closes the dialog. Otherwise the caller's code becomes msg.what, and
        // case 1 handles the phone change.
        CancleLoadingDialog();
        if (json != null) {
            mHandler.sendMessage(getMessage(json, handler));
        }
    }

    @Override
    public void getTrueInfo(TrueInfo trueInfo) {
        // A null result shows the new_password string resource on the main thread and sends no
        // message.
        if (trueInfo != null) {
            mHandler.sendMessage(getMessage(trueInfo, flag));

        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    toast(R.string.new_password);
                }
            });
        }
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        // Only a profile with non-null data is cached and shown. Otherwise only the dialog closes
        // and the views keep their current content.
        CancleLoadingDialog();

        if (userInfo != null) {
            if (userInfo.getData() != null) {
                mUserInfo = userInfo;
                mHandler.sendMessage(getMessage(userInfo, 0));
            }
        }
    }

    /**
     * Maps null or "" to "", so concatenations never show the word null; in Java, null + "A" would
     * give "nullA".
     */
    private String getText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets Activity_Address3.i back to -1, undoing the 3 set when the address picker was
        // opened.
        Activity_Address3.i = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored email each time the screen returns, so an address saved on the email
        // screen appears. An empty stored email leaves the current text.
        if (!TextUtils.isEmpty(Utils.getEmail())) {
            mEmail.setText(Utils.getEmail());
        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.police_message;
    }

    @Override
    public void doWork(Context mainActivity) {
        // The dialog is closed in getUserInfo, whether or not a profile arrives.
        loadingDialog.show();
        netWorkController.getUserInfo(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView mtitle = (TextView) $(R.id.title_text);
        mtitle.setText("个人资料");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Police_Message.this.finish();
            }
        });
    }

    CircleImage mUserIcon;
    RelativeLayout mUserName;
    RelativeLayout mUserPassword;
    RelativeLayout mUserTureName;
    TextView mName;

    TextView mNickName;
    TextView mIdCard;
    RelativeLayout mUserIDCard;

    RelativeLayout mUserAddress;
    /**
     * Static so that the static setAddress can reach it. It holds the view of the Police_Message
     * whose initView ran last.
     */
    private static TextView mAddress;

    RelativeLayout mUserPhone;
    TextView mPhone;

    RelativeLayout mUserEmails;
    TextView mEmail;

    @Override
    public void initView() {

        mAddress = (TextView) $(R.id.address);


    }

    private Uri imageUri;
    private File output;
    private String updatePhone;

    @Override
    public void initListener() {
        mUserIcon.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mUserPassword.setOnClickListener(this);
        mUserTureName.setOnClickListener(this);
        mUserIDCard.setOnClickListener(this);
        mUserAddress.setOnClickListener(this);
        mUserPhone.setOnClickListener(this);
        mUserEmails.setOnClickListener(this);
    }

    /**
     * 从图库选择图片
     */
    private void takePicture() {
        //储存权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without storage permission this only requests it. onRequestPermissionsResult calls
            // back here once it is granted, and then the gallery opens.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_ACTION_PICK);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, ACTION_PICK);
        }
    }

    private void takephoto() {

        //存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || //相机权限
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested together, and the camera starts only after both are
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);

        } else {
            MakeCarema();
        }

    }

    /**
     * Each request code is distinct, so onActivityResult and onRequestPermissionsResult can tell
     * the flows apart.
     */
    private static final int IMAGE_CAPTURE = 10004;//摄像头
    private static final int ACTION_PICK = 10003;//图库
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;//相册申请权限
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;//拍照申请权限
    private static final int CHANGE_USERNAME = 10007;
    private static final int CHANGE_EMAIL = 10008;
    private static final int CHANGE_CONTACTS = 10009;

    /**
     * 拍照获取路径
     */
    private void MakeCarema() {
        // Photos go to a folder in the external storage root, named by the millisecond timestamp,
        // such as <millis>.jpg. If creating the file fails, that is only logged and the camera
        // still starts.
        File vFile = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!vFile.exists())
            vFile.mkdir();
        output = new File(vFile, System.currentTimeMillis() + ".jpg");
        if (output.exists()) {
            try {
                output.delete();
                output.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                output.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this.getApplicationContext(), "com.fentedex.electrocar.fileprovider", output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE) {
            // Only when both permissions were granted does takephoto run again.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takephoto();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        }
        // The two checks are independent, and every request code, these included, is also passed
        // to super.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACTION_PICK) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void widgetClick(View v) {
        // Cleared on each click, so only a case that assigns it starts an activity at the end.
        // Offline, the address case leaves it null and nothing opens.
        intent = null;
        switch (v.getId()) {
            case R.id.user_icon://上传图片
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
                // Passes the current nickname, or null before the profile has arrived. The new
                // name comes back as CHANGE_USERNAME.
                startActivityForResult(new Intent(this, Activity_Update_Name.class).putExtra("police_name", mUserInfo != null ? mUserInfo.getData().getNickName() : null), CHANGE_USERNAME);
                break;
            case R.id.user_password://密码
                startActivity(new Intent(this, Police_Update_Password.class));
                break;
            case R.id.user_IDCard:
                // Routes the getTrueInfo reply to case 2 of mHandler.
                flag = 2;
                netWorkController.getTrueState(this);
                break;
            case R.id.user_address:
                if (NetUtils.isConnected(this)) {
                    // Set before the address picker opens and reset to -1 in onDestroy.
                    Activity_Address3.i = 3;
                    intent = new Intent(this, Activity_Address.class);
                }

                break;
            case R.id.user_phone:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("设置手机号码");
                final EditText editText = new EditText(this);
                builder.setView(editText);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (NetUtils.isConnected(Police_Message.this)) {
                            updatePhone = editText.getText().toString();
                            if (!TextUtils.isEmpty(updatePhone)) {
                                // Only non-empty text of exactly 11 characters is sent; 10
                                // characters, for example, gives the toast. Offline, the dialog
                                // closes without a message.
                                if (updatePhone.length() == 11) {
                                    //修改手机号码
                                    loadingDialog.show();
                                    netWorkController.ChangeUserInfo(1, "MobilePhone", updatePhone, Police_Message.this);
                                } else {
                                    toast("请输入正确的手机号码");
                                }
                            } else {
                                toast("请输入正确的手机号码");
                            }
                        }
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            case R.id.user_Emails:
                intent = new Intent(this, Activity_Update_Email.class);
                // Passes the current email, or null before the profile has arrived.
                intent.putExtra("email", mUserInfo != null ? mUserInfo.getData().getEmail() : null);

                break;

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Writes into the static view, so initView must have run first.
     */
    public static void setAddress(String address) {
        mAddress.setText(address);
    }

}
