package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetVoice": the alarm sound files to download (file name and server path).
 */
public class Voice {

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

        private String Name;
        private String ParentPath;

        public String getName() {
            return Name;
        }

        public String getParentPath() {
            return ParentPath;
        }
    }
}
