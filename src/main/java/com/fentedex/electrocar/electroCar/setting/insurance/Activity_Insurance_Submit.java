/*
 * Collects the data for an insurance certification submission: a production date from a date
 * picker, a driving area set from another screen through the static setArea, and up to three
 * photos from the camera or the gallery. Each photo slot sets temp before the chooser opens. The
 * image then returns through onActivityResult into getFile, which resolves it to a File, shows it
 * in the matching ImageView and stores it in maps under that slot number. The submit button checks
 * connectivity, the date, the area and that slots 1 and 2 are filled, then passes the files and
 * fields to netWorkController. The JSON reply arrives in getJsonString and is handled on the UI
 * thread by updateUI.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.Activity_Address;
import com.fentedex.electrocar.electroCar.setting.Activity_Address3;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.ChoosePicture;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Insurance_Submit extends BaseActivity implements IJsonInterface {
    /**
     * Static so setArea can write the area text from another screen without a reference to this
     * activity; onDestroy clears it only when it belongs to this instance.
     */
    private static EditText mInsuranceArea;
    EditText mInsuranceGoout;
    Button mInsuranceButton;
    ImageView mInsuranceImage1;
    ImageView mInsuranceImage2;
    ImageView insuranceImage3;
    /**
     * Request code for the gallery pick; onActivityResult routes it to getFile with flag 0.
     */
    private static final int ACTION_PICK = 10003;// 相册
    /**
     * Request code for the camera capture; routed to getFile with flag 1, which reads the file
     * from output rather than from the returned intent.
     */
    private static final int IMAGE_CAPTURE = 10004;// 拍照
    /**
     * Uri handed to the camera as EXTRA_OUTPUT and kept so onActivityResult can pass it on after
     * the capture.
     */
    private Uri imageUri;
    /**
     * Photo slot being filled (1, 2 or 3), set by onClick before the chooser opens and read by
     * getFile after the result; -1 until a slot is clicked.
     */
    private int temp = -1;
    private static int Area;
    private final static int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;//动态权限回调
    private final static int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;//动态权限回调
    private File output; //拍照保存的图片
    /**
     * Chosen image per slot number; slots 1 and 2 are required on submit and slot 3 is optional.
     * Picking again for a slot replaces its entry.
     */
    private Map<Integer, File> maps = new HashMap<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_submit;
    }

    @Override
    public void doWork(Context context) {

        // The dialog opens on today's date.
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener mDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1; month 0 with day 5 gives
                // "...-1-5", with no zero padding.
                mInsuranceGoout.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        };

        final DatePickerDialog mDialog = new DatePickerDialog(this, mDateListener, mYear, mMonth,mDay);

        mInsuranceGoout.setOnKeyListener(null);
        // Each tap shows the same dialog instance, so it reopens on the last picked date.
        mInsuranceGoout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                    mDialog.show();
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("提交认证资料");
        final ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reports the chosen area: stores the code in Area and, if this screen's field exists, shows
     * msg in it. When no field exists the text is dropped but Area is still kept.
     */
    public static void setArea(int Are, String msg) {
        Area = Are;
        if (mInsuranceArea != null) {
            mInsuranceArea.setText(msg);
        }
    }

    @Override
    public void initView() {
        mInsuranceArea = (EditText) $(R.id.insurance_area);
        mInsuranceGoout = $(R.id.insurance_goout);
        mInsuranceImage1 = $(R.id.insurance_image1);
        mInsuranceImage2 = $(R.id.insurance_image2);
        insuranceImage3 = $(R.id.insurance_image3);
        // A null key listener stops typing, so the area can only be filled through the address
        // screen.
        mInsuranceArea.setKeyListener(null);
        mInsuranceArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sets the static flag on Activity_Address3 before opening the address flow;
                // onDestroy resets it to -1.
                Activity_Address3.i = 1;
                startActivity(new Intent(Activity_Insurance_Submit.this,Activity_Address.class));
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: each of the three image ids records its slot in temp and opens
        // the chooser, and the button runs the submission.
        switch (view.getId()) {
            case R.id.insurance_image1:
                temp =1;
                OpenCamera();
                break;
            case R.id.insurance_image2:
                temp = 2;
                OpenCamera();
                break;
            case R.id.insurance_image3:
                temp = 3;
                OpenCamera();
                break;
            case R.id.insurance_button:
                // With no connection the click does nothing and shows no message.
                if (NetUtils.isConnected(this)) {
                    String goout = mInsuranceGoout.getText().toString();
                    String area = mInsuranceArea.getText().toString();

                    if (!TextUtils.isEmpty(goout)) {
                        if (!TextUtils.isEmpty(area)) {
                            // Slots 1 and 2 are required; slot 3 is optional.
                            if (maps.get(1) != null && maps.get(2) != null) {
                                File files[] = null;
                                // The array length follows the map size: with all three slots
                                // filled it carries three files, with only 1 and 2 it carries two.
                                if (maps.size() == 3 ) {
                                    files = new File[]{maps.get(1),maps.get(2),maps.get(3)};
                                }else if (maps.size() == 2){
                                    files = new File[]{maps.get(1),maps.get(2)};
                                }
                                // Submission goes ahead only when Utils.getImei() returns a
                                // non-empty value; otherwise nothing is sent and no message is
                                // shown.
                                if (!TextUtils.isEmpty(Utils.getImei())) {
                                    // The loading dialog is closed again in getJsonString when the
                                    // reply arrives.
                                    loadingDialog.show();
                                    netWorkController.SubmitInsuranceSource(files, Utils.getOrderNumber(), Utils.getImei(), goout, area, this);
                                }
                            } else {
                                toast("合格证书和购买车票为必填项");
                            }
                        } else {
                            toast("行驶区域不能为空");
                        }
                    } else {
                        toast("出厂时间不能为空");
                    }
                }
                break;

        }
    }

    /**
     * Shows the ChoosePicture dialog and wires its two buttons: the camera one leads to takephoto,
     * the other to takePicture for the gallery. Each button dismisses the dialog first.
     */
    private void OpenCamera() {
        final ChoosePicture choose = new ChoosePicture(this);
        choose.show();
        choose.setCameraClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                choose.dismiss();
                takephoto();
            }
        });
        choose.setPictureClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose.dismiss();
                takePicture();
            }
        });

    }

    /**
     * Opens the gallery only once storage permission is granted; otherwise it requests it, and
     * onRequestPermissionsResult calls back into this method after a grant.
     */
    private void takePicture() {
        // 如果没有添加权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_ACTION_PICK);
        } else {
            // ACTION_PICK with an image MIME type lets the user choose any image; the result
            // returns under the ACTION_PICK request code.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, ACTION_PICK);
        }
    }


    // 拍照
    private void takephoto() {
        // 如果没有添加权限
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请WRITE_EXTERNAL_STORAGE和CAMERA权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);
        } else {
            // Reached only with both storage and camera permission; after a grant,
            // onRequestPermissionsResult re-enters takephoto and arrives here.
            MakeCarema();
        }
    }

    // 自定义图片保存路径的拍照
    private void MakeCarema() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(Environment.getExternalStorageDirectory(),
                "拍照");
        // Creates the folder on first use.
        if (!outputImage.exists()) {
            outputImage.mkdir();
        }
        // Naming the file by the current time in milliseconds gives each capture a new file, so
        // photos already held for other slots are not overwritten.
        output = new File(outputImage, System.currentTimeMillis() + ".jpg");
        // An existing file of the same name is replaced by an empty one; an IOException is only
        // printed and the capture continues.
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
                    "com.fentedex.electrocar.fileprovider",
                    output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    /**
     * Turns a result into a File and records it for the slot in temp. flag 0 is a gallery Uri: a
     * file scheme is converted directly, and any other scheme is resolved through the MediaStore
     * DATA column. flag 1 is a camera capture, read from output. Any exception is printed and a
     * retry toast is shown, leaving maps unchanged.
     */
    private void getFile(int resultCode, Uri uri, int flag) {
        if (resultCode == RESULT_OK) {
            try {
                File imagefile;
                String filePath;
                if (flag == 0) {
                    String scheme = uri.toString().split(":")[0];
                    if (scheme.equals("file")) {
                        imagefile = new File(new URI(uri.toString()));
                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Queries only the DATA column, which holds the image's file path.
                        Cursor cursor = getContentResolver().query(uri, proj,
                                null, null, null);
                        try {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // Reads the first row; the query is expected to match one image.
                            cursor.moveToFirst();
                            filePath = cursor.getString(column_index);
                        } finally {
                            // The cursor is closed even if reading the column throws.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        imagefile = new File(filePath);
                    }
                } else {
                    filePath = output.toString();
                    imagefile = new File(filePath);
                }
                // Shows the image in the ImageView of the current slot; Glide loads it off the
                // main thread.
                if (temp == 1) {
                    Glide.with(this)
                            .load(imagefile)
                            .into(mInsuranceImage1);
                } else if (temp == 2) {
                    Glide.with(this)
                            .load(imagefile)
                            .into(mInsuranceImage2);
                } else if (temp == 3) {
                    Glide.with(this)
                            .load(imagefile)
                            .into(insuranceImage3);
                }
                // Replaces any earlier file for this slot.
                maps.put(temp, imagefile);
            }catch (NullPointerException e){
                e.printStackTrace();
                toast("请再试一次");
            }catch (RuntimeException e) {
                e.printStackTrace();
                toast("请再试一次");
            }catch (Exception e){
                e.printStackTrace();
                toast("请再试一次");
            }
        } else {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled pick or capture leaves the slot as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_PICK:
                    Uri uri = data.getData();
                    getFile(resultCode, uri, 0);
                    break;
                case IMAGE_CAPTURE:
                    // The returned intent is not read here; the saved imageUri and output identify
                    // the photo.
                    getFile(resultCode, imageUri, 1);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Camera requests ask for two permissions, so both entries of grantResults must be
        // granted, in the order requested: storage, then camera.
        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Re-enters takephoto, which now passes its check and opens the camera.
                takephoto();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_ACTION_PICK) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Receives the reply from netWorkController. It closes the loading dialog first, then posts
     * the parsing to the UI thread so the views and toasts in updateUI work even when called from
     * another thread. A null reply only closes the dialog.
     */
    @Override
    public void getJsonString(final String json) {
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
     * The reply holds a boolean Result and, on failure, a Msg shown as a toast. On success it
     * opens Activity_Insurance_Buy with the checkcar extra, then finishes the main activity
     * returned by Utils and this one. Malformed JSON is only printed.
     */
    private void updateUI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                startActivity(new Intent(this,Activity_Insurance_Buy.class).putExtra("checkcar","checkcar"));
                Utils.getMainActivity().finish();
                finish();
                toast("提交成功，请耐心等待审核！");
            }else {
                toast(jsonObject.getString("Msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag set before opening the address screen.
        Activity_Address3.i = -1;
        // Clears the static field only if it still holds this instance's view, so a field set by a
        // newer instance in its initView is not wiped.
        if (mInsuranceArea != null && mInsuranceArea.getContext() == this) {
            mInsuranceArea = null;
        }
    }
}
