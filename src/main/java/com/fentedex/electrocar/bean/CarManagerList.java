/*
 * Parsed reply of one page of usable cars: Data holds the rows in DataList and the page total in
 * AllPageCount. Nothing here assigns a field, so absent parts stay null.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "AccCar_List": the cars an account may use.
 */
public class CarManagerList {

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

        private List<DataListBean> DataList;
        /**
         * AllPageCount is an int, so an absent count reads as 0, not null. A caller cannot tell a
         * missing count from a real zero.
         */
        private int AllPageCount;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public int getAllPageCount() {
            return AllPageCount;
        }

        public static class DataListBean {

            private String Name;
            private String Imei;

            public String getName() {
                return Name;
            }

            public String getImei() {
                return Imei;
            }
        }
    }
}
