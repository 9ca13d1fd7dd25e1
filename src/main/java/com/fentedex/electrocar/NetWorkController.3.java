package com.fentedex.electrocar;
import android.util.Log;

import com.google.gson.Gson;
import com.fentedex.electrocar.Utils.SystemUtils.L;
import com.fentedex.electrocar.Utils.SystemUtils.OkHttpUtils;
import com.fentedex.electrocar.Utils.Utils;
import com.fentedex.electrocar.bean.ICancelInsurance;
import com.fentedex.electrocar.bean.IInsurance;
import com.fentedex.electrocar.bean.IJsonInterface;
import com.fentedex.electrocar.bean.IJsonInterface2;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.fentedex.electrocar.bean.IOnline;
import com.fentedex.electrocar.bean.IOnlineShop;
import com.fentedex.electrocar.bean.IProvince;
import com.fentedex.electrocar.bean.ITrueInfo;
import com.fentedex.electrocar.bean.IUploadFile;
import com.fentedex.electrocar.bean.Insurance;
import com.fentedex.electrocar.bean.JsonBean;
import com.fentedex.electrocar.bean.Online;
import com.fentedex.electrocar.bean.OnlineShop;
import com.fentedex.electrocar.bean.Province;
import com.fentedex.electrocar.bean.TrueInfo;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds form and multipart POSTs for the server handlers below and reports each outcome through a
 * listener that runs on the OkHttp callback thread, not the main thread. A null result handed to a
 * listener means either a transport failure or a response that getJsonObject rejected. On
 * transport failure, message 0 is sent to mHandler before the listener is called.
 */
public class NetWorkController {



    /**
     * All handler URLs are built on ip. The token key's case differs by action: "Token" in most
     * requests, "token" in cancelInsurance, SubmitInsuranceSource2, uploadFile and uploadFile2.
     * Each action must keep the spelling it is sent with.
     */
    private static final String Url_User=ip+"/apI/User.ashx";
    private static final String Url_Equipment=ip+"/apI/Equipment.ashx";
    private static final String Url_Businesst=ip+"/apI/Businesst.ashx";
    private static final String Url_Additional=ip+"/apI/Additional.ashx";
    /**
     * Same handler name as Url_Additional, but the path segment is in a different case. Only
     * SubmitInsuranceSource2 posts here, so editing either string affects only its own callers.
     */
    private static final String Url_Additional2=ip+"/API/Additional.ashx";
    private static final String Url_Order=ip+"/apI/Order.ashx";
    /**
     * Public so other classes can reach the image handler; uploadFile2 posts here.
     */
    public static final String Url_ImgOperate=ip+"/API/ImgOperate.ashx";



    private static Gson gson;

