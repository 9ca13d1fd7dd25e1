/*
 * Shows the user's real-name verification record and, when that record was rejected, lets the user
 * replace the photos and text and submit it again. On start the activity asks netWorkController
 * for the current record, and the ITrueInfo callback passes it to updateUI, which fills the form,
 * loads the server images and locks or unlocks the form by the record's state. Tapping a photo
 * slot sets temp and opens a camera-or-gallery chooser; onActivityResult routes the image to
 * getFile, which stores it in maps under that slot. Server images are also handed to HttpImgThread
 * with mHandler, whose messages fill the same map and clear the loading flags. Submitting sends
 * the mapped files and text through AddTrueUser, and the JSON reply reaches getJsonString, which
 * picks the next screen.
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.HttpImgThread;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Tools;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.ITrueInfo;
import com.fentedex.electrocar.bean.TrueInfo;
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

public class Activity_True_Name_Success extends BaseActivity implements ITrueInfo,IJsonInterface {
    /**
     * Request codes for startActivityForResult and requestPermissions; each value is distinct so
     * onActivityResult and onRequestPermissionsResult can tell gallery, camera and the two
     * permission prompts apart.
     */
    private static final int ACTION_PICK = 10003;
    private static final int IMAGE_CAPTURE = 10004;
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;

    //上传图片的部分

    @BindView(R.id.img_big_delete)
    ImageView imgBigDelete;
    @BindView(R.id.img_zheng_delete)
    ImageView imgZhengDelete;
    @BindView(R.id.img_fan_delete)
    ImageView imgFanDelete;
    @BindView(R.id.big)
    ImageView mBig;
    @BindView(R.id.zheng)
    ImageView mZheng;
    @BindView(R.id.fan)
    ImageView mFan;
    @BindView(R.id.true_name)
    EditText mTrueName;
    @BindView(R.id.true_name_IDCard)
    EditText mTrueNameIDCard;
    @BindView(R.id.true_name_address)
    EditText mTrueNameAddress;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.state)
    TextView mState;//提示文字
    LinearLayout mBackgroundLinearLayout;
    private TrueInfo mTrueInfo;
    private int state;//当前用户认证的状态； 待审核  已审核 被拒绝   0 待审核 1 已审核  2被拒绝

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_true_name_success;
    }

    @Override
    public void doWork(Context context) {
        loadingDialog.show();
        netWorkController.getTrueState(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TextView title_text = (TextView) $(R.id.title_text);
        title_text.setText("实名认证");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Falls back to -1 when the caller passes no State extra; any value but 2 makes the button
        // just close the screen until updateUI replaces it with the server's state.
        state=getIntent().getIntExtra("State",-1);
        netWorkController.getTrueState(this);
    }

    @Override
    public void initView() {
        // Only the name field gets LimitInputTextWatcher; the ID number and address fields accept
        // any input.
        mTrueName.addTextChangedListener(new LimitInputTextWatcher(mTrueName));

    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * 打开相机
     */
    private void OpenCamera() {
        // Despite its name this shows a chooser, not the camera: one button leads to takephoto,
        // the other to the gallery via takePicture, and each dismisses the dialog first.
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
    // 从相册获得
    private void takePicture() {
        // Without storage permission it only asks for it; onRequestPermissionsResult calls
        // takePicture again once the user grants it, which then opens the picker.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_ACTION_PICK);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, ACTION_PICK);
        }
    }
    //打开相机
    private void takephoto() {
        // The camera path needs both storage and camera permission; if either is missing both are
        // requested together, and the result handler calls takephoto again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            MakeCarema();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);
        }
    }
    //打开相机之后的所有响应操作
    private void MakeCarema() {
        // Captures go into a folder at the root of external storage, created with mkdir if absent;
        // a failed mkdir is not checked here.
        File dir = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The file is named by the current time in milliseconds, so each capture gets a new file;
        // the delete-and-create step only matters if that name already exists.
        output = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Android 7.0及以上需通过FileProvider获取Uri
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.fentedex.electrocar.fileprovider", output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        // 启动相机程序
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo into output, so the result is read from that file later
        // rather than from the returned Intent.
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraintent, IMAGE_CAPTURE);
    }
    /**
     * Picked photos keyed by slot: 1 hand-held ID, 2 front, 3 back. A null value and a missing key
     * both mean no photo, since submission only checks get() against null.
     */
    private Map<Integer,File> maps=new HashMap<>();

    /**
     * Turns a picked or captured image into a File, shows it in the slot chosen by temp and
     * records it in maps. type 0 means a gallery Uri, any other value means the camera file in
     * output.
     */
    private void getFile(int resultCode, Uri uri , int type) {
        if (resultCode == Activity.RESULT_OK) {
            try {

                String imgPath = "";
                File imagefile ;
                if (type == 0) {//去相册选择
                    String scheme = uri.toString().split(":")[0];

                    if (scheme.equals("file")){
                        imagefile = new File(new URI(uri.toString()));
                    } else {
                        // 通过Uri查询图片的真实路径
                        String[] imgUri = {MediaStore.Images.Media.DATA};
                        // Only the DATA column is requested and only the first row is read, which
                        // gives the image's file path.
                        Cursor cursor = getContentResolver().query(uri, imgUri, null, null, null);
                        try {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            imgPath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        imagefile = new File(imgPath);
                    }
                } else {//立即拍照
                    imgPath = output.toString();
                    imagefile = new File(imgPath);
                }

                // temp decides which view and delete button change; with any other value no view
                // changes, yet the file is still stored under that key.
                if (temp ==1){
                    Glide.with(this).load(imagefile).into(mBig);
                    imgBigDelete.setVisibility(View.VISIBLE);
                }else if (temp ==2){
                    Glide.with(this).load(imagefile).into(mZheng);
                    imgZhengDelete.setVisibility(View.VISIBLE);
                }else if (temp ==3){
                    Glide.with(this).load(imagefile).into(mFan);
                    imgFanDelete.setVisibility(View.VISIBLE);
                }
                maps.put(temp,imagefile);

            } catch (NullPointerException e) {
                toast("请再试一次");
            } catch (RuntimeException e) {
                toast("请再试一次");
            } catch (Exception e) {
                toast("请再试一次");
            }

        } else {
            Toast.makeText(Activity_True_Name_Success.this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    private Uri imageUri;
    private File output;
    private int temp = -1;//当前选择的图片位置 1手持证件 2正面 3反面

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled pick or capture does nothing, so
        // getFile's failure branch is not reached from here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTION_PICK:
                    Uri uri = data.getData();
                    getFile(resultCode, uri, 0);
                    break;
                case IMAGE_CAPTURE:
                    // getFile's camera branch reads output directly, so the imageUri passed here
                    // is not used for the file.
                    getFile(resultCode, imageUri, 1);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // takephoto checks both permissions again before it opens the camera.
        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE) {
            // Both entries must be granted, in the same order as requested in takephoto; a result
            // with fewer than two entries counts as denied.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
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
    @Override
    protected void onPause() {
        super.onPause();
        // The activity registers itself with Utils each time it pauses.
        Utils.setMainActivity(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replacing the map drops every picked or downloaded file reference for this screen.
        maps=new HashMap<>();
    }



    @Override
    public void getTrueInfo(final TrueInfo trueInfo) {
        // The loading dialog is closed before the null check, so a null record still ends loading
        // but leaves the form untouched; updateUI runs on the UI thread because it touches views.
        CancleLoadingDialog();
        if (trueInfo!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(trueInfo);
                }
            });
        }
    }
    /**
     * Each flag is 0 while a server image for that slot is still being handed to HttpImgThread,
     * and 1 once mHandler reports success or failure; submission waits until all three are 1.
     */
    private int tagBig = 1;//网络图片是否初始化完毕  0 加载中  1 完毕
    private int tagZheng = 1;
    private int tagFan = 1;
    private void updateUI(TrueInfo trueInfo) {
        mTrueInfo=trueInfo;
        // The record holds relative image paths, so each is prefixed with NetWorkController.ip
        // before display and download.
        L.out(NetWorkController.ip+trueInfo.getData().getImgHand());
        if (!TextUtils.isEmpty(trueInfo.getData().getImgHand())){
            // Glide shows the server image at once, with a fault icon on error, while the slot
            // stays out of maps until mHandler gets message 1 or 11 for it.
            Glide.with(this).load(NetWorkController.ip+trueInfo.getData().getImgHand()).error(R.mipmap.ic_loadpic_fault).into(mBig);
            tagBig=0;
            new HttpImgThread(1,this,mBig,NetWorkController.ip+trueInfo.getData().getImgHand(),mHandler).start();
        }else {
            Glide.with(this).load(R.mipmap.ic_certification_user).into(mBig);
        }
        if (!TextUtils.isEmpty(trueInfo.getData().getImgFront())){
            Glide.with(this).load(NetWorkController.ip+trueInfo.getData().getImgFront()).error(R.mipmap.ic_loadpic_fault).into(mZheng);
            tagZheng=0;
            new HttpImgThread(2,this,mZheng,NetWorkController.ip+trueInfo.getData().getImgFront(),mHandler).start();
        }else {
            Glide.with(this).load(R.mipmap.ic_certification_shen1).into(mZheng);
        }
        if (!TextUtils.isEmpty(trueInfo.getData().getImgBehind())){
            Glide.with(this).load(NetWorkController.ip+trueInfo.getData().getImgBehind()).error(R.mipmap.ic_loadpic_fault).into(mFan);
            tagFan=0;
            new HttpImgThread(3,this,mFan,NetWorkController.ip+trueInfo.getData().getImgBehind(),mHandler).start();
        }else {
            Glide.with(this).load(R.mipmap.ic_certification_shen2).into(mFan);
        }
        // The text fields are filled for every state, and the remark goes behind a reason label
        // that only state 2 makes visible.
        mTrueName.setText(trueInfo.getData().getContact());
        mTrueNameIDCard.setText(trueInfo.getData().getIDCard());
        mTrueNameAddress.setText(trueInfo.getData().getAddress());
        mText.setText("原因："+trueInfo.getData().getRemark());

        state=trueInfo.getData().getState();
        // Pending review: text fields lose their key listener so they cannot be edited, the photo
        // slots stop taking clicks, and the button only closes the screen.
        if (state==0){
            mState.setText("审核中");
            mState.setTextColor(ContextCompat.getColor(this,R.color.text_color_yellow));
            mButton.setText("确定");
            mText.setVisibility(View.GONE);
            mTrueName.setKeyListener(null);
            mTrueNameIDCard.setKeyListener(null);
            mTrueNameAddress.setKeyListener(null);
            mBig.setClickable(false);
            mZheng.setClickable(false);
            mFan.setClickable(false);

        }else if (state==1){
            // Approved: text is locked as in the pending case, but the photo slots keep their
            // click handling; the button still just closes the screen because state is not 2.
            mState.setText("已审核");
            mState.setTextColor(ContextCompat.getColor(this,R.color.app_color));
            mButton.setText("确定");
            mText.setVisibility(View.GONE);
            mTrueName.setKeyListener(null);
            mTrueNameIDCard.setKeyListener(null);
            mTrueNameAddress.setKeyListener(null);

        }else if (state==2){
            // Rejected: fields stay editable and the reason line is shown, and this is the only
            // state in which the button submits.
            mState.setText("未通过");
            mText.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View view) {
        // The three photo slots set temp before opening the chooser, so getFile later knows where
        // the result belongs; the delete buttons clear a slot back to its placeholder.
        switch ((view.getId())){
            case R.id.big:
                temp=1;
                toast("请选择手持证件");
                OpenCamera();
                break;
            case R.id.zheng:
                temp=2;
                toast("请选择身份证正面照片");
                OpenCamera();
                break;
            case R.id.fan:
                temp=3;
                toast("请选择身份证反面照片");
                OpenCamera();
                break;
            case R.id.button://确认 提交绑定
                // With no network connection the button does nothing at all, not even close the
                // screen.
                if (NetUtils.isConnected(this)){
                    if (state==2){//被拒绝
                        final String name = mTrueName.getText().toString();
                        final String idCard = mTrueNameIDCard.getText().toString();
                        final String address = mTrueNameAddress.getText().toString();
                        // Checks run in a fixed order: server images finished loading, front
                        // photo, back photo, then name, ID number and address; the first failure
                        // shows a toast and stops.
                        if (tagBig ==1 && tagZheng==1 && tagFan ==1){//图片上传初始化完毕
                            if (maps.get(2)==null){
                                toast("身份证正面照片不能为空");
                                return;
                            }
                            if (maps.get(3)==null){
                                toast("身份证反面照片不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(name)){
                                toast("姓名不能为空");
                                return;
                            }else if (TextUtils.isEmpty(idCard)){
                                toast("身份证号不能为空");
                                return;
                            }else if (TextUtils.isEmpty(address)){
                                toast("身份证地址不能为空");
                                return;
                            }else if (Tools.getIDCard(this,idCard)){
                                final Show_True_Name dialog = new Show_True_Name(this);
                                dialog.setTreuAddress("身份证地址："+address);
                                dialog.setTreuIDCarcd("身份证号码："+idCard);
                                dialog.setTreuUserName("姓名："+name);
                                // The hand-held photo is optional, so its preview is loaded only
                                // when present, while front and back were already checked above.
                                if (maps.get(1)!=null){//当用户有上传手持证件的时候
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
                                        // The upload array drops the missing slot rather than
                                        // holding a null: with no hand-held photo it is {front,
                                        // back}, otherwise {hand-held, front, back}.
                                        File[] files;
                                        if (maps.get(1) == null) {
                                            files = new File[2];
                                            files[0] = maps.get(2);
                                            files[1] = maps.get(3);
                                        } else {
                                            files = new File[3];
                                            files[0] = maps.get(1);
                                            files[1] = maps.get(2);
                                            files[2] = maps.get(3);
                                        }
                                        dialog.dismiss();
                                        loadingDialog.show();
                                        netWorkController.AddTrueUser(files, name, idCard, address, Activity_True_Name_Success.this);
                                    }
                                });
                                dialog.show();
                            }
                        }else {
                            toast("图片初始化中，稍后重试");
                        }
                    }else {
                        finish();
                    }
                }
                break;
            case R.id.img_big_delete:
                Glide.with(this).load(R.mipmap.ic_certification_user).into(mBig);
                maps.put(1,null);
                imgBigDelete.setVisibility(View.GONE);
                break;
            case R.id.img_zheng_delete:
                Glide.with(this).load(R.mipmap.ic_certification_shen1).into(mZheng);
                maps.put(2,null);
                imgZhengDelete.setVisibility(View.GONE);
                break;
            case R.id.img_fan_delete:
                Glide.with(this).load(R.mipmap.ic_certification_shen2).into(mFan);
                maps.put(3,null);
                imgFanDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void getJsonString(final String json) {
        CancleLoadingDialog();
        if (json!=null){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUITwo(json);
                }
            });
        }
    }

    private void updateUITwo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.d("实名认证",jsonObject.toString());
            // A Result of true with Data 1 opens Activity_True_Name_Success_Bg; any other Data
            // shows a wait-for-review toast and opens Activity_Insurance_Buy. A false Result shows
            // the server's Msg and stays here.
            if (jsonObject.getBoolean("Result")){
                if (jsonObject.getInt("Data")==1){
                    startActivity(new Intent(this,Activity_True_Name_Success_Bg.class));
                    finish();
                }else {
                    toast("资料已经上传，请耐心等待审核");
                    startActivity(new Intent(this,Activity_Insurance_Buy.class));
                    finish();
                }
            }else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 1 to 3 carry the downloaded File for the matching slot and mark it loaded; codes 11 to
     * 13 report a failed read for the same slots.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    File file1= (File) msg.obj;
                    maps.put(1,file1);
                    tagBig=1;
                    imgBigDelete.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    File file2= (File) msg.obj;
                    maps.put(2,file2);
                    tagZheng=1;
                    imgZhengDelete.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    File file3= (File) msg.obj;
                    maps.put(3,file3);
                    tagFan=1;
                    imgFanDelete.setVisibility(View.VISIBLE);
                    break;
                // On failure the slot shows its placeholder and is marked loaded so submission is
                // not blocked, but maps gets no file, so a missing front or back photo is caught
                // by the submit checks.
                case 11:
                    toast("读取图片文件失败");
                    Glide.with(Activity_True_Name_Success.this).load(R.mipmap.ic_certification_user).into(mBig);
                    tagBig=1;
                    break;
                case 12:
                    toast("读取图片文件失败");
                    Glide.with(Activity_True_Name_Success.this).load(R.mipmap.ic_certification_shen1).into(mZheng);
                    tagZheng=1;
                    break;
                case 13:
                    toast("读取图片文件失败");
                    Glide.with(Activity_True_Name_Success.this).load(R.mipmap.ic_certification_shen2).into(mFan);
                    tagFan=1;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to their views in the content layout.
        ButterKnife.bind(this);
    }
}
