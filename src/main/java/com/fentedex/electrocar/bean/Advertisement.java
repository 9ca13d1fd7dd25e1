package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "AppAdvertisement", kept in SharedPreferences and read by the splash screen:
 * the image path (relative to the server) and the link of each advertisement.
 */
public class Advertisement {

    private boolean Result;
    private String Msg;
    private List<DataBean> Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String Img;
        private String Url;

        public String getImg() {
            return Img;
        }

        public String getUrl() {
            return Url;
        }
    }
}
