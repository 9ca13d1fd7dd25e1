/*
 * One class serves both region requests because both return the same id-and-name rows; Data is
 * null when the reply carries none.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "Province" and "City": a list of regions (id and name).
 */
public class Province {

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
         * Spelled ID in full capitals here, unlike the Id of the other replies, so its getter is
         * getID.
         */
        private int ID;
        private String NodeName;

        public int getID() {
            return ID;
        }

        public String getNodeName() {
            return NodeName;
        }
    }
}
