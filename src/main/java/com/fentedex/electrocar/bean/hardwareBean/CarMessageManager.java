package com.fentedex.electrocar.bean.hardwareBean;

import java.util.List;

/**
 * Reply of the "Get..._List" actions: the choices of one tracker setting (Key is the code sent
 * back, Value the text shown).
 */
public class CarMessageManager {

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

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public String getValue() {
            return Value;
        }
    }
}
