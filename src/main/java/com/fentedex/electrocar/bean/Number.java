package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "carStandard": the models of one brand. Inside this package the name hides
 * java.lang.Number, which INumber relies on.
 */
public class Number {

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

        private int ID;
        private String ModelNumber;
        private String Cyid;

        public int getID() {
            return ID;
        }

        public String getModelNumber() {
            return ModelNumber;
        }

        public String getCyid() {
            return Cyid;
        }
    }
}
