/*
 * A reply wrapping one page object whose Content list holds name and IMEI pairs, and the same
 * shape serves both endpoints. Callers reach a row through getData().getContent(), and either step
 * can be null when the reply lacks it.
 */
package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "CarInfoListTo" and "CarInfoList": one page of cars (name and IMEI).
 */
public class CarManager {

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
