/*
 * Gathers a user's name, ID number and address plus up to three photos for identity verification,
 * then uploads them after the user confirms. Photos live in maps under slots 1 to 3, and temp
 * records which slot the next picture fills. A tap on an image opens OpenCamera's chooser, which
 * leads to takephoto or takePicture; each checks permissions first and ends in onActivityResult,
 * which calls getFile to show the image and store its file. Submit validates the fields and slots
 * 2 and 3, shows a Show_True_Name confirmation, and on confirm sends the files through
 * netWorkController. The reply goes getJsonString → updateUI, which picks the next screen.
 */
package com.fentedex.electrocar.electroCar.setting.usermessage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.insurance.Activity_Insurance_Buy;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.ChoosePicture;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.Show_True_Name;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_True_Name extends BaseActivity implements IJsonInterface{
    ImageView mTrueNameImageMan;
    EditText mTrueName;
    EditText mTrueNameIDCard;
    EditText mTrueNameAddress;
    ImageView mTrueNameImageZheng;
    ImageView mTrueNameIamgeFan;
    Button mTrueNameSubmit;
    ImageView imgZhengDelete;
    ImageView imgFanDelete;
    ImageView imgBigDelete;
    /**
     * Slot for the pending picture: 1 for mTrueNameImageMan, 2 for mTrueNameImageZheng, 3 for
     * mTrueNameIamgeFan. It stays -1 until an image is first tapped.
     */
    private int temp = -1;
    /**
     * The delete buttons put null instead of removing the key, so maps.get returns null for a
     * cleared slot and for a slot never filled; size counts cleared slots as well.
     */
    private Map<Integer, File> maps = new HashMap<>();
    /**
     * These request codes let onActivityResult and onRequestPermissionsResult tell the picker flow
     * from the camera flow.
     */
    private static final int ACTION_PICK = 10003;
    private static final int IMAGE_CAPTURE = 10004;
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;
    /**
     * The file the camera writes into; MakeCarema sets it, and getFile reads it for camera
     * results.
     */
    private  File output;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_true_name;
    }

    @Override
    public void initView() {
        mTrueName.addTextChangedListener(new LimitInputTextWatcher(mTrueName));
    }

    @Override
    public void doWork(Context context) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTrueName = $(R.id.true_name);
        mTrueNameIDCard = $(R.id.true_name_IDCard);
        mTrueNameAddress = $(R.id.true_name_address);
        mTrueNameImageMan = $(R.id.true_name_image_man);
        mTrueNameImageZheng = $(R.id.true_name_image_zheng);
        mTrueNameIamgeFan = $(R.id.true_name_iamge_fan);
        imgZhengDelete = $(R.id.img_zheng_delete);
        imgFanDelete = $(R.id.img_fan_delete);
        imgBigDelete = $(R.id.img_big_delete);
        TextView text = (TextView) $(R.id.title_text);
        text.setText("实名认证");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Prefills only when all three extras are non-empty; if any one is missing, none of the
        // fields is filled.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))&&!TextUtils.isEmpty(getIntent().getStringExtra("address"))&&!TextUtils.isEmpty(getIntent().getStringExtra("IdCard"))) {
            mTrueName.setText(getIntent().getStringExtra("name"));
            mTrueNameAddress.setText(getIntent().getStringExtra("address"));
            mTrueNameIDCard.setText(getIntent().getStringExtra("IdCard"));
        }
    }


    @Override
    public void onClick(View view) {
        // Reset so that the startActivity at the end runs only if a branch assigns intent.
        intent = null;
        int id = view.getId();
        switch (id) {
            // Each delete case clears its slot, image and delete button; after that, submit treats
            // the slot as empty.
            case R.id.img_big_delete:
                maps.put(1, null);
                mTrueNameImageMan.setImageDrawable(null);
                imgBigDelete.setVisibility(View.GONE);
                break;
            case R.id.img_fan_delete:
                maps.put(3, null);
                mTrueNameIamgeFan.setImageDrawable(null);
                imgFanDelete.setVisibility(View.GONE);
                break;
            case R.id.img_zheng_delete:
                maps.put(2, null);
                mTrueNameImageZheng.setImageDrawable(null);
                imgZhengDelete.setVisibility(View.GONE);
                break;
            default:
                switch (id) {
                    case R.id.true_name_iamge_fan:
                        // temp is set before the chooser opens, so the result that arrives later
                        // goes into this slot.
                        temp = 3;
                        OpenCamera();
                        break;
                    case R.id.true_name_image_man:
                        temp = 1;
                        OpenCamera();
                        break;
                    case R.id.true_name_image_zheng:
                        temp = 2;
                        OpenCamera();
                        break;
                    case R.id.true_name_submit:
                        if (NetUtils.isConnected(this)) {
                            final String name = mTrueName.getText().toString();
                            final String idCard = mTrueNameIDCard.getText().toString();
                            final String address = mTrueNameAddress.getText().toString();
                            L.out(maps.size());
                            // Checks run in order: slot 2, slot 3, name, ID number, address. The
                            // first failure shows a toast and returns. Slot 1 is optional.
                            if (maps.get(2) == null) {
                                toast("身份证正面照片不能为空");
                                return;
                            }
                            if (maps.get(3) == null) {
                                toast("身份证反面照片不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(name)) {
                                toast("姓名不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(idCard)) {
                                toast("身份证号不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(address)) {
                                toast("身份证地址不能为空");
                                return;
                            }
                            // Nothing further happens here when Tools.getIDCard returns false.
                            if(Tools.getIDCard(this,idCard)) {
                                final Show_True_Name dialog = new Show_True_Name(this);
                                dialog.setTreuAddress("身份证地址：" + address);
                                dialog.setTreuIDCarcd("身份证号码：" + idCard);
                                dialog.setTreuUserName("姓名：" + name);
                                // Slot 1 is loaded into the dialog only if present; slots 2 and 3
                                // are already known to be non-null here.
                                if (maps.get(1) != null) {
                                    Glide.with(this).load(maps.get(1)).into(dialog.getTrueImage1());
                                }
                                Glide.with(this).load(maps.get(2)).into(dialog.getTrueImage2());
                                Glide.with(this).load(maps.get(3)).into(dialog.getTrueImage3());
                                dialog.setTrueCancle(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setTrueConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        File[] files;
                                        // With slot 1 empty, the upload has two files, [slot 2,
                                        // slot 3]; with it filled, it has three, [slot 1, slot 2,
                                        // slot 3].
                                        if (maps.get(1) == null) {
                                            files = new File[]{maps.get(2), maps.get(3)};
                                        } else {
                                            files = new File[]{maps.get(1), maps.get(2), maps.get(3)};
                                        }
                                        dialog.dismiss();
                                        // The loading dialog is hidden again in getJsonString.
                                        loadingDialog.show();
                                        netWorkController.AddTrueUser(files, name, idCard, address, Activity_True_Name.this);
                                    }
                                });
                                dialog.show();
                            }
                        }
                        break;
                }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    private void OpenCamera() {
        // Both choices dismiss the chooser before starting their flow, so it does not stay on
        // screen behind the picker or camera.
        final ChoosePicture dialog = new ChoosePicture(this);
        dialog.show();
        dialog.setCameraClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                takephoto();
            }
        });
        dialog.setPictureClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                takePicture();
            }
        });
    }



    // 从档案选取相片
    private void takePicture() {
        // 获取写入sd卡的权限
        // 检查读取内存卡获取权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 请求获取写入内存卡的权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_ACTION_PICK);

        } else {
            // Runs only once write permission is held; the picked image comes back in
            // onActivityResult under ACTION_PICK.
            Intent pictureIntent = new Intent(Intent.ACTION_PICK);
            pictureIntent.setType("image/*");
            startActivityForResult(pictureIntent, ACTION_PICK);
        }

    }

    // 拍照获得相片
    private void takephoto() {

        // 检查保存照片获取权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 请求获取保存照片的权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);

        } else {
           // Reached only when both storage and camera permission are granted.
           MakeCarema();
        }
    }

    private void MakeCarema() {
        // 使拍照获得图片和从档案获得图片分类文件地址
        File destDir = new File(Environment.getExternalStorageDirectory(), "拍照");
        // mkdir creates only the last directory, which sits directly under external storage.
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        // The name comes from System.currentTimeMillis(), so each capture gets its own file in the
        // same directory.
        output = new File(destDir, System.currentTimeMillis() + ".jpg");
        try {
            // Any existing file with that name is replaced by an empty one; an IOException is only
            // logged, and the camera still starts.
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24)
            imageUri = FileProvider.getUriForFile(getApplicationContext(),
                    "com.fentedex.electrocar.fileprovider",
                    output);
        else
            imageUri = Uri.fromFile(output);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes into output and the result intent may carry no
        // data, so imageUri is kept in a field for onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }
    private Uri imageUri;

    // 文件选择类（0是Uri地址 1是File文件地址）
    private void getFile(int resultCode, Uri uri, int i) {
        // onActivityResult calls this only with RESULT_OK, so the else branch is not reached from
        // there.
        if (resultCode == Activity.RESULT_OK) {
            try {
                File file;
                if (i == 0) {
                    if (uri.toString().split(":")[0].equals("file")) {
                        file = new File(new URI(uri.toString()));
                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        try {
                            // 获得用户选择的图片的索引值
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // moveToFirst is not checked; an empty or null cursor throws, and the
                            // catch blocks below turn that into a retry toast.
                            cursor.moveToFirst();
                            // 最后根据索引值获取图片路径
                            String path = cursor.getString(column_index);
                            file = new File(path);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                } else {
                    // Camera results read output directly; the uri argument is not used on this
                    // path.
                    String path = output.toString();
                    file = new File(path);
                }

                // temp picks the ImageView and delete button; any other value shows nothing, but
                // the file is still stored under that key.
                if (temp == 1) {
                    Glide.with(this).load(file).into(mTrueNameImageMan);
                    imgBigDelete.setVisibility(View.VISIBLE);
                } else if (temp == 2) {
                    Glide.with(this).load(file).into(mTrueNameImageZheng);
                    imgZhengDelete.setVisibility(View.VISIBLE);
                } else if (temp == 3) {
                    Glide.with(this).load(file).into(mTrueNameIamgeFan);
                    imgFanDelete.setVisibility(View.VISIBLE);
                }
                maps.put(temp, file);

            } catch (NullPointerException e) {
                toast("请再试一次");
            } catch (RuntimeException re){
                toast("请再试一次");
            } catch (Exception e) {
                toast("请再试一次");
            }
        } else {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    // 选择弹框的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled picker or camera, are ignored, so the slot keeps its
        // previous photo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTION_PICK:
                    Uri uri = data.getData();
                    getFile(resultCode, uri, 0);
                    break;
                case IMAGE_CAPTURE:
                    getFile(resultCode, imageUri, 1);
                    break;
            }
        }
    }

    // 权限检查
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE) {
            // The camera flow needs both grants, in the order they were requested: storage, then
            // camera. On success, takephoto runs again and rechecks before MakeCarema.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takephoto();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_ACTION_PICK) {
            // The picker flow asks for one permission, so only the first result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        }
        // The call is passed on to super as well, so fragments and the base class still receive
        // the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public void getJsonString(final String json) {
        // The loading dialog is hidden before the null check, so a null reply still clears it.
        CancleLoadingDialog();
        if(json != null) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(json);
                }
            });

        }
    }

    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A Result of true leads to another screen either way: Data 1 opens
            // Activity_True_Name_Success_Bg, while any other value, such as
            // {"Result":true,"Data":0}, shows a pending-review toast and opens
            // Activity_Insurance_Buy.
            if(jsonObject.getBoolean("Result")) {
                if(jsonObject.getInt("Data") == 1) {
                    startActivity(new Intent(Activity_True_Name.this, Activity_True_Name_Success_Bg.class));
                    finish();
                }else {
                    toast("资料已经上传，请耐心等待审核");
                    startActivity(new Intent(Activity_True_Name.this,Activity_Insurance_Buy.class));
                    finish();
                }
            }else {
                // When Result is false, the screen stays open with the server's Msg, and all slots
                // and fields are kept for a retry.
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the activity's window decor view, so it runs after
        // super.onCreate.
        ButterKnife.bind(this);
    }
}