    /**
     * 添加真实姓名
     * @param file 证件照片
     */
    public void AddTrueUser(final File[] file, final String contact, final String idcard, final String Address, final IJsonInterface iJsonInterface){


        // Compression runs first and the request is built only inside its callback, so the server
        // receives the compressed copies, not the original files.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder builder=new MultipartBody.Builder();
                // Every value given to addFormDataPart must be non-null, because the OkHttp body
                // builders reject null names and values.
                builder.setType(MultipartBody.FORM).addFormDataPart("action","Certification")
                        .addFormDataPart("contact",contact).addFormDataPart("idcard",idcard).addFormDataPart("Address",Address)
                        .addFormDataPart("Token", Utils.getToken());

                // All images share the "image" field name, so the server sees them in the order
                // Tiny returns the compressed paths.
                for(String s:outfile){
                    File file=new File(s);
                    builder.addFormDataPart("image",file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),file));

                }

                // The extra flag is sent only when exactly two compressed files come back. One
                // file, or three or more, leaves it out.
                if(outfile.length==2){
                    builder.addFormDataPart("ImgHandIsNull","1");

                }

                RequestBody requestBody=builder.build();
                Request request=new Request.Builder().post(requestBody).url(Url_User).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp response body can be read only once. result is the single copy
                        // used both for the check and for the listener.
                        String result = response.body().string();
                        L.d("AddTrueUser",result);
                        // The listener receives the raw JSON string rather than a parsed bean, so
                        // the caller parses it.
                        if(getJsonObject(result)){
                            iJsonInterface.getJsonString(result);
                        }else{
                            iJsonInterface.getJsonString(null);
                        }
                    }
                });

            }
        });


    }

    /**
     * 取消订单
     * @param insuranceId
     * @param iCancelInsurance
     */
    public void cancelInsurance(int insuranceId, final ICancelInsurance iCancelInsurance){

        // The id is sent under the key "orderId" to the order handler, with a lower-case "token"
        // key.
        RequestBody requestBody=new FormBody.Builder().add("action","CancelInsurance").add("token", Utils.getToken())
                .add("orderId",String.valueOf(insuranceId)).build();
        OkHttpUtils.post(Url_Order, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iCancelInsurance.cancelInsurance(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if(getJsonObject(result)){


                    gson=new Gson();
                    JsonBean jsonBean = gson.fromJson(result, JsonBean.class);
                    iCancelInsurance.cancelInsurance(jsonBean);

                }else {
                    iCancelInsurance.cancelInsurance(null);
                }
            }
        });

    }

    /**
     * 获取是否认证
     * @param iTrueInfo
     */
    public void getTrueState(final ITrueInfo iTrueInfo){

        RequestBody requestBody=new FormBody.Builder().add("action","GetAuthentication").add("Token",Utils.getToken()).build();
        OkHttpUtils.post(Url_User, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iTrueInfo.getTrueInfo(null);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getTrueState",result);
                if(getJsonObject(result)){
                    gson=new Gson();
                    TrueInfo trueInfo = gson.fromJson(result, TrueInfo.class);
                    iTrueInfo.getTrueInfo(trueInfo);
                }else {
                    iTrueInfo.getTrueInfo(null);
                }
            }
        });

    }

    /**
     * 获取所有省份
     * @param iProvince
     */
    public void getProvince(final IProvince iProvince){
        RequestBody requestBody=new FormBody.Builder().add("action","Province").add("Token",Utils.getToken()).build();
        OkHttpUtils.post(Url_Additional, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iProvince.getProvince(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                L.d("getProvince",result);
                if(getJsonObject(result)){
                    gson=new Gson();
                    Province province = gson.fromJson(result, Province.class);
                    iProvince.getProvince(province);
                }else {
                    iProvince.getProvince(null);
                }
            }
        });
    }

    /**
     * 获取省份下面的城市
     * @param ProvinceID 省份的id
     * @param iProvince
     */
    public void getCity(int ProvinceID,final IProvince iProvince){

        // Cities come back in the same Province shape and through the same IProvince callback as
        // getProvince. A listener shared by both cannot tell the two replies apart from the
        // callback alone.
        RequestBody requestBody=new FormBody.Builder().add("action","City").add("Token",Utils.getToken())
                .add("id",String.valueOf(ProvinceID)).build();

        OkHttpUtils.post(Url_Additional, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iProvince.getProvince(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                L.d("getCity",result);
                if(getJsonObject(result)){
                    gson=new Gson();
                    Province province = gson.fromJson(result, Province.class);
                    iProvince.getProvince(province);
                }else{
                    iProvince.getProvince(null);
                }
            }
        });

    }

    /**
     * 获取保险种类
     */
    public void getInsuranceList(int page,final IInsurance iInsurance){

        RequestBody requestBody=new FormBody.Builder().add("action","BusInsuranceType").add("Token",Utils.getToken())
                .add("page",String.valueOf(page)).build();
        OkHttpUtils.post(Url_Businesst, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iInsurance.getInsuranceList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                L.d("getInsuranceList",result);
                if(getJsonObject(result)){
                    gson=new Gson();
                    Insurance insurance = gson.fromJson(result, Insurance.class);
                    iInsurance.getInsuranceList(insurance);
                }else{
                    iInsurance.getInsuranceList(null);
                }



            }
        });

    }

    /**
     * 提交购买保险资料
     * @param files     上传的图片的文件
     * @param OrderNumber  订单编号
     * @param imei         imei
     * @param date         日期
     * @param Area
     * @param iJsonInterface
     */
    public void SubmitInsuranceSource(final File[] files, final String OrderNumber, final String imei, final String date, final String Area, final IJsonInterface iJsonInterface){


        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {

                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder multipartBody=new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);
                multipartBody.addFormDataPart("action","Authentication");
                multipartBody.addFormDataPart("imei",imei);
                multipartBody.addFormDataPart("DrivingArea",Area);
                multipartBody.addFormDataPart("date",date);
                multipartBody.addFormDataPart("Token",Utils.getToken());
                multipartBody.addFormDataPart("OrderNumber",OrderNumber);


                // Part file names come from the index, not the source name. Three files go up as
                // insurance0.jpg, insurance1.jpg and insurance2.jpg, whatever their real format.
                for(int i=0;i<outfile.length;i++){

                    multipartBody.addFormDataPart("image","insurance"+i+".jpg",RequestBody.create(MediaType.parse("application/octet-stream"),new File(outfile[i])));
                }


                RequestBody requestBody=multipartBody.build();
                Request request=new Request.Builder().post(requestBody).url(Url_Additional).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result=response.body().string();
                        L.d("SubmitInsuranceSource",result);
                        if(getJsonObject(result)){
                            iJsonInterface.getJsonString(result);
                        }else{
                            iJsonInterface.getJsonString(null);
                        }

                    }
                });

            }
        });



    }

    /**
     * 提交保险资料 新
     * @param lists

     * @param OrderNumber
     * @param imei
     * @param date
     * @param Province
     * @param City
     * @param Area
     * @param iJsonInterface
     */

    public void SubmitInsuranceSource2(final List<String> lists, final String OrderNumber, final String imei, final String date,
                                       final String Province, final String City, final String Area, final IJsonInterface2 iJsonInterface){


                // Nothing is compressed or read from disk here. Each entry of lists is sent as a
                // plain text field, not a file part.
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder multipartBody=new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);
                multipartBody.addFormDataPart("action","AuthenticationV2");
                multipartBody.addFormDataPart("imei",imei);
                multipartBody.addFormDataPart("Province",Province);
                multipartBody.addFormDataPart("City",City);
                multipartBody.addFormDataPart("Area",Area);
                multipartBody.addFormDataPart("date",date);
                multipartBody.addFormDataPart("token",Utils.getToken());
                multipartBody.addFormDataPart("OrderNumber",OrderNumber);
                // Writes imei, the province, city and area, the date and the order number to
                // logcat at warn level on every call.
                Log.w("httpLog", Url_Additional2 + " action= AuthenticationV2 imei= "+imei+ " Province= " + Province +
                        " City= " + City + " Area= " + Area+" date= " + date+" OrderNumber= " +OrderNumber);
                // Position decides the field: index 0 goes to QualifiedImg, 1 to InvoiceImg, 2 to
                // DrivingImg, 3 to CarImg1 and 4 to CarImg2. A shorter list leaves the later
                // fields out. Entries from index 5 on are logged but never sent. Reordering the
                // list changes which field each value lands in.
                for(int i=0;i<lists.size();i++){
                    Log.w("httpLog", "QualifiedImg= "+lists.get(i));
                    if(i==0){
                        multipartBody.addFormDataPart("QualifiedImg",lists.get(0));
                    }
                    if(i==1){
                        multipartBody.addFormDataPart("InvoiceImg",lists.get(1));
                    }
                    if(i==2){
                        multipartBody.addFormDataPart("DrivingImg",lists.get(2));
                    }
                    if(i==3){
                        multipartBody.addFormDataPart("CarImg1",lists.get(3));
                    }
                    if(i==4){
                        multipartBody.addFormDataPart("CarImg2",lists.get(4));
                    }


                }


                RequestBody requestBody=multipartBody.build();
                Request request=new Request.Builder().post(requestBody).url(Url_Additional2).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(0);
                        iJsonInterface.getJsonString(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        // Uses the same log tag as SubmitInsuranceSource and uploadFile, so their
                        // replies look alike in the log.
                        L.d("SubmitInsuranceSource",result);
                        if(getJsonObject(result)){
                            iJsonInterface.getJsonString(result);
                        }else{
                            iJsonInterface.getJsonString(null);
                        }

                    }
                });



    }

    /**
     * 向服务器传图 并获得文件名
     * @param file    文件
     * @param iUploadFile
     */
    public void uploadFile(final File[] file, final IUploadFile iUploadFile){


        //压缩图片
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder multipartBody=new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);
                multipartBody.addFormDataPart("action","Authentication");
                multipartBody.addFormDataPart("token", Utils.getToken());
                // list collects the local compressed paths, not server-side names. It is filled
                // before the request goes out, so the listener gets the same paths on success,
                // rejection and transport failure.
                List<String> list=new ArrayList<>();

                for(int i=0;i<outfile.length;i++){

                    // The full local path of each compressed file is used as the part's file name.
                    multipartBody.addFormDataPart("image",outfile[i],RequestBody.create(MediaType.parse("application/octet-stream"),new File(outfile[i])));
                    list.add(outfile[i]);
                }

                RequestBody requestBody=multipartBody.build();
                Request request=new Request.Builder().post(requestBody).url(Url_Additional).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        mHandler.sendEmptyMessage(0);
                        iUploadFile.uploadString(list,null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result=response.body().string();

                        L.d("SubmitInsuranceSource",result);
                        if(getJsonObject(result)){

                            iUploadFile.uploadString(list,result);

                        }else {
                            iUploadFile.uploadString(list,null);
                        }

                    }
                });

            }
        });

    }

    /**
     * 向服务器发送图片文件  服务器提供文件名
     * @param file
     * @param iUploadFile
     */
    public void uploadFile2(final File[] file, final IUploadFile iUploadFile){


        //压缩图片
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(file).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                OkHttpClient okHttpClient=new OkHttpClient();
                MultipartBody.Builder multipartBody=new MultipartBody.Builder();
                multipartBody.setType(MultipartBody.FORM);
                multipartBody.addFormDataPart("action","UploadCarImg");
                multipartBody.addFormDataPart("token", Utils.getToken());
                // Starts empty and is filled only from the server reply. On transport failure or a
                // rejected reply, the listener gets an empty list.
                List<String> list=new ArrayList<>();

                for(int i=0;i<outfile.length;i++){

                    // Files go under the "Files" field. Their stored names are read back from the
                    // reply, not taken from these part names.
                    multipartBody.addFormDataPart("Files",outfile[i],RequestBody.create(MediaType.parse("application/octet-stream"),new File(outfile[i])));

                }

                RequestBody requestBody=multipartBody.build();
                Request request=new Request.Builder().post(requestBody).url(Url_ImgOperate).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        mHandler.sendEmptyMessage(0);
                        iUploadFile.uploadString(list,null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result=response.body().string();

                        if(getJsonObject(result)){

                            try {
                                // Expects a "Data" array of objects that each carry a "name". For
                                // example, Data [{"name":"a.jpg"},{"name":"b.jpg"}] yields list
                                // ["a.jpg","b.jpg"], kept in the server's order.
                                JSONArray jsonArray=new JSONObject(result).getJSONArray("Data");
                                for(int i=0;i<jsonArray.length();i++){
                                    String fileName = jsonArray.getJSONObject(i).getString("name");
                                    list.add(fileName);
                                }
                                iUploadFile.uploadString(list,result);

                            } catch (JSONException e) {

                                // If "Data" is malformed, the listener still gets the raw result
                                // together with whatever names were added before parsing stopped.
                                // Here the listener runs before message 0, the reverse of the
                                // transport-failure path.
                                iUploadFile.uploadString(list,result);
                                mHandler.sendEmptyMessage(0);
                                e.printStackTrace();
                            }



                        }else {
                            iUploadFile.uploadString(list,null);
                        }

                    }
                });

            }
        });

    }
    /**
     * 激活码
     * @param key 保险激活码
     */
    public void ActivateCode(String key ,final IMoreJsonIterface iMoreJsonIterface){

        RequestBody requestBody=new FormBody.Builder().add("action","InsuranceKey").add("Token", Utils.getToken())
                .add("InsuranceKey",key).build();
        OkHttpUtils.post(Url_Additional, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.sendEmptyMessage(0);
                // This method passes 0 as the first argument on every path.
                iMoreJsonIterface.getMoreJsonIterface(0,null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                L.d("ActivateCode",result);
                if(getJsonObject(result)){

                    iMoreJsonIterface.getMoreJsonIterface(0,result);
                }else {
                    iMoreJsonIterface.getMoreJsonIterface(0,null);
                }
            }
        });

    }

    /**
     * 获取一键上网的点
     * @param page
     * @param Type
     * @param iOnline
     */
    public void getMapOnline(int page, int Type,final IOnline iOnline){


        // page and Type are sent as decimal strings; for example, page 2 is sent as "2".
        RequestBody requestBody=new FormBody.Builder().add("action","GetRepairAddressList").add("Token",Utils.getToken())
                .add("page",String.valueOf(page)).add("Type",String.valueOf(Type)).build();

        OkHttpUtils.post(Url_Equipment, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iOnline.getOnline(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                L.d("getMapOnline",result);
                if(getJsonObject(result)){

                    gson=new Gson();
                    Online online = gson.fromJson(result, Online.class);
                    iOnline.getOnline(online);
                }else {
                    iOnline.getOnline(null);
                }
            }
        });
    }

    /**
     * 一键上网点的店
     * @param type
     * @param islogin
     * @param name
     * @param imei
     * @param latitu
     * @param longit
     * @param ids
     * @param iOnlineShop
     */
    public void getOnlineShop(int type,int islogin,String name,String imei, String latitu, String longit, String ids, final IOnlineShop iOnlineShop){
        // name, imei, latitu, longit and ids are all added to the form, so each must be non-null.
        // An empty string is still sent as a field with no value.
        RequestBody requestBody=new FormBody.Builder().add("action","GetRepairAddressListByType").add("Token",Utils.getToken())
                .add("Imei",imei).add("idlist",ids).add("type",String.valueOf(type)).add("longit",longit).add("latitu",latitu)
                .add("name",name).add("islogin",String.valueOf(islogin)).build();
        OkHttpUtils.post(Url_Equipment, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iOnlineShop.getOnlineShop(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                L.d("getOnlineShop",result);
                if(getJsonObject(result)){


                    gson=new Gson();
                    OnlineShop onlineShop = gson.fromJson(result, OnlineShop.class);
                    iOnlineShop.getOnlineShop(onlineShop);


                }else {

                    iOnlineShop.getOnlineShop(null);
                }

            }
        });



    }
    /**
     * 一键上网点的店  根据uid
     * @param type
     * @param islogin
     * @param name
     * @param imei
     * @param latitu
     * @param longit
     * @param ids
     * @param iOnlineShop
     */
    public void getOnlineShop(int type,int islogin,String uid ,String name,String imei, String latitu, String longit, String ids, final IOnlineShop iOnlineShop){
        // Same action, URL and listener type as the other overload, plus a "uid" field. A caller
        // can't tell from the reply which overload produced it.
        RequestBody requestBody=new FormBody.Builder().add("action","GetRepairAddressListByType").add("Token",Utils.getToken())
                .add("Imei",imei).add("idlist",ids).add("type",String.valueOf(type)).add("longit",longit).add("latitu",latitu)
                .add("name",name).add("uid",uid).add("islogin",String.valueOf(islogin)).build();
        OkHttpUtils.post(Url_Equipment, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
                iOnlineShop.getOnlineShop(null);
                L.d("getOnlineShop","Asdasdasd");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                L.d("getOnlineShop",result);
                if(getJsonObject(result)){


                    gson=new Gson();
                    OnlineShop onlineShop = gson.fromJson(result, OnlineShop.class);
                    iOnlineShop.getOnlineShop(onlineShop);


                }else {

                    iOnlineShop.getOnlineShop(null);
                }

            }
        });

    }




}
