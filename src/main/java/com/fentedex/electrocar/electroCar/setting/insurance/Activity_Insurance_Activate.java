/*
 * Collects the data for an insurance underwriting submission and sends it in two server steps. The
 * screen shows the order fields passed in the intent and lets the user pick a date and a driving
 * area. The user attaches up to five photos, from the camera or the gallery, each stored under its
 * slot number 1–5 in the static maps. On submit, uploadFile2 sends the files, uploadString then
 * submits the form with the region ids, and getJsonString handles the reply. With an "update"
 * extra and a non-empty IMEI, getAuthentication2 first fills the fields and images from stored
 * data.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface2;
import com.fentedex.electrocar.bean.IUploadFile;
import com.fentedex.electrocar.bean.payBean.Authentication;
import com.fentedex.electrocar.bean.payBean.IAuthentication2;
import com.fentedex.electrocar.electroCar.setting.Activity_Address;
import com.fentedex.electrocar.electroCar.setting.Activity_Address3;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.ChoosePicture;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Insurance_Activate extends BaseActivity implements IAuthentication2, IJsonInterface2, IUploadFile {
    /**
     * Request codes: onActivityResult and onRequestPermissionsResult tell the gallery, camera and
     * permission flows apart by these values.
     */
    private static final int ACTION_PICK = 10003;
    private static final int IMAGE_CAPTURE = 10004;
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;
    /**
     * Region ids as decimal strings, written by setArea or by updateUI(Authentication) and sent in
     * uploadString; they stay null until one of those runs.
     */
    private static String provinceId, cityId, areaId;
    /**
     * Handed to each HttpImgThread_Insurance started in updateUI(Authentication).
     */
    private Handler mHandler = new Handler();
    private String OrderNumber;
    private Uri imageUri;
    private String year, money, name, area;
    /**
     * Date text copied from insuranceGoout at submit time and read later by uploadString, after
     * the upload finishes.
     */
    private String goout = "";
    /**
     * Static so setArea can reach it. It is null until doWork has run and again after onDestroy.
     */
    private static EditText mInsuranceArea;
    Button insuranceButton;
    TextView insuranceItemId, insuranceName, insuranceDate, insuranceMoney;
    EditText insuranceGoout;
    ImageView insuranceImage1, insuranceImage2, insuranceImage3, insuranceImage4, insuranceImage5;
    /**
     * Empty file created by MakeCarema for the camera to write into; getFile reads it back when
     * flag is 1.
     */
    private File output;

    /**
     * Photo slot 1–5 of the image view tapped last, -1 before any tap; getFile uses it both to
     * pick the preview view and as the maps key.
     */
    private int temp=-1;
    /**
     * Slot number to chosen image file; slots 1–3 are required at submit and 4–5 are optional;
     * picking again for a slot replaces its file.
     */
    public static Map<Integer, File> maps = new HashMap<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_activate;
    }

    @Override
    public void doWork(Context context) {
        // Today's date is the initial selection of the date picker.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);         // 当前年
        int mMonth = calendar.get(Calendar.MONTH);      // 当前月
        int mDay = calendar.get(Calendar.DAY_OF_MONTH); // 当前日
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 0 is written as 1; months and
                // days are not zero-padded, so single digits stay one character.
                String goutText = year + "-" + (month + 1) + "-" + dayOfMonth;
                insuranceGoout.setText(goutText);
            }
        };
        final DatePickerDialog datePicker = new DatePickerDialog(this, dateSetListener, mYear, mMonth, mDay);

        insuranceGoout.setOnKeyListener(null);
        // One dialog instance is created per doWork and shown again on every tap.
        insuranceGoout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });
        mInsuranceArea = (EditText) $(R.id.insurance_area);
        // With no key listener the field can't be typed into; its text comes only from setArea or
        // updateUI(Authentication).
        mInsuranceArea.setKeyListener(null);
        mInsuranceArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static Activity_Address3.i to 4 before opening the address screen;
                // onDestroy puts it back to -1.
                Activity_Address3.i = 4;
                startActivity(new Intent(Activity_Insurance_Activate.this, Activity_Address.class));
            }
        });
        L.out(Utils.getImei() + "<------------Activity_Insurance_Activate------------->" + getIntent().getStringExtra("update"));
        // Pre-fill runs only when both the IMEI and the "update" extra are non-empty; the loading
        // dialog shown here is closed in getAuthentication2.
        if (!TextUtils.isEmpty(Utils.getImei()) && !TextUtils.isEmpty(getIntent().getStringExtra("update"))) {
            loadingDialog.show();
            netWorkController.getAuthentication2(Utils.getImei(),this);
        }

    }

    /**
     * Static so it can be called without an instance; the ids are stored even when no screen is
     * alive. Example: setArea(11, 1101, 110101, msg) sets provinceId "11", cityId "1101" and
     * areaId "110101".
     */
    public static void setArea(int province, int city, int Area, String msg) {
        areaId = String.valueOf(Area);
        cityId = String.valueOf(city);
        provinceId = String.valueOf(province);
        if (mInsuranceArea != null)
            mInsuranceArea.setText(msg);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("提交核保");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // In update mode the title set above is overwritten and the button gets new text and an
        // orange background.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("update"))) {
            title_text.setText("修改资料");
            insuranceButton.setText("提交资料");
            insuranceButton.setBackgroundResource(R.drawable.shape_button_orange);
        }
    }

    @Override
    public void initView() {
        // initView shows four intent extras, adding the 年 suffix to the year and 元 to the money.
        OrderNumber = getIntent().getStringExtra("IndentId");
        name = getIntent().getStringExtra("name");
        year = getIntent().getStringExtra("year");
        money = getIntent().getStringExtra("money");
        insuranceItemId.setText(OrderNumber);
        insuranceName.setText(name);
        insuranceDate.setText(year + "年");
        insuranceMoney.setText(money + "元");
    }

    @Override
    public void initListener() {
        // The activity itself is the click listener for all six views; widgetClick tells them
        // apart by view id.
        insuranceButton.setOnClickListener(this);
        insuranceImage1.setOnClickListener(this);
        insuranceImage2.setOnClickListener(this);
        insuranceImage3.setOnClickListener(this);
        insuranceImage4.setOnClickListener(this);
        insuranceImage5.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.insurance_button:
                // When offline, the tap does nothing and shows no message.
                if (NetUtils.isConnected(Activity_Insurance_Activate.this)) {
                    if (insuranceGoout.getText() != null)
                        goout = insuranceGoout.getText().toString();
                    // Only the area is checked for being empty; the date may be empty.
                    area = mInsuranceArea.getText().toString();
                    if (!TextUtils.isEmpty(area)) {
                        // Checks run in order and stop at the first failure: an empty map and a
                        // missing slot 1 give the same message, then slot 2, then slot 3. Example:
                        // maps holding keys 1 and 3 shows the slot 2 message.
                        if (maps.size() == 0) {
                            toast("合格证书为必选项");
                        } else if (maps.get(1) == null) {
                            toast("合格证书为必选项");
                        } else if (maps.get(2) == null) {
                            toast("购买车票为必选项");
                        } else if (maps.get(3) == null) {
                            toast("行驶证为必选项");
                        } else {
                            // The array holds one file for each filled slot, in the map's
                            // iteration order.
                            List<File> lists = new ArrayList<>();
                            for (Map.Entry<Integer, File> entry : maps.entrySet()) {
                                 lists.add (entry.getValue());
                            }

                            File[] files = new File[lists.size()];
                            files = lists.toArray(files);
                            // Passes this as the IUploadFile callback, so the result arrives in
                            // uploadString.
                            netWorkController.uploadFile2(files,  this);
                        }
                    } else {
                        toast("行驶区域不能为空");
                    }
                }

                break;

            case R.id.insurance_image1:
                // Each image case stores its slot before the chooser opens, because getFile reads
                // temp only after the picture comes back.
                temp=1;
                OpenCamera();
                break;
            case R.id.insurance_image2:
                temp=2;
                OpenCamera();
                break;
            case R.id.insurance_image3:
                temp=3;
                OpenCamera();
                break;
            case R.id.insurance_image4:
                temp=4;
                OpenCamera();
                break;
            case R.id.insurance_image5:
                temp=5;
                OpenCamera();
                break;
        }
    }

    @Override
    public void uploadString(List<String> list,  String json) {
        // A null json submits nothing and shows nothing; otherwise the returned list is sent with
        // the order number, IMEI, date and region ids, and getJsonString receives the reply.
        if (json != null)
            netWorkController.SubmitInsuranceSource2(list, OrderNumber, Utils.getImei(), goout, provinceId, cityId, areaId,this);
    }

    @Override
    public void getAuthentication2(final Authentication authentication) {
        // A null result only closes the dialog; the work is posted with runOnUiThread so the views
        // are touched on the main thread whichever thread calls back.
        CancleLoadingDialog();
        if (authentication != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (authentication.isResult()) {
                        updateUI(authentication);
                    }
                    else {
                        // Shows the server's Msg when it is not blank after trim, else a generic
                        // failure text.
                        if (authentication.getMsg() != null && !TextUtils.isEmpty(authentication.getMsg().trim())) {
                            toast(authentication.getMsg());
                        } else {
                            toast("获取信息失败");
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onFail(String msg) {
     // Shows the message exactly as given.
     toast(msg);
    }

    /**
     * Overwrites the region ids, date and area with server values. For each of the five image
     * paths that is non-empty, Glide shows NetWorkController.ip plus that path in the matching
     * slot, with an error placeholder. A second pass then starts an HttpImgThread_Insurance for
     * the same slot and URL.
     */
    private void updateUI(Authentication authentication) {
        provinceId=String.valueOf(authentication.getData().getProvince());
        cityId=String.valueOf(authentication.getData().getCity());
        areaId=String.valueOf(authentication.getData().getArea());
        insuranceGoout.setText(authentication.getData().getFactoryDateTime());
        mInsuranceArea.setText(authentication.getData().getDrivingArea());
        if (!TextUtils.isEmpty(authentication.getData().getQualifiedImg()))
            Glide.with(this).load(NetWorkController.ip+authentication.getData().getQualifiedImg()).error(R.mipmap.ic_loadpic_fault).into(insuranceImage1);
        if (!TextUtils.isEmpty(authentication.getData().getInvoiceImg()))
            Glide.with(this).load(NetWorkController.ip+authentication.getData().getInvoiceImg()).error(R.mipmap.ic_loadpic_fault).into(insuranceImage2);
        if (!TextUtils.isEmpty(authentication.getData().getDrivingImg()))
            Glide.with(this).load(NetWorkController.ip+authentication.getData().getDrivingImg()).error(R.mipmap.ic_loadpic_fault).into(insuranceImage3);
        if (!TextUtils.isEmpty(authentication.getData().getCarImg1()))
            Glide.with(this).load(NetWorkController.ip+authentication.getData().getCarImg1()).error(R.mipmap.ic_loadpic_fault).into(insuranceImage4);
        if (!TextUtils.isEmpty(authentication.getData().getCarImg2()))
            Glide.with(this).load(NetWorkController.ip+authentication.getData().getCarImg2()).error(R.mipmap.ic_loadpic_fault).into(insuranceImage5);
        L.out(NetWorkController.ip+authentication.getData().getQualifiedImg());
        L.out(NetWorkController.ip+authentication.getData().getInvoiceImg());
        L.out(NetWorkController.ip+authentication.getData().getDrivingImg());
        // The thread slot numbers 1–5 match the temp values and maps keys used for user-picked
        // photos.
        if (!TextUtils.isEmpty(authentication.getData().getQualifiedImg()))
            new HttpImgThread_Insurance(1, Activity_Insurance_Activate.this, insuranceImage1, NetWorkController.ip+authentication.getData().getQualifiedImg(), mHandler).start();
        if (!TextUtils.isEmpty(authentication.getData().getInvoiceImg()))
            new HttpImgThread_Insurance(2, Activity_Insurance_Activate.this, insuranceImage2, NetWorkController.ip+authentication.getData().getInvoiceImg(), mHandler).start();
        if (!TextUtils.isEmpty(authentication.getData().getDrivingImg()))
            new HttpImgThread_Insurance(3, Activity_Insurance_Activate.this, insuranceImage3, NetWorkController.ip+authentication.getData().getDrivingImg(), mHandler).start();
        if (!TextUtils.isEmpty(authentication.getData().getCarImg1()))
            new HttpImgThread_Insurance(4, Activity_Insurance_Activate.this, insuranceImage4, NetWorkController.ip+authentication.getData().getCarImg1(), mHandler).start();
        if (!TextUtils.isEmpty(authentication.getData().getCarImg2()))
            new HttpImgThread_Insurance(5, Activity_Insurance_Activate.this, insuranceImage5, NetWorkController.ip+authentication.getData().getCarImg2(), mHandler).start();
    }


    /**
     * Each dialog button dismisses the dialog before starting its flow, camera through takephoto
     * and gallery through takePicture.
     */
    private void OpenCamera() {
        final ChoosePicture dialog = new ChoosePicture(Activity_Insurance_Activate.this);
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

    /**
     * 打开相册去选图片
     */
    private void takePicture() {
        // Without storage permission it only requests it; onRequestPermissionsResult calls
        // takePicture again if the user grants it.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有获得访问磁盘权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_ACTION_PICK);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, ACTION_PICK);
        }

    }

    /**
     * 调用相机
     */
    private void takephoto() {
        // If either permission is missing, both are requested together under one code.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //没有获得访问磁盘或相机权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);
        } else {
            MakeCarema();
        }

    }

    /**
     * Builds a timestamp-named .jpg under a folder at the external storage root. On API 24 and up
     * the Uri comes from FileProvider, whose authority must match the provider declared in the
     * manifest. Below 24 a plain file Uri is used, since newer targets reject file Uris passed to
     * other apps.
     */
    private void MakeCarema() {
        // 输出图片文件
        File outdir = new File(
                Environment.getExternalStorageDirectory(), "拍照");
        // mkdir creates only the last folder level, and its result is not checked.
        if (!outdir.exists()) {
            outdir.mkdir();
        }
        output = new File(outdir, System.currentTimeMillis() + ".jpg");
        try {
            // Deleting and then creating leaves an empty file at the path; an IOException is only
            // logged, and the camera is still launched.
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.fentedex.electrocar.fileprovider", output);

        } else {
            imageUri = Uri.fromFile(output);

        }
        Intent makeI = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        makeI.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(makeI, IMAGE_CAPTURE);
    }


    private void getFile(int resultCode, Uri uri, int flag) {
        if (resultCode == Activity.RESULT_OK) {
            File imagefile;
            String filePath = null;
            try {


                if (flag == 0) {

                    if (uri.toString().split(":")[0].equals("file")) {
                        imagefile = new File(new URI(uri.toString()));
                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        try {
                            // A null cursor or a missing column ends in the catch blocks below,
                            // which log the error and ask the user to try again.
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            filePath = cursor.getString(column_index);
                        } finally {
                            if (cursor != null)
                                cursor.close();
                        }
                        imagefile = new File(filePath);
                    }
                } else {
                    // The uri argument is ignored here; the path comes from the output field set
                    // by MakeCarema.
                    filePath = output.toString();
                    imagefile = new File(filePath);
                }
                // The preview is loaded first, and the file is recorded under the same slot
                // afterwards.
                if (temp == 1) {
                    Glide.with(this).load(imagefile).into(insuranceImage1);
                }
                else if (temp == 2) {
                    Glide.with(this).load(imagefile).into(insuranceImage2);
                }
                else if (temp == 3) {
                    Glide.with(this).load(imagefile).into(insuranceImage3);
                }
                else if (temp == 4) {
                    Glide.with(this).load(imagefile).into(insuranceImage4);
                }
                else if (temp == 5) {
                    Glide.with(this).load(imagefile).into(insuranceImage5);
                }
                maps.put(temp, imagefile);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent uricode) {
        // Only RESULT_OK is handled, so cancelled picks return silently and getFile's failure
        // toast is not reached from here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTION_PICK) {
                Uri data = uricode.getData();
                getFile(resultCode, data, 0);
            } else if (requestCode == IMAGE_CAPTURE) {
                // The camera returns no data Uri, so the stored imageUri is passed, while getFile
                // reads the output file instead.
                getFile(resultCode, imageUri, 1);
            }
        }
    }


    /**
     * 用户选择权限后的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the requested array: index 0 is storage and index 1 is camera.
        // Only granting both calls takephoto again.
        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) { //磁盘和相机权限申请成功
                takephoto();

            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();


            }
        }

        // The gallery request asks for storage alone, so only the first grant result is checked.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACTION_PICK) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //磁盘权限申请成功
                takePicture();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void getJsonString(final String json) {
        // Receives the reply to SubmitInsuranceSource2 and closes the loading dialog.
        CancleLoadingDialog();
        if (json != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(json);
                }
            });
        }
    }
    /**
     * When "Result" is true, it opens Activity_Insurance_Buy with the "checkcar" extra, finishes
     * and toasts success; when false, it toasts "Msg". A missing key or bad JSON is only logged.
     */
    private void updateUI(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                startActivity(new Intent(Activity_Insurance_Activate.this, Activity_Insurance_Buy.class).putExtra("checkcar","checkcar"));
                finish();
                toast("提交成功，请耐心等待审核！");
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These statics are reset, so the next instance starts with no photos.
        Activity_Address3.i = -1;
        maps.clear();
        // Clearing the static view reference makes later setArea calls store the ids without
        // touching a destroyed view.
        mInsuranceArea = null;

    }
}
