/*
 * Result, Msg and Data mirror the reply's keys. Data holds only Content, the offence rows, and has
 * no page count. Each row carries three text fields and an int Score.
 */
package com.fentedex.electrocar.policeman.bean;

import java.util.List;

/**
 * Reply of "GetsCarDeductLogList": the latest offences with car, owner, offence and points.
 */
public class FirstCarList {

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

        private List<ContentBean> Content;

        public List<ContentBean> getContent() {
            return Content;
        }

        public static class ContentBean {

            private String CarName;
            private String UserName;
            private String ConentName;
            /**
             * Being an int, it stays 0 when the reply omits it.
             */
            private int Score;

            public String getCarName() {
                return CarName;
            }

            public String getUserName() {
                return UserName;
            }

            public String getConentName() {
                return ConentName;
            }

            public int getScore() {
                return Score;
            }
        }
    }
}
