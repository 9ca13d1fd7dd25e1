package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetInsurance" (orders): the insurance products a company offers for the car.
 * OriginalPrice is empty when there is none; Discount 1 means no discount; State 0 means bought.
 */
public class InsuranceList {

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

        private int Id;
        private String Name;
        private String Decription;
        private double Price;
        private String OriginalPrice;
        private double Discount;
        private int State;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getDecription() {
            return Decription;
        }

        public double getPrice() {
            return Price;
        }

        public String getOriginalPrice() {
            return OriginalPrice;
        }

        public double getDiscount() {
            return Discount;
        }

        public int getState() {
            return State;
        }
    }
}
