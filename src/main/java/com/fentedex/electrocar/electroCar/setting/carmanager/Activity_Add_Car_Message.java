/*
 * Collects the details of a new car for the device whose Imei arrives in the launching intent,
 * then sends them with netWorkController.AddCar. Nickname, frame number and plate number are typed
 * in Activity_Add_Car_Message_Item and come back through onActivityResult under request codes 0, 1
 * and 2. Brand, model and dealer arrive through the static setTextViewText, which writes into
 * static views and ids. The purchase date comes from a date picker. A photo can be taken or picked
 * after runtime permission checks, but it is only displayed in mCarImage; the server reply goes
 * through getMoreJsonIterface to mHandler, which closes the screen on success.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager;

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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.electroCar.setting.carmessage.Activity_Grand;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.ChoosePicture;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Add_Car_Message extends BaseActivity implements IMoreJsonIterface {


    /**
     * Request codes for the gallery, the camera and the two permission prompts; they differ from
     * 0, 1 and 2, which onActivityResult uses for the text-editor results.
     */
    private static final int ACTION_PICK = 10003;
    private static final int IMAGE_CAPTURE = 10004;
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;
    @BindView(R.id.car_image)
    ImageView mCarImage;
    @BindView(R.id.car_message_name)
    RelativeLayout mCarMessageName;
    @BindView(R.id.car_message_id)
    RelativeLayout mCarMessageId;
    @BindView(R.id.car_message_carNumber)
    RelativeLayout mCarMessageCarNumber;
    @BindView(R.id.car_message_brand)
    RelativeLayout mCarMessageBrand;
    @BindView(R.id.car_message_loss_dealer)
    RelativeLayout mCarMessageLossDealer;
    @BindView(R.id.car_message_insurance)
    RelativeLayout mCarMessageInsurance;
    @BindView(R.id.item1_name)
    TextView mItem1Name;
    @BindView(R.id.car_id)
    RelativeLayout mCarId;
    @BindView(R.id.carId_item)
    TextView mCarIdItem;
    @BindView(R.id.carNumber_item2)
    TextView mCarNumberItem2;
    /**
     * Static so the static setTextViewText can reach them; they stay null until initView assigns
     * them, so calling setTextViewText earlier throws NullPointerException.
     */
    static TextView mItem2Brand;
    static TextView mItem3Number;
    static TextView mItem4DealerText;
    @BindView(R.id.item5_date)
    TextView mItem5Date;
    @BindView(R.id.button)
    Button mButton;
    /**
     * File the camera writes into; kept so getFile can read its path once the camera activity
     * returns.
     */
    private File output;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT; onActivityResult passes this stored value on, not
     * anything from the result intent.
     */
    private Uri imageUri;
    private String Imei;
    /**
     * Today's date, captured once in initView and used as the picker's starting selection.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Ids filled by setTextViewText and sent with AddCar; being static they outlive a single
     * instance, stay "" if no model was chosen, and onDestroy resets them.
     */
    static private String cyid = "", BrandId = "", modelId = "";//车型id

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_car_message;
    }

    @Override
    public void doWork(Context mContext) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        android.widget.TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("添加车辆信息");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        // May be null if the caller sent no "Imei" extra; it is passed to AddCar as is.
        Imei = getIntent().getStringExtra("Imei");//得到Imei
        //获取日历控件实例
        Calendar mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);//获取当前年
        mMonth = mCalendar.get(Calendar.MONTH);//获取当前月
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);//获取当前月份的当前日（1~31）
        // Assigned here rather than bound so that setTextViewText can write to them from outside
        // an instance.
        mItem4DealerText = (TextView) $(R.id.item4_dealer_text);
        mItem2Brand = (TextView) $(R.id.item2_brand);
        mItem3Number = (TextView) $(R.id.item3_number);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    @OnClick({R.id.car_image, R.id.car_message_name, R.id.carId, R.id.car_message_carNumber, R.id.car_message_brand, R.id.car_message_loss_dealer, R.id.car_message_insurance, R.id.button})
    public void onClick(View view) {
        // Cleared first so that only the brand case, which sets it, is launched by the
        // startActivity at the end; the other cases start their own activities directly.
        intent = null;
        switch (view.getId()) {
            case R.id.car_image:
                // Both choices dismiss the dialog before running their permission-checked action.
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
                break;
            case R.id.car_message_name:
                //修改车辆昵称
                startActivityForResult(new Intent(this, Activity_Add_Car_Message_Item.class).putExtra("flag", "0"), 0);
                break;
            case R.id.carId:
                //车架号
                startActivityForResult(new Intent(this, Activity_Add_Car_Message_Item.class).putExtra("flag", "1"), 1);
                break;
            case R.id.car_message_carNumber:
                //车牌号
                startActivityForResult(new Intent(this, Activity_Add_Car_Message_Item.class).putExtra("flag", "2"), 2);
                break;
            case R.id.car_message_brand:
                //车型
                intent = new Intent(this, Activity_Grand.class);
                break;
            case R.id.car_message_insurance:
                selectDate(mItem5Date);
                break;
            case R.id.button:
                // When offline, the tap does nothing and shows no message.
                if (NetUtils.isConnected(this)) {
                    String nickName = mItem1Name.getText().toString();//车辆昵称
                    String carId = mCarIdItem.getText().toString();//车架号
                    String carNumber = mCarNumberItem2.getText().toString();//车牌号
                    String date = mItem5Date.getText().toString();
                    // Fields are checked in order, and only the first empty one is reported.
                    if (!TextUtils.isEmpty(nickName)) {
                        if (!TextUtils.isEmpty(carId)) {
                            if (!TextUtils.isEmpty(carNumber)) {
                                if (!TextUtils.isEmpty(date)) {
                                    // ChangeTextColor returns true only when the chosen date is
                                    // before the current moment.
                                    if (ChangeTextColor(date)) {
                                        loadingDialog.show();
                                        // The loading dialog stays up until getMoreJsonIterface
                                        // closes it; cyid, modelId and BrandId are sent as "" when
                                        // no model was picked.
                                        netWorkController.AddCar(Utils.getUid(), nickName, Imei, date, cyid, modelId, carNumber, carId, BrandId, this);
                                    } else {
                                        toast("请选择小于今天的时间");
                                    }
                                } else {
                                    toast("请选择购买时间");
                                }
                            } else {
                                toast("请输入车牌号");
                            }
                        } else {
                            toast("请输入车架号");
                        }
                    } else {
                        toast("请输入车辆昵称");
                    }
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 改变textView的字体颜色，如果是否到期
     */
    private boolean ChangeTextColor(String endTime) {
        // Parses endTime as local midnight of that day and returns true when that moment has
        // passed: today gives true because midnight is already over, and tomorrow gives false.
        // Text that cannot be parsed is caught and also gives false, so it is reported as not
        // earlier than today.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            long systemTime = System.currentTimeMillis();//系统当前时间
            long expire = formatter.parse(endTime).getTime();//使用日程后到期时间
            //如果过期
            if (systemTime - expire > 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return false;
    }


    /**
     * The picker always opens at the date captured in initView. DatePicker months are zero-based,
     * hence the +1, and parts are not padded (March is 3, not 03); the "yyyy-MM-dd" parse in
     * ChangeTextColor still accepts this.
     */
    private void selectDate(final TextView item5Date) {
        DatePickerDialog.OnDateSetListener onDateChangedListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                item5Date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(this, onDateChangedListener, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * 从相册中选取一张图片
     */

    private void takePicture() {
        // Without storage permission it only asks; onRequestPermissionsResult calls takePicture
        // again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_ACTION_PICK);

        } else {
            // The chosen image comes back under ACTION_PICK as a content Uri in the result's data.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, ACTION_PICK);
        }
    }

    private void takephoto() {
        // The camera path needs both permissions; if either is missing, both are requested
        // together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            MakeCarema();
        } else {
            // Permission is not granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);
        }
    }

    private void MakeCarema() {
        // mkdir creates only this one level directly under external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The file name is the current time in milliseconds. Any existing file is replaced by an
        // empty one, and an IOException is only logged, so the camera is launched anyway.
        output = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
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
        // The camera writes the full image to imageUri, and the result intent may carry no data,
        // which is why onActivityResult uses the stored Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }


    /**
     * 得到上传的文件
     *
     * @param resultCode
     * @param data
     * @param type       0----相册  1-----相机
     */

    private void getFile(int resultCode, Uri data, int type) {
        // Type 0 turns the gallery content Uri into a file path through the MediaStore DATA
        // column, and type 1 uses the file made by MakeCarema. Any exception, such as a null
        // cursor or a null path, ends in the same "try again" toast.
        if (resultCode == RESULT_OK) {
            try {
                Uri imageUri;
                String picturePath = null;
                if (type == 0) {
                    imageUri = data;
                    //通过相册获取
                    String[] proj = {MediaStore.Images.Media.DATA};

                    //好像是android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);

                    //按我个人理解 这个是获得用户选择的图片的索引值
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //最后根据索引值获取图片路径
                    picturePath = cursor.getString(column_index);
                    cursor.close();
                } else {//通过相机获取
                    // The path comes from the stored output file; the Uri argument is not read on
                    // this branch.
                    picturePath = output.toString();

                }
                File file = new File(picturePath);    //获取本地图片file

                Glide.with(this).load(file).into(mCarImage);
            } catch (NullPointerException r) {
                toast("请再试一次");
            } catch (RuntimeException e) {
                toast("请再试一次");
            } catch (Exception e) {
                toast("请再试一次");
            }
        } else {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.out(requestCode + "<------------------------------>" + resultCode);
        // Cancelled results are ignored, so the fields keep their old values; the text editor
        // returns -1, which equals RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_PICK:
                    Uri uri = data.getData();
                    getFile(resultCode, uri, 0);
                    break;
                case IMAGE_CAPTURE:

                    getFile(resultCode, imageUri, 1);
                    break;
                case 0:
                    // All three editor results carry the text under the "name" extra.
                    mItem1Name.setText(data.getStringExtra("name"));
                    break;
                case 1:
                    mCarIdItem.setText(data.getStringExtra("name"));
                    break;
                case 2:
                    mCarNumberItem2.setText(data.getStringExtra("name"));
                    break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE) {
            // Both permissions were requested together, so both results must be granted; the
            // length check keeps the index in range.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                MakeCarema();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_ACTION_PICK) {
            // On grant, calling takePicture again passes its permission check and opens the
            // gallery.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The views written here belong to whichever instance last ran initView. The three ids are
     * kept for the next AddCar call.
     */
    public static void setTextViewText(String grandStr, String GrandNumberStr, String dealerStr, String modelId, String cyid, String BrandId) {
        mItem2Brand.setText(grandStr);
        mItem3Number.setText(GrandNumberStr);
        mItem4DealerText.setText(dealerStr);
        Activity_Add_Car_Message.modelId = modelId;
        Activity_Add_Car_Message.cyid = cyid;
        Activity_Add_Car_Message.BrandId = BrandId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the static ids so that a later add screen does not submit the previous model
        // choice.
        cyid = "";
        BrandId = "";
        modelId = "";
    }

    @Override
    public void getMoreJsonIterface(int flag, String json) {
        // The dialog closes whether or not a reply came; a null reply leaves the screen open with
        // no message.
        CancleLoadingDialog();
        if (json != null) {
            // The handler is built with the looper of the thread that constructed this activity,
            // so the JSON is handled and the UI updated there.
            mHandler.sendMessage(getMessage(json, 0));
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // On a true "Result" it sets the static flags on Activity_Car_Message_Mageger
                    // and Activity_ALL_Manager before finishing; otherwise it shows "Msg". A
                    // missing key raises JSONException, which is only logged.
                    if (jsonObject.getBoolean("Result")) {
                        Activity_Car_Message_Mageger.reFresh = 0;
                        Activity_ALL_Manager.IsRefresh = true;
                        toast("添加成功");
                        finish();
                    } else {
                        toast(jsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
