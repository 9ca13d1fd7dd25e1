/*
 * Holds a car lookup reply made of a Result success flag, a Msg text and a Data block of car,
 * owner and count values. The reply reaches consumers through ICarInfo.getCarInfo. Nothing here
 * validates or converts any value, and Data stays null until it is set, so readers must check
 * Result and Data themselves.
 */
package com.fentedex.electrocar.policeman.bean;

public class CarInfo {
    /**
     * A primitive boolean defaults to false, so an instance that was never filled reads as a
     * failed result.
     */
    private boolean Result;
    private String Msg;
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
     * It is a static nested class, so it can be created without an outer CarInfo; every field
     * starts as null or zero.
     */
    public static class DataBean {
        private String CarName;
        private String CarSting;
        private String DateEnd;
        /**
         * This field is typed as Object rather than String, so callers must check its runtime type
         * before casting. It is the only untyped field in this block.
         */
        private Object jinBaoEnd;
        private String AccointName;
        private String Name;
        private String ShenfenZheng;
        private String Contact;
        private String Address;
        /**
         * Count and SumCount are independent ints: nothing here keeps Count within SumCount, and
         * both read 0 when unset.
         */
        private int Count;
        private int SumCount;
        private int WeizhangID;
        private String Imei;

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String CarName) {
            this.CarName = CarName;
        }

        public String getCarSting() {
            return CarSting;
        }

        public void setCarSting(String CarSting) {
            this.CarSting = CarSting;
        }

        public String getDateEnd() {
            return DateEnd;
        }

        public void setDateEnd(String DateEnd) {
            this.DateEnd = DateEnd;
        }

        public Object getJinBaoEnd() {
            return jinBaoEnd;
        }

        public void setJinBaoEnd(Object jinBaoEnd) {
            this.jinBaoEnd = jinBaoEnd;
        }

        public String getAccointName() {
            return AccointName;
        }

        public void setAccointName(String AccointName) {
            this.AccointName = AccointName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getShenfenZheng() {
            return ShenfenZheng;
        }

        public void setShenfenZheng(String ShenfenZheng) {
            this.ShenfenZheng = ShenfenZheng;
        }

        public String getContact() {
            return Contact;
        }

        public void setContact(String Contact) {
            this.Contact = Contact;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getWeizhangID() {
            return WeizhangID;
        }

        public void setWeizhangID(int WeizhangID) {
            this.WeizhangID = WeizhangID;
        }

        public String getImei() {
            return Imei;
        }

        public void setImei(String Imei) {
            this.Imei = Imei;
        }

        public int getSumCount() {
            return SumCount;
        }

        /**
         * The parameter is lower camel case, so the assignment needs no this qualifier and still
         * writes the SumCount field.
         */
        public void setSumCount(int sumCount) {
            SumCount = sumCount;
        }
    }
}
