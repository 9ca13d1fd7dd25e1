/*
 * Parsed brand reply: a flag, a message and a list of ID and Name pairs. Nothing here assigns a
 * field.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "cfgCategory": the car brands.
 */
public class Grand {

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

        /**
         * ID is an int, so a brand missing it reads as 0.
         */
        private int ID;
        private String Name;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }
    }
}
