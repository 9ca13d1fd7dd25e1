/*
 * Holds a parsed reply: Result and Msg give success and the message, and Data carries the page.
 * The fields are named exactly as the reply's keys, capital first letter included, and are read
 * only through getters.
 */
package com.fentedex.electrocar.policeman.bean;

import java.util.List;

/**
 * Reply of "carDeductLogListTo": one page of offences a policeman recorded (Viid is the
 * offence kind, Img the photo paths).
 */
public class CarIllegal {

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
        /**
         * Tells how many pages the query spans, while Content holds only the rows of the current
         * page.
         */
        private int TotalPages;

        public List<ContentBean> getContent() {
            return Content;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public static class ContentBean {

            /**
             * An int field the reply does not set stays 0.
             */
            private int ID;
            private String Viid;
            private String Remark;
            private int Score;
            private String JinCHAName;
            private String Date;
            /**
             * A list field the reply does not fill stays null, so Img and Content are checked
             * before looping.
             */
            private List<String> Img;

            public int getID() {
                return ID;
            }

            public String getViid() {
                return Viid;
            }

            public String getRemark() {
                return Remark;
            }

            public int getScore() {
                return Score;
            }

            public String getJinCHAName() {
                return JinCHAName;
            }

            public String getDate() {
                return Date;
            }

            public List<String> getImg() {
                return Img;
            }
        }
    }
}
