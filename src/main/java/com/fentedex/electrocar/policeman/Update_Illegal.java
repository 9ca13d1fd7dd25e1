/*
 * An edit form for an existing violation record. initView reads the record's id, violation type,
 * score, remark and up to three image URLs from the intent, shows them, and starts a
 * PoliceHttpImgThread per image. Tapping a photo slot records the slot in temp and offers camera
 * or gallery; the result lands in onActivityResult, then getFile shows the file in that slot and
 * stores it in maps. Tapping the grade field opens Activity_Choose_Illegal for a new score and
 * violation type. Submit sends maps' files with id, remark and viid through netWorkController, and
 * getJsonString handles the reply.
 */
package com.fentedex.electrocar.policeman;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.BaseActivity;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.electroCar.setting.usermessage.dialog.ChoosePicture;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Update_Illegal extends BaseActivity implements IJsonInterface {
    /**
     * Request codes for startActivityForResult and the permission requests; onActivityResult and
     * onRequestPermissionsResult tell results apart by these values, so they must stay distinct.
     */
    private static final int ACTION_PICK = 10003;
    private static final int GETSCORE = 9163;
    private static final int IMAGE_CAPTURE = 10004;
    private static final int MY_PERMISSIONS_REQUEST_ACTION_PICK = 10005;
    private static final int MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE = 10006;
    ImageView mPoliceTakePhoto;
    ImageView mPoliceTakePhoto2;
    ImageView mPoliceTakePhoto3;
    EditText mPoliceMessage;
    EditText mPoliceGrade;
    Button mPoliceSubmit;
    /**
     * Record id from the intent, -1 when absent; sent unchanged on submit.
     */
    private int id;
    /**
     * Violation type id; starts from the intent and is replaced by the choice returned from
     * Activity_Choose_Illegal. Submit requires it non-empty.
     */
    private String viid;
    /**
     * Static, so PoliceHttpImgThread can file the record's photos in it; emptied each time the
     * screen opens. Keys are slot numbers 1 to 3.
     */
    public static Map<Integer, File> maps = new TreeMap<>();
    /**
     * Target file of the current camera capture; getFile reads its path back when the capture
     * succeeds.
     */
    private File output;
    /**
     * Created with the activity, so it is bound to the UI thread's looper; it is handed to each
     * PoliceHttpImgThread.
     */
    private Handler mHandler = new Handler();
    private File[] file;
    private int score;
    private String remark;
    /**
     * Photo slot (1 to 3) of the last tap; -1 until a slot is tapped. getFile uses it for both the
     * target ImageView and the maps key.
     */
    private int temp = -1;
    /**
     * URI handed to the camera app as its output; onActivityResult passes it to getFile instead of
     * reading the result intent.
     */
    private Uri imageUri;

    @Override
    public int getContentLayoutId() {
        return R.layout.police_add_illgal;
    }

    @Override
    public void doWork(Context context) {
        // With no key listener the field cannot be typed into; its value changes only through the
        // chooser result handled under GETSCORE.
        mPoliceGrade.setKeyListener(null);
        mPoliceGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Update_Illegal.this, Activity_Choose_Illegal.class), GETSCORE);
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) $(R.id.title_text)).setText("修改违规");
        ImageView title_back = (ImageView) $(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Because maps is static, it is cleared before the image threads start so slots from an
        // earlier opening do not carry over.
        maps.clear();
        id = getIntent().getIntExtra("id", -1);
        viid = getIntent().getStringExtra("viid");
        // A missing score shows as "-1" in the grade field.
        score = getIntent().getIntExtra("score", -1);
        remark = getIntent().getStringExtra("remark");
        String[] images = getIntent().getStringArrayExtra("imageUrls");
        mPoliceMessage.setText(remark);
        mPoliceGrade.setText(String.valueOf(score));
        // Only lengths 1, 2 and 3 are handled; a null, empty or longer array loads no image and
        // starts no thread. Each image is shown by Glide, with an error placeholder on failure,
        // and also given to a PoliceHttpImgThread with its slot number.
        if (images != null) {
            if (images.length == 1) {
                L.out("执行了长度为1");
                Glide.with(this)
                        .load(images[0]).error(R.mipmap.ic_loadpic_fault).into(mPoliceTakePhoto);
                new PoliceHttpImgThread(1, this, mPoliceTakePhoto, images[0], mHandler).start();
            } else if (images.length == 2) {
                L.out("执行了长度为2");
                Glide.with(this)
                        .load(images[0]).error(R.mipmap.ic_loadpic_fault).into(mPoliceTakePhoto);
                Glide.with(this)
                        .load(images[1]).error(R.mipmap.ic_loadpic_fault).into(mPoliceTakePhoto2);
                new PoliceHttpImgThread(1, this, mPoliceTakePhoto, images[0], mHandler).start();
                new PoliceHttpImgThread(2, this, mPoliceTakePhoto2, images[1], mHandler).start();
            } else if (images.length == 3) {
                L.out("执行了长度为3");
                L.out("images[0]==" + images[0]);
                L.out("images[1]==" + images[1]);
                L.out("images[2]==" + images[2]);
                Glide.with(this).load(images[0]).error(R.mipmap.ic_loadpic_fault).into(mPoliceTakePhoto);
                Glide.with(this).load(images[1]).error(R.mipmap.ic_loadpic_fault).into(mPoliceTakePhoto2);
                Glide.with(this).load(images[2]).error(R.mipmap.ic_loadpic_fault).into(mPoliceTakePhoto3);
                new PoliceHttpImgThread(1, this, mPoliceTakePhoto, images[0], mHandler).start();
                new PoliceHttpImgThread(2, this, mPoliceTakePhoto2, images[1], mHandler).start();
                new PoliceHttpImgThread(3, this, mPoliceTakePhoto3, images[2], mHandler).start();
            }

        }

    }

    @Override
    public void initListener() {

    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View view) {
        String message = mPoliceMessage.getText().toString();
        String grade = mPoliceGrade.getText().toString();

        switch (view.getId()) {
            case R.id.police_take_photo:
                temp = 1;
                OpenCamera();
                break;
            case R.id.police_take_photo2:
                temp = 2;
                OpenCamera();
                break;
            case R.id.police_take_photo3:
                temp = 3;
                OpenCamera();
                break;
            case R.id.police_submit:
                // The filled slots' files, in slot order.
                file = maps.values().toArray(new File[0]);
                // Sent only when remark, grade and violation type are non-empty. Otherwise nothing
                // happens and no message is shown. Photos are not required.
                if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(grade) && !TextUtils.isEmpty(viid)) {
                    loadingDialog.show();
                    netWorkController.updateIllegal(file, id, message, viid, this);
                }
                break;
        }

    }

    /**
     * Shows a two-choice dialog; each choice dismisses it before starting its flow, and temp must
     * already name the slot.
     */
    private void OpenCamera() {
        final ChoosePicture dialog = new ChoosePicture(this);
        dialog.show();
        // 设置拍照点击
        dialog.setCameraClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takephoto();
            }
        });
        // 设置去图库点击
        dialog.setPictureClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takePicture();
            }
        });
    }

    private void takePicture() {
        // Without storage permission, requests it and returns; onRequestPermissionsResult calls
        // this method again once granted. Otherwise opens any app that can pick an image.
        if (ContextCompat.checkSelfPermission(Update_Illegal.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Update_Illegal.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_ACTION_PICK);

        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, ACTION_PICK);
        }
    }

    private void takephoto() {
        // Needs both storage and camera permission; if either is missing, both are requested
        // together and the capture starts from the permission callback.
        if (ContextCompat.checkSelfPermission(Update_Illegal.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Update_Illegal.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Update_Illegal.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE);

        } else {
            MakeCarema();
        }
    }

    private void MakeCarema() {
        // Saves into a folder under external storage, creating it if absent; naming by the current
        // millisecond time gives repeated captures distinct files.
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory(), "拍照");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        // 创建一个File对象用于存储拍照的图片
        output = new File(mediaStorageDir, System.currentTimeMillis() + ".jpg");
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
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    /**
     * i is 0 for a gallery pick, whose path is read from the MediaStore DATA column of the
     * returned URI, and anything else for a camera capture, whose path is output. A failure on the
     * way, such as a null cursor or missing column, shows a retry toast and leaves maps unchanged.
     */
    private void getFile(int resultCode, Uri uri, int i) {
        if (resultCode == RESULT_OK) {
            try {
                String filePath;
                if (i == 0) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri,
                            proj, null, null, null);
                    // 获得用户选择的图片的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    // 最后根据索引值获取图片路径
                    filePath = cursor.getString(column_index);
                    cursor.close();
                } else {
                    filePath = output.toString();
                }
                File imagefile = new File(filePath);
                if (temp == 1) {
                    Glide.with(this)
                            .load(imagefile)
                            .into(mPoliceTakePhoto);
                } else if (temp == 2) {
                    Glide.with(this)
                            .load(imagefile)
                            .into(mPoliceTakePhoto2);
                } else if (temp == 3) {
                    Glide.with(this)
                            .load(imagefile)
                            .into(mPoliceTakePhoto3);
                }
                // Replaces any file already stored under this slot, so maps holds at most one file
                // per slot, and as a TreeMap returns them in slot order on submit.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here without a message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_PICK:
                    Uri uri = data.getData();
                    getFile(resultCode, uri, 0);
                    break;
                case IMAGE_CAPTURE:
                    // The capture result is read through imageUri rather than data, since
                    // EXTRA_OUTPUT was set; getFile then takes the path from output.
                    getFile(resultCode, imageUri, 1);
                    break;
                case GETSCORE:
                    // The chooser returns score and viid as string extras; both replace the values
                    // that came from the intent.
                    mPoliceGrade.setText(String.valueOf(data.getStringExtra("score")));
                    viid = data.getStringExtra("viid");
                    break;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the requested order: storage at index 0, camera at index 1.
        // takephoto() is retried only if both were granted, and it checks both again.
        if (requestCode == MY_PERMISSIONS_REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takephoto();
            } else {
                Toast.makeText(this, "权限没有设置", Toast.LENGTH_SHORT).show();

            }
        }
        // The gallery needs only storage, so a single granted entry is enough.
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
    public void getJsonString(String string) {
        // Closed before the null check, so a null reply still dismisses the dialog.
        CancleLoadingDialog();
        if (string != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(string);
                }
            });
        }
    }

    private void updateUI(String json) {
        try {
            // On a true Result the screen closes after a toast; on false the server's Msg is shown
            // and the form stays open for another try. Parse errors are only printed.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("Result")) {
                toast("修改成功");
                finish();
            } else {
                toast(jsonObject.getString("Msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
