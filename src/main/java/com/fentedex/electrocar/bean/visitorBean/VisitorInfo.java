/*
 * Holds a reply made of a success flag, a message and a DataBean of eleven String values for one
 * vehicle's status, position, image and text fields. Setters store each value unchanged and
 * getters return it; there is no validation, shared state or call order.
 */
package com.fentedex.electrocar.bean.visitorBean;

public class VisitorInfo {

    /**
     * Defaults to false until setResult runs.
     */
    private boolean Result;
    private String Msg;
    /**
     * Null until setData runs, so check it before reading any record value.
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

    public static class DataBean {

        private String Imei;
        /**
         * Elec, ChargeNum and Mileage are text, so arithmetic needs parsing first, for example
         * Integer.parseInt("120") giving 120, which throws NumberFormatException on non-numeric
         * text.
         */
        private String Elec;
        private String ChargeNum;
        private String Mileage;
        /**
         * Coordinates are text as in the other visitor beans; parse them before any numeric use.
         */
        private String Latitude;
        private String Longitude;
        private String Img;
        private String Messg;
        /**
         * A String here, while VisitorCar and VisitorCarInfo declare Authentication as Object.
         */
        private String Authentication;
        private String CarFrame;
        private String RemarOrder;

        public String getImei() {
            return Imei;
        }

        public void setImei(String Imei) {
            this.Imei = Imei;
        }

        public String getElec() {
            return Elec;
        }

        public void setElec(String Elec) {
            this.Elec = Elec;
        }

        public String getChargeNum() {
            return ChargeNum;
        }

        public void setChargeNum(String ChargeNum) {
            this.ChargeNum = ChargeNum;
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

        public String getAuthentication() {
            return Authentication;
        }

        public void setAuthentication(String Authentication) {
            this.Authentication = Authentication;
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

        /**
         * Stores the text as given, null included; InsuranceItem's record also carries a
         * RemarOrder String.
         */
        public void setRemarOrder(String RemarOrder) {
            this.RemarOrder = RemarOrder;
        }
    }
}
