/*
 * Wraps the order made by a purchase; both buy requests reply in this same shape.
 */
package com.fentedex.electrocar.bean.payBean;

/**
 * Reply of "BuyData" and "BuyInsurance": the order made (its id and number).
 */
public class BuyIndent {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Id is the numeric record key, while OrderNumber is the text form of the same order.
         */
        private int Id;
        private String OrderNumber;

        public int getId() {
            return Id;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }
    }
}
