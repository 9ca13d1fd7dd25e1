/*
 * Holds the parsed reply as Result, Msg and Data, where Data wraps the list of sub-account rows.
 * The fields mirror the reply's JSON keys, capitals included, and are only read through getters.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "PointsAcc_List": the sub-accounts (points accounts) of one car.
 */
public class AccountList {

    private boolean Result;
    private String Msg;
    /**
     * null when the reply carries no Data, so check it before calling getDataList.
     */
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
         * May be null when the reply omits it; nothing here defaults it to an empty list.
         */
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            private int ID;
            private int Uid;
            private String Imei;
            private String AccPhone;
            private String UserState;

            public int getID() {
                return ID;
            }

            public int getUid() {
                return Uid;
            }

            public String getImei() {
                return Imei;
            }

            public String getAccPhone() {
                return AccPhone;
            }

            public String getUserState() {
                return UserState;
            }
        }
    }
}
