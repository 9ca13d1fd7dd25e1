/*
 * Result and Msg report success and the message. Data.Content lists the offence kinds that can be
 * chosen, each with a numeric Id, a Title to show and the Score it carries.
 */
package com.fentedex.electrocar.policeman.bean;

import java.util.List;

/**
 * Reply of "GetcfgViolationTos": the offence kinds a policeman can choose and their points.
 */
public class IllegalItem {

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

            /**
             * Id and Score are ints, so they stay 0 if the reply omits them.
             */
            private int Id;
            private String Title;
            private int Score;

            public int getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }

            public int getScore() {
                return Score;
            }
        }
    }
}
