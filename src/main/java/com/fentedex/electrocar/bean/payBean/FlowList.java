package com.fentedex.electrocar.bean.payBean;

import java.util.List;

/**
 * Reply of "GetData": the data plans on sale. Data is the plan's years; OriginalPrice is empty
 * when there is none; Discount 1 means no discount.
 */
public class FlowList {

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
        private int Data;
        private String Description;
        private double AllPaid;
        private String OriginalPrice;
        private double Discount;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public int getData() {
            return Data;
        }

        public String getDescription() {
            return Description;
        }

        public double getAllPaid() {
            return AllPaid;
        }

        public String getOriginalPrice() {
            return OriginalPrice;
        }

        public double getDiscount() {
            return Discount;
        }
    }
}
