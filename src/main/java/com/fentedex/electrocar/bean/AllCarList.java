/*
 * Holds the parsed car-list reply as three read-only fields plus a list of per-car rows. Nothing
 * here assigns a field, so each keeps its default (false, null or 0) unless a reflective mapper
 * fills it by its exact capitalised name.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetUaerCarListTo": the user's cars.
 */
public class AllCarList {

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

        private String Imei;
        private String Name;
        private int PortType;
        private boolean ShareTrack;

        public String getImei() {
            return Imei;
        }

        public String getName() {
            return Name;
        }

        public int getPortType() {
            return PortType;
        }

        public boolean isShareTrack() {
            return ShareTrack;
        }
    }
}
