/*
 * Form for recording a violation against the vehicle given in the "Imei" extra. The officer types
 * a message, picks a violation from Activity_Choose_Illegal (which returns a score and a viid),
 * and attaches photos to slots 1–3 from the camera or the gallery. temp remembers which slot is
 * being filled, and getFile stores each picture in maps under that slot. Submit calls addIllegal
 * when Utils.getIllegal() is -1, or updateIllegal with that id otherwise. The JSON reply comes
 * back through getJsonString, and a true "Result" finishes with RESULT_OK.
 */
package com.fentedex.electrocar.policeman;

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

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.NetUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.ChoosePicture;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Police_Add_Illgal extends BaseActivity implements IJsonInterface{
    EditText mPoliceMessage;
    EditText mPoliceGrade;
    ImageView mPoliceTakePhoto;
    Button mPoliceSubmit;
    ImageView mPoliceTakePhoto2;
    ImageView mPoliceTakePhoto3;
    /**
     * Request code for Activity_Choose_Illegal, whose result fills the grade field and viid.
     */
    private static final int GETSCORE=9163;
    private String Imei;
    private Uri imageUri;
    /**
     * Slot 1, 2 or 3 set by the last thumbnail click, before the picker opens; getFile uses it as
     * the map key and to pick the thumbnail.
     */
    private int temp=-1;
    private File file[];
    /**
     * TreeMap iterates by ascending key, so the submitted array is in slot order whatever order
     * the photos were taken in. Retaking a slot replaces its file.
     */
    private Map<Integer,File> maps=new TreeMap<>();
    /**
     * Violation id from the chooser; it stays null until one is picked, and submit is refused
     * while it is empty.
     */
    private String viid;
    private String phone;


    @Override
    public int getContentLayoutId() {
        return R.layout.police_add_illgal;
    }

    @Override
    public void doWork(Context context) {
        // A null key listener makes the grade field non-editable, so it only changes through the
        // chooser's result.
        mPoliceGrade.setKeyListener(null);
        mPoliceGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Police_Add_Illgal.this,Activity_Choose_Illegal.class),GETSCORE);
            }
        });

    }
    @Override
    public void init(Bundle savedInstanceState) {
        TextView title=(TextView) $(R.id.title_text);
        title.setText("添加违规");
         ImageView title_back=(ImageView) $(R.id.title_back);
         title_back.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });

    }


    @Override
    public void initView() {
        // Both extras come from the launching intent; if either is empty, submit sends nothing.
        Imei=getIntent().getStringExtra("Imei");
        phone=getIntent().getStringExtra("phone");

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void onClick(View view) {
        // Both texts are read on every click, photo clicks included, though only the submit branch
        // uses them.
        String message=mPoliceMessage.getText().toString();
        String grade=mPoliceGrade.getText().toString();
        switch (view.getId())
        {
            case R.id.police_take_photo:
                temp=1;
                OpenCamera();
                break;
            case R.id.police_take_photo2:
                temp=2;
                OpenCamera();

                break;
            case R.id.police_take_photo3:
                temp=3;
                OpenCamera();
                break;
            case R.id.police_submit:
                if (NetUtils.isConnected(this))
                {
                    // The filled slots' files, in slot order.
                    file=maps.values().toArray(new File[0]);
                    // Nothing is sent unless phone and Imei are non-empty. Only an empty message,
                    // or an empty grade or violation type, is reported to the user.
                    if (!TextUtils.isEmpty(phone))
                   {
                       if (!android.text.TextUtils.isEmpty(Imei))
                       {
                           if (!TextUtils.isEmpty(message))
                           {
                               if (!TextUtils.isEmpty(grade) && !TextUtils.isEmpty(viid))
                               {
                                   // Dismissed in getJsonString through CancleLoadingDialog.
                                   loadingDialog.show();
                                   // -1 means Utils holds no record id, so a new record is added.
                                   // Any other value is the id to update, and that call takes
                                   // neither Imei nor phone.
                                   if (Utils.getIllegal()==-1)
                                   {
                                       netWorkController.addIllegal(file,Imei,message,viid,phone,this);
                                   }
                                   else {
                                       netWorkController.updateIllegal(file,Utils.getIllegal(),message,viid,this);
                                   }
                               }
                               else {
                                   toast("请选择违规扣分");
                               }
                           }
                           else {
                               toast("请选择违规类型");
                           }
                       }
                   }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared id so the next form starts in add mode unless the id is set again.
        Utils.setIllegal(-1);
    }

    @Override
    public void getJsonString(final String json) {
        // The dialog closes before the null check, so a null reply just closes it with no message.
        CancleLoadingDialog();
        if (json!=null)
        {
            // Runs updateUI on the main thread, whatever thread delivered the reply, because
            // toasts and finish need it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(json);
                }
            });
        }
    }

    private void updateUI(String json) {
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject(json);
            // A missing "Result" key throws JSONException, which is only logged, so the user sees
            // nothing.
            if (jsonObject.getBoolean("Result"))
            {
                Intent i=new Intent(this,Police_Add_Illgal.class);
                // The result intent carries no extras; only RESULT_OK tells the caller it
                // succeeded.
                setResult(RESULT_OK,i);
                toast("添加成功");
                finish();
            }else{
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 打开相机
     */
    private void OpenCamera() {
        // Each choice dismisses the dialog before its own permission check starts.
        final ChoosePicture choosePicture=new ChoosePicture(this);
        choosePicture.show();
        choosePicture.setCameraClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture.dismiss();
                takephoto();
            }
        });
        choosePicture.setPictureClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture.dismiss();
                takePicture();
            }
        });
    }
    private void takePicture() {
        // A gallery pick needs only the storage write permission here; when granted,
        // onRequestPermissionsResult calls takePicture again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_ACTION_PICK);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            //调用打开选择图片的程序
            startActivityForResult(intent, ACTION_PICK);
        }
    }
    private void takephoto() {
        // The camera path needs both storage and camera; if either is missing, both are requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA },
                    MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);
        } else {
            MakeCarema();
        }
    }
    private File output;
    private void MakeCarema() {
        // The result of mkdir is not checked.
        File path = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!path.exists())
            path.mkdir();
        // Naming the file by the current millisecond keeps successive shots from overwriting each
        // other.
        output = new File(path, System.currentTimeMillis()+".jpg");
        try {
            if (output.exists())
                output.delete();
            // A creation failure is only logged, and the camera is still launched with this file's
            // URI.
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this.getApplicationContext(),
                    "com.fentedex.electrocar.fileprovider",
                    output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        //启动相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // With EXTRA_OUTPUT the camera writes the image to this URI and returns no data, so
        // getFile reads the picture back from output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }
    /**
     * Flag 0 resolves a gallery Uri to a file path through the MediaStore DATA column; any other
     * flag uses the camera's output file. The picture is then shown in the thumbnail for slot temp
     * and stored under that key.
     */
    private void getFile(int resultCode, Uri imageUri,int flag) {

        if (resultCode == Activity.RESULT_OK) {
            try {
                String filePath;
                File imagefile;
                if (flag==0){
                    //通过Uri获取文件路径
                    String[] proj = { MediaStore.Images.Media.DATA };
                    // query may return null; the NullPointerException that follows is caught below
                    // as a retry toast.
                    Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                    //获取图片路径所在列的索引
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //根据索引值获取图片路径
                    filePath = cursor.getString(column_index);
                    cursor.close();
                    imagefile= new File(filePath);
                }else {
                    filePath =output.toString();
                    imagefile= new File(filePath);
                }
                if (temp==1)
                {
                    Glide.with(this).load(imagefile).into(mPoliceTakePhoto);

                }else if (temp==2)
                {
                    Glide.with(this).load(imagefile).into(mPoliceTakePhoto2);
                }else if (temp==3)
                {
                    Glide.with(this).load(imagefile).into(mPoliceTakePhoto3);
                }
                // The put comes last, so any failure above leaves the slot's earlier file in
                // place.
                maps.put(temp,imagefile);
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
                toast("请再试一次");
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
                toast("请再试一次");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                toast("请再试一次");
            }
        }  else {
            Toast.makeText(this,"读取图片失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These codes and GETSCORE (9163) are all distinct, so the callbacks can tell each request
     * apart.
     */
    private static final int ACTION_PICK=10003;
    private static final int IMAGE_CAPTURE=10004;
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK=10005;
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE=10006;

    /**
     * 处理选图、拍照和选择违规的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so a slot keeps its previous photo and the
        // grade stays unchanged.
        if (resultCode==RESULT_OK)
        {
            if (requestCode==ACTION_PICK) {
                //从返回的数据中获取选中图片的Uri
                Uri uri = data.getData();
                getFile(resultCode,uri,0);
            }else if (requestCode==IMAGE_CAPTURE)
            {
                // Uses the imageUri set in MakeCarema, because a capture with EXTRA_OUTPUT returns
                // no data.
                getFile(resultCode,imageUri,1);
            }else if (requestCode==GETSCORE)
            {
               // String.valueOf turns an absent "score" extra into the text "null".
               mPoliceGrade.setText(String.valueOf(data.getStringExtra("score")));
               viid=data.getStringExtra("viid");
            }
        }
    }

    /** 拍照和选图的权限请求结果 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE){
            // Two permissions were requested, so both results must be present and granted.
            if (grantResults.length > 1 && grantResults[0]== PackageManager.PERMISSION_GRANTED && grantResults[1]==PackageManager.PERMISSION_GRANTED)
            {
                takephoto();
            }
            else
            {
                Toast.makeText(this,"权限没有设置",Toast.LENGTH_SHORT).show();
            }
        }if (requestCode==MY_PERMISSIONS_REQUEST_ACTION_PICK){
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)
            {
                takePicture();
            }
            else
            {
                Toast.makeText(this,"权限没有设置",Toast.LENGTH_SHORT).show();
            }
        }
        // The base class handles the request after both branches.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
