/*
 * Holds one record as a Result flag, a Msg text and a nested DataBean. Each DataBean accessor
 * reads or writes its field directly, except getAuthentication, which never returns null. Unset
 * String fields read as null and Elec reads as 0.
 */
package com.fentedex.electrocar.bean;

import android.text.TextUtils;

public class EquipmentDetails {

    private boolean Result;
    private String Msg;
    /**
     * This stays null until setData is called, so callers of getData must check it first.
     */
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * This is the payload. Apart from getAuthentication, the getters apply no fallback, so a
     * caller that shows these values as text must handle null itself.
     */
    public static class DataBean {

        private String Imei;
        /**
         * Elec is an int while the other fields are Strings, so a missing value reads as 0 rather
         * than null.
         */
        private int Elec;
        private String ChargeNum;
        private String Mileage;
        private String Latitude;
        private String Longitude;
        private String Img;
        private String Messg;
        private String CarFrame;
        private String IsInstall;
        private String SIM;
        private String Authentication;
        private String RemarOrder;
        private String ParentUid;
        private String ParentUidTo;

        public String getParentUidTo() {
            return ParentUidTo;
        }

        public void setParentUidTo(String parentUidTo) {
            ParentUidTo = parentUidTo;
        }

        public String getParentUid() {
            return ParentUid;
        }

        public void setParentUid(String parentUid) {
            ParentUid = parentUid;
        }

        public String getImei() {
            return Imei;
        }

        public void setImei(String Imei) {
            this.Imei = Imei;
        }

        public int getElec() {
            return Elec;
        }

        public void setElec(int elec) {
            Elec = elec;
        }

        public String getChargeNum() {
            return ChargeNum;
        }

        public void setChargeNum(String chargeNum) {
            ChargeNum = chargeNum;
        }

        public String getMileage() {
            return Mileage;
        }

        public void setMileage(String Mileage) {
            this.Mileage = Mileage;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getMessg() {
            return Messg;
        }

        public void setMessg(String Messg) {
            this.Messg = Messg;
        }

        /**
         * TextUtils.isEmpty covers both null and "", so this getter gives "" for both cases and
         * returns any other value unchanged.
         */
        public String getAuthentication() {
            if (TextUtils.isEmpty(Authentication))
                return "";
            return Authentication;
        }

        public void setAuthentication(String authentication) {
            Authentication = authentication;
        }

        public String getCarFrame() {
            return CarFrame;
        }

        public void setCarFrame(String CarFrame) {
            this.CarFrame = CarFrame;
        }

        public String getRemarOrder() {
            return RemarOrder;
        }

        public void setRemarOrder(String remarOrder) {
            RemarOrder = remarOrder;
        }

        public String getIsInstall() {
            return IsInstall;
        }

        public void setIsInstall(String IsInstall) {
            this.IsInstall = IsInstall;
        }

        public String getSIM() {
            return SIM;
        }

        public void setSIM(String SIM) {
            this.SIM = SIM;
        }
    }
}
