package com.fentedex.electrocar.bean;

import java.util.List;

/**
 * Reply of "GetpmLoseNote": the car's loss reports and when each was made; State 1 is lost,
 * else found.
 */
public class LostState {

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

        private int State;
        private String DateCreated;

        public int getState() {
            return State;
        }

        public String getDateCreated() {
            return DateCreated;
        }
    }
}
